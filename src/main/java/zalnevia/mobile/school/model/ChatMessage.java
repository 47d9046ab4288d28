/*
 * Chat message that moves between three forms: JSON text read by analyseMsgBody and written by
 * toJson, an Android Parcel through writeToParcel and CREATOR, and the plain object. The JSON form
 * holds six fields and the Parcel form eight. Status is therefore lost in both round trips, and
 * msgType and receiveStatus are lost in the JSON one. Int constants give the send, receive and
 * read states.
 */
package zalnevia.mobile.school.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class ChatMessage implements Parcelable {
	/**
	 * JSON keys shared by analyseMsgBody and toJson, so renaming one changes the format on both
	 * sides at once; MSG_TYPE carries the type string, not msgType.
	 */
	public static final String MSG_TYPE = "type";
	public static final String[] RECEIVE_STATUS = { "success", "refused",
			"fail", "wait" };
	/** 发送或接收成功*/
	public static final int SUCCESS = 0;
	/** 发送或接收失败*/
	public static final int ERROR = 1;
	/**拒收*/
	public static final int REFUSED = 2;
	public static final String[] TYPE = { "normal", "record" };
	public static final String MESSAGE_KEY = "message.key";
	public static final String FROM_JID = "fromSubJid";
	public static final String FIL_PAHT = "filePath";
	public static final String TIME = "time";
	public static final String MSG_CONTENT = "content";
	public static final String VOICE_TIME = "voiceTime";
	/** 阅读的消息 */
	public static final int READ = 0;
	/** 未阅读消息 */
	public static final int UNREAD = 1;

	/**
	 * Reads the six keys in a fixed order and stops at the first JSONException; fields reached
	 * before it keep their values and the rest keep defaults. For example, a body lacking
	 * voiceTime yields fromSubJid, content, time and type set, voiceTime 0 and filePath null.
	 */
	public static ChatMessage analyseMsgBody(String body) {
		ChatMessage message = new ChatMessage();
		try {
			JSONObject object = new JSONObject(body);
			message.setFromSubJid(object.getString(FROM_JID));
			message.setContent(object.getString(MSG_CONTENT));
			message.setTime(object.getString(TIME));
			message.setType(object.getString(MSG_TYPE));
			message.setVoiceTime(object.getInt(VOICE_TIME));
			message.setFilePath(object.getString(FIL_PAHT));
		} catch (JSONException e) {
			e.printStackTrace();
		} finally {
			// Returning from finally discards any exception from the try block, not only
			// JSONException, so a runtime failure while parsing still ends in a partly filled
			// message.
			return message;
		}
	}

	/**
	 * Writes the same six keys and leaves out msgType, status and receiveStatus. Android's
	 * JSONObject drops a key put with a null value, so a message with null content reads back
	 * through analyseMsgBody with only fromSubJid set. The return sits in finally, so any failure,
	 * a null message included, yields the empty string.
	 */
	public static String toJson(ChatMessage message) {
		JSONObject object = new JSONObject();
		String string = "";
		try {
			object.put(FROM_JID, message.getFromSubJid());
			object.put(MSG_CONTENT, message.getContent());
			object.put(TIME, message.getTime());
			object.put(MSG_TYPE, message.getType());
			object.put(VOICE_TIME, message.getVoiceTime());
			object.put(FIL_PAHT, message.getFilePath());
			string = object.toString();
			Log.d("msg json", string + "");
		} catch (JSONException e) {
			e.printStackTrace();
		} finally {
			return string;
		}

	}

	private String content;
	private String time;
	private String fromSubJid;
	private Integer status;
	/**
	 * New messages start with type "normal" and msgType READ; the JSON reader overwrites type but
	 * never msgType.
	 */
	private String type = TYPE[0];
	private String filePath;
	private String receiveStatus;

	private int msgType = READ;

	private int voiceTime;

	@Override
	public int describeContents() {
		return 0;
	}

	public String getContent() {
		return content;
	}

	public String getFilePath() {
		return filePath;
	}

	public String getFromSubJid() {
		return fromSubJid;
	}

	public int getMsgType() {
		return msgType;
	}

	public String getReceiveStatus() {
		return receiveStatus;
	}

	public Integer getStatus() {
		return status;
	}

	public String getTime() {
		return time;
	}

	public String getType() {
		return type;
	}

	public int getVoiceTime() {
		return voiceTime;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}

	public void setFromSubJid(String fromSubJid) {
		this.fromSubJid = fromSubJid;
	}

	public void setMsgType(int msgType) {
		this.msgType = msgType;
	}

	public void setReceiveStatus(String receiveStatus) {
		this.receiveStatus = receiveStatus;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setVoiceTime(int voiceTime) {
		this.voiceTime = voiceTime;
	}

	/**
	 * Writes eight values in the order createFromParcel reads them back, one for one; a field
	 * added on one side must go at the same position on the other, and status is not carried.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(content);
		dest.writeString(time);
		dest.writeString(fromSubJid);
		dest.writeInt(msgType);
		dest.writeString(type);
		dest.writeInt(voiceTime);
		dest.writeString(filePath);
		dest.writeString(receiveStatus);
	}

	public static final Creator<ChatMessage> CREATOR = new Creator<ChatMessage>() {
		@Override
		public ChatMessage[] newArray(int size) {
			return new ChatMessage[size];
		}

		@Override
		public ChatMessage createFromParcel(Parcel source) {
			ChatMessage msg = new ChatMessage();
			msg.setContent(source.readString());
			msg.setTime(source.readString());
			msg.setFromSubJid(source.readString());
			msg.setMsgType(source.readInt());
			msg.setType(source.readString());
			msg.setVoiceTime(source.readInt());
			msg.setFilePath(source.readString());
			msg.setReceiveStatus(source.readString());
			return msg;
		}
	};

}
