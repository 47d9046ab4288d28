/*
 * Bean of category counts: five int counts each have a matching detail string, two more counts
 * stand alone, and orgName and total complete it. Values arrive only through setters, and no
 * method relates one field to another.
 */
package zalnevia.mobile.school.model;

public class CheckCount {

	/**
	 * Counts pair with detail strings by prefix: dh/dhDetail, ds/dsDetail, fy/fyDetail,
	 * gc/gcDetail and qq/qqDetail; jk and sd have no detail field.
	 */
	private int dh;
	private String dhDetail;
	private int ds;
	private String dsDetail;
	private int fy;
	private String fyDetail;
	private int gc;
	private String gcDetail;
	private int jk;
	private String orgName;
	private int qq;
	private String qqDetail;
	private int sd;
	/**
	 * Stored as given; nothing here sums the other counts into total or checks it against them, so
	 * changing a count leaves total as it was.
	 */
	private int total;

	public int getDh() {
		return dh;
	}

	public String getDhDetail() {
		return dhDetail;
	}

	public int getDs() {
		return ds;
	}

	public String getDsDetail() {
		return dsDetail;
	}

	public int getFy() {
		return fy;
	}

	public String getFyDetail() {
		return fyDetail;
	}

	public int getGc() {
		return gc;
	}

	public String getGcDetail() {
		return gcDetail;
	}

	public int getJk() {
		return jk;
	}

	public String getOrgName() {
		return orgName;
	}

	public int getQq() {
		return qq;
	}

	public String getQqDetail() {
		return qqDetail;
	}

	public int getSd() {
		return sd;
	}

	public int getTotal() {
		return total;
	}

	public void setDh(int dh) {
		this.dh = dh;
	}

	public void setDhDetail(String dhDetail) {
		this.dhDetail = dhDetail;
	}

	public void setDs(int ds) {
		this.ds = ds;
	}

	public void setDsDetail(String dsDetail) {
		this.dsDetail = dsDetail;
	}

	public void setFy(int fy) {
		this.fy = fy;
	}

	public void setFyDetail(String fyDetail) {
		this.fyDetail = fyDetail;
	}

	public void setGc(int gc) {
		this.gc = gc;
	}

	public void setGcDetail(String gcDetail) {
		this.gcDetail = gcDetail;
	}

	public void setJk(int jk) {
		this.jk = jk;
	}

	public void setOrgName(String orgName) {
		this.orgName = orgName;
	}

	public void setQq(int qq) {
		this.qq = qq;
	}

	public void setQqDetail(String qqDetail) {
		this.qqDetail = qqDetail;
	}

	public void setSd(int sd) {
		this.sd = sd;
	}

	public void setTotal(int total) {
		this.total = total;
	}
}
