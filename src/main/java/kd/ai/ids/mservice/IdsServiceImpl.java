/*
 * Serves client operations for third-party apps: app info and new scheme ids from the helper
 * service, the online status of prediction schemes, and a single-call subscription flow. Methods
 * resolve the tenant from the root organization plus the tenant and account ids of the current
 * request. They then call the tenant, data app, standard and server services, which they obtain
 * through Services. Each method returns a BaseResult as a JSON string, and the failures it detects
 * are reported as fail results.
 */
package kd.ai.ids.mservice;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import kd.ai.ids.core.entity.model.sf.std.SfOnlineScheme;
import kd.ai.ids.core.enumtype.YesNoEnum;
import kd.ai.ids.core.enumtype.sf.std.SubChannelEnum;
import kd.ai.ids.core.query.clientproxy.helper.AppInfoQuery;
import kd.ai.ids.core.query.clientproxy.helper.NewSchemeidQuery;
import kd.ai.ids.core.query.server.SubAddQuery;
import kd.ai.ids.core.response.BaseResult;
import kd.ai.ids.core.response.server.SubserviceDTO;
import kd.ai.ids.core.response.server.TenantDTO;
import kd.ai.ids.core.service.IDataappService;
import kd.ai.ids.core.service.IHelperService;
import kd.ai.ids.core.service.IIdsServerService;
import kd.ai.ids.core.service.ISfStandardService;
import kd.ai.ids.core.service.ITenantService;
import kd.ai.ids.core.service.Services;
import kd.ai.ids.core.utils.TaskUtils;
import kd.bos.context.RequestContext;
import kd.bos.dataentity.utils.StringUtils;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.bos.servicehelper.org.OrgUnitServiceHelper;

/**
 * 类IdsServiceImpl.java的实现描述：<br/>
 * IDS-客户端Op
 *
 */
public class IdsServiceImpl implements IdsService {

    private final Log logger = LogFactory.getLog(IdsServiceImpl.class);

    /**
     * Four of these lookups are static and idsServer is an instance method, and all of them call
     * Services on every use.
     */
    public static ITenantService tenantService() {
        return Services.get(ITenantService.class);
    }

    public static IHelperService helperService() {
        return Services.get(IHelperService.class);
    }

    public static IDataappService dataappService() {
        return Services.get(IDataappService.class);
    }

    public static ISfStandardService sfStandardService() {
        return Services.get(ISfStandardService.class);
    }

    public IIdsServerService idsServer() {
        return Services.get(IIdsServerService.class);
    }

    /**
     * 获取应用信息
     * @param appId 应用标识
     */
    @Override
    public String getAppInfo(String appId) {
        // The query carries only the app id, and the helper service result is passed back as its
        // JSON string.
        AppInfoQuery query = new AppInfoQuery();
        query.setAppId(appId);
        logger.info("query:{}", query);

        BaseResult baseResult = helperService().getAppInfo(query);
        return baseResult.toJSONString();
    }

    /**
     * 生成预测方案
     * @param appId 应用标识
     */
    @Override
    public String newSchemeid(String appId) {
        RequestContext rc = RequestContext.get();
        // The tenant is resolved from the root organization id together with the request's tenant
        // and account ids, not from the caller's own organization.
        long orgId = OrgUnitServiceHelper.getRootOrgId();

        TenantDTO tenantDTO =
            tenantService().getTenantDTO(orgId, rc.getTenantId(), rc.getAccountId());
        // Unlike appSubscribe, this method creates no tenant. A missing tenant returns a failure
        // that names the customer and account ids.
        if (tenantDTO == null) {
            return BaseResult
                .fail("tenant not found",
                    String.format("租户不存在。customerId:%s，accountId:%s", rc.getTenantId(), rc.getAccountId()))
                .toJSONString();
        }

        NewSchemeidQuery query = new NewSchemeidQuery();
        query.setTenantId(tenantDTO.getTenantId());
        query.setAppId(appId);
        logger.info("query:{}", query);

        BaseResult baseResult = helperService().newSchemeid(query);
        return baseResult.toJSONString();
    }

    /**
     * 批量查询预测方案状态
     * @param appId 应用标识
     * @param fschemeids 预测方案ID（多个以英文逗号分隔）
     * @return 结果JSON，data为[{"fschemeid":"预测方案ID","status":1或0}]
     */
    @Override
    public String getSchemeInfo(String appId, String fschemeids) {
        // An empty id list is rejected before any tenant lookup.
        if (StringUtils.isEmpty(fschemeids)) {
            return BaseResult.fail("fail", "预测方案ID不能为空").toJSONString();
        }

        RequestContext rc = RequestContext.get();
        long orgId = OrgUnitServiceHelper.getRootOrgId();

        TenantDTO tenantDTO =
            tenantService().getTenantDTO(orgId, rc.getTenantId(), rc.getAccountId());
        if (tenantDTO == null) {
            return BaseResult
                .fail("tenant not found",
                    String.format("租户不存在。customerId:%s，accountId:%s", rc.getTenantId(), rc.getAccountId()))
                .toJSONString();
        }

        // The online schemes of the app's sub-service are loaded once and indexed by scheme id,
        // and a duplicate id keeps its first entry.
        String subServiceId = dataappService().getSubServiceId(orgId, tenantDTO.getTenantId(), appId);
        JSONArray dataJa = sfStandardService().getOnlineSchemeList(subServiceId);
        Map<Integer, SfOnlineScheme> map = null;
        // With no online schemes the map stays null, and every requested id gets NO.
        if (dataJa != null && !dataJa.isEmpty()) {
            List<SfOnlineScheme> sfOnlineSchemeList = dataJa.toJavaList(SfOnlineScheme.class);
            map = sfOnlineSchemeList.stream().collect(Collectors
                .toMap(SfOnlineScheme::getFschemeid, (a) -> a, (k1, k2) -> k1));
        }

        JSONArray dataArr = new JSONArray();
        // Each comma-separated id gets its own entry, in order and with duplicates, and a trailing
        // comma adds none. For "101, abc" with scheme 101 online, "101" gets YES and " abc" gets
        // NO, because ids are trimmed only for the lookup and the echoed fschemeid keeps its
        // spaces.
        String[] fschemeidArr = fschemeids.split(",");
        for (String fschemeid : fschemeidArr) {
            JSONObject jo = new JSONObject();
            jo.put("fschemeid", fschemeid);
            int status = YesNoEnum.NO.getKey();
            if (map != null) {
                SfOnlineScheme sfOnlineScheme = null;
                try {
                    // An id that is not an integer, including the empty one produced by ",,",
                    // cannot match and keeps status NO.
                    sfOnlineScheme = map.get(Integer.parseInt(fschemeid.trim()));
                } catch (NumberFormatException e) {
                    // 非数字ID未上线
                }
                if (sfOnlineScheme != null) {
                    status = YesNoEnum.YES.getKey();
                }
            }
            jo.put("status", status);
            dataArr.add(jo);
        }

        // Once a tenant is found the call reports success even when no requested scheme is online.
        BaseResult baseResult = BaseResult.success("success", "获取成功");
        baseResult.setData(dataArr);
        return baseResult.toJSONString();
    }

