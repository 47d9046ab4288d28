package zalnevia.mobile.school.task.result;

import zalnevia.mobile.school.model.rest.RestBaseResult;

/**
 * 字符串
 *
 */
public class StringResult extends RestBaseResult<String> {
}
