/*
 * Shows a map centred on the user with a marker per nearby runner, plus a bottom ticker that
 * cycles through paired buy and send texts. initWidget sets up the map and calls requestRunners;
 * the reply comes back through dispatchNetResponse as request type 71427, which stores the two
 * text lists, starts the ticker via updateView and then calls requestLocation. requestLocation
 * asks for the location permission and a fix, then recentres on the user and adds the runner
 * markers. The ticker is a Timer that every 5 seconds posts inAnimation to the UI thread; that
 * animation's end listener advances currentIndex, rewrites both texts and plays outAnimation. The
 * map view's pause, resume and destroy are forwarded from the activity lifecycle.
 */
package com.talsara.wodeshaoyang.activity.delivery;

import android.view.View;
import android.view.animation.Animation;

import com.tencent.map.geolocation.TencentLocation;
import com.tencent.tencentmap.mapsdk.maps.CameraUpdate;
import com.tencent.tencentmap.mapsdk.maps.CameraUpdateFactory;
import com.tencent.tencentmap.mapsdk.maps.TencentMap;
import com.tencent.tencentmap.mapsdk.maps.UiSettings;
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptorFactory;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.Marker;
import com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.data.amap.LocationEntity;
import com.talsara.wodeshaoyang.data.delivery.RunerUserInfo;
import com.talsara.wodeshaoyang.data.helper.RunErrandsHelper;
import com.talsara.wodeshaoyang.data.runerrands.RunErrandsRunner;
import com.talsara.wodeshaoyang.view.LoadDataView;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import app.binding.RunErrandsNearbyMapBinding;
import app.config.AppConfig;
import app.strings.Messages;
import app.util.AnimationUtils2;
import app.util.LocationUtils;
import app.util.PermissionUtils;

public class RunErrandsNearbyMapActivity extends BaseTitleBarActivity2 {

    public RunErrandsNearbyMapBinding binding;
    public TencentMap map;
    public Animation inAnimation;
    public Animation outAnimation;
    /**
     * Drives the ticker: its size sets runnerCount, and an empty or null list hides the bottom
     * layout.
     */
    public List endBuyList;
    /**
     * Shared index into both endBuyList and endSendList, so endSendList must have at least as many
     * entries as endBuyList.
     */
    public int currentIndex;
    /**
     * Despite the name, this holds endBuyList's size as captured in setupAnimations, and is used
     * only to wrap currentIndex.
     */
    public int runnerCount;
    public List endSendList;
    public Timer timer;
    public TimerTask timerTask;
    /**
     * Kept so moveToCurrentLocation can remove the previous user marker, leaving at most one on
     * the map.
     */
    public Marker selfMarker;

