/*
 * Runs single SQLite operations through a DatabaseManager, opening a writable database for each
 * call and closing it in finally. Errors are caught and printed, and the caller then gets the
 * default result: 0 rows, id 0, count 0 or a null list. The open database lives in a field that
 * close reads, which ties each close to the most recent open.
 */
package zalnevia.mobile.school.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * Database Executor
 * 
 */
public class DbExecutor {

	private DatabaseManager manager;
	private  SQLiteDatabase db=null;
	
	private DbExecutor(DatabaseManager manager) {
		this.manager = manager;
	}
	
	public static DbExecutor newInstance(DatabaseManager manager) {
		return new DbExecutor(manager);
	}

	/**
	 * 修改数据表
	 * 
	 * @param tableName 哪张表
	 * @param content 内容
	 * @param whereClause where 语句
	 * @param whereArgs where 语句占位符对应参数
	 */
	public int update(String tableName, ContentValues content,
			String whereClause, String[] whereArgs) {
		int rowCount = 0;
		try {
			db = manager.getWritableDatabase();
			rowCount = db.update(tableName, content, whereClause, whereArgs);
		}catch(Exception e){
			e.printStackTrace();
		}finally{
			this.close(null);
		}

		return rowCount;
	}

	/**
	 * 向表中插入新数据
	 */
	public long insert(String tableName,ContentValues content){
		
		long id = 0;
		try {

			db = manager.getWritableDatabase();
			// Yields 0 only when an exception is thrown; the platform's own -1 failure value from
			// insert is returned unchanged.
			id = db.insert(tableName, null, content);

		}catch(Exception e){
			e.printStackTrace();
		}finally{
			this.close(null);
		}
		return id;
		
	}

	public Integer queryCount(String sqlcount, String[] param)
			 {
		int num = 0;
		Cursor c = null;
		try {

			db = manager.getWritableDatabase();
			// Wraps the given query as a subquery so that any select can be counted: "select *
			// from t where a=?" becomes "select count(*) from (select * from t where a=?)", with
			// param bound to the inner placeholders.
			c = db.rawQuery("select count(*) from (" + sqlcount + ")", param);
			if (c.moveToNext()) {
				num = c.getInt(0);
			}

		}catch(Exception e){
			e.printStackTrace();
		}finally{
			this.close(c);
		}
		
		return num;
	}

	public <T> List<T> queryList(CursorMapper<T> mapper, String sql,
			String[] param)  {
		List<T> list = null;
		Cursor c = null;
		try {
			db = manager.getWritableDatabase();
			c = db.rawQuery(sql, param);
			list = new ArrayList<T>();
			while (c.moveToNext()) {
				// The position passed to mapRow starts at 0 for the first row.
				T t = mapper.mapRow(c, c.getPosition());
				list.add(t);
			}
		}catch(Exception e){
			e.printStackTrace();
		}finally{
			this.close(c);
		}

		// Null if opening the database or running the query threw; if a mapping call throws
		// partway, the rows mapped before it are returned.
		return list;
	}
	
	/**
	 * 关闭数据库
	 */
	public void close(Cursor c){
		//关闭数据库
		if(db!=null){
			db.close();
		}
		if(c!=null){
			c.close();
		}
	}
	
	/**
	 * 清空表
	 */
	public void clearTable(String tableName){
		try{
			db = manager.getWritableDatabase();
			// Removes every row but keeps the table and its columns.
			db.execSQL("delete from "+tableName);
		}catch(Exception e){
			e.printStackTrace();
		}finally{
			this.close(null);
		}
	}
	
	public void deleteMessagesFrom(String user){
		try{
			db = manager.getWritableDatabase();
			db.delete("im_msg_his", "msg_from=?", new String[]{user});//删除消息记录表中对应用户的消息记录
		}catch(Exception e){
			e.printStackTrace();
		}finally{
			this.close(null);
		}
	}
}
