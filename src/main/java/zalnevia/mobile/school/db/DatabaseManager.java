/*
 * Single shared instance that opens the app database through a new SchoolDatabaseHelper on every
 * call. The first context passed in is kept. Each getInstance call replaces the database name, so
 * later helpers open whichever name was given last.
 */
package zalnevia.mobile.school.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public class DatabaseManager {

	private static DatabaseManager instance = null;

	private int version = 1;
	private String dbName = "zalnevia";
	private Context context = null;

	private DatabaseManager(Context context){
		this.context = context;
	}
	
	public static DatabaseManager getInstance(Context context,String dbName){
		if(instance == null){
			instance = new DatabaseManager(context);
		}
		instance.dbName = dbName;
		return instance;
	}

	public SQLiteDatabase getWritableDatabase() {
		return getHelper().getWritableDatabase();
	}
    
    public SchoolDatabaseHelper getHelper(){
    	return new SchoolDatabaseHelper(context, dbName, null, version);
    }

}
