/*
 * Image holds a stored image's location as a group name and a file name, with an optional second
 * group and file pair for a small version. Instances are Serializable and are read and written as
 * JSON by Jackson. NutrDayItem and Picture extend it and inherit all four fields.
 */
package zalnevia.mobile.school.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonInclude.Include;

import java.io.Serializable;

/**
 * NON_DEFAULT makes Jackson leave out properties that still hold their default value, so fields
 * left null, such as the small pair after the two-argument constructor, are not written.
 */
@JsonInclude(Include.NON_DEFAULT)
public class Image implements Serializable {

	/**
	 * Changing this value stops Java deserialization of instances written with the old value.
	 */
	private static final long serialVersionUID = -7735396038735116798L;
	private String fileName;
	private String groupName;
	private String fileNameSmall;
	private String groupNameSmall;


	public Image(){}

    /**
     * Both small fields stay null here.
     */
    public Image(String groupName,String fileName){
		this.fileName = fileName;
		this.groupName=groupName;
	}

	public Image(String groupName,String fileName,String groupNameSmall,String fileNameSmall){
		this.fileName = fileName;
		this.groupName=groupName;
		this.fileNameSmall=fileNameSmall;
		this.groupNameSmall=groupNameSmall;
	}
	
	public String getFileName() {
		return fileName;
	}

	public String getFileNameSmall() {
		return fileNameSmall;
	}

	public String getGroupName() {
		return groupName;
	}

	public String getGroupNameSmall() {
		return groupNameSmall;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public void setFileNameSmall(String fileNameSmall) {
		this.fileNameSmall = fileNameSmall;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	public void setGroupNameSmall(String groupNameSmall) {
		this.groupNameSmall = groupNameSmall;
	}

	@Override
	public String toString() {
		return "Image{" +
				"groupName='" + groupName + '\'' +
				", fileName='" + fileName + '\'' +
				", groupNameSmall='" + groupNameSmall + '\'' +
				", fileNameSmall='" + fileNameSmall + '\'' +
				'}';
	}
}
