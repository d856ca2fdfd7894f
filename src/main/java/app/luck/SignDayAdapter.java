package app.luck;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.luck.LuckSignItem;

import java.util.List;

import app.util2.NavigationBarUtils;

/**
 * 打卡的一组 7 天：每天显示第几天、可得的许愿币数，已打卡的天用已签到的图标。
 */
public class SignDayAdapter extends RecyclerView.Adapter {
    public Context mCxt;
    public List mSignItems;

    /** Seven cells share the screen width. */
    public int itemWidth;

    public SignDayAdapter(Context cxt, List signItems) {
        mCxt = cxt;
        mSignItems = signItems;
        // Integer division of the screen width: a 1080-pixel screen gives 154-pixel cells, leaving
        // 2 pixels unused.
        itemWidth = NavigationBarUtils.getScreenWidth(cxt) / 7;
    }

    @Override
    public int getItemCount() {
        // A null list shows no cells instead of failing.
        return mSignItems == null ? 0 : mSignItems.size();
    }

    @Override
    public SignDayViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mCxt).inflate(R.layout.luck_sign_day_item, parent, false);
        return new SignDayViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SignDayViewHolder viewHolder = (SignDayViewHolder) holder;
        // Each list element must be a LuckSignItem or null; any other type fails this cast.
        LuckSignItem data = (LuckSignItem) mSignItems.get(position);
        // Set before the null check, so even a null item keeps its slot of one seventh of the
        // width.
        viewHolder.rootLayout.getLayoutParams().width = itemWidth;
        if (data == null) {
            return;
        }
        viewHolder.titleText.setText(data.title);
        // A count of 5 shows as "+5".
        viewHolder.countText.setText("+" + data.count);
        // Both branches set the icon and colour, because holders are recycled.
        if (data.isgn == 1) {
            viewHolder.iconView.setImageResource(R.mipmap.user_signed);
            viewHolder.titleText.setTextColor(mCxt.getResources().getColor(R.color.luck_sign_day_done));
        } else {
            viewHolder.iconView.setImageResource(R.mipmap.user_unsign);
            viewHolder.titleText.setTextColor(mCxt.getResources().getColor(R.color.luck_sign_day_todo));
        }
    }

    public static class SignDayViewHolder extends RecyclerView.ViewHolder {
        public View rootLayout;
        public TextView countText;
        public ImageView iconView;
        public TextView titleText;

        public SignDayViewHolder(View view) {
            super(view);
            rootLayout = view.findViewById(R.id.sign_day_layout);
            countText = (TextView) view.findViewById(R.id.sign_day_count);
            iconView = (ImageView) view.findViewById(R.id.sign_day_icon);
            titleText = (TextView) view.findViewById(R.id.sign_day_title);
        }
    }
}
