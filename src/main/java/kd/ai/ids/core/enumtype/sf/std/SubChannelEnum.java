/*
 * Subscription channel values with a string id; DIFF has id "diff".
 */
package kd.ai.ids.core.enumtype.sf.std;

public enum SubChannelEnum {

    DIFF("diff");

    private final String id;

    SubChannelEnum(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
