/*
 * Shows at most three hot goods in a RecyclerView row. Each row has an image sized to a third of
 * the usable width, a name cut to six characters and a price. The context is captured in
 * onCreateViewHolder and reused during binding, and row taps go to OnGoodClickListener.
 */
package app.takeaway.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.GoodActEntity;

import java.util.List;

import app.image2.ImageLoader;
import app.util.NumberFormats;
import app.util.SpanFormatter;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

public class HotGoodsAdapter extends RecyclerView.Adapter {
    /**
     * Must be non-null, because getItemCount calls size on it directly; its elements are cast to
     * GoodActEntity.
     */
    private List goods;
    private ImageLoader imageLoader = null;
    /**
     * Set in onCreateViewHolder, which RecyclerView always calls before the first bind that reads
     * it.
     */
    private Context context;
    private OnGoodClickListener listener;
    public HotGoodsAdapter(List goods) {
        this.goods = goods;
        imageLoader = ImageLoader.getInstance();
    }

    public void setListener(OnGoodClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // Caps the count at three, so with five goods only the first three appear.
        if (goods.size() > 3) {
            return 3;
        }
        return goods.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        GoodViewHolder goodViewHolder = (GoodViewHolder) holder;
        final GoodActEntity good = (GoodActEntity) goods.get(position);
        if (good != null) {
            // Screen width minus 40dp is split into three columns, e.g. 1080 - 120 = 960 px at
            // density 3, giving col 320 and an image height of 320 * 4 / 4 - 30 = 290.
            int screenWidth = NavigationBarUtils.getScreenWidth(context) - NavigationBarUtils.dpToPx(context, 40);
            int col = screenWidth / 3;
            int imgHeight = (int) ((col * 4) / 4f) - 30;
            goodViewHolder.imageView.getLayoutParams().height = imgHeight;
            goodViewHolder.imageView.getLayoutParams().width = col;
            if (!TextTimeUtils.isEmptyOrNull(good.getPicture())) {
                goodViewHolder.imageView.setVisibility(View.VISIBLE);
                imageLoader.loadImageAdaptive(goodViewHolder.imageView, good.getPicture());
            } else {
                // Cleared so that a reused row does not keep showing the previous good's image.
                goodViewHolder.imageView.setImageDrawable(null);
            }

            // Titles longer than six characters keep the first six plus "...", e.g. "Spicy Chicken
            // Rice" becomes "Spicy ...".
            if (good.getTitle().length() <= 6) {
                goodViewHolder.nameView.setText(good.getTitle());
            } else {
                goodViewHolder.nameView.setText(good.getTitle().substring(0, 6) + "...");
            }
            // more_flag "1" selects the discount price, and anything else selects the regular
            // price; both use the same prefixedSpan arguments.
            if (!TextTimeUtils.isEmptyOrNull(good.getMore_flag()) && (good.getMore_flag().equals("1"))) {
                goodViewHolder.priceView.setText(SpanFormatter.prefixedSpan(context, NumberFormats.formatDisplayPrice(good.getDiscount_price()), 10, 15));
            } else {
                goodViewHolder.priceView.setText(SpanFormatter.prefixedSpan(context, NumberFormats.formatDisplayPrice(good.getPrice()), 10, 15));
            }
        }
        // The listener is attached even when good is null, and it then receives null along with
        // the position captured at bind time.
        goodViewHolder.parentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(good, position);
                }
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View v = LayoutInflater.from(context).inflate(R.layout.takeaway_indexcommand_prod_item, parent, false);
        return new GoodViewHolder(v);
    }

    public static class GoodViewHolder extends RecyclerView.ViewHolder {
        private TextView nameView;
        private ImageView imageView;
        private TextView priceView;
        private LinearLayout parentLayout;

        public GoodViewHolder(View itemView) {
            super(itemView);
            parentLayout = itemView.findViewById(R.id.parent_layout);
            imageView = itemView.findViewById(R.id.prod_img);
            nameView = itemView.findViewById(R.id.prod_name);
            priceView = itemView.findViewById(R.id.tv_price);
        }
    }

    public interface OnGoodClickListener {
        void onItemClick(GoodActEntity goodActEntity, int position);
    }
}
