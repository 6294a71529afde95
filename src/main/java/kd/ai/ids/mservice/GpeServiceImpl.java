/*
 * Exposes text prediction over the open API and keeps one request record per call so that callers
 * can poll it later. predict checks the caller's third-party app access and saves the record in
 * INIT status. It then forwards the parameters to the prediction service and, for synchronous
 * requests, writes the outcome back onto the same record. getRequestStatus and getPredictResult
 * read that record by request id and app id and build a CustomApiResult from its stored fields.
 * Every method returns its result serialized as a JSON string.
 */
package kd.ai.ids.mservice;

import com.alibaba.fastjson.JSONObject;

import kd.ai.ids.core.enumtype.ExecuteStatusEnum;
import kd.ai.ids.core.enumtype.IdsFormIdEnum;
import kd.ai.ids.core.enumtype.gpe.ErrorCodeEnum;
import kd.ai.ids.core.enumtype.gpe.RequestTypeEnum;
import kd.ai.ids.core.query.gpe.GpeRequestContext;
import kd.ai.ids.core.service.IGpeServerService;
import kd.ai.ids.core.service.IIdsParameterService;
import kd.ai.ids.core.service.IOpenAPIService;
import kd.ai.ids.core.service.Services;
import kd.ai.ids.core.utils.PermUtils;
import kd.ai.ids.core.utils.StrUtils;
import kd.bos.context.RequestContext;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.utils.StringUtils;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.bos.openapi.common.result.CustomApiResult;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.BusinessDataServiceHelper;
import kd.bos.servicehelper.operation.SaveServiceHelper;

/**
 * 类GpeServiceImpl.java的实现描述：<br>
 * 通用预测引擎API接口
 *
 */
public class GpeServiceImpl implements GpeService {

    private final Log log = LogFactory.getLog(GpeServiceImpl.class);

    /**
     * Each of these accessors looks the service up through Services on every call instead of
     * holding it in a field.
     */
    private IGpeServerService gpeServerService() {
        return Services.get(IGpeServerService.class);
    }

    private IIdsParameterService idsParameterService() {
        return Services.get(IIdsParameterService.class);
    }

    private IOpenAPIService openAPIService() {
        return Services.get(IOpenAPIService.class);
    }

    /**
     * 判断是否有保存三方应用配置的权限
     * @param rc
     * @return
     */
    private boolean hasSaveThirdAppPerm(RequestContext rc) {
        // The third-party app id comes from the IDS parameters of the caller's organization, and
        // the app counts as existing when findThirdApp returns a value above zero.
        String appId = idsParameterService().getIdsParameter(rc.getOrgId()).getThirdAppId();
        // 判断是否存在
        long existedThirdAppId = openAPIService().findThirdApp(appId);
        // 判断是否有权限
        boolean hasPermission = PermUtils.hasPermission(rc.getCurrUserId(), "open", "third_app",
            "QXX0009");
        // Either condition is enough: a registered app grants access without the QXX0009
        // permission, and the permission grants access when no app is found.
        if (existedThirdAppId > 0 || hasPermission) {
            return true;
        }
        return false;
    }

    /**
     * 文本预测
     * @param requestId 请求ID
     * @param requestType 请求种类：同步请求或异步请求
     * @param bizAppId 业务方应用ID（应用标识）
     * @param bizParams 业务请求参数 {"taskClass":"0","docs":[{"docId":1,"docContent":"我要办理入职"},{"docId":2,"docContent":"我要办理入职"}]}
     * @return {"status":true或false,"data":{},"success":true或false,"errorCode":"错误码","message":"错误消息"}
     */
    @Override
    public String predict(String requestId, Integer requestType, String bizAppId, String bizParams) {
        CustomApiResult customApiResult = null;
        try {
            RequestContext rc = RequestContext.get();
            // The check runs before anything is stored, so a rejected call leaves no request
            // record.
            if (!hasSaveThirdAppPerm(rc)) {
                log.info("error:{}", ErrorCodeEnum.NO_SAVE_THIRD_APP_PERMISSION.getName());
                CustomApiResult<Object> result =
                    CustomApiResult.fail(ErrorCodeEnum.NO_SAVE_THIRD_APP_PERMISSION.getId(),
                        ErrorCodeEnum.NO_SAVE_THIRD_APP_PERMISSION.getName());
                return JSONObject.toJSONString(result);
            }

            // paramJo is both the body sent to the prediction service and the snapshot stored on
            // the record. A malformed bizParams string throws while it is parsed, which lands in
            // the catch below before any record is saved.
            JSONObject paramJo = new JSONObject();
            paramJo.put("requestId", requestId);
            paramJo.put("requestType", String.valueOf(requestType));
            paramJo.put("bizAppId", bizAppId);
            paramJo.put("bizParams", JSONObject.parseObject(bizParams));

            // 先保存请求记录
            DynamicObject bizRequestDo =
                BusinessDataServiceHelper.newDynamicObject(IdsFormIdEnum.IDS_GPE_BIZ_REQUEST.getId());
            // reqparams holds a fixed summary label and reqparams_tag holds the full JSON. The
            // record is saved in INIT status before the service call, so a status query made
            // during the call still finds it.
            bizRequestDo.set("requestid", requestId);
            bizRequestDo.set("requesttype", String.valueOf(requestType));
            bizRequestDo.set("executestatus", ExecuteStatusEnum.INIT.getKey());
            bizRequestDo.set("bizappid", bizAppId);
            bizRequestDo.set("reqparams", "请求参数概览");
            bizRequestDo.set("reqparams_tag", paramJo.toJSONString());
            SaveServiceHelper.save(new DynamicObject[] {bizRequestDo});

            // 调用文本预测接口
            GpeRequestContext gpeRequestContext = new GpeRequestContext(rc);
            // The request context is built from the current RequestContext and is sent with the
            // prediction path and paramJo, and the returned result is what predict serializes at
            // the end.
            customApiResult = gpeServerService().getCustomApiResult(gpeRequestContext,
                "/gpes/algorithm/api/predict", paramJo);

            // Only synchronous requests update the record here. For any other request type it
            // keeps INIT status and an empty response, which getPredictResult reports as a success
            // with empty data.
            if (requestType == RequestTypeEnum.SYNC.getKey()) {
                // 更新请求记录
                if (customApiResult.isStatus()) {
                    bizRequestDo.set("executestatus", ExecuteStatusEnum.SUCCESS.getKey());
                } else {
                    // The summarized message goes to failmsg and the full message to failmsg_tag,
                    // which getRequestStatus returns as failMsg.
                    bizRequestDo.set("executestatus", ExecuteStatusEnum.FAIL.getKey());
                    bizRequestDo.set("failmsg",
                        StrUtils.formatLargeTextSummary(customApiResult.getMessage()));
                    bizRequestDo.set("failmsg_tag", customApiResult.getMessage());
                }
                bizRequestDo.set("response", "请求响应概览");
                // The whole result is stored as JSON so that getPredictResult can recognize it
                // later by its status and errorCode keys.
                bizRequestDo.set("response_tag", JSONObject.toJSONString(customApiResult));
                SaveServiceHelper.save(new DynamicObject[] {bizRequestDo});
            }
        } catch (Exception e) {
            // Any exception, including a failed save, becomes a failure result. A record already
            // saved before the failure stays in INIT status.
            log.error("requestId:{} error:" + e.getMessage(), requestId, e);
            // The error code used is the generic FAIL id, while the message is the one of
            // PREDICT_API_EXCEPTION.
            customApiResult = CustomApiResult.fail(ErrorCodeEnum.FAIL.getId(),
                ErrorCodeEnum.PREDICT_API_EXCEPTION.getName());
        }

        return JSONObject.toJSONString(customApiResult);
    }

