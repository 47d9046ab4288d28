/*
 * Binds the generic REST result wrapper to a HealthRecordInfoHistory payload type.
 */
package zalnevia.mobile.school.task.result;

import zalnevia.mobile.school.model.HealthRecordInfoHistory;
import zalnevia.mobile.school.model.rest.RestBaseResult;

public class HealthRecordInfoHistoryResult extends RestBaseResult<HealthRecordInfoHistory> {

}
