/*
 * Binds search-result product cards: picture, a badge for typeid 2, name (with the search keyword
 * optionally coloured), remark, price, shop title and sales count. Tapping the shop area first
 * requires login through LoginAccountActivity, then opens the shop page for the bean's company id.
 * Taps on the rest of the card go to SearchProductClickListener. keyword, displayMode and
 * defaultTitle are adapter-wide settings read on every bind, so they take effect for rows bound
 * after they are set.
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

import app.binding.GoHomeProdBinding;
import app.callback.LoginCallback;
import app.image2.ImageLoader;
import app.util2.TextTimeUtils;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.LoginAccountActivity;
import com.talsara.wodeshaoyang.activity.gohome.shop.GoHomeShopIndexActivity;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.gohome.GoHomeProdBean;

import java.util.List;

public class SearchProductAdapter extends RecyclerView.Adapter {

    /**
     * Shared with the caller, and each element is cast to GoHomeProdBean on bind.
     */
    private List items;
    private ImageLoader imageLoader = null;

    private SearchProductClickListener listener;

    /**
     * The substring coloured in mode 1. highlightText calls indexOf with it, so it must be
     * non-null whenever the mode is 1 and names are non-empty.
     */
    private String keyword;
    private Context context;

    /**
     * Used as the shop title when a bean has no title of its own.
     */
    private String defaultTitle;

    /**
     * 1:搜索关键字高亮
     */
    private int displayMode;

    public SearchProductAdapter(List items) {
        this.items = items;
        imageLoader = ImageLoader.getInstance();
    }

    public void setListener(SearchProductClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    /**
     * Only 1 turns highlighting on; the default 0 and any other value show the plain name.
     */
    public void setDisplayMode(int displayMode) {
        this.displayMode = displayMode;
    }

    public void setDefaultTitle(String defaultTitle) {
        this.defaultTitle = defaultTitle;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final SearchProductViewHolder itemviewHolder = (SearchProductViewHolder) holder;
        final GoHomeProdBean bean = (GoHomeProdBean) items.get(position);

        imageLoader.loadImageAdaptive(itemviewHolder.getBinding().imgIv, bean.getPicture());

        // The badge is set both ways so a recycled card loses it when the new bean is not type 2.
        if (bean.getTypeid() == 2) {
            itemviewHolder.getBinding().typeIv.setVisibility(View.VISIBLE);
        } else {
            itemviewHolder.getBinding().typeIv.setVisibility(View.GONE);
        }

        if (displayMode == 1) {
            // The colour is passed as a resource id, and highlightText resolves it through the
            // saved context.
            Spannable spannable = highlightText(bean.getName(), R.color.color_FE8100, keyword);
            itemviewHolder.getBinding().nameTv.setText(spannable);
        } else {
            itemviewHolder.getBinding().nameTv.setText(bean.getName());
        }

        itemviewHolder.getBinding().remarkTv.setText(bean.getRemark());
        itemviewHolder.getBinding().priceTv.setText(bean.getPrice() + "元");
        // Title priority is the bean's title, then defaultTitle, then a fixed placeholder.
        if (!TextTimeUtils.isEmptyOrNull(bean.getTitle())) {
            itemviewHolder.getBinding().titleTv.setText(bean.getTitle());
        } else if (!TextTimeUtils.isEmptyOrNull(defaultTitle)) {
            itemviewHolder.getBinding().titleTv.setText(defaultTitle);
        } else {
            itemviewHolder.getBinding().titleTv.setText("示例商家");
        }
        // sales is a string, and a null or empty value hides the whole sales line instead of
        // showing an empty count.
        if (!TextTimeUtils.isEmptyOrNull(bean.getSales())) {
            itemviewHolder.getBinding().saleAndEvaTv.setVisibility(View.VISIBLE);
            itemviewHolder.getBinding().saleAndEvaTv.setText("已售 " + bean.getSales());
        } else {
            itemviewHolder.getBinding().saleAndEvaTv.setVisibility(View.GONE);
        }

        //跳转到专门的店铺
        itemviewHolder.getBinding().toShoIndexLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The shop page opens only from the onLogin callback. Integer.parseInt throws
                // NumberFormatException if company_id is null or not numeric.
                LoginAccountActivity.requireLogin(context, new LoginCallback() {
                    @Override
                    public void onLogin(LoginBean loginBean) {
                        GoHomeShopIndexActivity.launcher(context, Integer.parseInt(bean.getCompany_id()));
                    }
                });
            }
        });

        // The content area and the shop area are separate tap targets, so a shop tap does not also
        // reach the item listener.
        itemviewHolder.getBinding().contentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onItemClick(bean, position);
                }
            }
        });

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        // Inflated unattached so RecyclerView can add the card to the list itself.
        return new SearchProductViewHolder(GoHomeProdBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    public static class SearchProductViewHolder extends RecyclerView.ViewHolder {

        private GoHomeProdBinding binding;

        public SearchProductViewHolder(GoHomeProdBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public GoHomeProdBinding getBinding() {
            return binding;
        }
    }

    /**
     * Colours only the first, case-sensitive match of query. For example, name "deep clean clean"
     * with query "clean" gives start 5 and colours indices 5 to 10. A null text returns an empty
     * Spannable.
     */
    public final Spannable highlightText(String text, int color, String query) {
        Spannable spanText = new SpannableString(text == null ? "" : text);
        if (text == null || text == "") {
            return spanText;
        }
        // indexOf returns -1 when the name does not contain the keyword, and the unstyled name is
        // returned.
        int start = text.indexOf(query);
        //名称中不含关键字时不高亮
        if (start < 0) {
            return spanText;
        }
        spanText.setSpan(new ForegroundColorSpan(context.getResources().getColor(color)), start, start + query.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spanText;
    }

    public interface SearchProductClickListener {
        void onItemClick(GoHomeProdBean bean, int position);
    }

}
