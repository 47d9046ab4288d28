/*
 * Binds the generic REST result wrapper to a Statistics payload.
 */
package zalnevia.mobile.school.task.result;

import zalnevia.mobile.school.model.Statistics;
import zalnevia.mobile.school.model.rest.RestBaseResult;

public class StatisticsResult extends RestBaseResult<Statistics> {

}
