/*
 * Shows followed shops as logo cells, each cell forced to the width and height from the given
 * IntPair. The logo inside a cell shrinks by a smaller inset at selectedPosition than elsewhere,
 * so the selected shop's logo appears larger. A flag icon appears when the shop has messages.
 * setSelectedPosition stores the index and refreshes the cells.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.find.FindGZMerchantBean;
import com.talsara.wodeshaoyang.view.CircleImageView;

import java.util.List;

import app.image.IntPair;
import app.image2.ImageLoader;
import app.util.ViewHolderUtils;
import app.util2.NavigationBarUtils;

/**
 * 店家LOGO展示，UI：看上去是圆形
 */
public class ShopLogoAdapter extends BaseAdapter {

    public List items;
    public Context context;
    /**
     * getFirst is used as the cell width and getSecond as the cell height.
     */
    public IntPair sizeProvider;
    public ViewGroup.LayoutParams itemParams;
    public LayoutInflater inflater;
    public int selectedPosition;
    public ImageLoader imageLoader = ImageLoader.getInstance();
    public int selectedInset = 0, normalInset = 0; //选中条目内缩10dp, 默认内缩20dp

    public ShopLogoAdapter(Context ctx, List items, IntPair intPair) {
        this.context = ctx;
        this.inflater = LayoutInflater.from(ctx);
        this.sizeProvider = intPair; // 图片大小
        this.items = items;
        this.itemParams = new ViewGroup.LayoutParams(intPair.getFirst(), intPair.getSecond());
        // Needs context to be set first, so it runs after the fields above are assigned; it turns
        // both insets into pixels once.
        computePadding();
    }

    // 内边距
    public final void computePadding() {
        this.selectedInset = NavigationBarUtils.dpToPx(context, 10);
        this.normalInset = NavigationBarUtils.dpToPx(context, 20);
    }

    // 设置选中位置
    public void setSelectedPosition(int position) {
        this.selectedPosition = position;

        // 刷新Listview
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return this.items == null ? 0 : this.items.size();
    }

    @Override
    public Object getItem(int position) {
        return this.items == null ? null : this.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Items must be FindGZMerchantBean objects. getCount returns 0 for a null list, so getView
        // is not asked for rows then.
        FindGZMerchantBean bean = (FindGZMerchantBean) this.items.get(position);
        // Inflated with no parent, so the layout root's XML params are not kept; the fixed
        // itemParams are set on every cell instead.
        View cv = convertView == null ? inflater.inflate(R.layout.find_gzshop_item, null) : convertView;

        cv.setLayoutParams(this.itemParams);

        //是否显示动态消息
        ImageView flagIcon = (ImageView) ViewHolderUtils.findCachedView(cv, R.id.shop_dynamic_flagicon);
        // The flag is shown only when the message count is above zero.
        if (bean.getMsgCount() > 0) {
            flagIcon.setVisibility(View.VISIBLE);
        } else {
            flagIcon.setVisibility(View.GONE);
        }

        CircleImageView logoImage = (CircleImageView) ViewHolderUtils.findCachedView(cv, R.id.shop_logoimg);

        // Worked example, assuming dpToPx uses a density of 2: a 200 by 200 cell gives a 180 by
        // 180 logo when selected and a 160 by 160 logo otherwise.
        if (this.selectedPosition == position) {
            logoImage.getLayoutParams().width = this.itemParams.width - this.selectedInset;
            logoImage.getLayoutParams().height = this.itemParams.height - this.selectedInset;
        } else {
            logoImage.getLayoutParams().width = this.itemParams.width - this.normalInset;
            logoImage.getLayoutParams().height = this.itemParams.height - this.normalInset;
        }

        //加载图片
        logoImage.setImageResource(R.mipmap.cs_pub_default_pic);
        // Loaded after the default picture above has replaced whatever logo a reused cell was
        // showing.
        imageLoader.loadImageAdaptive(logoImage,bean.getLogoImage()); // 圆图

        return cv;
    }
}
