/*
 * Builds one Teacher from the current cursor row, filling only its name and phone number fields.
 */
package zalnevia.mobile.school.data;

import android.database.Cursor;

import zalnevia.mobile.school.db.CursorMapper;
import zalnevia.mobile.school.model.Teacher;

class TeacherCursorMapper implements CursorMapper {
	final SchoolDataService owner;
	
	TeacherCursorMapper(SchoolDataService service) { owner = service; }

	@Override
	public Object mapRow(Cursor cursor, int rowNum) {
		return mapTeacher(cursor, rowNum);
	}

	/**
	 * Expects the cursor already positioned on a row with teacherName and phoneNumber columns;
	 * rowNum is not consulted.
	 */
	public Teacher mapTeacher(Cursor row, int rowNum) {
		Teacher model = new Teacher();
		
		model.setTeacherName(row.getString(row.getColumnIndex("teacherName")));
		model.setPhoneNumber(row.getString(row.getColumnIndex("phoneNumber")));
		
		return model;
	}

}
