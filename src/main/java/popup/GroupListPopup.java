/*
 * Shows a full-screen popup of open group-buy entries for a product. It has a count line with the
 * number in red and a list built by SpellGroupAdapter from detail.groupsList. initView wires
 * everything once, from the constructor. Tapping the backdrop or the close icon dismisses. Tapping
 * a row whose tag is a GroupsPanicsEntity dismisses and then forwards the view to
 * itemClickListener, which can be set any time before the tap.
 */
package popup;

import app.ebusiness.SpellGroupAdapter;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.ebusiness.EbProDetailBean;

import app.util.PopupWindowUtils;
import app.util2.NavigationBarUtils;

public class GroupListPopup extends PopupWindow {

    /**
     * Read at tap time, so it may be set after construction; while it is null, row taps only
     * dismiss.
     */
    public View.OnClickListener itemClickListener;
    public Context context;
    public EbProDetailBean detail;

    public GroupListPopup(Context context, EbProDetailBean detail) {
        this.context = context;
        this.detail = detail;

        initView();
    }

    public final void initView() {
        LayoutInflater inflater = LayoutInflater.from(context);
        View contentView = inflater.inflate(R.layout.ebussiness_product_detail_grouplist_popwindow, null);
        DisplayMetrics dm2 = NavigationBarUtils.getDisplayMetrics2(context);
        int statusBarHeight = NavigationBarUtils.getStatusBarHeight(context);
        // Usable height: the screen height minus 110dp and the status bar. A third of it later
        // becomes the panel's top margin.
        int length = dm2.heightPixels - NavigationBarUtils.dpToPx(context, 110) - statusBarHeight;

        this.setContentView(contentView);
        this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        this.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.update();

        //设置弹出窗体的背景
        this.setBackgroundDrawable(new BitmapDrawable());

        View parent = contentView.findViewById(R.id.forum_rewardlist_pop_main);
        TextView personNumber = (TextView) contentView.findViewById(R.id.number_people_tv);

        // Worked example: groupsNum 12 gives "12人正在拼团". The span starts at indexOf("12") = 0 and
        // ends at indexOf("人") + 1 = 3, so "12人" turns red.
        String text = detail.groupsNum + "人正在拼团";
        SpannableString spString = new SpannableString(text);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.red));
        spString.setSpan(colorSpan, text.indexOf("" + detail.groupsNum), text.indexOf("人") + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        personNumber.setText(spString);
        parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        ListView groupList = (ListView) contentView.findViewById(R.id.forum_rewardList_pop_listview);
        SpellGroupAdapter adapter = new SpellGroupAdapter(groupList, detail.groupsList, detail.groupType);
        groupList.setAdapter(adapter);

        adapter.setRootClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rows without a GroupsPanicsEntity tag are ignored. dismiss runs before the
                // listener, so the popup is already closing when the caller reacts.
                if (v.getTag() != null && v.getTag() instanceof EbProDetailBean.GroupsPanicsEntity) {
                    dismiss();
                    if (itemClickListener != null) {
                        itemClickListener.onClick(v);
                    }
                }
            }
        });

        View close = contentView.findViewById(R.id.close_exit_iv);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        LinearLayout secMain = (LinearLayout) contentView.findViewById(R.id.forum_rewardlist_pop_secmain);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) secMain.getLayoutParams();
        // With a 1600-pixel length the panel starts 533 pixels from the top, because integer
        // division drops the remainder. The cast requires the panel's parent to be a
        // RelativeLayout.
        params.setMargins(0, length / 3, 0, 0);
        secMain.setAnimation(AnimationUtils.loadAnimation(contentView.getContext(), R.anim.shopwindow_translate_in));

        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        PopupWindowUtils.isShowStatusHead(this, true);
    }

    public void setItemClickListener(View.OnClickListener itemListener) {
        itemClickListener = itemListener;
    }

    /**
     * Covers the window from its top-left corner; parent only supplies the window token.
     */
    public void showAt(View parent) {
        showAtLocation(parent, Gravity.NO_GRAVITY, 0, 0);
    }
}
