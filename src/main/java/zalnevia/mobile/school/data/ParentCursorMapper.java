/*
 * Builds one Parent from the current cursor row, filling only its name and telephone fields.
 */
package zalnevia.mobile.school.data;

import android.database.Cursor;

import zalnevia.mobile.school.db.CursorMapper;
import zalnevia.mobile.school.model.Parent;

class ParentCursorMapper implements CursorMapper {
	final SchoolDataService owner;
	
	ParentCursorMapper(SchoolDataService service) { owner = service; }

	@Override
	public Object mapRow(Cursor cursor, int rowNum) {
		return mapParent(cursor, rowNum);
	}

	/**
	 * Expects the cursor already positioned on a row that has name and telephone columns; rowNum
	 * is not consulted.
	 */
	public Parent mapParent(Cursor row, int rowNum) {
		Parent model = new Parent();
		
		model.setName(row.getString(row.getColumnIndex("name")));
		model.setTelephone(row.getString(row.getColumnIndex("telephone")));
		
		return model;
	}

}
