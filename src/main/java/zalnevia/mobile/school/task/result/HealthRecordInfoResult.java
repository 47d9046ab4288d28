/*
 * Binds the generic REST result wrapper to a HealthRecordInfo payload.
 */
package zalnevia.mobile.school.task.result;

import zalnevia.mobile.school.model.HealthRecordInfo;
import zalnevia.mobile.school.model.rest.RestBaseResult;

public class HealthRecordInfoResult extends RestBaseResult<HealthRecordInfo> {

}
