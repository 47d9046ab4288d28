/*
 * Builds one Teacher from the current cursor row with name, code, phone number and note filled.
 */
package zalnevia.mobile.school.data;

import android.database.Cursor;

import zalnevia.mobile.school.db.CursorMapper;
import zalnevia.mobile.school.model.Teacher;

class TeacherDetailCursorMapper implements CursorMapper {
	final SchoolDataService owner;
	
	TeacherDetailCursorMapper(SchoolDataService service) { owner = service; }

	@Override
	public Object mapRow(Cursor cursor, int rowNum) {
		return mapTeacherDetail(cursor, rowNum);
	}

	/**
	 * Unlike TeacherCursorMapper, also reads teacherCode and teacherNote, so the row must carry
	 * all four columns; rowNum is not consulted.
	 */
	public Teacher mapTeacherDetail(Cursor row, int rowNum) {
		Teacher model = new Teacher();
		
		model.setTeacherName(row.getString(row.getColumnIndex("teacherName")));
		model.setTeacherCode(row.getString(row.getColumnIndex("teacherCode")));
		model.setPhoneNumber(row.getString(row.getColumnIndex("phoneNumber")));
		model.setTeacherNote(row.getString(row.getColumnIndex("teacherNote")));
		
		return model;
	}

}
