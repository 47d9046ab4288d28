/*
 * Resolves a drawable resource off the UI thread and passes it to BookAdapter.setDrawable, which
 * posts the image to the UI thread because views may only be changed there.
 */
package zalnevia.mobile.school.adapter;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import zalnevia.mobile.school.model.Holder;

class DrawableLoadTask implements Runnable {
    final BookAdapter adapter;
    final int resId;
    final Holder holder;

    DrawableLoadTask(BookAdapter adapter, int resId, Holder holder) {
        this.adapter = adapter;
        this.resId = resId;
        this.holder = holder;
    }

    @Override
    public void run() {
        Resources res = adapter.getContext().getResources();
        Drawable drawable = res.getDrawable(resId);

        adapter.setDrawable(holder, drawable);
    }
}
