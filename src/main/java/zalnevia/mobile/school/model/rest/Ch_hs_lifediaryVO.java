/*
 * Carries one life-record entry for sending or receiving as JSON: a child code or several child
 * codes, a note, a Date record time, the file fields and a list of detailed item results. Because
 * of the NON_EMPTY inclusion rule, Jackson leaves out every null value and every empty string or
 * list when writing. The two lists start empty, so they are omitted from the output until
 * something is added to them.
 */
package zalnevia.mobile.school.model.rest;

import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import zalnevia.mobile.school.model.BaseBean;

/**
 * 生活记录 VO 类
 */
@JsonSerialize(include=JsonSerialize.Inclusion.NON_EMPTY)
public class Ch_hs_lifediaryVO extends BaseBean {

	private String childCode;
	
	private String note;
	
	/**
	 * Stored as a Date rather than text, so Jackson writes it by its default date handling, a
	 * millisecond number, unless the mapper is configured otherwise.
	 */
	private Date recordTime;
	
	/** 创建人 */
	private String createBy;

	private String groupName;
	
	private String fileName;
	
	/** 多个幼儿编码 */
	private String childCodes;
	
	/** 记录详细信息 */
	private List<Ch_hs_lifediary_itemVO> lifeDiaryList = new ArrayList<Ch_hs_lifediary_itemVO>();
	
	/**
	 * Starts empty, and under NON_EMPTY it is only written when it holds at least one string. It
	 * is not shown by toString.
	 */
	private List<String> childCheckItemLst = new ArrayList<String>();

	public List<String> getChildCheckItemLst() {
		return childCheckItemLst;
	}

	public String getChildCode() {
		return childCode;
	}

	public String getChildCodes() {
		return childCodes;
	}

	public String getCreateBy() {
		return createBy;
	}

	public String getFileName() {
		return fileName;
	}

	public String getGroupName() {
		return groupName;
	}

	public List<Ch_hs_lifediary_itemVO> getLifeDiaryList() {
		return lifeDiaryList;
	}

	public String getNote() {
		return note;
	}

	public Date getRecordTime() {
		return recordTime;
	}

	public void setChildCheckItemLst(List<String> childCheckItemLst) {
		this.childCheckItemLst = childCheckItemLst;
	}
	public void setChildCode(String childCode) {
		this.childCode = childCode;
	}

	public void setChildCodes(String childCodes) {
		this.childCodes = childCodes;
	}

	public void setCreateBy(String createBy) {
		this.createBy = createBy;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	/**
	 * Passing null or an empty list has the same effect on the output: the field is omitted from
	 * the JSON.
	 */
	public void setLifeDiaryList(List<Ch_hs_lifediary_itemVO> lifeDiaryList) {
		this.lifeDiaryList = lifeDiaryList;
	}

	public void setNote(String note) {
		this.note = note;
	}

	public void setRecordTime(Date recordTime) {
		this.recordTime = recordTime;
	}

	/**
	 * Includes lifeDiaryList through each item's own toString, so each item prints its fields.
	 * childCheckItemLst is the one field left out.
	 */
	@Override
	public String toString() {
		return "Ch_hs_lifediaryVO{" +
				"childCode='" + childCode + '\'' +
				", note='" + note + '\'' +
				", recordTime=" + recordTime +
				", createBy='" + createBy + '\'' +
				", groupName='" + groupName + '\'' +
				", fileName='" + fileName + '\'' +
				", childCodes='" + childCodes + '\'' +
				", lifeDiaryList=" + lifeDiaryList +
				'}';
	}
}
