/*
 * Wraps whatever layout a subclass sets in a SlidingMenu: a FrameLayout that holds the inflated
 * menu_frame underneath and an opaque content layer above it. Opening the menu animates the
 * content layer's X translation to four fifths of the width, and closing animates it back to 0.
 * isMenuShowing reads that translation, so the open state lives only in the view's position. The
 * home icon and, in touch mode 1, horizontal flings drive the same calls, and a tap on the exposed
 * content closes the menu.
 */
package zalnevia.mobile.school.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.MenuItem;

import zalnevia.mobile.school.R;

/**
 * Base of MainActivity: the content layout lies above a menu container (menu_frame, which
 * MainActivity fills with MenuFragment_); getSlidingMenu() slides the content aside to show the
 * menu. The home icon toggles it; in touch mode 1 a horizontal swipe does too.
 */
public class MenuBaseActivity extends SherlockFragmentActivity {
	/**
	 * Null until setContentView(int) runs, so getSlidingMenu and the home-icon toggle must not be
	 * used before then.
	 */
	private SlidingMenu slidingMenu;

	public SlidingMenu getSlidingMenu() {
		return slidingMenu;
	}

	@Override
	public void setContentView(int layoutResID) {
		// Only the int overload is wrapped. Inflating with a null parent means layout params
		// declared on the layout's root are not applied.
		slidingMenu = new SlidingMenu(this, getLayoutInflater().inflate(layoutResID, null));
		super.setContentView(slidingMenu);
		// Shows the home icon as up, which makes the action bar deliver the android.R.id.home item
		// handled below.
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			slidingMenu.toggle();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	public static class SlidingMenu extends FrameLayout {
		private final FrameLayout above;
		private final GestureDetector swipeDetector;
		private int touchModeAbove;

		SlidingMenu(Context context, View content) {
			super(context);
			// Added first, so the menu lies below the content layer in both drawing and touch
			// order.
			addView(View.inflate(context, R.layout.menu_frame, null));
			above = new FrameLayout(context);
			// The theme's window background is put on the content layer so it is opaque and hides
			// the menu except where the layer is slid aside; recycle returns the TypedArray.
			TypedArray background = context.obtainStyledAttributes(new int[] { android.R.attr.windowBackground });
			above.setBackgroundDrawable(background.getDrawable(0));
			background.recycle();
			above.addView(content);
			addView(above);
			swipeDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
				@Override
				public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
					// Only a clearly horizontal fling counts: |vx| must be more than twice |vy|.
					// E.g. vx 900 with vy 400 acts, since 900 > 800; vx 700 with vy 400 is
					// ignored.
					if (Math.abs(velocityX) <= Math.abs(velocityY) * 2) {
						return false;
					}
					// A rightward fling opens the menu; a leftward one closes it.
					if (velocityX > 0) {
						showMenu();
					} else {
						showContent();
					}
					return true;
				}
			});
		}

		/** 1 = the whole content reacts to swipes, other values: only the home icon opens the menu. */
		public void setTouchModeAbove(int mode) {
			touchModeAbove = mode;
		}

		public boolean isMenuShowing() {
			// Reads the live translation, so a menu that is still sliding open already counts as
			// showing.
			return above.getTranslationX() > 0;
		}

		public void showMenu() {
			// Four fifths of the container width in integer pixels, e.g. 1080 gives 864, leaving a
			// fifth of the content visible at the right.
			above.animate().translationX(getWidth() * 4 / 5);
		}

		public void showContent() {
			above.animate().translationX(0);
		}

		public void toggle() {
			if (isMenuShowing()) {
				showContent();
			} else {
				showMenu();
			}
		}

		@Override
		public boolean dispatchTouchEvent(MotionEvent event) {
			if (touchModeAbove == 1) {
				// The detector sees every event but does not consume it; dispatch always continues
				// below.
				swipeDetector.onTouchEvent(event);
			}
			// A tap on the visible edge of the content closes the menu.
			if (event.getAction() == MotionEvent.ACTION_DOWN && isMenuShowing()
					&& event.getX() > above.getTranslationX()) {
				// Returning true consumes the down, so that tap never reaches the content's
				// children.
				showContent();
				return true;
			}
			return super.dispatchTouchEvent(event);
		}
	}
}
