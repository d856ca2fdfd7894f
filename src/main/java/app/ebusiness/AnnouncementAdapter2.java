/*
 * Fills list rows for announcements with a title, the date the announcement was added and an
 * optional badge chosen from an icon code. On construction it also works out a square image size
 * equal to one third of the screen width.
 */
package app.ebusiness;

import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.core.widget.BaseListAdapter;
import com.talsara.wodeshaoyang.core.widget.CommonViewHolder;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessAnnouncementEntity;

import java.util.Collection;

import app.image.IntPair;
import app.util2.DateUtils2;
import app.util2.DimensionUtil;

public class AnnouncementAdapter2 extends BaseListAdapter {

    /**
     * @see #initImageSize()
     */
    private IntPair imageSize;


    public AnnouncementAdapter2(AbsListView absListView, Collection collection) {
        super(absListView, collection, R.layout.ebussiness_template_shopdynamicad_list_item);
        initImageSize();
    }

    private void initImageSize() {
        // On a screen 1080 px wide this gives a 360 by 360 px size.
        int w = DimensionUtil.getScreenWidth(mCxt) / 3;
        int h = w;
        imageSize = new IntPair(w, h);
    }

    @Override
    public void convert(CommonViewHolder commonViewHolder, Object o, boolean b) {
        // The cast assumes every element in the collection is an EbussinessAnnouncementEntity.
        fillItem(commonViewHolder, (EbussinessAnnouncementEntity) o, b);
    }

    public void fillItem(CommonViewHolder viewHolder, EbussinessAnnouncementEntity item, boolean b) {
        TextView nickname = (TextView) viewHolder.findView(R.id.forum_detail_reward_item_nickname);
        TextView desc = (TextView) viewHolder.findView(R.id.forum_detail_reward_item_desc_tv);
        ImageView motrolImg = (ImageView) viewHolder.findView(R.id.motrol_img);

        nickname.setText(item.getTitle());

        // add_time is in seconds; a value of zero or less clears the text so a recycled row shows
        // no stale date.
        if (item.getAdd_time() > 0) {
            desc.setText(DateUtils2.formatDateTime(item.getAdd_time() * 1000L));
        } else {
            desc.setText(null);
        }

        // Visibility is reset before the badge is chosen because a recycled row may have been
        // hidden; any code other than "1", "2" or "3" hides it.
        motrolImg.setVisibility(View.VISIBLE);
        if("1".equals(item.getIcon())){
            motrolImg.setImageResource(R.mipmap.eb_dy_fire);
        }else if("2".equals(item.getIcon())){
            motrolImg.setImageResource(R.mipmap.eb_dy_hot);
        }else if("3".equals(item.getIcon())){
            motrolImg.setImageResource(R.mipmap.eb_dy_new);
        }else{
            motrolImg.setVisibility(View.GONE);
        }
    }
}
