/*
 * Runs on the UI thread and puts a loaded drawable into the image view that BookAdapter stored as
 * the Holder's id.
 */
package zalnevia.mobile.school.adapter;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import zalnevia.mobile.school.model.Holder;

class SetImageTask implements Runnable {
    final BookAdapter adapter;
    final Holder holder;
    final Drawable drawable;

    SetImageTask(BookAdapter adapter, Holder holder, Drawable drawable) {

        this.adapter = adapter;
        this.holder = holder;
        this.drawable = drawable;
    }

    @Override
    public void run() {
        ImageView imageView = (ImageView) holder.getId();
        imageView.setImageDrawable(drawable);
    }
}
