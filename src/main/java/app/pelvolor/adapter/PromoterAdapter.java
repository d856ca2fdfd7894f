/*
 * Fills recycler rows for promoters: convert casts each item to a member bean, and
 * fillPromoterItem writes the avatar, name, phone and join date, then draws the brokerage share as
 * a progress bar with a marker image shifted along it.
 */
package app.pelvolor.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.core.widget.BaseRecyclerAdapter;
import com.talsara.wodeshaoyang.core.widget.BaseViewHolder;
import com.talsara.wodeshaoyang.data.pelvolor.SecondaryMyOrmemberBean;

import java.util.List;

import app.image2.ImageLoader;
import app.util2.DateUtils2;
import app.util2.NavigationBarUtils;

public class PromoterAdapter extends BaseRecyclerAdapter {
    public PromoterAdapter(Context ctx, List<?> list) {
        super(ctx, list, R.layout.secondary_my_promoter_item_layout);
    }

    @Override
    public void convert(BaseViewHolder holder, Object item) {
        fillPromoterItem(holder, (SecondaryMyOrmemberBean) item);
    }
    public void fillPromoterItem(BaseViewHolder holder,SecondaryMyOrmemberBean promoter){
        ImageView head_img=(ImageView)holder.findView(R.id.head_img);
        TextView name_tv=(TextView)holder.findView(R.id.name_tv);
        TextView time_tv=(TextView)holder.findView(R.id.time_tv);
        TextView phone_tv=(TextView)holder.findView(R.id.phone_tv);

        ProgressBar progressbar=holder.findView(R.id.progressbar);
        ImageView img_iv=holder.findView(R.id.img_iv);
        TextView scale_tv=holder.findView(R.id.scale_tv);

        // mybrokerage is read as a percentage: the progress bar gets its truncated integer part
        // against a maximum of 100.
        progressbar.setProgress((int) promoter.mybrokerage);
        progressbar.setMax(100);

        RelativeLayout.LayoutParams params=(RelativeLayout.LayoutParams)img_iv.getLayoutParams();
        // The marker's left margin spans 75dp at 100 percent, so a share of 40 gives 75*40*0.01 =
        // 30dp, converted to pixels; setting the params back makes the view take the new margin.
        params.setMargins(NavigationBarUtils.dpToPx(mContext,(float)(75*promoter.mybrokerage*0.01)),0,0,0);
        img_iv.setLayoutParams(params);

        scale_tv.setText(promoter.mybrokerage+"%");
        // add_time is in seconds and is scaled to milliseconds before formatting as a yyyy-MM-dd
        // join date.
        time_tv.setText("加入时间:"+DateUtils2.formatDate(promoter.add_time*1000L));
        name_tv.setText(promoter.nickname);
        ImageLoader.getInstance().loadImageAdaptive(head_img,promoter.photo);
        phone_tv.setText(promoter.mobile);

    }
}
