/*
 * Passes a permission check for a user, app, entity and permission item straight through to the
 * platform.
 */
package kd.ai.ids.core.utils;

import kd.bos.servicehelper.permission.PermissionServiceHelper;

public class PermUtils {

    public static boolean hasPermission(long userId, String appId, String entityNum, String permItemId) {
        return PermissionServiceHelper.checkPermission(userId, appId, entityNum, permItemId);
    }
}
