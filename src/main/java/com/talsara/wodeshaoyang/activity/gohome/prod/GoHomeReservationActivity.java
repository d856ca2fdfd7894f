/*
 * Collects what is needed to book an at-home service order: products and quantities, a time slot,
 * contact details, a place fixed on a Tencent map, an optional photo and an optional coupon. It
 * then creates the order and drives its payment. Launch extras are read in initData, and
 * initWidget derives the starting slot and price. Each change to quantities, phone number or
 * address drops the chosen coupon and reprices through recalculatePrice. Server replies arrive in
 * dispatchNetResponse by numeric code; they open the payment dialog and then hand off to Alipay,
 * which answers through its callback, or WeChat Pay, which answers through a local broadcast
 * caught by PayResultReceiver. Location permission and fixes go through LocationPermissionCallback
 * and LocationResultListener, which write into this activity's public fields.
 */
package com.talsara.wodeshaoyang.activity.gohome.prod;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.core.content.FileProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tencentmap.mapsdk.maps.CameraUpdate;
import com.tencent.tencentmap.mapsdk.maps.CameraUpdateFactory;
import com.tencent.tencentmap.mapsdk.maps.TencentMap;
import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.CropImgActivity;
import com.talsara.wodeshaoyang.activity.LocationChooseActivity;
import com.talsara.wodeshaoyang.activity.ebusiness.EBussinessAddressListActivity;
import com.talsara.wodeshaoyang.activity.gohome.coupon.CouponGoHomeActivity;
import com.talsara.wodeshaoyang.activity.gohome.event.RefreshCartEvent;
import com.talsara.wodeshaoyang.activity.gohome.event.RefreshOrderListEvent;
import com.talsara.wodeshaoyang.activity.gohome.order.GoHomeOrderDetailActivity;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.entity.MapPoiEntity;
import com.talsara.wodeshaoyang.data.find.AddOrderEntity;
import com.talsara.wodeshaoyang.data.gohome.AddOrderBean;
import com.talsara.wodeshaoyang.data.gohome.AddOrderInfoEntity;
import com.talsara.wodeshaoyang.data.gohome.DateInfoBean;
import com.talsara.wodeshaoyang.data.gohome.GoHomeCouponBean;
import com.talsara.wodeshaoyang.data.gohome.GoHomePayParameterBean;
import com.talsara.wodeshaoyang.data.gohome.GoHomeProdBean;
import com.talsara.wodeshaoyang.data.gohome.TimeInfoBean;
import com.talsara.wodeshaoyang.data.helper.GoHomeRequestHelper;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayAddressBean;
import com.talsara.wodeshaoyang.enums.MapSelAddressType;
import com.talsara.wodeshaoyang.enums.PayWayType;

import app.adapter3.ProductListAdapter;
import app.binding.GohomeReservationBinding;
import app.callback.VoidCallback;
import config.AppConfig;
import app.config.ServerIds;
import app.dialog.BottomMenuDialog;
import app.dialog.DialogHelper;
import app.event.TakeAwayAddressSelection;
import app.image2.ImageLoader;
import pay.WeixinPayer;
import constants.ActionConstants;
import file.FileUtils2;
import app.strings.CommonToasts;
import app.strings.Messages;
import app.strings.PaymentMessages;
import app.util.ActivityLauncher;
import app.util.AppHelper;
import app.util.AppToast;
import util.ImageUploader;
import app.util.NumberFormats;
import app.util.PermissionUtils;
import app.util.SkinTheme;
import app.util.UploadPaths;
import app.util2.DateUtils2;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

