/*
 * Lists parents as dialog rows, each showing an optional note label, the name and an
 * unread-message badge. The badge count comes from the unreadCounts map. The code scans the map's
 * keys for one that contains the parent's telephone as a substring, so a key that embeds the
 * number inside a longer string still matches.
 */
package zalnevia.mobile.school.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

import jodd.util.StringUtil;

import zalnevia.mobile.school.R;
import zalnevia.mobile.school.model.Parent;

public class ParentAdapter extends BaseAdapter{

	private List<Parent> parents;
	private Context context;
	private Map<String, Integer> unreadCounts;
	
	public ParentAdapter(Context context,List<Parent> parents,Map<String, Integer> unreadCounts){
		this.context = context;
		this.parents = parents;
		this.unreadCounts = unreadCounts;
	}
	
	@Override
	public int getCount() {
		return parents.size();
	}

	@Override
	public Object getItem(int position) {
		return parents.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if(convertView == null){
			convertView = LayoutInflater.from(context).inflate(R.layout.dialog_view_item, null);
		}
		TextView itemName = (TextView) convertView.findViewById(R.id.item_name);
		TextView itemNote = (TextView) convertView.findViewById(R.id.item_note);
		TextView unreadCount = (TextView) convertView.findViewById(R.id.unread_count);
		String note = parents.get(position).getNote();
		String name = parents.get(position).getName();
		// A non-empty note is shown with a trailing colon, so "Dad" becomes "Dad:". Otherwise the
		// text is cleared, so a recycled row loses its old note.
		if(!StringUtil.isEmpty(note)){
			itemNote.setText(note + ":");
		} else {
			itemNote.setText("");
		}
		
		itemName.setText(name);
		
		// 显示第一个有未读消息且包含该家长电话的计数
		unreadCount.setVisibility(View.GONE);
		// The scan stops at the first matching key whose count is non-zero. A matching key with
		// count zero, or a key that does not match, hides the badge and the scan goes on. Counts
		// of 100 or more display as "99": 150 shows 99, while 42 shows 42. An empty map leaves the
		// badge hidden.
		for (String key : unreadCounts.keySet()) {
			if(key.contains(parents.get(position).getTelephone())){
				if(unreadCounts.get(key) == 0){
					unreadCount.setVisibility(View.GONE);
				}else{
					unreadCount.setVisibility(View.VISIBLE);
					if (unreadCounts.get(key) < 100) {
						unreadCount.setText("" + String.valueOf(unreadCounts.get(key)));
					}else{
						unreadCount.setText("99");
					}
					break;
				}
			}else{
				unreadCount.setVisibility(View.GONE);
			}
		}
		
		return convertView;
	}

}
