/*
 * UploadFileResult holds the location returned for an uploaded file: a group name and a file name,
 * plus a small-version pair.
 */
package zalnevia.mobile.school.model;

public class UploadFileResult {
/**
 * Jackson takes property names from the getters, so the keys are fileName, file_name_small,
 * groupName and group_name_small. Image spells the small-version fields differently, so values
 * must be copied field by field.
 */
private String fileName;
private String file_name_small;
private String groupName;
private String group_name_small;

public String getFileName() {
	return fileName;
}
public String getFile_name_small() {
	return file_name_small;
}
public String getGroupName() {
	return groupName;
}
public String getGroup_name_small() {
	return group_name_small;
}
public void setFileName(String fileName) {
	this.fileName = fileName;
}
public void setFile_name_small(String file_name_small) {
	this.file_name_small = file_name_small;
}
public void setGroupName(String groupName) {
	this.groupName = groupName;
}
public void setGroup_name_small(String group_name_small) {
	this.group_name_small = group_name_small;
}

}
