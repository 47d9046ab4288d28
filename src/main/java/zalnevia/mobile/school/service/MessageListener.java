/*
 * Handles each chat message from the XMPP connection: stores it, broadcasts it, and posts a
 * notification when the sender's chat is not open. Bodies are parsed by ChatMessage.analyseMsgBody
 * and must yield a sub-JID and content to be kept; senders are named through the service's
 * contactNames.
 */
package zalnevia.mobile.school.service;

import android.content.Intent;

import jodd.util.StringUtil;

import org.jivesoftware.smack.PacketListener;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Packet;

import zalnevia.mobile.school.R;
import zalnevia.mobile.school.data.ChatMessageDao;
import zalnevia.mobile.school.model.ChatMessage;
import zalnevia.mobile.school.ui.homeschool.ChatActivity_;

class MessageListener implements PacketListener {

	final ChatService service;

	MessageListener(ChatService service) {
		this.service = service;
	}

	@Override
	public void processPacket(Packet base) {
		Message message = (Message) base;
		// A body of the literal text null is dropped like a missing one; the sender's resource
		// after / is then stripped, so a@b/phone becomes a@b.
		if (message != null && message.getBody() != null && !message.getBody().equals("null")) {
			// 处理聊天消息，解析消息内容并保存到数据库中
			String from = message.getFrom().split("/")[0];
			// 过滤掉OPENFIRE后台消息
			if (!from.contains("admin")) {
				ChatMessage chatMsg = ChatMessage.analyseMsgBody(message.getBody());
				chatMsg.setMsgType(0); // 消息类型为收
				chatMsg.setStatus(1); // 未读
				if (!StringUtil.isEmpty(chatMsg.getFromSubJid())
						&& !StringUtil.isEmpty(chatMsg.getContent())) {
					ChatMessageDao.getInstance(service.getApplicationContext()).insertMessage(
							chatMsg);
					Intent intent = new Intent("school.action.newmessage");
					intent.putExtra("message.key", chatMsg);
					service.sendBroadcast(intent);

					if (!ChatService.activeChatJids.contains(from)) {
						// Each contact key found anywhere in the bare JID posts its own
						// notification, so a sender matching no key gets none.
						for (String jid : service.contactNames.keySet()) {
							if (from.contains(jid)) {
								String contactName = service.contactNames.get(jid);
								service.showNotification(R.drawable.sm_school_icon, contactName,
										chatMsg.getContent(), ChatActivity_.class, from);
							}
						}
					}
				}
			}
		}
	}
}
