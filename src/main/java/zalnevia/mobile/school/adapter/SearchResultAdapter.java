/*
 * Lists search results by item name, giving rows five background colours in turn, and reuses
 * recycled row views through a Holder whose content is the text view.
 */
package zalnevia.mobile.school.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import zalnevia.mobile.school.R;
import zalnevia.mobile.school.model.Holder;
import zalnevia.mobile.school.model.SearchBean;

public class SearchResultAdapter extends BaseListAdapter<SearchBean> {

    private LayoutInflater inflater;

    public SearchResultAdapter(Context context, List<SearchBean> beans) {
        super(context, beans);
        inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        // A recycled view already carries its Holder as tag; only a new view is inflated and
        // tagged.
        if (convertView != null) {
            holder = (Holder) convertView.getTag();
        } else {
            holder = new Holder();
            convertView = inflater.inflate(R.layout.knowledge_search_list_item, null);
            holder.setContent(convertView.findViewById(R.id.kl_search_item_content));
            convertView.setTag(holder);
        }

        // Position 12 gives 12 % 5 = 2, so bg_3; since a non-negative position always gives 0 to
        // 4, bg_6 is used only for a negative position.
        switch (position % 5) {
            case 0:
                convertView.setBackgroundResource(R.color.kl_book_item_bg_1);
                break;

            case 1:
                convertView.setBackgroundResource(R.color.kl_book_item_bg_2);
                break;

            case 2:
                convertView.setBackgroundResource(R.color.kl_book_item_bg_3);
                break;

            case 3:
                convertView.setBackgroundResource(R.color.kl_book_item_bg_4);
                break;

            case 4:
                convertView.setBackgroundResource(R.color.kl_book_item_bg_5);
                break;

            default:
                convertView.setBackgroundResource(R.color.kl_book_item_bg_6);
                break;
        }

        // The name is set on every bind so a recycled row never keeps an earlier result's text.
        holder.setContentData(getItems().get(position).getItemName());
        return convertView;
    }
}
