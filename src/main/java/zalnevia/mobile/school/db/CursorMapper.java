/*
 * Maps the cursor's current row to one object; row is the cursor's position.
 */
package zalnevia.mobile.school.db;

import android.database.Cursor;

public interface CursorMapper<T> {

	public T mapRow(Cursor cursor, int row);
}
