/*
 * Lists group-buy offers in a RecyclerView, showing each offer's product image, the starter's
 * avatar and nickname, how many people are still needed and how much time remains. When a row is
 * bound, its product entity is stored on the buy button under the R.id.selected_position key. When
 * the button is clicked, AssemblyClickListener reads that entity back and passes it to the
 * AssemblyItemCallback, if one is set. The remaining time is computed at bind time and does not
 * update again until the row is rebound.
 */
package app.ebusiness;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessFloorModuleDataProductItemEntity;

import java.util.List;

import app.image2.ImageLoader;
import app.util2.DateUtils2;
import app.util2.StringUtil;

public class JobListAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * Raw list; bind casts each element to EbussinessFloorModuleDataProductItemEntity.
     */
    private List items;

    public JobListAdapter(Context context, List items) {
        this.context = context;
        this.items = items;
    }

    /**
     * The click listener reads this field when a click happens, so setting or replacing the
     * callback after binding still takes effect.
     */
    public void setListener(AssemblyItemCallback listener) {
        this.listener = listener;
    }

    private AssemblyItemCallback listener;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.ebussiness_template_assemblelist_list_item, parent, false);
        AssemblyViewHolder holder = new AssemblyViewHolder(itemView);

        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((AssemblyViewHolder) holder).bind(position);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public class AssemblyViewHolder extends RecyclerView.ViewHolder {


        private TextView buyButton;//去拼团
        private ImageView productImage;//产品图片
        private ImageView userImage;//用户头像
        private TextView nicknameView;//用户名称
        private TextView leftNumView;//剩余几人成团
        private TextView leftTimeView;//剩余时间


        public AssemblyViewHolder(View itemView) {
            super(itemView);
            buyButton = (TextView) itemView.findViewById(
                    R.id.assemblelist_item_buy_btn);
            productImage = (ImageView) itemView.findViewById(
                    R.id.assemblelist_item_img);
            userImage = (ImageView) itemView.findViewById(
                    R.id.assemblelist_item_userimg);
            nicknameView = (TextView) itemView.findViewById(
                    R.id.assemblelist_item_username);
            leftNumView = (TextView) itemView.findViewById(
                    R.id.assemblelist_item_leftnum);
            leftTimeView = (TextView) itemView.findViewById(
                    R.id.assemblelist_item_lefttime);
        }

        private void bind(int position) {
            EbussinessFloorModuleDataProductItemEntity product = (EbussinessFloorModuleDataProductItemEntity) items.get(position);
            // A null entry returns early and leaves the recycled views showing whatever the row
            // showed before.
            if (product == null) {
                return;
            }
            buyButton.setTag(R.id.selected_position, product);
            // The listener holds no state of its own and gets the product from the button's keyed
            // tag.
            buyButton.setOnClickListener(new AssemblyClickListener());
            ImageLoader.getInstance().loadImageAdaptive(productImage, product.getPicture());
            ImageLoader.getInstance().loadImageAdaptive(userImage, product.getPhoto());
            nicknameView.setText(product.getNickname());

            // For num 3 the text is "还差3人成团"; "3人" starts at index 2 and ends at index 4, and only
            // that part is colored red.
            if (product.getNum() > 0) {
                String leftCount = product.getNum() + "人";
                String text = "还差" + leftCount + "成团";
                SpannableString spannableStr = new SpannableString(text);
                int bStart = text.indexOf(leftCount);
                int bEnd = bStart + leftCount.length();
                spannableStr.setSpan(new ForegroundColorSpan(Color.parseColor("#f41c1c")), bStart, bEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                leftNumView.setText(spannableStr);
            } else {
                // A count of zero or less shows the fixed group-price text.
                leftNumView.setText("参团价更低");
            }

            leftTimeView.setText(formatEndTime(product));
            leftTimeView.setTag(product);
        }
    }
    private final class AssemblyClickListener implements View.OnClickListener {


        public AssemblyClickListener() {
        }

        @Override
        public void onClick(View v) {
            EbussinessFloorModuleDataProductItemEntity product = (EbussinessFloorModuleDataProductItemEntity) v.getTag(R.id.selected_position);

            if (listener != null) {
                // The product is whatever was last bound to this button.
                listener.callBack(product);
            }
        }
    }

    public interface AssemblyItemCallback {
        void callBack(EbussinessFloorModuleDataProductItemEntity product);
    }

    /**
     * 格式化结束时间
     */
    public String formatEndTime(EbussinessFloorModuleDataProductItemEntity product) {
        // Returns null when there is no product or no end time, so the time view is left empty.
        if (product == null) {
            return null;
        }
        String endTime = product.getEndtime();
        if (StringUtil.isEmptyOrNull(endTime)) {
            return null;
        }
        // endtime is parsed as whole seconds since the epoch; text that is not a number throws
        // NumberFormatException.
        long endSt = Long.parseLong(endTime);
        // The current time is divided by 1000 so it is in the same seconds unit as the end time.
        long nowTime = System.currentTimeMillis() / 1000;
        long time = endSt - nowTime;
        if (time <= 0) {
            return "已结束";
        } else {
            // The seconds are cast to int, which holds the value for any remaining time below
            // about 68 years.
            int seconds = (int) time;
            return "剩余 " + DateUtils2.formatDurationPadded(seconds);
        }
    }
}
