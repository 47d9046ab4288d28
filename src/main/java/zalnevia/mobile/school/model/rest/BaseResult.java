/*
 * Serializable base for REST results, holding the success flag and the error details. The
 * constructors set success and, optionally, the message; errorCode is set only through its setter.
 */
package zalnevia.mobile.school.model.rest;

import java.io.Serializable;

/**
 * REST 返回结果的公共部分：success, errorMessage, errorCode
 */
public class BaseResult implements Serializable {

	private static final long serialVersionUID = 1L;

	private boolean success;

	private String errorMessage;

	private String errorCode;

	public BaseResult() {
	}

	public BaseResult(boolean success) {
		this.success = success;
	}

	/**
	 * The message goes into errorMessage even when success is true.
	 */
	public BaseResult(boolean success, String message) {
		this.success = success;
		this.errorMessage = message;
	}

	public boolean isSuccess() {
		return success;
	}

	public void setSuccess(boolean success) {
		this.success = success;
	}

	public String getErrorMessage() {
		return errorMessage;
	}

	public void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}

	public String getErrorCode() {
		return errorCode;
	}

	public void setErrorCode(String errorCode) {
		this.errorCode = errorCode;
	}
}
