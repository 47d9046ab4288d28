/*
 * Passes the list captured at construction to showMessages when run, so a loaded list reaches
 * whichever thread runs the runnable.
 */
package zalnevia.mobile.school.ui.homeschool;

import java.util.List;

class PublicMsgRunnable implements Runnable {

    final PublicMsgActivity_ activity;
    final List list;

    PublicMsgRunnable(PublicMsgActivity_ activity, List list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public void run() {
        activity.showMessages(list);
    }
}
