/*
 * Fills recycler rows for team members in the same way as promoters, with its own row layout:
 * convert casts each item, and fillTeamItem writes the avatar, name, phone and join date and draws
 * the brokerage share as a progress bar with a marker.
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

public class TeamAdapter extends BaseRecyclerAdapter {
    public TeamAdapter(Context ctx, List<?> list) {
        super(ctx, list, R.layout.secondary_my_team_item_layout);
    }
    @Override
    public void convert(BaseViewHolder holder, Object item) {
        fillTeamItem(holder, (SecondaryMyOrmemberBean) item);
    }
    public void fillTeamItem(BaseViewHolder holder,SecondaryMyOrmemberBean team){
        ImageView head_img=(ImageView)holder.findView(R.id.head_img);
        TextView name_tv=(TextView)holder.findView(R.id.name_tv);
        TextView time_tv=(TextView)holder.findView(R.id.time_tv);
        TextView phone_tv=(TextView)holder.findView(R.id.phone_tv);

        ProgressBar progressbar=holder.findView(R.id.progressbar);
        ImageView img_iv=holder.findView(R.id.img_iv);
        TextView scale_tv=holder.findView(R.id.scale_tv);

        // The progress is the truncated integer part of mybrokerage, read as a percentage out of
        // 100.
        progressbar.setProgress((int) team.mybrokerage);
        progressbar.setMax(100);

        RelativeLayout.LayoutParams params=(RelativeLayout.LayoutParams)img_iv.getLayoutParams();
        // The marker's left margin scales to 80dp at 100 percent, so 25 percent gives 80*25*0.01 =
        // 20dp before conversion to pixels; the margin is written into the view's current layout
        // params object.
        params.setMargins(NavigationBarUtils.dpToPx(mContext,(float)(80*team.mybrokerage*0.01)),0,0,0);

        scale_tv.setText(team.mybrokerage+"%");
        // add_time is in seconds, hence the scaling to milliseconds before the yyyy-MM-dd join
        // date is built.
        time_tv.setText("加入时间:"+DateUtils2.formatDate(team.add_time*1000L));
        name_tv.setText(team.nickname);
        ImageLoader.getInstance().loadImageAdaptive(head_img,team.photo);
        phone_tv.setText(team.mobile);
    }
}
