/*
 * Captures the caller's org id once at construction, so later GPE calls resolve that org's
 * parameters.
 */
package kd.ai.ids.core.query.gpe;

import kd.bos.context.RequestContext;

/**
 * GPE请求上下文：调用方组织
 */
public class GpeRequestContext {

    private final long orgId;

    public GpeRequestContext(RequestContext rc) {
        this.orgId = rc.getOrgId();
    }

    public long getOrgId() {
        return orgId;
    }
}
