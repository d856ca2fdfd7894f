/*
 * Lists lottery records in a RecyclerView: each position's LuckLotteryItemBean is bound into a
 * LotteryItemViewHolder. One shared click listener reads the bean back from a keyed view tag and
 * opens LuckCJDetailActivity with its id. itemSize is worked out from the screen width once, at
 * construction.
 */
package app.luck;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.image.IntPair;
import app.image2.ImageLoader;
import app.util2.NavigationBarUtils;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.luck.LuckCJDetailActivity;
import com.talsara.wodeshaoyang.data.luck.LuckLotteryItemBean;

import java.util.List;

public class LuckLotteryAdapter extends RecyclerView.Adapter {
    private Context context;
    private List items;

    //itemView尺寸，宽高均为屏幕宽度的1/3
    private IntPair itemSize;

    public LuckLotteryAdapter(Context context, List items) {
        this.context = context;
        this.items = items;
        initItemSize();
    }

    private void initItemSize() {
        // A third of the screen width for both width and height, e.g. a 1080px wide screen gives
        // 360x360; integer division drops any remainder.
        int size = NavigationBarUtils.getScreenWidth(context)/3;
        itemSize = new IntPair(size,size);
    }

    @Override
    public LotteryItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.luck_minerecord_cj_list_item, parent, false);
        return new LotteryItemViewHolder(view);
    }



    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindItem((LotteryItemViewHolder)holder, position);
    }

    public void bindItem(LotteryItemViewHolder holder, int position) {
        LuckLotteryItemBean item = (LuckLotteryItemBean)items.get(position);
        holder.titleView.setText(item.name);
        ImageLoader.getInstance().loadImageAdaptive(holder.productImage, item.cover_img);
        holder.openConditionView.setText(item.condition);
        ImageLoader.getInstance().loadImageAdaptive(holder.companyLogo, item.c_logo);
        holder.companyName.setText(item.c_name);

        // The shared click listener reads this tag, so a recycled row opens the item it currently
        // shows.
        holder.itemView.setTag(R.id.selected_item, item);
    }

    @Override
    public int getItemCount() {
        return null == items ? 0 : items.size();
    }

    /**
     * One instance serves every row; it does nothing when the clicked view carries no item tag.
     */
    public View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            LuckLotteryItemBean item = (LuckLotteryItemBean)v.getTag(R.id.selected_item);
            if (item != null) {
                LuckCJDetailActivity.launcher(context,item.id);
            }
        }
    };

    public class LotteryItemViewHolder extends RecyclerView.ViewHolder {
        public ImageView productImage;
        public TextView titleView;
        public TextView openConditionView;

        public ImageView companyLogo;
        public TextView  companyName;

        public LotteryItemViewHolder(@NonNull View itemView) {
            super(itemView);
            productImage = itemView.findViewById(R.id.act_prod_image);
            titleView = itemView.findViewById(R.id.act_title);
            openConditionView = itemView.findViewById(R.id.act_open_condition);
            companyLogo = itemView.findViewById(R.id.act_company_head);
            companyName = itemView.findViewById(R.id.act_company_name);

            // This field is initialised when the adapter is constructed, before any holder can be
            // created, so it is never null here.
            itemView.setOnClickListener(itemClickListener);
        }
    }
}
