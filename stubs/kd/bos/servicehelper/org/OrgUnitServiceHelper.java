package kd.bos.servicehelper.org;

/**
 * Stand-in for the host platform's org service: one root org.
 */
public class OrgUnitServiceHelper {

    public static long getRootOrgId() {
        return 100000L;
    }
}
