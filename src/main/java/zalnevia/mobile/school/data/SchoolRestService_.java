/*
 * ChispRestClient subclass that adds no behaviour and only passes the context to its parent
 * constructor.
 */
package zalnevia.mobile.school.data;

import android.content.Context;

public final class SchoolRestService_ extends ChispRestClient {

    public SchoolRestService_(Context context) {
        super(context);
    }
}
