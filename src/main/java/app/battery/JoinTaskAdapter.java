/*
 * Binds each JoinTask row in a recycler list: convert casts the item and hands it to bindTask,
 * which picks the icon, title, description and button look from the task's type (1 to 4) and its
 * is_ok value. Row taps go to one shared listener set through setClickListener, but only in the
 * states the click check lets through. applyOutlineStyle and applyDoneStyle are the two button
 * looks, and each sets both text color and background so a recycled row never keeps the previous
 * task's look.
 */
package app.battery;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.core.widget.BaseRecyclerAdapter;
import com.talsara.wodeshaoyang.core.widget.BaseViewHolder;
import com.talsara.wodeshaoyang.data.battery.JoinTaskBean;

import java.util.List;

import app.util.DrawableFactory;
import app.util2.NavigationBarUtils;

public class JoinTaskAdapter extends BaseRecyclerAdapter {
    public View.OnClickListener listener;
    /**
     * Corner radius of 40dp for the outline button, computed once per adapter from the application
     * context.
     */
    public int radius = NavigationBarUtils.dpToPx(BaseApplication.getInstance(), 40);
    /**
     * Field initializers run after the super constructor, so this relies on mContext already being
     * set by BaseRecyclerAdapter when the adapter is built.
     */
    public int mainColor = mContext.getResources().getColor(R.color.orange);

    public JoinTaskAdapter(Context cxt, List mData ) {
        super(cxt, mData, R.layout.battery_join_task_item);
    }

    @Override
    public void convert(BaseViewHolder viewHolder, Object data) {
        bindTask(viewHolder, (JoinTaskBean.JoinTask)data);
    }

    public void setClickListener(View.OnClickListener listener){
        this.listener = listener;
    }

    public void bindTask(BaseViewHolder viewHolder, final JoinTaskBean.JoinTask joinTask){
        ImageView imageIv = (ImageView)viewHolder.findView(R.id.img_iv);
        TextView titleTv = (TextView)viewHolder.findView(R.id.title_tv);
        TextView declarationTv = (TextView)viewHolder.findView(R.id.declaration_tv);
        TextView btnTv = (TextView)viewHolder.findView(R.id.btn_tv);
        View root = viewHolder.findView(R.id.root_ll);

        // The row position goes into the root's tag so the one shared listener can tell which row
        // was tapped from the view it receives.
        root.setTag(mPosition);
        // The inner listener reads the listener field at tap time, so a listener set after binding
        // still takes effect; joinTask is captured per bind, so each row checks its own task's
        // state.
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null){
                    // 1: 本地用户 2: 分享朋友圈 3: 购买券包 4: 购买商品
                    if (joinTask.is_ok < 0 && joinTask.type == 1) {
                        listener.onClick(v);
                    } else if (joinTask.is_ok == 0 && joinTask.type > 1) {
                        listener.onClick(v);
                    }
                }
            }
        });
        // 1: 本地用户 2: 分享朋友圈 3: 购买券包 4: 购买商品
        switch (joinTask.type){
            // A type outside 1 to 4 matches no case and sets nothing, so the row keeps the image
            // and texts from whatever it showed before.
            case 1:
                imageIv.setImageResource(R.mipmap.battery_local_user_icon);
                // target must be non-null or trim throws; surrounding whitespace is ignored, so "
                // 1 " counts as a match. Both branches set the same title and differ only in the
                // declaration text.
                if ("1".equals(joinTask.target.trim())) {
                    titleTv.setText("本地用户");
                    declarationTv.setText("你已经是本地手机用户");
                } else {
                    titleTv.setText("本地用户");
                    declarationTv.setText("你当前是非本地用户，去通知管理员吧");
                }

                // Type 1 has three button states: a positive is_ok and zero are both drawn in the
                // done style with different texts, and only a negative value gets the outline
                // style, which is also the one case where taps are forwarded.
                if (joinTask.is_ok > 0) {
                    btnTv.setText("已达成");
                    applyDoneStyle(btnTv);
                } else if (joinTask.is_ok == 0) {
                    btnTv.setText("已通知");
                    applyDoneStyle(btnTv);
                } else {
                    btnTv.setText("去通知");
                    applyOutlineStyle(btnTv);
                }
                break;
            case 2:
                imageIv.setImageResource(R.mipmap.battery_invite_icon);
                titleTv.setText("分享朋友圈");
                declarationTv.setText("分享朋友圈让更多人知道");
                // For types 2 to 4, any is_ok of 0 or less gets the outline style.
                if (joinTask.is_ok > 0) {
                    btnTv.setText("已分享");
                    applyDoneStyle(btnTv);
                } else {
                    btnTv.setText("去完成");
                    applyOutlineStyle(btnTv);
                }
                break;

            case 3:
                imageIv.setImageResource(R.mipmap.battery_coupon_icon);
                titleTv.setText("购买指定券包");
                declarationTv.setText("购买券包可以直接使用抵扣消费");
                if (joinTask.is_ok > 0) {
                    btnTv.setText("已完成");
                    applyDoneStyle(btnTv);
                } else {
                    btnTv.setText("去购买");
                    applyOutlineStyle(btnTv);
                }
                break;
            case 4:
                imageIv.setImageResource(R.mipmap.battery_commodity_icon);
                titleTv.setText("购买指定商品");
                declarationTv.setText("购买指定的商品,熟悉平台购买流程");
                if (joinTask.is_ok > 0) {
                    btnTv.setText("已完成");
                    applyDoneStyle(btnTv);
                } else {
                    btnTv.setText("去购买");
                    applyOutlineStyle(btnTv);
                }
                break;
        }
    }

    public final void applyOutlineStyle(TextView btn){
        btn.setTextColor(mainColor);
        // The button becomes a rounded outline: a 0.5dp stroke in mainColor, with the 40dp radius
        // passed for each of the four last arguments, and text in the same color.
        btn.setBackgroundDrawable(DrawableFactory.createRoundDrawable(0,
                NavigationBarUtils.dpToPx(mContext, 0.5f), mainColor, 0, 0, radius, radius, radius,  radius));
    }

    public final void applyDoneStyle(TextView btn){
        // Clearing the background matters because the same TextView may still carry the outline
        // drawable from an earlier binding.
        btn.setBackground(null);
        btn.setTextColor(mContext.getResources().getColor(R.color.green_15));
    }
}
