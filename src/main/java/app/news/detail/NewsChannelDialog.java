/*
 * Shows a full-height bottom sheet in which the signed-in user's news channels, read from the
 * local channel database, are laid out in a four-column grid and can be reordered by dragging. The
 * adapter reports drags, taps and inserts through the HolderItemListener callbacks. These reorder
 * the channels list, which the adapter and the drag callback were also handed, and set
 * isChannelChange. On dismiss, a changed list is written back to the database, and the listener
 * gets the type-3 channels, the chosen channel id and both flags. initViews builds the adapter and
 * touch helper before loadChannels fills the list.
 */
package app.news.detail;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.database.NewsChannelDB;
import com.talsara.wodeshaoyang.data.news.NewsChannelBDBean;
import com.talsara.wodeshaoyang.data.news.NewsChannelBean;

import java.util.ArrayList;
import java.util.List;

import news.adapter.ChannelAdapter;
import app.callback.NewsChannelDragCallback;
import app.util.DrawableFactory;
import ui.recycler.HolderItemListener;
import app.util2.NavigationBarUtils;

public class NewsChannelDialog extends BottomSheetDialog implements HolderItemListener {
    public Context mContext;
    public View contentView;
    /**
     * Starts as the id passed in. onItemRemoved or refreshSelection may replace it, and dismiss
     * reports its final value.
     */
    public int selectedChannelId;
    public ImageView closeButton;
    public RecyclerView channelRecyclerView;
    public LinearLayout channelContainer;
    /**
     * Its order is the display order and the order saved to the database.
     */
    public List<NewsChannelBean> channels = new ArrayList<>();
    public ChannelAdapter channelAdapter;

    /**
     * Set by every reorder or selection refresh, and checked in dismiss to decide whether to save.
     */
    public boolean isChannelChange;
    /**
     * Set only by onItemRemoved, so the listener can tell a pick apart from a plain close.
     */
    public boolean isSelectChannel;

    public ItemTouchHelper itemTouchHelper; // 拖拽辅助类

    public OnChannelChangeListener listener;

    public interface OnChannelChangeListener {
        void onChannelsChanged(List<NewsChannelBean> newTopList, int currentTagId, boolean isChange, boolean isSelectChannel);
    }

    public void setOnChannelChangeListener(OnChannelChangeListener l) {
        this.listener = l;
    }

    /**
     * The whole view, including loadChannels, is built here, so the channel list is already filled
     * before a listener can be attached.
     */
    public NewsChannelDialog(Context context, int selectedChannelId) {
        super(context);
        this.mContext = context;
        this.selectedChannelId = selectedChannelId;
        initViews();
    }

