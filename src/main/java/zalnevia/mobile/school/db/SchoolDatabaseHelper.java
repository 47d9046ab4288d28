/*
 * SQLite open helper that defines the local tables: message history, user info, a child's teachers
 * and parents, a class's children and pictures, and push topics per user code. Each table has an
 * autoincrement integer id. The other columns use type names such as nvarchar and number, which
 * SQLite accepts and maps to its own affinities, so no declared length is enforced.
 */
package zalnevia.mobile.school.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class SchoolDatabaseHelper extends SQLiteOpenHelper {

	public SchoolDatabaseHelper(Context context, String name,
			SQLiteDatabase.CursorFactory factory, int version) {
		// Nothing is opened here; the database is created or upgraded on the first
		// getWritableDatabase or getReadableDatabase call, which then runs onCreate or onUpgrade.
		super(context, name, factory, version);
	}

	/**
	 * Every statement uses "if not exists" so that this method can run again from onUpgrade
	 * without failing on tables that already exist.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		// IM_MSG_HIS
		db.execSQL("create table if not exists im_msg_his("
				+ "id INTEGER primary key autoincrement,"
				+ "content nvarchar," + "msg_from nvarchar,"
				+ "msg_to nvarchar," + "type nvarchar,"
				+ "voice_time Integer," + "file_path nvarchar,"
				+ "msg_time text," + "msg_type integer,"
				+ "msg_status integer" + ");");

		// USER_INFO
		db.execSQL("create table if not exists user_info(" + "id INTEGER primary key autoincrement,"
				+ "username nvarchar," + "phonenumber nvarchar,"
				+ "pass nvarchar," + "usercode nvarchar,"
				+ "usertypecode nvarchar," + "childcode nvarchar,"
				+ "childname nvarchar," + "hanumbers number,"
				+ "classcode nvarchar," + "classname nvarchar,"
				+ "gradecode nvarchar," + "gradename nvarchar,"
				+ "kgcode nvarchar," + "kgname nvarchar,"
				+ "birthday nvarchar," + "filename nvarchar,"
				+ "groupname nvarchar" + ");");
		
		// CHILD_TEACHER
		db.execSQL("create table if not exists child_teacher("
				+ "id INTEGER primary key autoincrement,"
				+ "childcode nvarchar," + "teacherName nvarchar,"
				+ "teacherCode nvarchar," + "phoneNumber nvarchar,"
				+ "teacherNote nvarchar" + ");");

		// CLASS_CHILD
		db.execSQL("create table if not exists class_child("
				+ "id INTEGER primary key autoincrement,"
				+ "classcode nvarchar," + "childName nvarchar,"
				+ "childCode nvarchar," + "hanumbers number,"
				+ "birthday nvarchar," + "fileName nvarchar,"
				+ "groupName nvarchar" + ");");

		// CHILD_PARENT
		db.execSQL("create table if not exists child_parent("
				+ "id INTEGER primary key autoincrement,"
				+ "childcode nvarchar," + "name nvarchar,"
				+ "note nvarchar," + "telephone nvarchar" + ");");
		
		//CLASS_PICTURE
		db.execSQL("create table if not exists class_picture("
				+ "id INTEGER primary key autoincrement,"
				+ "classCode nvarchar," + "groupName nvarchar,"
				+ "fileName nvarchar,"+"groupNameSmall nvarchar,"
				+ "fileNameSmall nvarchar," + "uploadDate nvarchar" + ");");
		
		//CHILD_PUSH
		db.execSQL("create table if not exists child_push("
				+ "id INTEGER primary key autoincrement,"
				+ "userCode nvarchar," + "topic nvarchar" + ");");
	}

	/**
	 * Upgrade runs the same create statements as first creation; tables that exist are kept with
	 * their rows.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// A table that already exists keeps its old columns, since no alter statement runs here.
		onCreate(db);
	}

	/**
	 * Left empty, so opening an existing database runs no extra statements.
	 */
	@Override
	public void onOpen(SQLiteDatabase db) {
	}

}
