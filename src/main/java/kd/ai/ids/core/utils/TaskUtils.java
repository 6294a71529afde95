/*
 * Creates one common-task record on each call and saves it with the tenant, creator and org filled
 * in.
 */
package kd.ai.ids.core.utils;

import kd.ai.ids.core.enumtype.IdsFormIdEnum;
import kd.ai.ids.core.response.server.TenantDTO;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.servicehelper.BusinessDataServiceHelper;
import kd.bos.servicehelper.operation.SaveServiceHelper;

public class TaskUtils {

    /** 保存租户的通用初始化任务记录 */
    public static void createCommonTask(TenantDTO tenantDTO, long userId, long orgId) {
        DynamicObject taskDo = BusinessDataServiceHelper.newDynamicObject(IdsFormIdEnum.IDS_COMMON_TASK.getId());
        // A null tenantDTO throws NullPointerException here, before anything is saved.
        taskDo.set("tenantid", tenantDTO.getTenantId());
        taskDo.set("creatorid", userId);
        taskDo.set("orgid", orgId);
        SaveServiceHelper.save(new DynamicObject[] {taskDo});
    }
}
