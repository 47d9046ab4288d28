/*
 * Loads older chat history when the list comes to rest at its top. Each idle stop on row 0 either
 * reports that there are no more records, or pulls the next page from activity.messageStore, puts
 * it at the front of the shared activity.messages list and re-selects the row that was on top
 * before. It reads and writes ChatActivity's fields directly, so currentPage, pageCount, pageSize
 * and messages must be set before scrolling starts.
 */
package zalnevia.mobile.school.ui.homeschool;

import android.widget.AbsListView;

import zalnevia.mobile.school.util.UiUtil;

/**
 * 列表滚动停止在顶部时加载更早的一页聊天记录，插入到列表开头，并保持原来的可见位置。
 */
class ChatScrollListener implements AbsListView.OnScrollListener {
    final ChatActivity activity;

    ChatScrollListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            if (view.getFirstVisiblePosition() == 0) {
                // Once currentPage has reached pageCount, no query runs and only the message is
                // shown, however often the user scrolls back to the top.
                if (activity.pageCount == activity.currentPage) {
                    UiUtil.showError(activity, "无更多记录");
                } else {
                    activity.currentPage++;
                    // The count of messages already loaded is the query offset, so those rows are
                    // skipped; e.g. with 20 loaded and pageSize 20, the next 20 older rows are
                    // requested.
                    final int pos = activity.messages.size();
                    activity.messages.addAll(0, activity.messageStore.queryMessages(activity.childCode, pos, activity.pageSize));
                    activity.chatAdapter.setMessages(activity.messages);
                    // The row that was on top now sits at index size minus pos; e.g. 20 old plus
                    // 20 new messages gives selection 20, which keeps the same message in view.
                    activity.messageList.setSelection(activity.messages.size() - pos);
                }
            }
        }
    }
}
