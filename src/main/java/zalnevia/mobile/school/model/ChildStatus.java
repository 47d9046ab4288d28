/*
 * Wraps one int childStatus, read and written through a single getter and setter.
 */
package zalnevia.mobile.school.model;

public class ChildStatus {
	private int childStatus;

	public int getChildStatus() {
		return childStatus;
	}

	public void setChildStatus(int childStatus) {
		this.childStatus = childStatus;
	}
}
