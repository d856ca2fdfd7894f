/*
 * Binds one-shopping comments into RecyclerView rows showing avatar, masked nickname, level, time,
 * linkified text and a four-column image grid. Avatar, nickname and root clicks are handled by the
 * holder, which reads the bound bean from the R.id.selected_view tag. The root opens the comment
 * detail screen, while the other two open the author's home page. Reply and share buttons carry
 * the bean as a plain tag and forward to the listener given through setClickListener.
 */
package app.adapter2;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.forum.ForumMyHomePageActivity;
import com.talsara.wodeshaoyang.activity.oneshopping.OneShoppingCommentDetailActivity;
import com.talsara.wodeshaoyang.data.oneshopping.OneShoppingCommentBean;
import com.talsara.wodeshaoyang.view.CircleImageView;
import com.talsara.wodeshaoyang.view.IGridView;
import com.talsara.wodeshaoyang.view.UserPerInfoView;

import java.util.List;

import app.image.IntPair;
import app.image2.ImageLoader;
import app.util.PhoneUtils;
import app.util2.NavigationBarUtils;

/**
 * 一元购买评论列表适配器，负责绑定文本、图片与用户信息。
 */
public class ShoppingCommentAdapter extends RecyclerView.Adapter{

    /**
     * 上下文
     *
     */
    private Context context;
    /**
     * 评论数据集合
     *
     */
    private List items;
    /**
     * 图片尺寸
     *
     */
    private IntPair itemSize;
    /**
     * 点击监听器
     *
     */
    private View.OnClickListener clickListener;
    /**
     * 图片加载器
     *
     */
    private ImageLoader imageLoader = ImageLoader.getInstance();

    /**
     * 构建适配器并初始化图片尺寸。
     */
    public ShoppingCommentAdapter(Context context, List items){
        this.context = context;
        this.items = items;
        initItemSize();
    }

    /**
     * 计算图片单元大小。
     */
    private void initItemSize() {
        // 屏幕宽度减去 25dp 后按 4 列均分
        int width = (NavigationBarUtils.getScreenWidth(context) - NavigationBarUtils.dpToPx(context, 25)) / 4;
        // The integer quotient is used for both sides: on a 1080px screen where 25dp is 75px, each
        // cell is (1080 - 75) / 4 = 251.
        itemSize = new IntPair(width, width);
    }

    /**
     * 绑定评论内容并关联交互。
     */
    public void bindComment(ShoppingCommentViewHolder viewholder, final int position){
        final OneShoppingCommentBean item = (OneShoppingCommentBean) items.get(position);
        // Reply and share take the listener held at bind time, so setClickListener must be called
        // before rows are bound for them to respond.
        viewholder.replyButton.setTag(item);
        viewholder.replyButton.setOnClickListener(clickListener);
        viewholder.shareButton.setTag(item);
        viewholder.shareButton.setOnClickListener(clickListener);
        // The thumbnail list is both the constructor source and set again as thumb URLs, while the
        // full pictures list goes to setImageUrls.
        ForumPhotoGridAdapter imageAdapter = new ForumPhotoGridAdapter(context, item.getThb_pictures(), true, itemSize);
        imageAdapter.setThumbUrls(item.getThb_pictures());
        imageAdapter.setImageUrls(item.getPictures());
        viewholder.imageGrid.setAdapter(imageAdapter);
        imageLoader.loadImageAdaptive(viewholder.headImage, item.getHeadimage());
        viewholder.userInfo.setNickNameTv(PhoneUtils.maskPhone(item.getNickname()));
        viewholder.userInfo.setLevelMt(item.mtitle);
        viewholder.userInfo.setLevelValue(item.level+"");
        // lc holds a color without its '#'; Color.parseColor throws IllegalArgumentException
        // unless the joined string is a valid hex color.
        viewholder.userInfo.setColor(Color.parseColor("#"+item.lc));
        viewholder.userInfo.setMedalPicture(item.getMedal_pic());
        // The time string is shown exactly as received, with no relative formatting.
        viewholder.timeText.setText(item.getTime());
        viewholder.contentText.setText(item.getContent());
        Linkify.addLinks(viewholder.contentText, Linkify.ALL);
        // These keyed tags are what the holder's onClick reads; they are refreshed on each bind,
        // so a recycled row acts on its new bean.
        viewholder.headImage.setTag(R.id.selected_view, item);
        viewholder.userInfo.nameText.setTag(R.id.selected_view, item);
        viewholder.rootLayout.setTag(R.id.selected_view, item);
    }

    /**
     * 创建评论条目视图并准备绑定。
     */
    @Override
    public ShoppingCommentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the parent's context, while the adapter's own context is used for starting
        // activities.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.one_shopping_comment_list_item, parent, false);
        return new ShoppingCommentViewHolder(itemView);
    }

    public class ShoppingCommentViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        private LinearLayout rootLayout;
        private UserPerInfoView userInfo;
        private CircleImageView headImage;
        private TextView timeText;
        private TextView contentText;
        private IGridView imageGrid;
        private LinearLayout shareButton;
        private TextView replyButton;

        /**
         * 创建评论条目视图持有者。
         */
        public ShoppingCommentViewHolder(View itemView) {
            super(itemView);
            rootLayout = (LinearLayout) itemView.findViewById(R.id.oneshopping_comment_layout);
            headImage = (CircleImageView) itemView.findViewById(R.id.oneshop_comment_item_headimage);
            timeText = (TextView) itemView.findViewById(R.id.oneshop_comment_item_time);
            contentText = (TextView) itemView.findViewById(R.id.oneshop_comment_item_content);
            imageGrid = (IGridView) itemView.findViewById(R.id.oneshop_comment_item_gridview);
            shareButton = (LinearLayout) itemView.findViewById(R.id.oneshop_comment_bottom_share);
            replyButton = (TextView) itemView.findViewById(R.id.oneshop_comment_bottom_sq);
            userInfo = (UserPerInfoView)itemView.findViewById(R.id.user_ly);
            // Set once per holder; they stay correct across recycling because the bean is read
            // from the tag at click time.
            headImage.setOnClickListener(this);
            userInfo.nameText.setOnClickListener(this);
            rootLayout.setOnClickListener(this);
        }

        /**
         * 处理头像、昵称与条目的点击交互。
         */
        @Override
        public void onClick(View view) {
            // Clicks on views not yet bound, or holding another type under the key, are ignored.
            if (view.getTag(R.id.selected_view) == null ||
                    !(view.getTag(R.id.selected_view) instanceof OneShoppingCommentBean)) {
                return;
            }
            OneShoppingCommentBean item = (OneShoppingCommentBean) view.getTag(R.id.selected_view);
            if(view.getId() == R.id.oneshopping_comment_layout){
                Intent intent = new Intent(context, OneShoppingCommentDetailActivity.class);
                // The whole bean goes into the Intent under KEY_OBJ, so OneShoppingCommentBean
                // must be Serializable or Parcelable for this putExtra call.
                intent.putExtra("KEY_OBJ", item);
                context.startActivity(intent);
            }else{
                // Avatar and nickname clicks both open the author's home page by user id.
                ForumMyHomePageActivity.launchActivity(context, item.getUserid());
            }
        }
    }

    /**
     * 统计评论数量
     */
    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return items == null ? 0 : items.size();
    }

    /**
     * 绑定点击监听
     */
    public void setClickListener(View.OnClickListener listener){
        this.clickListener = listener;
    }

    /**
     * 绑定指定位置的评论。
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindComment((ShoppingCommentViewHolder) holder, position);
    }
}
