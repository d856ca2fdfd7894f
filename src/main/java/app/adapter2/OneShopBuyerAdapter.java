/*
 * Lists the users who took part in a purchase: each row shows the avatar, a masked nickname, level
 * and medal, the purchase count and the time. Rows whose buyer has an empty or null id are drawn
 * as a bare separator line with the main content hidden. Avatar and name views carry the buyer
 * bean as a tag, and onClick uses it to open that user's home page. The list is held by reference,
 * so changes the caller makes to it show up on the next refresh.
 */
package app.adapter2;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.forum.ForumMyHomePageActivity;
import com.talsara.wodeshaoyang.data.oneshopping.OneShoppingBuyerBean;
import com.talsara.wodeshaoyang.view.CircleImageView;
import com.talsara.wodeshaoyang.view.UserPerInfoView;

import app.image2.ImageLoader;
import app.util.AppHelper;
import app.util.PhoneUtils;
import app.util.ViewHolderUtils;
import app.util2.TextTimeUtils;

import java.util.List;

/**
 * 参与用户适配器
 */
public class OneShopBuyerAdapter extends BaseAdapter implements View.OnClickListener {

    /**
     * Shared image loader singleton used for avatars.
     */
    public ImageLoader imageLoader = ImageLoader.getInstance();

    public LayoutInflater inflater;
    public Context context;

    /**
     * Raw list whose elements getView and onClick cast to OneShoppingBuyerBean.
     */
    public List buyers;

    public OneShopBuyerAdapter(Context context, List buyers) {
        this.context = context;
        this.buyers = buyers;
        this.inflater = LayoutInflater.from(context);
    }

    public List getBuyers() {
        return buyers;
    }

    @Override
    public int getCount() {
        return buyers.size();
    }

    @Override
    public Object getItem(int position) {

        return buyers.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the item id, so ids are not stable if the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A new row is inflated only when there is no recycled one; a recycled row keeps its old
        // content until the branches below overwrite it.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.oneshop_buyer_list_item, parent, false);
        }

        OneShoppingBuyerBean buyer = (OneShoppingBuyerBean) buyers.get(position);
        View line = ViewHolderUtils.findCachedView(convertView, R.id.line);
        View mainContent = ViewHolderUtils.findCachedView(convertView, R.id.main_content);

        // Both branches set the visibility of the line and the content, so a recycled row
        // switching between buyer and separator always shows the right part.
        if (!TextTimeUtils.isEmptyOrNull(buyer.getId())) {
            line.setVisibility(View.GONE);
            mainContent.setVisibility(View.VISIBLE);
            CircleImageView headiv = (CircleImageView) ViewHolderUtils.findCachedView(convertView, R.id.onshop_buyer_item_headiv);
            TextView numTv = (TextView) ViewHolderUtils.findCachedView(convertView, R.id.onshop_buyer_item_num);
            TextView timeTv = (TextView) ViewHolderUtils.findCachedView(convertView, R.id.onshop_buyer_item_time);
            UserPerInfoView userInfoView = (UserPerInfoView)ViewHolderUtils.findCachedView(convertView,R.id.user_ly);

            userInfoView.setNickNameTv(PhoneUtils.maskPhone(buyer.getNickname()));
            userInfoView.setLevelMt(buyer.mtitle);
            userInfoView.setLevelValue(""+buyer.level);
            // The level colour comes as hex digits without the leading "#", e.g. "ff8800" becomes
            // "#ff8800"; Color.parseColor throws IllegalArgumentException if the text is not a
            // valid colour.
            userInfoView.setColor(Color.parseColor("#"+buyer.lc));
            userInfoView.setMedalPicture(buyer.getMedal_pic());

            // The default picture is set first so a recycled row does not show the previous
            // buyer's avatar while the new one loads.
            headiv.setImageResource(R.mipmap.cs_pub_default_pic);
            imageLoader.loadImageAdaptive(headiv, buyer.getHeadimage());

            // Builds HTML text that puts the purchase count, drawn in the green colour resource,
            // between "参与了" and "次", and renders it with Html.fromHtml.
            numTv.setText(Html.fromHtml(AppHelper.buildColoredTextWithSuffix("参与了",buyer.getBuy_count(),"次",context.getResources().getColor(R.color.by_count_green))));
            timeTv.setText(String.valueOf(buyer.getCreation_time()));

            // Only avatar and name are clickable, and both carry the same buyer tag that onClick
            // reads.
            headiv.setTag(R.id.selected_view, buyer);
            userInfoView.nameText.setTag(R.id.selected_view,buyer);
            headiv.setOnClickListener(this);
            userInfoView.nameText.setOnClickListener(this);
        } else {
            line.setVisibility(View.VISIBLE);
            mainContent.setVisibility(View.GONE);
        }

        return convertView;
    }

    @Override
    public void onClick(View v) {
        // Only the avatar and name views get this listener, and both are tagged in the buyer
        // branch of getView.
        OneShoppingBuyerBean buyer = (OneShoppingBuyerBean) v.getTag(R.id.selected_view);
        ForumMyHomePageActivity.launchActivity(context, buyer.getUserid());
    }
}
