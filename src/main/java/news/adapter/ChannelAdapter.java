/*
 * Backs a channel-management grid in a RecyclerView from one flat list of NewsChannelBean, where
 * each item's channelType is also its view type: 1 and 2 are the two section titles, 3 the user's
 * channels, and anything else binds as a recommended channel (the move code uses 4). Tapping a
 * recommended channel, or a type-0 user channel in edit mode, flips that item's channelType and
 * reports the move to the HolderItemListener with source and target positions. When the target
 * cell is on screen, it also plays a snapshot animation from the old cell to the landing spot.
 * Edit mode is shared state: the title's edit button and a long press turn it on, and every
 * re-bind reads it to show delete icons and allow dragging. The handlers rely on recyclerView and
 * mineTitleHolder, which are set only once holders have been created and bound.
 */
package news.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.data.news.NewsChannelBean;

import java.util.List;

import app.util.DrawableFactory;
import app.util.SkinTheme;
import app.util2.NavigationBarUtils;
import ui.recycler.HolderItemListener;

public class ChannelAdapter extends RecyclerView.Adapter {
    /**
     * Single flat list holding both sections and their titles; the landing math assumes user
     * channels (type 3) come before recommended ones (type 4), with a title row ahead of each. The
     * list is raw, so every read casts to NewsChannelBean.
     */
    public List channels;
    /**
     * Read on every bind and inside the listeners; change it through setEditMode so the title text
     * and all cells are refreshed together.
     */
    public boolean editMode;
    public HolderItemListener dragListener;
    public RecyclerView recyclerView;
    /**
     * A user channel whose channelId equals this is drawn in the theme's primary color; a change
     * needs a full re-bind, which both setters below trigger.
     */
    public int selectedChannelId;
    public Context context;
    public LayoutInflater inflater;
    /**
     * Last inflated view and last created or bound holders; each onCreateViewHolder or
     * onBindViewHolder call overwrites them, so they point at whichever cell was handled last, not
     * a fixed one.
     */
    public View inflatedView;
    public MineChannelViewHolder mineChannelHolder;
    public OtherChannelViewHolder otherChannelHolder;
    /**
     * The user-channel title holder, used by setEditMode and the listeners to relabel the edit
     * button and description; it stays null until a type-1 item has been created.
     */
    public ChannelAdapter.ChannelTitleViewHolder mineTitleHolder;
    /**
     * Decides whether the recommended-section title row is shown at its type-2 bind.
     */
    public boolean recommendVisible = true;
    /**
     * Length in milliseconds of each move animation.
     */
    public int animDuration = 350;

    public ChannelAdapter(Context context, List channels, int selectedChannelId) {
        this.channels = channels;
        this.context = context;
        this.selectedChannelId = selectedChannelId;
        this.editMode = false;
        this.inflater = LayoutInflater.from(context);
    }

    public void setSelectedChannelId(int selectedChannelId) {
        this.selectedChannelId = selectedChannelId;
        // Re-binds every position so both the old and the new selected channel are recolored.
        notifyItemRangeChanged(0, this.channels.size());
    }

    public void updateRecommend(boolean recommendVisible, int selectedChannelId) {
        this.recommendVisible = recommendVisible;
        this.selectedChannelId = selectedChannelId;
        // Sets both values and re-binds every position, so the type-2 title shows or hides and the
        // highlight moves in one pass.
        this.notifyItemRangeChanged(0, this.channels.size());
    }

    public boolean isRecommendVisible() {
        return this.recommendVisible;
    }

    @Override
    public int getItemViewType(int position) {
        // channelType is used directly as the view type, so onCreateViewHolder and
        // onBindViewHolder switch on the same values.
        return ((NewsChannelBean)this.channels.get(position)).channelType;
    }

