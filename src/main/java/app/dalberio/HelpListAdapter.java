/*
 * Shows the help list: each row displays one GalvoLioHelpListBean's openid and its formatted time
 * through a view-binding layout.
 */
package app.dalberio;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.GalvoLioShareHelpBinding;
import app.util2.DateUtils2;

import com.talsara.wodeshaoyang.data.galvolio.GalvoLioHelpListBean;

import java.util.List;

/**
 * 帮助列表
 **/

public class HelpListAdapter extends RecyclerView.Adapter {

    private List items;
    public HelpListAdapter(List items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public class HelpViewHolder extends RecyclerView.ViewHolder {
        GalvoLioShareHelpBinding binding;

        public HelpViewHolder(GalvoLioShareHelpBinding binding) {
            super(binding.getRoot());

            this.binding = binding;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        GalvoLioShareHelpBinding binding = GalvoLioShareHelpBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);

        return new HelpViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // onCreateViewHolder only creates HelpViewHolder, so this check passes for every row
        // created by this adapter.
        if (holder instanceof HelpViewHolder) {
            // Every item must be a GalvoLioHelpListBean. The title shows its openid. Its time is
            // multiplied by 1000L, which makes the product a long: 1700000000 becomes
            // 1700000000000, which is beyond the int range.
            GalvoLioHelpListBean bean = (GalvoLioHelpListBean) items.get(position);
            // A null entry returns before any text is set, so a recycled row keeps the openid and
            // time of the item it showed before.
            if (bean == null) {
                return;
            }
            ((HelpViewHolder)holder).binding.titleTv.setText(bean.openid);
            ((HelpViewHolder)holder).binding.timeTv.setText(DateUtils2.formatDateTime(bean.time*1000L));
        }
    }

}
