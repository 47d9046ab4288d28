/*
 * Builds a Child from a cursor row by reading each column by name. It then fills the child's
 * parents by calling back into SchoolDataService with the row's childCode.
 */
package zalnevia.mobile.school.data;

import android.database.Cursor;

import zalnevia.mobile.school.db.CursorMapper;
import zalnevia.mobile.school.model.Child;

class ChildRowMapper implements CursorMapper{
	final SchoolDataService api;
	ChildRowMapper(SchoolDataService api){
		this.api = api;
	}
	@Override
	public Object mapRow(Cursor rs, int rowNum){
		return mapChild(rs, rowNum);
	}
	
	public Child mapChild(Cursor rs, int rowNum){
    	Child child = new Child();
    	String childCode;
    	child.setChildName(rs.getString(rs.getColumnIndex("childName")));
    	child.setGroupName(rs.getString(rs.getColumnIndex("groupName")));
    	child.setFileName(rs.getString(rs.getColumnIndex("fileName")));
    	child.setBirthday(rs.getString(rs.getColumnIndex("birthday")));
    	child.setHanumbers(rs.getLong(rs.getColumnIndex("hanumbers")));
    	childCode = rs.getString(rs.getColumnIndex("childCode"));
    	child.setChildCode(childCode);
    	// This runs one parent lookup per child row, so mapping N children issues N further
    	// queries. childCode is read first because it is the lookup key.
    	child.setParents(api.queryParentsByChild(childCode));
    	return child;
	}
}
