/*
 * Shows GoodActEntity items as grid cells, each with a picture, a shortened title and a price.
 * onCreateViewHolder inflates the cell and stores the parent's Context in the shared context
 * field. onBindViewHolder then uses that context to size the image to a third of the screen width
 * and to style the price. Binding also loads the picture, picks the discount or the regular price,
 * and wires a click that passes the entity and its position to the listener given to
 * setClickListener.
 */
package app.takeaway.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.GoodActEntity;

import java.util.List;

import app.image2.ImageLoader;
import app.util.NumberFormats;
import app.util.SpanFormatter;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

public class GoodActGridAdapter extends RecyclerView.Adapter {
    public Context context;
    public List items;
    public OnItemClickListener clickListener;
    public ImageLoader imageLoader = null;

    public GoodActGridAdapter(List items) {
        this.items = items;
        imageLoader = ImageLoader.getInstance();
    }

    public interface OnItemClickListener {
        void onItemClick(GoodActEntity entity, int position);
    }

    public void setClickListener(OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }



    @Override
    public int getItemCount() {
        return items.size();
    }


    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        GoodActViewHolder pvh = (GoodActViewHolder) holder;
        final GoodActEntity entity = (GoodActEntity) items.get(position);
        if (entity != null) {
            // Cell width is the screen width minus 40dp, split three ways. On a 1080 px screen
            // where 40dp is 120 px, that is (1080 - 120) / 3 = 320 px.
            int width = (NavigationBarUtils.getScreenWidth(context) - NavigationBarUtils.dpToPx(context, 40f)) / 3;
            // Multiplying by 4 and dividing by 4f leaves the width unchanged, so the height is the
            // width less 30 px: 320 becomes 290.
            int height = (int) ((width * 4) / 4f) - 30;
            pvh.productImage.getLayoutParams().height = height;
            pvh.productImage.getLayoutParams().width = width;
            if (!TextTimeUtils.isEmptyOrNull(entity.getPicture())) {
                pvh.productImage.setVisibility(View.VISIBLE);
                imageLoader.loadImageAdaptive(pvh.productImage,
                        entity.getPicture());
            } else {
                // With no picture the drawable is cleared, so a recycled cell does not keep the
                // previous item's image.
                pvh.productImage.setImageDrawable(null);
            }
            // Titles of six characters or fewer are shown whole; longer ones keep the first six
            // and add "...", so "ABCDEFGH" becomes "ABCDEF...".
            if (entity.getTitle().length() <= 6)
                pvh.productName.setText(entity.getTitle());
            else
                pvh.productName.setText(entity.getTitle()
                        .substring(0, 6) + "...");
            // more_flag "1" shows the discount price
            if (!TextTimeUtils.isEmptyOrNull(entity.getMore_flag()) && entity.getMore_flag().equals("1")) {
                String sellPrice = NumberFormats.formatDisplayPrice(entity.getDiscount_price());
                pvh.priceText.setText(SpanFormatter.prefixedSpan(context, sellPrice, 10, 15));
            } else {
                // Reached for any flag other than exactly "1", including null and empty.
                String sellPrice = NumberFormats.formatDisplayPrice(entity.getPrice());
                pvh.priceText.setText(SpanFormatter.prefixedSpan(context, sellPrice, 10, 15));
            }
        }
        // The listener field is read when the click happens, so a listener set after binding still
        // receives it. The entity and position are the ones captured at this bind.
        pvh.parentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null)
                    clickListener.onItemClick(entity, position);
            }
        });

    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Binding reads context, and it is set here when the first cell is created.
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.takeaway_indexcommand_prod_item, parent, false);
        return new GoodActViewHolder(view);
    }


    public static class GoodActViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout parentLayout;
        public ImageView productImage;
        public TextView productName;
        public TextView priceText;


        public GoodActViewHolder(@NonNull View itemView) {
            super(itemView);
            parentLayout = itemView.findViewById(R.id.parent_layout);
            productImage = itemView.findViewById(R.id.prod_img);
            productName = itemView.findViewById(R.id.prod_name);
            priceText = itemView.findViewById(R.id.tv_price);
        }
    }
}
