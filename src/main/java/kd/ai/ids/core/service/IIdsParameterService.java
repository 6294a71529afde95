/*
 * Supplies the IDS and GPE settings for an org.
 */
package kd.ai.ids.core.service;

import kd.ai.ids.core.entity.model.IdsParameter;

public interface IIdsParameterService {

    IdsParameter getIdsParameter(long orgId);
}
