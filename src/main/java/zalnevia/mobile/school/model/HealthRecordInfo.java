/*
 * Body measurement record: Long haNumbers, Double bmi, height and bodyWeight, and a recordTime
 * string. Two client-side lists that Jackson ignores, historys of HealthRecordInfoHistory and
 * items of further HealthRecordInfo, start empty.
 */
package zalnevia.mobile.school.model;

import com.fasterxml.jackson.annotation.JsonIgnore;

import java.util.ArrayList;
import java.util.List;

public class HealthRecordInfo extends BaseBean {
	private static final long serialVersionUID = -718409217760027718L;
	private Long haNumbers;
	/**
	 * Boxed Doubles, so a missing value stays null and unboxing it to double throws; bmi is stored
	 * as given and never computed here from height and bodyWeight.
	 */
	private Double bmi;
	private Double height;
	private Double bodyWeight;
	private String recordTime;
	@JsonIgnore
	private List<HealthRecordInfoHistory> historys = new ArrayList<HealthRecordInfoHistory>();
	@JsonIgnore
	private List<HealthRecordInfo> items = new ArrayList<HealthRecordInfo>();

	public Double getBmi() {
		return bmi;
	}

	public Double getBodyWeight() {
		return bodyWeight;
	}

	public Long getHaNumbers() {
		return haNumbers;
	}

	public Double getHeight() {
		return height;
	}

	public List<HealthRecordInfoHistory> getHistorys() {
		return historys;
	}

	public List<HealthRecordInfo> getItems() {
		return items;
	}

	public String getRecordTime() {
		return recordTime;
	}

	public void setBmi(Double bmi) {
		this.bmi = bmi;
	}

	public void setBodyWeight(Double bodyWeight) {
		this.bodyWeight = bodyWeight;
	}

	public void setHaNumbers(Long haNumbers) {
		this.haNumbers = haNumbers;
	}

	public void setHeight(Double height) {
		this.height = height;
	}

	public void setHistorys(List<HealthRecordInfoHistory> historys) {
		this.historys = historys;
	}

	public void setItems(List<HealthRecordInfo> items) {
		this.items = items;
	}

	public void setRecordTime(String recordTime) {
		this.recordTime = recordTime;
	}

	/**
	 * Prints only the five scalar fields and leaves both lists out, so nested records are never
	 * walked.
	 */
	@Override
	public String toString() {
		return "HealthRecordInfo [haNumbers=" + haNumbers + ", bmi=" + bmi
				+ ", height=" + height + ", bodyWeight=" + bodyWeight
				+ ", recordTime=" + recordTime + "]";
	}

}
