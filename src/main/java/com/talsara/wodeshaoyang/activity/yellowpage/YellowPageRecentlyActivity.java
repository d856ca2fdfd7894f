/*
 * Shows the recently called yellow-page entries stored in the local call-history database, and
 * lets the user call one again or clear the whole history. All setup happens in initWidget. The
 * shared items list is given to the adapter first, so later in-place additions or clears only need
 * notifyDataSetChanged to appear. The list is filled once, on the spot, from queryAll, and the
 * page then switches to the success or no-data state depending on whether anything came back; no
 * network request is made.
 */
package com.talsara.wodeshaoyang.activity.yellowpage;

import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.data.amap.LocationEntity;
import com.talsara.wodeshaoyang.data.database.YellowPageCallHistoryDB;
import com.talsara.wodeshaoyang.data.yellowpage.YellowPageBean540;

import app.listing.YellowPageAdapter;

import app.dialog.PhoneCallDialog2;
import app.dialog.CallPhoneDialog;

import java.util.ArrayList;
import java.util.List;

import app.util.LocationUtils;
import app.util2.TextTimeUtils;

public class YellowPageRecentlyActivity extends BaseTitleBarActivity2 {
    public RecyclerView recyclerView;
    public YellowPageAdapter adapter;
    /**
     * Same list instance the adapter was built with; it is changed in place with addAll and clear,
     * never replaced, so the adapter keeps seeing it.
     */
    public List items;
    public double latitude;
    public double longitude;

    @Override
    public void initWidget() {
        super.initWidget();
        loading();
        recyclerView = (RecyclerView) findViewById(R.id.autorefresh_layout);
        LocationEntity mLocationEntity = LocationUtils.getLastLocation();
        // Without a last known fix both coordinates fall back to 0, so the adapter still receives
        // a location, just the 0,0 point.
        latitude = mLocationEntity == null ? 0 : mLocationEntity.getLat();
        longitude = mLocationEntity == null ? 0 : mLocationEntity.getLng();
        items = new ArrayList<>();
        adapter = new YellowPageAdapter(mContext, items);
        // Argument order is longitude first, then latitude.
        adapter.setLocation(longitude, latitude);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
        setTitle(getString(R.string.yellow_recently_callphone_history));
        setRightTxt(getString(R.string.yellow_clear_history_text));

        adapter.setItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                YellowPageBean540 item = (YellowPageBean540) v.getTag();
                // Either number being empty selects PhoneCallDialog2; only an entry with both
                // telephone and telephone1 filled gets CallPhoneDialog, e.g. telephone set but
                // telephone1 empty goes to PhoneCallDialog2.
                if (TextTimeUtils.isEmptyOrNull(item.getTelephone()) || TextTimeUtils.isEmptyOrNull(item.getTelephone1())) {
                    new PhoneCallDialog2(YellowPageRecentlyActivity.this, item, 0, 0).show();
                } else {
                    new CallPhoneDialog(YellowPageRecentlyActivity.this, item, 0, 0).show();
                }
            }
        });
        setmOnRightClickListener(new BaseTitleBarActivity2.TitleRightClickListener() {
            @Override
            public void onClick(View v) {
                // Deletes from the database exactly the rows currently shown, then empties the
                // in-memory list; with nothing shown the click does nothing, and clearing does not
                // switch the page to the no-data view.
                if (items != null && items.size() > 0) {
                    YellowPageCallHistoryDB.getInstance(mContext).deleteAllList(items);
                    items.clear();
                    adapter.notifyDataSetChanged();
                }
            }
        });
        // Null and empty results both end in the no-data view; only a non-empty list is shown and
        // marked as loaded.
        List phonelist = YellowPageCallHistoryDB.getInstance(mContext).queryAll();
        if (phonelist != null && phonelist.size() > 0) {
            items.addAll(phonelist);
            adapter.notifyDataSetChanged();
            loadSuccess();
        } else {
            loadNoData();
        }
    }

    @Override
    public void setRootView() {
        setContentView(R.layout.yellowpage_activity_recently_call);
    }

    @Override
    public void LoadingFarlureClickCallBack() {

    }
}
