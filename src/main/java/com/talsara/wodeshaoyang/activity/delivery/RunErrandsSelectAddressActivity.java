/*
 * Lets the user pick a pickup or delivery address from their saved address list, splitting the
 * list into usable and unusable groups, and returns the choice to the calling fragment. initData
 * reads the launch extras and initWidget sets the mode, checked address and scope areas, then
 * requests the list. Each address in the response goes through setData, classifyAddress and
 * addAddressToList, sometimes by way of an asynchronous route-distance query that adds it later.
 * usableAddresses and unusableAddresses hold the groups, and allAddresses, the adapter's list, is
 * rebuilt from them on every change. Taps, deletes, edits and the back key end by setting result
 * 501 or 502 with the entityGet and entitySend pair.
 */
package com.talsara.wodeshaoyang.activity.delivery;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.helper.TakeAwayRequestHelper;
import com.talsara.wodeshaoyang.data.runerrands.RunErrandsBuyBean;
import com.talsara.wodeshaoyang.data.runerrands.RunErrandsSendBean;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayAddressBean;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

import app.dialog.DialogHelper;

import app.binding.SelectAddressBinding;
import app.callback.VoidCallback;
import app.event.AddressChoice;
import app.event.MixedRecord;
import app.map2.RouteUtils;
import app.strings.Messages;
import app.util.AppHelper;
import app.util.AppToast;
import app.util.NumberFormats;
import app.util.PhoneUtils;
import app.util.SkinTheme;
import app.util.ViewStyles;
import app.util2.TextTimeUtils;
import adapter2.AddressSelectAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Receives row taps from AddressSelectAdapter through onItemAction, registered in initListView.
 */
public class RunErrandsSelectAddressActivity extends BaseTitleBarActivity2 implements AddressSelectAdapter.OnAddressActionListener {

    /**
     * Area list handed to RouteUtils.filterContainingAreas; when null or empty, the area checks in
     * classifyAddress are skipped.
     */
    public List runMaps;
    /**
     * Distance limit compared with each address's distance; zero or below disables it, which is
     * also the value when the extra is missing.
     */
    public double maxScope;
    /**
     * Current pickup (entityGet) and delivery (entitySend) addresses; both are returned in every
     * result and cleared when their address is deleted.
     */
    public TakeAwayAddressBean entityGet, entitySend;
    /**
     * acceptPerson selects pickup mode, otherwise delivery mode; appoint defaults to true when the
     * launcher does not send it.
     */
    public boolean acceptPerson, appoint;
    /**
     * Read from the "israng" and "buytype" extras (defaults 0 and -1) and combined in
     * classifyAddress to let delivery addresses outside every area through.
     */
    public int rangeType, buyType = -1;

    /**
     * selectedAddress is the last tapped row, used later by delete and edit; checkedAddress is the
     * address that addAddressToList marks checked and puts first.
     */
    public TakeAwayAddressBean selectedAddress, checkedAddress;
    /**
     * Set from the tapped row's isuse flag in onItemAction; removeAddress and onActivityResult
     * read it to know which group to remove from.
     */
    public Boolean selectedUsable;
    /**
     * fetchedAddresses is the server list as received; scopeAddresses is the subset of runMaps
     * that contains the pickup point (see updateScopeAddresses).
     */
    public List fetchedAddresses, scopeAddresses;
    /**
     * allAddresses is the adapter's backing list and always equals usableAddresses followed by
     * unusableAddresses after a rebuild.
     */
    public List usableAddresses, unusableAddresses, allAddresses;
    public AddressSelectAdapter addressAdapter;
    public SelectAddressBinding binding;

    public LoginBean loginUser;
    /**
     * Map service key pair read from preferences in initData and passed to each RouteUtils measure
     * call.
     */
    public String lbsKey = "", lbsSecret = "";

    /**
     * Request code 501 is used in pickup mode and 502 otherwise, matching the result codes this
     * activity sets. Without the "appoint", "israng" and "buytype" extras, initData falls back to
     * true, 0 and -1.
     */
    public static void startSelectAddress(Fragment fragment, List runMaps, double maxSope, TakeAwayAddressBean entitySend, TakeAwayAddressBean entityGet, boolean acceptPerson) {
        Intent intent = new Intent(fragment.getActivity(), RunErrandsSelectAddressActivity.class);
        intent.putExtra("entitySend", entitySend);
        intent.putExtra("entityGet", entityGet);
        intent.putExtra("isAcceptPerson", acceptPerson);
        intent.putExtra("runMaps", (Serializable) runMaps);
        intent.putExtra("maxscope", maxSope);
        if (acceptPerson) {
            fragment.startActivityForResult(intent, 501);
        } else {
            fragment.startActivityForResult(intent, 502);
        }
    }

