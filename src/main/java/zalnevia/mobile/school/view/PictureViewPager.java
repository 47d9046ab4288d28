/*
 * ViewPager that can be locked against swiping. While locked, both interception and touch handling
 * return false without calling the base class, so dragging changes no page. Unlocked, interception
 * also swallows IllegalArgumentException from the base and returns false.
 */
package zalnevia.mobile.school.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class PictureViewPager extends ViewPager {
	private boolean locked;

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		boolean flag = false;
		if (!locked) {
			try {
				flag = super.onInterceptTouchEvent(ev);
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			}
		}
		return flag;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		boolean flag = false;
		if (!locked)
			flag = super.onTouchEvent(ev);
		return flag;
	}

	/**
	 * Starts unlocked, and each change takes effect from the next touch event.
	 */
	public void setLocked(boolean locked) {
		this.locked = locked;
	}

	public PictureViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

}
