/*
 * Binds each UserInfo in the fragment's classList to a recycled class_item row that shows the
 * class name, an unread-message badge, a collapsible action menu and teacher-only actions. What a
 * row shows depends on state kept in the fragment: classList, unreadCounts, expandedPosition and
 * the app's user type. A change there appears only after notifyDataSetChanged runs getView again.
 * Each bind attaches fresh click listeners that carry the row's position or class code. The menu
 * toggle listener changes expandedPosition and calls notifyDataSetChanged, and that is how a row
 * expands or collapses.
 */
package zalnevia.mobile.school.ui.homeschool;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import zalnevia.mobile.school.R;
import zalnevia.mobile.school.model.Child;
import zalnevia.mobile.school.model.Parent;
import zalnevia.mobile.school.model.UserInfo;

public class ClassAdapter extends BaseAdapter {

	final ClassFragment fragment;

	/**
	 * Used to inflate rows, and read by the row listeners when they start activities.
	 */
	Context context;

	public ClassAdapter(ClassFragment fragment, Context context) {
		this.fragment = fragment;
		this.context = context;
	}

	@Override
	public int getCount() {
		// Count and items are read live from fragment.classList, so a change in that list's size
		// must be followed by notifyDataSetChanged.
		return fragment.classList.size();
	}

	@Override
	public Object getItem(int position) {
		return fragment.classList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ClassViewHolder viewHolder;

		// Rows are inflated and their views looked up only once. A recycled row brings its
		// ClassViewHolder back through its tag.
		if (convertView == null) {
			viewHolder = new ClassViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.class_item, null);
			viewHolder.className = (TextView) convertView.findViewById(R.id.class_name);
			viewHolder.menuFlag = (ImageView) convertView.findViewById(R.id.menu_flag);
			viewHolder.menu = convertView.findViewById(R.id.class_menu);
			viewHolder.morningCheck = (TextView) convertView.findViewById(R.id.morning_check);
			viewHolder.publicMsg = (TextView) convertView.findViewById(R.id.public_msg);
			viewHolder.classPicture = (TextView) convertView.findViewById(R.id.class_picture);
			viewHolder.classChild = (TextView) convertView.findViewById(R.id.class_child);
			viewHolder.menuClick = convertView.findViewById(R.id.menu_click);
			viewHolder.classFlag = (TextView) convertView.findViewById(R.id.class_flag);
			viewHolder.msgCount = (TextView) convertView.findViewById(R.id.msg_count);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ClassViewHolder) convertView.getTag();
		}

		UserInfo ui = fragment.classList.get(position);

		final String classCode = ui.getClasscode();
		viewHolder.className.setText(ui.getClassname());

		// Sum the unread counts of every key that contains a parent's telephone number
		List<Child> childs = ui.getChildList();
		int totalCount = 0;
		if (childs != null) {
			for (Child child : childs) {
				// A key that contains the telephone numbers of several parents is added once for
				// each parent that matches.
				for (Parent p : child.getParents()) {
					for (String key : fragment.unreadCounts.keySet()) {
						if (key.contains(p.getTelephone())) {
							totalCount += fragment.unreadCounts.get(key);
						}
					}
				}
			}
		}

		if (totalCount == 0) {
			viewHolder.classFlag.setVisibility(View.GONE);
			viewHolder.msgCount.setVisibility(View.GONE);
		} else {
			// The badge is capped at two digits: 42 unread shows "42", and 150 shows "99". Both
			// badge views get the same text.
			if (totalCount < 100) {
				viewHolder.classFlag.setText(String.valueOf(totalCount));
				viewHolder.msgCount.setText(String.valueOf(totalCount));
			} else {
				viewHolder.classFlag.setText(String.valueOf(99));
				viewHolder.msgCount.setText(String.valueOf(99));
			}
			viewHolder.classFlag.setVisibility(View.VISIBLE);
			viewHolder.msgCount.setVisibility(View.VISIBLE);
		}

		// Only the row whose position equals expandedPosition shows its menu. The value -1 matches
		// no row, so every menu is collapsed.
		if (fragment.expandedPosition == position) {
			viewHolder.menu.setVisibility(View.VISIBLE);
			viewHolder.menuFlag.setImageResource(R.drawable.to_top);
		} else {
			viewHolder.menu.setVisibility(View.GONE);
			viewHolder.menuFlag.setImageResource(R.drawable.to_bottom);
		}

		if (fragment.app.getUserType().equals(fragment.getString(R.string.teacher))) {
			viewHolder.morningCheck.setVisibility(View.VISIBLE);
			viewHolder.publicMsg.setVisibility(View.VISIBLE);
		} else {
			// INVISIBLE rather than GONE keeps the space of these two items, so the menu's layout
			// stays the same for other user types.
			viewHolder.morningCheck.setVisibility(View.INVISIBLE);
			viewHolder.publicMsg.setVisibility(View.INVISIBLE);
		}

		// Listeners are replaced on every bind because a recycled row may now show a different
		// class. Each one captures this bind's position or class code.
		viewHolder.menuClick.setOnClickListener(new ClassMenuToggleListener(this, position));

		viewHolder.classChild.setOnClickListener(new ClassChildClickListener(this, position));

		viewHolder.morningCheck.setOnClickListener(new ClassCheckListener(this, classCode));

		viewHolder.publicMsg.setOnClickListener(new ReleaseMsgListener(this, classCode));

		viewHolder.classPicture.setOnClickListener(new ClassPictureListener(this, classCode));

		return convertView;
	}
}
