/*
 * Binds the generic REST result wrapper to a HealthRecordCustoms payload.
 */
package zalnevia.mobile.school.task.result;

import zalnevia.mobile.school.model.HealthRecordCustoms;
import zalnevia.mobile.school.model.rest.RestBaseResult;

public class HealthRecordCustomsResult extends RestBaseResult<HealthRecordCustoms> {

}
