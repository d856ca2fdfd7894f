/*
 * Shows one takeaway shop's details: opening hours, address and distance, its latest dynamic post,
 * a photo strip, service tags, and chips for delivery time, minimum order and shipping fee. The
 * shop bean comes from the fragment arguments or from refreshData, and initData builds every view
 * from it. Business-qualification pictures load lazily through two requests. An image-code request
 * comes first, and it may show a code dialog. A shop-picture request follows. Both reply through
 * the Handler. When the pictures are in, the Handler clicks rlCharter again, and that click now
 * opens the album instead of fetching. The shared state is shop, certPicList, picsLoaded, picType
 * and imgCodeDialog.
 */
package app.takeaway2;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.KeFuActivity;
import com.talsara.wodeshaoyang.activity.LoginActivity;
import com.talsara.wodeshaoyang.activity.takeaway.SupermarketDynamicActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseFragment;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.amap.LocationEntity;
import com.talsara.wodeshaoyang.data.helper.CommonRequestHelper;
import com.talsara.wodeshaoyang.data.helper.NetStatus;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayAddressBean;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayOutShopBean;

import app.dialog.ImageCodeDialogFragment;
import app.analytics.TakeawayCartHelper;
import app.binding.TakeawayStoreMainBinding2;
import app.callback.LoginCallback;
import app.callback.VoidCallback;
import app.chat3.ChatManager;
import app.event.ApiResult;
import app.map.MapNavigator;
import app.strings.OrderToasts;
import app.takeaway.adapter.StorePhotosAdapter;
import app.takeaway.adapter.StoreServiceAdapter;
import app.util.ActivityLauncher;
import app.util.AppHelper;
import app.util.AppInfo;
import app.util.DialogHelper;
import app.util.LocationUtils;
import app.util.NumberFormats;
import app.util.ToastUtil;
import app.util.UploadPaths;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;


import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.greenrobot.eventbus.EventBus;

/**
 * Builds every view from the shop field, so shop must be set, by the arguments or by refreshData,
 * before initData binds anything.
 */
public class ShopDetailFragment extends BaseFragment {
    private TakeawayStoreMainBinding2 binding;
    private TakeAwayOutShopBean shop;

    /**
     * Raw list of service keys that initTagList rebuilds from the shop's flags and hands to
     * StoreServiceAdapter; it holds at most four entries.
     */
    private List tags = new ArrayList();
    /**
     * Distance label set by bindShopInfo and reused by both map click listeners; it stays empty
     * until bindShopInfo has run.
     */
    private String distanceText = "";

    /**
     * Qualification picture URLs shown in the album. initData seeds it with certpicture and then
     * sanitarypics, and a successful picture response replaces it.
     */
    ArrayList<String> certPicList = new ArrayList<>();

    /**
     * Decides what an rlCharter click does: false fetches the pictures, true opens the album. It
     * only ever goes from false to true, and refreshData does not reset it.
     */
    private boolean picsLoaded = false;

