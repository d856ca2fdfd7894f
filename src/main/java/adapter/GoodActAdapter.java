/*
 * Shows product promotion entries in a RecyclerView, each with a picture, a title, a shortened
 * shop name and a formatted price. The context is captured from the parent in onCreateViewHolder,
 * which RecyclerView runs before any bind, and is later used to build the price text. Row clicks
 * are forwarded to an optional ItemClickListener registered through setOnItemClickListener.
 */
package adapter;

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

import app.util.NumberFormats;
import app.util.SpanFormatter;
import app.image2.ImageLoader;
import app.util2.TextTimeUtils;

public class GoodActAdapter extends RecyclerView.Adapter {
    public List<GoodActEntity> items; //  列表项的数据集合
    /**
     * Set in onCreateViewHolder rather than the constructor, so it stays null until the first
     * holder is created.
     */
    public Context context;
    public ItemClickListener listener;
    /**
     * Replaced by the shared instance in the constructor.
     */
    public ImageLoader imageLoader=null;

    public GoodActAdapter( List<GoodActEntity> items) {
        this.items = items;
        imageLoader= ImageLoader.getInstance();
    }

    // 点击事件回调：参数1为列表项数据，参数2为其位置
    public interface ItemClickListener {
        void onItemClick(GoodActEntity item, int position);
    }

    // 事件监听函数:该函数的形参l为要实现的接口
    public void setOnItemClickListener(ItemClickListener l) {
        listener = l;
    }

    // 为担任列表项容器的视图设定视图持有者
    public static class GoodActViewHolder extends RecyclerView.ViewHolder{ // 用以存放列表项子视图的实例，减少执行findViewById的次数。
        public ImageView image;
        public TextView price;
        public TextView shopName;

        public TextView title;

        public LinearLayout rootLayout;

        public GoodActViewHolder(View itemView) {
            super(itemView);
            rootLayout =  itemView.findViewById(R.id.parent_layout);
            image=(ImageView) itemView.findViewById(R.id.prod_img);
            title=(TextView)itemView.findViewById(R.id.prod_name);
            price=(TextView) itemView.findViewById(R.id.tv_price);
            shopName=(TextView) itemView.findViewById(R.id.shop_name);
        }
    }

    // 返回记录项的总量。
    public int getItemCount() {
        // 返回数据集的总数
        return items.size();
    }

    /**
     * When more_flag is "1", the row shows the discount price, turned into a string first;
     * otherwise it shows the regular price. A null entry skips all view updates, but the row still
     * gets a click listener, which then reports null with its position.
     */
    @Override
    public void onBindViewHolder( RecyclerView.ViewHolder holder, final int position) {

        // 获取当前索引位置的数据
        final GoodActEntity entity = items.get(position);
        GoodActViewHolder viewHolder = (GoodActViewHolder) holder;

        // 判断数据是否为空
        if (entity != null) {
            // 设置商品图片
            if (!TextTimeUtils.isEmptyOrNull(entity.getPicture())) {
                viewHolder.image.setVisibility(View.VISIBLE);
                imageLoader.loadImageAdaptive(viewHolder.image,entity.getPicture());
            } else {
                // Clearing the drawable as well as hiding the view keeps a recycled row from
                // showing an earlier product's picture.
                viewHolder.image.setImageDrawable(null);
                viewHolder.image.setVisibility(View.GONE);
            }
            // 设置商品名称
            viewHolder.title.setText(entity.getTitle());  // 列表项需要显示出来的名字
            // 判断商家名称长度是否大于10
            if (entity.getShopname().length() <= 10) {
                // Names of at most 10 characters show whole; a 13-character name shows its first
                // 10 characters followed by "...".
                viewHolder.shopName.setText(entity.getShopname());
            } else {
                // 截取商家名称
                viewHolder.shopName.setText(entity.getShopname().substring(0, 10) + "...");
            }

            // 判断是否为更多商品
            if (!TextTimeUtils.isEmptyOrNull(entity.getMore_flag()) && entity.getMore_flag().equals("1")) {
                // 设置价格
                viewHolder.price.setText(SpanFormatter.prefixedSpan(context,NumberFormats.formatDisplayPrice( entity.getDiscount_price()+""), 12, 12));


            } else {
                // 设置价格
                viewHolder.price.setText(SpanFormatter.prefixedSpan(context,NumberFormats.formatDisplayPrice(entity.getPrice()), 12, 12));

            }
        }
        // 设置点击事件
          viewHolder.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is optional, so without one taps are ignored. The position passed
                // is the one captured when this row was bound.
                if (listener != null) {
                    listener.onItemClick(entity, position);
                }
            }
        });
    }

    // 指定布局器加载列表项的布局文件，并为其创建视图持有者对象。
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
         // This assignment is what makes context available to the price formatting in
         // onBindViewHolder.
         context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.uni_takeaway_indexcommand_prod_item1, parent, false);

        return new GoodActViewHolder(view);
    }
}
