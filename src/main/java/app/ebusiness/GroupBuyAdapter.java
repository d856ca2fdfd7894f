/*
 * Binds group-buy coupon entries into a RecyclerView list whose last slot is a load-more footer.
 * getItemCount reserves one slot beyond the data and getItemViewType marks that slot as type 1.
 * onCreateViewHolder inflates the matching binding, and onBindViewHolder fills either a coupon
 * card or the footer. The host changes the footer through setLoadState, which redraws the whole
 * list. Buy taps reach the host through the OnItemClickListener given to setOnItemClickListener.
 */
package app.ebusiness;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.data.ebusiness.EbGroupOnListBean;

import java.util.List;

import app.binding.EcomGrouponItemBinding;
import app.binding.LoadMoreFootBinding;
import app.checkout.CouponHelper;
import dialog.DialogHelper;
import app.image2.ImageLoader;
import app.listener.OnItemClickListener;
import app.util.DialogUtils;
import app.util.PriceFormatter;
import app.util2.DateUtils2;

public class GroupBuyAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    public Context context;
    public List items;
    public ImageLoader imageLoader = null;

    public OnItemClickListener itemClickListener;
    // 底部加载状态
    public int loadState = 0;

    public GroupBuyAdapter(Context context, List list) {
        this.context = context;
        this.items = list;
        imageLoader = ImageLoader.getInstance();
    }

    /**
     * The footer states are 0 for the pull-up prompt, 1 for the loading text and 2 to hide it.
     * notifyDataSetChanged rebinds every row, the footer included, so the new state appears at
     * once.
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
        // One extra slot holds the footer, so three items give a count of four. An empty but
        // non-null list still yields a single footer row, while a null list yields none.
        return items == null ? 0 : items.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the final position is the footer. With a count of 4, position 3 returns 1 and
        // positions 0 to 2 return 0.
        if ((position + 1) == getItemCount()) {
            return 1;
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        if (holder instanceof GroupBuyItemHolder) {
            // The position indexes items directly. This holds because the footer is the final slot
            // and never reaches this branch.
            EbGroupOnListBean bean = (EbGroupOnListBean) items.get(position);
            holder.itemView.setTag(position);

            // The card shows the banner image, the money flag and trimmed price, and a bought or
            // buy-now label from buy_flag. The end time is multiplied by the long literal 1000
            // before formatting, so the product is a long; for example, 60 becomes 60000.
            imageLoader.loadImageAdaptive(((GroupBuyItemHolder) holder).binding.picIv, bean.getBanner());

            ((GroupBuyItemHolder) holder).binding.moneyFlagTv.setText(PriceFormatter.getMoneyFlag());
            ((GroupBuyItemHolder) holder).binding.priceTv.setText(CouponHelper.trimDecimal(String.valueOf(bean.getPrice())));

            ((GroupBuyItemHolder) holder).binding.buyTv.setText(bean.getBuy_flag() == 1 ? "已购买" : "立即购买");
            ((GroupBuyItemHolder) holder).binding.endDateTv.setText("(活动截止日期" + DateUtils2.formatDateTime(bean.getEnd_time() * 1000l) + ")");

            ((GroupBuyItemHolder) holder).binding.buyTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A flag of 1 marks the coupon as already bought, and the tap is swallowed
                    // before reaching the listener.
                    if (bean.getBuy_flag() == 1) {
                        return;
                    }
                    if (itemClickListener != null) {
                        // The holder's adapter position is read at tap time rather than the
                        // position captured at bind. The reported index therefore follows inserts
                        // or moves made after binding.
                        itemClickListener.onItemClick(holder.getBindingAdapterPosition());
                    }
                }
            });

            ((GroupBuyItemHolder) holder).binding.prodTv.setText(bean.getProduct_name());
            ((GroupBuyItemHolder) holder).binding.limitTv.setText("最多购买" + bean.getUse_count() + "件，每单限购" + bean.getBuy_count() + "件");
            ((GroupBuyItemHolder) holder).binding.tipTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens a non-cancelable-style message dialog with the coupon explanation
                    // title and the entry's content text. The dialog width is computed by
                    // DialogUtils for this context.
                    DialogHelper.showMessageDialog(context, DialogUtils.getDialogWidth(context), false, true, "团购券说明", bean.getContent(), "我知道了", "", -1, -1, 3, null, null);
                }
            });

        } else if (holder instanceof LoadMoreHolder) {
            LoadMoreHolder footHolder = (LoadMoreHolder) holder;
            // The footer holder can be reused across state changes, so states 0 and 1 set
            // visibility back to visible as well as setting their text.
            switch (this.loadState) {
                case 0:
                    footHolder.getBinding().rootLayout.setVisibility(View.VISIBLE);
                    footHolder.getBinding().loadtextTv.setText("上拉加载更多...");
                    break;
                case 1:
                    footHolder.getBinding().rootLayout.setVisibility(View.VISIBLE);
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
        // View type 0 is a coupon card and 1 is the footer, matching getItemViewType.
        if (viewType == 0) {
            EcomGrouponItemBinding itemBinding = EcomGrouponItemBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
            return new GroupBuyItemHolder(itemBinding);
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
     * Keeps the generated binding, so onBindViewHolder can reach the card's views without
     * findViewById lookups.
     */
    public class GroupBuyItemHolder extends RecyclerView.ViewHolder {

        public EcomGrouponItemBinding binding;

        public GroupBuyItemHolder(EcomGrouponItemBinding binding) {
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
