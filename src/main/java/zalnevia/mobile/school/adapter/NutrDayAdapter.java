/*
 * Renders one day's meals as a list. Each row shows the meal name on one of five backgrounds, plus
 * an inner list of that meal's dishes. getView reuses or inflates a meal_item row, hides the top
 * connector line on the first row, and builds a new FoodAdapter from the item's cookbook entry for
 * the inner list.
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
import zalnevia.mobile.school.model.NutrDayItem;
import zalnevia.mobile.school.view.ListViewForScroll;

public class  NutrDayAdapter extends BaseAdapter {
	private List<NutrDayItem> items;
	private Context context;
	/**
	 * Backgrounds are picked by row position, so only rows 0 to 4 get one. A meal at index 5 gets
	 * no background from this array.
	 */
	private int[] pictures = { R.drawable.meal_1_bg, R.drawable.meal_2_bg,
			R.drawable.meal_3_bg, R.drawable.meal_4_bg, R.drawable.meal_5_bg };

	public NutrDayAdapter(List<NutrDayItem> items, Context context) {
		this.items = items;
		this.context = context;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int index) {
		return items.get(index);
	}

	@Override
	public long getItemId(int index) {
		return 0;
	}

	@Override
	public View getView(int index, View view, ViewGroup vg) {
		if (view == null) {
			view = LayoutInflater.from(context).inflate(R.layout.meal_item,
					null);
		}
		TextView nameTv = (TextView) view.findViewById(R.id.meal_number);
		TextView topTv = (TextView) view.findViewById(R.id.line_top);
		ListViewForScroll foodGv = (ListViewForScroll) view
				.findViewById(R.id.food_gv);
		// Row 0 has nothing above it, so its top line is hidden. The else branch is still needed
		// because a recycled view may have come from row 0.
		if (index == 0) {
			topTv.setVisibility(View.INVISIBLE);
		} else {
			topTv.setVisibility(View.VISIBLE);
		}
		NutrDayItem item = items.get(index);
		
		nameTv.setText(item.getName());
		if(index<5){
			nameTv.setBackgroundResource(pictures[index]);
		}
		if (item.getCookBookItem() != null) {
			FoodAdapter adapter = new FoodAdapter(item.getCookBookItem(),
					context);
			foodGv.setAdapter(adapter);
		} else {
			// Clearing the adapter stops a recycled row from still listing the dishes of the meal
			// it showed before.
			foodGv.setAdapter(null);
		}
		return view;
	}

}
