/*
 * The key is the ordinal (INIT 0, SUCCESS 1, FAIL 2), so reordering the constants changes every
 * key.
 */
package kd.ai.ids.core.enumtype;

public enum ExecuteStatusEnum {

    INIT, SUCCESS, FAIL;

    public int getKey() {
        return ordinal();
    }
}
