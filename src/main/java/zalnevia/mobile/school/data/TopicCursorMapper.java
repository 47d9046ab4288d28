/*
 * Maps each cursor row to its topic column as a plain String.
 */
package zalnevia.mobile.school.data;

import android.database.Cursor;

import zalnevia.mobile.school.db.CursorMapper;

class TopicCursorMapper implements CursorMapper {
	final SchoolDataService owner;
	
	TopicCursorMapper(SchoolDataService service) { owner = service; }

	@Override
	public Object mapRow(Cursor cursor, int rowNum) {
		return mapTopic(cursor, rowNum);
	}

	/**
	 * Callers receive strings, not model objects, from this mapper.
	 */
	public String mapTopic(Cursor row, int rowNum) {
		return row.getString(row.getColumnIndex("topic"));
	}

}
