/*
 * Runs the three service entry points end to end against one in-memory IDS and GPE server started
 * for the class, with both base URLs pointed at it through system properties. Each test sets its
 * own request context with a distinct tenant id, so the tenants and subscriptions on the shared
 * server don't collide in any test order.
 */
package kd.ai.ids.mservice;

import static org.junit.Assert.assertEquals;

import com.alibaba.fastjson.JSONPath;

import java.io.IOException;

import org.junit.BeforeClass;
import org.junit.Test;

import kd.bos.context.RequestContext;
import standin.HostExample;
import standin.IdsGpeServer;

public class ServiceJobsTest {

    private static String serverUrl;

    private final GpeService gpeService = new GpeServiceImpl();
    private final TokenizeService tokenizeService = new TokenizeServiceImpl();
    private final IdsService idsService = new IdsServiceImpl();

    @BeforeClass
    public static void startServer() throws IOException {
        // Port 0 lets the system choose a free port, which is read back from the bound address.
        serverUrl = "http://127.0.0.1:" + IdsGpeServer.start(0).getAddress().getPort();
        // System properties override the file on every parameter lookup, so each service call
        // reaches this server.
        System.setProperty("idsServerUrl", serverUrl);
        System.setProperty("gpeServerUrl", serverUrl);
    }

    private static String read(String reply, String path) {
        return String.valueOf(JSONPath.read(reply, path));
    }

    @Test
    public void predictNeedsPermissionAndStoresSyncReply() {
        RequestContext.set(new RequestContext("gpe", "account", 7L, 1L));
        String docs = "{\"docs\":[{\"docId\":1,\"docContent\":\"我要办理入职\"},{\"docContent\":\"请假\"}]}";
        // With no perm_grant record the call is refused with 1001, the no-permission code in
        // ErrorCodeEnum.
        assertEquals("1001", read(gpeService.predict("r1", 1, "biz", docs), "errorCode"));
        // The in-memory permission check passes once a matching perm_grant record for user 7 has
        // been saved.
        HostExample.save("perm_grant",
            "{\"userid\":7,\"appid\":\"open\",\"entitynum\":\"third_app\",\"permitemid\":\"QXX0009\"}");
        String reply = gpeService.predict("r1", 1, "biz", docs);
        // The server labels each doc with its first word: 我要办理入职 gives 我要, and 请假 stays whole.
        assertEquals("[\"我要\",\"请假\"]", read(reply, "data.label"));
        // Status 1 equals the key of SUCCESS in ExecuteStatusEnum, and getPredictResult hands back
        // the stored reply unchanged.
        assertEquals("1", read(gpeService.getRequestStatus("r1", "biz"), "data.status"));
        assertEquals(reply, gpeService.getPredictResult("r1", "biz"));

        // Empty docs make the server return no data, so the stored status carries its fail message
        // and 2, the key of FAIL.
        gpeService.predict("r2", 1, "biz", "{\"docs\":[]}");
        assertEquals("{\"failMsg\":\"no result for /gpes/algorithm/api/predict\",\"status\":2}",
            read(gpeService.getRequestStatus("r2", "biz"), "data"));
        // A known request id under another bizAppId, or an unknown id, both give 1004.
        assertEquals("1004", read(gpeService.getRequestStatus("r2", "other"), "errorCode"));
        assertEquals("1004", read(gpeService.getPredictResult("r3", "biz"), "errorCode"));
    }

    @Test
    public void tokenizeGivesWordsOrFails() {
        assertEquals("[\"我要\",\"办理\",\"入职\"]", read(tokenizeService.tokenize("t1", "我要办理入职"), "data"));
        // Nothing listens on port 1, so the HTTP call fails and the service must answer 1003;
        // finally restores the URL for the other tests.
        System.setProperty("gpeServerUrl", "http://127.0.0.1:1");
        try {
            assertEquals("1003", read(tokenizeService.tokenize("t2", "入职"), "errorCode"));
        } finally {
            System.setProperty("gpeServerUrl", serverUrl);
        }
    }

    @Test
    public void appSubscribeReusesTenantAndSubscription() {
        RequestContext.set(new RequestContext("sub", "account", 1L, 1L));
        String first = idsService.appSubscribe("app1", "erp");
        // A second app for the same context reuses the tenant instead of creating another one.
        String other = idsService.appSubscribe("app2", "erp");
        // Subscribing to the same app again returns the identical reply.
        assertEquals(first, idsService.appSubscribe("app1", "erp"));
        assertEquals(read(first, "data.tenantId"), read(other, "data.tenantId"));
        // App info for app2 lists the one tenant subscribed to it.
        assertEquals("[\"" + read(first, "data.tenantId") + "\"]", read(idsService.getAppInfo("app2"), "data.tenantIds"));
    }

    @Test
    public void newSchemeidsAreOnline() {
        RequestContext.set(new RequestContext("scheme", "account", 1L, 1L));
        // Before any subscription the tenant cannot be found, and the reply code says so.
        assertEquals("tenant not found", read(idsService.newSchemeid("app1"), "code"));
        idsService.appSubscribe("app1", "erp");
        String ids = read(idsService.newSchemeid("app1"), "data") + ", " + read(idsService.newSchemeid("app1"), "data");
        // The ids "A, B, 1,x" give [1,1,0,0]: both new ids are online, while 1 and x are not,
        // matching the YesNoEnum keys; spaces after commas are tolerated.
        assertEquals("[1,1,0,0]", read(idsService.getSchemeInfo("app1", ids + ", 1,x"), "data.status"));
        // An empty id list is rejected with a message instead of a status list.
        assertEquals("预测方案ID不能为空", read(idsService.getSchemeInfo("app1", ""), "message"));
    }
}
