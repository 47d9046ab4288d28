package zalnevia.mobile.school.task.result;

import zalnevia.mobile.school.model.rest.RestBaseResult;

/**
 * 返回参数类
 *
 */
public class ObjectResult extends RestBaseResult<Object> {
}
