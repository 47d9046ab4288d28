/*
 * Shows a list of strings, one per row, in the food_item layout, reusing a recycled row view when
 * the list offers one.
 */
package zalnevia.mobile.school.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import zalnevia.mobile.school.R;

public class FoodAdapter extends BaseAdapter {
    private List<String> items;
    private Context context;

    public FoodAdapter(List<String> items, Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.food_item, null);
        }
        // The text view is looked up on every bind, since no holder is stored.
        TextView textView = (TextView) view.findViewById(R.id.food_name);
        textView.setText(items.get(i));
        return view;
    }
}
