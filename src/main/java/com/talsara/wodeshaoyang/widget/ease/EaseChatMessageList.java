package com.talsara.wodeshaoyang.widget.ease;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.talsara.wodeshaoyang.R;

import java.util.ArrayList;
import java.util.List;

import app.data.ChatDataSource;

/**
 * The chat screen's message list: a ListView inside a SwipeRefreshLayout (pull down for older
 * messages). init() tells it whose conversation it shows; refresh() redraws the rows.
 */
public class EaseChatMessageList extends RelativeLayout {

    protected SwipeRefreshLayout swipeRefreshLayout;
    protected ListView listView;
    protected ArrayAdapter<Object> adapter;
    protected final List<Object> messages = new ArrayList<Object>();

    protected String toChatUsername;
    protected int chatType;
    protected ChatDataSource dataSource;
    protected String msgId;
    protected boolean showUserNick;
    protected MessageListener messageListener;

    public EaseChatMessageList(Context context) {
        super(context);
        init(context);
    }

    public EaseChatMessageList(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public EaseChatMessageList(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.ease_chat_message_list, this);
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.chat_swipe_layout);
        listView = (ListView) findViewById(R.id.list);
        adapter = new ArrayAdapter<Object>(context, android.R.layout.simple_list_item_1, messages);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (messageListener != null) {
                    messageListener.onMessageClick(position);
                }
            }
        });
    }

    /**
     * Binds the list to one conversation: the peer (or group) id, the chat type, the source that
     * the rows come from (may be null) and the message to start from (may be null).
     */
    public void init(String toChatUsername, int chatType, ChatDataSource dataSource, String msgId) {
        this.toChatUsername = toChatUsername;
        this.chatType = chatType;
        this.dataSource = dataSource;
        this.msgId = msgId;
        refresh();
        scrollToLast();
    }

    /** Redraws the rows from the current messages. */
    public void refresh() {
        adapter.notifyDataSetChanged();
    }

    /** Scrolls to the newest (last) message, if there is one. */
    public void scrollToLast() {
        if (adapter.getCount() > 0) {
            listView.setSelection(adapter.getCount() - 1);
        }
    }

    public void setShowUserNick(boolean showUserNick) {
        this.showUserNick = showUserNick;
    }

    public ListView getListView() {
        return listView;
    }

    public SwipeRefreshLayout getSwipeRefreshLayout() {
        return swipeRefreshLayout;
    }

    public void setItemClickListener(MessageListener listener) {
        this.messageListener = listener;
    }

    /** Told when a message row is clicked; by default nothing happens. */
    public interface MessageListener {
        default void onMessageClick(int position) {
        }
    }
}
