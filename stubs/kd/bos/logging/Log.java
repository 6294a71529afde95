package kd.bos.logging;

import org.slf4j.Logger;

/**
 * Stand-in for the host platform's log, handing on to slf4j.
 */
public interface Log {

    Logger logger();

    default void info(String format, Object... args) {
        logger().info(format, args);
    }

    default void error(String format, Object... args) {
        logger().error(format, args);
    }
}