    /**
     * Same as startSelectAddress but also passes the range type that classifyAddress and the
     * delivery add-address screen use.
     */
    public static void startSelectAddressWithRange(Fragment fragment, List runMaps, double maxSope, TakeAwayAddressBean entitySend, TakeAwayAddressBean entityGet, boolean acceptPerson, int israng) {
        Intent intent = new Intent(fragment.getActivity(), RunErrandsSelectAddressActivity.class);
        intent.putExtra("entitySend", entitySend);
        intent.putExtra("entityGet", entityGet);
        intent.putExtra("isAcceptPerson", acceptPerson);
        intent.putExtra("runMaps", (Serializable) runMaps);
        intent.putExtra("maxscope", maxSope);
        intent.putExtra("israng", israng);
        if (acceptPerson) {
            fragment.startActivityForResult(intent, 501);
        } else {
            fragment.startActivityForResult(intent, 502);
        }
    }

    /**
     * Variant that sends every extra initData reads, including appoint and the buy type.
     */
    public static void startSelectAddressFull(Fragment fragment, List runMaps, double maxSope, TakeAwayAddressBean entitySend, TakeAwayAddressBean entityGet, boolean acceptPerson, boolean appoint, int israng, int buytype) {
        Intent intent = new Intent(fragment.getActivity(), RunErrandsSelectAddressActivity.class);
        intent.putExtra("entitySend", entitySend);
        intent.putExtra("entityGet", entityGet);
        intent.putExtra("isAcceptPerson", acceptPerson);
        intent.putExtra("runMaps", (Serializable) runMaps);
        intent.putExtra("maxscope", maxSope);
        intent.putExtra("appoint", appoint);
        intent.putExtra("israng", israng);
        intent.putExtra("buytype", buytype);
        if (acceptPerson) {
            fragment.startActivityForResult(intent, 501);
        } else {
            fragment.startActivityForResult(intent, 502);
        }
    }

    /**
     * Sets entity.isuse and adds the entity to a group. Branches that call calculateRouteDistance
     * return before the entity is listed; its callback adds it later.
     */
    private void classifyAddress(TakeAwayAddressBean entity) {
        // Sorts the address into the usable or unusable list by delivery scope
        if (acceptPerson) {
            // Pickup mode checks only whether the address lies inside one of the runMaps areas; no
            // distance limit applies.
            if (runMaps == null || runMaps.isEmpty()) {
                entity.isuse = true;
                addAddressToList(entity, usableAddresses);
            } else {
                // Coordinates are strings in the bean and are parsed here; LatLng takes latitude
                // first.
                LatLng latLng = new LatLng(Double.valueOf(entity.latitude), Double.valueOf(entity.longitude));
                List containPolygons = RouteUtils.filterContainingAreas(runMaps, latLng);
                if (containPolygons == null || containPolygons.isEmpty()) {
                    entity.isuse = false;
                    addAddressToList(entity, unusableAddresses);
                } else {
                    entity.isuse = true;
                    addAddressToList(entity, usableAddresses);
                }
            }
        } else {
            // Delivery mode without areas: a distance check runs only when a limit is set, the
            // pickup point has coordinates and appoint is true; every other case is usable.
            if (runMaps == null || runMaps.isEmpty()) {
                if (maxScope <= 0) {
                    entity.isuse = true;
                    addAddressToList(entity, usableAddresses);
                } else {
                    if (entityGet != null && entityGet.latitude != null && entityGet.longitude != null) {
                        if (appoint) {
                            calculateRouteDistance(entityGet.latitude, entityGet.longitude, entity.latitude, entity.longitude, entity);
                        } else {
                            entity.isuse = true;
                            addAddressToList(entity, usableAddresses);
                        }
                    } else {
                        entity.isuse = true;
                        addAddressToList(entity, usableAddresses);
                    }
                }
            } else {
                // Areas exist but none contains the pickup point, so every delivery address is
                // unusable whatever its position.
                if (scopeAddresses == null || scopeAddresses.isEmpty()) {
                    entity.isuse = false;
                    addAddressToList(entity, unusableAddresses);
                } else {
                    LatLng latLng = new LatLng(Double.valueOf(entity.latitude), Double.valueOf(entity.longitude));
                    List containPolygons = RouteUtils.filterContainingAreas(scopeAddresses, latLng);
                    // buyType 1 gives rangeType == 1, buyType 0 gives false, and any other buyType
                    // (including the default -1) also gives rangeType == 1. Example: buyType -1
                    // and rangeType 1 give true.
                    boolean israngboll = buyType == 1 ? rangeType == 1 : (buyType != 0 && rangeType == 1);
                    // An address outside every scope area is rejected unless israngboll is true,
                    // in which case it continues to the distance check.
                    if ((containPolygons == null || containPolygons.isEmpty()) && !israngboll) {
                        entity.isuse = false;
                        addAddressToList(entity, unusableAddresses);
                    } else {
                        // Route distance is only measured when appoint is set and the pickup point
                        // is known; otherwise the address is usable at once.
                        if (entityGet != null && entityGet.latitude != null && entityGet.longitude != null && appoint) {
                            calculateRouteDistance(entityGet.latitude, entityGet.longitude, entity.latitude, entity.longitude, entity);
                        } else {
                            entity.isuse = true;
                            addAddressToList(entity, usableAddresses);
                        }
                    }
                }
            }
        }
    }

