/*
 * Builds a full-screen sheet from a list of spell-group product entities: a header with the group
 * count partly in red, and one row per entity stacked in a scrolling column. Rows are created
 * eagerly by AssembleScrollerAdapter.createView for every index, so every row view exists once the
 * constructor ends. A row's callback dismisses the sheet and then opens the product detail screen
 * with that entity's id. The outer layout and the close icon only dismiss.
 */
package popup;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.ebusiness.EBussinessProdDetailsActivity;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessFloorModuleDataProductItemEntity;

import java.util.List;

import app.ebusiness.AssembleScrollerAdapter;
import app.util.PopupWindowUtils;

/**
 * Full-screen sheet that lists every open spell group of a floor (the rows that the floor's
 * scrolling banner shows one at a time). Tapping a row's button opens that product.
 */
public class ScrollerPopup extends PopupWindow {

    public Context context;
    public List<EbussinessFloorModuleDataProductItemEntity> items;

    public ScrollerPopup(Context context, List items) {
        this.context = context;
        this.items = items;
        initView();
    }

    public final void initView() {
        View contentView = LayoutInflater.from(context).inflate(R.layout.ebussiness_product_detail_grouplist_popwindow, null);
        setContentView(contentView);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new BitmapDrawable());

        TextView numberText = (TextView) contentView.findViewById(R.id.number_people_tv);
        // A null list counts as zero, so the header reads "0人正在拼团", but the adapter still receives
        // the null list.
        int count = items == null ? 0 : items.size();
        String text = count + "人正在拼团";
        SpannableString span = new SpannableString(text);
        // The red span runs from index 0 through the "人" character. For 3 items the text is
        // "3人正在拼团" and indexOf gives 1, so "3人" turns red; for 12 items "12人" does.
        span.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.red)), 0,
                text.indexOf("人") + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        numberText.setText(span);

        // The rows are the banner's rows, built by the same adapter, stacked in a scrolling column.
        LinearLayout secMain = (LinearLayout) contentView.findViewById(R.id.forum_rewardlist_pop_secmain);
        // A ScrollView holds a single child, so the rows go into a vertical LinearLayout that is
        // its only child.
        ScrollView scrollView = new ScrollView(context);
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(column);
        secMain.addView(scrollView);
        AssembleScrollerAdapter adapter = new AssembleScrollerAdapter(context, items);
        adapter.setCallback(new AssembleScrollerAdapter.AssembleCallback() {
            @Override
            public void callBack(EbussinessFloorModuleDataProductItemEntity entity) {
                // The sheet is closed first, then the detail screen is launched for the tapped
                // entity's id.
                dismiss();
                EBussinessProdDetailsActivity.launcher(context, entity.getId());
            }
        });
        // Each index from 0 to getCount() - 1 gets its view built and appended in order;
        // createView receives the index as both arguments.
        for (int i = 0; i < adapter.getCount(); i++) {
            column.addView(adapter.createView(i, i));
        }

        View.OnClickListener close = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        };
        // A click on the outer layout or on the close icon dismisses the sheet.
        contentView.findViewById(R.id.forum_rewardlist_pop_main).setOnClickListener(close);
        contentView.findViewById(R.id.close_exit_iv).setOnClickListener(close);
        // setAnimation only attaches the slide-in animation, which runs when secMain is next
        // drawn, that is, when the popup appears.
        secMain.setAnimation(AnimationUtils.loadAnimation(context, R.anim.shopwindow_translate_in));
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        PopupWindowUtils.isShowStatusHead(this, true);
    }

    public void show(View anchor) {
        showAtLocation(anchor, Gravity.NO_GRAVITY, 0, 0);
    }

    public void showAt(View anchor) {
        show(anchor);
    }
}
