/*
 * Holds one estimate read from JSON: its code, name, dates, text content, file fields, a BMI
 * description and a list of ability entries. It also holds two values that JSON never touches: a
 * list of further estimates of the same type and a decoded Bitmap. The no-argument constructor
 * starts items as an empty list, so code can add to it without a null check. abilityList stays
 * null until JSON or setAbilityList supplies it.
 */
package zalnevia.mobile.school.model.rest;

import android.graphics.Bitmap;

import com.fasterxml.jackson.annotation.JsonIgnore;

import java.util.ArrayList;
import java.util.List;

import zalnevia.mobile.school.model.BaseBean;

public class ChHaBcEstimate extends BaseBean {
	private static final long serialVersionUID = 3377091472782010860L;
	
	private Long haNumbers;
	private String estimateCode;
	private String estimateName;
	private String startDate;
	private String endDate;
	private String content;
	private String groupName;
	private String fileName;
	private String bmiDesc;
	
	private List<ChHaBcEstimateAbility> abilityList;
	/**
	 * Excluded from JSON, so it only holds estimates that code adds after loading.
	 */
	@JsonIgnore
	private List<ChHaBcEstimate> items;

	/**
	 * Kept in memory only; JSON never reads or writes it, and toString leaves it out.
	 */
	@JsonIgnore
	private Bitmap bmiDiagram; //bmi图片

	/**
	 * Jackson builds instances through this constructor, so items is non-null right after binding.
	 * The only way it becomes null is setItems(null).
	 */
	public ChHaBcEstimate() {
		items = new ArrayList<ChHaBcEstimate>();
	}

	public List<ChHaBcEstimateAbility> getAbilityList() {
		return abilityList;
	}

	public String getBmiDesc() {
		return bmiDesc;
	}

	public Bitmap getBmiDiagram() {
		return bmiDiagram;
	}

	public String getContent() {
		return content;
	}

	public String getEndDate() {
		return endDate;
	}

	public String getEstimateCode() {
		return estimateCode;
	}

	public String getEstimateName() {
		return estimateName;
	}

	public String getFileName() {
		return fileName;
	}

	public String getGroupName() {
		return groupName;
	}

	public Long getHaNumbers() {
		return haNumbers;
	}

	public List<ChHaBcEstimate> getItems() {
		return items;
	}

	public String getStartDate() {
		return startDate;
	}

	public void setAbilityList(List<ChHaBcEstimateAbility> abilityList) {
		this.abilityList = abilityList;
	}

	public void setBmiDesc(String bmiDesc) {
		this.bmiDesc = bmiDesc;
	}

	public void setBmiDiagram(Bitmap bmiDiagram) {
		this.bmiDiagram = bmiDiagram;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}

	public void setEstimateCode(String estimateCode) {
		this.estimateCode = estimateCode;
	}

	public void setEstimateName(String estimateName) {
		this.estimateName = estimateName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	public void setHaNumbers(Long haNumbers) {
		this.haNumbers = haNumbers;
	}

	public void setItems(List<ChHaBcEstimate> items) {
		this.items = items;
	}

	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}
	
	/**
	 * Prints abilityList through each element's own toString. ChHaBcEstimateAbility defines none,
	 * so each entry shows as a class name and hash. items and bmiDiagram are not printed.
	 */
	@Override
	public String toString() {
		return "ChHaBcEstimate [haNumbers=" + haNumbers + ", estimateCode=" + estimateCode + ", estimateName="
				+ estimateName + ", startDate=" + startDate + ", endDate=" + endDate + ", content=" + content
				+ ", groupName=" + groupName + ", fileName=" + fileName + ", bmiDesc=" + bmiDesc + ", abilityList="
				+ abilityList + "]";
	}
}
