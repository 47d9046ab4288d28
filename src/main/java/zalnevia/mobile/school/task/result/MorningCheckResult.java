package zalnevia.mobile.school.task.result;

import zalnevia.mobile.school.model.MorningCheck;
import zalnevia.mobile.school.model.rest.RestBaseResult;

/**
 * 晨检列表结果对象
 *
 */
public class MorningCheckResult extends RestBaseResult<MorningCheck> {

}
