/*
 * Lets the user search their saved delivery addresses by keyword and hand one back to the calling
 * screen. Matches are split into an in-scope list, shown in a header RecyclerView, and an
 * out-of-scope list, shown in the main refresh layout. A search first tries the static pre-split
 * nearbyAddressList and farAddressList. When those do not cover serverAddressList, each match goes
 * through classifyAddress, which checks the service areas in runMaps and, for the sender side,
 * straight-line and route distance against maxScope. Route results arrive asynchronously, so the
 * lists fill and the adapters refresh from callbacks. Editing an address reloads the server list,
 * and an EventBus event clears the phone-verification flag.
 */
package com.talsara.wodeshaoyang.activity.delivery;

import android.app.Activity;
import android.content.Intent;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.helper.TakeAwayRequestHelper;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayAddressBean;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;
import com.talsara.wodeshaoyang.widget.recyleview.CalculationLinearManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import app.binding.RunErrandsSearchBinding;
import app.callback.VoidCallback;
import app.decor.ColorDividerDecoration;
import app.event.MixedRecord;
import app.map.MessageUtils;
import app.map2.RouteUtils;
import app.strings.Messages;
import app.util.AppHelper;
import app.util.DialogHelper;
import app.util.NumberFormats;
import app.util2.TextTimeUtils;
import adapter2.AddressSelectAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Receives row taps from both address adapters through onItemAction.
 */
public class RunErrandsSearchAddressActivity extends BaseActivity implements AddressSelectAdapter.OnAddressActionListener {


    public RunErrandsSearchBinding binding;

    public LoginBean loginUser;
    public AddressSelectAdapter inScopeAdapter;
    public AddressSelectAdapter outOfScopeAdapter;
    /**
     * Backs inScopeAdapter, which is displayed in the header list above the out-of-scope rows.
     */
    public List inScopeList;

    /**
     * Backs outOfScopeAdapter, which is the main adapter of the refresh layout.
     */
    public List outOfScopeList;
    /**
     * Static, so it is shared with whatever code fills it before this screen opens; onDestroy
     * nulls it so a later launch does not search stale addresses.
     */
    public static List serverAddressList;

    public TakeAwayAddressBean selectedAddress;
    public Boolean isChecked;

    /**
     * Chooses the classification branch, the request code in launchSearchAddress and the result
     * code returned in onItemAction.
     */
    public boolean isAcceptPerson;

    /**
     * Service areas tested with RouteUtils.filterContainingAreas; null or empty means no area
     * restriction.
     */
    public List runMaps;


    /**
     * Distance limit in kilometres compared with address distances; zero or negative disables the
     * limit.
     */
    public double maxScope;

    public String mapKey = "";
    public String mapSecret = "";

    public TextView headInfoText;

    public String searchKeyword;


    /**
     * Origin address whose latitude and longitude are the start point of every distance
     * measurement.
     */
    public TakeAwayAddressBean entityGend;

    public RecyclerView headListView;

    /**
     * Pre-classified in-scope addresses; together with farAddressList it lets searchAddress skip
     * reclassification.
     */
    public static List nearbyAddressList;