    /**
     * 获取文本预测状态
     * @param requestId 请求ID
     * @param bizAppId 业务方应用ID（应用标识）
     * @return {"status":true,"data":{"status":执行状态,"failMsg":"失败状态下的错误消息"},"success":true或false,"errorCode":"错误码","message":"错误消息"}
     */
    @Override
    public String getRequestStatus(String requestId, String bizAppId) {
        CustomApiResult customApiResult = null;

        // A record matches only when both requestId and bizAppId agree, so a requestId saved under
        // another bizAppId is reported as not found.
        DynamicObject bizRequestDo =
            BusinessDataServiceHelper.loadSingle(IdsFormIdEnum.IDS_GPE_BIZ_REQUEST.getId(),
                new QFilter("requestid", "=", requestId).and("bizappid", "=", bizAppId).toArray());
        if (bizRequestDo != null) {
            String executeStatus = bizRequestDo.getString("executestatus");
            String failMsg = bizRequestDo.getString("failmsg_tag");
            JSONObject dataJo = new JSONObject();
            // An empty stored status falls back to INIT, and any other value is parsed as an
            // integer, for example "2" becomes 2.
            dataJo.put("status", StringUtils.isNotEmpty(executeStatus)
                ? Integer.parseInt(executeStatus) : ExecuteStatusEnum.INIT.getKey());
            dataJo.put("failMsg", failMsg);
            customApiResult = CustomApiResult.success(dataJo);
        } else {
            log.info("requestId:{} bizAppId:{} not found", requestId, bizAppId);
            customApiResult = CustomApiResult.fail(ErrorCodeEnum.REQUEST_ID_NOT_FOUND.getId(),
                ErrorCodeEnum.REQUEST_ID_NOT_FOUND.getName());
        }

        return JSONObject.toJSONString(customApiResult);
    }

    /**
     * 查询文本预测结果
     * @param requestId 请求ID
     * @param bizAppId 业务方应用ID（应用标识）
     * @return 预测响应结果（由算法定义）
     */
    @Override
    public String getPredictResult(String requestId, String bizAppId) {
        CustomApiResult customApiResult = null;

        DynamicObject bizRequestDo =
            BusinessDataServiceHelper.loadSingle(IdsFormIdEnum.IDS_GPE_BIZ_REQUEST.getId(),
                new QFilter("requestid", "=", requestId).and("bizappid", "=", bizAppId).toArray());
        if (bizRequestDo != null) {
            // response_tag is filled only by synchronous predict calls, and when it is empty the
            // data stays an empty object.
            String response = bizRequestDo.getString("response_tag");
            JSONObject dataJo = new JSONObject();
            if (StringUtils.isNotEmpty(response)) {
                dataJo = JSONObject.parseObject(response);
            }
            // 判断是否预测接口响应结果
            if (dataJo.containsKey("status") && dataJo.containsKey("errorCode")) {
                customApiResult = JSONObject.toJavaObject(dataJo, CustomApiResult.class);
            } else {
                customApiResult = CustomApiResult.success(dataJo);
                customApiResult.setErrorCode(ErrorCodeEnum.SUCCESS.getId());
            }
        } else {
            log.info("requestId:{} bizAppId:{} not found", requestId, bizAppId);
            customApiResult = CustomApiResult.fail(ErrorCodeEnum.REQUEST_ID_NOT_FOUND.getId(),
                ErrorCodeEnum.REQUEST_ID_NOT_FOUND.getName());
        }

        return JSONObject.toJSONString(customApiResult);
    }

}
