package zalnevia.mobile.school.task.result;

import zalnevia.mobile.school.model.ChildLifeDiaryCheckState;
import zalnevia.mobile.school.model.rest.RestBaseResult;

/**
 * 儿童生活日志审核状态
 * 
 */
public class ChildLifeDiaryCheckStateResult extends RestBaseResult<ChildLifeDiaryCheckState> {

}
