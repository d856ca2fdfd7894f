/*
 * Grid of one-shopping items in which each item with time left shows a countdown. refreshData
 * cancels and drops all old timers, then starts one CountDownTimer2 per bean that has a left time,
 * keyed by id and term id. bindItem, reached through convert from BaseListAdapter, hands the
 * matching timer the cell's time TextView. The TextView tag and shownKeys together record which
 * key each recycled TextView is bound to, so the earlier timer is detached when the view moves to
 * another item. Cell images are square and sized from the screen width, and taps go to an optional
 * ItemClickCallback.
 */
package app.adapter2;

import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.core.widget.BaseListAdapter;
import com.talsara.wodeshaoyang.core.widget.CommonViewHolder;
import com.talsara.wodeshaoyang.data.oneshopping.OneShoppingEndBean;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.callback.ItemClickCallback;
import app.image.IntPair;
import app.image2.ImageLoader;
import app.util.CountDownTimer2;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

public class OneShoppingEndGridAdapter extends BaseListAdapter implements View.OnClickListener {
    private ImageLoader imageLoader = ImageLoader.getInstance();
    /**
     * Maps each item key to its CountDownTimer2. shownKeys maps each key bound since the last
     * refreshData to the TextView its timer currently writes into.
     */
    private HashMap timers = new HashMap();
    private IntPair itemSize;
    private ItemClickCallback callBack;
    private Map shownKeys = new HashMap();

    /**
     * Beans shown before the first refreshData have no timers, so cells with time left show the
     * zero countdown text.
     */
    public OneShoppingEndGridAdapter(AbsListView gridView, Collection beans) {
        super(gridView, beans, R.layout.one_shopping_end_grid_item);

        initItemSize();
    }

    public void refreshData(List beans) {
        // Each timer in the map is cancelled before the map is cleared, so none stays started
        // after its entry is gone.
        if (!timers.isEmpty()) {
            Set keys = timers.keySet();
            Iterator it = keys.iterator();
            String key;
            while (it.hasNext()) {
                key = (String) it.next();
                CountDownTimer2 countDownTimer = (CountDownTimer2) timers.get(key);
                countDownTimer.cancel();
            }
        }

        timers.clear();
        shownKeys.clear();

        if (beans != null) {
            Iterator it = beans.iterator();
            while (it.hasNext()) {
                OneShoppingEndBean bean = (OneShoppingEndBean) it.next();
                if (!TextTimeUtils.isEmptyOrNull(bean.getLeft_time())) {
                    String key = bean.getId() + "_" + bean.getTerm_id();
                    // left_time is in seconds, hence the factor of 1000: "90" starts a 90000 ms
                    // countdown. A non-numeric left_time throws NumberFormatException.
                    CountDownTimer2 countDownTimer = new CountDownTimer2(Long.parseLong(bean.getLeft_time()) * 1000, 10, key);
                    countDownTimer.start();
                    timers.put(key, countDownTimer);
                }
            }
        }
    }

    public void bindItem(CommonViewHolder holder, OneShoppingEndBean item, boolean isDown) {
        View parentLayout = holder.findView(R.id.end_main);
        ImageView item_img = (ImageView) holder.findView(R.id.end_image);
        TextView item_name = (TextView) holder.findView(R.id.end_title);
        TextView item_time = (TextView) holder.findView(R.id.end_time);
        // The tag holds the key this TextView was last bound to. If shownKeys still maps that key
        // to this same view, the old timer is detached from it before the view is reused.
        Object oldKey = item_time.getTag();
        if (oldKey != null && shownKeys.get(oldKey) == item_time) {
            CountDownTimer2 oldTimer = (CountDownTimer2) timers.get(oldKey);
            if (oldTimer != null) {
                oldTimer.setTimeView(null);
            }
            shownKeys.remove(oldKey);
        }

        item_name.setText(item.getName());
        // A missing or empty left_time counts as 0, which means no countdown.
        long leftTime = 0;
        if (!TextTimeUtils.isEmptyOrNull(item.getLeft_time())) {
            leftTime = Long.parseLong(item.getLeft_time());
        } else {
            leftTime = 0;
        }

        if (leftTime <= 0) {
            // Status "2" picks one ended label and any other status picks the other. No timer is
            // attached in this branch.
            if ("2".equals(item.getStatus())) {
                item_time.setText("已揭晓");
            } else {
                item_time.setText("等待揭晓");
            }
        } else {
            String key = item.getId() + "_" + item.getTerm_id();
            // Attaches the key's timer to this TextView unless it is already attached here.
            if (shownKeys.get(key) != item_time) {
                item_time.setTag(key);
                CountDownTimer2 countDownTimer = (CountDownTimer2) timers.get(key);
                if (countDownTimer != null) {
                    if (leftTime <= 0) {
                        item_time.setText("00分00秒00");
                        countDownTimer.setTimeView(null);
                    } else {
                        // A finished timer is replaced by a new one started from the item's
                        // current left time and stored under the same key; for example, "30" gives
                        // 30000 ms.
                        if (countDownTimer.isFinished()) {
                            countDownTimer = new CountDownTimer2(leftTime * 1000, 10, key);
                            countDownTimer.start();
                            timers.put(key, countDownTimer);
                        }
                        countDownTimer.setTimeView(item_time);
                    }
                } else {
                    item_time.setText("00分00秒00");
                }
            }

            // Recorded so the next bind of this view can detach it, and so a repeat bind of the
            // same key to the same view skips reattaching.
            shownKeys.put(key, item_time);
        }

        item_img.getLayoutParams().width = itemSize.getFirst();
        item_img.getLayoutParams().height = itemSize.getSecond();
        imageLoader.loadImageAdaptive(item_img, item.getMiddle_image());

        parentLayout.setTag(R.id.selected_item, item);
        // mPosition comes from BaseListAdapter; onClick parses it back from this tag.
        parentLayout.setTag(R.id.selected_position, mPosition);
        parentLayout.setOnClickListener(this);
    }

    @Override
    public void convert(CommonViewHolder holder, Object item, boolean isDown) {
        bindItem(holder, (OneShoppingEndBean) item, isDown);
    }


    /**
     * Gives three columns after 60 dp of width is taken off. If dpToPx returns 180 on a 1080 px
     * screen, each square is (1080 - 180) / 3 = 300 px.
     */
    private void initItemSize() {
        int screenWidth = NavigationBarUtils.getScreenWidth(mCxt);
        int imageWidth = screenWidth - NavigationBarUtils.dpToPx(mCxt, 60);
        int eachImgWidth = imageWidth / 3;

        itemSize = new IntPair(eachImgWidth, eachImgWidth);
    }

    @Override
    public void onClick(View view) {
        if (callBack != null) {
            // Nothing happens without a callback. The position tag goes through toString and
            // parseInt, so it must have been set by bindItem.
            callBack.onCallBack(view, view.getTag(R.id.selected_item), Integer.parseInt(view.getTag(R.id.selected_position).toString()));
        }
    }

    public void setCallBack(ItemClickCallback callBack) {
        this.callBack = callBack;
    }

}
