/*
 * Shows books in a grid: each row's text is set at once, while its image resource is resolved on a
 * new background thread (DrawableLoadTask) and then put into the row's image view on the UI thread
 * (SetImageTask via setDrawable). The Holder stored as the view's tag carries the image view as
 * its id and the text view as its content.
 */
package zalnevia.mobile.school.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import zalnevia.mobile.school.R;
import zalnevia.mobile.school.model.Book;
import zalnevia.mobile.school.model.Holder;

public class BookAdapter extends BaseListAdapter<Book> {

    private LayoutInflater inflater;

    public BookAdapter(Context context, List<Book> books) {
        super(context, books);
        inflater = LayoutInflater.from(context);
    }

    /**
     * Posts the image update to the UI thread; the context must be an Activity or the cast fails.
     */
    final void setDrawable(Holder holder, Drawable drawable) {
        ((Activity) getContext()).runOnUiThread(new SetImageTask(this, holder, drawable));
    }

    private void loadDrawable(final Holder holder, final int resId) {
        new Thread(new DrawableLoadTask(this, resId, holder)).start();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        if (convertView == null) {
            holder = new Holder();
            convertView = inflater.inflate(R.layout.knowledge_main_grid_item, null);
            holder.setId(convertView.findViewById(R.id.kl_main_book_img));
            holder.setContent(convertView.findViewById(R.id.kl_main_book_text));
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        loadDrawable(holder, getItems().get(position).getImg());
        holder.setContentData(getItems().get(position).getText());
        return convertView;
    }
}
