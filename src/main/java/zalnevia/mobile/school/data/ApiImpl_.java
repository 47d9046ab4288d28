/*
 * Static factory that returns the ApiImpl built by ApiImpl.create for the given context.
 */
package zalnevia.mobile.school.data;

import android.content.Context;

public final class ApiImpl_ {

    public static ApiImpl getInstance_(Context context) {
        return ApiImpl.create(context);
    }
}