    /**
     * 三方应用订阅数据服务
     * @param appId 应用标识
     * @param fdatasource 数据源
     */
    @Override
    public String appSubscribe(String appId, String fdatasource) {
        // The steps run in order and each failure returns at once without undoing earlier steps. A
        // repeated call reuses the tenant and the subscription it finds.
        RequestContext rc = RequestContext.get();
        long orgId = OrgUnitServiceHelper.getRootOrgId();

        String productVersion = "unknown";
        TenantDTO tenantDTO =
            tenantService().getTenantDTO(orgId, rc.getTenantId(), rc.getAccountId());
        if (tenantDTO == null) {
            // A missing tenant is created with the product version "unknown" and then read back,
            // and the call fails if it still cannot be found.
            tenantService().createTenant(rc, productVersion);
            tenantDTO = tenantService().getTenantDTO(orgId, rc.getTenantId(), rc.getAccountId());
        }
        if (tenantDTO == null) {
            logger.info("创建租户失败");
            return BaseResult.fail("fail", "创建租户失败").toJSONString();
        }

        JSONObject paramsJo = new JSONObject();
        paramsJo.put("tenantId", tenantDTO.getTenantId());
        paramsJo.put("idsPermission", YesNoEnum.YES.getKey());
        // The tenant's IDS permission is switched on through the server before the agreement is
        // signed and the subscription is made.
        BaseResult modIdsPermissionBa =
            idsServer().getBaseResultByPost(orgId, "/ids/ids/tenant/mod/baseInfo", paramsJo);
        if (!modIdsPermissionBa.isSuccess()) {
            logger.info("自动授权失败");
            return BaseResult.fail("fail", "自动授权失败").toJSONString();
        }

        // 执行成功结果
        BaseResult baseResult = BaseResult.success("success", "操作成功");

        // 自动签署隐私协议
        BaseResult grantAddBa = tenantService().agreementGrantAdd(rc, tenantDTO.getTenantId());
        if (!grantAddBa.isSuccess()) {
            logger.info("自动签署隐私协议失败");
            return BaseResult.fail("fail", "自动签署隐私协议失败").toJSONString();
        }

        // 申请订阅数据服务
        JSONObject subServiceJo =
            dataappService().getSubService(orgId, tenantDTO.getTenantId(), appId);
        // A subscription is added only when none exists. The common initialization task is created
        // first, using the caller's organization id, and the sub-service is then read back to
        // confirm the subscription.
        if (subServiceJo == null) {
            // 执行初始化任务
            TaskUtils.createCommonTask(tenantDTO, rc.getCurrUserId(), rc.getOrgId());
            // 订阅数据接口
            SubAddQuery subAddQuery = new SubAddQuery();
            subAddQuery.setAppId(appId);
            subAddQuery.setCustomerId(tenantDTO.getCustomerId());
            subAddQuery.setTenantId(tenantDTO.getTenantId());
            subAddQuery.setDataCenter(tenantDTO.getDataCenter());
            subAddQuery.setDataCenterId(tenantDTO.getDataCenterId());
            subAddQuery.setSubChannel(SubChannelEnum.DIFF.getId());
            dataappService().subAdd(subAddQuery);

            subServiceJo = dataappService().getSubService(orgId, tenantDTO.getTenantId(), appId);
            if (subServiceJo == null) {
                logger.info("订阅失败");
                return BaseResult.fail("fail", "订阅失败").toJSONString();
            }
        }
        SubserviceDTO subserviceDTO = JSONObject.toJavaObject(subServiceJo, SubserviceDTO.class);
        // 开通数据服务
        BaseResult subServiceInitBa = sfStandardService()
            .subServiceInit(subserviceDTO.getSubServiceId(), tenantDTO.getTenantId(), fdatasource);
        if (!subServiceInitBa.isSuccess()) {
            logger.info("自动开通订阅失败");
            return BaseResult.fail("fail", "自动开通订阅失败").toJSONString();
        }

        // On success the data carries the tenant id and the sub-service id.
        JSONObject dataJo = new JSONObject();
        dataJo.put("tenantId", tenantDTO.getTenantId());
        dataJo.put("subServiceId", subserviceDTO.getSubServiceId());
        baseResult.setData(dataJo);
        return baseResult.toJSONString();
    }

}
