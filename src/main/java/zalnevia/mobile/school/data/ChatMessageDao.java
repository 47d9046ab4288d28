/*
 * Reads and writes chat history rows in the im_msg_his table of the local database "zalnevia",
 * keyed by the sender id in msg_from. Callers get the shared instance, then count, insert, page,
 * tally unread rows and update status. Each call builds its own DbExecutor over the same
 * DatabaseManager, and rows are mapped by ChatMessageMapper and SenderMapper.
 */
package zalnevia.mobile.school.data;

import android.content.ContentValues;
import android.content.Context;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jodd.util.StringUtil;

import zalnevia.mobile.school.db.DatabaseManager;
import zalnevia.mobile.school.db.DbExecutor;
import zalnevia.mobile.school.model.ChatMessage;
import zalnevia.mobile.school.util.StringUtils;

/**
 * @description：聊天消息的增删改查
 */
public class ChatMessageDao {

    /**
     * Both fields are static, so the context passed to the first getInstance call opens the
     * database, and contexts passed in later calls are ignored.
     */
    private static ChatMessageDao instance = null;
    private static DatabaseManager database = null;

    private ChatMessageDao(Context context) {
        database = DatabaseManager.getInstance(context, "zalnevia");
    }

    public static ChatMessageDao getInstance(Context context) {
        if (instance == null) {
            instance = new ChatMessageDao(context);
        }
        return instance;
    }
    /**
     * 返回和subJid聊天的消息条数
     */
    public int countMessagesFrom(String subJid) {
        int count = 0;
        if(!StringUtil.isEmpty(subJid)) {
            // When subJid is empty the query is skipped and 0 is returned.
            count = DbExecutor.newInstance(database).queryCount("select * " + " from im_msg_his where msg_from=?",
                    new String[]{subJid + ""});
        }
        return count;
    }

    /**
     * 插入一条消息
     */
    public long insertMessage(ChatMessage msg) {
        // Only these eight columns are written; any other column of im_msg_his keeps its database
        // default.
        long insert = 0;
        DbExecutor executor = DbExecutor.newInstance(database);
        ContentValues init=new ContentValues();
        init.put("content",msg.getContent());
        init.put("msg_from",msg.getFromSubJid());
        init.put("msg_type",msg.getMsgType());
        init.put("msg_time",msg.getTime());
        init.put("msg_status",msg.getStatus());
        init.put("type",msg.getType());
        init.put("voice_time",msg.getVoiceTime());
        init.put("file_path",msg.getFilePath());
        insert=executor.insert("im_msg_his",init);
        return insert;
    }

    public List<ChatMessage> queryMessages(String subJid, int pageIndex, int pageSize) {
        List<ChatMessage> ret = null;

        // An empty subJid yields null, not an empty list, so callers must check for null.
        if(StringUtils.isEmpty(subJid))
            return ret;

        DbExecutor executor = DbExecutor.newInstance(database);
        // pageIndex is used as the row offset of LIMIT, not as a page number. With pageIndex 20
        // and pageSize 10, the 20 newest rows are skipped and the next 10 are returned.
        String sql = "select * from im_msg_his where msg_from=? order by msg_time desc limit ? , ? ";
        ret = executor.queryList(new ChatMessageMapper(this), sql, new String[]{subJid+"",pageIndex+"",pageSize+""});
        // Rows are read newest first and then reversed, so the returned list runs in ascending
        // msg_time order, with the oldest message at index 0.
        Collections.reverse(ret);
        return ret;
    }

    /**
     * 查询每个员工的未读消息
     */
    public Map<String, Integer> queryUnreadCounts() {
        Map<String, Integer> unreadMsgCountMap = new HashMap<String, Integer>();
        DbExecutor executor = DbExecutor.newInstance(database);
        // One count query runs per distinct sender, and rows with msg_status 1 are counted as
        // unread. A sender with none maps to 0, so every known sender gets an entry.
        List<String> senders = executor.queryList(new SenderMapper(this), "select distinct msg_from from im_msg_his", null);
        for (String sender : senders) {
            String sql = "select id " +
                    " from im_msg_his" +
                    " where msg_status=? and msg_from=? ";
            int count = executor.queryCount(sql, new String[]{ "1", sender + ""});
            unreadMsgCountMap.put(sender, count);
        }
        return unreadMsgCountMap;
    }

    /**
     * 将来自msg_from的消息全部置为flag状态
     */
    public void updateStatus(String msg_from,Integer flag){
        DbExecutor executor = DbExecutor.newInstance(database);
        ContentValues cv=new ContentValues();
        cv.put("msg_status",flag);
        // Every row from this sender is changed, whatever its current status.
        executor.update("im_msg_his",cv,"msg_from=?", new String[]{msg_from+""});
    }

    public void deleteMessagesFrom(String fromJid) {
        DbExecutor.newInstance(database).deleteMessagesFrom(fromJid);
    }
}
