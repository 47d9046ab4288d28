/*
 * Binds the generic REST result wrapper to a NewVersion payload.
 */
package zalnevia.mobile.school.task.result;

import zalnevia.mobile.school.model.NewVersion;
import zalnevia.mobile.school.model.rest.RestBaseResult;

public class NewVersionResult extends RestBaseResult<NewVersion> {

}
