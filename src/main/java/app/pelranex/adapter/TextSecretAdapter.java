/*
 * Lists the user's text secrets, each with reply and view counts and a live countdown. bindItem
 * fills a row and manages a timer per post, cached in countdowns by post id. When a timer
 * finishes, its listener removes that post from the base adapter's data list and redraws.
 */
package app.pelranex.adapter;

import android.content.Context;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.core.widget.BaseRecyclerAdapter;
import com.talsara.wodeshaoyang.core.widget.BaseViewHolder;
import com.talsara.wodeshaoyang.data.pelranex.GardenSecretBean;

import java.util.HashMap;
import java.util.List;

import app.util.AppHelper;
import app.util.CountDownTimerView;
import app.util2.TextTimeUtils;

public class TextSecretAdapter extends BaseRecyclerAdapter {
    /**
     * Timers keyed by post id, so rebinding a recycled row reuses the one already running for that
     * post.
     */
    public HashMap countdowns = new HashMap();

    public TextSecretAdapter(Context cxt, List items) {
        super(cxt, items, R.layout.garden_item_mysecret_layout);
    }

    /**
     * Removes only the first post with a matching id; with no match the list and display stay
     * untouched.
     */
    private void removeItem(int id) {
        List dataList = getDataList();
        for (int i = 0; i < dataList.size(); i++) {
            GardenSecretBean bean = (GardenSecretBean) dataList.get(i);
            if (bean.id == id) {
                dataList.remove(i);
                notifyDataSetChanged();
                break;
            }
        }
    }

    @Override
    public void convert(BaseViewHolder holder, Object bean) {
        bindItem(holder, (GardenSecretBean) bean);
    }

    public void bindItem(BaseViewHolder holder, final GardenSecretBean bean) {
        TextView content = holder.findView(R.id.secret_tv);
        TextView reply = holder.findView(R.id.reply_number_tv);
        TextView watch = holder.findView(R.id.watch_number_tv);
        TextView finishtime = holder.findView(R.id.time_tv);

        if (!TextTimeUtils.isEmptyOrNull(bean.msg)) {
            content.setText(bean.msg);
        }
        reply.setText(AppHelper.formatTenThousand(bean.replyCount));
        watch.setText(AppHelper.formatTenThousand(bean.viewCount));

        long lefttime = 0;
        if (!TextTimeUtils.isEmptyOrNull(bean.lefttime)) {
            lefttime = Long.parseLong(bean.lefttime);
        }

        finishtime.setTag(bean.id);
        // Only a negative lefttime clears the text and skips timers; zero, or a null or empty
        // value parsed as 0, takes the timer path.
        if (lefttime < 0) {
            finishtime.setText("");
        } else {
            CountDownTimerView cdv = (CountDownTimerView) countdowns.get(bean.id);
            if (cdv != null) {
                // At zero, a cached timer is detached from any view; with no cached timer, a new
                // one is started for 0 ms.
                if (lefttime <= 0) {
                    cdv.setTimeView(null);
                } else {
                    // A finished timer is replaced with one built from the current lefttime times
                    // 1000, e.g. "60" gives 60000.
                    if (cdv.isFinished()) {
                        cdv = new CountDownTimerView(lefttime * 1000, 10, bean.id);
                        cdv.start();
                        countdowns.put(bean.id, cdv);
                    }
                    cdv.setTimeView(finishtime);
                }
            } else {
                cdv = new CountDownTimerView(lefttime * 1000, 10, bean.id);
                cdv.start();
                countdowns.put(bean.id, cdv);
                cdv.setTimeView(finishtime);
            }

            // Reattached on each bind, the listener removes the post whose id the timer reports.
            cdv.setOnFinishListener(new CountDownTimerView.OnFinishListener() {
                @Override
                public void onFinish(int id) {
                    removeItem(id);
                }
            });
        }
    }
}
