/*
 * Builds the Intent that opens ChatActivity_ and carries the chat's name, url and recipient as
 * string extras. Each setter returns the builder, so calls chain before a start call.
 * startForResult picks the component to launch from: a held support fragment first, then a
 * platform fragment, and otherwise the base builder's own context.
 */
package zalnevia.mobile.school.ui.homeschool;

import android.app.Fragment;
import android.content.Context;

import org.androidannotations.api.builder.ActivityIntentBuilder;

public class ChatActivityIntentBuilder
        extends ActivityIntentBuilder<ChatActivityIntentBuilder> {

    private Fragment fragment;
    private android.support.v4.app.Fragment supportFragment;

    public ChatActivityIntentBuilder(Context context) {
        super(context, ChatActivity_.class);
    }

    /**
     * Stored under the extra key "name"; setUrl and setTo use the keys "url" and "to", which the
     * chat screen must read back under the same strings.
     */
    public ChatActivityIntentBuilder setName(String name) {
        return super.extra("name", name);
    }

    public ChatActivityIntentBuilder setUrl(String url) {
        return super.extra("url", url);
    }

    public ChatActivityIntentBuilder setTo(String to) {
        return super.extra("to", to);
    }

    /**
     * Launching through a fragment sends the result to that fragment's onActivityResult instead of
     * the hosting activity's.
     */
    @Override
    public void startForResult(int requestCode) {
        if (supportFragment != null) {
            supportFragment.startActivityForResult(intent, requestCode);
        } else if (fragment != null) {
            fragment.startActivityForResult(intent, requestCode);
        } else {
            super.startForResult(requestCode);
        }
    }
}
