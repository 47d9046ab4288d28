/*
 * Binds the generic REST result wrapper to a CheckCount payload.
 */
package zalnevia.mobile.school.task.result;

import zalnevia.mobile.school.model.CheckCount;
import zalnevia.mobile.school.model.rest.RestBaseResult;

public class CheckCountResult extends RestBaseResult<CheckCount> {

}
