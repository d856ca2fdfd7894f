/*
 * List adapter for one product's ladder tiers, built on BaseListAdapter with a single row layout.
 * Each row shows the tier price, the participant count and a progress bar. Only the row whose
 * position equals selectedIndex gets the filled bar, the pointer icon and red text; the other rows
 * get an empty bar and gray text. compact picks narrow bars, while the other mode uses wider bars
 * and sets the text size.
 */
package app.dorletia;

import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.core.widget.BaseListAdapter;
import com.talsara.wodeshaoyang.core.widget.CommonViewHolder;
import com.talsara.wodeshaoyang.data.dorletia.DorleTiaNotifyBean;

import java.util.List;

import app.util.PriceFormatter;
import app.util2.NavigationBarUtils;

/**
 * 功能：阶梯团的进度条
 */
public class DorleTiaProgressAdapter extends BaseListAdapter {

    public List<DorleTiaNotifyBean> items;
    /**
     * 进度条的进度（第一条）
     */
    public int progress;
    /**
     * 进度条的进度（第二条）
     */
    public int secondaryProgress;
    /**
     * Index of the highlighted tier, derived as room_level - 1. room_level 0 gives -1, and then no
     * row has its bar or colors changed.
     */
    public int selectedIndex;
    public boolean compact;

    public DorleTiaProgressAdapter(AbsListView lv,
                               List<DorleTiaNotifyBean> items, int room_level,
                               int progress,
                               int secondaryProgress,
                               boolean compact) {
        super(lv, items, R.layout.dorletia_progress_bar_item);
        this.items = items;
        this.progress = progress;
        this.selectedIndex = room_level - 1;
        this.secondaryProgress = secondaryProgress;
        this.compact = compact;
    }


    public void bindLadderItem(CommonViewHolder cvh, DorleTiaNotifyBean item, boolean updateImage) {

        TextView price_tv = (TextView) cvh.findView(R.id.price_tv);
        TextView join_tv = (TextView) cvh.findView(R.id.join_tv);
        ImageView pointing_iv = (ImageView) cvh.findView(R.id.pointing_iv);
        ProgressBar pbar = (ProgressBar) cvh.findView(R.id.pbar);

        price_tv.setText(PriceFormatter.format(item.getPrice()));
        // The participant count is turned into a string before it is formatted into the resource
        // text.
        join_tv.setText(mCxt.getString(R.string.dorletia_take_part, item.getNum()+ ""));

        //不用挤满一行的样式
        if (compact) {
            // Narrow bar width of 67dp, for the layout that doesn't fill the whole row.
            int password_dot_psw_width = NavigationBarUtils.dpToPx(mCxt, 67f);
            pbar.getLayoutParams().width = password_dot_psw_width;
        } else {
            int img_width = NavigationBarUtils.dpToPx(mCxt, 138f);
            pbar.getLayoutParams().width = img_width;

            int password_dot_psw_width_text = NavigationBarUtils.dpToPx(mCxt, 14f);
            // Turns 14dp into pixels and back again, so realPx is about 14.
            // TextView.setTextSize(float) reads that value as sp.
            float realPx = NavigationBarUtils.pxToDp(mCxt, password_dot_psw_width_text);

            price_tv.setTextSize(realPx);
            join_tv.setTextSize(realPx);
        }

        if (selectedIndex >= 0) {
            //当前的状态
            if (mPosition == selectedIndex) {
                // With max equal to progress the primary bar draws full. ProgressBar clamps a
                // secondary value above max to max.
                pbar.setMax(progress);
                pbar.setProgress(progress);
                pbar.setSecondaryProgress(secondaryProgress);
                pointing_iv.setVisibility(View.VISIBLE);
                price_tv.setTextColor(mCxt.getResources().getColor(R.color.red_dark));
                join_tv.setTextColor(mCxt.getResources().getColor(R.color.red_dark));
            } else {
                //其他的阶梯
                pbar.setMax(100);
                pbar.setProgress(0);
                pbar.setSecondaryProgress(0);
                pointing_iv.setVisibility(View.GONE);
                price_tv.setTextColor(mCxt.getResources().getColor(R.color.gray_8d));
                join_tv.setTextColor(mCxt.getResources().getColor(R.color.gray_8d));
            }
        }

    }

    /**
     * The list passed in must hold only DorleTiaNotifyBean items, or the cast fails.
     */
    @Override
    public void convert(CommonViewHolder cvh, Object itemO, boolean updateImage) {
        // updateImage is passed along but bindLadderItem does not read it.
        bindLadderItem(cvh, (DorleTiaNotifyBean)itemO, updateImage);
    }
}
