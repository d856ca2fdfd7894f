/*
 * Binds "mine" tab entities into fixed-height grid cells through the shared BaseListAdapter, which
 * calls convert for each item with a reused view holder. Each bind rebuilds the badge anchor and
 * shows the extra tip only for the "mine_game" key. It also stores the entity and its position as
 * tags on the cell, so the single onClick can pass them to the registered callback.
 */
package app.adapter2;

import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.core.widget.BaseListAdapter;
import com.talsara.wodeshaoyang.core.widget.CommonViewHolder;
import com.talsara.wodeshaoyang.data.MineTabTypeEntity;
import app.callback.ItemClickCallback;
import app.util2.BadgeFactory;
import app.util2.TextTimeUtils;

import java.util.Collection;

import q.rorbin.badgeview.QBadgeView;

public class MineTabBadgeAdapter extends BaseListAdapter implements View.OnClickListener {
    public ItemClickCallback callback;
    /**
     * Despite its name, this is the cell height in pixels, applied to the cell layout on every
     * bind.
     */
    public int position;//自定义item高度

    public MineTabBadgeAdapter(AbsListView gv, Collection collection, int position) {
        super(gv, collection, R.layout.mine_item_tab_layout);
        this.position = position;
    }

    public void bindView(final CommonViewHolder holder, MineTabTypeEntity bean,
                         boolean isScrolling) {
        ConstraintLayout mineGv = (ConstraintLayout) holder.findView(R.id.item_tab_layout);
        ImageView imgUrl = (ImageView) holder.findView(R.id.type_icon_iv);
        TextView title = (TextView) holder.findView(R.id.type_name_tv);
        TextView mineGame = (TextView) holder.findView(R.id.tv_game_tips);
        RelativeLayout rlLayout = (RelativeLayout) holder.findView(R.id.baddge_point_container_layout);
        // The badge container is emptied and given a new plain View on each bind, so a reused cell
        // never keeps views added on earlier binds. A new badge from BadgeFactory is then created
        // and handed that View.
        rlLayout.removeAllViews();
        View v = new View(mCxt);
        rlLayout.addView(v);
        if("mine_game".equals(bean.key)){
            mineGame.setVisibility(View.VISIBLE);
            mineGame.setBackgroundResource(R.drawable.bg_circle_ff4c4c);
        }else{
            mineGame.setVisibility(View.GONE);
        }
        QBadgeView bd = null;
        bd = BadgeFactory.createDefaultBadge(mCxt.getApplicationContext());
        bd.d(v);
        mineGv.getLayoutParams().height = position;
        if (!TextTimeUtils.isEmptyOrNull(bean.typeName)) {
            imgUrl.setVisibility(View.VISIBLE);
            title.setText(bean.typeName);
            imgUrl.setImageResource(bean.typeResource);
        } else {
            // INVISIBLE keeps the icon's space, so cells without a type name stay aligned with the
            // others. The title is cleared.
            title.setText("");
            imgUrl.setVisibility(View.INVISIBLE);
        }

        // The badge shows num only when showLabel is set (a negative num, as the shop attention
        // tab's -1, draws a dot); otherwise it is cleared.
        if(bean.showLabel){
            bd.e(bean.num);
        }else {
            bd.e(0);
        }
        // Both tags are read back in onClick; mPosition is the position value the base adapter
        // holds at bind time.
        mineGv.setTag(R.id.selected_item, bean);
        mineGv.setTag(R.id.selected_position, mPosition);
        mineGv.setOnClickListener(this);
    }

    @Override
    public void convert(CommonViewHolder holder, Object item, boolean isScrolling) {
        bindView(holder, (MineTabTypeEntity) item, isScrolling);
    }

    @Override
    public void onClick(View v) {
        if (callback != null) {
            callback.onCallBack(v, v.getTag(R.id.selected_item), Integer.parseInt(v.getTag(R.id.selected_position).toString()));
        }
    }
    /**
     * 设置点击监听接口
     *
     * @param callback
     *            设置监听
     */
    public void setCallBack(ItemClickCallback callback) {
        this.callback = callback;
    }
}