    @SuppressLint({"ResourceAsColor", "ResourceType"})
    private void initViews() {
        contentView = LayoutInflater.from(mContext).inflate(R.layout.news_dialog_channel_layout, null);
        setContentView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        closeButton = findViewById(R.id.news_dialog_close_iv);
        channelRecyclerView = findViewById(R.id.news_channel_recylv);
        channelContainer = findViewById(R.id.news_channel_layout);

        // The sheet's own background is made transparent so that the rounded container background
        // set in setupBackground shows at the corners.
        View bottomSheet = getDelegate().findViewById(com.google.android.material.R.id.design_bottom_sheet);
        bottomSheet.setBackgroundColor(mContext.getResources().getColor(R.color.transparent));
        channelContainer.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        BottomSheetBehavior<View> behavior = BottomSheetBehavior.from((View) contentView.getParent());
        // A peek height of the screen height plus 50dp, followed by the expanded state, makes the
        // sheet open at full height rather than partly peeking.
        behavior.setPeekHeight(BaseApplication.screenHeight + NavigationBarUtils.dp2px(mContext, 50.0F));

        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        setupBackground();

        // 确认在 RecyclerView 初始化后调用 setAdapter 方法
        channelAdapter = new ChannelAdapter(mContext, channels, selectedChannelId);
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 4);
        channelRecyclerView.setLayoutManager(layoutManager);
        ((SimpleItemAnimator) channelRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        channelRecyclerView.getItemAnimator().setChangeDuration(0L);

        channelRecyclerView.setAdapter(channelAdapter);

        // View types 3 and 4 take one of the four columns, and any other type fills the whole row,
        // so that, for example, eight type-3 items pack into two rows.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int viewType = channelAdapter.getItemViewType(position);
                switch (viewType) {
                    case 3:
                    case 4:
                        return 1;
                    default:
                        return 4; // 占整行
                }
            }
        });

        NewsChannelDragCallback dragCallback = new NewsChannelDragCallback(this, channels);
        itemTouchHelper = new ItemTouchHelper(dragCallback);

        // The adapter calls bindHolder back through this listener to start a drag on a holder.
        channelAdapter.setDragListener(this);

        itemTouchHelper.attachToRecyclerView(channelRecyclerView);
        // loadChannels appends to channels without clearing it, so a second call would duplicate
        // every entry.
        loadChannels(); // 确保在 RecyclerView 初始化后调用，确保这里只调用一次
    }

    @Override
    public void bindHolder(RecyclerView.ViewHolder holder) {
        // Starts the drag by hand, so a drag can begin from a touch the adapter chooses rather
        // than only from a long press.
        itemTouchHelper.startDrag(holder);
    }

    @Override
    public void onItemMoved(int fromPosition, int toPosition) {
        // After the reorder, the recommend section is hidden if no type-4 channel is left.
        moveChannel(fromPosition, toPosition);
        hideSelectedIndicator();
    }

    @Override
    public void onItemRemoved(int position) {
        // Records the channel at position as the new selection before dismiss, so that the
        // listener receives this id.
        isSelectChannel = true;
        selectedChannelId = channels.get(position).channelId;
        dismiss();
    }

    @Override
    public void onItemInserted(int fromPosition, int toPosition) {
        moveChannel(fromPosition, toPosition);
        refreshSelection();
    }

    @Override
    public void dismiss() {
        // Saving happens before the listener is called and before the sheet closes. This path is
        // also taken when the close button is tapped.
        if (isChannelChange) {
            saveChannels();
        }
        if (listener != null) {
            listener.onChannelsChanged(getTopChannels(), selectedChannelId, isChannelChange, isSelectChannel);
        }
        super.dismiss();
    }

    @Override
    public void onItemRangeChanged(int position, int itemCount) {
        moveChannel(position, itemCount);
    }

    /**
     * Returns a new list of the type-3 channels in their current order, and an empty list when
     * channels is null or empty.
     */
    public final List<NewsChannelBean> getTopChannels() {
        List<NewsChannelBean> list = new ArrayList<>();
        if (channels != null && channels.size() == 0)
            return list;
        if (channels == null)
            return list;
        for (int i = 0; i < channels.size(); i++) {
            NewsChannelBean channelBean = channels.get(i);
            if (channelBean.channelType == 3)
                list.add(channelBean);
        }
        return list;
    }

    /**
     * Uses remove-then-insert, so toPosition indexes the list after removal: moving 0 to 2 in
     * [A,B,C] gives [B,C,A]. An index out of range throws.
     */
    public final void moveChannel(int fromPosition, int toPosition) {
        NewsChannelBean channel = channels.get(fromPosition);
        channels.remove(fromPosition);
        channels.add(toPosition, channel);
        channelAdapter.notifyItemMoved(fromPosition, toPosition);
        isChannelChange = true;
    }


    /**
     * Checks whether any type-4 channel exists, then checks whether the selected channel is of
     * type 4. In that case the selection moves to index 1: with five channels and selected id 7 on
     * a type-4 entry, it becomes channels.get(1).channelId.
     */
    public final void refreshSelection() {
        boolean isMineChannel = false;
        boolean selected = false;

        for (int i = 0; i < channels.size(); i++) {
            NewsChannelBean item = channels.get(i);
            if (item.channelType == 4) {
                isMineChannel = true;
                break;
            }
        }
        for (int j = 0; j < channels.size(); j++) {
            NewsChannelBean item = channels.get(j);
            if (item.channelType == 4 && selectedChannelId == channels.get(j).channelId) {
                if (channels.size() > 1) {
                    selectedChannelId = channels.get(1).channelId;
                }
                selected = true;
                break;
            }
        }

        // Showing the recommend section already passes the new selection, so setSelectedChannelId
        // is needed only in the other branch.
        if (isMineChannel && !channelAdapter.isRecommendVisible()) {
            channelAdapter.updateRecommend(true, selectedChannelId);
        } else if (selected) {
            channelAdapter.setSelectedChannelId(selectedChannelId);
        }
        isChannelChange = true;
    }

    public final void hideSelectedIndicator() {
        boolean channelFixed = false;
        for (int i = 0; i < channels.size(); i++) {
            NewsChannelBean bean = channels.get(i);
            if (bean.channelType == 4) {
                channelFixed = true;
                break;
            }
        }
        // The section is hidden only once no type-4 channel remains and it is currently shown.
        if (!channelFixed) {
            if (channelAdapter.isRecommendVisible()) {
                channelAdapter.updateRecommend(false, selectedChannelId);
            }
        }
        isChannelChange = true;
    }

    /**
     * With no logged-in user the list stays empty and the recommend state is never set. Otherwise
     * the database rows are copied in stored order, and the section is shown if any row has type
     * 4.
     */
    public final void loadChannels() {
        LoginBean data = BaseApplication.getInstance().getLoginBean();
        if (data == null) return;
        List<NewsChannelBDBean> newChannels = NewsChannelDB.getInstance(mContext).findByUserId(data.id);
        boolean channelState = false;
        for (int i = 0; i < newChannels.size(); i++) {
            NewsChannelBDBean channel = newChannels.get(i);
            NewsChannelBean bean = new NewsChannelBean(channel.getChannelType(), channel.getChannelId(), channel.getType(), channel.getTitle());
            channels.add(bean);
            if (channel.getChannelType() == 4) {
                channelState = true;
            }
        }
        channelAdapter.updateRecommend(channelState, selectedChannelId);
    }

    public final void saveChannels() {
        List<NewsChannelBDBean> newChannelTypes = new ArrayList<>();
        for (int i = 0; i < channels.size(); i++) {
            NewsChannelBean channel = channels.get(i);
            // The database bean takes type before channelId, while NewsChannelBean takes channelId
            // before type. The whole list is saved under the current user's id.
            newChannelTypes.add(new NewsChannelBDBean(channel.channelType, channel.type, channel.channelId, channel.title, BaseApplication.getInstance().getLoginBean().id));
        }
        NewsChannelDB.getInstance(mContext).saveData(newChannelTypes);
    }

    public final void setupBackground() {
        int fillColor = mContext.getResources().getColor(android.R.color.white);
        int radius = NavigationBarUtils.dp2px(BaseApplication.getInstance(), 10.0F);
        // A white fill with a 10dp radius on two of the corners.
        GradientDrawable drawable = DrawableFactory.createCornerDrawable(fillColor, 0, 0, 0, 0, radius, radius, 0.0F, 0.0F);
        channelContainer.setBackground(drawable);

        // Closing through the button runs the overridden dismiss, so changes are saved and the
        // listener is told.
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

}
