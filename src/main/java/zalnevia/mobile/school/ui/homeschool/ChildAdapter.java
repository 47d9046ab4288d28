/*
 * Fills the child list rows from the ChildActivity's fields, reading them live on every call
 * rather than copying them. Each row shows the child's name and avatar, plus a work flag,
 * sign-in/out button and diary flag taken from the matching check state. It also shows an
 * unread-message badge summed from phoneCounts over the child's parents' phone numbers, and an
 * expanded menu for the selected position. Fresh click listeners bound to the row's child or
 * position send taps on to the other listener classes.
 */
package zalnevia.mobile.school.ui.homeschool;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import zalnevia.mobile.school.R;
import zalnevia.mobile.school.model.Child;
import zalnevia.mobile.school.model.ChildLifeDiaryCheckState;
import zalnevia.mobile.school.model.Parent;
import zalnevia.mobile.school.util.PhotoLoader;

/**
 * 小孩列表对象
 */
public class ChildAdapter extends BaseAdapter{

   private final String tag = ChildAdapter.class.getSimpleName();
    Context context;
     /**
      * Row count, items, check states, message counts, selection and user type all come from this
      * activity, so a change there shows after the list redraws.
      */
     final ChildActivity activity;


    public ChildAdapter(ChildActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public int getCount() {
        return  activity.children.size();

    }

    @Override
    public Object getItem(int position) {
        return  activity.children.get(position);

    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable if the children list is reordered.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent){

        ChildViewHolder holder=null;
         // Holder pattern: the views are looked up once per inflated row and reused through the
         // tag when the list recycles convertView.
         if (convertView == null) {
            holder=new ChildViewHolder();
            convertView=LayoutInflater.from(context).inflate(R.layout.child_item, null);
            holder.menuFlagImage=(ImageView)convertView.findViewById(R.id.menu_flag);
            holder.nameText=(TextView)convertView.findViewById(R.id.child_name);
             holder.portraitImage= (ImageView) convertView.findViewById(R.id.child_portrait);
             holder.menuLayout = convertView.findViewById(R.id.child_menu);
             holder.childFlagText = (TextView) convertView.findViewById(R.id.child_flag);
             holder.menuClickView = convertView.findViewById(R.id.menu_click);
            holder.diaryFlagText = (TextView) convertView.findViewById(R.id.diary_flag);
            holder.registerLayout = convertView.findViewById(R.id.ll);
            holder.chatText = (TextView) convertView.findViewById(R.id.chat);
            holder.abilityText = (TextView) convertView.findViewById(R.id.ability);
            holder.calendarText = (TextView) convertView.findViewById(R.id.calendar);
            holder.diaryText = (TextView) convertView.findViewById(R.id.diary);
            holder.healthRecordText = (TextView) convertView.findViewById(R.id.dangan);
            holder.msgCountText = (TextView) convertView.findViewById(R.id.msg_count);
         holder.workFlagText=(TextView)convertView.findViewById(R.id.work_flag);
         holder.registerText=(TextView) convertView.findViewById(R.id.hs_child_list_reg_and_dereg);    //签到签退
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }

        final Child child = activity.children.get(position);
        final String childCode = child.getChildCode();

        holder.nameText.setText(child.getChildName());

        // A child without a state shows the row as inflated, not the flags of the child it showed before.
        holder.workFlagText.setBackgroundResource(0);
        holder.diaryFlagText.setBackgroundResource(0);
        holder.diaryFlagText.setText("");
        holder.registerText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        holder.registerText.setText("签到");
        //根据是否写过日志来改变背景
        if(activity.checkStates != null){
            // Every state whose childCode matches is applied in turn, so if several match, the
            // last one's flags win.
            for(ChildLifeDiaryCheckState state : activity.checkStates){

                if(state.getChildCode().equals(childCode)){
                     // Check state 1 gives a red work flag, any other value blue.
                     if(state.getCheckState() == 1){
                         holder.workFlagText.setBackgroundResource(R.drawable.work_flag_red_bg);

                    }else{
                         holder.workFlagText.setBackgroundResource( R.drawable.work_flag_blue_bg);
                     }

                     //签到签退按钮
                     if(activity.toRegister(state)){
                        holder.registerText.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.hs_child_deregister,0,0);
                        holder.registerText.setText("签退");
                     }else{
                        holder.registerText.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.hs_child_register,0,0);
                        holder.registerText.setText("签到");
                    }

                    //生活日记是否写了
                    switch (state.getLifediaryState()) {
                        case 1:
                            holder.diaryFlagText.setBackgroundResource(R.color.transparent);
                            holder.diaryFlagText.setText("");
                            break;
                        case 2:
                            holder.diaryFlagText.setBackgroundResource(R.drawable.diary_flag);
                            holder.diaryFlagText.setText("");
                            break;
                        case 3:
                            holder.diaryFlagText.setBackgroundResource(R.color.transparent);
                            holder.diaryFlagText.setText("草稿");
                            holder.diaryFlagText.setTextColor(activity.getResources().getColor(R.color.text_high));
                            //草稿
                            break;
                    }
                }
            }
        }

