/*
 * Forwards a request id and text to the prediction service's tokenize path and returns the result
 * as a JSON string, without the permission check or request record that predict uses.
 */
package kd.ai.ids.mservice;

import com.alibaba.fastjson.JSONObject;

import kd.ai.ids.core.enumtype.gpe.ErrorCodeEnum;
import kd.ai.ids.core.query.gpe.GpeRequestContext;
import kd.ai.ids.core.service.IGpeServerService;
import kd.ai.ids.core.service.Services;
import kd.bos.context.RequestContext;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.bos.openapi.common.result.CustomApiResult;

/**
 * 类TokenizeServiceImpl.java的实现描述：<br>
 * 标准分词接口
 *
 */
public class TokenizeServiceImpl implements TokenizeService {

    private final Log log = LogFactory.getLog(TokenizeServiceImpl.class);

    private IGpeServerService gpeServerService() {
        return Services.get(IGpeServerService.class);
    }

    /**
     * 返回分词结果
     * @param requestId 请求id
     * @param text 文本
     * @return {"status":true,"data":分词结果,"success":true或false,"errorCode":"错误码","message":"错误消息"}
     */
    @Override
    public String tokenize(String requestId, String text) {
        CustomApiResult customApiResult = null;
        try {
            RequestContext rc = RequestContext.get();

            // 调用分词接口
            GpeRequestContext gpeRequestContext = new GpeRequestContext(rc);
            JSONObject paramJo = new JSONObject();
            paramJo.put("requestId", requestId);
            paramJo.put("text", text);
            // The service result is returned as received, whether it reports success or failure.
            customApiResult = gpeServerService().getCustomApiResult(gpeRequestContext,
                "/gpes/algorithm/api/tokenize", paramJo);
        } catch (Exception e) {
            // Any exception, including one raised while building the request context, becomes a
            // failure result with the TOKENIZE_API_EXCEPTION code and message instead of
            // propagating.
            log.error("requestId:{} error:" + e.getMessage(), requestId, e);
            customApiResult = CustomApiResult.fail(ErrorCodeEnum.TOKENIZE_API_EXCEPTION.getId(),
                ErrorCodeEnum.TOKENIZE_API_EXCEPTION.getName());
        }

        return JSONObject.toJSONString(customApiResult);
    }

}
