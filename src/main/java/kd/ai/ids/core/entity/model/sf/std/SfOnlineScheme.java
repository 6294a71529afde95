/*
 * One entry of an online scheme list, holding the scheme id.
 */
package kd.ai.ids.core.entity.model.sf.std;

public class SfOnlineScheme {

    public Integer fschemeid;

    public Integer getFschemeid() {
        return fschemeid;
    }
}
