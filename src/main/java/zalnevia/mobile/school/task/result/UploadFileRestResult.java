package zalnevia.mobile.school.task.result;

import zalnevia.mobile.school.model.UploadFileResult;
import zalnevia.mobile.school.model.rest.RestBaseResult;

/**
 * 上传文件返回类
 *
 */
public class UploadFileRestResult extends RestBaseResult<UploadFileResult> {
}
