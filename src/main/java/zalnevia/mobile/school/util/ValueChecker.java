/*
 * Guard helpers that return a value unchanged when it passes and throw SystemException otherwise.
 * checkResult turns an unsuccessful REST result into an exception carrying the result's error
 * message.
 */
package zalnevia.mobile.school.util;

import java.util.List;

import zalnevia.mobile.school.model.SystemException;
import zalnevia.mobile.school.model.rest.RestBaseResult;

public class ValueChecker {

	public static Boolean isEmptyList(List<?> list) {
		// null counts as empty; the answer is a boxed Boolean.
		return list == null || list.isEmpty();
	}
	
	public static <T> T requireNonNull(T value, String error) throws SystemException {
		// The exception is built even when value is non-null, and thrown only when it is null.
		return requireNonNull(value, new SystemException(error));
	}
	
	public static <T> T requireNonNull(T value, SystemException exp) throws SystemException {
		if (value == null) {
			throw exp;
		}
		return value;
	}
	
	public static String requireNonEmpty(String value, String error)  throws SystemException {
		// The return of the delegate is ignored; the original value is returned after the check
		// passes.
		requireNonEmpty(value, new SystemException(error));
		return value;
	}
	
	public static String requireNonEmpty(String value, SystemException exp)  throws SystemException {
		if (StringUtils.isEmpty(value)) {
			throw exp;
		}
		return value;
	}
	
	/**
	 * 检测返回结果是否为成功，否则主动抛出异常
	 * @param result
	 * @throws SystemException 
	 */
	public static void checkResult(RestBaseResult<?> result) throws SystemException {
		// A null result, or a failure with an empty message, both throw the generic internal-error
		// message; otherwise the server's own message is used.
		if (result == null)
			throw new SystemException("内部错误！");
		if (!result.isSuccess()) {
			if (StringUtils.isEmpty(result.getErrorMessage()))
				throw new SystemException("内部错误！");
			else
				throw new SystemException(result.getErrorMessage());
		}
	}
}