    /**
     * Called only from the bicycling callback in calculateRouteDistance, after that route exceeded
     * the rated straight-line distance. It queries a walking route and keeps its length unless
     * that length also exceeds straightDistance times the rate.
     */
    private void calculateStraightDistance(LatLng from, LatLng to, TakeAwayAddressBean entity, double straightDistance) {
        RouteUtils.measureWalking(mContext, lbsKey, lbsSecret, from, to,
                new RouteUtils.RouteCallback() {
                    @Override
                    public void onRouteResult(double distance, boolean isAreaAvoided, boolean isUrbanDelivery) {
                        cancelProgressDialog();
                        entity.distance = distance;
                        // Example: straightDistance 2.0 and rate 1.5 give 3.0; a walking route of
                        // 3.4 is over that, so the entity's distance becomes 2.0.
                        double distance_rate = straightDistance * BaseApplication.getInstance().getHomeResult().getAbout().getDistance_rate();
                        if (distance_rate < entity.distance) {
                            entity.distance = straightDistance;
                        }
                        // The resulting distance is held against maxScope just as in
                        // calculateRouteDistance.
                        if (maxScope > 0 && entity.distance > maxScope) {
                            entity.isuse = false;
                            addAddressToList(entity, unusableAddresses);
                        } else {
                            entity.isuse = true;
                            addAddressToList(entity, usableAddresses);
                        }
                    }

                    // A failed walking query makes the address usable; its distance is left at the
                    // bicycling route length set above.
                    @Override
                    public void onError(int errorCode, String message) {
                        cancelProgressDialog();
                        entity.isuse = true;
                        addAddressToList(entity, usableAddresses);
                    }
                });
    }

    /**
     * Shows the phone-number dialog for the address's mobile; on confirm it opens the add-address
     * screen with CODE 204 and the address, under request code 204.
     */
    private void verifyMobileAndEdit(TakeAwayAddressBean entity) {
        app.util.DialogHelper.Dialogs.showUnfaithPhoneDialog(this, entity.mobile, new VoidCallback() {
            @Override
            public void onCallBack() {
                Intent intent = new Intent(RunErrandsSelectAddressActivity.this, RunErrandsAddAddressActivity.class);
                intent.putExtra("CODE", 204);
                intent.putExtra("entity", entity);
                startActivityForResult(intent, 204);
            }
        }, null);
    }

