/*
 * Lists flash-sale products, each an OptimizationProdListBean, with a name, struck-through
 * original price, discount price, picture and status label. The label depends on one adapter-wide
 * status set by setStatus and on each item's sold and total counts. While the status is waiting,
 * every row shows the not-yet-started text; otherwise a row reads sold out once saleCount reaches
 * its limit, and snap up before that. Each row's main view is tagged with its adapter position,
 * for the click listener given through setOnItemClickListener.
 */
package app.optimization;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.R;
import app.image2.ImageLoader;
import app.util.NumberFormats;
import app.util.PriceFormatter;
import app.util.SpanFormatter;
import app.util.ViewStyles;
import app.util2.NavigationBarUtils;
import com.talsara.wodeshaoyang.data.optimization.OptimizationProdListBean;
import com.talsara.wodeshaoyang.enums.PaincProductStatu;

import java.util.List;

public class TimeLimitProductAdapter extends RecyclerView.Adapter {

    private List dataList;
    private Context context;
    private android.view.View.OnClickListener onItemClickListener;
    private ImageLoader imageLoader = ImageLoader.getInstance();
    private int padding;
    /**
     * Applies to every row at once; null is handled the same as any status other than WAITPAINC.
     */
    private PaincProductStatu paincStatus;

    public TimeLimitProductAdapter(Context context, List list){
        this.context = context;
        this.dataList = list;
        padding = NavigationBarUtils.dpToPx(context,5f);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.timelimit_item_prolist, parent,false);
        return new TimeLimitViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    /**
     * Only stores the status. Rows already bound keep their old label until they are bound again,
     * for example after notifyDataSetChanged.
     */
    public void setStatus(PaincProductStatu statu){
        paincStatus = statu;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((TimeLimitViewHolder) holder,position);
    }

    public void bindItem(TimeLimitViewHolder viewHolder,int position){

        // Each list element must be an OptimizationProdListBean, or this cast throws.
        OptimizationProdListBean dto = (OptimizationProdListBean )dataList.get(position);
        viewHolder.nameText.setText(dto.name);
        viewHolder.priceText.getPaint().setFlags(Paint. STRIKE_THRU_TEXT_FLAG);
        viewHolder.priceText.setText(PriceFormatter.toPriceText(NumberFormats.formatDisplayPrice("" + dto.price)));
        viewHolder.disPriceText.setText(SpanFormatter.priceSpan(context,NumberFormats.formatDisplayPrice("" + dto.discountPrice)));
        imageLoader.loadImageAdaptive(viewHolder.picImage, dto.image);

        // WAITPAINC overrides the counts: every row shows the not-started label on a gray selector
        // background.
        if(null != paincStatus && paincStatus == PaincProductStatu.WAITPAINC){
            viewHolder.statusText.setVisibility(View.VISIBLE);
            viewHolder.statusText.setText(context.getString(R.string.optimization_snapping_begin));
            viewHolder.statusText.setEnabled(true);
            viewHolder.statusText.setBackground(context.getResources().getDrawable(R.drawable.pub_gray_shape_selector));
        }else {
            viewHolder.statusText.setVisibility(View.VISIBLE);
            // A totalCount of -1 is treated as a limit of 9999. For example, -1 with 120 sold
            // gives 120 < 9999 and shows snap up, while a total of 50 with 50 sold shows sold out.
            int num = dto.totalCount == -1? 9999: dto.totalCount;
            if(dto.saleCount >= num) {
                viewHolder.statusText.setText(context.getString(R.string.optimization_sell_out));
                viewHolder.statusText.setEnabled(true);
                viewHolder.statusText.setBackground(context.getResources().getDrawable(R.drawable.pub_gray_shape_selector));
            }else {
                viewHolder.statusText.setEnabled(true);
                // Each branch sets the label's text and styling itself, because a recycled row may
                // still carry the styling from another branch.
                ViewStyles.applyBackgroundPaddedRadius(viewHolder.statusText,padding,padding,padding,padding);
                viewHolder.statusText.setText(context.getString(R.string.optimization_snap_up));
            }
        }

        // The listener receives an Integer position, not the bean, and must look the item up in
        // the adapter's list.
        viewHolder.mainView.setTag(position);
    }


    private class TimeLimitViewHolder extends RecyclerView.ViewHolder{

        private View mainView;
        private ImageView picImage;
        private TextView nameText;
        private TextView disPriceText;
        private TextView priceText;
        private TextView statusText;

        public TimeLimitViewHolder(View itemView) {
            super(itemView);
            mainView =  itemView.findViewById(R.id.shop_item_main);
            picImage = itemView.findViewById(R.id.pro_iv);
            nameText = itemView.findViewById(R.id.pro_name);
            disPriceText = itemView.findViewById(R.id.dis_price);
            priceText = itemView.findViewById(R.id.price);
            statusText = itemView.findViewById(R.id.paicbuying_status);

            // The listener is read only here, so it must be set before this holder is created.
            if (null != getOnClickListener(TimeLimitProductAdapter.this))
                mainView.setOnClickListener(getOnClickListener(TimeLimitProductAdapter.this));

            // The picture side is 310/1080 of the screen width; for example, 1080 px gives 310 ×
            // 310.
            int picSize = (int) (NavigationBarUtils.getScreenWidth(getContext(TimeLimitProductAdapter.this)) * 310/1080f);
            picImage.getLayoutParams().height = picSize;
            picImage.getLayoutParams().width = picSize;
        }
    }

    /**
     *方法说明： 点击事件
     *参数说明：
     */
    public void setOnItemClickListener(android.view.View.OnClickListener onItemClickListener){
        // Must be called before the RecyclerView creates holders, since each holder reads the
        // listener only in its constructor.
        this.onItemClickListener = onItemClickListener;
    }


    private static android.view.View.OnClickListener getOnClickListener(TimeLimitProductAdapter timeLimitProductAdapter){
        return timeLimitProductAdapter.onItemClickListener;
    }

    private static Context getContext(TimeLimitProductAdapter adapter){
        return adapter.context;
    }
}
