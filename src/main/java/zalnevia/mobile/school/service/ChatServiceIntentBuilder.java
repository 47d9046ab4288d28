/*
 * Builds service intents aimed at ChatService_, so starting the chat service runs the subclass
 * that fills its fields.
 */
package zalnevia.mobile.school.service;

import android.content.Context;

import org.androidannotations.api.builder.ServiceIntentBuilder;

public class ChatServiceIntentBuilder extends ServiceIntentBuilder<ChatServiceIntentBuilder> {

    public ChatServiceIntentBuilder(Context context) {
        super(context, ChatService_.class);
    }

}
