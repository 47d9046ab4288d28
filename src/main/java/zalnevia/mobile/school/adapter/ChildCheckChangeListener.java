/*
 * Stores a check box change on its ChildCheck and has the adapter recount, so the all-selected
 * callback follows every tick and untick.
 */
package zalnevia.mobile.school.adapter;

import android.widget.CompoundButton;

import zalnevia.mobile.school.model.ChildCheck;

class ChildCheckChangeListener implements CompoundButton.OnCheckedChangeListener {

    final ChildCheck childCheck;
    final ChildCheckAdapter adapter;

    ChildCheckChangeListener(ChildCheckAdapter adapter, ChildCheck childCheck) {
        this.adapter = adapter;
        this.childCheck = childCheck;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        childCheck.setSelect(isChecked);
        adapter.checkAllSelected();
    }
}
