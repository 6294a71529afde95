/*
 * Serves an in-memory imitation over HTTP on localhost: paths under /gpes/ go to gpe, others to
 * ids, and a null result becomes a failure reply sent with HTTP status 200. Tenants, subscriptions
 * and schemes draw ids from one counter; byKey finds records by customer/account or tenant/app
 * keys, and byId by generated id.
 */
package standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.JSONPath;
import com.huaban.analysis.jieba.JiebaSegmenter;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the IDS server (tenants, subscriptions, schemes) and the GPE server (tokenize, predict), in memory;
 * what it can't find gives a fail reply.
 */
public class IdsGpeServer {

    private final Map<String, JSONObject> byKey = new HashMap<>();
    private final Map<String, JSONObject> byId = new HashMap<>();
    private final Map<String, JSONArray> schemes = new HashMap<>();
    private final JiebaSegmenter segmenter = new JiebaSegmenter();
    private int lastId = 1000;

    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args[0]));
    }

    public static HttpServer start(int port) throws IOException {
        IdsGpeServer state = new IdsGpeServer();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            JSONObject req = JSONObject.parseObject(exchange.getRequestBody().readAllBytes(), JSONObject.class);
            String path = exchange.getRequestURI().getPath();
            boolean gpe = path.startsWith("/gpes/");
            Object data = gpe ? state.gpe(path, req) : state.ids(path, req);
            boolean ok = data != null;
            // GPE replies carry status and errorCode "0" or "1", while IDS replies carry success
            // and code "success" or "fail".
            JSONObject reply = new JSONObject().fluentPut("message", ok ? "ok" : "no result for " + path)
                .fluentPut("data", data).fluentPut(gpe ? "status" : "success", ok)
                .fluentPut(gpe ? "errorCode" : "code", gpe ? (ok ? "0" : "1") : (ok ? "success" : "fail"));
            byte[] body = JSONObject.toJSONBytes(reply);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        return server;
    }

    private Object ids(String path, JSONObject req) {
        String tenantKey = req.getString("customerId") + "/" + req.getString("accountId");
        String subKey = req.getString("tenantId") + "/" + req.getString("appId");
        JSONObject tenant = byId.get(req.getString("tenantId"));
        JSONObject sub = byId.get(req.getString("subServiceId"));
        switch (path) {
            case "/ids/ids/tenant/get":
                return byKey.get(tenantKey);
            case "/ids/ids/tenant/add":
                return byKey.computeIfAbsent(tenantKey, k -> add("tenantId", req.fluentPut("dataCenter", "dc1")));
            case "/ids/ids/tenant/mod/baseInfo":
            case "/ids/ids/agreement/grant/add":
                return tenant == null ? null : tenant.fluentPutAll(req);
            case "/ids/dataapp/sub/get":
                return byKey.get(subKey);
            case "/ids/dataapp/sub/add":
                return tenant == null ? null : byKey.computeIfAbsent(subKey, k -> add("subServiceId", req));
            case "/ids/sf/std/subservice/init":
                return sub == null ? null : sub.fluentPutAll(req);
            case "/ids/ids/helper/newSchemeid":
                if (tenant == null) {
                    return null;
                }
                schemes.computeIfAbsent(subKey, k -> new JSONArray())
                    .add(new JSONObject().fluentPut("fschemeid", ++lastId));
                return lastId;
            case "/ids/sf/std/scheme/online/list":
                return sub == null ? null
                    : schemes.getOrDefault(sub.getString("tenantId") + "/" + sub.getString("appId"), new JSONArray());
            case "/ids/ids/helper/appInfo":
                List<Object> tenantIds = byId.values().stream().filter(s -> req.get("appId").equals(s.get("appId")))
                    .map(s -> s.get("tenantId")).toList();
                return tenantIds.isEmpty() ? null : req.fluentPut("tenantIds", tenantIds);
            default:
                return null;
        }
    }

    private JSONObject add(String idKey, JSONObject record) {
        byId.put(String.valueOf(++lastId), record.fluentPut(idKey, String.valueOf(lastId)));
        return record;
    }

    /** tokenize: the text's words; predict: a label per doc, its first word */
    private Object gpe(String path, JSONObject req) {
        if (path.equals("/gpes/algorithm/api/tokenize")) {
            return req.containsKey("text") ? segmenter.sentenceProcess(req.getString("text")) : null;
        }
        JSONArray docs = (JSONArray) JSONPath.eval(req, "$.bizParams.docs");
        return !path.equals("/gpes/algorithm/api/predict") || docs == null || docs.isEmpty() ? null
            : docs.toJavaList(JSONObject.class).stream().map(doc -> new JSONObject().fluentPut("docId", doc.get("docId"))
                .fluentPut("label", segmenter.sentenceProcess(doc.getString("docContent")).get(0))).toList();
    }
}
