/*
 * An EditText that passes its current text to a SubmitListener when Enter is released or when a
 * tap lands near the right-hand compound drawable. The constructor installs the right drawable
 * from a resource id. The setCompoundDrawables override stores any non-null right drawable in
 * clearIcon, and onTouchEvent uses its width to size the tap zone.
 */
package zalnevia.mobile.school.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.EditText;

@SuppressLint("ViewConstructor")
public class ClearableEditText extends EditText
{
	private Drawable clearIcon;
	private SubmitListener submitListener;

	public ClearableEditText(Context context, int clearIconRes, SubmitListener submitListener)
	{
		super(context);
		this.submitListener = submitListener;
		setCompoundDrawablesWithIntrinsicBounds(0, 0, clearIconRes, 0);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event)
	{
		// Fires on every Enter key-up, so the listener given to the constructor must be non-null.
		if (keyCode == KeyEvent.KEYCODE_ENTER)
			submitListener.onSubmit(getText().toString());
		return super.onKeyUp(keyCode, event);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		// A tap on the right drawable area submits the text and cancels the touch.
		if (event.getAction() == MotionEvent.ACTION_UP && clearIcon != null)
		{
			int iconWidth = clearIcon.getIntrinsicWidth(), measureWidth = getMeasuredWidth();
			// The hit zone is twice the icon width from the right edge. For example, with a 48 px
			// icon and a 600 px view, any x above 504 counts.
			if (event.getX() > (measureWidth - iconWidth * 2))
			{
				submitListener.onSubmit(getText().toString());
				// The gesture reaches super as a cancel, so the view treats the tap as aborted
				// rather than a normal release.
				event.setAction(MotionEvent.ACTION_CANCEL);
			}
		}
		return super.onTouchEvent(event);
	}

	@Override
	public void setCompoundDrawables(Drawable left, Drawable top, Drawable right, Drawable bottom)
	{
		if (right != null)
			clearIcon = right;
		super.setCompoundDrawables(left, top, right, bottom);
	}
}