    /**
     * The adapter holds the allAddresses instance, so later code must change that list in place
     * (clear and addAll) rather than assign a new one. Pull refresh is disabled; reloads go
     * through loadAddressList.
     */
    private void initListView() {
        allAddresses = new ArrayList();
        usableAddresses = new ArrayList();
        unusableAddresses = new ArrayList();
        addressAdapter = new AddressSelectAdapter(mContext, allAddresses, 0);
        binding.autorefreshLayout.setItemSpacing(0);
        binding.autorefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.DISABLED);
        binding.autorefreshLayout.setAdapter(addressAdapter);
        addressAdapter.setListener(this);
    }

    /**
     * Classifies each address and notifies the adapter once; addresses still waiting on a route
     * query notify through addAddressToList when they arrive.
     */
    private void setData(List entities) {
        for (int i = 0; i < entities.size(); i++) {
            TakeAwayAddressBean entity = (TakeAwayAddressBean) entities.get(i);
            classifyAddress(entity);
        }
        binding.autorefreshLayout.notifyAdapterDataChanged();
    }

    /**
     * Retry hook for the load view: shows loading and repeats the address request; without a
     * logged-in user no request is sent and the loading state stays.
     */
    @Override
    public void LoadingFarlureClickCallBack() {
        binding.loadView.showLoading();
        if (loginUser != null && loginUser.id != null) {
            TakeAwayRequestHelper.getOutAddressList(this, loginUser.id);
        }
    }

    /**
     * Adds one classified address and rebuilds the displayed list. The checked address goes to
     * index 0 with checked set; every other address is appended.
     */
    public final void addAddressToList(TakeAwayAddressBean entity, List list) {
        if (checkedAddress != null) {
            if (Integer.valueOf(entity.address_id).equals(checkedAddress.address_id)) {
                entity.checked = true;
                list.add(0, entity);
            } else {
                list.add(entity);
            }
        } else {
            list.add(entity);
        }
        // The loop's update clause clears isunUseFirst on each unusable item after it is read,
        // then only the first unusable item gets the flag.
        if (!unusableAddresses.isEmpty()) {
            TakeAwayAddressBean item;
            for (Iterator iterator = unusableAddresses.iterator(); iterator.hasNext();
                 item.isunUseFirst = false) {
                item = (TakeAwayAddressBean) iterator.next();
            }

            ((TakeAwayAddressBean) unusableAddresses.get(0)).isunUseFirst = true;
        }
        // Rebuilt in place because the adapter keeps this list instance; usable entries always
        // come before unusable ones.
        allAddresses.clear();
        allAddresses.addAll(usableAddresses);
        allAddresses.addAll(unusableAddresses);
        // The adapter is refreshed here only while there are at most 100 usable addresses; setData
        // also refreshes once after its loop.
        if (usableAddresses.size() <= 100) {
            binding.autorefreshLayout.notifyAdapterDataChanged();
        }
    }

    /**
     * Measures the distance from the pickup point to entity and classifies it against maxScope. If
     * any coordinate is empty it returns at once and the entity is added to neither group.
     */
    public void calculateRouteDistance(String fromLat, String fromLng, String toLat, String toLng, TakeAwayAddressBean entity) {
        if (TextTimeUtils.isEmptyOrNull(fromLat) || TextTimeUtils.isEmptyOrNull(fromLng) || TextTimeUtils.isEmptyOrNull(toLat) || TextTimeUtils.isEmptyOrNull(toLng)) {
            return;
        }

        // Straight-line distance from AppHelper.calcDistanceKm (longitude before latitude),
        // rounded up by NumberFormats.roundUpFraction; it also seeds entity.distance.
        final double straightDistance = NumberFormats.roundUpFraction(AppHelper.calcDistanceKm(Double.parseDouble(fromLng), Double.parseDouble(fromLat), Double.parseDouble(toLng), Double.parseDouble(toLat)));
        entity.distance = straightDistance;

        // An address already past the limit in a straight line is rejected without any route
        // query.
        if (maxScope > 0 && straightDistance > maxScope) {
            entity.isuse = false;
            addAddressToList(entity, unusableAddresses);
            return;
        }

        final LatLng from = new LatLng(Double.parseDouble(fromLat), Double.parseDouble(fromLng));
        final LatLng to = new LatLng(Double.parseDouble(toLat), Double.parseDouble(toLng));

        // Bicycling route query; the callback runs later, so the entity joins a group after
        // setData has already notified the adapter.
        RouteUtils.measureBicycling(mContext, lbsKey, lbsSecret, from, to, new RouteUtils.RouteCallback() {
            @Override
            public void onRouteResult(double distance, boolean isAreaAvoided, boolean isUrbanDelivery) {
                // A missing about section or a non-positive rate gives 0, which turns off the
                // walking fallback below.
                double distance_rate = BaseApplication.getInstance().getHomeResult().getAbout() != null && BaseApplication.getInstance().getHomeResult().getAbout().getDistance_rate() > 0
                        ? BaseApplication.getInstance().getHomeResult().getAbout().getDistance_rate() : 0;
                // Route much longer than the rated straight-line distance: query the other route mode
                if (distance_rate > 0 && straightDistance * BaseApplication.getInstance().getHomeResult().getAbout().getDistance_rate() < distance) {
                    // Example: straightDistance 1.2 and rate 1.5 give 1.8; a bicycling route of
                    // 2.5 is longer, so the walking query decides. cancelProgressDialog then runs
                    // in that callback instead of here.
                    calculateStraightDistance(from, to, entity, straightDistance);
                    return;
                }

                cancelProgressDialog();
                entity.distance = distance;

                // Route length replaces the straight-line value and is held against the limit.
                if (maxScope > 0 && distance > maxScope) {
                    entity.isuse = false;
                    addAddressToList(entity, unusableAddresses);
                } else {
                    entity.isuse = true;
                    addAddressToList(entity, usableAddresses);
                }
            }

            // A failed route query makes the address usable with its straight-line distance.
            @Override
            public void onError(int i, String s) {
                cancelProgressDialog();
                entity.isuse = true;
                addAddressToList(entity, usableAddresses);
            }
        });
    }

    /**
     * Runs after a successful delete response and works on selectedAddress from the last tap. It
     * clears the application's takeaway address and entityGet or entitySend when their id matches,
     * posts an AddressChoice event, then removes the address from its group.
     */
    public final void removeAddress() {
        TakeAwayAddressBean address = selectedAddress;

        if (address != null && BaseApplication.getInstance().getTakeAwayAddress() != null &&
                BaseApplication.getInstance().getTakeAwayAddress() != null &&
                Integer.valueOf(BaseApplication.getInstance().getTakeAwayAddress().address_id).equals(address.address_id)) {
            BaseApplication.getInstance().setTakeAwayAddress(null);
        }
        if (entityGet != null && address.address_id == entityGet.address_id) {
            entityGet = null;
        }
        if (entitySend != null && address.address_id == entitySend.address_id) {
            entitySend = null;
        }
        AddressChoice event = new AddressChoice(address, true);
        EventBus.getDefault().post(event);

        // selectedUsable picks the group. When both groups end up empty, the no-data view shows
        // and the stored send and buy beans lose their recentaddress.
        if (selectedUsable) {
            usableAddresses.remove(address);
            if (usableAddresses.isEmpty() && (unusableAddresses == null || unusableAddresses.isEmpty())) {
                binding.loadView.showNoData();
                RunErrandsSendBean bean = mAppcation.getRunErrandsSend();
                if (bean != null) {
                    bean.recentaddress = null;
                }
                RunErrandsBuyBean buybean = mAppcation.getRunErrandsBuy();
                if (buybean != null) {
                    buybean.recentaddress = null;
                }
            } else if (checkedAddress != null && selectedAddress == null && !usableAddresses.isEmpty()) {
                ((TakeAwayAddressBean) usableAddresses.get(0)).checked = true;
                if (acceptPerson) entityGet = (TakeAwayAddressBean) usableAddresses.get(0);
                else entitySend = (TakeAwayAddressBean) usableAddresses.get(0);
            }
        } else {
            if (address != null) unusableAddresses.remove(address);
            if (unusableAddresses.isEmpty() && (usableAddresses == null || usableAddresses.isEmpty())) {
                binding.loadView.showNoData();
                RunErrandsSendBean bean = mAppcation.getRunErrandsSend();
                if (bean != null) {
                    bean.recentaddress = null;
                }
                RunErrandsBuyBean buybean = mAppcation.getRunErrandsBuy();
                if (buybean != null) {
                    buybean.recentaddress = null;
                }
            }
        }
        // Displayed list rebuilt in place and refreshed unconditionally, unlike addAddressToList.
        allAddresses.clear();
        allAddresses.addAll(usableAddresses);
        allAddresses.addAll(unusableAddresses);
        binding.autorefreshLayout.notifyAdapterDataChanged();
    }

    /**
     * Shows loading and requests the user's address list; the reply is handled in
     * dispatchNetResponse under task id 5636.
     */
    public final void loadAddressList() {
        binding.loadView.showLoading();
        if (loginUser != null && loginUser.id != null) {
            TakeAwayRequestHelper.getOutAddressList(this, loginUser.id);
        }
    }

    /**
     * The row's view tag holds its address. The tap is recorded in selectedAddress and
     * selectedUsable before branching, because the delete reply and edit results act on them
     * later.
     */
    @Override
    public void onItemAction(View view, Boolean isunUseEdit) {
        selectedAddress = (TakeAwayAddressBean) view.getTag();
        selectedUsable = selectedAddress.isuse;
        TakeAwayAddressBean address = selectedAddress;

        int viewId = view.getId();
        // Row or checkbox: an address with changemobile 1 first goes through phone verification;
        // an unusable address does nothing; a usable one is returned as the pickup or delivery
        // choice and the screen closes.
        if (viewId == R.id.address_rl || viewId == R.id.check_cb) {
            if (address.changemobile == 1) {
                verifyMobileAndEdit(address);
            } else if (!selectedUsable) {
            } else {
                Intent resultIntent = new Intent();
                if (acceptPerson) {
                    // setResult keeps the Intent by reference, so extras added after it are still
                    // delivered on finish.
                    setResult(501, resultIntent);
                    resultIntent.putExtra("entityGet", address);
                    resultIntent.putExtra("entitySend", entitySend);
                } else {
                    setResult(502, resultIntent);
                    resultIntent.putExtra("entitySend", address);
                    resultIntent.putExtra("entityGet", entityGet);
                }
                finish();
            }
        } else if (viewId == R.id.edit_tv) {
            // Opens the add-address screen to edit this address with the area list and distance
            // limit.
            RunErrandsAddAddressActivity.launchEntityFromActivity(RunErrandsSelectAddressActivity.this, runMaps, maxScope, address);
        } else if (viewId == R.id.del_tv) {
            // Asks for confirmation before deleting; on confirm the delete request is sent and its
            // reply arrives under task id 5638.
            DialogHelper.showSimpleMessageDialog(RunErrandsSelectAddressActivity.this, BaseApplication.screenWidth * 4 / 5, true, true, "", "是否删除该地址!", "确定", "取消", -1, -1, new VoidCallback() {
                @Override
                public void onCallBack() {
                    showProgressDialog();
                    TakeAwayRequestHelper.deleteOutAddress(RunErrandsSelectAddressActivity.this, loginUser.id, "" + address.address_id);
                }
            }, null).show();
        }
    }

    /**
     * Narrows runMaps to the areas that contain the pickup point. With no areas, no pickup address
     * or an empty pickup latitude it falls back to the whole runMaps list.
     */
    public final void updateScopeAddresses() {
        if (runMaps == null || runMaps.isEmpty() || entityGet == null || TextTimeUtils.isEmptyOrNull(entityGet.latitude)) {
            scopeAddresses = runMaps;
        } else {
            LatLng latLng = new LatLng(Double.valueOf(entityGet.latitude), Double.valueOf(entityGet.longitude));
            scopeAddresses = RouteUtils.filterContainingAreas(runMaps, latLng);
        }
    }

    /**
     * Handles replies by task id: 5636 delivers the address list and 5638 the delete result. For
     * each, cmd "500" is the success branch.
     */
    @Override
    public void dispatchNetResponse(String cmd, int taskId, String errMsg, Object data) {
        super.dispatchNetResponse(cmd, taskId, errMsg, data);
        switch (taskId) {
            case 5636: {
                binding.loadView.hideAll();
                binding.autorefreshLayout.finishLoading();

                // A non-empty list shows the right title icon, clears both groups and reclassifies
                // everything; an empty list clears the right text and shows no data.
                if ("500".equals(cmd)) {
                    fetchedAddresses = (List) data;
                    if (fetchedAddresses != null && fetchedAddresses.size() > 0) {
                        setRightIcon(SkinTheme.getInstance().getThemeIcon2());
                        usableAddresses.clear();
                        unusableAddresses.clear();
                        setData(fetchedAddresses);
                    } else {
                        setRightTxt(null);
                        binding.loadView.showNoData();
                    }
                } else if ("-1".equals(cmd)) {
                    binding.loadView.showFailure();
                    AppToast.showShort(mContext, Messages.loadFailedCheckNetwork());
                } else {
                    if (data != null) {
                        binding.loadView.showFailureMsg(data.toString());
                    } else {
                        binding.loadView.showFailure();
                    }
                    AppHelper.showToastOrFallback(mContext, Messages.loadDataFailed(), data);
                }
                break;
            }
            // On success removeAddress drops selectedAddress from the screen; otherwise a failure
            // toast is shown.
            case 5638: {
                cancelProgressDialog();
                if (cmd.equals("500")) {
                    removeAddress();
                } else {
                    AppHelper.showToastOrFallback(this, Messages.operationFailed(), data);
                }
                break;
            }
        }
    }

    /**
     * Reads the map key pair, the launch extras and the logged-in user. initWidget depends on
     * acceptPerson, appoint and runMaps set here.
     */
    @Override
    public void initData() {
        super.initData();
        lbsKey = mPlateformPreference.getString("qLbsKey", "");
        lbsSecret = mPlateformPreference.getString("qLbsSec", "");
        if (getIntent().getExtras() != null) {
            entityGet = (TakeAwayAddressBean) getIntent().getExtras().getSerializable("entityGet");
            entitySend = (TakeAwayAddressBean) getIntent().getExtras().getSerializable("entitySend");
            acceptPerson = getIntent().getExtras().getBoolean("isAcceptPerson");
            appoint = getIntent().getExtras().getBoolean("appoint", true);
            runMaps = (List) getIntent().getExtras().getSerializable("runMaps");
            // A missing "maxscope" extra reads as 0.0, which disables every distance limit.
            maxScope = getIntent().getExtras().getDouble("maxscope");
            rangeType = getIntent().getExtras().getInt("israng", 0);
            buyType = getIntent().getExtras().getInt("buytype", -1);
        }
        ViewStyles.applyTransparentBackground(binding.addAddress);
        loginUser = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
    }

    /**
     * Configures the title bar, mode and list, then starts the first load.
     */
    @Override
    public void initWidget() {
        super.initWidget();

        setmOnRightClickListener(new TitleRightClickListener() {
            @Override
            public void onClick(View rightView) {
                // The search screen gets the same list objects through static fields, not copies,
                // and only after a non-empty list has loaded.
                if (fetchedAddresses == null || fetchedAddresses.isEmpty())
                    return;
                RunErrandsSearchAddressActivity.serverAddressList = fetchedAddresses;
                RunErrandsSearchAddressActivity.farAddressList = unusableAddresses;
                RunErrandsSearchAddressActivity.nearbyAddressList = usableAddresses;
                RunErrandsSearchAddressActivity.launchSearchAddress(RunErrandsSelectAddressActivity.this, runMaps, maxScope, acceptPerson, entityGet);
            }
        });

        // Pickup mode checks the current pickup address and leaves scopeAddresses unset, since
        // pickup classification uses runMaps directly.
        if (acceptPerson) {
            setTitle("选择取件地址");
            checkedAddress = entityGet;
        } else {
            setTitle("选择收件地址");
            checkedAddress = entitySend;
            // With appoint, delivery addresses are limited to areas containing the pickup point;
            // without it, every area counts.
            if (appoint) {
                updateScopeAddresses();
            } else {
                scopeAddresses = runMaps;
            }
        }

        setmOnLeftClickListener(new TitleLeftClickListener() {
            @Override
            public void onClick() {
                onBackPressed();
            }
        });

        binding.loadView.setmFarlureClickCallBack(new LoadDataView.FailureClickListener() {
            @Override
            public void onclick() {
                loadAddressList();
            }
        });

        // initListView must come first, because the load reply fills the lists it creates.
        initListView();
        loadAddressList();

        binding.addAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (acceptPerson) {
                    RunErrandsAddAddressActivity.launchPickFromActivity(RunErrandsSelectAddressActivity.this, runMaps, maxScope);
                } else {
                    // The delivery add-address screen gets the narrowed areas, the pickup address
                    // and the range type so it can apply the same scope rules.
                    RunErrandsAddAddressActivity.launchEditFromActivity(RunErrandsSelectAddressActivity.this, scopeAddresses, maxScope, entityGet, rangeType);
                }
            }
        });
    }

    /**
     * Branches on resultCode, not requestCode; a null data Intent is ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (data == null) return;
        Intent resultIntent;
        TakeAwayAddressBean address;
        switch (resultCode) {
            // 205 brings back an edited address. The old row is removed from its group; if the
            // edit changed the pickup address, scope and distances depend on it, so every address
            // is reclassified with the edited one first.
            case 205: {
                address = (TakeAwayAddressBean) data.getExtras().getSerializable("entity");
                if (selectedUsable) {
                    usableAddresses.remove(selectedAddress);
                } else {
                    unusableAddresses.remove(selectedAddress);
                }
                if (entityGet != null && address.address_id == entityGet.address_id) {
                    entityGet = address;
                    updateScopeAddresses();
                    List list = new ArrayList();
                    list.add(address);
                    if (usableAddresses != null) {
                        list.addAll(usableAddresses);
                        usableAddresses.clear();
                    }
                    if (unusableAddresses != null) {
                        list.addAll(unusableAddresses);
                        unusableAddresses.clear();
                    }
                    setData(list);
                } else {
                    classifyAddress(address);
                    binding.autorefreshLayout.notifyAdapterDataChanged();
                }
                // Keeps entitySend current when the edited address is the delivery address, so the
                // returned pair carries the new data.
                if (entitySend != null && address.address_id == entitySend.address_id) {
                    entitySend = address;
                }
                break;
            }
            // 206 returns the new address as the pickup choice with result 501 and closes.
            case 206: {
                address = (TakeAwayAddressBean) data.getExtras().getSerializable("entity");
                resultIntent = new Intent();
                setResult(501, resultIntent);
                resultIntent.putExtra("entityGet", address);
                resultIntent.putExtra("entitySend", entitySend);
                finish();
                break;
            }
            // 207 returns the new address as the delivery choice with result 502 and closes.
            case 207: {
                address = (TakeAwayAddressBean) data.getExtras().getSerializable("entity");
                resultIntent = new Intent();
                setResult(502, resultIntent);
                resultIntent.putExtra("entitySend", address);
                resultIntent.putExtra("entityGet", entityGet);
                finish();
                break;
            }
        }
    }

    /**
     * Back never cancels: the caller always gets 501 or 502 with the current pair, which a delete
     * may have set to null.
     */
    @Override
    public void onBackPressed() {
        onChageReturn();
    }

    /**
     * Puts the mode's result code and both addresses in the result, then finishes.
     */
    public final void onChageReturn() {
        Intent resultIntent = new Intent();
        if (acceptPerson) {
            setResult(501, resultIntent);
            resultIntent.putExtra("entityGet", entityGet);
            resultIntent.putExtra("entitySend", entitySend);
        } else {
            setResult(502, resultIntent);
            resultIntent.putExtra("entitySend", entitySend);
            resultIntent.putExtra("entityGet", entityGet);
        }
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in setRootView.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Main-thread EventBus handler. Events with no name are ignored; type 0 marks matching phone
     * numbers as verified, and MODE_ONE reloads the list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMobileEvent(MixedRecord event) {
        if (event == null || TextTimeUtils.isEmptyOrNull(event.getName())) return;
        event.getTakeAwayAddress();
        if (event.getType() == 0) {
            if (fetchedAddresses == null || fetchedAddresses.isEmpty()) return;
            for (int i = 0; i < fetchedAddresses.size(); i++) {
                // setData classified these same bean objects, so resetting changemobile here also
                // changes the rows on screen and stops the verification dialog for them.
                if (((TakeAwayAddressBean) fetchedAddresses.get(i)).mobile.equals(event.getName())) {
                    ((TakeAwayAddressBean) fetchedAddresses.get(i)).changemobile = 0;
                }
            }
            binding.autorefreshLayout.notifyAdapterDataChanged();
        } else if (event.getType() == MixedRecord.MODE_ONE) {
            if (loginUser != null && loginUser.id != null) {
                binding.loadView.showLoading();
                TakeAwayRequestHelper.getOutAddressList(this, loginUser.id);
            }
        }
    }

    /**
     * Creates the binding that initData and initWidget use, and registers for the events handled
     * by onMobileEvent.
     */
    @Override
    public void setRootView() {
        binding = SelectAddressBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        EventBus.getDefault().register(this);
    }
}
