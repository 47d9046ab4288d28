/*
 * Binds the generic REST result wrapper to a LifeDiary payload.
 */
package zalnevia.mobile.school.task.result;

import zalnevia.mobile.school.model.LifeDiary;
import zalnevia.mobile.school.model.rest.RestBaseResult;

public class LifeDiaryResult extends RestBaseResult<LifeDiary> {
}