    /**
     * Every request this fragment makes posts its reply here, and handleMessage dispatches on
     * reponseTag.
     */
    private Handler handler = new ResponseHandler();
    public class ResponseHandler extends Handler {
        public ResponseHandler(){

        }
        @Override
        public void handleMessage(Message msg) {
            // msg.obj is cast to NetStatus without a check, so any message sent here must carry
            // one.
            NetStatus netStatus = (NetStatus) msg.obj;
            // Tags other than the two cases below are ignored.
            switch (netStatus.reponseTag){
                // shop picture list response
                case 1376265:
                    // The progress dialog is dismissed whatever the outcome, before the info code
                    // is inspected.
                    cancelProgressDialog();
                    // Only info "500" parses a payload. "-1" shows a fixed toast, and any other
                    // code shows the server's text from netStatus.object.
                    if ("500".equals(netStatus.info)){
                        // Closes the code dialog left over from the image-code step, now that
                        // pictures have arrived.
                        if (imgCodeDialog != null){
                            imgCodeDialog.dismiss();
                            imgCodeDialog = null;
                        }
                        // Set before the click at the end of this branch, so that click opens the
                        // album instead of starting another fetch.
                        picsLoaded = true;
                        List<String> picsList = new ArrayList<>();
                        JSONArray array = null;
                        try {
                            // The payload must be a JSON array of strings; a malformed one is
                            // rethrown as an unchecked exception.
                            array = new JSONArray((String) netStatus.object);
                            for (int i = 0; i < array.length(); i++) {
                                picsList.add(array.getString(i));
                            }
                        } catch (JSONException e) {
                            throw new RuntimeException(e);
                        }
                        // Drops the seed list from initData. An empty response leaves the list
                        // empty, so the click then shows the no-license toast.
                        certPicList.clear();
                        if (picsList.size() > 0) {
                            certPicList.addAll(picsList);
                            // For a picType 4 request, element 0 is the certificate. With ["",
                            // "a.jpg"] the blank is removed, leaving ["a.jpg"]. With ["c.jpg",
                            // "a.jpg"] an ApiResult carrying "c.jpg" is posted and cached in
                            // shop.certpicture, so the next picType computation picks 2.
                            if (picType == 4) {
                                if (picsList.get(0).equals("")) {
                                    certPicList.remove(0);
                                } else {
                                    EventBus.getDefault().post(new ApiResult(ApiResult.RESULT_CODE, picsList.get(0)));
                                    shop.certpicture = picsList.get(0);
                                }
                            } else {
                                // For picType 2 the response lacks the certificate, so the cached
                                // certpicture is put first when getWxAppId and certpicture are
                                // both non-empty.
                                if (!TextTimeUtils.isEmptyOrNull(UploadPaths.getWxAppId()) && !TextTimeUtils.isEmptyOrNull(shop.certpicture)){
                                    certPicList.add(0, shop.certpicture);
                                }
                            }
                        }
                        // Re-runs the rlCharter listener; picsLoaded is now true, so it shows the
                        // album or the toast.
                        binding.rlCharter.performClick();
                    }else if ("-1".equals(netStatus.info)){
                        ToastUtil.showShort(mContext, "网络连接失败，请重试");
                    }else {
                        ToastUtil.showShort(mContext, (String) netStatus.object);
                    }
                    break;
                // image code response
                case 1376272:
                    // A "500" reply holds a JSON object. If show is 1, a code dialog collects
                    // input first; otherwise the pictures are requested at once with an empty
                    // code. Any other reply gives up and opens what initData seeded.
                    if ("500".equals(netStatus.info)){
                        JSONObject object = null;
                        try {
                            object = new JSONObject((String) netStatus.object);
                        } catch (JSONException e) {
                            throw new RuntimeException(e);
                        }
                        // optInt yields 0 when "show" is missing, which takes the no-dialog path.
                        int show = object.optInt("show");
                        if (show == 1) {
                            cancelProgressDialog();
                            // A new dialog is made per reply, and the reference is kept so the
                            // picture response can dismiss it.
                            imgCodeDialog = new ImageCodeDialogFragment();
                            imgCodeDialog.setImageData(object.optString("img"));
                            imgCodeDialog.setConfirmListener(new ImageCodeDialogFragment.ConfirmListener() {
                                @Override
                                public void onConfirmBtnClickListener(String si) {
                                    showProgressDialog();
                                    // picType is 2 when getWxAppId is empty, otherwise 4, dropping
                                    // back to 2 if certpicture is already known. Example:
                                    // non-empty id and empty certpicture give 4.
                                    picType = TextTimeUtils.isEmptyOrNull(UploadPaths.getWxAppId()) ? 2 : 4;
                                    if (picType == 4) {
                                        if (!TextTimeUtils.isEmptyOrNull(shop.certpicture)){
                                            picType = 2;
                                        }
                                    }
                                    // The shop id is sent as a string; the progress dialog shown
                                    // above stays up until the picture response arrives.
                                    CommonRequestHelper.getShopPic(mContext, String.valueOf(shop.id), 1, picType, si, handler);
                                }
                            });
                            imgCodeDialog.show(getChildFragmentManager(), "imgCodeDialog");
                        }else {
                            // Same picType rule as the confirm listener, for the path that needs
                            // no code.
                            picType = TextTimeUtils.isEmptyOrNull(UploadPaths.getWxAppId()) ? 2 : 4;
                            if (picType == 4) {
                                if (!TextTimeUtils.isEmptyOrNull(shop.certpicture)){
                                    picType = 2;
                                }
                            }
                            CommonRequestHelper.getShopPic(mContext, String.valueOf(shop.id), 1, picType, "", handler);
                        }
                    }else {
                        // Failure here still marks pictures as loaded, so the click below falls
                        // back to the certPicList seeded in initData.
                        picsLoaded = true;
                        cancelProgressDialog();
                        binding.rlCharter.performClick();
                    }
                    break;
            }
        }
    }

