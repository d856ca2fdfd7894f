/*
 * Shows a list of points of interest followed by one footer row whose look follows a load state.
 * getItemCount adds one slot past the data, getItemViewType marks that last slot as type 1, and
 * onCreateViewHolder inflates the matching binding for each type. Callers switch the footer with
 * setLoadState and receive taps on data rows through the listener passed to setListener.
 */
package app.adapter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.data.address.PoiListBean;

import java.util.List;

import app.binding.AddressPoiItemBinding;
import app.binding.LoadMoreFootBinding;
import app.util.NumberFormats;

public class PoiListAdapter extends RecyclerView.Adapter {
    /**
     * Only 0, 1 and 2 change the footer in onBindViewHolder; any other value leaves a recycled
     * footer showing whatever it was last bound with.
     */
    private int loadState = 0;//0,空闲状态，1加载中状态，2结束状态
    private List items;
    private Context context;
    private OnItemClickListener listener;

    public PoiListAdapter(List items, Context context) {
        this.items = items;
        this.context = context;
    }

    public void setLoadState(int state) {
        loadState = state;
        // notifyDataSetChanged rebinds every row, not just the footer, so the new state reaches
        // the footer on the next layout pass.
        notifyDataSetChanged();
    }

    public int getLoadState() {
        return loadState;
    }

    public class LoadMoreViewHolder extends RecyclerView.ViewHolder {
        private LoadMoreFootBinding binding;

        public LoadMoreViewHolder(LoadMoreFootBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public LoadMoreFootBinding getBinding() {
            return binding;
        }
    }

    public class PoiViewHolder extends RecyclerView.ViewHolder {
        private AddressPoiItemBinding binding;

        public PoiViewHolder(AddressPoiItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public AddressPoiItemBinding getBinding() {
            return binding;
        }
    }

    @Override
    public int getItemCount() {
        // With a non-null list the count is data size plus the footer, so an empty list still
        // yields 1 and shows only the footer; a null list shows nothing, not even the footer.
        return items == null ? 0 : items.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The last position is the footer: with 3 items the count is 4 and position 3 gives 3 + 1
        // == 4, so type 1; positions 0 to 2 give type 0.
        if (position + 1 == getItemCount()) {
            return 1;//1,加载更多
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof PoiViewHolder) {
            // Data positions equal list indices because the footer sits after them; a null entry
            // returns early and leaves the recycled row's old content in place.
            final PoiListBean bean = (PoiListBean) items.get(position);
            if (bean == null) {
                return;
            }
            final PoiViewHolder viewHolder = ((PoiViewHolder) holder);
            viewHolder.getBinding().nameTv.setText(bean.getTitle());
            String add;
            // Distances under 1000 are shown as whole metres, so 850 becomes "850m | " plus the
            // address; 1500 is divided by 1000.0 and 1.5 goes to NumberFormats.formatDecimal
            // before "km".
            if (bean.getDistance() < 1000) {
                add = bean.getDistance() + "m | " + bean.getAddress();
            } else {
                add = NumberFormats.formatDecimal(bean.getDistance() / 1000.0) + "km" + " | " + bean.getAddress();
            }
            viewHolder.getBinding().addressTv.setText(add);
            // INVISIBLE rather than GONE keeps the check mark's space, so chosen and unchosen rows
            // keep the same layout.
            if (bean.isChosen()) {
                viewHolder.getBinding().chosenIv.setVisibility(View.VISIBLE);
            } else {
                viewHolder.getBinding().chosenIv.setVisibility(View.INVISIBLE);
            }
            viewHolder.getBinding().getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The mark is shown at once on tap; this adapter only hides it again when a
                    // row is rebound with a bean that is not chosen.
                    viewHolder.getBinding().chosenIv.setVisibility(View.VISIBLE);
                    if (listener != null) {
                        // getAdapterPosition is read at click time rather than using the bound
                        // position, so the callback gets the row's current index even after rows
                        // above it change.
                        listener.onItemClick(holder.getAdapterPosition());
                    }
                }
            });
        } else if (holder instanceof LoadMoreViewHolder) {
            LoadMoreViewHolder loadMoreViewHolder = (LoadMoreViewHolder) holder;
            switch (loadState) {
                case 0:
                    loadMoreViewHolder.getBinding().rootLayout.setVisibility(View.VISIBLE);
                    loadMoreViewHolder.getBinding().loadtextTv.setText("上拉加载更多...");
                    break;
                case 1:
                    loadMoreViewHolder.getBinding().rootLayout.setVisibility(View.VISIBLE);
                    loadMoreViewHolder.getBinding().loadtextTv.setText("正加载更多...");
                    break;
                case 2:
                    loadMoreViewHolder.getBinding().rootLayout.setVisibility(View.GONE);
                    break;
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 0) {
            AddressPoiItemBinding binding = AddressPoiItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new PoiViewHolder(binding);
        } else if (viewType == 1) {
            LoadMoreFootBinding binding = LoadMoreFootBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new LoadMoreViewHolder(binding);
        }
        return null;
    }

    public interface OnItemClickListener {
        void onItemClick(int pos);
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }
}