    public static List farAddressList;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in setRootView so the bus no longer holds this destroyed
        // activity.
        EventBus.getDefault().unregister(this);
        serverAddressList = null;
        nearbyAddressList = null;
        farAddressList = null;
    }


    @Override
    public void setRootView() {
        binding = RunErrandsSearchBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Registration happens here rather than in initData so onMobileEvent can be delivered as
        // soon as the view exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initData() {
        super.initData();
        mapKey = mPlateformPreference.getStringOrDefault("", "");
        mapSecret = mPlateformPreference.getStringOrDefault("", "");
        initStatusBar();


        // Without extras, runMaps stays null and maxScope stays 0, so classifyAddress puts every
        // address in scope on both sides.
        if (getIntent().getExtras() != null) {

            runMaps = (List) getIntent().getSerializableExtra("runMaps");
            maxScope = getIntent().getExtras().getDouble("maxscope");
            entityGend = (TakeAwayAddressBean) getIntent().getExtras().getSerializable("entityGend");
            isAcceptPerson = getIntent().getExtras().getBoolean("isAcceptPerson");
        }
        loginUser = BaseApplication.getInstance().getLoginBean();

    }


    @Override
    public void initWidget() {
        super.initWidget();
        initListView();
        binding.searchBox.binding.searchEt.setHint("");
        binding.searchBox.binding.searchEt.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        binding.searchBox.binding.searchEt.setInputType(InputType.TYPE_CLASS_TEXT);
        binding.searchBox.binding.searchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning true consumes the keyboard search action; any other action falls
                // through to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String key = binding.searchBox.binding.searchEt.getText().toString().trim();
                    searchAddress(key);
                    return true;
                }
                return false;
            }
        });

        binding.searchBox.setSearchOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String key = binding.searchBox.binding.searchEt.getText().toString().trim();
                searchAddress(key);
            }
        });


        binding
                .searchBox.setBackOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
    }


    /**
     * runMaps must be a Serializable list such as ArrayList, or the cast when it is put in the
     * intent throws ClassCastException.
     */
    public static void launchSearchAddress(Activity activity, List runMaps, double maxScope, boolean isAcceptPerson, TakeAwayAddressBean entityGend) {
        Intent intent = new Intent(activity, RunErrandsSearchAddressActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("entityGend", entityGend);
        intent.putExtra("isAcceptPerson", isAcceptPerson);
        intent.putExtra("runMaps", (Serializable) runMaps);
        intent.putExtra("maxscope", maxScope);
        // Request code 501 marks the recipient flow and 502 the other flow; the result comes back
        // as 206 or 207 from onItemAction.
        if (isAcceptPerson) {
            activity.startActivityForResult(intent, 501);
        } else {
            activity.startActivityForResult(intent, 502);
        }
    }


    /**
     * 初始化列表
     */

    private void initListView() {
        inScopeList = new ArrayList<>();
        outOfScopeList = new ArrayList<>();
        inScopeAdapter = new AddressSelectAdapter(mContext, inScopeList, 1, false);
        outOfScopeAdapter = new AddressSelectAdapter(mContext, outOfScopeList, 2, false);
        // The header holds both the in-scope list and the out-of-scope notice, so in-scope rows
        // scroll above the out-of-scope rows.
        View headView = LayoutInflater.from(mContext).inflate(R.layout.activity_runerrands_select_address_head, null);
        binding.autorefreshLayout.setItemSpacing(0);
        // Pull-to-refresh is off because results come only from local filtering or a reload after
        // editing.
        binding.autorefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.DISABLED);
        binding.autorefreshLayout.setAdapter(outOfScopeAdapter);
        binding.autorefreshLayout.setHeaderView(headView);

        inScopeAdapter.setListener(this);
        outOfScopeAdapter.setListener(this);

        headListView = (RecyclerView) headView.findViewById(R.id.head_lv);
        headInfoText = (TextView) headView.findViewById(R.id.tv_info);
        // Hidden until classification or filtering puts at least one address out of scope.
        headInfoText.setVisibility(View.GONE);
        headListView.setItemAnimator(new DefaultItemAnimator());
        // The nested list is made non-focusable so it does not take focus from the outer list
        // while scrolling.
        headListView.setFocusable(false);
        headListView.setFocusableInTouchMode(false);
        headListView.setLayoutManager(new CalculationLinearManager(mContext));
        headListView.setAdapter(inScopeAdapter);
        ColorDividerDecoration colorDividerDecoration = new ColorDividerDecoration(mContext);
        colorDividerDecoration.setColor2(getResources().getColor(R.color.base_bg_color));

    }


    // 归类
    public final void classifyAddress(TakeAwayAddressBean takeAwayAddressBean) {
        // The recipient side is decided only by area membership and never by distance; with no
        // areas, every address is in scope.
        if (isAcceptPerson) {
            if (runMaps == null || runMaps.isEmpty()) {
                inScopeList.add(takeAwayAddressBean);
                return;
            }
            // latitude and longitude must be numeric strings, or Double.valueOf throws before the
            // area test.
            LatLng latLng = new LatLng(Double.valueOf(takeAwayAddressBean.latitude),
                    Double.valueOf(takeAwayAddressBean.longitude));
            List containingAreas = RouteUtils.filterContainingAreas(runMaps, latLng);
            if (containingAreas != null && !containingAreas.isEmpty()) {
                inScopeList.add(takeAwayAddressBean);
            } else {
                // The notice is shown once, on the first address that falls outside every area.
                if (headInfoText.getVisibility() == View.GONE) {
                    headInfoText.setVisibility(View.VISIBLE);
                }
                outOfScopeList.add(takeAwayAddressBean);
            }


        } else {

            // The sender side with no areas goes by distance alone. For example, maxScope 3 with
            // an origin set goes to routeDistanceAndClassify, and maxScope 0 goes straight to in
            // scope.
            if (runMaps == null || runMaps.isEmpty()) {
                if (maxScope <= 0) {//不限制
                    inScopeList.add(takeAwayAddressBean);
                } else {
                    // Without origin coordinates no distance can be measured, so the address is
                    // accepted rather than rejected.
                    if (entityGend != null && entityGend.latitude != null && entityGend.longitude != null) {
                        routeDistanceAndClassify(entityGend.latitude, entityGend.longitude, takeAwayAddressBean.latitude, takeAwayAddressBean.longitude, takeAwayAddressBean);
                    } else {
                        inScopeList.add(takeAwayAddressBean);
                    }
                }
            } else {
                if (runMaps == null || runMaps.isEmpty()) {
                    if (headInfoText.getVisibility() == View.GONE) {
                        headInfoText.setVisibility(View.VISIBLE);
                    }
                    outOfScopeList.add(takeAwayAddressBean);
                } else {
                    // Being inside an area is necessary but not enough on the sender side: when an
                    // origin is known, the distance limit still applies.
                    LatLng latLng = new LatLng(Double.valueOf(takeAwayAddressBean.latitude),
                            Double.valueOf(takeAwayAddressBean.longitude));
                    List containingAreas = RouteUtils.filterContainingAreas(runMaps, latLng);
                    if (containingAreas != null && !containingAreas.isEmpty()) {
                        // routeDistanceAndClassify adds the address later, from a callback, so it
                        // may be missing from the lists when searchAddress refreshes the adapters
                        // right after its loop.
                        if (entityGend != null && entityGend.latitude != null && entityGend.longitude != null) {
                            routeDistanceAndClassify(entityGend.latitude, entityGend.longitude, takeAwayAddressBean.latitude, takeAwayAddressBean.longitude, takeAwayAddressBean);
                        } else {
                            inScopeList.add(takeAwayAddressBean);
                        }


                    } else {
                        if (headInfoText.getVisibility() == View.GONE) {
                            headInfoText.setVisibility(View.VISIBLE);
                        }
                        outOfScopeList.add(takeAwayAddressBean);
                    }


                }
            }


        }
    }

    // 计算距离后归类
    public void routeDistanceAndClassify(String startLatitude, String startLongitude,
                                         String destLatitude, String destLongitude,
                                         TakeAwayAddressBean takeAwayAddressBean) {
        // If any coordinate is empty, the address is added to neither list and so drops out of the
        // results.
        if (TextTimeUtils.isEmptyOrNull(startLatitude) || TextTimeUtils.isEmptyOrNull(startLongitude)
                || TextTimeUtils.isEmptyOrNull(destLatitude) || TextTimeUtils.isEmptyOrNull(destLongitude)) {
            return;
        }
        // calcDistanceKm takes longitude before latitude for each point, the reverse of the LatLng
        // order used below.
        final double distance = AppHelper.calcDistanceKm(Double.parseDouble(startLongitude), Double.parseDouble(startLatitude), Double.parseDouble(destLongitude), Double.parseDouble(destLatitude));
        double dis = NumberFormats.roundUpFraction(distance);
        takeAwayAddressBean.distance = dis;
        // A route cannot be shorter than the straight line, so a straight-line distance over the
        // limit settles the case without a route request. For example, maxScope 3 and dis 4.2 go
        // out of scope at once.
        if (maxScope > 0 && dis > maxScope) {
            if (headInfoText.getVisibility() == View.GONE) {
                headInfoText.setVisibility(View.VISIBLE);
            }
            outOfScopeList.add(takeAwayAddressBean);
            // This path finishes synchronously, so it refreshes both adapters here instead of in a
            // callback.
            inScopeAdapter.notifyDataSetChanged();
            binding.autorefreshLayout.notifyAdapterDataChanged();
            cancelProgressDialog();
            return;
        }
        LatLng start = new LatLng(Double.parseDouble(startLatitude), Double.parseDouble(startLongitude));
        LatLng dest = new LatLng(Double.parseDouble(destLatitude), Double.parseDouble(destLongitude));
        // The cycling distance is measured first, and walking is used only when cycling looks too
        // long next to the straight line.
        RouteUtils.measureBicycling(mContext, mapKey, mapSecret, start, dest, new RouteUtils.RouteCallback() {
            @Override
            public void onRouteResult(double distance, boolean line, boolean isRuned) {
                // The rate stays 0 when the about config is missing or not positive, which
                // disables the walking fallback below.
                double rate = 0;
                if (BaseApplication.getInstance().getHomeResult().getAbout() != null &&
                        BaseApplication.getInstance().getHomeResult().getAbout().getDistance_rate() > 0) {
                    rate = BaseApplication.getInstance().getHomeResult().getAbout().getDistance_rate();
                }
                // For example, dis 2 and rate 1.5 give a threshold of 3, so a cycling distance of
                // 3.4 triggers walking while 2.8 is used as is.
                if (rate > 0 && dis * BaseApplication.getInstance().getHomeResult().getAbout().getDistance_rate() < distance) {//距离超过直线距离的倍率时用步行距离
                    routeAndAddAddress(start, dest, takeAwayAddressBean, dis);
                } else {
                    cancelProgressDialog();
                    // The cycling distance replaces the straight-line value stored earlier, and
                    // the limit is checked against it.
                    takeAwayAddressBean.distance = distance;
                    if (maxScope > 0 && distance > maxScope) {
                        if (headInfoText.getVisibility() == View.GONE) {
                            headInfoText.setVisibility(View.VISIBLE);
                        }
                        outOfScopeList.add(takeAwayAddressBean);
                    } else {
                        inScopeList.add(takeAwayAddressBean);
                    }
                    inScopeAdapter.notifyDataSetChanged();
                    binding.autorefreshLayout.notifyAdapterDataChanged();
                }
            }

            @Override
            public void onError(int errCode, String errMessage) {
                // 失败，获取直线距离
                cancelProgressDialog();
                // On a routing error the address is accepted, keeping the straight-line distance
                // already stored on it, even if that distance exceeds maxScope.
                inScopeList.add(takeAwayAddressBean);
                inScopeAdapter.notifyDataSetChanged();
                binding.autorefreshLayout.notifyAdapterDataChanged();
            }
        });

    }

    // 按步行距离归类
    public final void routeAndAddAddress(final LatLng start, LatLng dest, final TakeAwayAddressBean takeAwayAddressBean, final double dis) {
        RouteUtils.measureWalking(mContext, mapKey, mapSecret, start, dest, new RouteUtils.RouteCallback() {
            @Override
            public void onRouteResult(double distance, boolean line, boolean isRuned) {
                cancelProgressDialog();
                takeAwayAddressBean.distance = distance;
                // Only called when the rate is positive, so getAbout is non-null here. If walking
                // is longer than dis times rate, the straight-line distance is kept: dis 2, rate
                // 1.5 and walking 3.6 store 2.
                if (dis * BaseApplication.getInstance().getHomeResult().getAbout().getDistance_rate() < takeAwayAddressBean.distance) {
                    takeAwayAddressBean.distance = dis;
                }
                // The limit is checked against whichever distance was kept, so a capped walking
                // route can still land in scope.
                if (maxScope > 0 && takeAwayAddressBean.distance > maxScope) {
                    if (headInfoText.getVisibility() == View.GONE) {
                        headInfoText.setVisibility(View.VISIBLE);
                    }
                    outOfScopeList.add(takeAwayAddressBean);
                } else {
                    inScopeList.add(takeAwayAddressBean);
                }


                inScopeAdapter.notifyDataSetChanged();
                binding.autorefreshLayout.notifyAdapterDataChanged();
            }

            @Override
            public void onError(int errCode, String errMessage) {
                cancelProgressDialog();
                // As with cycling, a failed walking request accepts the address without a distance
                // check.
                inScopeList.add(takeAwayAddressBean);
                inScopeAdapter.notifyDataSetChanged();
                binding.autorefreshLayout.notifyAdapterDataChanged();
            }
        });

    }

    private void searchAddress(String key) {
        // Stored before the empty check because filterByKeyword and dispatchNetResponse read this
        // field rather than a parameter.
        searchKeyword = key;
        if (TextTimeUtils.isEmptyOrNull(key)) {
            MessageUtils.showToastText(mContext, "");
            return;
        }
        softHideDimmiss();
        binding.loadDataView.showLoading();

        // With no cached server addresses there is nothing to search, and no request is made here.
        if (serverAddressList != null && !serverAddressList.isEmpty()) {
            // When the nearby and far lists together are as large as the server list, they are
            // taken as its full split. For example, 7 plus 3 against 10 takes this fast path and
            // reuses the earlier classification without measuring again.
            int size = (nearbyAddressList == null ? 0 : nearbyAddressList.size()) + (farAddressList == null ? 0 : farAddressList.size());
            if (size == serverAddressList.size()) {

                List queryList1 = filterByKeyword(nearbyAddressList);
                List queryList2 = filterByKeyword(farAddressList);
                inScopeList.clear();
                if (queryList1 != null) {
                    inScopeList.addAll(queryList1);
                }

                outOfScopeList.clear();
                if (queryList2 != null) {
                    outOfScopeList.addAll(queryList2);
                }

                // The out-of-scope notice follows the filtered far list: shown only when it has
                // matches.
                if (queryList2 != null && !queryList2.isEmpty()) {
                    headInfoText.setVisibility(View.VISIBLE);
                } else {
                    headInfoText.setVisibility(View.GONE);
                }
                binding.loadDataView.showContent();
                inScopeAdapter.notifyDataSetChanged();
                binding.autorefreshLayout.notifyAdapterDataChanged();
                // showNoData is called after showContent, so with zero matches in both lists the
                // empty state wins.
                if ((queryList1 == null || queryList1.isEmpty()) && (queryList2 == null || queryList2.isEmpty())) {
                    binding.loadDataView.showNoData();
                }


            } else {
                // The split lists are missing or stale, so matches are classified again and
                // distance-based ones appear as their callbacks arrive.
                List queryBooks = filterByKeyword(serverAddressList);
                inScopeList.clear();

                outOfScopeList.clear();


                if (queryBooks != null && !queryBooks.isEmpty()) {
                    binding.loadDataView.showContent();
                    for (int i = 0; i < queryBooks.size(); i++) {
                        // Items that need route measurement are added later by callbacks, so the
                        // adapter refresh below may show only the synchronously classified ones.
                        classifyAddress((TakeAwayAddressBean) queryBooks.get(i));
                    }
                    inScopeAdapter.notifyDataSetChanged();
                    binding.autorefreshLayout.notifyAdapterDataChanged();

                } else {
                    binding.loadDataView.showNoData();
                }


            }


        } else {
            binding.loadDataView.showNoData();
        }


    }

    /**
     * Returns null for a null or empty input and otherwise a new list, which may be empty.
     * searchKeyword must be non-null, because contains throws on null.
     */
    public final List filterByKeyword(List fatherList) {
        if (fatherList != null && !fatherList.isEmpty()) {
            List tempSearch = new ArrayList<TakeAwayAddressBean>();
            for (int i = 0; i < fatherList.size(); i++) {
                // The fields are tried in order address, detailaddr, contact with an else chain,
                // so each bean is added at most once. Matching is case-sensitive substring
                // matching.
                if (((TakeAwayAddressBean) fatherList.get(i)).address != null && ((TakeAwayAddressBean) fatherList.get(i)).address.contains(searchKeyword)) {
                    tempSearch.add((TakeAwayAddressBean) fatherList.get(i));
                } else {
                    if (((TakeAwayAddressBean) fatherList.get(i)).detailaddr != null && ((TakeAwayAddressBean) fatherList.get(i)).detailaddr.contains(searchKeyword)) {
                        tempSearch.add((TakeAwayAddressBean) fatherList.get(i));
                    } else {
                        if (((TakeAwayAddressBean) fatherList.get(i)).contact != null && ((TakeAwayAddressBean) fatherList.get(i)).contact.contains(searchKeyword)) {
                            tempSearch.add((TakeAwayAddressBean) fatherList.get(i));
                        }
                    }
                }
            }
            return tempSearch;
        } else {
            return null;
        }
    }

    /**
     * 修改地址
     */
    public final void verifyMobileThenEdit(TakeAwayAddressBean takeAwayAddressBean) {
        // The edit screen opens only from the dialog's callback; the last argument is null, so no
        // action is passed for the other choice.
        DialogHelper.Dialogs.showUnfaithPhoneDialog(this, takeAwayAddressBean.mobile, new VoidCallback() {
            @Override
            public void onCallBack() {
                Intent intent = new Intent(RunErrandsSearchAddressActivity.this, RunErrandsAddAddressActivity.class);
                // The extra and the request code both carry 204, and the edit screen is expected
                // to answer with result code 204.
                intent.putExtra("CODE", 204);
                intent.putExtra("entity", takeAwayAddressBean);
                startActivityForResult(intent, 204);
            }

        }, null);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The result code is tested, not the request code, so any child returning 204 triggers a
        // reload. The reply arrives in dispatchNetResponse.
        if (resultCode == 204) {
            binding.loadDataView.showLoading();
            // loginUser is set in initData, which must have run before any result arrives.
            TakeAwayRequestHelper.getOutAddressList(this, loginUser.id);
        }

    }

    @Override
    public void dispatchNetResponse(String tag, int type, String stringResponse, Object objectResponse) {
        super.dispatchNetResponse(tag, type, stringResponse, objectResponse);
        // Only responses of type 5636 are handled here; tag "500" carries the address list, "-1" a
        // network failure, and any other tag an error object.
        if (type == 5636) {
            if ("500".equals(tag)) {
                List queryBooks = (List) objectResponse;
                if (queryBooks != null && queryBooks.size() > 0) {
                    // The list is refreshed only when a keyword search is active. Clearing the
                    // split lists makes their combined size 0, which no longer matches the server
                    // list, so searchAddress takes the reclassification path.
                    if (!TextTimeUtils.isEmptyOrNull(searchKeyword)) {
                        nearbyAddressList.clear();
                        farAddressList.clear();
                        serverAddressList.clear();
                        serverAddressList.addAll(queryBooks);
                        searchAddress(searchKeyword);
                    }
                } else {
                    // An empty or null reply shows the no-address empty state instead of search
                    // results.
                    binding.loadDataView.showEmptyView(R.mipmap.loadnodata_addressmanager_icon, Messages.noShippingAddress(), Messages.clickBelowToAdd(), null);
                }


            } else {
                if ("-1".equals(tag)) {
                    binding.loadDataView.showNetworkError();
                } else {
                    if (objectResponse == null) {
                        binding.loadDataView.showNetworkError();
                    } else {
                        // A non-null error object is shown through its toString.
                        binding.loadDataView.showErrorMessage(objectResponse.toString());
                    }

                }
            }

        }
    }


    @Override
    public void onItemAction(View itemView, Boolean isEditable) {
        // Each row's view tag must hold its TakeAwayAddressBean.
        TakeAwayAddressBean entity = (TakeAwayAddressBean) itemView.getTag();
        selectedAddress = entity;
        isChecked = isEditable;
        int resId = itemView.getId();
        // Only taps on the row body or its check box select an address; other views in the row are
        // ignored here.
        if (resId == R.id.address_rl
                || resId == R
                .id.check_cb) {//选择地址
            // An address flagged with changemobile 1 must pass phone verification and editing
            // first, and is not returned to the caller.
            if (entity.changemobile == 1) {
                verifyMobileThenEdit(entity);
                return;
            }
            // A tap reported as not editable selects nothing and leaves the screen open.
            if (!isChecked) {
                return;
            }
            Intent intent = new Intent();
            if (isAcceptPerson) {
                intent.putExtra("entity", entity);
                // The result code 206 answers the recipient flow launched with 501; 207 below
                // answers the 502 flow.
                setResult(206, intent);
            } else {
                intent.putExtra("entity", entity);
                setResult(207, intent);
            }

            finish();

        }
    }

    /**
     * Delivered on the main thread, so the adapters can be refreshed directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMobileEvent(MixedRecord event) {
        if (event != null) {

            // An event with an empty name is ignored.
            if (TextTimeUtils.isEmptyOrNull(event.getName())) {

            } else {
                // Type 0 clears the changemobile flag on every cached address whose mobile equals
                // the event name, in all three static lists, so the next tap selects it directly
                // instead of asking for verification.
                if (event.getType() == 0) {
                    if (serverAddressList != null && !serverAddressList.isEmpty()) {
                        for (int i = 0; i < serverAddressList.size(); i++) {
                            if (((TakeAwayAddressBean) serverAddressList.get(i)).mobile.equals(event.getName())) {
                                ((TakeAwayAddressBean) serverAddressList.get(i)).changemobile = 0;
                            }
                        }
                    }

                    if (nearbyAddressList != null && !nearbyAddressList.isEmpty()) {
                        for (int i = 0; i < nearbyAddressList.size(); i++) {
                            if (((TakeAwayAddressBean) nearbyAddressList.get(i)).mobile.equals(event.getName())) {
                                ((TakeAwayAddressBean) nearbyAddressList.get(i)).changemobile = 0;
                            }
                        }
                    }

                    if (farAddressList != null && !farAddressList.isEmpty()) {
                        for (int i = 0; i < farAddressList.size(); i++) {
                            if (((TakeAwayAddressBean) farAddressList.get(i)).mobile.equals(event.getName())) {
                                ((TakeAwayAddressBean) farAddressList.get(i)).changemobile = 0;
                            }
                        }
                    }

                    // The adapters are refreshed so the rows redraw with the cleared flag, even if
                    // no address matched.
                    inScopeAdapter.notifyDataSetChanged();
                    binding.autorefreshLayout.notifyAdapterDataChanged();
                }
            }

        }
    }
}