    /**
     * Passes the whole shop bean under "dynamic"; it does nothing when shop or its dynamicBean is
     * null.
     */
    public void openDynamic(){
        if (shop != null && shop.dynamicBean != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("dynamic", shop);
            ActivityLauncher.startActivityWithBundle(mContext, SupermarketDynamicActivity.class, bundle);
        }
    }

    /**
     * Either 2 or 4, set before each getShopPic call and read again when the response arrives to
     * choose how element 0 is treated.
     */
    private int picType;

    /**
     * Held only between showing the code dialog and the picture response, which dismisses it and
     * clears the field.
     */
    private ImageCodeDialogFragment imgCodeDialog;


    /**
     * Left empty; the requests here report through handler instead.
     */
    @Override
    public void dispatchNetResponse(String s_url, int reponseTag, String errorCode, Object object) {

    }

    @Override
    public View inflaterView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Not attached to the container; the root view is returned for the base class to place.
        binding = TakeawayStoreMainBinding2.inflate(layoutInflater, viewGroup, false);
        View view = binding.getRoot();
        if (getArguments() != null) {
            // Reads the shop under "item_key"; without arguments shop stays null and initData
            // binds nothing shop-specific.
            shop = (TakeAwayOutShopBean) getArguments().getSerializable("item_key");
        }
        // mContext is taken from the inflated view, and every view built later uses it.
        mContext = view.getContext();
        return view;
    }

    @Override
    public void initData() {
        super.initData();
        // With no shop, only the two visibility calls after this block run.
        if (shop != null) {
            bindShopInfo();
            addInfoTags();
            // Cleared first so a repeated initData call from refreshData does not duplicate
            // entries.
            certPicList.clear();
            // Seed order is certpicture first, then each sanitary picture in array order.
            if (!TextTimeUtils.isEmptyOrNull(shop.certpicture)){
                certPicList.add(shop.certpicture);
            }
            if(shop.sanitarypics!=null&&shop.sanitarypics.length>0){
                for (String pic:
                        shop.sanitarypics) {
                    certPicList.add(pic);
                }
            }
            // Hides the customer-service icon if any of the four conditions holds; nothing here
            // makes it visible again.
            if (UploadPaths.isAppOutdated() ||
                    BaseApplication.getInstance().getHomeResult().getAbout().getIcpFlag() >= 1 ||
                    BaseApplication.getInstance().getHomeResult().getAbout().getChatFlag() == 0 ||
                    TextTimeUtils.isEmptyOrNull(shop.hxuname)){
                binding.ivCallServiceIcon.setVisibility(View.GONE);
            }
        }
        binding.tvCharter.setVisibility(View.INVISIBLE);
        binding.ivTakeawayArrowRight.setVisibility(View.VISIBLE);
    }

    @Override
    public void initWidget(View root) {
        super.initWidget(root);
        // The phone dialog's confirm callback hands the shop's number to requestPhonePerssion.
        binding.ivCallPhone.setOnClickListener(view -> {
                DialogHelper.Dialogs.showCallPhoneDialog(mContext, shop.telephone, new VoidCallback() {
                    @Override
                    public void onCallBack() {
                        requestPhonePerssion(shop.telephone);
                    }
                });

        });
        // Both location views open the same map, passing the distanceText computed in
        // bindShopInfo.
        binding.ivLocation.setOnClickListener(view -> {
            if (shop != null) {
                MapNavigator.openMapWithInfo(mContext, shop.latitude, shop.longitude, shop.name, shop.address, distanceText);
            }
        });
        binding.rlLoaciton.setOnClickListener(view -> {
            if (shop != null) {
                MapNavigator.openMapWithInfo(mContext, shop.latitude, shop.longitude, shop.name, shop.address, distanceText);
            }
        });
        // The first click shows progress and requests an image code; the Handler finishes the flow
        // and clicks again. Later clicks open the album or show the no-license toast.
        binding.rlCharter.setOnClickListener(view -> {
            if (!picsLoaded) {
                showProgressDialog();
                CommonRequestHelper.getImgCode(mContext, handler);
            }else {
                if (certPicList != null && certPicList.size() > 0) {
                    ActivityLauncher.openTakeawayAlbum(mContext, "营业资质", certPicList);
                }else {
                    ToastUtil.showShort(mContext, OrderToasts.noBusinessLicense());
                }
            }
        });
        binding.ivCallServiceIcon.setOnClickListener(view -> {
            if (shop != null){
                // Login comes first. Then a shop with clerk_cnt above 0 opens KeFuActivity with
                // its id, and any other shop opens a chat with hxuname, provided it is non-empty.
                // ChatManager is initialised before openChat.
                LoginActivity.loginWithListener(mContext, new LoginCallback() {
                    @Override
                    public void onLogin(LoginBean loginBean) {
                        if (shop.clerk_cnt > 0) {
                            KeFuActivity.launcher(mContext, shop.id + "");
                        } else {
                            if (!TextTimeUtils.isEmptyOrNull(shop.hxuname)){
                                ChatManager.getInstance().init(mContext);
                                ChatManager.getInstance().openChat(shop.hxuname, false);
                            }

                        }
                    }
                });
            }
        });
        binding.merchantDynamicLayout.setOnClickListener(view -> {
            openDynamic();
        });
        // Repeats the icon check from initData, but guards shop because it may still be null here.
        if (UploadPaths.isAppOutdated() ||
                BaseApplication.getInstance().getHomeResult().getAbout().getIcpFlag() >= 1 ||
                BaseApplication.getInstance().getHomeResult().getAbout().getChatFlag() == 0 ||
                (shop != null && TextTimeUtils.isEmptyOrNull(shop.hxuname))){
            binding.ivCallServiceIcon.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void refreshData(Bundle bundle) {
        super.refreshData(bundle);
        // The bundle must carry "item_key". Views are rebuilt only once binding exists, and
        // picsLoaded keeps its old value.
        shop = (TakeAwayOutShopBean) bundle.getSerializable("item_key");
        if (binding != null) {
            initData();
        }
    }

    /**
     * traitTypeLayout is emptied first, so each initData call shows one set of tags.
     */
    private void addInfoTags(){
        binding.traitTypeLayout.removeAllViews();
        // Sizes are in dp: 10 for padding, 12 for text, 16 for icons. Text size is converted to px
        // and back to dp for setTextSize.
        int padding = NavigationBarUtils.dpToPx(mContext, 10);
        int textSize = NavigationBarUtils.dpToPx(mContext, 12);
        int compSize = NavigationBarUtils.dpToPx(mContext, 16);
        // Any transit_time of 0 or more shows a delivery-time chip; a negative value omits it.
        if(shop.transit_time >= 0) {
            TextView timeInfo = new TextView(mContext);
            timeInfo.setText(shop.transit_time + "分钟送达");
            Drawable oldDrawable = mContext.getDrawable(R.mipmap.takeaway_time_ic);
            oldDrawable.setBounds(0, 0, compSize, compSize);
            timeInfo.setCompoundDrawables(oldDrawable, null, null, null);
            timeInfo.setCompoundDrawablePadding(5);
            timeInfo.setPadding(padding, padding, padding, padding);
            timeInfo.setGravity(Gravity.CENTER_VERTICAL);
            timeInfo.setTextSize(NavigationBarUtils.pxToDp(mContext, textSize));
            timeInfo.setTextColor(mContext.getColor(R.color.takeaway_store_flag_text));
            timeInfo.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            binding.traitTypeLayout.addView(timeInfo);
        }

        // A non-zero minimum order is formatted for display; exactly 0.0 shows a formatted "0".
        // The two branches differ only in text.
        if(shop.least_money!= 0.0 ) {
            TextView priceInfo = new TextView(mContext);
            priceInfo.setText(AppInfo.formatPrice(NumberFormats.formatDisplayPrice("" + shop.least_money)) + "起送");
            Drawable oldDrawable = mContext.getDrawable(R.mipmap.takeaway_moeny_ic);
            oldDrawable.setBounds(0, 0, compSize, compSize);
            priceInfo.setCompoundDrawables(oldDrawable, null, null, null);
            priceInfo.setGravity(Gravity.CENTER_VERTICAL);
            priceInfo.setCompoundDrawablePadding(5);
            priceInfo.setPadding(padding, padding, padding, padding);
            priceInfo.setTextSize(NavigationBarUtils.pxToDp(mContext, textSize));
            priceInfo.setTextColor(mContext.getColor(R.color.takeaway_store_flag_text));
            priceInfo.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            binding.traitTypeLayout.addView(priceInfo);
        }else {
            TextView priceInfo = new TextView(mContext);
            priceInfo.setText(AppInfo.formatPrice("0") + "起送");
            Drawable oldDrawable = mContext.getDrawable(R.mipmap.takeaway_moeny_ic);
            oldDrawable.setBounds(0, 0, compSize, compSize);
            priceInfo.setCompoundDrawables(oldDrawable, null, null, null);
            priceInfo.setCompoundDrawablePadding(5);
            priceInfo.setPadding(padding, padding, padding, padding);
            priceInfo.setGravity(Gravity.CENTER_VERTICAL);
            priceInfo.setTextSize(NavigationBarUtils.pxToDp(mContext, textSize));
            priceInfo.setTextColor(mContext.getColor(R.color.takeaway_store_flag_text));
            priceInfo.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            binding.traitTypeLayout.addView(priceInfo);
        }

        // Without a current location the origin is (0, 0), and that origin is still passed to
        // computeShippingFee.
        LocationEntity currentLocation = LocationUtils.getCurrentLocation();
        double longitude = 0.0d;
        double latitude = 0.0d;
        if (currentLocation != null) {
            latitude = currentLocation.getLat();
            longitude =currentLocation.getLng();
        }
        LatLng latLng = new LatLng(latitude, longitude);
        double fee_d = TakeawayCartHelper.computeShippingFee(shop, latLng.latitude, latLng.longitude, null);
        // A fee of exactly 0.0 gets the zero-fee label. Otherwise send_flag 0 uses the form that
        // starts with the fee label and ends with the "from" suffix, and any other send_flag uses
        // the amount-first form.
        if(fee_d == 0.0){
            addShippingFeeView(AppInfo.formatPrice("0") + "外送费", padding, compSize);
        }else {
            if(shop.send_flag == 0 ){
                addShippingFeeView("外送费" + AppInfo.formatPrice(NumberFormats.formatDisplayPrice("" + fee_d)) + "起", padding, compSize);
            }else {
                addShippingFeeView(AppInfo.formatPrice(NumberFormats.formatDisplayPrice("" + fee_d)) + "外送费", padding, compSize);
            }
        }
    }

    /**
     * Adds one shipping-fee chip styled like the other chips, with text size derived from a fixed
     * 12dp.
     */
    private void addShippingFeeView(String shippingFeeText, int padding, int compSize){
        TextView shippingFeeInfo = new TextView(mContext);
        shippingFeeInfo.setText(shippingFeeText);
        Drawable oldDrawable = mContext.getDrawable(R.mipmap.takeaway_outside_ic);
        oldDrawable.setBounds(0, 0, compSize, compSize);
        shippingFeeInfo.setCompoundDrawables(oldDrawable, null, null, null);
        shippingFeeInfo.setCompoundDrawablePadding(5);
        shippingFeeInfo.setPadding(padding, padding, padding, padding);
        shippingFeeInfo.setTextSize(NavigationBarUtils.pxToDp(mContext, NavigationBarUtils.dpToPx(mContext, 12)));
        shippingFeeInfo.setTextColor(mContext.getColor(R.color.takeaway_store_flag_text));
        shippingFeeInfo.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        binding.traitTypeLayout.addView(shippingFeeInfo);
    }

    private StoreServiceAdapter tagAdapter;

    /**
     * Keys are added in a fixed order, and each call makes a new two-column grid and a new
     * adapter.
     */
    private void initTagList(){
        tags.clear();
        if(shop != null){
            if(shop.invoice > 0){
                tags.add("invoice");
            }
            if(shop.nextday_flag > 0){
                tags.add("nextday_flag");
            }
            if(shop.sendType > 0){
                tags.add("sendType");
            }
            if(shop.cash_flag > 0){
                tags.add("cash_flag");
            }
        }
        GridLayoutManager tagManager = new GridLayoutManager(mContext, 2, GridLayoutManager.VERTICAL, false);
        tagAdapter = new StoreServiceAdapter(mContext, tags);
        binding.takeawayRecyclerviewService.setLayoutManager(tagManager);
        binding.takeawayRecyclerviewService.setAdapter(tagAdapter);

    }

    private void bindShopInfo(){
        // If either rest bound is empty, the whole from-to range is shown. Otherwise the day is
        // split around the rest. Example: from 09:00, rest 12:00-13:00, to 21:00 gives
        // "09:00-12:00  13:00-21:00". If from equals rest_from, the first segment is dropped.
        if(TextTimeUtils.isEmptyOrNull(shop.rest_from) || TextTimeUtils.isEmptyOrNull(shop.rest_to)) {
            binding.tvOpeningTime.setText(Html.fromHtml(AppHelper.buildColoredText("", shop.from_time + "-" + shop.to_time, mContext.getResources().getColor(R.color.gray_8d))));
        }else {
            StringBuffer burfer = new StringBuffer();
            if(!shop.from_time.equals(shop.rest_from)){
                burfer.append(shop.from_time);
                burfer.append("-");
                burfer.append(shop.rest_from);
                burfer.append("  ");
            }
            if(!shop.rest_to.equals(shop.to_time)){
                burfer.append(shop.rest_to);
                burfer.append("-");
                burfer.append(shop.to_time);
            }
            binding.tvOpeningTime.setText(Html.fromHtml(AppHelper.buildColoredText("", burfer.toString(), getResources().getColor(R.color.gray_8d))));
        }
        binding.tvAddress.setText(shop.address);
        // The distance origin is the saved takeaway address if one is set, otherwise the last
        // location or (0, 0). String coordinates go through Double.parseDouble, which throws on
        // non-numeric text; longitude comes before latitude.
        LocationEntity info = LocationUtils.getLastLocation();
        if(BaseApplication.getInstance().getTakeAwayAddress() != null){
            TakeAwayAddressBean add = BaseApplication.getInstance().getTakeAwayAddress();
            distanceText = "距离您" + AppHelper.formatGeoDistance(Double.parseDouble(add.longitude), Double.parseDouble(add.latitude),
                    Double.parseDouble(shop.longitude), Double.parseDouble(shop.latitude));
        }else {
            distanceText = "距离您" + AppHelper.formatGeoDistance((info == null) ? 0d: info.getLng(), (info == null) ? 0d: info.getLat(),
                    Double.parseDouble(shop.longitude),
                    Double.parseDouble(shop.latitude));
        }
        binding.tvDistance.setText(distanceText);
        if(shop != null) {
            if (shop.wifi == 1) {
                Drawable oldDrawable = mContext.getDrawable(R.mipmap.wifi_03);
                oldDrawable.setBounds(0, 0, oldDrawable.getIntrinsicWidth(), oldDrawable.getIntrinsicHeight());
            }
            else {
                Drawable oldDrawable = mContext.getDrawable(R.mipmap.phone_03);
                oldDrawable.setBounds(0, 0, oldDrawable.getIntrinsicWidth(), oldDrawable.getIntrinsicHeight());
            }
        }
        // A missing dynamic hides the arrow and shows placeholder text.
        if(shop.dynamicBean == null) {
            binding.ivPubArrowIcon.setVisibility(View.INVISIBLE);
            binding.merchantDynamicTv.setText("该商家暂无动态");
        }else {
            binding.merchantDynamicTv.setText(shop.dynamicBean.getTitle());
            binding.ivPubArrowIcon.setVisibility(View.VISIBLE);
        }
        // The strip is hidden when there are no images, but the adapter is still set with
        // shop.imgs.
        if(shop.imgs == null || shop.imgs.length <= 0){
            binding.takeawayHorizontalImgsView.setVisibility(View.GONE);
        }else {
            binding.takeawayHorizontalImgsView.setVisibility(View.VISIBLE);
        }
        LinearLayoutManager hManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
        imageAdapter = new StorePhotosAdapter(mContext, shop.imgs);
        binding.takeawayHorizontalImgsView.setLayoutManager(hManager);
        binding.takeawayHorizontalImgsView.setAdapter(imageAdapter);
        // Service tags are rebuilt last, after the photo strip.
        initTagList();
    }
    private StorePhotosAdapter imageAdapter;
}
