/*
 * Wires each RadioButton added to the group, whether directly or one level inside a LinearLayout,
 * to the group's onCheckedChangeListener. Buttons without an id get their hash code as their id.
 * Direct RadioButton children are unwired when removed. Every add and remove event is then passed
 * on to the optional delegate.
 */
package zalnevia.mobile.school.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;

class RadioGroupHierarchyListener implements ViewGroup.OnHierarchyChangeListener
{
	final RadioGroup group;
	/**
	 * Optional listener that receives each event after this class has handled it. When it is null,
	 * nothing is forwarded.
	 */
	ViewGroup.OnHierarchyChangeListener delegate;

	RadioGroupHierarchyListener(RadioGroup group)
	{
		this.group = group;
	}

	@Override
	public void onChildViewAdded(View parent, View child)
	{
		if (parent == group && child instanceof RadioButton)
		{
			int id = child.getId();
			// A button without an id (View.NO_ID) gets its hash code as its id.
			if (id == View.NO_ID)
				child.setId(child.hashCode());
			((RadioButton) child).setOnCheckedChangeListener(group.onCheckedChangeListener);
		}
		else if (child instanceof LinearLayout)
		{
			// Radio buttons nested one level inside a LinearLayout are wired up as well.
			int count = ((LinearLayout) child).getChildCount();
			for (int i = 0; i < count; i++)
			{
				View childAt = ((LinearLayout) child).getChildAt(i);
				if (childAt instanceof RadioButton)
				{
					RadioButton button = (RadioButton) childAt;
					int id = button.getId();
					if (id == View.NO_ID)
						button.setId(button.hashCode());
					button.setOnCheckedChangeListener(group.onCheckedChangeListener);
				}
			}
		}
		if (delegate != null)
			delegate.onChildViewAdded(parent, child);
	}

	@Override
	public void onChildViewRemoved(View parent, View child)
	{
		// Only direct RadioButton children are unwired here. Buttons inside a removed LinearLayout
		// keep the listener.
		if (parent == group && child instanceof RadioButton)
			((RadioButton) child).setOnCheckedChangeListener(null);
		if (delegate != null)
			delegate.onChildViewRemoved(parent, child);
	}
}
