/*
 * Holds a KnowledgeService created from the given context and stored under its KnowledgeSearchBean
 * supertype.
 */
package zalnevia.mobile.school.data;

import android.content.Context;

public class ServiceHolder {
    private static final String TAG = ServiceHolder.class.getSimpleName();
    private KnowledgeSearchBean service;
    private Context context;

    public ServiceHolder(Context context) {
        this.context = context;
        service = KnowledgeService.create(this.context);
    }
}