    @Override
    public void setRootView() {
        binding = RunErrandsNearbyMapBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public void initWidget() {
        super.initWidget();
        initTitleBar();
        initMap();
        requestRunners();
        // This button stays hidden until onLocated has a fix, so it only recentres once a location
        // is known.
        binding.locationImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                moveToCurrentLocation();
            }
        });
        binding.callErrandsText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        binding.routeMapView.setVisibility(View.GONE);
        super.onBackPressed();
    }

    private void moveCamera(LatLng position, boolean isAnim) {
        CameraUpdate update = CameraUpdateFactory.newLatLngZoom(position, 15f);
        if (isAnim) {
            map.animateCamera(update, 1000L, null);
        } else {
            map.moveCamera(update);
        }
    }

    public final void initMap() {
        map = binding.routeMapView.getMap();
        configureMapUi(map);
        binding.locationImage.setVisibility(View.GONE);
    }

    /**
     * Turns off the compass and the map's own my-location button; recentring is done through
     * locationImage instead.
     */
    private void configureMapUi(TencentMap tencentMap) {
        UiSettings uiSettings = tencentMap.getUiSettings();

        uiSettings.setCompassEnabled(false);
        uiSettings.setMyLocationButtonEnabled(false);

    }

    /**
     * Shows the loading view; the handler for request type 71427 in dispatchNetResponse ends it
     * with success or failure.
     */
    public final void requestRunners() {
        loading();
        RunErrandsHelper.getRunMan(this);
    }

    /**
     * Retrying from the load-failure view repeats the whole runner request.
     */
    @Override
    public void LoadingFarlureClickCallBack() {
        requestRunners();
    }

    private void updateCurrentTexts() {
        binding.sendText.setText((CharSequence) endSendList.get(currentIndex));
        binding.buyText.setText((CharSequence) endBuyList.get(currentIndex));
    }

    @Override
    public void dispatchNetResponse(String code, int requestType, String msgStr, Object obj) {
        super.dispatchNetResponse(code, requestType, msgStr, obj);
        // Here "500" is the success code, "-1" a network error, and any other code shows obj's
        // text as the failure message when present.
        if (requestType == 71427) {
            if ("500".equals(code)) {
                loadSuccess();
                RunErrandsRunner runner = (RunErrandsRunner) obj;
                // A success code with no payload is still treated as a failed load.
                if (runner != null) {
                    endBuyList = runner.getEnd_buy();
                    endSendList = runner.getEnd_send();
                    // The ticker starts before the location request, so it runs while the
                    // permission prompt and fix are pending.
                    updateView();
                    requestLocation(runner);
                } else {
                    loadFailure();
                }
            } else if ("-1".equals(code)) {
                loadFailure(Messages.networkError());
            } else {
                if (obj != null) {
                    loadFailure(obj.toString());
                } else {
                    loadFailure();
                }
            }
        }
    }

    /**
     * runner may be null, as when retried from the no-permission view; then no runner markers are
     * added and the count passed on is 0.
     */
    public final void requestLocation(final RunErrandsRunner runner) {
        PermissionUtils.requestLocationPermission(this, 1, "获取您的当前位置以便于检测是否可以配送", new PermissionUtils.PermissionCallback() {
            @Override
            public void onSuccess() {
                RunErrandsNearbyMapActivity.this.showProgressDialog("定位中...");
                LocationUtils.requestLocation(RunErrandsNearbyMapActivity.this, new LocationUtils.LocationCallback() {

                    @Override
                    public void Error() {
                        cancelProgressDialog();
                        loadNoPermission(R.mipmap.takeaway_location_failure_ic, RunErrandsNearbyMapActivity.this.getString(R.string.takeaway_location_failure));
                    }

                    @Override
                    public void Success(TencentLocation tencentLocation) {
                        cancelProgressDialog();
                        loadSuccess();
                        // The count is computed defensively because either runner or its runner
                        // list may be null.
                        onLocated(tencentLocation, runner == null || runner.getRunner() == null ? 0 : runner.getRunner().size());
                        addRunnerMarkersInternal(runner == null ? null : runner.getRunner());
                    }
                });
            }

            @Override
            public void onFailed() {
                loadNoPermission(R.mipmap.takeaway_location_failure_ic, RunErrandsNearbyMapActivity.this.getString(R.string.takeaway_location_failure));
            }
        });
    }

    /**
     * Makes the recentre button visible and jumps the camera to the last known location.
     */
    public final void onLocated(TencentLocation aMapLocation, int runnerCount) {
        binding.locationImage.setVisibility(View.VISIBLE);
        moveToCurrentLocation();
    }

    /**
     * Adds one non-draggable marker per runner at its own latitude and longitude; null or empty
     * lists add nothing.
     */
    public final void addRunnerMarkersInternal(List<RunerUserInfo> list) {
        if (list != null && !list.isEmpty()) {
            for (RunerUserInfo item : list) {
                addMarker(new LatLng(item.getLat(), item.getLng()), R.mipmap.runerrands_people_icon);
            }
        }
    }

    /**
     * Returns the created marker so callers such as moveToCurrentLocation can remove it later.
     */
    public final Marker addMarker(LatLng centerLatlng, int icon) {
        MarkerOptions options = new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(icon))
                .position(centerLatlng)
                .draggable(false);
        return map.addMarker(options);
    }

    public final void moveToCurrentLocation() {
        // Reads the cached last location rather than requesting a new fix; if none is cached, the
        // marker and camera go to latitude 0, longitude 0.
        LocationEntity locationEntity = LocationUtils.getLastLocation();
        LatLng latLng = new LatLng(locationEntity == null ? 0 : locationEntity.getLat(), locationEntity == null ? 0 : locationEntity.getLng());
        if (selfMarker != null) {
            selfMarker.hideInfoWindow();
            selfMarker.remove();
        }
        selfMarker = addMarker(latLng, R.mipmap.cs_yellowpage_detail_location);
        selfMarker.setInfoWindowEnable(true);
        // Jumps without animation, at the fixed zoom of 15 used by moveCamera.
        moveCamera(
                latLng, false);
    }

    public final void updateView() {
        // An empty buy list cancels any running timer and hides the ticker; otherwise animations
        // are rebuilt and scrolling restarts from index 0.
        if (endBuyList == null || endBuyList.isEmpty()) {
            stopAutoScroll();
            binding.mainBottomLayout.setVisibility(View.GONE);
        } else {
            binding.mainBottomLayout.setVisibility(View.VISIBLE);
            setupAnimations();
            startAutoScroll();
        }
    }

    public final void setupAnimations() {
        runnerCount = endBuyList.size();
        currentIndex = 0;

        // Measuring with UNSPECIFIED gives the layout's natural height even before it has been
        // laid out.
        int width = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int heigh = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        binding.runnerInfoLayout.measure(width, heigh);
        // The slide distance is 90% of that height; for example, a measured height of 100 px gives
        // an itemHeight of 90.
        int itemHeight = (int) (binding.runnerInfoLayout.getMeasuredHeight() * 0.9);

        inAnimation = AnimationUtils2.createTranslateAnimation(0, 0, 0, -itemHeight, 300);
        outAnimation = AnimationUtils2.createTranslateAnimation(0, 0, itemHeight, 0, 300);
        inAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // advance to the next entry, wrapping around at the end
                currentIndex++;
                // Wraps around: with 3 entries the index runs 0, 1, 2, 0, 1 and so on.
                if (currentIndex == runnerCount) {
                    currentIndex = 0;
                }
                updateCurrentTexts();
                // The text swap happens between the two animations, so the new entry arrives with
                // outAnimation.
                binding.runnerInfoLayout.startAnimation(outAnimation);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    private void startAutoScroll() {
        // Cancelling first stops repeated calls from leaving two timers firing at once.
        stopAutoScroll();
        // A single entry is shown statically with no timer; the first tick comes after 5000 ms and
        // then every 5000 ms.
        if (endBuyList.size() > 1) {
            timer = new Timer();
            timerTask = new TimerTask() {
                @Override
                public void run() {
                    // TimerTask runs on the timer's background thread, so the animation is posted
                    // to the view to start on the UI thread.
                    binding.runnerInfoLayout.post(new Runnable() {
                        @Override
                        public void run() {
                            binding.runnerInfoLayout.startAnimation(inAnimation);
                        }
                    });
                }
            };
            timer.schedule(timerTask, 5000, 5000);
        }
        // Shows the entry at currentIndex at once, which is entry 0 right after setupAnimations.
        updateCurrentTexts();
    }

    /**
     * A cancelled Timer cannot be rescheduled, so startAutoScroll always creates a new one.
     */
    private void stopAutoScroll() {
        if (timerTask != null) {
            timerTask.cancel();
        }
        if (timer != null) {
            timer.cancel();
        }
    }

    private void initTitleBar() {
        // Build code 377 gets its own title string; every other build uses the default title.
        if (AppConfig.buildCode == 377) {
            setTitle(getString(R.string.runerrands_main_title_377));
        } else {
            setTitle(getString(R.string.runerrands_main_title));
        }
        setmOnLeftClickListener(new TitleLeftClickListener() {
            @Override
            public void onClick() {
                onBackPressed();
            }
        });
        setNoPermissionClickCallBack(new LoadDataView.NoPermissionClickListener() {
            @Override
            public void onclick() {
                // Passing null means a successful retry only recentres on the user and adds no
                // runner markers.
                requestLocation(null);
            }
        });
    }

    @Override
    public void onDestroy() {
        // The timer is cancelled before the map view is destroyed, so no further animation ticks
        // are posted.
        stopAutoScroll();
        binding.routeMapView.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        binding.routeMapView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        binding.routeMapView.onResume();
    }


}
