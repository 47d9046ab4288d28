/*
 * Feeds a list view one summary row per CheckCount. Each row shows a header with the org name and
 * total, seven count fields, and five detail fields, all filled from the item on every bind. Row
 * views are inflated once and then reused as the list scrolls.
 */
package zalnevia.mobile.school.ui.homeschool;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import jodd.util.StringUtil;

import zalnevia.mobile.school.R;
import zalnevia.mobile.school.model.CheckCount;

/**
 * Shows one CheckCount per row. The row date comes from the activity's currentDate, not from the
 * item.
 */
public class ClassCheckAdapter extends BaseAdapter {
	
	private List<CheckCount> items;
	private Context context;
	
	final SchoolCheckActivity activity;
	
	/**
	 * The raw items list must hold only CheckCount objects, or getView fails.
	 */
	public ClassCheckAdapter(SchoolCheckActivity activity,Context context, List items) {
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

		// Views are inflated only when the list has none to recycle. A recycled view still holds
		// the previous item's text, which is why every field below is overwritten on each call.
		if (convertView == null) {
			// Inflated without a parent, so root layout parameters in class_check are not applied
			// and the list supplies its own defaults.
			convertView = LayoutInflater.from(context).inflate(R.layout.class_check, null);
		}
		TextView class_name=(TextView)convertView.findViewById(R.id.class_name);
		TextView class_date=(TextView)convertView.findViewById(R.id.class_date);
		
		TextView jiankang=(TextView)convertView.findViewById(R.id.jiankang);
		TextView daishang=(TextView)convertView.findViewById(R.id.daishang);
		TextView daihui=(TextView)convertView.findViewById(R.id.daihui);
		TextView fuyao=(TextView)convertView.findViewById(R.id.fuyao);
		TextView guancha=(TextView)convertView.findViewById(R.id.guancha);
		TextView queqin=(TextView)convertView.findViewById(R.id.queqin);
		TextView chuqin=(TextView)convertView.findViewById(R.id.chuqin);
		
		TextView ds_detail=(TextView)convertView.findViewById(R.id.ds_detail);
		TextView dh_detail=(TextView)convertView.findViewById(R.id.dh_detail);
		TextView fy_detail=(TextView)convertView.findViewById(R.id.fy_detail);
		TextView gc_detail=(TextView)convertView.findViewById(R.id.gc_detail);
		TextView qq_detail=(TextView)convertView.findViewById(R.id.qq_detail);
		
		CheckCount bean= items.get(position);
		// For orgName "A" and total 25, the header reads A（25人） with full-width brackets.
		class_name.setText(bean.getOrgName()+"（"+bean.getTotal()+"人）");
		class_date.setText(activity.currentDate);
		
		// Appending "" turns each value into a String, so the CharSequence overload of setText is
		// chosen rather than the int one that looks up a string resource.
		jiankang.setText(bean.getJk()+"");
		daishang.setText(bean.getDs()+"");
		// All five detail fields are blanked first. The checks below then fill each one only when
		// its detail string is non-empty, so a recycled row never keeps an earlier item's detail.
		ds_detail.setText("");
		gc_detail.setText("");
		fy_detail.setText("");
		dh_detail.setText("");
		qq_detail.setText("");
		if(!StringUtil.isEmpty(bean.getDsDetail())){
			ds_detail.setText(bean.getDsDetail());
		}else{
			ds_detail.setText("");
		}
		daihui.setText(bean.getDh()+"");
		if(!StringUtil.isEmpty(bean.getDhDetail())){
			dh_detail.setText(bean.getDhDetail());
		}else{
			dh_detail.setText("");
		}
		fuyao.setText(bean.getFy()+"");
		if(!StringUtil.isEmpty(bean.getFyDetail())){
			fy_detail.setText(bean.getFyDetail());
		}else{
			fy_detail.setText("");
		}
		guancha.setText(bean.getGc()+"");
		if(!StringUtil.isEmpty(bean.getGcDetail())){
			gc_detail.setText(bean.getGcDetail());
		}else{
			gc_detail.setText("");
		}
		queqin.setText(bean.getQq()+"");
		if(!StringUtil.isEmpty(bean.getQqDetail())){
			qq_detail.setText(bean.getQqDetail());
		}else{
			qq_detail.setText("");
		}
		// chuqin shows getSd() minus getDh(). For sd 30 and dh 2 it reads 28.
		chuqin.setText((bean.getSd()-bean.getDh())+"");
		
		return convertView;
	}

	
}
