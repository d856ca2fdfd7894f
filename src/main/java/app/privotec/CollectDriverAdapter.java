/*
 * Renders a list of ShareCarvdriverListBean drivers as RecyclerView rows. Each row shows an
 * avatar, name, sex icon, declaration, brand and plate number, with a collect button and a call
 * button. onCreateViewHolder inflates a row, and CollectDriverViewHolder looks up its child views
 * once. onBindViewHolder passes each row to bindItem, which fills those views from the driver at
 * that position and stores the driver as the tag of the row and of both buttons. The adapter is
 * the click listener for all three views: onClick reads the tag back and passes it to
 * CollectListener or CallListener, whichever has been set.
 */
package app.privotec;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.privotec.ShareCarvdriverListBean;

import app.image2.ImageLoader;
import app.util.ViewStyles;
import app.util2.TextTimeUtils;

import java.util.List;

/**
 * Raw RecyclerView.Adapter type, so onBindViewHolder gets a plain ViewHolder and casts it; the
 * cast holds because every holder comes from onCreateViewHolder.
 */
public class CollectDriverAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    /**
     * Raw list whose elements must all be ShareCarvdriverListBean, or the cast in bindItem throws
     * ClassCastException; null is treated as an empty list, and the caller's reference is kept, so
     * list changes show only after the caller notifies the adapter.
     */
    public List drivers;

    public Context ctx;

    public CallListener callListener;

    public CollectListener collectListener;

    /**
     * Both icons are single instances shared by every row's collect button, loaded once here
     * instead of per bind.
     */
    public Drawable collectIcon, uncollectIcon;

    public CollectDriverAdapter(Context ctx, List drivers) {
        this.drivers = drivers;
        this.ctx = ctx;
        collectIcon = ctx.getDrawable(R.mipmap.privotec_collect_btnicon);
        // setCompoundDrawables draws with the drawable's current bounds, so they are set here to
        // the minimum size; without this the icon would be drawn zero-sized.
        collectIcon.setBounds(0, 0, collectIcon.getMinimumWidth(), collectIcon.getMinimumHeight());

        uncollectIcon = ctx.getDrawable(R.mipmap.privotec_uncollect_btnicon);
        uncollectIcon.setBounds(0, 0, uncollectIcon.getMinimumWidth(), uncollectIcon.getMinimumHeight());
    }

    /**
     * Fills one row from the driver at position. Each optional view is set both ways (visible or
     * gone) because a recycled holder still shows whatever state its last position left.
     */
    public void bindItem(CollectDriverViewHolder driverViewHolder, int position) {
        ShareCarvdriverListBean driver = (ShareCarvdriverListBean) drivers.get(position);
        // Only the first row shows the header block, e.g. position 0 gets VISIBLE and position 3
        // gets GONE.
        if (position == 0) {
            CollectDriverViewHolder.getHeadImgMain(driverViewHolder).setVisibility(View.VISIBLE);
        } else {
            CollectDriverViewHolder.getHeadImgMain(driverViewHolder).setVisibility(View.GONE);
        }
        ImageLoader.getInstance().loadImageAdaptive(CollectDriverViewHolder.getUserHead(driverViewHolder),
                driver.getHeadimg());
        CollectDriverViewHolder.getUserName(driverViewHolder).setText(driver.getName());
        // Sex code 1 shows the male icon and 2 the female icon; any other value, such as 0, hides
        // the icon.
        if (driver.getSex() == 1) {
            CollectDriverViewHolder.getUserSex(driverViewHolder).setVisibility(View.VISIBLE);
            CollectDriverViewHolder.getUserSex(driverViewHolder).setImageResource(R.mipmap.cs_forum_detail_man);
        } else if (driver.getSex() == 2) {
            CollectDriverViewHolder.getUserSex(driverViewHolder).setVisibility(View.VISIBLE);
            CollectDriverViewHolder.getUserSex(driverViewHolder).setImageResource(R.mipmap.cs_forum_detail_woman);
        } else {
            CollectDriverViewHolder.getUserSex(driverViewHolder).setVisibility(View.GONE);
        }

        // A null or empty declaration hides the text view instead of leaving a blank line.
        if (TextTimeUtils.isEmptyOrNull(driver.getDeclaration())) {
            CollectDriverViewHolder.getDesc(driverViewHolder).setVisibility(View.GONE);
        } else {
            CollectDriverViewHolder.getDesc(driverViewHolder).setVisibility(View.VISIBLE);
            CollectDriverViewHolder.getDesc(driverViewHolder).setText(driver.getDeclaration());
        }

        CollectDriverViewHolder.getBrand(driverViewHolder).setText(driver.getBrand());

        CollectDriverViewHolder.getCarNum(driverViewHolder).setText(driver.getCarnumber());

        // Only a flag of exactly 1 counts as collected, showing the collected label with
        // uncollectIcon; 0 or any other value shows the collect-card label with collectIcon.
        if (driver.getCollectFlag() == 1) {
            CollectDriverViewHolder.getCollectBtn(driverViewHolder).setText("已收藏");
            CollectDriverViewHolder.getCollectBtn(driverViewHolder).setCompoundDrawables(uncollectIcon, null, null,
                    null);
        } else {
            CollectDriverViewHolder.getCollectBtn(driverViewHolder).setText("收藏名片");
            CollectDriverViewHolder.getCollectBtn(driverViewHolder).setCompoundDrawables(collectIcon, null, null, null);
        }

        // The driver is stored as the view tag so onClick can tell which driver was tapped without
        // tracking positions; it is rewritten on every bind, so a recycled view always points at
        // the driver it now shows.
        CollectDriverViewHolder.getMainView(driverViewHolder).setTag(driver);
        CollectDriverViewHolder.getMainView(driverViewHolder).setOnClickListener(this);

        CollectDriverViewHolder.getCollectBtn(driverViewHolder).setTag(driver);
        CollectDriverViewHolder.getCollectBtn(driverViewHolder).setOnClickListener(this);

        CollectDriverViewHolder.getCallPhoneBtn(driverViewHolder).setTag(driver);
        CollectDriverViewHolder.getCallPhoneBtn(driverViewHolder).setOnClickListener(this);

        // The validity badge is hidden for every driver, whatever its data.
        CollectDriverViewHolder.getDriverValid(driverViewHolder).setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of throwing.
        return drivers == null ? 0 : drivers.size();
    }

    @Override
    public CollectDriverViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent is still
        // passed so the layout's own root layout params apply.
        View v = LayoutInflater.from(ctx).inflate(R.layout.privotec_drivers_item, viewGroup, false);
        return new CollectDriverViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((CollectDriverViewHolder) holder, position);
    }

    @Override
    public void onClick(View v) {
        // The cast relies on every view registered with this listener carrying a driver tag set in
        // bindItem.
        ShareCarvdriverListBean driver = (ShareCarvdriverListBean) v.getTag();
        int id = v.getId();
        // A tap on the row body falls through and does nothing. Only the two buttons are
        // dispatched, and a tap is dropped when the matching listener has not been set.
        if (id != R.id.privotec_drivers_item_main) {
            if (id == R.id.privotec_drivers_item_collect_btn) {
                if (collectListener != null)
                    collectListener.onCollect(driver);
            } else if (id == R.id.privotec_drivers_item_callphone_btn) {
                if (callListener != null)
                    callListener.onCallPhone(driver);
            }
        }
    }

    /**
     * Static holder that resolves the row's child views once per inflated row, so bindItem avoids
     * repeated findViewById calls.
     */
    public static class CollectDriverViewHolder extends RecyclerView.ViewHolder {

        public View mainView, headImgMain;

        public ImageView headImg, userHead, userSex, driverValid;

        public TextView userName;

        public TextView desc;

        public TextView brand;

        public TextView carNum;

        public Button collectBtn;

        public Button callPhoneBtn;

        public CollectDriverViewHolder(View v) {
            super(v);
            mainView = v.findViewById(R.id.privotec_drivers_item_main);
            headImg = (ImageView) v.findViewById(R.id.privotec_drivers_item_headimg);
            headImgMain = v.findViewById(R.id.privotec_drivers_item_headimg_main);
            userHead = (ImageView) v.findViewById(R.id.privotec_drivers_item_userhead);
            userName = (TextView) v.findViewById(R.id.privotec_drivers_item_username);
            userSex = (ImageView) v.findViewById(R.id.privotec_drivers_item_usersex);
            driverValid = (ImageView) v.findViewById(R.id.privotec_drivers_item_drivervalite);
            desc = (TextView) v.findViewById(R.id.privotec_drivers_item_desc);
            collectBtn = (Button) v.findViewById(R.id.privotec_drivers_item_collect_btn);
            callPhoneBtn = (Button) v.findViewById(R.id.privotec_drivers_item_callphone_btn);
            brand = (TextView) v.findViewById(R.id.privotec_drivers_item_brand);
            carNum = (TextView) v.findViewById(R.id.privotec_drivers_item_carnum);
            // Button styling is applied once per inflated row, not per bind, and carries over when
            // the holder is recycled.
            ViewStyles.styleOrangeButton(collectBtn);
            ViewStyles.styleOrangeButton(callPhoneBtn);
        }

        /**
         * Static accessors that take the holder explicitly and return the matching field
         * unchanged.
         */
        public static View getHeadImgMain(CollectDriverViewHolder holder) {
            return holder.headImgMain;
        }

        public static ImageView getUserHead(CollectDriverViewHolder holder) {
            return holder.userHead;
        }

        public static ImageView getDriverValid(CollectDriverViewHolder holder) {
            return holder.driverValid;
        }

        public static TextView getUserName(CollectDriverViewHolder holder) {
            return holder.userName;
        }

        public static ImageView getUserSex(CollectDriverViewHolder holder) {
            return holder.userSex;
        }

        public static TextView getDesc(CollectDriverViewHolder holder) {
            return holder.desc;
        }

        public static TextView getBrand(CollectDriverViewHolder holder) {
            return holder.brand;
        }

        public static TextView getCarNum(CollectDriverViewHolder holder) {
            return holder.carNum;
        }

        public static Button getCollectBtn(CollectDriverViewHolder holder) {
            return holder.collectBtn;
        }

        public static View getMainView(CollectDriverViewHolder holder) {
            return holder.mainView;
        }

        public static Button getCallPhoneBtn(CollectDriverViewHolder holder) {
            return holder.callPhoneBtn;
        }

    }

    /**
     * Receives the driver of the row whose call button was tapped; only one listener is held, and
     * a later setter call replaces it.
     */
    public static interface CallListener {

        void onCallPhone(ShareCarvdriverListBean driver);
    }

    /**
     * Receives the driver whose collect button was tapped. The adapter never changes collectFlag
     * itself, so the button text and icon change only after the caller updates the bean and
     * notifies the adapter.
     */
    public static interface CollectListener {
        void onCollect(ShareCarvdriverListBean driver);
    }

    /**
     * Passing null turns off call dispatch, since onClick checks for null before each call.
     */
    public void setCallListener(CallListener callListener) {
        this.callListener = callListener;
    }

    public void setCollectListener(CollectListener collectListener) {
        this.collectListener = collectListener;
    }
}
