package zalnevia.mobile.school.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

/**
 * <p>
 * This class is used to create a multiple-exclusion scope for a set of
 * radio buttons. Checking one radio button that belongs to a radio group
 * unchecks any previously checked radio button within the same group.
 * </p>
 * <p>
 * Intially, all of the radio buttons are unchecked. While it is not
 * possible to uncheck a particular radio button, the radio group can be
 * cleared to remove the checked state.
 * </p>
 * <p>
 * The selection is identified by the unique id of the radio button.
 * Radio buttons may also sit inside a nested {@link LinearLayout}.
 * </p>
 *
 * @see RadioButton
 */
@SuppressLint("NewApi")
public class RadioGroup extends LinearLayout {

	// holds the checked id; the selection is empty by default
	int checkedId = -1;
	// user callback notified when the checked id changes
	private CheckedChangeListener checkedChangeListener;
	// when true, onCheckedChangeListener discards events
	boolean ignoreCheckedChange = false;
	// tracks children radio buttons checked state
	CompoundButton.OnCheckedChangeListener onCheckedChangeListener;
	/**
	 * Installed on the superclass in initListeners. The public setter only swaps its delegate, so
	 * the group's own tracking stays in place.
	 */
	private RadioGroupHierarchyListener hierarchyListener;

	/**
	 * Must run in every constructor so the hierarchy listener is in place before inflation adds
	 * children.
	 */
	private void initListeners() {
		onCheckedChangeListener = new RadioGroupCheckedChangeListener(this);
		hierarchyListener = new RadioGroupHierarchyListener(this);
		super.setOnHierarchyChangeListener(this.hierarchyListener);
	}

	public RadioGroup(Context context) {
		super(context);
		setOrientation(VERTICAL);
		initListeners();
	}

	/**
	 * {@inheritDoc}
	 */
	public RadioGroup(Context context, AttributeSet attrs) {
		super(context, attrs);

		// Set after super(), so this overrides any android:orientation given in XML.
		setOrientation(VERTICAL);
		initListeners();
	}

	/**
	 * <p>
	 * Sets the selection to the radio button whose identifier is passed in
	 * parameter. Using -1 as the selection identifier clears the selection;
	 * such an operation is equivalent to invoking {@link #clearCheck()}.
	 * </p>
	 *
	 * @param id
	 *            the unique id of the radio button to select in this group
	 *
	 * @see #getCheckedRadioButtonId()
	 * @see #clearCheck()
	 */
	public void check(int id) {
		// don't even bother
		if (id != -1 && (id == checkedId)) {
			return;
		}

		// The early return applies only to real ids, so clearing an already empty group still
		// notifies the listener with -1.
		if (checkedId != -1) {
			setChildChecked(checkedId, false);
		}

		if (id != -1) {
			setChildChecked(id, true);
		}

		setCheckedId(id);
	}

	final void setChildChecked(int id, boolean checked) {
		View checkedView = findViewById(id);
		// findViewById searches the whole subtree, so buttons inside nested layouts are found.
		// Views that are not RadioButtons are ignored.
		if ((checkedView != null) && (checkedView instanceof RadioButton)) {
			((RadioButton) checkedView).setChecked(checked);
		}
	}

	/**
	 * Every change, including a clear, reaches the user listener with the new id, which is -1 when
	 * nothing is selected.
	 */
	final void setCheckedId(int id) {
		checkedId = id;
		if (checkedChangeListener != null) {
			checkedChangeListener.onCheckedChanged(this, checkedId);
		}
	}

	/**
	 * <p>
	 * Returns the identifier of the selected radio button in this group.
	 * Upon empty selection, the returned value is -1.
	 * </p>
	 *
	 * @return the unique id of the selected radio button in this group
	 *
	 * @see #check(int)
	 * @see #clearCheck()
	 */
	public int getCheckedRadioButtonId() {
		return checkedId;
	}

	/**
	 * <p>
	 * Clears the selection. When the selection is cleared, no radio button
	 * in this group is selected and {@link #getCheckedRadioButtonId()}
	 * returns -1.
	 * </p>
	 *
	 * @see #check(int)
	 * @see #getCheckedRadioButtonId()
	 */
	public void clearCheck() {
		check(-1);
	}

	/**
	 * <p>
	 * Register a callback to be invoked when the checked radio button
	 * changes in this group.
	 * </p>
	 *
	 * @param listener
	 *            the callback to call on checked state change
	 */
	public void setOnCheckedChangeListener(
			CheckedChangeListener listener) {
		checkedChangeListener = listener;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected LinearLayout.LayoutParams generateDefaultLayoutParams() {
		// Children added without params get wrap-content in both directions.
		return new LayoutAttrParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();

		// checks the appropriate radio button if an id is already set
		if (checkedId != -1) {
			// Suppresses the children's checked-change handling during this programmatic check. It
			// is reset before setCheckedId so later user clicks are handled normally.
			ignoreCheckedChange = true;
			setChildChecked(checkedId, true);
			ignoreCheckedChange = false;
			setCheckedId(checkedId);
		}
	}

	@Override
	public void addView(View child, int index,
			ViewGroup.LayoutParams params) {
		// A child that is added already checked replaces the current selection. The old button is
		// unchecked with events suppressed, then the new id is recorded.
		if (child instanceof RadioButton) {
			final RadioButton button = (RadioButton) child;
			if (button.isChecked()) {
				ignoreCheckedChange = true;
				if (checkedId != -1) {
					setChildChecked(checkedId, false);
				}
				ignoreCheckedChange = false;
				setCheckedId(button.getId());
			}
		} else if (child instanceof LinearLayout) {
			// Only one level of nested LinearLayout is scanned. If several of its buttons are
			// checked, the last one wins.
			LinearLayout layout = (LinearLayout) child;
			int count = layout.getChildCount();
			for (int i = 0; i < count; i++) {
				View view = layout.getChildAt(i);
				if (view instanceof RadioButton) {
					final RadioButton button = (RadioButton) view;
					if (button.isChecked()) {
						ignoreCheckedChange = true;
						if (checkedId != -1) {
							setChildChecked(checkedId, false);
						}
						ignoreCheckedChange = false;
						setCheckedId(button.getId());
					}
				}
			}
		}

		// Runs after the selection bookkeeping, so checkedId is already updated when the hierarchy
		// listener sees the new child.
		super.addView(child, index, params);
	}

	@Override
	public void setOnHierarchyChangeListener(
			ViewGroup.OnHierarchyChangeListener listener) {
		// the user listener is delegated to our pass-through listener
		hierarchyListener.delegate = listener;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
		// Params of any other type fail this check, so ViewGroup converts them through
		// generateLayoutParams when a child is added.
		return p instanceof LayoutAttrParams;
	}

	@Override
	public void onInitializeAccessibilityEvent(AccessibilityEvent event) {
		super.onInitializeAccessibilityEvent(event);
		// Reports this class's name to accessibility services instead of LinearLayout's.
		event.setClassName(RadioGroup.class.getName());
	}

	@Override
	public void onInitializeAccessibilityNodeInfo(
			AccessibilityNodeInfo info) {
		super.onInitializeAccessibilityNodeInfo(info);
		info.setClassName(RadioGroup.class.getName());
	}

	/**
	 * Returns a new set of layout parameters built from the given
	 * attributes.
	 *
	 * @param attrs
	 *            the attributes to build the layout parameters from
	 */
	@Override
	public LayoutAttrParams generateLayoutParams(AttributeSet attrs) {
		return new LayoutAttrParams(getContext(), attrs);
	}

}
