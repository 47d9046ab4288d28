/*
 * Checked exception that carries a message for the user. It also carries a server error code, but
 * only when built with the two-string constructor.
 */
package zalnevia.mobile.school.model;

/**
 * 系统异常：消息用于显示给用户，errorCode 为服务端返回的错误码（可为空）
 */
public class SystemException extends Exception {

	private static final long serialVersionUID = 1L;

	/**
	 * Stays null when either of the other two constructors is used.
	 */
	private String errorCode;

	public SystemException(String message) {
		super(message);
	}

	public SystemException(String message, Throwable cause) {
		super(message, cause);
	}

	public SystemException(String message, String errorCode) {
		super(message);
		this.errorCode = errorCode;
	}

	public String getErrorCode() {
		return errorCode;
	}
}
