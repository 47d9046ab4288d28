/*
 * Builds a full UserInfo from one cursor row, copying its columns and then filling teachers,
 * classmates and push topics through further queries on the owning service.
 */
package zalnevia.mobile.school.data;

import android.database.Cursor;

import zalnevia.mobile.school.db.CursorMapper;
import zalnevia.mobile.school.model.UserInfo;

class UserInfoCursorMapper implements CursorMapper {
	final SchoolDataService owner;
	
	/**
	 * Not read from the row: every UserInfo this mapper builds gets this same user code.
	 */
	final String userCode;
	
	UserInfoCursorMapper(SchoolDataService service, String userCode) {
		owner = service;
		this.userCode = userCode;
	}

	@Override
	public Object mapRow(Cursor cursor, int rowNum) {
		return mapUserInfo(cursor, rowNum);
	}

	public UserInfo mapUserInfo(Cursor row, int rowNum) {
		UserInfo model = new UserInfo();
		
		model.setChildname(row.getString(row.getColumnIndex("childname")));
		// Kept in a local because the child code also keys the teacher lookup below.
		String childCode = row.getString(row.getColumnIndex("childcode"));
		model.setChildcode(childCode);
		model.setClasscode(row.getString(row.getColumnIndex("classcode")));
		model.setClassname(row.getString(row.getColumnIndex("classname")));
		model.setGradecode(row.getString(row.getColumnIndex("gradecode")));
		model.setGradename(row.getString(row.getColumnIndex("gradename")));
		model.setKgcode(row.getString(row.getColumnIndex("kgcode")));
		model.setKgname(row.getString(row.getColumnIndex("kgname")));
		model.setPhonenumber(row.getString(row.getColumnIndex("phonenumber")));
		model.setPass(row.getString(row.getColumnIndex("pass")));
		model.setGroupname(row.getString(row.getColumnIndex("groupname")));
		model.setFilename(row.getString(row.getColumnIndex("filename")));
		
		// Each mapped row triggers its own query on the service, so mapping n rows costs n teacher
		// lookups.
		model.setTeachs(owner.queryTeachersByChild(childCode));
		
		model.setHanumbers(row.getLong(row.getColumnIndex("hanumbers")));
		model.setBirthday(row.getString(row.getColumnIndex("birthday")));
		
		// Reads classcode again to load the children of the same class.
		String classCode = row.getString(row.getColumnIndex("classcode"));
		model.setChildList(owner.queryChildren(classCode));
		
		model.setUsercode(userCode);
		
		model.setUsername(row.getString(row.getColumnIndex("username")));
		model.setUsertypecode(row.getString(row.getColumnIndex("usertypecode")));
		
		// Keyed by the user code given to the constructor, not by any column, so every row runs
		// the same topic query.
		model.setKeyList(owner.queryPushTopics(userCode));
		
		return model;
	}

}
