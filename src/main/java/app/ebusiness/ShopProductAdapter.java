/*
 * Binds product entries into a RecyclerView list whose last slot is a load-more footer.
 * getItemCount reserves that slot and getItemViewType marks it as type 1. onCreateViewHolder
 * inflates a product or footer binding, and onBindViewHolder fills the cards with image, title,
 * price and tag chips. The type given to the constructor changes binding: type 2 puts an
 * availability line on the buy label, and only type 1 forwards card taps to the listener.
 * setLoadState stores the footer state and redraws the list.
 */
package app.ebusiness;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.ebusiness.EbProdListBean;
import com.talsara.wodeshaoyang.view.FlowLayout;

import java.util.List;

import app.binding.GrouponProdItemBinding;
import app.binding.LoadMoreFootBinding;
import app.image2.ImageLoader;
import app.listener.OnItemClickListener;
import app.util.PriceFormatter;
import app.util2.DimensionUtil;

public class ShopProductAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    public Context context;
    public List items;
    public ImageLoader imageLoader = null;

    /**
     * Set once by the constructor. A value of 1 enables card taps, 2 adds the availability text,
     * and other values do neither.
     */
    public int type;

    public OnItemClickListener itemClickListener;
    // 底部加载状态
    public int loadState = 0;

    public ShopProductAdapter(Context context, List list, int type) {
        this.context = context;
        this.items = list;
        this.type = type;
        imageLoader = ImageLoader.getInstance();
    }

    /**
     * The footer states are 0 to prompt a pull-up, 1 to show loading and 2 to hide it.
     * notifyDataSetChanged rebinds every row so the footer picks up the state.
     */
    public void setLoadState(int loadState) {
        this.loadState = loadState;
        notifyDataSetChanged();
    }

    public int getLoadState() {
        return loadState;
    }

    @Override
    public int getItemCount() {
        // The count is the data size plus the footer, so five products give six rows. An empty
        // list gives only the footer, and a null list gives none.
        return items == null ? 0 : items.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the final position is the footer. With six rows, position 5 returns 1.
        if ((position + 1) == getItemCount()) {
            return 1;
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        if (holder instanceof ProductHolder) {
            // The position maps straight into items because the footer occupies only the final
            // slot.
            EbProdListBean bean = (EbProdListBean) items.get(position);
            holder.itemView.setTag(position);

            imageLoader.loadImageAdaptive(((ProductHolder) holder).binding.picIv, bean.picture);

            ((ProductHolder) holder).binding.titleTv.setText(bean.name);
            ((ProductHolder) holder).binding.priceTv.setText(PriceFormatter.getMoneyFlag() + bean.price);

            // For type 2, the buy label shows pdate on one line and the can-buy word on the next.
            // Other types keep whatever text the label already has.
            if (type == 2) {
                ((ProductHolder) holder).binding.buyTv.setText(bean.pdate + "\n" + "可买");
            }

            // Chips are rebuilt from ptag on every bind. removeAllViews runs first so that a
            // recycled card does not pile up chips from earlier products.
            if (bean.ptag != null && bean.ptag.size() > 0) {
                ((ProductHolder) holder).binding.flagLayout.setVisibility(View.VISIBLE);
                ((ProductHolder) holder).binding.flagLayout.removeAllViews();
                for (int i = 0; i < bean.ptag.size(); i++) {
                    TextView item = new TextView(context);
                    FlowLayout.FlowLayoutParams layoutParams = new FlowLayout.FlowLayoutParams(FlowLayout.FlowLayoutParams.WRAP_CONTENT, FlowLayout.FlowLayoutParams.WRAP_CONTENT);
                    // Every chip except the last gets a 4dp right gap, and all of them get a 4dp
                    // bottom gap for wrapped lines. With three tags, only the first two have right
                    // margins.
                    if (i != bean.ptag.size() - 1) {
                        layoutParams.rightMargin = DimensionUtil.dpToPx(context, 4);
                    }
                    layoutParams.bottomMargin = DimensionUtil.dpToPx(context, 4);
                    item.setText(bean.ptag.get(i));
                    item.setGravity(Gravity.CENTER);
                    item.setBackgroundResource(R.drawable.shop_send_flag_shape);
                    item.setTextColor(Color.parseColor("#FF5660"));
                    // mutate gives this chip its own drawable state. Changing its fill color then
                    // does not alter other views built from the same shape resource.
                    GradientDrawable drawable = (GradientDrawable) item.getBackground().mutate();
                    drawable.setColor(Color.parseColor("#FEEAEB"));
                    // The size is 9 in density-independent units, so it does not follow the user's
                    // font scale.
                    item.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
                    item.setLayoutParams(layoutParams);

                    ((ProductHolder) holder).binding.flagLayout.addView(item);
                }
            } else {
                ((ProductHolder) holder).binding.flagLayout.setVisibility(View.GONE);
            }

            ((ProductHolder) holder).binding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Card taps are forwarded only for type 1; every other type ignores them.
                    if (type != 1) {
                        return;
                    }
                    if (itemClickListener != null) {
                        // The holder's current adapter position is read at tap time, so the index
                        // stays correct after later list changes.
                        itemClickListener.onItemClick(holder.getBindingAdapterPosition());
                    }
                }
            });
        } else if (holder instanceof LoadMoreHolder) {
            LoadMoreHolder footHolder = (LoadMoreHolder) holder;
            // The footer is made visible first, so states 0 and 1 show it even when a reused
            // holder was hidden earlier by state 2.
            footHolder.getBinding().rootLayout.setVisibility(View.VISIBLE);
            switch (this.loadState) {
                case 0:
                    footHolder.getBinding().loadtextTv.setText("上拉加载更多...");
                    break;
                case 1:
                    footHolder.getBinding().loadtextTv.setText("正加载更多...");
                    break;
                case 2:
                    footHolder.getBinding().rootLayout.setVisibility(View.GONE);
                    break;
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // View type 0 is a product card and 1 is the footer, matching getItemViewType.
        if (viewType == 0) {
            GrouponProdItemBinding itemBinding = GrouponProdItemBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
            return new ProductHolder(itemBinding);
        } else if (viewType == 1) {
            LoadMoreFootBinding footBinding = LoadMoreFootBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
            return new LoadMoreHolder(footBinding);
        }

        return null;
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Keeps the generated binding, so onBindViewHolder can reach the card's views directly.
     */
    public class ProductHolder extends RecyclerView.ViewHolder {

        public GrouponProdItemBinding binding;

        public ProductHolder(GrouponProdItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public class LoadMoreHolder extends RecyclerView.ViewHolder {

        public LoadMoreFootBinding binding;

        public LoadMoreHolder(LoadMoreFootBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public LoadMoreFootBinding getBinding() {
            return binding;
        }
    }
}
