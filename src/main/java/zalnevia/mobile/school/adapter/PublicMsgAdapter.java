/*
 * Shows public messages as list rows with a title, creation date, body text and an icon chosen by
 * message type. Rows are reused through convertView, and each call rewrites all three text fields
 * from the PublicMsg at that position. Only the list reference is stored, so later changes to that
 * list appear once the adapter is notified.
 */
package zalnevia.mobile.school.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import zalnevia.mobile.school.R;
import zalnevia.mobile.school.model.PublicMsg;

public class PublicMsgAdapter extends BaseAdapter {

	private Context context;
	private List<PublicMsg> messages;

	public PublicMsgAdapter(Context context, List<PublicMsg> messages) {
		this.context = context;
		this.messages = messages;
	}

	@Override
	public int getCount() {
		return messages.size();
	}

	@Override
	public Object getItem(int position) {
		return messages.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the row id.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.public_msg_item, null);
		}
		TextView msgType = (TextView) convertView.findViewById(R.id.msg_type);
		TextView msgDate = (TextView) convertView.findViewById(R.id.msg_date);
		TextView msgContent = (TextView) convertView
				.findViewById(R.id.msg_content);
		ImageView msgIcon = (ImageView) convertView
				.findViewById(R.id.msg_icon);
		PublicMsg message = messages.get(position);
		msgContent.setText(message.getMessage());
		msgType.setText(message.getTitle());
		msgDate.setText(message.getCreateDate());
		// Types 2, 3 and 1 select the school, health and class icons. Any other type sets no
		// image, so a recycled row keeps the icon of the message it last showed.
		if (message.getMessageType() == 2) {
			msgIcon.setImageResource(R.drawable.school_msg_icon);
		} else if (message.getMessageType() == 3) {
			msgIcon.setImageResource(R.drawable.health_msg_icon);
		} else if(message.getMessageType() == 1){
			msgIcon.setImageResource(R.drawable.class_msg_icon);
		}
		return convertView;
	}

}