import alipay.AlipayHelper;
import alipay.PayOrder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GoHomeReservationActivity extends BaseActivity implements ImageUploader.UploadCallback {

    /**
     * Bottom sheet offering gallery or camera; kept as a field so each item's click handler can
     * dismiss it after starting its action.
     */
    public BottomMenuDialog photoDialog;
    /**
     * Coupon picked on the coupon screen; null means no discount. It is reset to null whenever
     * quantities, phone number or address change, because the coupon screen was given those values
     * when the choice was made.
     */
    public GoHomeCouponBean coupon;
    /**
     * Type 1 sends every selected product as a JSON array and keeps the cart in step through
     * RefreshCartEvent; type 2 sends only the first product's fields. Any other value makes
     * submitOrder send nothing.
     */
    public int orderType;
    /**
     * Products being booked, shared with productAdapter; quantity changes are written straight
     * into these beans, so the list and the price sums see the same objects.
     */
    public List<GoHomeProdBean> selectedProducts;
    /**
     * Today's date; initScheduleTime advances it by one day only when the booking rolls over to
     * tomorrow.
     */
    public Calendar calendar;
    public TimeInfoBean selectedTime;
    public DateInfoBean selectedDate;
    /**
     * Chosen start as minutes since midnight, e.g. 9:30 is 570; nowMinutes, fromMinutes and
     * toMinutes use the same scale and are parsed from "H:mm" text.
     */
    public int selectedMinutes;
    public int nowMinutes;
    public int fromMinutes;
    /**
     * Key of the pay way picked in the payment dialog, compared with the PayWayType keys when pay
     * parameters arrive.
     */
    public String payWayType;
    /**
     * Start and end of the service window as "H:mm" text; both are required, since initWidget and
     * initScheduleTime split them unconditionally.
     */
    public String fromTime;
    public String toTime;
    /**
     * Amount to pay, rebuilt from scratch by recalculatePrice; once a coupon is applied it holds
     * the net figure, and it is what the coupon screen receives as orderMoney.
     */
    public double totalPrice;
    /**
     * Order id that PayResultReceiver compares against the shared paying id; set when a pay way is
     * chosen.
     */
    public String orderId = "";
    /**
     * Total before the coupon, shown as the discount when a coupon is worth more than the whole
     * order.
     */
    public double originalTotal;
    /**
     * Part of the total the coupon covers (total minus excludedTotal); it caps the discount for
     * service-class coupons.
     */
    public double couponEligibleTotal;
    /**
     * Products outside the coupon's service classes; cleared and rebuilt on every recalculation so
     * entries from an earlier coupon don't linger.
     */
    public List<GoHomeProdBean> excludedProducts;
    /**
     * Address picked from the address list, delivered by EventBus to onEbAddressEvent and compared
     * by address_id on updates.
     */
    public TakeAwayAddressBean deliveryAddress;
    /**
     * Whether the slot may be today; passed on to the time picker and set false only when
     * initScheduleTime rolls over to tomorrow.
     */
    public boolean todayAvailable;
    /**
     * "yyyy-MM-dd" feeds the submitted slot time, while the "MM-dd" format below gives the short
     * date string.
     */
    public SimpleDateFormat dateDetailFormat;
    public SimpleDateFormat shortDateFormat;
    public LoginBean loginBean;
    public int toMinutes;
    public int typeId;
    /**
     * Member flag from the launch intent, handed to the adapter; startWithTypeIds does not send
     * it, so it stays null then.
     */
    public String userSuper;
    /**
     * Sum of excludedProducts, priced with the same dprice and price rules as the main total.
     */
    public double excludedTotal;
    /**
     * Reply to order creation; used for the success page and, through its first order id, for
     * every jump to the order detail page.
     */
    public AddOrderBean addOrderBean;
    /**
     * Bit set of payment options chosen in the payment dialog, split into separate 0/1 parameters
     * by requestOrderPay.
     */
    public int payOptionFlags;
    /**
     * Extra payment data from the dialog, passed through unchanged to the pay request.
     */
    public List paymentList;
    /**
     * Pay parameters from the server; its orderId and mergeFlag are reused by the status check
     * after payment, so it must be set before that check runs.
     */
    public GoHomePayParameterBean payParameter;
    /**
     * Registered in registerBroadReceiver and unregistered in onDestroy; the receiver below gets
     * pay result broadcasts.
     */
    public LocalBroadcastManager localBroadcastManager;
    public PayResultReceiver payReceiver;
    public int companyId;
    public ImageUploader uploader;
    /**
     * File the camera is told to write to; read back when the camera returns so the picture can be
     * cropped.
     */
    public String photoPath;
    /**
     * Map coordinate under the pin, updated each time a camera move finishes; it is null until
     * then, which is what makes initMap ask for a location fix.
     */
    public LatLng latLng;
    public TencentMap tencentMap;
    /**
     * URL of the uploaded photo, sent with the order; the delete button empties it.
     */
    public String uploadedImage;
    public Bundle savedState;
    /**
     * Location sent with the order, set by a location fix, by the map picker or by an address
     * selection; submitOrder reads its coordinates unconditionally, so one of these must have
     * happened first.
     */
    public MapPoiEntity currentLocation;
    public ImageView locationMarker;
    /**
     * Screen point that is turned back into map coordinates after the camera moves.
     */
    public Point screenCenter;
    /**
     * Status bar height, subtracted from the header height when fading the title bar.
     */
    public int titleBarHeight;
    /**
     * Last place returned by the map picker; when set, reopening the picker starts from it.
     */
    public MapPoiEntity selectedPoi;
    /**
     * Coordinates of the chosen place or address kept as text; they are parsed back to doubles
     * when MapPoiEntity objects are built, so they must hold numbers.
     */
    public String latitude;
    public String longitude;
    public GohomeReservationBinding binding;
    public ProductListAdapter productAdapter;

    /**
     * Reads the extras written by startWithTypeIds or startWithDateTime. Those that only
     * startWithDateTime sets (date, time, user_super) stay null otherwise, and todayAvailable
     * defaults to true. screenCenter is computed here so it exists before any camera listener
     * reads it.
     */
    @Override
    public void initData() {
        this.excludedProducts = new ArrayList();
        this.loginBean = BaseApplication.getInstance().getLoginBean();
        this.calendar = Calendar.getInstance();
        this.dateDetailFormat = new SimpleDateFormat("yyyy-MM-dd");
        this.shortDateFormat = new SimpleDateFormat("MM-dd");
        this.fromTime = getIntent().getStringExtra("fromTime");
        this.toTime = getIntent().getStringExtra("toTime");
        // The list holds GoHomeProdBean items despite the raw cast; the adapter and the price
        // loops treat every element as one.
        this.selectedProducts = (List) getIntent().getSerializableExtra("selectProds");
        this.selectedDate = (DateInfoBean) getIntent().getSerializableExtra("dateInfoBean");
        this.selectedTime = (TimeInfoBean) getIntent().getSerializableExtra("timeInfoBean");
        this.orderType = getIntent().getIntExtra("ontype", 0);
        this.todayAvailable = getIntent().getBooleanExtra("toadyIsOk", true);
        this.companyId = getIntent().getIntExtra("companyId", 0);
        this.typeId = getIntent().getIntExtra("typeid", 0);
        this.userSuper = getIntent().getStringExtra("user_super");
        computeScreenCenter();
    }

    /**
     * Fetches and configures the map only the first time, so repeat calls keep the same TencentMap
     * with compass, zoom buttons and the own-location layer off. With no known coordinate it asks
     * for a location fix in mode 0, which makes LocationResultListener center the map on the
     * result.
     */
    private void initMap(LatLng latLng) {
        if (this.tencentMap == null) {
            this.tencentMap = this.binding.amapView.getMap();
            this.tencentMap.getUiSettings().setCompassEnabled(false);
            this.tencentMap.getUiSettings().setZoomControlsEnabled(false);
            this.tencentMap.setMyLocationEnabled(false);
        }

        if (latLng == null) {
            requestLocation(0);
        }
    }

    /**
     * Asks for location permission; on grant LocationPermissionCallback starts a fix and carries
     * mode through to decide whether the map moves.
     */
    private void requestLocation(int mode) {
        PermissionUtils.requestLocationPermission(this, 1, "获取您的当前位置以便于为您推荐周边生活服务", new LocationPermissionCallback(this, mode));
    }

    // Screen point under the location marker, used to read the map position after the camera moves
    private void computeScreenCenter() {
        int widthPixels = NavigationBarUtils.getDisplayMetrics(this).widthPixels;
        // y is a quarter of the height left after the status bar and a 50.5dp bar, less half of
        // 100.5dp: with a 2340px screen, an 80px status bar and dpToPx giving 152 and 302, (2340 -
        // 80 - 152) / 2 - 302 = 752, so y = 376; x is half the width, 540 on a 1080px screen.
        int markerOffset = (int) ((NavigationBarUtils.getDisplayMetrics(this).heightPixels - NavigationBarUtils.getStatusBarHeight(this) - NavigationBarUtils.dpToPx(this, 50.5F)) / 2.0F) - NavigationBarUtils.dpToPx(this, 100.5F);
        Point point = new Point();
        this.screenCenter = point;
        point.x = (int) (widthPixels / 2.0F);
        point.y = (int) (markerOffset / 2.0F);
    }

    /**
     * Adds a pin ImageView as a child of the map view, so it stays fixed on screen while the map
     * pans underneath it.
     */
    private void addLocationMarker() {
        this.locationMarker = new ImageView(this);
        // WRAP_CONTENT in both directions and Gravity.CENTER, so the pin sits
        // in the middle of the map view.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        this.locationMarker.setLayoutParams(params);
        this.locationMarker.setImageResource(R.mipmap.location);
        this.binding.amapView.addView(this.locationMarker);
    }

    /**
     * Adds the pin, jumps the camera to the entity and installs a listener that converts the pin's
     * screen point back into a coordinate each time a camera move ends, keeping latLng in step
     * with what the pin points at. tencentMap must already exist from initMap.
     */
    void showLocationOnMap(MapPoiEntity entity) {
        addLocationMarker();
        centerOnLocation(entity);
        this.tencentMap.setOnCameraChangeListener(new TencentMap.OnCameraChangeListener() {
            @Override
            public void onCameraChangeFinished(CameraPosition position) {
                GoHomeReservationActivity.this.latLng = GoHomeReservationActivity.this.tencentMap.getProjection().fromScreenLocation(GoHomeReservationActivity.this.screenCenter);
            }

            @Override
            public void onCameraChange(CameraPosition position) {
            }
        });
    }

    /**
     * A null entity leaves the camera where it is.
     */
    private void centerOnLocation(MapPoiEntity entity) {
        if (entity != null) {
            moveToLocation(new LatLng(entity.getLat(), entity.getLng()));
        }
    }

    private void moveToLocation(LatLng latLng) {
        // Every jump uses zoom level 20; the progress dialog shown while locating is closed here
        // once the map has moved.
        CameraUpdate update = CameraUpdateFactory.newLatLngZoom(latLng, 20.0F);
        this.tencentMap.moveCamera(update);
        cancelProgressDialog();
    }

    /**
     * After camera permission, asks the camera app to write its picture to a new file in the app
     * image folder, named after the current time in milliseconds. The path is kept in photoPath
     * for request 1001 in onActivityResult.
     */
    private void camera() {
        PermissionUtils.requestCameraPermission(this, "拍照需要您授权系统相机权限", new PermissionUtils.PermissionCallback() {
            @Override
            public void onSuccess() {
                File file = FileUtils2.getImageDir(GoHomeReservationActivity.this.mContext, false);
                if (file != null) {
                    Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
                    String fileName = System.currentTimeMillis() + ".png";
                    File imgfile = new File(file, fileName);
                    GoHomeReservationActivity.this.photoPath = imgfile.getPath();
                    intent.putExtra("output", Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? FileProvider.getUriForFile(GoHomeReservationActivity.this.mContext, "com.talsara.wodeshaoyang.provider", imgfile) : Uri.fromFile(imgfile));
                    GoHomeReservationActivity.this.startActivityForResult(intent, 1001);
                } else {
                    // No image folder is available, so no picture is taken and only a toast
                    // appears.
                    AppToast.showShort(GoHomeReservationActivity.this.mContext, Messages.storageInsufficient());
                }

            }

            @Override
            public void onFailed() {
            }
        });
    }

    /**
     * After album permission, opens the gallery picker; the chosen image comes back under request
     * 102.
     */
    private void selectPhoto() {
        PermissionUtils.requestAlbumPermission(this, "上传图片需要您授权系统相册权限", new PermissionUtils.PermissionCallback() {
            @Override
            public void onSuccess() {
                Intent intent = new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                GoHomeReservationActivity.this.startActivityForResult(intent, 102);
            }

            @Override
            public void onFailed() {
            }
        });
    }

    /**
     * Uploads a cropped image with compression through the shared ImageUploader, with this
     * activity as the callback, so the outcome lands in onUploadSucced, onUploadFailed or
     * onUploadError. The file goes in the form field "Filedata" next to the fixed parameters
     * below.
     */
    public final void uploadImage(String path) {
        this.uploader = ImageUploader.getInstance();
        this.uploader.setUploadCallback(this);
        Map<String, String> params = new HashMap();
        params.put("account_id", String.valueOf(ServerIds.appIdA));
        params.put("fr", "run_pic");
        params.put("check", "nocheck");
        this.uploader.uploadWithCompress(path, "Filedata", UploadPaths.getUploadUrl(), params);
    }

    /**
     * Runs once the binding exists. It sets up the bars, the pay receiver and the map, fixes the
     * starting slot, fills the product list and the price, then wires every click. When the
     * launcher passed both a date and a time they are shown as given and only selectedMinutes is
     * derived; otherwise initScheduleTime picks the slot.
     */
    @Override
    public void initWidget() {
        this.initStatusBar();
        initTitleBar();
        this.registerBroadReceiver();
        this.initMap(this.latLng);
        if (this.selectedDate != null && this.selectedTime != null) {
            this.binding.timeTv.setText(this.selectedDate.getWeekStr() + " " + this.selectedTime.getTimeValue());
            // The formatted current time is split at the space and then at the colon into hours
            // and minutes, so 09:17 gives 9 * 60 + 17 = 557.
            String[] nowTime = DateUtils2.formatDateMinute(System.currentTimeMillis()).split(" ");
            if (nowTime.length > 1) {
                String[] nbtime = nowTime[1].split(":");
                if (nbtime.length > 1) {
                    this.nowMinutes = Integer.parseInt(nbtime[0]) * 60 + Integer.parseInt(nbtime[1]);
                }
            }

            String[] ftime = this.fromTime.split(":");
            if (ftime.length > 1) {
                this.fromMinutes = Integer.parseInt(ftime[0]) * 60 + Integer.parseInt(ftime[1]);
            }

            String[] ttime = this.toTime.split(":");
            if (ttime.length > 1) {
                this.toMinutes = Integer.parseInt(ttime[0]) * 60 + Integer.parseInt(ttime[1]);
            }

            // Inside the window the start is now rounded up to the next half hour, e.g. 557
            // becomes 557 - 17 + 30 = 570 (9:30). A window that passes midnight (from later than
            // to) rounds now the same way; otherwise the slot starts at opening time.
            if (this.nowMinutes >= this.fromMinutes && this.nowMinutes < this.toMinutes) {
                if (this.nowMinutes % 30 == 0) {
                    this.selectedMinutes = this.nowMinutes;
                } else {
                    this.selectedMinutes = this.nowMinutes - this.nowMinutes % 30 + 30;
                }
            } else if (this.fromMinutes > this.toMinutes) {
                if (this.nowMinutes % 30 == 0) {
                    this.selectedMinutes = this.nowMinutes;
                } else {
                    this.selectedMinutes = this.nowMinutes - this.nowMinutes % 30 + 30;
                }
            } else {
                this.selectedMinutes = this.fromMinutes;
            }
        } else {
            this.initScheduleTime();
        }

        // Type 1 hides the reservation note.
        if (this.orderType == 1) {
            this.binding.reserDescTv.setVisibility(View.GONE);
        }

        // The list is built before recalculatePrice, which sums the same product beans.
        this.initRecycleView();
        this.recalculatePrice();
        this.binding.delIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removing the photo empties uploadedImage and swaps the thumbnail back for the
                // add button.
                GoHomeReservationActivity.this.uploadedImage = "";
                GoHomeReservationActivity.this.binding.addPicRl.setVisibility(View.VISIBLE);
                GoHomeReservationActivity.this.binding.extendPicRl.setVisibility(View.GONE);
            }
        });
        this.binding.addPicRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GoHomeReservationActivity.this.showPhotoDialog();
            }
        });
        this.binding.payTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GoHomeReservationActivity.this.submitOrder();
            }
        });
        this.binding.timeRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the time picker with the current choice and window; its answer comes back
                // as RESULT_OK with request 100.
                Intent intent = new Intent(GoHomeReservationActivity.this.mContext, GoHomeSelectTimeActivity.class);
                intent.putExtra("selectTime", GoHomeReservationActivity.this.selectedMinutes);
                intent.putExtra("toadyIsOk", GoHomeReservationActivity.this.todayAvailable);
                intent.putExtra("selectTimeBean", GoHomeReservationActivity.this.selectedTime);
                intent.putExtra("selectDateBean", GoHomeReservationActivity.this.selectedDate);
                intent.putExtra("fromTime", GoHomeReservationActivity.this.fromTime);
                intent.putExtra("endTime", GoHomeReservationActivity.this.toTime);
                GoHomeReservationActivity.this.startActivityForResult(intent, 100);
            }
        });
        this.binding.packageLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new GoHomePackageListDialog(GoHomeReservationActivity.this.mContext, null, new GoHomePackageListDialog.PackageListListener() {
                }).show();
            }
        });
        this.binding.ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GoHomeReservationActivity.this.finish();
            }
        });
        this.binding.addressFlagDesTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reopens the map picker. When a place was chosen before, it is passed back in
                // with the typed detail address so the picker starts there; the answer is handled
                // under 3010 in onActivityResult.
                MapPoiEntity selGohmoePoiEntity = null;
                if (GoHomeReservationActivity.this.selectedPoi != null) {
                    selGohmoePoiEntity = new MapPoiEntity(Double.parseDouble(GoHomeReservationActivity.this.latitude), Double.parseDouble(GoHomeReservationActivity.this.longitude));
                    selGohmoePoiEntity.setDetailAddress(GoHomeReservationActivity.this.binding.etDetailAddress.getText().toString());
                    if (!TextTimeUtils.isEmptyOrNull(GoHomeReservationActivity.this.selectedPoi.getAddress())) {
                        selGohmoePoiEntity.setAddress(GoHomeReservationActivity.this.selectedPoi.getAddress());
                    }

                    selGohmoePoiEntity.setProvince(GoHomeReservationActivity.this.selectedPoi.getProvince());
                    selGohmoePoiEntity.setCity(GoHomeReservationActivity.this.selectedPoi.getCity());
                    selGohmoePoiEntity.setArea(GoHomeReservationActivity.this.selectedPoi.getArea());
                    selGohmoePoiEntity.setPoiname(GoHomeReservationActivity.this.selectedPoi.getPoiname());
                }

                LocationChooseActivity.start2(GoHomeReservationActivity.this, selGohmoePoiEntity, 3010, MapSelAddressType.TAKEAWAYORDER);
            }
        });
        this.binding.selectAddressTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The address list replies through a TakeAwayAddressSelection event rather than an
                // activity result.
                ActivityLauncher.startActivityClearTop(GoHomeReservationActivity.this.mContext, EBussinessAddressListActivity.class);
            }
        });
        this.binding.toCouponListRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The coupon screen gets the current amount, shop, chosen coupon, products and
                // phone number, which is why changing any of them later drops the coupon; its
                // choice is handled under 1005.
                Intent intent = new Intent(GoHomeReservationActivity.this, CouponGoHomeActivity.class);
                intent.putExtra("orderMoney", GoHomeReservationActivity.this.totalPrice);
                intent.putExtra("shopId", GoHomeReservationActivity.this.companyId);
                intent.putExtra("couponBean", GoHomeReservationActivity.this.coupon);
                intent.putExtra("selectProds", (Serializable) GoHomeReservationActivity.this.selectedProducts);
                intent.putExtra("tel", GoHomeReservationActivity.this.binding.etTel.getText().toString().trim());
                GoHomeReservationActivity.this.startActivityForResult(intent, 1005);
            }
        });
        this.binding.etTel.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any edit to the phone number drops the coupon and reprices, since the coupon
                // screen was opened with the old number.
                GoHomeReservationActivity.this.coupon = null;
                GoHomeReservationActivity.this.recalcTotal();
            }
        });
    }

    /**
     * Picks a default slot when none was passed in, filling selectedDate, selectedTime,
     * selectedMinutes, todayAvailable and the time label. The four cases are: now inside the
     * window; now before opening; now after opening in a window that passes midnight; and anything
     * else, which books tomorrow at opening time.
     */
    public final void initScheduleTime() {
        String[] nowTime = DateUtils2.formatDateMinute(System.currentTimeMillis()).split(" ");
        if (nowTime.length > 1) {
            String[] nbtime = nowTime[1].split(":");
            if (nbtime.length > 1) {
                this.nowMinutes = Integer.parseInt(nbtime[0]) * 60 + Integer.parseInt(nbtime[1]);
            }
        }

        String[] ftime = this.fromTime.split(":");
        if (ftime.length > 1) {
            this.fromMinutes = Integer.parseInt(ftime[0]) * 60 + Integer.parseInt(ftime[1]);
        }

        String[] ttime = this.toTime.split(":");
        if (ttime.length > 1) {
            this.toMinutes = Integer.parseInt(ttime[0]) * 60 + Integer.parseInt(ttime[1]);
        }

        // New beans are made here because the launcher supplied none.
        this.selectedDate = new DateInfoBean();
        this.selectedTime = new TimeInfoBean();
        // Inside the window the start is now rounded up to the next half hour, e.g. 13:40 is 820
        // and becomes 820 - 10 + 30 = 840, 14:00.
        if (this.nowMinutes >= this.fromMinutes && this.nowMinutes < this.toMinutes) {
            if (this.nowMinutes % 30 == 0) {
                this.selectedMinutes = this.nowMinutes;
            } else {
                this.selectedMinutes = this.nowMinutes - this.nowMinutes % 30 + 30;
            }

            // In the label an hour under 10 gets a leading 0 and a whole hour gets a second 0
            // after the colon, so 570 shows as 09:30 and 840 as 14:00; timeValue below has no
            // leading 0, giving 9:30 and 14:00.
            if (this.selectedMinutes / 60 < 10) {
                if (this.selectedMinutes % 60 == 0) {
                    this.binding.timeTv.setText("今天 0" + this.selectedMinutes / 60 + ":" + this.selectedMinutes % 60 + "0");
                } else {
                    this.binding.timeTv.setText("今天 0" + this.selectedMinutes / 60 + ":" + this.selectedMinutes % 60);
                }
            } else if (this.selectedMinutes % 60 == 0) {
                this.binding.timeTv.setText("今天 " + this.selectedMinutes / 60 + ":" + this.selectedMinutes % 60 + "0");
            } else {
                this.binding.timeTv.setText("今天 " + this.selectedMinutes / 60 + ":" + this.selectedMinutes % 60);
            }

            this.todayAvailable = true;
            this.selectedDate.setDateStr(this.shortDateFormat.format(this.calendar.getTime()));
            this.selectedDate.setDateDetail(this.dateDetailFormat.format(this.calendar.getTime()));
            if (this.selectedMinutes % 60 == 0) {
                this.selectedTime.setTimeValue(this.selectedMinutes / 60 + ":" + this.selectedMinutes % 60 + "0");
            } else {
                this.selectedTime.setTimeValue(this.selectedMinutes / 60 + ":" + this.selectedMinutes % 60);
            }
        } else if (this.nowMinutes < this.fromMinutes) {
            if (this.fromMinutes <= this.toMinutes || this.nowMinutes >= this.toMinutes) {
                this.selectedMinutes = this.fromMinutes;
            } else if (this.nowMinutes % 30 == 0) {
                this.selectedMinutes = this.nowMinutes;
            } else {
                this.selectedMinutes = this.nowMinutes - this.nowMinutes % 30 + 30;
            }

            if (this.selectedMinutes / 60 < 10) {
                if (this.selectedMinutes % 60 == 0) {
                    this.binding.timeTv.setText("今天 0" + this.selectedMinutes / 60 + ":" + this.selectedMinutes % 60 + "0");
                } else {
                    this.binding.timeTv.setText("今天 0" + this.selectedMinutes / 60 + ":" + this.selectedMinutes % 60);
                }
            } else if (this.selectedMinutes % 60 == 0) {
                this.binding.timeTv.setText("今天 " + this.selectedMinutes / 60 + ":" + this.selectedMinutes % 60 + "0");
            } else {
                this.binding.timeTv.setText("今天 " + this.selectedMinutes / 60 + ":" + this.selectedMinutes % 60);
            }

            this.calendar.add(5, 0);
            this.selectedDate.setDateStr(this.shortDateFormat.format(this.calendar.getTime()));
            this.selectedDate.setDateDetail(this.dateDetailFormat.format(this.calendar.getTime()));
            if (this.selectedMinutes % 60 == 0) {
                this.selectedTime.setTimeValue(this.selectedMinutes / 60 + ":" + this.selectedMinutes % 60 + "0");
            } else {
                this.selectedTime.setTimeValue(this.selectedMinutes / 60 + ":" + this.selectedMinutes % 60);
            }

            this.todayAvailable = true;
        } else if (this.fromMinutes > this.toMinutes) {
            if (this.nowMinutes % 30 == 0) {
                this.selectedMinutes = this.nowMinutes;
            } else {
                this.selectedMinutes = this.nowMinutes - this.nowMinutes % 30 + 30;
            }

            if (this.selectedMinutes / 60 < 10) {
                if (this.selectedMinutes % 60 == 0) {
                    this.binding.timeTv.setText("今天 0" + this.selectedMinutes / 60 + ":" + this.selectedMinutes % 60 + "0");
                } else {
                    this.binding.timeTv.setText("今天 0" + this.selectedMinutes / 60 + ":" + this.selectedMinutes % 60);
                }
            } else if (this.selectedMinutes % 60 == 0) {
                this.binding.timeTv.setText("今天 " + this.selectedMinutes / 60 + ":" + this.selectedMinutes % 60 + "0");
            } else {
                this.binding.timeTv.setText("今天 " + this.selectedMinutes / 60 + ":" + this.selectedMinutes % 60);
            }

            this.todayAvailable = true;
            this.selectedDate.setDateStr(this.shortDateFormat.format(this.calendar.getTime()));
            this.selectedDate.setDateDetail(this.dateDetailFormat.format(this.calendar.getTime()));
            if (this.selectedMinutes % 60 == 0) {
                this.selectedTime.setTimeValue(this.selectedMinutes / 60 + ":" + this.selectedMinutes % 60 + "0");
            } else {
                this.selectedTime.setTimeValue(this.selectedMinutes / 60 + ":" + this.selectedMinutes % 60);
            }
        } else {
            // Closed for today, so the booking is tomorrow at opening time: today is marked
            // unavailable and the calendar moves forward one day (field 5 is Calendar.DATE). E.g.
            // 08:00 to 18:00 at 19:00 gives a tomorrow label of 08:00 and a timeValue of 8:00.
            this.selectedMinutes = this.fromMinutes;
            if (this.fromMinutes / 60 < 10) {
                if (this.fromMinutes % 60 == 0) {
                    this.binding.timeTv.setText("明天 0" + this.selectedMinutes / 60 + ":" + this.selectedMinutes % 60 + "0");
                } else {
                    this.binding.timeTv.setText("明天 0" + this.selectedMinutes / 60 + ":" + this.selectedMinutes % 60);
                }
            } else if (this.fromMinutes % 60 == 0) {
                this.binding.timeTv.setText("明天 " + this.selectedMinutes / 60 + ":" + this.selectedMinutes % 60 + "0");
            } else {
                this.binding.timeTv.setText("明天 " + this.selectedMinutes / 60 + ":" + this.selectedMinutes % 60);
            }

            this.todayAvailable = false;
            this.calendar.add(5, 1);
            this.selectedDate.setDateStr(this.shortDateFormat.format(this.calendar.getTime()));
            this.selectedDate.setDateDetail(this.dateDetailFormat.format(this.calendar.getTime()));
            if (this.selectedMinutes % 60 == 0) {
                this.selectedTime.setTimeValue(this.selectedMinutes / 60 + ":" + this.selectedMinutes % 60 + "0");
            } else {
                this.selectedTime.setTimeValue(this.selectedMinutes / 60 + ":" + this.selectedMinutes % 60);
            }
        }

    }

    /**
     * Binds the selected products to a vertical list. Plus and minus change the bean quantity in
     * place, refresh the list, drop the coupon and reprice; for order type 1 they also post a
     * RefreshCartEvent so the cart follows.
     */
    private void initRecycleView() {
        // Vertical, not reversed.
        this.binding.recyclerviewService.setLayoutManager(new LinearLayoutManager(this.mContext, LinearLayoutManager.VERTICAL, false));
        this.productAdapter = new ProductListAdapter(this.selectedProducts);
        this.productAdapter.setPriceType(this.typeId);
        this.productAdapter.setVipFlag(this.userSuper);
        this.binding.recyclerviewService.setAdapter(this.productAdapter);
        this.productAdapter.setAddClickListener(new ProductListAdapter.ProductAddClickListener() {
            @Override
            public void onAddClick(GoHomeProdBean bean, int position) {
                GoHomeReservationActivity.this.selectedProducts.get(position).setGoods_number(GoHomeReservationActivity.this.selectedProducts.get(position).getGoods_number() + 1);
                GoHomeReservationActivity.this.productAdapter.notifyDataSetChanged();
                GoHomeReservationActivity.this.coupon = null;
                GoHomeReservationActivity.this.recalcTotal();
                if (GoHomeReservationActivity.this.orderType == 1) {
                    EventBus.getDefault().post(new RefreshCartEvent(2, bean.getId(), 1, 1));
                }

            }
        });
        this.productAdapter.setItemClickListener(new ProductListAdapter.ProductItemClickListener() {
            @Override
            public void onItemClick(GoHomeProdBean bean, int position) {
                // Minus never goes below 1: at quantity 1 newNum is 0, the quantity stays 1 and no
                // cart event is posted; at 3 it becomes 2 and the event goes out.
                int newNum = GoHomeReservationActivity.this.selectedProducts.get(position).getGoods_number() - 1;
                if (newNum == 0) {
                    GoHomeReservationActivity.this.selectedProducts.get(position).setGoods_number(1);
                } else {
                    GoHomeReservationActivity.this.selectedProducts.get(position).setGoods_number(newNum);
                }

                GoHomeReservationActivity.this.productAdapter.notifyDataSetChanged();
                GoHomeReservationActivity.this.coupon = null;
                GoHomeReservationActivity.this.recalcTotal();
                if (GoHomeReservationActivity.this.orderType == 1 && newNum > 0) {
                    EventBus.getDefault().post(new RefreshCartEvent(2, bean.getId(), 1, 2));
                }

            }
        });
        this.productAdapter.setRemoveClickListener(new ProductListAdapter.ProductRemoveClickListener() {
            @Override
            public void onRemoveClick(GoHomeProdBean bean, int position) {
            }
        });
    }

    /**
     * With a translucent status bar the top strip is sized to the status bar and shown; otherwise
     * it collapses to zero height. Both title layers start fully transparent and fade in as the
     * page scrolls.
     */
    private void initTitleBar() {
        if (SkinTheme.getInstance().isTranslucentStatusBar()) {
            this.binding.detailTitlebar.getLayoutParams().height = NavigationBarUtils.getStatusBarHeight(this.mContext);
            this.binding.detailTitlebar.setVisibility(View.VISIBLE);
        } else {
            this.binding.detailTitlebar.getLayoutParams().height = 0;
            this.binding.detailTitlebar.setVisibility(View.GONE);
        }

        this.titleBarHeight = NavigationBarUtils.getStatusBarHeight(this.mContext);
        this.binding.detailTitlebar.setBackgroundColor(this.getResources().getColor(R.color.white));
        this.binding.detailTitlebar.setAlpha(0.0F);
        this.binding.titleBarBg.setAlpha(0.0F);
        this.binding.titleBarBg.setBackgroundColor(this.getResources().getColor(R.color.white));
        this.binding.mainNsv.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                Log.i("onScrollChange", "onScrollChange: ----------" + scrollY);
                GoHomeReservationActivity.this.updateTitleAlpha(Math.abs(scrollY));
            }
        });
    }

    /**
     * Fades the title bar in over the first 180dp of scroll, less the status bar height. E.g. with
     * a 460px span, scrolling 345px gives alpha 0.75, which passes 0.7, switches to the white
     * icons and shows the title; above 0.95 alpha snaps to 1. Past the span everything is fully
     * opaque.
     */
    private void updateTitleAlpha(int scrollY) {
        int heroHeight = NavigationBarUtils.dpToPx(this.mContext, 180.0F) - this.titleBarHeight;
        float alpha;
        if (scrollY <= heroHeight) {
            alpha = (float) scrollY / (float) heroHeight;
            this.binding.detailTitlebar.setAlpha(alpha > 0.95F ? 1.0F : alpha);
            this.binding.titleBarBg.setAlpha(alpha > 0.95F ? 1.0F : alpha);
            if (alpha >= 0.7F) {
                this.binding.ivLeft.setImageResource(R.mipmap.eb_prod_back_white_img);
                this.binding.ivRight.setImageResource(R.mipmap.eb_prod_expand_white_img);
                this.binding.cartIv.setImageResource(R.mipmap.eb_prod_shopcart_white_img);
                this.binding.titleNameTv.setVisibility(View.VISIBLE);
            } else {
                this.binding.ivLeft.setImageResource(R.mipmap.eb_prod_back_img);
                this.binding.titleNameTv.setVisibility(View.GONE);
            }
        } else if (scrollY > heroHeight) {
            this.binding.detailTitlebar.setAlpha(1.0F);
            this.binding.titleBarBg.setAlpha(1.0F);
            this.binding.ivLeft.setImageResource(R.mipmap.eb_prod_back_white_img);
            this.binding.titleNameTv.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Listens on the app-local broadcast manager for the pay result action; PayResultReceiver
     * handles each broadcast and onDestroy unregisters it.
     */
    private void registerBroadReceiver() {
        IntentFilter filter = new IntentFilter("csl.find.shop.pay.succed.broadcast");
        this.localBroadcastManager = LocalBroadcastManager.getInstance(this.mContext);
        PayResultReceiver receiver = this.payReceiver = new PayResultReceiver();
        this.localBroadcastManager.registerReceiver(receiver, filter);
    }

    /**
     * Creates the view binding every other method uses and registers for EventBus address events;
     * onDestroy undoes the registration.
     */
    @Override
    public void setRootView() {
        this.binding = GohomeReservationBinding.inflate(this.getLayoutInflater());
        EventBus.getDefault().register(this);
        this.setContentView(this.binding.getRootView());
    }

    public final void showPhotoDialog() {
        // The first item opens the gallery and the second the camera; each dismisses the sheet
        // after starting.
        this.photoDialog = (new BottomMenuDialog.Builder(this)).addItem(this.getResources().getString(R.string.dialog_item_photo_tag), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GoHomeReservationActivity.this.selectPhoto();
                GoHomeReservationActivity.this.photoDialog.dismiss();
            }
        }).addItem(this.getResources().getString(R.string.dialog_item_take_photo_tag), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GoHomeReservationActivity.this.camera();
                GoHomeReservationActivity.this.photoDialog.dismiss();
            }
        }).create();
        this.photoDialog.show();
    }

    /**
     * Checks that contact and phone are filled, then sends the order. Each product becomes a JSON
     * object with its cid, goods_id, the remark and ptime, where ptime is the date detail + " " +
     * timeValue + ":00", i.e. "yyyy-MM-dd 9:30:00" in form. The reply carrying an AddOrderBean is
     * handled under 622608 in dispatchNetResponse.
     */
    private void submitOrder() {
        LoginBean user = BaseApplication.getInstance().getLoginBean();
        if (TextTimeUtils.isEmptyOrNull(this.binding.etContact.getText().toString().trim())) {
            AppToast.showShort(this.mContext, "请输入联系人");
            return;
        }
        if (TextTimeUtils.isEmptyOrNull(this.binding.etTel.getText().toString().trim())) {
            AppToast.showShort(this.mContext, "请输入联系电话");
            return;
        }
        JSONArray goods = new JSONArray();
        for (GoHomeProdBean product : this.selectedProducts) {
            JSONObject object = new JSONObject();
            try {
                object.put("cid", product.getId());
                object.put("goods_id", product.getGoods_id());
                object.put("remarks", this.binding.etRemark.getText().toString().trim());
                object.put("ptime", this.selectedDate.getDateDetail() + " " + this.selectedTime.getTimeValue() + ":00");
                goods.put(object);
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }
        }
        // Type 1 sends the whole goods array. Type 2 sends only the first product's ids, attribute
        // and quantity, with the slot as serviceTime, so it needs at least one product. Both read
        // currentLocation and pass the coupon id and type, or "" and 0 when there is no coupon.
        int type = this.orderType;
        if (type == 1) {
            String userId = user.id;
            String remark = this.binding.etRemark.getText().toString().trim();
            String contact = this.binding.etContact.getText().toString().trim();
            String tel = this.binding.etTel.getText().toString().trim();
            String address = this.binding.addressFlagDesTv.getText().toString().trim();
            String lat = String.valueOf(this.currentLocation.getLat());
            String lng = String.valueOf(this.currentLocation.getLng());
            GoHomeCouponBean selectedCoupon = this.coupon;
            String couponId = selectedCoupon == null ? "" : selectedCoupon.getId();
            GoHomeCouponBean couponForType = this.coupon;
            GoHomeRequestHelper.getGoHomeAddOrder(this, userId, type, goods, remark, contact, tel, address, lat, lng, couponId,
                    couponForType == null ? 0 : couponForType.getCoupon_type(), this.uploadedImage);
        } else if (type == 2) {
            String userId = user.id;
            String company_id = this.selectedProducts.get(0).getCompany_id();
            int productId = this.selectedProducts.get(0).getId();
            int attrid = this.selectedProducts.get(0).getAttrid();
            int goods_number = this.selectedProducts.get(0).getGoods_number();
            String serviceTime = this.selectedDate.getDateDetail() + " " + this.selectedTime.getTimeValue() + ":00";
            String remark = this.binding.etRemark.getText().toString().trim();
            String contact = this.binding.etContact.getText().toString().trim();
            String tel = this.binding.etTel.getText().toString().trim();
            String address = this.binding.addressFlagDesTv.getText().toString().trim();
            String lat = String.valueOf(this.currentLocation.getLat());
            String lng = String.valueOf(this.currentLocation.getLng());
            GoHomeCouponBean selectedCoupon = this.coupon;
            String couponId = selectedCoupon == null ? "" : selectedCoupon.getId();
            GoHomeCouponBean couponForType = this.coupon;
            GoHomeRequestHelper.getGoHomeAddOrder(this, userId, type, company_id, productId, attrid, goods_number, serviceTime, remark, contact, tel,
                    address, lat, lng, couponId, couponForType == null ? 0 : couponForType.getCoupon_type(), 0, this.uploadedImage);
        }
    }

    /**
     * Repricing entry point used by the listeners; it only delegates.
     */
    public final void recalcTotal() {
        recalculatePrice();
    }

    /**
     * Rebuilds the total from the product list, then applies the coupon and updates both labels. A
     * product with a positive dprice is charged dprice when it is type 1, or type 2 with
     * user_super "1"; any other product is charged price. E.g. 2 × dprice 30 at type 1 plus 1 ×
     * price 50 gives 110. Each step is rounded by NumberFormats.
     */
    public final void recalculatePrice() {
        this.totalPrice = 0.0;
        this.excludedProducts.clear();
        for (GoHomeProdBean product : this.selectedProducts) {
            if (product.getDprice() > 0.0) {
                if (product.getTypeid() == 2 && !TextTimeUtils.isEmptyOrNull(product.getUser_super()) && product.getUser_super().equals("1")) {
                    this.totalPrice = NumberFormats.round(NumberFormats.add(this.totalPrice, NumberFormats.multiply(product.getGoods_number(), product.getDprice())));
                    continue;
                }
                if (product.getTypeid() == 1) {
                    this.totalPrice = NumberFormats.round(NumberFormats.add(this.totalPrice, NumberFormats.multiply(product.getGoods_number(), product.getDprice())));
                    continue;
                }
                this.totalPrice = NumberFormats.round(NumberFormats.add(this.totalPrice, NumberFormats.multiply(product.getGoods_number(), product.getPrice())));
                continue;
            }
            this.totalPrice = NumberFormats.round(NumberFormats.add(this.totalPrice, NumberFormats.multiply(product.getGoods_number(), product.getPrice())));
        }
        // A coupon with company_id 2 covers only its service classes. With a total of 110 and an
        // excluded product worth 50 the eligible part is 60, so an 80 coupon takes off 60 (total
        // 50) and a 40 coupon takes off 40 (total 70). Any other coupon comes off the whole total;
        // if it is worth more, the total becomes 0 and the label shows the original total as the
        // discount.
        GoHomeCouponBean selectedCoupon = this.coupon;
        if (selectedCoupon != null) {
            this.originalTotal = this.totalPrice;
            if (selectedCoupon.getCompany_id() == 2) {
                // Products outside the coupon's service classes do not count towards the discount
                if (this.coupon.getServer_class() != null) {
                    for (GoHomeProdBean product : this.selectedProducts) {
                        if (!this.coupon.getServer_class().contains(product.getProduct_classid())) {
                            this.excludedProducts.add(product);
                        }
                    }
                }
                List<GoHomeProdBean> excluded = this.excludedProducts;
                if (excluded != null) {
                    this.excludedTotal = 0.0;
                    for (GoHomeProdBean product : excluded) {
                        if (product.getDprice() > 0.0) {
                            if (product.getTypeid() == 2 && !TextTimeUtils.isEmptyOrNull(product.getUser_super())
                                    && product.getUser_super().equals("1")) {
                                this.excludedTotal = NumberFormats.round(NumberFormats.add(this.excludedTotal, NumberFormats.multiply(product.getGoods_number(), product.getDprice())));
                                continue;
                            }
                            if (product.getTypeid() == 1) {
                                this.excludedTotal = NumberFormats.round(NumberFormats.add(this.excludedTotal, NumberFormats.multiply(product.getGoods_number(), product.getDprice())));
                                continue;
                            }
                            this.excludedTotal = NumberFormats.round(NumberFormats.add(this.excludedTotal, NumberFormats.multiply(product.getGoods_number(), product.getPrice())));
                            continue;
                        }
                        this.excludedTotal = NumberFormats.round(NumberFormats.add(this.excludedTotal, NumberFormats.multiply(product.getGoods_number(), product.getPrice())));
                    }
                    if ((this.couponEligibleTotal = NumberFormats.round(NumberFormats.subtract(this.totalPrice, this.excludedTotal))) >= this.coupon.getMoney()) {
                        this.binding.couponMoneyTv.setText("-" + this.coupon.getMoney() + "元");
                        this.totalPrice = NumberFormats.round(NumberFormats.subtract(this.totalPrice, this.coupon.getMoney()));
                    } else {
                        this.binding.couponMoneyTv.setText("-" + this.couponEligibleTotal + "元");
                        this.totalPrice = NumberFormats.round(NumberFormats.subtract(this.totalPrice, this.couponEligibleTotal));
                    }
                } else if ((this.totalPrice = NumberFormats.round(NumberFormats.subtract(this.totalPrice, this.coupon.getMoney()))) < 0.0) {
                    this.totalPrice = 0.0;
                    this.binding.couponMoneyTv.setText("-" + this.originalTotal + "元");
                } else {
                    this.binding.couponMoneyTv.setText("-" + this.coupon.getMoney() + "元");
                }
            } else if ((this.totalPrice = NumberFormats.round(NumberFormats.subtract(this.totalPrice, this.coupon.getMoney()))) < 0.0) {
                this.totalPrice = 0.0;
                this.binding.couponMoneyTv.setText("-" + this.originalTotal + "元");
            } else {
                this.binding.couponMoneyTv.setText("-" + this.coupon.getMoney() + "元");
            }
        } else {
            this.binding.couponMoneyTv.setText("-0元");
        }
        this.binding.totalPriceTv.setText(this.totalPrice + "元");
    }

    @Override
    public void dispatchNetResponse(String errCode, int errorCode, String errorMsg, Object data) {
        super.dispatchNetResponse(errCode, errorCode, errorMsg, data);
        switch (errorCode) {
            case 622608:
                // Order created: refresh the cart (type 1) and the order list, then go straight to
                // the success page when nothing is due, or open the payment dialog.
                if ("500".equals(errCode)) {
                    if (data != null && data instanceof AddOrderBean) {
                        this.addOrderBean = (AddOrderBean) data;
                        if (this.orderType == 1) {
                            EventBus.getDefault().post(new RefreshCartEvent(1));
                        }

                        EventBus.getDefault().post(new RefreshOrderListEvent(1));
                        if (this.addOrderBean.getActual_fee() == 0.0D) {
                            GoHomePaySucceedActivity.launch(this.mContext, this.addOrderBean);
                            this.finish();
                        } else {
                            this.showPaymentDialog(this.addOrderBean);
                        }
                    }
                } else if ("-1".equals(errCode)) {
                    AppToast.showShort(this.mContext, Messages.networkError());
                } else {
                    AppHelper.showJsonMessageToast(this.mActivity, Messages.loadDataFailed(), errorMsg);
                }
                break;
            case 622609:
                // Pay parameters arrived. Null data stops here; nothing due goes to the success
                // page; otherwise the pay way saved in onPayment picks Alipay or WeChat Pay.
                this.cancelProgressDialog();
                if ("500".equals(errCode)) {
                    this.payParameter = (GoHomePayParameterBean) data;
                    if (this.payParameter == null) {
                        return;
                    }

                    if (this.payParameter.actualFee == 0.0D) {
                        GoHomePaySucceedActivity.launch(this.mContext, this.addOrderBean);
                        this.finish();
                        break;
                    }

                    if (PayWayType.ALIPAY_TYPE.getKey().equals(this.payWayType)) {
                        this.startAlipay(this.payParameter);
                    } else if (PayWayType.WEIXIN_TYPE.getKey().equals(this.payWayType)) {
                        this.startWeixinPay(this.payParameter);
                    }
                } else if ("-1".equals(errCode)) {
                    AppToast.showShort(this.mContext, Messages.networkError());
                } else {
                    AppHelper.showJsonMessageToast(this.mActivity, Messages.loadDataFailed(), errorMsg);
                }
                break;
            case 622610:
                // Status check after payment: success opens the success page, and any failure
                // shows a dialog that must be confirmed before the order detail page opens.
                this.cancelProgressDialog();
                if ("500".equals(errCode)) {
                    AppToast.showShort(this.mContext, "支付成功!");
                    GoHomePaySucceedActivity.launch(this.mContext, this.addOrderBean);
                    this.finish();
                } else if ("-1".equals(errCode)) {
                    DialogHelper.showNonCancelableDialog(this.mContext, "提示", "确定", "修改订单状态失败!", new VoidCallback() {
                        @Override
                        public void onCallBack() {
                            GoHomeReservationActivity.this.jumpOrderPage();
                        }
                    });
                } else {
                    DialogHelper.showNonCancelableDialog(this.mContext, "提示", "确定", "修改订单状态失败!", new VoidCallback() {
                        @Override
                        public void onCallBack() {
                            GoHomeReservationActivity.this.jumpOrderPage();
                        }
                    });
                }
        }

    }

    /**
     * Needs at least one payment method in the app config; otherwise only a toast appears. Closing
     * the dialog shows a cancelled notice that leads to the order page. Choosing a way saves the
     * order id, pay way, option flags and list for the later steps, then requests pay parameters.
     */
    public final void showPaymentDialog(AddOrderBean order) {
        if (order == null) {
            return;
        }
        if (BaseApplication.getInstance().getConfigInfo().getmPaymentList() != null && BaseApplication.getInstance().getConfigInfo().getmPaymentList().size() != 0) {
            new GoHomePaymentDialog(this.mContext, order, 0, new GoHomePaymentDialog.PaymentListener() {
                @Override
                public void onClose() {
                    DialogHelper.showNonCancelableDialog(GoHomeReservationActivity.this.mContext, "提示", "确定", "您取消了支付!", new VoidCallback() {
                        @Override
                        public void onCallBack() {
                            GoHomeReservationActivity.this.jumpOrderPage();
                        }
                    });
                }

                @Override
                public void onPayment(String payWay, int flags, List list) {
                    if (order.getOrder() != null) {
                        // The first order id becomes orderId, the value PayResultReceiver compares
                        // against; a literal id is used when the reply lists no orders.
                        GoHomeReservationActivity.this.orderId = order.getOrder().get(0).getOrderid();
                    } else {
                        GoHomeReservationActivity.this.orderId = "eb100101010";
                    }
                    GoHomeReservationActivity.this.payWayType = payWay;
                    GoHomeReservationActivity.this.payOptionFlags = flags;
                    GoHomeReservationActivity.this.paymentList = list;
                    GoHomeReservationActivity.this.requestOrderPay(order, payWay);
                }
            }).show();
            return;
        }
        AppToast.showShort(this.mContext, "请联系客服人员开通支付方式!");
    }

    /**
     * Choosing WeChat Pay without the WeChat app ends at the order page with a hint. Otherwise
     * every order id of the reply is collected and sent with the pay way and the decoded option
     * bits; dispatchNetResponse handles the pay parameter reply under 622609.
     */
    private void requestOrderPay(AddOrderBean bean, String payWay) {
        if (PayWayType.WEIXIN_TYPE.getKey().equals(payWay) && !WXAPIFactory.createWXAPI(this.mContext, null).isWXAppInstalled()) {
            AppToast.showShort(this.mContext, this.getResources().getString(R.string.hint_no_install_weixin));
            jumpOrderPage();
            return;
        }
        showProgressDialog("正在为您提交订单支付数据...");
        JSONArray orderIds = new JSONArray();
        List<AddOrderInfoEntity> order = bean.getOrder();
        if (order != null && order.size() > 0) {
            for (int i = 0; i < order.size(); i++) {
                orderIds.put(order.get(i).getOrderid());
            }
        }
        // Each bit of the chosen payment options becomes a 0/1 request parameter;
        // bit 4 clears bit 1 and bit 8 clears bit 4.
        int flags = this.payOptionFlags;
        // E.g. flags 5 (1 and 4) give option1 0 and option4 1; flags 12 (4 and 8) give option4 0
        // and option8 1; flags 3 give option1 1 and option2 1.
        int option1 = (flags & 1) == 1 ? 1 : 0;
        int option2 = (flags & 2) == 2 ? 1 : 0;
        int option4;
        if ((flags & 4) == 4) {
            option1 = 0;
            option4 = 1;
        } else {
            option4 = 0;
        }
        int option8;
        if ((flags & 8) == 8) {
            option4 = 0;
            option8 = 1;
        } else {
            option8 = 0;
        }
        // The options are passed in the order 1, 4, 8, 2.
        GoHomeRequestHelper.getGoHomeOrderPay(this, this.loginBean.id, orderIds, payWay, option1, option4, option8, option2, this.paymentList);
    }

    /**
     * Hands the server's pay string and type to AlipayHelper. Failure code 6001 shows the cancel
     * text and any other failure a generic one, both leading to the order page; success starts the
     * order status check, and a pending result only shows a toast.
     */
    private void startAlipay(GoHomePayParameterBean bean) {
        PayOrder payOrder = new PayOrder();
        payOrder.setPayUrl(bean.aliPlayInfo);
        payOrder.setPayType(bean.getAl_type());
        new AlipayHelper(this).pay2(payOrder, new AlipayHelper.PayCallback() {
            @Override
            public void onPayFailre(int code) {
                String message = code == 6001
                        ? GoHomeReservationActivity.this.getResources().getString(R.string.alipay_cancel_pay)
                        : "支付失败";
                DialogHelper.showNonCancelableDialog(GoHomeReservationActivity.this.mContext, "提示", "确定", message, new VoidCallback() {
                    @Override
                    public void onCallBack() {
                        GoHomeReservationActivity.this.jumpOrderPage();
                    }
                });
            }

            @Override
            public void onPaySuccess(PayOrder result) {
                GoHomeReservationActivity.this.getSubmitPayOrderStatus();
            }

            @Override
            public void onPayWaitResult() {
                AppToast.showShort(GoHomeReservationActivity.this.mContext, PaymentMessages.payWaitResult());
            }
        });
    }

    /**
     * Copies the server's WeChat Pay fields into a Weixin bean and starts WeixinPayer with
     * orderId; the result comes back later as a local broadcast to PayResultReceiver. Nothing
     * starts when the product list is empty.
     */
    private void startWeixinPay(GoHomePayParameterBean bean) {
        AddOrderEntity.Weixin weixin = new AddOrderEntity().new Weixin();
        weixin.setAppid(bean.wx_appid);
        weixin.setApikey(bean.wx_apikey);
        weixin.setNoncestr(bean.wx_noncestr);
        weixin.setPartnerid(bean.wx_partnerid);
        weixin.setPrepayid(bean.wx_prepayid);
        weixin.setSign(bean.wx_sign);
        weixin.setTimestamp(bean.wx_timestamp);
        if (this.selectedProducts.size() == 0) {
            return;
        }
        weixin.setWxAppage(bean.wxAppage);
        weixin.setWxApplets(bean.wxApplets);
        new WeixinPayer(this.mContext, "到家", this.orderId, weixin);
    }

    /**
     * Asks the server for the paid order's status, using the order id and merge flag from the pay
     * parameters; the reply is handled under 622610.
     */
    private void getSubmitPayOrderStatus() {
        showProgressDialog();
        String userId = this.loginBean.id;
        GoHomePayParameterBean bean = this.payParameter;
        GoHomeRequestHelper.getGoHomeOrderStatus(this, userId, bean.orderId, bean.mergeFlag);
    }

    /**
     * Maps WeChat Pay result codes to dialogs: 201 shows a failure and 202 a cancellation, both
     * leading to the order page; any other code only closes the progress dialog.
     */
    private void weixinPayToOrder(int code) {
        cancelProgressDialog();
        if (code != 201) {
            if (code == 202) {
                DialogHelper.showNonCancelableDialog(this.mContext, "提示", "确定", "您取消了支付!", new VoidCallback() {
                    @Override
                    public void onCallBack() {
                        GoHomeReservationActivity.this.jumpOrderPage();
                    }
                });
            }
        } else {
            DialogHelper.showNonCancelableDialog(this.mContext, "提示", "确定", "支付失败!", new VoidCallback() {
                @Override
                public void onCallBack() {
                    GoHomeReservationActivity.this.jumpOrderPage();
                }
            });
        }
    }

    /**
     * Opens the detail page of the first created order and does nothing when the reply listed
     * none; addOrderBean must already hold an order reply.
     */
    private void jumpOrderPage() {
        if (this.addOrderBean.getOrder() != null && this.addOrderBean.getOrder().size() > 0) {
            GoHomeOrderDetailActivity.launcher(this.mContext, this.addOrderBean.getOrder().get(0).getOrderid());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The switch is on resultCode. The time picker, camera, gallery and crop screens return
        // RESULT_OK (-1) and are told apart by requestCode, while the coupon and map screens are
        // recognised by result codes 1005 and 3010. Photos flow from camera (1001) or gallery
        // (102) to crop (101) and then to upload.
        super.onActivityResult(requestCode, resultCode, data);
        Bundle bundle;
        switch (resultCode) {
            case -1:
                if (requestCode == 100) {
                    bundle = data.getExtras();
                    this.selectedDate = (DateInfoBean) bundle.getSerializable("selectDateBean");
                    this.selectedTime = (TimeInfoBean) bundle.getSerializable("selectTimeBean");
                    this.binding.timeTv.setText(this.selectedDate.getDateStr() + " " + this.selectedDate.getWeekStr() + " " + this.selectedTime.getTimeValue());
                    this.binding.reserDescTv.setVisibility(View.GONE);
                } else {
                    String imgPath;
                    if (requestCode == 1001) {
                        if (!TextTimeUtils.isEmptyOrNull(this.photoPath)) {
                            Intent intent = new Intent(this, CropImgActivity.class);
                            intent.putExtra("IMG_FILEPATH", this.photoPath);
                            this.startActivityForResult(intent, 101);
                        } else {
                            AppToast.showShort(this.mContext, CommonToasts.mineSelfUpdatePathError());
                        }
                    } else if (requestCode == 102) {
                        // The gallery returns a content URI; its "_data" column gives the file
                        // path the crop screen needs. An empty cursor leaves the path null, which
                        // ends in a toast.
                        Uri selectedImage = data.getData();
                        String[] filePathColumn = new String[]{"_data"};
                        Cursor cursor = this.getContentResolver().query(selectedImage, filePathColumn, null, null, null);
                        imgPath = null;
                        if (cursor != null) {
                            if (cursor.moveToFirst()) {
                                int columnIndex = cursor.getColumnIndexOrThrow("_data");
                                imgPath = cursor.getString(columnIndex);
                            }
                            cursor.close();
                        }

                        if (!TextTimeUtils.isEmptyOrNull(imgPath)) {
                            Intent intent = new Intent(this, CropImgActivity.class);
                            intent.putExtra("IMG_FILEPATH", imgPath);
                            this.startActivityForResult(intent, 101);
                        } else {
                            AppToast.showShort(this.mContext, CommonToasts.fetchImageFailed());
                        }
                    } else if (requestCode == 101) {
                        // The crop screen returns the cropped file's path, which is then uploaded.
                        imgPath = data.getStringExtra("RESULT_DATA_FILEPATH");
                        if (imgPath != null) {
                            this.uploadImage(imgPath);
                        } else {
                            AppToast.showShort(this.mContext, CommonToasts.mineSelfUpdatePathError());
                        }
                    }
                }
                break;
            case 1005:
                // The returned coupon, possibly null, replaces the old one and the price is
                // recomputed.
                bundle = data.getExtras();
                this.coupon = (GoHomeCouponBean) bundle.getSerializable("coupon");
                this.recalcTotal();
                break;
            case 3010:
                // A place from the map picker becomes the order location: its coordinates are kept
                // as text and as a new currentLocation, the map moves there and the coupon is
                // dropped. A null place changes nothing.
                bundle = data.getExtras();
                this.selectedPoi = (MapPoiEntity) bundle.getSerializable("RESULT_DATA_ARGS");
                if (this.selectedPoi == null) {
                    return;
                }

                this.latitude = this.selectedPoi.getLat() + "";
                this.longitude = this.selectedPoi.getLng() + "";
                String address = this.selectedPoi.getPoiname();
                this.binding.addressFlagDesTv.setText(address);
                if (AppConfig.buildCode == 782) {
                    this.binding.addressFlagDesTv.setText(address);
                }

                this.binding.etDetailAddress.setText(this.selectedPoi.getDetailAddress());
                this.currentLocation = new MapPoiEntity();
                this.currentLocation.setLat(Double.parseDouble(this.latitude));
                this.currentLocation.setLng(Double.parseDouble(this.longitude));
                this.currentLocation.setAddress(address);
                this.currentLocation.setPoiname(this.selectedPoi.getPoiname());
                this.currentLocation.setProvince(this.selectedPoi.getProvince());
                this.currentLocation.setCity(this.selectedPoi.getCity());
                this.currentLocation.setArea(this.selectedPoi.getArea());
                this.showLocationOnMap(this.currentLocation);
                this.coupon = null;
                this.recalcTotal();
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.savedState = savedInstanceState;
    }

    @Override
    public void onDestroy() {
        // Tears down the map view and undoes both registrations made at setup: EventBus in
        // setRootView and the pay receiver in initWidget.
        super.onDestroy();
        this.binding.amapView.setVisibility(View.INVISIBLE);
        this.binding.amapView.onDestroy();
        EventBus.getDefault().unregister(this);
        this.localBroadcastManager.unregisterReceiver(this.payReceiver);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEbAddressEvent(TakeAwayAddressSelection event) {
        if (event == null) {
            return;
        }
        int action = event.index;
        if (action == 1118465) {
            this.deliveryAddress = event.address;
            showDeliveryAddress(this.deliveryAddress);
        } else {
            if (action == 1118466) {
                TakeAwayAddressBean current = this.deliveryAddress;
                if (current != null) {
                    TakeAwayAddressBean updated = event.address;
                    if (current.address_id == updated.address_id) {
                        this.deliveryAddress = updated;
                        showDeliveryAddress(updated);
                    }
                    // An update to a different address leaves the current one alone.
                    return;
                }
            }
            if (action == 1118467 && this.deliveryAddress != null) {
                this.deliveryAddress = null;
                showDeliveryAddress(null);
            }
        }
    }

    /**
     * Fills the label, detail, phone and contact from the address and makes it the order location,
     * joining province, city, district and address into one line. Latitude and longitude are
     * parsed as doubles, so they must be numeric. Null clears the address and phone fields. Either
     * way the coupon is dropped and the price recomputed.
     */
    public final void showDeliveryAddress(TakeAwayAddressBean bean) {
        if (bean != null) {
            this.latitude = bean.latitude;
            this.longitude = bean.longitude;
            String address = bean.province + bean.city + bean.district + bean.address;
            this.binding.addressFlagDesTv.setText(address);
            if (AppConfig.buildCode == 782) {
                this.binding.addressFlagDesTv.setText(address);
            }
            this.binding.etDetailAddress.setText(bean.detailaddr);
            this.binding.etTel.setText(bean.mobile);
            this.binding.etContact.setText(bean.contact);
            this.currentLocation = new MapPoiEntity();
            this.currentLocation.setLat(Double.parseDouble(this.latitude));
            this.currentLocation.setLng(Double.parseDouble(this.longitude));
            this.currentLocation.setAddress(address);
            this.currentLocation.setProvince(bean.province);
            this.currentLocation.setCity(bean.city);
            this.currentLocation.setArea(bean.district);
            this.showLocationOnMap(this.currentLocation);
        } else {
            this.binding.addressFlagDesTv.setText("");
            this.binding.etDetailAddress.setText("");
            this.binding.etTel.setText("");
        }
        this.coupon = null;
        this.recalcTotal();
    }

    @Override
    public void initUpload(int totalSize) {
    }

    @Override
    public void onUploadProcess(int uploadSize) {
    }

    @Override
    public void onUploadSucced(String url) {
        this.uploadedImage = url;
        this.binding.addPicRl.setVisibility(View.GONE);
        this.binding.extendPicRl.setVisibility(View.VISIBLE);
        ImageLoader.getInstance().loadImageAdaptive(this.binding.extendRiv, this.uploadedImage + ".thumb.jpg");
    }

    @Override
    public void onUploadFailed(int errCode) {
        AppToast.showShort(this.mContext, CommonToasts.mineSelfUploadFail());
    }

    @Override
    public void onUploadError(String errMsg) {
        AppToast.showShort(this.mContext, CommonToasts.mineSelfUploadFail());
    }

    @Override
    public void onPause() {
        // The activity's pause and resume are forwarded to the map view.
        super.onPause();
        this.binding.amapView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        this.binding.amapView.onResume();
        this.binding.amapView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * Starts booking without a date or time, so initWidget falls back to initScheduleTime;
     * user_super is not sent.
     */
    public static void startWithTypeIds(Context context, String fromTime, String toTime, List selectProds, int orderType, int typeId, int companyId) {
        Intent intent = new Intent(context, GoHomeReservationActivity.class);
        // FLAG_ACTIVITY_NEW_TASK (with FLAG_ACTIVITY_CLEAR_TOP) means a
        // context that is not an activity can start it.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("fromTime", fromTime);
        intent.putExtra("toTime", toTime);
        intent.putExtra("selectProds", (Serializable) selectProds);
        intent.putExtra("ontype", orderType);
        intent.putExtra("typeid", typeId);
        intent.putExtra("companyId", companyId);
        context.startActivity(intent);
    }

    /**
     * Starts booking with a chosen date and time, which initWidget shows as given; todayOk travels
     * under the key "toadyIsOk" that initData reads.
     */
    public static void startWithDateTime(Context context, String fromTime, String toTime, List selectProds, int orderType, DateInfoBean dateInfoBean,
            TimeInfoBean timeInfoBean, boolean todayOk, int companyId, int typeId, String userSuper) {
        Intent intent = new Intent(context, GoHomeReservationActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("fromTime", fromTime);
        intent.putExtra("toTime", toTime);
        intent.putExtra("selectProds", (Serializable) selectProds);
        intent.putExtra("ontype", orderType);
        intent.putExtra("dateInfoBean", dateInfoBean);
        intent.putExtra("timeInfoBean", timeInfoBean);
        intent.putExtra("toadyIsOk", todayOk);
        intent.putExtra("companyId", companyId);
        intent.putExtra("typeid", typeId);
        intent.putExtra("user_super", userSuper);
        context.startActivity(intent);
    }

    /**
     * Receives pay result broadcasts: 200 starts the order status check, 201 and 202 go to
     * weixinPayToOrder, and anything else is ignored.
     */
    public class PayResultReceiver extends BroadcastReceiver {
        public PayResultReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // Ignore results that belong to a different order
            if (!TextTimeUtils.isEmptyOrNull(ActionConstants.currentPayOrderId) && !ActionConstants.currentPayOrderId.equals(GoHomeReservationActivity.this.orderId)) {
                // Reached only when the shared id is set and differs; an empty or null shared id
                // lets every broadcast through.
                return;
            }
            // A missing code extra reads as -1 and falls into the ignored default.
            switch (intent.getIntExtra("code", -1)) {
                case 200:
                    GoHomeReservationActivity.this.getSubmitPayOrderStatus();
                    break;
                case 201:
                    GoHomeReservationActivity.this.weixinPayToOrder(201);
                    break;
                case 202:
                    GoHomeReservationActivity.this.weixinPayToOrder(202);
                    break;
                default:
                    break;
            }
        }
    }
}
