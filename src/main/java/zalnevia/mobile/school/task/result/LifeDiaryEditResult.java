/*
 * Binds the generic REST result wrapper to a LifeDiaryEdit payload.
 */
package zalnevia.mobile.school.task.result;

import zalnevia.mobile.school.model.LifeDiaryEdit;
import zalnevia.mobile.school.model.rest.RestBaseResult;

public class LifeDiaryEditResult extends RestBaseResult<LifeDiaryEdit> {

}
