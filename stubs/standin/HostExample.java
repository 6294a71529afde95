/*
 * Sets a request context from system properties, then per stdin line saves a JSON record or
 * invokes the first same-named method on a new Impl instance, printing its result or error.
 */
package standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.lang.reflect.Method;
import java.util.Scanner;

import kd.bos.context.RequestContext;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.servicehelper.operation.SaveServiceHelper;

/**
 * Stand-in host: runs each input line, Service.method [JSON args] or save entity {JSON}.
 */
public class HostExample {

    public static void main(String[] args) {
        RequestContext.set(new RequestContext(System.getProperty("tenantId", "customer1"),
            System.getProperty("accountId", "account1"), Long.getLong("userId", 1L), Long.getLong("orgId", 1L)));
        for (Scanner in = new Scanner(System.in, "UTF-8"); in.hasNextLine();) {
            String line = in.nextLine().trim();
            String[] parts = line.split("\\s+", 3);
            try {
                System.out.println(parts[0].equals("save") ? save(parts[1], parts[2])
                    : call(parts[0].split("\\."), JSONArray.parseArray(line.substring(parts[0].length()))));
            } catch (Exception e) {
                System.out.println("error: " + (e.getCause() != null ? e.getCause() : e));
            }
        }
    }

    private static Object call(String[] names, JSONArray argsJa) throws Exception {
        for (Method method : Class.forName("kd.ai.ids.mservice." + names[0] + "Impl").getMethods()) {
            if (method.getName().equals(names[1])) {
                Object[] values = new Object[method.getParameterCount()];
                for (int i = 0; i < values.length; i++) {
                    values[i] = argsJa.getObject(i, method.getParameterTypes()[i]);
                }
                return method.invoke(method.getDeclaringClass().getDeclaredConstructor().newInstance(), values);
            }
        }
        throw new NoSuchMethodException(String.join(".", names));
    }

    public static DynamicObject save(String entity, String json) {
        DynamicObject record = new DynamicObject(entity);
        record.putAll(JSONObject.parseObject(json));
        SaveServiceHelper.save(new DynamicObject[] {record});
        return record;
    }
}
