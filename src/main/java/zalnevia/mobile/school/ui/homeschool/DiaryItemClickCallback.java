/*
 * Replays one saved diary choice. For each view it receives, a click is simulated when the view's
 * tag equals the saved item's result.
 */
package zalnevia.mobile.school.ui.homeschool;

import android.view.View;

import zalnevia.mobile.school.model.CommonCall;
import zalnevia.mobile.school.model.rest.Ch_hs_lifediary_itemVO;

class DiaryItemClickCallback
    implements CommonCall
{

    final DiaryLoadCallback parent;
    final Ch_hs_lifediary_itemVO item;

    DiaryItemClickCallback(DiaryLoadCallback loadCallback, Ch_hs_lifediary_itemVO savedItem)
    {
        parent = loadCallback;
        item = savedItem;
    }

    public void clickIfMatch(View view)
    {
        // performClick runs the view's click listener and, on a CompoundButton, toggles its
        // checked state. A view with a null tag throws NullPointerException here.
        if(((String)view.getTag()).equals(item.getItemResult()))
            view.performClick();
    }

    public void ignoreView(View view)
    {
    }

    @Override
    public void onError(Object view)
    {
        ignoreView((View)view);
    }

    @Override
    public void onSuccess(Object view)
    {
        clickIfMatch((View)view);
    }
}
