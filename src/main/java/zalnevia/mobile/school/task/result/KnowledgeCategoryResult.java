package zalnevia.mobile.school.task.result;

import zalnevia.mobile.school.model.KnowledgeCategory;
import zalnevia.mobile.school.model.rest.RestBaseResult;

/**
 * 知识分类结果对象
 *
 */
public class KnowledgeCategoryResult extends RestBaseResult<KnowledgeCategory> {
}
