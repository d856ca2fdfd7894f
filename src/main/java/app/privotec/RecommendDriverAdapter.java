/*
 * Renders recommended drivers as cards whose sizes all scale from one card width passed to the
 * constructor. initparams derives the avatar, text, button and icon sizes from that width once.
 * Each RecommendDriverViewHolder, as an inner class, applies those sizes to its views at
 * inflation. bindItem fills a card from the driver at a position and tags the card body and both
 * buttons with that driver under the selected_item key. onClick maps the tapped view id to
 * ItemClickListener, CollectCardsListener or CallPhoneListener; each listener is optional and has
 * its own setter.
 */
package app.privotec;

import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.privotec.ShareCarvdriverListBean;
import com.talsara.wodeshaoyang.view.CircleImageView;

import app.image2.ImageLoader;
import app.util.ViewStyles;
import app.util2.TextTimeUtils;

import java.util.List;

public class RecommendDriverAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    /**
     * Raw list of ShareCarvdriverListBean; null gives zero cards, and any other element type fails
     * in getItem's cast.
     */
    public List drivers;

    public CollectCardsListener collectCardsListener;

    public CallPhoneListener callPhoneListener;

    public ItemClickListener itemListener;

    public ImageLoader imageLoader;

    /**
     * Pixel sizes shared by all holders, set only by initparams, which runs once from the
     * constructor.
     */
    public int cardWidth, userHeadSize, nameTextSize, infoTextSize, iconSize, buttonWidth, buttonHeight;

    public RecommendDriverAdapter(List drivers, int cardWidth) {
        this.imageLoader = ImageLoader.getInstance();
        this.cardWidth = cardWidth;
        this.drivers = drivers;
        initparams();
    }

    /**
     * Each size is cardWidth times a fixed ratio over 353: 70 for the avatar, 22 for the name, 18
     * for info text, 120 for button width. Button height (47/120) and icon size (18/120) scale
     * from the button width. For cardWidth 706 this gives avatar 140, name 44, info 36, button 240
     * by 94, icon 36. Every step casts to int and so truncates.
     */
    private void initparams() {
        userHeadSize = (int) (cardWidth * 70f / 353f);
        nameTextSize = (int) (cardWidth * 22f / 353f);
        infoTextSize = (int) (cardWidth * 18f / 353f);
        buttonWidth = (int) (cardWidth * 120f / 353f);
        buttonHeight = (int) (buttonWidth * 47f / 120f);
        iconSize = (int) (buttonWidth * 18f / 120f);
    }

    @Override
    public int getItemCount() {
        // A null list yields zero cards.
        return drivers == null ? 0 : drivers.size();
    }

    public ShareCarvdriverListBean getItem(int position) {
        return (ShareCarvdriverListBean) drivers.get(position);
    }

    /**
     * Each varying view is set on every bind so a recycled card does not keep a previous driver's
     * values; the declaration is set even when empty.
     */
    public void bindItem(RecommendDriverViewHolder rd, int position) {
        ShareCarvdriverListBean driver = getItem(position);
        imageLoader.loadImageAdaptive(rd.userHead, driver.getHeadimg());

        rd.mainView.setTag(R.id.selected_item, driver);
        rd.mainView.setOnClickListener(this);

        rd.userName.setText(driver.getName());

        // Sex 1 and 2 select the male and female icon variants used on these cards; any other
        // value hides the icon.
        if (driver.getSex() == 1) {
            rd.userSex.setVisibility(View.VISIBLE);
            rd.userSex.setImageResource(R.mipmap.cs_forum_detail_man1);
        } else if (driver.getSex() == 2) {
            rd.userSex.setVisibility(View.VISIBLE);
            rd.userSex.setImageResource(R.mipmap.cs_forum_detail_woman1);
        } else {
            rd.userSex.setVisibility(View.GONE);
        }

        rd.brand.setText(driver.getBrand());

        rd.license.setText(driver.getCarnumber());

        rd.desc.setText(driver.getDeclaration());

        // Only a flag of 0 shows the collect icon and label; any other value, not just 1, shows
        // the collected state.
        if (driver.getCollectFlag() == 0) {// 0:未收藏
            rd.collectCardsIcon.setImageResource(R.mipmap.privotec_collect_btnicon1);
            rd.collectCardsLabel.setText("收藏");
        } else {
            rd.collectCardsIcon.setImageResource(R.mipmap.privotec_uncollect_btnicon1);
            rd.collectCardsLabel.setText("已收藏");
        }

        // Both buttons carry the same driver under the selected_item key, so onClick needs no
        // position lookup.
        rd.collectCardsBtn.setTag(R.id.selected_item, driver);
        rd.collectCardsBtn.setOnClickListener(this);

        rd.callPhoneBtn.setTag(R.id.selected_item, driver);
        rd.callPhoneBtn.setOnClickListener(this);

        // A driver with no id shows twoView and hides oneView, otherwise the reverse. INVISIBLE
        // rather than GONE keeps each layer's space, so the card's size does not change.
        if (TextTimeUtils.isEmptyOrNull(driver.getId())) {
            rd.oneView.setVisibility(View.INVISIBLE);
            rd.twoView.setVisibility(View.VISIBLE);
        } else {
            rd.oneView.setVisibility(View.VISIBLE);
            rd.twoView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public RecommendDriverViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.privotec_main_item_recommenddriver_gitem,
                viewGroup, false);
        return new RecommendDriverViewHolder(v);
    }

    public void setItemListener(ItemClickListener itemListener) {
        this.itemListener = itemListener;
    }

    public void setCallPhoneListener(CallPhoneListener callPhoneListener) {
        this.callPhoneListener = callPhoneListener;
    }

    public void setCollectCardsListener(CollectCardsListener collectCardsListener) {
        this.collectCardsListener = collectCardsListener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        bindItem((RecommendDriverViewHolder) viewHolder, position);
    }

    /**
     * Each branch casts the selected_item tag written in bindItem; a listener that has not been
     * set means the tap is dropped.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.privotec_main_item_recommenddriver_gitem_main) {
            if (itemListener != null)
                itemListener.onItemClick((ShareCarvdriverListBean) v.getTag(R.id.selected_item));
        } else if (id == R.id.privotec_main_item_recommenddriver_gitem_collectcards_btn) {
            if (collectCardsListener != null)
                collectCardsListener.onCollectCards((ShareCarvdriverListBean) v.getTag(R.id.selected_item));
        } else if (id == R.id.privotec_main_item_recommenddriver_gitem_callphone_btn) {
            if (callPhoneListener != null)
                callPhoneListener.onCallPhone((ShareCarvdriverListBean) v.getTag(R.id.selected_item));
        }
    }

    public static interface ItemClickListener {
        void onItemClick(ShareCarvdriverListBean item);
    }

    public static interface CallPhoneListener {

        void onCallPhone(ShareCarvdriverListBean item);

    }

    public static interface CollectCardsListener {

        void onCollectCards(ShareCarvdriverListBean item);
    }

    /**
     * Inner class so its constructor can read the adapter's size fields. Because it applies them
     * only once at inflation, changing those fields afterwards would not resize existing cards.
     */
    public class RecommendDriverViewHolder extends RecyclerView.ViewHolder {

        public View mainView, oneView, twoView;

        public CircleImageView userHead;

        public TextView userName, brand, license, desc, collectCardsLabel, callPhoneLabel;

        public ImageView userSex, collectCardsIcon, callPhoneIcon;

        public View collectCardsBtn, callPhoneBtn;

        public RecommendDriverViewHolder(View v) {
            super(v);
            mainView = v.findViewById(R.id.privotec_main_item_recommenddriver_gitem_main);
            oneView = v.findViewById(R.id.privotec_main_item_recommenddriver_gitem_one);
            twoView = v.findViewById(R.id.privotec_main_item_recommenddriver_gitem_two);
            userHead = (CircleImageView) v.findViewById(R.id.privotec_main_item_recommenddriver_gitem_userhead);
            // Only the avatar's width is set here; its height stays as the layout defines it.
            mainView.getLayoutParams().width = cardWidth;
            userHead.getLayoutParams().width = userHeadSize;
            userName = (TextView) v.findViewById(R.id.privotec_main_item_recommenddriver_gitem_username);
            // COMPLEX_UNIT_PX makes these sizes raw pixels, so text scales with the card rather
            // than with the system font-size setting.
            userName.setTextSize(TypedValue.COMPLEX_UNIT_PX, nameTextSize);
            userSex = (ImageView) v.findViewById(R.id.privotec_main_item_recommenddriver_gitem_usersex);
            // The sex icon is a square whose side equals the name text size.
            userSex.getLayoutParams().width = nameTextSize;
            userSex.getLayoutParams().height = nameTextSize;
            brand = (TextView) v.findViewById(R.id.privotec_main_item_recommenddriver_gitem_brand);
            brand.setTextSize(TypedValue.COMPLEX_UNIT_PX, infoTextSize);
            license = (TextView) v.findViewById(R.id.privotec_main_item_recommenddriver_gitem_license);
            license.setTextSize(TypedValue.COMPLEX_UNIT_PX, infoTextSize);
            desc = (TextView) v.findViewById(R.id.privotec_main_item_recommenddriver_gitem_desc);
            desc.setTextSize(TypedValue.COMPLEX_UNIT_PX, infoTextSize);
            collectCardsBtn = v.findViewById(R.id.privotec_main_item_recommenddriver_gitem_collectcards_btn);
            collectCardsBtn.getLayoutParams().width = buttonWidth;
            collectCardsBtn.getLayoutParams().height = buttonHeight;
            callPhoneBtn = v.findViewById(R.id.privotec_main_item_recommenddriver_gitem_callphone_btn);
            callPhoneBtn.getLayoutParams().width = buttonWidth;
            callPhoneBtn.getLayoutParams().height = buttonHeight;
            collectCardsIcon = (ImageView) v
                    .findViewById(R.id.privotec_main_item_recommenddriver_gitem_collectcards_btn_icon);
            collectCardsIcon.getLayoutParams().width = iconSize;
            collectCardsIcon.getLayoutParams().height = iconSize;
            collectCardsLabel = (TextView) v
                    .findViewById(R.id.privotec_main_item_recommenddriver_gitem_collectcards_btn_label);
            // Button labels use the icon size as their text size, so each button's icon and label
            // match.
            collectCardsLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, iconSize);
            callPhoneIcon = (ImageView) v
                    .findViewById(R.id.privotec_main_item_recommenddriver_gitem_callphone_btn_icon);
            callPhoneIcon.getLayoutParams().width = iconSize;
            callPhoneIcon.getLayoutParams().height = iconSize;
            callPhoneLabel = (TextView) v.findViewById(R.id.privotec_main_item_recommenddriver_gitem_callphone_btn_label);
            callPhoneLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, iconSize);
            // Outline styling is applied once per inflated card and carries over when the holder
            // is recycled.
            ViewStyles.styleOutlineBlue(callPhoneBtn);
            ViewStyles.styleOutlineBlue(collectCardsBtn);
        }
    }
}
