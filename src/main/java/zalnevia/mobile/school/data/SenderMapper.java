/*
 * Maps each row of the distinct-sender query in ChatMessageDao to its msg_from string, building
 * the list that queryUnreadCounts walks.
 */
package zalnevia.mobile.school.data;

import android.database.Cursor;

import zalnevia.mobile.school.db.CursorMapper;

class SenderMapper implements CursorMapper {
    final ChatMessageDao dao;

    SenderMapper(ChatMessageDao dao) {
        this.dao = dao;
    }

    @Override
    public Object mapRow(Cursor cursor, int rowNum) {
        return readSender(cursor, rowNum);
    }

    public String readSender(Cursor cursor, int rowNum) {
        return cursor.getString(cursor.getColumnIndex("msg_from"));
    }
}
