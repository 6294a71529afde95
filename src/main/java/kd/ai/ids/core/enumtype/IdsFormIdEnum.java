/*
 * Ties each constant to the platform form id under which records of that entity are created.
 */
package kd.ai.ids.core.enumtype;

public enum IdsFormIdEnum {

    IDS_GPE_BIZ_REQUEST("ids_gpe_biz_request"), IDS_COMMON_TASK("ids_common_task");

    private final String id;

    IdsFormIdEnum(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
