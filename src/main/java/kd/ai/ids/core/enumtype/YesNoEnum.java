/*
 * The key is the ordinal (NO 0, YES 1), so the constant order must stay.
 */
package kd.ai.ids.core.enumtype;

public enum YesNoEnum {

    NO, YES;

    public int getKey() {
        return ordinal();
    }
}
