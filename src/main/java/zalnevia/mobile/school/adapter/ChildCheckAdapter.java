/*
 * Lists children with a check box, a draft flag and an avatar, and reports through the callback
 * whether every child is selected. Each check change updates the ChildCheck and asks
 * checkAllSelected to recount; getView also recounts on each bind, so the callback hears the
 * current state whenever rows are shown. The menu area of each row opens the child's life-diary
 * draft through LifeDiaryClickListener.
 */
package zalnevia.mobile.school.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import zalnevia.mobile.school.R;
import zalnevia.mobile.school.model.ChildCheck;
import zalnevia.mobile.school.model.CommonCall;
import zalnevia.mobile.school.util.PhotoLoader;

public class ChildCheckAdapter extends BaseListAdapter<ChildCheck>{

    private LayoutInflater inflater;
    private CommonCall<Void> callback;
    private final String tag = ChildCheckAdapter.class.getSimpleName();

    public ChildCheckAdapter(Context context, List<ChildCheck> infos, CommonCall<Void> callback) {
        super(context, infos);
        this.callback = callback;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Counts selected children and calls onSuccess only when all are selected, otherwise onError,
     * both with null. With 3 children and 2 selected, count 2 < 3 gives onError; an empty list has
     * count 0 and also gives onError.
     */
    final void checkAllSelected(){
        int count = 0;
        for (ChildCheck childCheck : getItems()){
            count = (childCheck.isSelect()) ? (count + 1) : count;
        }
        if(count == 0){
            callback.onError(null);
        }else if(count < getItems().size()){
            callback.onError(null);
        }else if(count == getItems().size()){
            callback.onSuccess(null);
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ChildCheckViewHolder holder;
        if (convertView == null) {
            // The holder keeps the row widgets found once on inflation, so recycled views skip the
            // lookups.
            holder = new ChildCheckViewHolder(this);
            convertView = inflater.inflate(R.layout.sm_hs_child_lifediary_edit_list_item, null);
            holder.nameText = (TextView) convertView.findViewById(R.id.hs_child_lifediary_edit_list_child_name);
            holder.portrait = (ImageView) convertView.findViewById(R.id.hs_child_lifediary_edit_list_child_portrait);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.hs_child_lifediary_edit_list_child_check);
            holder.manuscriptFlag = (TextView) convertView.findViewById(R.id.hs_child_lifediary_edit_list_child_manuscript_flag);
            holder.menuView = convertView.findViewById(R.id.hs_child_lifediary_edit_list_menu_click);
            convertView.setTag(holder);
        } else {
            holder = (ChildCheckViewHolder) convertView.getTag();
        }


        final ChildCheck childCheck = getItems().get(position);
        // A new listener is attached on each bind so a recycled row opens the draft of the child
        // now shown, not the one it showed before.
        holder.menuView.setOnClickListener(new LifeDiaryClickListener(this ,childCheck));

        //set check and uncheck
        checkAllSelected();
        // The old listener is removed and the new one attached after setChecked, so restoring the
        // saved state calls back for neither the child the row showed before nor this one.
        holder.checkBox.setOnCheckedChangeListener(null);
        holder.checkBox.setChecked(childCheck.isSelect());
        holder.checkBox.setOnCheckedChangeListener(new ChildCheckChangeListener(this ,childCheck));

        // A row with a draft state is marked 草稿; the text is cleared otherwise so a recycled row
        // drops an earlier mark.
        if(childCheck.isLifediaryState()){
            holder.manuscriptFlag.setText("草稿");
        }else{
            holder.manuscriptFlag.setText("");
        }

        holder.nameText.setText(childCheck.getChildName());
        PhotoLoader.loadAvatar(PhotoLoader.buildUserInfo(childCheck.getChildName(), childCheck.getGroupName(), childCheck.getFileName()), holder.portrait);
        return convertView;
    }
}
