package kd.bos.servicehelper.permission;

import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.BusinessDataServiceHelper;

/**
 * Stand-in for the host platform's permission service: a user holds what a perm_grant record grants.
 */
public class PermissionServiceHelper {

    public static boolean checkPermission(long userId, String appId, String entityNum, String permItemId) {
        return BusinessDataServiceHelper.loadSingle("perm_grant", new QFilter("userid", "=", userId)
            .and("appid", "=", appId).and("entitynum", "=", entityNum).and("permitemid", "=", permItemId)
            .toArray()) != null;
    }
}
