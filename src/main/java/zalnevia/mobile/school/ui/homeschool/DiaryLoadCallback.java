/*
 * Fills TeacherLifeDiaryEditActivity from a loaded draft. onSuccess copies the draft's note and
 * recording into the activity, then replays each saved item by clicking buttons inside the view
 * group whose tag code matches the item code, and finally binds the child check list. onError logs
 * the exception carried by the result and shows draftDialog. onFinish dismisses loadProgressDialog
 * when one exists.
 */
package zalnevia.mobile.school.ui.homeschool;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import zalnevia.mobile.school.R;
import zalnevia.mobile.school.model.LifeDiaryEdit;
import zalnevia.mobile.school.model.MCommonCall;
import zalnevia.mobile.school.model.SystemException;
import zalnevia.mobile.school.model.rest.Ch_hs_lifediary_itemVO;
import zalnevia.mobile.school.util.AppUtils;
import zalnevia.mobile.school.util.ErrorReporter;
import zalnevia.mobile.school.util.ImageUtils;
import zalnevia.mobile.school.util.StringUtils;

class DiaryLoadCallback
    implements MCommonCall
{

    final TeacherLifeDiaryEditActivity activity;

    DiaryLoadCallback(TeacherLifeDiaryEditActivity teacherlifediaryeditactivity)
    {
        activity = teacherlifediaryeditactivity;
    }

    /**
     * The argument is ignored, and a null loadProgressDialog is simply skipped.
     */
    public void hideProgress(LifeDiaryEdit lifediaryedit)
    {
        if(activity.loadProgressDialog != null)
            activity.loadProgressDialog.dismiss();
    }

    @Override
    public void onError(Object diary)
    {
        showLoadError((LifeDiaryEdit)diary);
    }

    @Override
    public void onFinish(Object diary)
    {
        hideProgress((LifeDiaryEdit)diary);
    }

    @Override
    public void onSuccess(Object diary)
    {
        populateDiary((LifeDiaryEdit)diary);
    }

    public void populateDiary(LifeDiaryEdit lifediaryedit)
    {
        // Only the first entry of getItems() is used. An empty list throws
        // IndexOutOfBoundsException here.
        LifeDiaryEdit draft = lifediaryedit.getItems().get(0);
        ErrorReporter.logInfo(TeacherLifeDiaryEditActivity.logTag, "\u52A0\u8F7D\u7684\u5E7C\u513F:%s \u751F\u6D3B\u65E5\u8BB0\u8349\u7A3F\u5185\u5BB9:%s", new Object[] {
            activity.userInfo.getChildname(), draft
        });
        if(StringUtils.isNotEmpty(draft.getNote()))
            activity.remarksContent.setText(draft.getNote());
        // A recording is restored only when both the group name and the file name are non-empty.
        // The single & evaluates both checks every time. The built URL and the draft both go into
        // recordHolder.
        if(StringUtils.isNotEmpty(draft.getGroupName()) & StringUtils.isNotEmpty(draft.getFileName()))
        {
            String url = ImageUtils.buildImageUrl(draft.getGroupName(), draft.getFileName());
            activity.recordHolder.setFileName(url);
            activity.recordHolder.setDraft(draft);
            activity.recordButton.setImageResource(R.drawable.tlde_recording_play);
            activity.recordDeleteView.setVisibility(View.VISIBLE);
        }
        // The eight groups are scanned in this order. A SystemException part-way through leaves
        // the earlier groups already restored.
        List groups = new ArrayList();
        groups.add(activity.dineGroup);
        groups.add(activity.waterGroup);
        groups.add(activity.snoozeInfoGroup);
        groups.add(activity.snoozeTimeGroup);
        groups.add(activity.moodGroup);
        groups.add(activity.stoolGroup);
        groups.add(activity.movementLayout);
        groups.add(activity.healthLayout);
        // Every saved item is compared against each group, so one group can receive several
        // visits, one per item whose code matches. getTagValue is only reached when the draft
        // holds at least one item.
        for(ViewGroup viewgroup : (List<ViewGroup>)groups)
        {
            for(Ch_hs_lifediary_itemVO item : draft.getLifeDiaryList())
            {
                try
                {
                    // Example: a group tagged with code "D1" and a saved item with code "D1" get a
                    // DiaryItemClickCallback, which then clicks the button in that group tagged
                    // with the item's result.
                    if(AppUtils.getTagValue(viewgroup).getCode().equals(item.getLifediaryItemCode()))
                        activity.diaryService.visitButtons(viewgroup, new DiaryItemClickCallback(this, item));
                }
                catch(SystemException systemexception)
                {
                    Log.e(TeacherLifeDiaryEditActivity.logTag, "\u52A0\u8F7D\u8349\u7A3F\u5931\u8D25\uFF01", systemexception);
                    activity.draftDialog.setMessage("\u52A0\u8F7D\u8349\u7A3F\u5931\u8D25\uFF01");
                    activity.draftDialog.show();
                    // Returning here also skips bindChildList, so the child list stays unbound
                    // after a tag failure.
                    return;
                }
            }
        }
        activity.bindChildList(draft.getChildCheckItemLst());
    }

    public void showLoadError(LifeDiaryEdit lifediaryedit)
    {
        // The exception is taken from the LifeDiaryEdit passed in, so the error path relies on
        // that object to carry it.
        Log.e(TeacherLifeDiaryEditActivity.logTag, "\u52A0\u8F7D\u8349\u7A3F\u5931\u8D25\uFF01", lifediaryedit.getException());
        activity.draftDialog.setMessage("\u52A0\u8F7D\u8349\u7A3F\u5931\u8D25\uFF01");
        activity.draftDialog.show();
    }


}