        PhotoLoader.loadAvatar(PhotoLoader.buildUserInfo(child.getChildName(), child.getGroupName(),
                child.getFileName()), holder.portraitImage);
        //展开选中项的菜单
        if (position == activity.selectedPosition) {
            holder.menuLayout.setVisibility(View.VISIBLE);
            holder.menuFlagImage.setImageResource(R.drawable.to_top);
        }
        else {
            holder.menuLayout.setVisibility(View.GONE);
            holder.menuFlagImage.setImageResource(R.drawable.to_bottom);

        }

        //教师角色才显示
         if (activity.app.getUserType().equals(activity.getString(R.string.teacher)))	{
             holder.registerLayout.setVisibility(View.VISIBLE);
         }else {
             holder.registerLayout.setVisibility(View.GONE);
         }
            // Unread count: for each parent, every phoneCounts key that contains that parent's
            // phone number as a substring adds its count. For example, counts of 3 and 4 under
            // keys holding the two parents' numbers give 7. A key containing both numbers is added
            // twice.
            int total = 0;

         for (Parent p : activity.children.get(position).getParents())
         {
             for(String phone : activity.phoneCounts.keySet()){
                if(phone.contains(p.getTelephone())){
                    total+=activity.phoneCounts.get(phone);
                }

             }
         }

         if(total == 0){
             holder.msgCountText.setVisibility(View.GONE);
             holder.childFlagText.setVisibility(View.GONE);
         }else{
             // The badge caps at 99: a total of 120 displays "99"; a total of 0 hides both badge
             // views.
             if(total < 100){
                 holder.msgCountText.setText(String.valueOf(total));
                 holder.childFlagText.setText(String.valueOf(total));
             }else{
                 holder.msgCountText.setText(String.valueOf(99));
                 holder.childFlagText.setText(String.valueOf(99));
             }

             holder.msgCountText.setVisibility(View.VISIBLE);
             holder.childFlagText.setVisibility(View.VISIBLE);
         }

        // Listeners are created on every bind so each captures this row's child, code and
        // position, not those of the row the recycled view showed before.
        holder.registerText.setOnClickListener(new ChildCheckClickListener(this, childCode, child));
        holder.menuClickView.setOnClickListener(new ChildMenuToggleListener(this, position));
        holder.healthRecordText.setOnClickListener(new HealthRecordClickListener(this, child));
        holder.chatText.setOnClickListener(new ParentDialogClickListener(this, position));
        holder.diaryText.setOnClickListener(new ChildDiaryClickListener(this, childCode, child));
        holder.abilityText.setOnClickListener(new AbilityClickListener(this, child));
        holder.calendarText.setOnClickListener(new CalendarClickListener(this, childCode));
        return convertView;
    }
}
