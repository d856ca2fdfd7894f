/*
 * Lists hotel search matches with the typed keyword coloured inside each title, plus price and
 * address. setKeyword has to be called before items are bound, because onBindViewHolder calls
 * contains(keyword) on every non-empty title. highlightKeyword then colours the match using the
 * Context taken in onCreateViewHolder. Taps go to the HotelShopSearchClickListener given to
 * setListener, if one is set.
 */
package app.hotel.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.ItemHotelSqBinding;
import app.image2.ImageLoader;
import app.util.NumberFormats;
import app.util.TextHelper;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.hotel.HotelShopBean;

import java.util.List;

public class HotelShopSearchAdapter extends RecyclerView.Adapter {
    private List items;
    private Context context;
    private ImageLoader imageLoader = null;
    private HotelShopSearchClickListener listener;
    private String keyword;

    public HotelShopSearchAdapter(List items) {
        this.items = items;
        imageLoader = ImageLoader.getInstance();
    }

    /**
     * Colours only the first occurrence of keyword, located with indexOf. Its only caller checks
     * contains first, so the start index is not -1. For text "Sea View Inn" and keyword "View",
     * characters 4 up to 8 are coloured.
     */
    private Spannable highlightKeyword(String text, int colorId, String keyword) {
        Spannable spannable = new SpannableString(text);
        if (text == "") {
            return spannable;
        }
        // The resource id is resolved against the Context stored in onCreateViewHolder.
        int color = context.getResources().getColor(colorId);
        spannable.setSpan(new ForegroundColorSpan(color), text.indexOf(keyword), text.indexOf(keyword) + keyword.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setListener(HotelShopSearchClickListener listener) {
        this.listener = listener;
    }

    public static class HotelShopSearchViewHolder extends RecyclerView.ViewHolder {
        private ItemHotelSqBinding binding;

        public ItemHotelSqBinding getBinding() {
            return binding;
        }

        public HotelShopSearchViewHolder(ItemHotelSqBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        HotelShopSearchViewHolder productHolder = (HotelShopSearchViewHolder) holder;
        final HotelShopBean bean = (HotelShopBean) items.get(position);
        // A null or empty title sets "", so a recycled holder does not keep the previous title. A
        // title without the keyword is set as plain text with no span.
        if (!TextHelper.isNullOrEmpty(bean.getTitle())) {
            if (bean.getTitle().contains(keyword)) {
                Spannable spannable = highlightKeyword(bean.getTitle(), R.color.color_FE8100, keyword);
                productHolder.getBinding().shopNameTv.setText(spannable);
            } else {
                productHolder.getBinding().shopNameTv.setText(bean.getTitle());
            }
        } else {
            productHolder.getBinding().shopNameTv.setText("");
        }
        productHolder.getBinding().priceTv.setText(NumberFormats.stripTrailingZeros(String.valueOf(bean.getPrice())));
        productHolder.getBinding().addressTv.setText(bean.getAddress());

        // The listener receives the bean and the position this holder was bound at. Selection or
        // navigation is left entirely to the listener.
        productHolder.getBinding().rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onItemClick(bean, position);
                }
            }
        });

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        ItemHotelSqBinding binding = ItemHotelSqBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new HotelShopSearchViewHolder(binding);
    }

    public interface HotelShopSearchClickListener {
        public void onItemClick(HotelShopBean bean, int pos);
    }

}
