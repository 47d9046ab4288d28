/*
 * Feeds a list view one row per Statistics item, showing its org name with total, date, exist and
 * absent values. Unlike ClassCheckAdapter, every field, including the date, comes from the item
 * itself, so replacing the list contents is enough to change what each row shows.
 */
package zalnevia.mobile.school.ui.homeschool;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import zalnevia.mobile.school.R;
import zalnevia.mobile.school.model.Statistics;

public class StatisticsAdapter extends BaseAdapter {
	
	private List<Statistics> items;
	private Context context;
	
	final SchoolStatisticsActivity activity;
	
	/**
	 * items must hold only Statistics objects, because getView reads each one as one.
	 */
	public StatisticsAdapter(SchoolStatisticsActivity activity,Context context, List items) {
		this.activity=activity;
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
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// A recycled row keeps its old text until the four setText calls below overwrite every
		// field, so no value from an earlier item remains.
		if (convertView == null) {
			// Inflated without a parent, so root layout parameters in statistics_item are not
			// applied.
			convertView = LayoutInflater.from(context).inflate(R.layout.statistics_item, null);
		}
		TextView class_orgName=(TextView)convertView.findViewById(R.id.class_orgName);
		TextView class_date=(TextView)convertView.findViewById(R.id.class_date);
		TextView class_absent=(TextView)convertView.findViewById(R.id.class_absent);
		TextView class_exist=(TextView)convertView.findViewById(R.id.class_exist);
		
		Statistics bean= items.get(position);
		// For orgName "A" and total 25, the name field reads A（25） with full-width brackets.
		class_orgName.setText(bean.getOrgName()+"（"+bean.getTotal()+"）" );
		class_date.setText(bean.getDate());
		class_exist.setText(bean.getExist());
		class_absent.setText(bean.getAbsent());
		
		return convertView;
	}
}
