/*
 * Shows a dialog listing the parents of the child at a fixed list position and passes the chosen
 * parent to ParentItemClickListener. The parents are read from the activity's children on each
 * click and kept in the parents field, which the item listener reads back by position. The
 * ParentAdapter built here is also stored on the activity.
 */
package zalnevia.mobile.school.ui.homeschool;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

import zalnevia.mobile.school.R;
import zalnevia.mobile.school.adapter.ParentAdapter;
import zalnevia.mobile.school.model.Parent;
import zalnevia.mobile.school.util.UiUtil;

public class ParentDialogClickListener implements View.OnClickListener {
    final ChildAdapter adapter;
    List<Parent> parents;
    int position;

    @SuppressWarnings("all")
    public ParentDialogClickListener(ChildAdapter childAdapter, int position) {
        this.adapter = childAdapter;
        this.position = position;
    }

    @Override
    @SuppressWarnings("all")
    public void onClick(View view) {
        // Reading at click time picks up the current parent list of whatever child is at this
        // position now.
        this.parents = this.adapter.activity.children.get(this.position).getParents();
        // Null or empty parents stop here with an error, and the parents field is left holding
        // that value.
        if (this.parents == null || this.parents.size() == 0) {
            UiUtil.showError((Activity) this.adapter.context, "无家长信息");
            return;
        }
        View dialogView = LayoutInflater.from(this.adapter.context).inflate(R.layout.dialog_view, null);
        View dialogLayout = dialogView.findViewById(R.id.dialog_ll);
        ViewGroup.LayoutParams layoutParams = dialogLayout.getLayoutParams();
        // The dialog layout is widened to the screen width reported by the app.
        layoutParams.width = this.adapter.activity.app.getScreenWidth();
        dialogLayout.setLayoutParams(layoutParams);
        ListView listView = (ListView) dialogView.findViewById(R.id.dialog_lv);
        ((TextView) dialogView.findViewById(R.id.dialog_title)).setText("选择家长");
        ChildAdapter childAdapter = this.adapter;
        childAdapter.activity.parentAdapter = new ParentAdapter(childAdapter.context, this.parents, this.adapter.activity.phoneCounts);
        listView.setAdapter(childAdapter.activity.parentAdapter);
        Dialog dialog = new Dialog(this.adapter.context, R.style.dialog);
        dialog.setContentView(dialogView);
        dialog.show();
        listView.setOnItemClickListener(new ParentItemClickListener(this, dialog));
    }
}
