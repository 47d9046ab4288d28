/*
 * Turns one im_msg_his cursor row into a ChatMessage for ChatMessageDao.queryMessages. mapRow is
 * the CursorMapper entry point and delegates to readMessage.
 */
package zalnevia.mobile.school.data;

import android.database.Cursor;

import zalnevia.mobile.school.db.CursorMapper;
import zalnevia.mobile.school.model.ChatMessage;

class ChatMessageMapper implements CursorMapper {
    final ChatMessageDao dao;

    ChatMessageMapper(ChatMessageDao dao) {
        this.dao = dao;
    }

    @Override
    public Object mapRow(Cursor cursor, int rowNum) {
        return readMessage(cursor, rowNum);
    }

    public ChatMessage readMessage(Cursor cursor, int rowNum) {
        ChatMessage _chatMessage = new ChatMessage();
        // Columns are looked up by name, so the query must return every column read here, which
        // select * does. getColumnIndex gives -1 for a missing column.
        _chatMessage.setContent(cursor.getString(cursor.getColumnIndex("content")));
        _chatMessage.setFromSubJid(cursor.getString(cursor.getColumnIndex("msg_from")));
        _chatMessage.setMsgType(cursor.getInt(cursor.getColumnIndex("msg_type")));
        _chatMessage.setTime(cursor.getString(cursor.getColumnIndex("msg_time")));
        _chatMessage.setType(cursor.getString(cursor.getColumnIndex("type")));
        _chatMessage.setVoiceTime(cursor.getInt(cursor.getColumnIndex("voice_time")));
        _chatMessage.setFilePath(cursor.getString(cursor.getColumnIndex("file_path")));
        // msg_status is copied too, so paged messages keep the status that updateStatus wrote.
        _chatMessage.setStatus(cursor.getInt(cursor.getColumnIndex("msg_status")));
        return _chatMessage;
    }
}
