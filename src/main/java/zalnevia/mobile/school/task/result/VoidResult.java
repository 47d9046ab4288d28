/*
 * REST result wrapper typed Void, for responses with no data.
 */
package zalnevia.mobile.school.task.result;

import zalnevia.mobile.school.model.rest.RestBaseResult;

public class VoidResult extends RestBaseResult<Void> {

}
