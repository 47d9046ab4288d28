/*
 * Carries one password change: the old and new password, plus the phone number and user code
 * naming the account, all plain strings stored without checks or trimming.
 */
package zalnevia.mobile.school.model;

/**
 * 修改密码model
 */
public class ChangePwd {
	/**
	 * 新密码
	 */
	private String newPwd;
	/**
	 * 老密码
	 */
	private String oldPwd;
	/**
	 * 手机号码
	 */
	private String phoneNumber;
	/**
	 * 用户码
	 */
	private String userCode;

	public String getNewPwd() {
		return newPwd;
	}

	public String getOldPwd() {
		return oldPwd;
	}

	public String getPhoneNumber() {
		return phoneNumber;
	}

	public String getUserCode() {
		return userCode;
	}

	public void setNewPwd(String newPwd) {
		this.newPwd = newPwd;
	}

	public void setOldPwd(String oldPwd) {
		this.oldPwd = oldPwd;
	}

	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}

	public void setUserCode(String userCode) {
		this.userCode = userCode;
	}

}
