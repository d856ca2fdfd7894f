/*
 * Renders a list of ShareCarvdriverListBean drivers as RecyclerView rows. Each row shows an
 * avatar, name, sex icon, declaration, brand and plate number, with a call button and a delete
 * button. Rows are inflated in onCreateViewHolder, and DriverViewHolder resolves their child views
 * once. bindItem fills each row for its position and stores the driver as the tag of the row and
 * of both buttons. The adapter is itself the click listener: onClick maps the tapped view id to
 * DeleteListener or CallListener and passes the tagged driver.
 */
package app.privotec;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
 * Raw adapter type, so onBindViewHolder casts to DriverViewHolder; the cast holds because
 * onCreateViewHolder creates every holder.
 */
public class DriverListAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    /**
     * Raw list that must contain only ShareCarvdriverListBean elements; null means zero rows, and
     * the caller's reference is kept, so the caller must notify the adapter after changing it.
     */
    public List drivers;

    public Context ctx;

    public CallListener callListener;

    public DeleteListener deleteListener;

    public DriverListAdapter(Context ctx, List drivers) {
        this.drivers = drivers;
        this.ctx = ctx;
    }

    /**
     * Binds one row; there is no header block or collect button here. Each optional view is set on
     * both branches so a recycled row does not keep a previous driver's state.
     */
    public void bindItem(DriverViewHolder driverViewHolder, int position) {
        ShareCarvdriverListBean driver = (ShareCarvdriverListBean) drivers.get(position);

        ImageLoader.getInstance().loadImageAdaptive(DriverViewHolder.getUserHead(driverViewHolder), driver.getHeadimg());
        DriverViewHolder.getUserName(driverViewHolder).setText(driver.getName());
        // Sex 1 shows the male icon and 2 the female icon; any other value hides the icon.
        if (driver.getSex() == 1) {
            DriverViewHolder.getUserSex(driverViewHolder).setVisibility(View.VISIBLE);
            DriverViewHolder.getUserSex(driverViewHolder).setImageResource(R.mipmap.cs_forum_detail_man);
        } else if (driver.getSex() == 2) {
            DriverViewHolder.getUserSex(driverViewHolder).setVisibility(View.VISIBLE);
            DriverViewHolder.getUserSex(driverViewHolder).setImageResource(R.mipmap.cs_forum_detail_woman);
        } else {
            DriverViewHolder.getUserSex(driverViewHolder).setVisibility(View.GONE);
        }

        // A null or empty declaration hides the text view entirely.
        if (TextTimeUtils.isEmptyOrNull(driver.getDeclaration())) {
            DriverViewHolder.getDesc(driverViewHolder).setVisibility(View.GONE);
        } else {
            DriverViewHolder.getDesc(driverViewHolder).setVisibility(View.VISIBLE);
            DriverViewHolder.getDesc(driverViewHolder).setText(driver.getDeclaration());
        }

        DriverViewHolder.getBrand(driverViewHolder).setText(driver.getBrand());

        DriverViewHolder.getCarNum(driverViewHolder).setText(driver.getCarnumber());

        // The driver is tagged on the row and on both buttons, and rebound on every bind, so
        // onClick always reads the driver the view currently shows.
        DriverViewHolder.getMainView(driverViewHolder).setTag(driver);
        DriverViewHolder.getMainView(driverViewHolder).setOnClickListener(this);

        DriverViewHolder.getCallPhoneBtn(driverViewHolder).setTag(driver);
        DriverViewHolder.getCallPhoneBtn(driverViewHolder).setOnClickListener(this);

        DriverViewHolder.getDelBtn(driverViewHolder).setTag(driver);
        DriverViewHolder.getDelBtn(driverViewHolder).setOnClickListener(this);

        // The validity badge is hidden on every row regardless of the driver's data.
        DriverViewHolder.getDriverValid(driverViewHolder).setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty instead of throwing.
        return drivers == null ? 0 : drivers.size();
    }

    @Override
    public DriverViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View v = LayoutInflater.from(ctx).inflate(R.layout.privotec_collectdrivers_item, viewGroup, false);
        return new DriverViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((DriverViewHolder) holder, position);
    }

    @Override
    public void onClick(View v) {
        // The cast relies on every listened view carrying the driver tag written in bindItem.
        ShareCarvdriverListBean driver = (ShareCarvdriverListBean) v.getTag();
        int id = v.getId();
        // Taps on the row body trigger nothing. The delete and call buttons forward the driver
        // only when their listener is set; otherwise the tap is dropped.
        if (id != R.id.privotec_drivers_item_main) {
            if (id == R.id.privotec_drivers_item_del_btn) {
                if (deleteListener != null)
                    deleteListener.onDelete(driver);
            } else if (id == R.id.privotec_drivers_item_callphone_btn) {
                if (callListener != null)
                    callListener.onCallPhone(driver);
            }
        }
    }

    /**
     * Resolves the row's children once at inflation. callPhoneBtn and delBtn are kept as plain
     * View, so the layout may use any view type for them.
     */
    public static class DriverViewHolder extends RecyclerView.ViewHolder {

        public View mainView;

        public ImageView userHead;

        public ImageView userSex;

        public ImageView driverValid;

        public TextView userName;

        public TextView desc;

        public TextView brand;

        public TextView carNum;

        public View callPhoneBtn;

        public View delBtn;

        public DriverViewHolder(View v) {
            super(v);
            mainView = v.findViewById(R.id.privotec_drivers_item_main);
            userHead = (ImageView) v.findViewById(R.id.privotec_drivers_item_userhead);
            userName = (TextView) v.findViewById(R.id.privotec_drivers_item_username);
            userSex = (ImageView) v.findViewById(R.id.privotec_drivers_item_usersex);
            driverValid = (ImageView) v.findViewById(R.id.privotec_drivers_item_drivervalite);
            desc = (TextView) v.findViewById(R.id.privotec_drivers_item_desc);
            callPhoneBtn = v.findViewById(R.id.privotec_drivers_item_callphone_btn);
            brand = (TextView) v.findViewById(R.id.privotec_drivers_item_brand);
            carNum = (TextView) v.findViewById(R.id.privotec_drivers_item_carnum);
            delBtn = v.findViewById(R.id.privotec_drivers_item_del_btn);
            // Outline styling is applied once here rather than per bind, and it survives
            // recycling.
            ViewStyles.styleOrangeOutlineButton(delBtn);
            ViewStyles.styleOrangeOutlineButton(callPhoneBtn);
        }

        /**
         * Static accessors that return the matching field of the given holder.
         */
        public static ImageView getUserHead(DriverViewHolder holder) {
            return holder.userHead;
        }

        public static ImageView getDriverValid(DriverViewHolder holder) {
            return holder.driverValid;
        }

        public static TextView getUserName(DriverViewHolder holder) {
            return holder.userName;
        }

        public static ImageView getUserSex(DriverViewHolder holder) {
            return holder.userSex;
        }

        public static TextView getDesc(DriverViewHolder holder) {
            return holder.desc;
        }

        public static TextView getBrand(DriverViewHolder holder) {
            return holder.brand;
        }

        public static TextView getCarNum(DriverViewHolder holder) {
            return holder.carNum;
        }

        public static View getMainView(DriverViewHolder holder) {
            return holder.mainView;
        }

        public static View getCallPhoneBtn(DriverViewHolder holder) {
            return holder.callPhoneBtn;
        }

        public static View getDelBtn(DriverViewHolder holder) {
            return holder.delBtn;
        }
    }

    /**
     * Receives the tapped row's driver; a single listener is held, and the setter replaces it.
     */
    public static interface CallListener {

        void onCallPhone(ShareCarvdriverListBean driver);

    }

    /**
     * Receives the driver whose delete button was tapped. The adapter removes nothing itself, so
     * the caller must change the list and notify the adapter.
     */
    public static interface DeleteListener {
        void onDelete(ShareCarvdriverListBean driver);
    }

    public void setCallListener(CallListener callListener) {
        this.callListener = callListener;
    }

    public void setDeleteListener(DeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }
}
