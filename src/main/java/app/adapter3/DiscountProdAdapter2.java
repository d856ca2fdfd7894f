/*
 * Binds DiscountProdBean products into rows that show an image, title, remark, price, shop title
 * and sale count. When mode is 1, the title goes through highlightText, which colours the first
 * match of highlightKeyword. Tapping the shop area goes through LoginAccountActivity.requireLogin
 * and opens the shop index in its callback; tapping the rest of the row calls the
 * DiscountClickListener. The context captured in onCreateViewHolder is needed later by
 * highlightText and by both click handlers.
 */
package app.adapter3;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.LoginAccountActivity;
import com.talsara.wodeshaoyang.activity.gohome.shop.GoHomeShopIndexActivity;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.gohome.DiscountProdBean;

import java.util.List;

import app.binding.GoHomeProdBinding;
import app.callback.LoginCallback;
import app.image2.ImageLoader;
import app.util2.TextTimeUtils;

public class DiscountProdAdapter2 extends RecyclerView.Adapter {

    /**
     * Must hold only DiscountProdBean elements, because onBindViewHolder casts each one.
     */
    public List items;
    public ImageLoader imageLoader = null;
    public DiscountClickListener listener;

    public Context context;

    public interface DiscountClickListener {
        void onItemClick(DiscountProdBean tabBean, int position);
    }

    public DiscountProdAdapter2(List items) {
        this.items = items;
        imageLoader = ImageLoader.getInstance();
    }

    public void setListener(DiscountClickListener listener) {
        this.listener = listener;
    }

    /**
     * 搜索名称高亮
     */
    private Spannable highlightText(String str, int color, String keyword) {
        // Only the first occurrence of keyword is coloured. A null or empty str, or a keyword with
        // no match, returns the text with no span. Example: str "abcab" with keyword "ab" colours
        // indices 0 to 2 only. The color argument is a resource id resolved through context.
        Spannable spannable = new SpannableString(str == null ? "" : str);
        if (str == null || str.isEmpty()) {
            return spannable;
        }
        int start = str.indexOf(keyword);
        if (start < 0) {
            return spannable;
        }
        spannable.setSpan(new ForegroundColorSpan(context.getResources().getColor(color)), start, start + keyword.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    /**
     * Read only when mode equals 1.
     */
    public String highlightKeyword;

    public int mode;//1表示高亮搜索关键字

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        DiscountViewHolder viewHolder = (DiscountViewHolder) holder;
        DiscountProdBean item = (DiscountProdBean) items.get(position);

        imageLoader.loadImageAdaptive(viewHolder.getBinding().imgIv, item.getPicture());

        viewHolder.getBinding().typeIv.setVisibility(View.VISIBLE);
        //商品标题
        if (mode == 1) {
            // The highlighted copy of the title goes to nameTv only; titleTv below shows the same
            // title without a span.
            Spannable spannable = highlightText(item.getTitle(), R.color.color_FE8100, highlightKeyword);
            viewHolder.getBinding().nameTv.setText(spannable);
        } else {
            viewHolder.getBinding().nameTv.setText(item.getTitle());
        }

        viewHolder.getBinding().remarkTv.setText(item.getRemark());

        viewHolder.getBinding().priceTv.setText(item.getPrice() + "元");


        // Falls back to the fixed "示例商家" text when the title is null or empty.
        if (!TextTimeUtils.isEmptyOrNull(item.getTitle())) {
            viewHolder.getBinding().titleTv.setText(item.getTitle());
        } else {
            viewHolder.getBinding().titleTv.setText("示例商家");
        }

        // The sale count is shown after a fixed prefix and a space, with no unit.
        viewHolder.getBinding().saleAndEvaTv.setText("已售 " + (item.getSale_count()));

        viewHolder.getBinding().toShoIndexLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // requireLogin receives a callback, and the shop index opens only when onLogin is
                // invoked. The shop id string goes through Integer.parseInt, so it must hold a
                // decimal integer.
                LoginAccountActivity.requireLogin(context, new LoginCallback() {
                    @Override
                    public void onLogin(LoginBean bean) {
                        GoHomeShopIndexActivity.launcher(context, Integer.parseInt(item.getShopid()));
                    }
                });
            }
        });


        // Row taps other than the shop area go to the listener with the position captured at this
        // bind.
        viewHolder.getBinding().contentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onItemClick(item, position);
                }

            }
        });

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Set here so that highlightText and the click handlers have a context once binding
        // starts.
        context = parent.getContext();
        GoHomeProdBinding binding = GoHomeProdBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new DiscountViewHolder(binding);
    }

    public static class DiscountViewHolder extends RecyclerView.ViewHolder {

        public GoHomeProdBinding binding;

        public DiscountViewHolder(GoHomeProdBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public GoHomeProdBinding getBinding() {
            return binding;
        }

    }
}
