package zalnevia.mobile.school.task.result;

import zalnevia.mobile.school.model.Picture;
import zalnevia.mobile.school.model.rest.RestBaseResult;

/**
 * 图片结果对象
 *
 */
public class PictureResult extends RestBaseResult<Picture> {
}
