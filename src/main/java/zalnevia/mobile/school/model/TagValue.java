/*
 * Immutable holder for the three parts of a group view's tag. The tag string is split into these
 * parts before the constructor is called.
 */
package zalnevia.mobile.school.model;

/**
 * A group view's android:tag, "code,name[,def]": item code, display name, default result.
 */
public class TagValue {

	private final String code;
	private final String name;
	/**
	 * The optional part; it is stored exactly as passed, null included.
	 */
	private final String def;

	public TagValue(String code, String name, String def) {
		this.code = code;
		this.name = name;
		this.def = def;
	}

	public String getCode() {
		return code;
	}

	public String getName() {
		return name;
	}

	public String getDef() {
		return def;
	}
}
