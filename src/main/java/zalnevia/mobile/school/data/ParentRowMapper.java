/*
 * Builds a Parent from a cursor row's name, telephone and note columns, with mapRow delegating to
 * mapParent. The telephone read here is the value ParentAdapter matches against unread-count keys.
 */
package zalnevia.mobile.school.data;

import android.database.Cursor;

import zalnevia.mobile.school.db.CursorMapper;
import zalnevia.mobile.school.model.Parent;

class ParentRowMapper implements CursorMapper{
	final SchoolDataService api;
	ParentRowMapper(SchoolDataService api){
		this.api = api;
	}
	@Override
	public Object mapRow(Cursor rs, int rowNum){
		return mapParent(rs, rowNum);
	}
	
	public Parent mapParent(Cursor rs, int rowNum){
    	Parent parent = new Parent();
    	parent.setName(rs.getString(rs.getColumnIndex("name")));
    	parent.setTelephone(rs.getString(rs.getColumnIndex("telephone")));
    	parent.setNote(rs.getString(rs.getColumnIndex("note")));
    	return parent;
	}
}
