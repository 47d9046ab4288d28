/*
 * Statistics holds an organisation name, a date and three counts: total, exist and absent. The
 * counts are Strings, so any arithmetic on them must parse them first.
 */
package zalnevia.mobile.school.model;

public class Statistics {
	private String absent;
	private String date;
	private String exist;
	private String orgName;
	private String total;

	public String getAbsent() {
		return absent;
	}

	public String getDate() {
		return date;
	}
	
	public String getExist() {
		return exist;
	}

	public String getOrgName() {
		return orgName;
	}

	public String getTotal() {
		return total;
	}

	public void setAbsent(String absent) {
		this.absent = absent;
	}

	public void setDate(String date) {
		this.date = date;
	}
	public void setExist(String exist) {
		this.exist = exist;
	}
	public void setOrgName(String orgName) {
		this.orgName = orgName;
	}

	public void setTotal(String total) {
		this.total = total;
	}

}
