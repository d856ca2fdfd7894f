/*
 * Shows coupon packages in a RecyclerView, one PlatformPackagesBean per row, with an image sized
 * to a quarter of the screen width, a name, a description, a validity range and a receive button.
 * The holder records the layout's original button label and background when it is created.
 * onBindViewHolder casts to that holder and hands it to bindItem, which fills the views and then
 * either overrides those originals or restores them, by status and type. Button clicks pass
 * through each holder's listener to whatever listener setReceiveListener last stored, with the
 * bound bean as the button's tag.
 */
package coupon.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.image2.ImageLoader;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.coupon.PlatformPackagesBean;

import java.util.List;

public class CouponCenterAdapter2 extends RecyclerView.Adapter{
    private List items;
    private Context context;
    private ImageLoader imageLoader;
    private View.OnClickListener receiveListener;
    /**
     * Pixel edge length for every row's square image; it is computed once here, so rows created
     * after a rotation still use the width from construction.
     */
    private final int imageSize;



    public CouponCenterAdapter2(Context mContext, List mList) {
        this.imageLoader = ImageLoader.getInstance();
        this.context=mContext;
        this.items=mList;
        // Quarter of the screen width minus 15dp in pixels: a 1080-pixel screen where 15dp is 45
        // pixels gives 270 − 45 = 225.
        imageSize=(int) ((float) NavigationBarUtils.getScreenWidth(context) * 0.25)- NavigationBarUtils.dpToPx(context,15f);

    }





    /**
     * Rewrites every view that another position may have set, because holders are recycled;
     * position must be within items, and each item must be a PlatformPackagesBean or the cast
     * fails.
     */
    public void bindItem(CouponViewHolder holder, int position) {
        holder.imageView.getLayoutParams().height = imageSize;
        holder.imageView.getLayoutParams().width = imageSize;
        PlatformPackagesBean packagesBean = (PlatformPackagesBean) items.get(position);
        // The click listener only receives the view, so the bean is stored here for the registered
        // listener to read back with getTag.
        holder.receiveText.setTag(packagesBean);
        imageLoader.loadImageAdaptive(holder.imageView, packagesBean.getImage());
        holder.nameText.setText(packagesBean.getCouponName());
        holder.descText.setText(packagesBean.getDescription());

        // Both times give "from至to" with dashes turned into dots, only toTime gives "至to", only
        // fromTime gives "from", and neither gives an empty string, which still clears text left
        // by a recycled row.
        StringBuilder stringBuilder = new StringBuilder();
        if (!TextTimeUtils.isEmptyOrNull(packagesBean.getFromTime())) {
            stringBuilder.append(packagesBean.getFromTime().replace("-", "."));
        }
        if (!TextTimeUtils.isEmptyOrNull(packagesBean.getToTime())) {
            stringBuilder.append("至");
            stringBuilder.append(packagesBean.getToTime().replace("-", "."));
        }
        holder.endTimeText.setText(stringBuilder.toString());
        // Only status 0 sets the background and shows the button. Types 3 and 4 pick its label.
        // Other types get the layout's label back; other statuses its background, and no button.
        if(packagesBean.getStatus()==0){
            holder.parentLayout.setBackgroundColor(context.getResources().getColor(R.color.white));
            if(packagesBean.getType()==3){
                holder.receiveText.setText(context.getString(R.string.coupon_immediately_receive));
            }else if(packagesBean.getType()==4){
                holder.receiveText.setText(context.getString(R.string.coupon_immediately_buy));
            }else{
                holder.receiveText.setText(holder.defaultReceiveText);
            }
            holder.receiveText.setVisibility(View.VISIBLE);

        }else{
            // setBackgroundColor can recolor the current ColorDrawable background in place, so the
            // saved constant state is used to build a fresh drawable of the layout's original
            // background each time.
            holder.parentLayout.setBackground(holder.defaultBackground == null ? null : holder.defaultBackground.newDrawable());
            holder.receiveText.setVisibility(View.GONE);
        }
    }


   public final class CouponViewHolder extends RecyclerView.ViewHolder {
        public TextView descText, endTimeText, nameText,receiveText;

        public ImageView imageView;
        public LinearLayout parentLayout;
        /**
         * Captured before any bind changes the button, so bindItem can put back the layout's own
         * label for types other than 3 and 4.
         */
        private final CharSequence defaultReceiveText;
        private final Drawable.ConstantState defaultBackground;

        public CouponViewHolder(View itemView) {
            super(itemView);

            descText = (TextView) itemView.findViewById(R.id.coupon_desc);
            endTimeText = (TextView) itemView.findViewById(R.id.coupon_endtime);
            nameText = (TextView) itemView.findViewById(R.id.coupon_name);
            receiveText = (TextView) itemView.findViewById(R.id.receive_tv);
            parentLayout = (LinearLayout) itemView.findViewById(R.id.parent_layout);
            imageView = (ImageView) itemView.findViewById(R.id.coupon_iv);
            defaultReceiveText = receiveText.getText();
            Drawable background = parentLayout.getBackground();
            // A null background stays null, and bindItem then clears the background for non-zero
            // statuses.
            defaultBackground = background == null ? null : background.getConstantState();

            receiveText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                   // The field is read at click time, so a listener set after holders exist still
                   // applies; with none set, clicks do nothing.
                   if(receiveListener!=null){
                       receiveListener.onClick(v);
                   }
                }
            });
        }
    }



    public void setReceiveListener(View.OnClickListener receiveListener) {
        this.receiveListener = receiveListener;
    }

    @Override
    public CouponViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.coupons_center_item_layout, parent, false);
        return new CouponViewHolder(v);
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty instead of failing.
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates CouponViewHolder instances.
        bindItem((CouponViewHolder) holder,position);
    }
}
