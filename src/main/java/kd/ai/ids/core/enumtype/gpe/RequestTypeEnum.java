/*
 * Request types carry an explicit key instead of the ordinal; SYNC has key 1.
 */
package kd.ai.ids.core.enumtype.gpe;

public enum RequestTypeEnum {

    SYNC(1);

    private final int key;

    RequestTypeEnum(int key) {
        this.key = key;
    }

    public int getKey() {
        return key;
    }
}
