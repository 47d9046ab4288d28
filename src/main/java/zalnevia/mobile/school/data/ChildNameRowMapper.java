/*
 * Maps each cursor row to the String in its childName column; mapRow simply delegates to
 * mapChildName.
 */
package zalnevia.mobile.school.data;

import android.database.Cursor;

import zalnevia.mobile.school.db.CursorMapper;

class ChildNameRowMapper implements CursorMapper{
	final SchoolDataService api;
	ChildNameRowMapper(SchoolDataService api){
		this.api = api;
	}
	@Override
	public Object mapRow(Cursor rs, int rowNum){
		return mapChildName(rs, rowNum);
	}
	public String mapChildName(Cursor rs,int rowNum){
		return rs.getString(rs.getColumnIndex("childName"));
	}
}
