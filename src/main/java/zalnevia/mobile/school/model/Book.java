/*
 * Serializable bean, through BaseBean, holding a display text, a string code, an int img and an
 * isOne flag, filled by the four-argument constructor or by setters.
 */
package zalnevia.mobile.school.model;

public class Book extends BaseBean {
	private static final long serialVersionUID = 7815319881464100608L;
	private String text;
	private int img;
	private String code;
	private boolean isOne;

	public Book() {
	}

	/**
	 * Arguments come as text, code, img, isOne, not in field order, so code is the second
	 * argument.
	 */
	public Book(String text, String code, int img, boolean isOne) {
		this.text = text;
		this.img = img;
		this.code = code;
		this.isOne = isOne;
	}

	public String getCode() {
		return code;
	}

	public int getImg() {
		return img;
	}

	public String getText() {
		return text;
	}

	public boolean isOne() {
		return isOne;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setImg(int img) {
		this.img = img;
	}

	public void setOne(boolean isOne) {
		this.isOne = isOne;
	}

	public void setText(String text) {
		this.text = text;
	}

}
