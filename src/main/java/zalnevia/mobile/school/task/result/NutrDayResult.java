package zalnevia.mobile.school.task.result;

import zalnevia.mobile.school.model.NutrDay;
import zalnevia.mobile.school.model.rest.RestBaseResult;

/**
 * 餐次，当日各个分类营养素摄入量以及专业指标列表结果对象
 *
 */
public class NutrDayResult extends RestBaseResult<NutrDay> {
}
