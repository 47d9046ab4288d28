/*
 * Binds the generic REST result wrapper to a ChHsLifediaryStage payload.
 */
package zalnevia.mobile.school.task.result;

import zalnevia.mobile.school.model.rest.ChHsLifediaryStage;
import zalnevia.mobile.school.model.rest.RestBaseResult;

public class LifediaryStageResult extends RestBaseResult<ChHsLifediaryStage> {

}
