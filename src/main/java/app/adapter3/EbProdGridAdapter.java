/*
 * Binds a list of e-commerce products into a grid of cards, each showing an image, a name, a
 * current price and a struck-through old price. RecyclerView calls onCreateViewHolder, which
 * inflates the item binding and captures the parent's Context. It then calls onBindViewHolder,
 * which fills the card, sets its margins by column and wires a click that reports the product and
 * position to the registered OnMenuItemClickListener. The adapter holds the caller's list as
 * given, so the list must be non-null and its elements must be EbProdListBean instances.
 */
package app.adapter3;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.data.ebusiness.EbProdListBean;

import java.util.List;

import app.image2.ImageLoader;
import app.util.SpanFormatter;
import app.util.MoneyUtil;
import app.util2.NavigationBarUtils;
import app.binding.EbProdItemBinding;

public class EbProdGridAdapter extends RecyclerView.Adapter {

    /**
     * Raw list shared with the caller; each element is cast to EbProdListBean on bind, and
     * getItemCount reads its size, so a null list fails on the first layout pass.
     */
    public List items;
    public OnMenuItemClickListener menuItemListener;
    public ImageLoader imageLoader = null;

    public EbProdGridAdapter(List items) {
        this.items = items;
        imageLoader = ImageLoader.getInstance();
    }

    public void setMenuItemListener(OnMenuItemClickListener menuItemListener) {
        this.menuItemListener = menuItemListener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class EbProdViewHolder extends RecyclerView.ViewHolder {

        public EbProdItemBinding binding;

        public EbProdViewHolder(EbProdItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public EbProdItemBinding getBinding() {
            return binding;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // onBindViewHolder uses this Context for spans and dp conversion; it is set before any
        // bind because RecyclerView always creates a holder before binding it.
        context = parent.getContext();
        EbProdItemBinding binding = EbProdItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new EbProdViewHolder(binding);
    }

    public Context context;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        EbProdViewHolder viewHolder = (EbProdViewHolder) holder;
        final EbProdListBean product = (EbProdListBean) items.get(position);

        imageLoader.loadImageAdaptive(viewHolder.getBinding().prodImage, product.picture);
        viewHolder.getBinding().prodName.setText(product.name);
        // The numeric price is turned into a string before formatting; the old-price call below is
        // identical except for its last argument.
        viewHolder.getBinding().priceText.setText(SpanFormatter.prefixedSpan(context, MoneyUtil.formatDisplayPrice(product.price+""), 9, 16));
        viewHolder.getBinding().oldPriceText.setText(SpanFormatter.prefixedSpan(context, MoneyUtil.formatDisplayPrice(product.old_price+""), 9, 10));
        // setFlags replaces the whole flag set and so clears anti-aliasing, which is why the next
        // line turns it back on; swapping the two lines would leave jagged text.
        viewHolder.getBinding().oldPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        viewHolder.getBinding().oldPriceText.getPaint().setAntiAlias(true);

        // A new listener replaces the old one on every bind, so a recycled card reports the
        // product and position of its latest bind.
        viewHolder.getBinding().itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (menuItemListener != null) {
                    menuItemListener.MenuItemListener(product, position);
                }
            }
        });

        // Even positions get 10dp on the left and right, odd positions only on the right, and both
        // get 10dp at the bottom; in two columns this gives one 10dp gap between cards. Both
        // branches set all four margins because a recycled holder can move between even and odd
        // positions.
        if (position % 2 == 0) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) viewHolder.getBinding().itemLayout.getLayoutParams();
            params.setMargins(NavigationBarUtils.dpToPx(context, 10), 0, NavigationBarUtils.dpToPx(context, 10), NavigationBarUtils.dpToPx(context, 10));
            viewHolder.getBinding().itemLayout.setLayoutParams(params);
        } else {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) viewHolder.getBinding().itemLayout.getLayoutParams();
            params.setMargins(0, 0, NavigationBarUtils.dpToPx(context, 10), NavigationBarUtils.dpToPx(context, 10));
            viewHolder.getBinding().itemLayout.setLayoutParams(params);
        }
    }

    public interface OnMenuItemClickListener{
        void MenuItemListener(EbProdListBean ebProdListBean, int position);
    }
}
