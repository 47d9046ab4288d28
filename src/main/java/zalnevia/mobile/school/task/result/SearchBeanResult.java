/*
 * Binds the generic REST result wrapper to a SearchBean payload.
 */
package zalnevia.mobile.school.task.result;

import zalnevia.mobile.school.model.SearchBean;
import zalnevia.mobile.school.model.rest.RestBaseResult;

public class SearchBeanResult extends RestBaseResult<SearchBean> {
}
