package zalnevia.mobile.school.task.result;

import zalnevia.mobile.school.model.PublicMsg;
import zalnevia.mobile.school.model.rest.RestBaseResult;

/**
 * 消息结果对象
 *
 */
public class PublicMsgResult extends RestBaseResult<PublicMsg> {
	
}
