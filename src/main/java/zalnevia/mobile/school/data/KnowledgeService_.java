/*
 * Static factory that returns the KnowledgeService built by KnowledgeService.create for the given
 * context.
 */
package zalnevia.mobile.school.data;

import android.content.Context;

public final class KnowledgeService_ {

    public static KnowledgeService getInstance_(Context context) {
        return KnowledgeService.create(context);
    }
}
