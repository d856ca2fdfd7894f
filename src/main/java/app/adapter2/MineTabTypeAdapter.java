/*
 * Binds "mine" tab entities into grid cells through BaseListAdapter's convert, in the same way as
 * the badge variant but with a different layout. A badge is created once per cell layout and
 * cached in that layout's tag. The colour of the "mine_game" tip depends on the template in the
 * application's home result, and the icon comes from MineResources by key when a key is present.
 * Each bind tags the cell with its entity and position so that onClick can hand them to the
 * callback.
 */
package app.adapter2;

import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.core.widget.BaseListAdapter;
import com.talsara.wodeshaoyang.core.widget.CommonViewHolder;
import com.talsara.wodeshaoyang.data.HomeResultBean;
import com.talsara.wodeshaoyang.data.MineTabTypeEntity;
import app.callback.ItemClickCallback;
import app.util.MineResources;
import app.util2.BadgeFactory;
import app.util2.TextTimeUtils;

import java.util.Collection;

import q.rorbin.badgeview.QBadgeView;

public class MineTabTypeAdapter extends BaseListAdapter implements View.OnClickListener {
    public ItemClickCallback callback;
    public int position;//自定义item高度

    public MineTabTypeAdapter(AbsListView gv, Collection collection, int position) {
        super(gv, collection, R.layout.mine_item_tab1_layout);
        this.position = position;
    }

    public void bindView(final CommonViewHolder holder, MineTabTypeEntity bean,
                         boolean isScrolling) {
        ConstraintLayout mineGv = (ConstraintLayout) holder.findView(R.id.item_tab_layout);
        ImageView imgUrl = (ImageView) holder.findView(R.id.type_icon_iv);
        TextView title = (TextView) holder.findView(R.id.type_name_tv);
        TextView mineGame = (TextView) holder.findView(R.id.tv_game_tips);
        LinearLayout linearLayout = (LinearLayout) holder.findView(R.id.ll);

        QBadgeView bd = null;
        // The cached badge lets a reused cell keep a single badge instead of getting a new one on
        // each bind.
        if (linearLayout.getTag() != null) {
            bd = (QBadgeView) linearLayout.getTag();
        } else {
            bd = BadgeFactory.createBottomBadge(mCxt.getApplicationContext());
            bd.d(linearLayout);
            linearLayout.setTag(bd);
        }
        if ("mine_game".equals(bean.key)) {
            mineGame.setVisibility(View.VISIBLE);
            HomeResultBean homeResultBean = BaseApplication.getInstance().getHomeResult();
            // When the home result or its about part is missing, the tip is still shown but keeps
            // whatever background it already had.
            if (homeResultBean != null && homeResultBean.getAbout() != null) {
                // The template number is shifted down by one before the check, so tpl 4 means
                // getMineTpl returned 5. That template gets the ffab4c background and every other
                // value gets ff4c4c.
                int tpl = homeResultBean.getAbout().getMineTpl() - 1;
                if (tpl == 4) {
                    mineGame.setBackgroundResource(R.drawable.bg_circle_ffab4c);
                } else {
                    mineGame.setBackgroundResource(R.drawable.bg_circle_ff4c4c);
                }
            }
        } else {
            mineGame.setVisibility(View.GONE);
        }

        if (!TextTimeUtils.isEmptyOrNull(bean.typeName)) {
            imgUrl.setVisibility(View.VISIBLE);
            title.setText(bean.typeName);
            // A non-empty key takes precedence over typeResource, so typeResource only matters for
            // entities without a key.
            if (!TextTimeUtils.isEmptyOrNull(bean.key)) {
                imgUrl.setImageDrawable(MineResources.getInstance().getIcon(bean.key));
            } else {
                imgUrl.setImageResource(bean.typeResource);
            }
        } else {
            // Without a type name the icon is hidden and the title is cleared.
            title.setText("");
            // GONE lets the icon's space collapse.
            imgUrl.setVisibility(View.GONE);
        }

        // Both inner branches make the same call, so whenever showLabel is set num is passed on
        // unchanged, and otherwise 0 is passed.
        if (bean.showLabel) {
            if (bean.num > 0) {
                bd.e(bean.num);
            } else {
                bd.e(bean.num);
            }
        } else {
            bd.e(0);
        }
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
        // Same contract as the badge adapter: taps are dropped when there is no callback, and the
        // position tag must print as a plain integer.
        if (callback != null) {
            callback.onCallBack(v, v.getTag(R.id.selected_item), Integer.parseInt(v.getTag(R.id.selected_position).toString()));
        }
    }

    /**
     * 设置点击监听接口
     *
     * @param onItemViewClickListener
     *            设置监听
     */
    public void setCallBack(ItemClickCallback onItemViewClickListener) {
        this.callback = onItemViewClickListener;
    }
}
