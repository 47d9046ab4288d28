package zalnevia.mobile.school.task.result;

import zalnevia.mobile.school.model.UserInfo;
import zalnevia.mobile.school.model.rest.RestBaseResult;

/**
 * 用户信息结果对象
 *
 */
public class UserInfoResult extends RestBaseResult<UserInfo> {
}