    @Override
    public int getItemCount() {
        return this.channels == null ? 0 : this.channels.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Captured by the click listeners below, which change its channelType when it moves
        // between sections; positions inside the listeners come from getAdapterPosition because
        // the item may have moved since this bind.
        NewsChannelBean item = (NewsChannelBean)this.channels.get(position);
        switch(holder.getItemViewType()) {
            case 1:
                this.mineTitleHolder = (ChannelAdapter.ChannelTitleViewHolder)holder;
                // Toggles edit mode and swaps the button between its two labels; setEditMode then
                // re-binds every cell.
                this.mineTitleHolder.editButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!ChannelAdapter.this.editMode) {
                            ChannelAdapter.this.setEditMode(true);
                            ChannelAdapter.this.mineTitleHolder.editButton.setText("完成");
                        } else {
                            ChannelAdapter.this.setEditMode(false);
                            ChannelAdapter.this.mineTitleHolder.editButton.setText("编辑");
                        }

                    }
                });
                break;
            case 2:
                ChannelAdapter.ChannelTitleViewHolder otherChannelTitleHolder = (ChannelAdapter.ChannelTitleViewHolder)holder;
                // The recommended title never shows an edit button, and its whole row is hidden
                // when recommendVisible is false.
                otherChannelTitleHolder.editButton.setVisibility(View.GONE);
                if (this.recommendVisible) {
                    otherChannelTitleHolder.rootLayout.setVisibility(View.VISIBLE);
                } else {
                    otherChannelTitleHolder.rootLayout.setVisibility(View.GONE);
                }
                break;
            case 3:
                this.mineChannelHolder = (MineChannelViewHolder)holder;
                this.bindChannelName(this.mineChannelHolder.tabNameView, ((NewsChannelBean)this.channels.get(position)).title);
                // Channels with type above zero get gray text, show no delete icon in edit mode,
                // and are skipped by the tap-to-move below, which only moves type 0.
                if (((NewsChannelBean)this.channels.get(position)).type > 0) {
                    this.mineChannelHolder.tabNameView.setTextColor(this.context.getResources().getColor(R.color.gray_8d));
                } else {
                    this.mineChannelHolder.tabNameView.setTextColor(this.context.getResources().getColor(R.color.base_txt_two_color));
                }

                // The selected channel's color overrides the gray or default color chosen just
                // above, so this check has to run after it.
                if (this.selectedChannelId == ((NewsChannelBean)this.channels.get(position)).channelId) {
                    this.mineChannelHolder.tabNameView.setTextColor(SkinTheme.getInstance().getPrimaryColor());
                }

                this.mineChannelHolder.deleteIcon.setTag(true);
                //编辑模式下，按下超过100毫秒后移动则开始拖拽
                this.mineChannelHolder.tabFrame.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View view, MotionEvent event) {
                        // Outside edit mode the touch is ignored. Every path returns false, so the
                        // touch is never consumed here and the click and long-click listeners
                        // still run in edit mode.
                        if (!ChannelAdapter.this.editMode) {
                            return false;
                        } else {
                            switch(event.getAction()) {
                                // ACTION_DOWN records the press time; ACTION_UP and ACTION_CANCEL
                                // reset it to zero.
                                case 0:
                                    ChannelAdapter.this.lastTouchTime = System.currentTimeMillis();
                                    break;
                                case 3:
                                case 1:
                                    ChannelAdapter.this.lastTouchTime = 0L;
                                    break;
                                case 2:
                                    // ACTION_MOVE starts a drag once more than 100 ms have passed
                                    // since the press, e.g. a press at 1000 and a move at 1150
                                    // hand the holder to dragListener; the case then falls through
                                    // to return false.
                                    if (System.currentTimeMillis() - ChannelAdapter.this.lastTouchTime > 100L && ChannelAdapter.this.dragListener != null) {
                                        ChannelAdapter.this.dragListener.bindHolder(holder);
                                    }
                                default:
                                    return false;
                            }

                            return false;
                        }
                    }
                });
                this.mineChannelHolder.tabFrame.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        // A long press enters edit mode if needed and starts dragging at once;
                        // returning true consumes the press so the click listener does not also
                        // fire.
                        if (!ChannelAdapter.this.editMode) {
                            ChannelAdapter.this.setEditMode(true);
                            ChannelAdapter.this.mineTitleHolder.editButton.setText("完成");
                        }

                        if (ChannelAdapter.this.dragListener != null) {
                            ChannelAdapter.this.dragListener.bindHolder(holder);
                        }

                        return true;
                    }
                });
                //编辑模式下点击，将频道移到推荐频道；非编辑模式下交给监听处理
                this.mineChannelHolder.tabFrame.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        int targetViewX;
                        int targetViewY;
                        // In edit mode only type-0 channels move to the recommended section; a tap
                        // on a type above zero then does nothing.
                        if (ChannelAdapter.this.editMode && ((NewsChannelBean)ChannelAdapter.this.channels.get(holder.getAdapterPosition())).type == 0) {
                            // i is the index of the first recommended channel, or -1 if there is
                            // none; target is its cell, null when that position is not laid out.
                            int i = ChannelAdapter.this.findOtherTabIndex();
                            int position = holder.getAdapterPosition();
                            View target = ChannelAdapter.this.recyclerView.getLayoutManager().findViewByPosition(i);
                            View current = ChannelAdapter.this.recyclerView.getLayoutManager().findViewByPosition(position);
                            // The animated path needs the target cell attached to the
                            // RecyclerView; findViewByPosition gives null for -1 or off-screen
                            // positions, and indexOfChild(null) is then negative.
                            if (ChannelAdapter.this.recyclerView.indexOfChild(target) >= 0 && i != -1) {
                                int columnCount = ((GridLayoutManager)ChannelAdapter.this.recyclerView.getLayoutManager()).getSpanCount();
                                // When the last of my channels sits alone on its row, for example
                                // 9 channels in 4 columns, removing one drops a row and the section
                                // below shifts up. The view before the target then marks the
                                // landing spot.
                                if ((ChannelAdapter.this.countMineChannels() - 1) % columnCount == 0) {
                                    View preTarget = ChannelAdapter.this.recyclerView.getLayoutManager().findViewByPosition(i - 1);
                                    targetViewX = preTarget.getLeft();
                                    targetViewY = preTarget.getTop();
                                } else {
                                    targetViewX = target.getLeft();
                                    targetViewY = target.getTop();
                                }

                                // The type is changed before the listener call so the item binds
                                // as a recommended channel after the move. The target is i - 1
                                // because removing the item from above shifts that section up by
                                // one: with the item at 3 and the first recommended channel at 10,
                                // it ends at 9, the first slot of that section.
                                item.channelType = 4;
                                if (ChannelAdapter.this.dragListener != null) {
                                    ChannelAdapter.this.dragListener.onItemMovedOut(position, i - 1);
                                }

                                // Runs after the listener call, animating a snapshot from the
                                // current cell to the landing point computed above.
                                ChannelAdapter.this.animateDragView(current, targetViewX, targetViewY);
                            } else {
                                item.channelType = 4;
                                // Without an attached target there is no animation; with no
                                // recommended channels at all, i becomes the list size so the
                                // target is the last index.
                                if (i == -1) {
                                    i = ChannelAdapter.this.channels.size();
                                }

                                if (ChannelAdapter.this.dragListener != null) {
                                    ChannelAdapter.this.dragListener.onItemMovedOut(position, i - 1);
                                }
                            }
                        } else if (ChannelAdapter.this.dragListener != null && !ChannelAdapter.this.editMode) {
                            // Outside edit mode a tap reports only the current adapter position.
                            int position = holder.getAdapterPosition();
                            ChannelAdapter.this.dragListener.onItemRemoved(position);
                        }

                    }
                });
                // Delete icons show only in edit mode and never on channels with type above zero.
                if (this.editMode) {
                    this.mineChannelHolder.deleteIcon.setVisibility(View.VISIBLE);
                } else {
                    this.mineChannelHolder.deleteIcon.setVisibility(View.GONE);
                }

                if (this.editMode && ((NewsChannelBean)this.channels.get(position)).type > 0) {
                    this.mineChannelHolder.deleteIcon.setVisibility(View.GONE);
                }
                break;
            default:
                // Any other view type binds as a recommended channel, whose delete icon is always
                // hidden.
                this.otherChannelHolder = (OtherChannelViewHolder)holder;
                this.bindChannelName(this.otherChannelHolder.tabNameView, ((NewsChannelBean)this.channels.get(position)).title);
                this.otherChannelHolder.deleteIcon.setVisibility(View.GONE);
                //点击推荐频道，将其移到我的频道末尾
                this.otherChannelHolder.tabFrame.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        int viewX;
                        int viewY;
                        // lastMineIndex is the last user channel, or -1; the moved item is
                        // inserted right after it.
                        int lastMineIndex = ChannelAdapter.this.findLastMineIndex();
                        int position = holder.getAdapterPosition();
                        View target = ChannelAdapter.this.recyclerView.getLayoutManager().findViewByPosition(lastMineIndex);
                        View current = ChannelAdapter.this.recyclerView.getLayoutManager().findViewByPosition(position);
                        // Same attached-target check as the move-out path; if it fails, the move
                        // is still reported but nothing animates.
                        if (ChannelAdapter.this.recyclerView.indexOfChild(target) >= 0 && lastMineIndex != -1) {
                            GridLayoutManager localGridLayoutManager = (GridLayoutManager)ChannelAdapter.this.recyclerView.getLayoutManager();
                            int columnCount = localGridLayoutManager.getSpanCount();
                            viewX = target.getLeft();
                            viewY = target.getTop();
                            int mineChannelCount = ChannelAdapter.this.countMineChannels();
                            int deltaVerticalScroll;
                            // If my channels fill whole rows, the new item starts a new row. It
                            // lands at the left and top of the next view, which moves down a row.
                            if (mineChannelCount % columnCount == 0) {
                                View firstOfOtherView = ChannelAdapter.this.recyclerView.getLayoutManager().findViewByPosition(lastMineIndex + 1);
                                viewX = firstOfOtherView.getLeft();
                                viewY = firstOfOtherView.getTop();
                            } else {
                                deltaVerticalScroll = 0;
                                // The last row of user channels has room, so the item lands one
                                // cell width to the right of the last user channel, on the same
                                // row.
                                viewX = viewX + target.getWidth();
                                // A y correction is applied only when the grid is scrolled to its
                                // last item. With two title rows, itemCount - 1 - mineChannelCount
                                // - 2 is the recommended count minus one, so the test holds when
                                // the last recommended row has a single cell, which empties and
                                // drops a row; e.g. 4 columns and 5 recommended channels give 4 %
                                // 4 == 0.
                                if (localGridLayoutManager.findLastVisibleItemPosition() == ChannelAdapter.this.getItemCount() - 1) {
                                    if ((ChannelAdapter.this.getItemCount() - 1 - mineChannelCount - 2) % columnCount == 0) {
                                        // If the first item is partly scrolled off, the correction
                                        // is its hidden part, minus its top minus the top padding,
                                        // e.g. top -40 and padding 0 give 40; if it is fully
                                        // visible there is none; if it is off screen the
                                        // correction is one cell height.
                                        if (localGridLayoutManager.findFirstVisibleItemPosition() == 0) {
                                            if (localGridLayoutManager.findFirstCompletelyVisibleItemPosition() != 0) {
                                                deltaVerticalScroll = -ChannelAdapter.this.recyclerView.getChildAt(0).getTop() - ChannelAdapter.this.recyclerView.getPaddingTop();
                                            }
                                        } else {
                                            deltaVerticalScroll = target.getHeight();
                                        }

                                        viewY += deltaVerticalScroll;
                                    }
                                } else {
                                    // Not scrolled to the end, so no vertical correction is made.
                                    System.out.println("current--No");
                                }
                            }

                            // The type flips to user channel before the listener runs; the target
                            // lastMineIndex + 1 is the slot right after the last user channel.
                            item.channelType = 3;
                            if (ChannelAdapter.this.dragListener != null) {
                                ChannelAdapter.this.dragListener.onItemMoved(position, lastMineIndex + 1);
                            }

                            ChannelAdapter.this.animateDragView(current, viewX, viewY);
                        } else {
                            item.channelType = 3;
                            // No animation here; with no user channels the target becomes 1, the
                            // slot after index 0.
                            if (lastMineIndex == -1) {
                                lastMineIndex = 0;
                            }

                            if (ChannelAdapter.this.dragListener != null) {
                                ChannelAdapter.this.dragListener.onItemMoved(position, lastMineIndex + 1);
                            }
                        }

                    }
                });
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent passed in is the RecyclerView itself; it is kept for the click handlers and
        // the drag shadow, which need its layout manager and its parent.
        this.recyclerView = (RecyclerView)parent;
        switch(viewType) {
            case 1:
                // Both title types share one layout and differ only in their texts; the type-1
                // holder is kept for setEditMode.
                this.inflatedView = this.inflater.inflate(R.layout.news_item_channel_title, parent, false);
                this.mineTitleHolder = new ChannelAdapter.ChannelTitleViewHolder(this.inflatedView);
                this.mineTitleHolder.nameView.setText("我的频道");
                this.mineTitleHolder.descView.setText("点击进入频道");
                return this.mineTitleHolder;
            case 2:
                this.inflatedView = this.inflater.inflate(R.layout.news_item_channel_title, parent, false);
                ChannelAdapter.ChannelTitleViewHolder otherChannelTitleHolder = new ChannelAdapter.ChannelTitleViewHolder(this.inflatedView);
                otherChannelTitleHolder.nameView.setText("推荐频道");
                otherChannelTitleHolder.descView.setText("点击添加频道");
                return otherChannelTitleHolder;
            case 3:
                // Both channel types share one layout; the holder classes differ only in
                // decoration.
                this.inflatedView = this.inflater.inflate(R.layout.news_item_channel, parent, false);
                this.mineChannelHolder = new MineChannelViewHolder(this.inflatedView);
                return this.mineChannelHolder;
            default:
                this.inflatedView = this.inflater.inflate(R.layout.news_item_channel, parent, false);
                this.otherChannelHolder = new OtherChannelViewHolder(this.inflatedView);
                return this.otherChannelHolder;
        }
    }

    /**
     * Scans from the end for the last type-3 item; returns -1 if the list has none.
     */
    public final int findLastMineIndex() {
        int position;
        for(position = this.channels.size() - 1; position > -1; --position) {
            if (3 == ((NewsChannelBean)this.channels.get(position)).channelType) {
                return position;
            }
        }

        return -1;
    }

    /**
     * Scans from the start for the first type-4 item; returns -1 if the list has none.
     */
    public final int findOtherTabIndex() {
        int position;
        for(position = 0; position < this.channels.size(); ++position) {
            if (4 == ((NewsChannelBean)this.channels.get(position)).channelType) {
                return position;
            }
        }

        return -1;
    }

    /**
     * Counts type-3 items with a full scan on each call; the landing math uses it to tell whether
     * the last row of user channels is full.
     */
    public int countMineChannels() {
        int count = 0;
        for(int i = 0; i < this.channels.size(); ++i) {
            if (((NewsChannelBean)this.channels.get(i)).channelType == 3) {
                ++count;
            }
        }

        return count;
    }

    /**
     * Sets the flag, updates the user title's description, then re-binds every cell so delete
     * icons, text colors and the touch handlers follow the new mode; mineTitleHolder has to be set
     * before this is called.
     */
    public final void setEditMode(boolean isEditMode) {
        this.editMode = isEditMode;
        if(this.editMode == false){
            mineTitleHolder.descView.setText("点击进入频道");
        }else{
            if(mineTitleHolder.descView!=null){
                mineTitleHolder.descView.setText("拖拽可以排序");
            }
        }
        this.notifyDataSetChanged();
    }

    public final void bindChannelName(TextView tabName, String name) {
        // Names longer than five characters get an 11dp base size instead of 14; name must not be
        // null.
        if(name.length() > 5) {
            tabName.setTextSize(NavigationBarUtils.pxToDp(context, NavigationBarUtils.dpToPx(context, 11)));
        } else {
            tabName.setTextSize(NavigationBarUtils.pxToDp(context, NavigationBarUtils.dpToPx(context, 14)));
        }

        tabName.setText(name);

    }

    /**
     * The listener receives drag starts through bindHolder and moves through onItemMoved,
     * onItemMovedOut and onItemRemoved; each call site checks it for null, so setting it is
     * optional.
     */
    public void setDragListener(HolderItemListener onChannelDragListener) {
        this.dragListener = onChannelDragListener;
    }

    //生成视图截图，用于移动动画
    public final ImageView createDragShadow(final ViewGroup parent, View originalView) {
        // The drawing cache is rebuilt so the snapshot shows the view's current look, and the
        // bitmap is taken from it before caching is turned off again.
        originalView.destroyDrawingCache();
        originalView.setDrawingCacheEnabled(true);
        ImageView dragShadow = new ImageView(originalView.getContext());
        Bitmap bitmap = Bitmap.createBitmap(originalView.getDrawingCache());
        dragShadow.setImageBitmap(bitmap);
        originalView.setDrawingCacheEnabled(false);
        int[] currentPos = new int[2];
        originalView.getLocationOnScreen(currentPos);
        int[] pos = new int[2];
        this.recyclerView.getLocationOnScreen(pos);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(bitmap.getWidth(), bitmap.getHeight());
        // The left margin is the view's x on screen and the top is its y relative to the
        // RecyclerView's top, so the shadow covers the cell when the parent starts at the
        // RecyclerView's top and the screen's left edge.
        layoutParams.setMargins(currentPos[0], currentPos[1] - pos[1], 0, 0);
        // The shadow goes into the RecyclerView's parent so it can move across cells;
        // animateDragView removes it when the animation ends.
        parent.addView(dragShadow, layoutParams);

        return dragShadow;
    }

    public final TranslateAnimation createTranslateAnimation(float x, float y) {
        // x and y are absolute pixel offsets from the view's start; fill-after holds the shadow at
        // the end point until it is removed.
        TranslateAnimation translateAnimation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0.0F, TranslateAnimation.ABSOLUTE, x, TranslateAnimation.RELATIVE_TO_SELF, 0.0F, TranslateAnimation.ABSOLUTE, y);

        translateAnimation.setDuration((long)this.animDuration);
        translateAnimation.setFillAfter(true);
        return translateAnimation;
    }

    /**
     * Time in milliseconds of the last ACTION_DOWN in edit mode, zero after up or cancel; shared
     * by all user-channel cells.
     */
    public long lastTouchTime;

    public final void animateDragView(final View currentView, int x, int y) {
        final ViewGroup parent = (ViewGroup)this.recyclerView.getParent();
        final ImageView dragShadow = this.createDragShadow(parent, currentView);
        // x and y are the landing left and top in RecyclerView coordinates, turned into offsets
        // from the cell's own position; e.g. a cell at left 300 landing at 100 moves by -200.
        TranslateAnimation animation = this.createTranslateAnimation(x - currentView.getLeft(), y - currentView.getTop());
        // The real cell is hidden while its snapshot travels, so only one copy is visible.
        currentView.setVisibility(View.INVISIBLE);
        dragShadow.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                parent.removeView(dragShadow);
                // Restores visibility only if the cell is still in the INVISIBLE state set above.
                if (currentView.getVisibility() == View.INVISIBLE) {
                    currentView.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    public final void applyItemBackground(View view) {
        // Every channel cell icon gets a rounded fill with 5dp corners on all four sides.
        int backgroundColor = this.context.getResources().getColor(R.color.order_list_item_middle_bg_color);
        float radius = NavigationBarUtils.dpToPx(BaseApplication.getInstance(), 5);
        Drawable drawable = DrawableFactory.createRoundDrawable(backgroundColor, 0, 0, 0, 0, radius, radius, radius, radius);
        view.setBackground(drawable);
    }

    public class ChannelTitleViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public TextView descView;
        public TextView editButton;
        public LinearLayout rootLayout;

        public ChannelTitleViewHolder(View itemView) {
            super(itemView);
            this.nameView = (TextView)itemView.findViewById(R.id.channel_name_tv);
            this.descView = (TextView)itemView.findViewById(R.id.channel_des_tv);
            this.editButton = (TextView)itemView.findViewById(R.id.channel_edit_btn_tv);
            this.rootLayout = (LinearLayout)itemView.findViewById(R.id.channel_root_layout);
            // The edit button gets a rounded 15dp background stroked in the theme's primary color,
            // with text in the same color.
            int primaryColor = SkinTheme.getInstance().getPrimaryColor();
            int radius = NavigationBarUtils.dpToPx(BaseApplication.getInstance(), 15);
            int strokeWidth = NavigationBarUtils.dpToPx(ChannelAdapter.this.context, 0.75F);
            float cornerRadius = radius;
            GradientDrawable drawable = DrawableFactory.createRoundDrawable(0, strokeWidth, primaryColor, 0, 0, cornerRadius, cornerRadius, cornerRadius, cornerRadius);
            this.editButton.setBackground(drawable);
            this.editButton.setTextColor(primaryColor);
        }
    }

    public class MineChannelViewHolder extends RecyclerView.ViewHolder {
        public View tabIcon;
        public TextView tabNameView;
        public ImageView deleteIcon;
        public RelativeLayout tabLayout;
        public FrameLayout tabFrame;

        public MineChannelViewHolder(View itemView) {
            super(itemView);
            this.tabIcon = itemView.findViewById(R.id.channel_tab_iv);
            this.tabNameView = (TextView)itemView.findViewById(R.id.channel_tab_name_tv);
            this.deleteIcon = (ImageView)itemView.findViewById(R.id.channel_delete_iv);
            this.tabLayout = (RelativeLayout)itemView.findViewById(R.id.channel_tab_layout);
            this.tabFrame = (FrameLayout)itemView.findViewById(R.id.channel_tab_frame_layout);
            ChannelAdapter.this.applyItemBackground(this.tabIcon);
        }
    }

    public class OtherChannelViewHolder extends RecyclerView.ViewHolder {
        public View tabIcon;
        public TextView tabNameView;
        public ImageView deleteIcon;
        public RelativeLayout tabLayout;
        public FrameLayout tabFrame;

        public OtherChannelViewHolder(View itemView) {
            super(itemView);
            this.tabIcon = itemView.findViewById(R.id.channel_tab_iv);
            this.tabNameView = (TextView)itemView.findViewById(R.id.channel_tab_name_tv);
            this.deleteIcon = (ImageView)itemView.findViewById(R.id.channel_delete_iv);
            this.tabLayout = (RelativeLayout)itemView.findViewById(R.id.channel_tab_layout);
            this.tabFrame = (FrameLayout)itemView.findViewById(R.id.channel_tab_frame_layout);
            Drawable drawable = ChannelAdapter.this.context.getDrawable(R.mipmap.news_channel_other_tab);
            // setCompoundDrawables uses the drawable's bounds, so the icon is sized to its minimum
            // size before being placed left of the name with 5dp padding.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            this.tabNameView.setCompoundDrawablePadding(NavigationBarUtils.dpToPx(ChannelAdapter.this.context, 5));
            this.tabNameView.setCompoundDrawables(drawable, (Drawable)null, (Drawable)null, (Drawable)null);
            ChannelAdapter.this.applyItemBackground(this.tabIcon);
        }
    }
}
