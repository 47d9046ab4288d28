/*
 * Binds the generic REST result wrapper to a ChildCheck payload.
 */
package zalnevia.mobile.school.task.result;

import zalnevia.mobile.school.model.ChildCheck;
import zalnevia.mobile.school.model.rest.RestBaseResult;

public class ChildCheckResult extends RestBaseResult<ChildCheck> {

}
