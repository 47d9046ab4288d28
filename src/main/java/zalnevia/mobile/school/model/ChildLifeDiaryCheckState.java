/*
 * Per-child pairing of code and name with two int states, lifediaryState and checkState, plus
 * BaseBean's exception slot; toString prints all four fields.
 */
package zalnevia.mobile.school.model;

public class ChildLifeDiaryCheckState extends BaseBean {

	private String childCode;
	private String childName;
	/**
	 * An int here, while ChildCheck keeps lifediaryState as a boolean, so moving a value between
	 * the two needs an explicit mapping.
	 */
	private int lifediaryState;
	private int checkState;

	public int getCheckState() {
		return checkState;
	}

	public String getChildCode() {
		return childCode;
	}

	public String getChildName() {
		return childName;
	}

	public int getLifediaryState() {
		return lifediaryState;
	}

	public void setCheckState(int checkState) {
		this.checkState = checkState;
	}

	public void setChildCode(String childCode) {
		this.childCode = childCode;
	}

	public void setChildName(String childName) {
		this.childName = childName;
	}

	public void setLifediaryState(int lifediaryState) {
		this.lifediaryState = lifediaryState;
	}

	@Override
	public String toString() {
		return "ChildLifeDiaryCheckState{" + "childCode='" + childCode + '\''
				+ ", childName='" + childName + '\'' + ", lifediaryState="
				+ lifediaryState + ", checkState=" + checkState + '}';
	}
}
