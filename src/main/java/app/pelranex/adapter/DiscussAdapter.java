/*
 * Binds one discussion reply per list row: convert casts each item to a discussion bean, and
 * bindItem looks up the avatar, nickname, time and message views in the row's holder and fills
 * them, loading the avatar through the shared image loader.
 */
package app.pelranex.adapter;

import android.content.Context;
import android.widget.TextView;

import app.image2.ImageLoader;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.core.widget.BaseRecyclerAdapter;
import com.talsara.wodeshaoyang.core.widget.BaseViewHolder;
import com.talsara.wodeshaoyang.data.pelranex.GardenSecretDiscussBean;
import com.talsara.wodeshaoyang.view.CircleImageView;

import java.util.List;

public class DiscussAdapter extends BaseRecyclerAdapter {

    public ImageLoader imageLoader = ImageLoader.getInstance();

    public DiscussAdapter(Context cxt, List items) {
        super(cxt, items, R.layout.garden_item_discuss_layout);
    }

    @Override
    public void convert(BaseViewHolder holder, Object itemData) {
        bindItem(holder, (GardenSecretDiscussBean) itemData);
    }

    public void bindItem(BaseViewHolder holder, GardenSecretDiscussBean bean) {
        CircleImageView head = holder.findView(R.id.head_iv);
        TextView nickname = holder.findView(R.id.nickname_tv);
        TextView time = holder.findView(R.id.time_tv);
        TextView content = holder.findView(R.id.content_tv);

        imageLoader.loadImageAdaptive(head, bean.headimage);
        time.setText(bean.time);
        content.setText(bean.msg);
        // An isnm value of exactly 1 shows a fixed anonymous label in place of the poster's
        // nickname; any other value shows bean.nickname.
        if (bean.isnm == 1) {
            nickname.setText("匿名");
        } else {
            nickname.setText(bean.nickname);
        }
    }

}
