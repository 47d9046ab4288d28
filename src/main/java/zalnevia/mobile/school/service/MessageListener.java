package zalnevia.mobile.school.service;

import android.content.Intent;

import jodd.util.StringUtil;

import org.c.a.c.m;
import org.c.a.s;

import zalnevia.mobile.school.R;
import zalnevia.mobile.school.data.ChatMessageDao;
import zalnevia.mobile.school.model.ChatMessage;
import zalnevia.mobile.school.ui.homeschool.ChatActivity_;

class MessageListener implements s {

	final ChatService service;

	MessageListener(ChatService service) {
		this.service = service;
	}

	@Override
	public void a(m base) {
		org.c.a.c.h message = (org.c.a.c.h) base;
		if (message != null && message.c() != null && !message.c().equals("null")) {
			// 处理聊天消息，解析消息内容并保存到数据库中
			String from = message.k().split("/")[0];
			// 过滤掉OPENFIRE后台消息
			if (!from.contains("admin")) {
				ChatMessage chatMsg = ChatMessage.analyseMsgBody(message.c());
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
