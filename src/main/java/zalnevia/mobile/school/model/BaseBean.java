/*
 * Serializable base that lets a model bean carry a SystemException beside its data; @JsonIgnore on
 * that field keeps it out of JSON in both directions.
 */
package zalnevia.mobile.school.model;

import com.fasterxml.jackson.annotation.JsonIgnore;

import java.io.Serializable;

public class BaseBean implements Serializable {

	private static final long serialVersionUID = -3913761763020563744L;
	@JsonIgnore
	private SystemException exception;

	public SystemException getException() {
		return exception;
	}

	public void setException(SystemException exception) {
		this.exception = exception;
	}

}
