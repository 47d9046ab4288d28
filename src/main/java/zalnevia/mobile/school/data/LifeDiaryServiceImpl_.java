/*
 * Static factory that returns the LifeDiaryServiceImpl built by LifeDiaryServiceImpl.create for
 * the given context.
 */
package zalnevia.mobile.school.data;

import android.content.Context;

public final class LifeDiaryServiceImpl_ {

    public static LifeDiaryServiceImpl getInstance_(Context context) {
        return LifeDiaryServiceImpl.create(context);
    }
}
