/*
 * Lists knowledge categories by name, giving rows five background colours in turn, and reuses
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
import zalnevia.mobile.school.model.KnowledgeCategory;

public class KnowledgeCategoryAdapter extends BaseListAdapter<KnowledgeCategory> {

    private LayoutInflater inflater;

    public KnowledgeCategoryAdapter(Context context, List<KnowledgeCategory> categories) {
        super(context, categories);
        inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        if (convertView != null) {
            holder = (Holder) convertView.getTag();
        } else {
            holder = new Holder();
            convertView = inflater.inflate(R.layout.knowledge_book_list_item, null);
            holder.setContent(convertView.findViewById(R.id.kl_book_item_content));
            convertView.setTag(holder);
        }

        // Colours repeat every five rows: position 7 gives 7 % 5 = 2, so bg_3. A non-negative
        // position always yields 0 to 4, so the default colour bg_6 is reached only for a negative
        // position.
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

        // The category name goes into the holder's content view on every bind, so a recycled row
        // shows the right text.
        holder.setContentData(getItems().get(position).getCatName());
        return convertView;
    }
}
