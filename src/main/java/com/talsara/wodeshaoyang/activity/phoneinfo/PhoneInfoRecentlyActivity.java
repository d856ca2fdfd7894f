/*
 * Shows the call history stored locally for one subId and lets the user call an entry again or
 * wipe the history. initWidget builds a RecyclerView with a YellowPageAdapter over callRecords,
 * then fills that list from PhoneInfoCallHistoryDB. The clear button and the initial load both
 * change the same list in place and then call notifyDataSetChanged so the adapter redraws.
 * loading, loadSuccess and loadNoData switch the base class's page state.
 */
package com.talsara.wodeshaoyang.activity.phoneinfo;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.data.amap.LocationEntity;
import com.talsara.wodeshaoyang.data.database.PhoneInfoCallHistoryDB;
import com.talsara.wodeshaoyang.data.yellowpage.YellowPageBean540;

import app.dialog.CallPhoneDialog;
import app.dialog.PhoneCallDialog2;

import app.listing.YellowPageAdapter;

import app.util.LocationUtils;

import app.util2.TextTimeUtils;

import java.util.ArrayList;
import java.util.List;

public class PhoneInfoRecentlyActivity extends BaseTitleBarActivity2 {

    /**
     * Handed to the adapter in initWidget and afterwards only changed in place, never reassigned.
     */
    private List<YellowPageBean540> callRecords;
    private int subId;
    private RecyclerView recyclerView;
    private YellowPageAdapter adapter;
    private double longitude, latitude;

    public static void launcher(Context context, int subId) {
        Intent intent = new Intent(context, PhoneInfoRecentlyActivity.class);
        intent.putExtra("subId", subId);
        // CLEAR_TOP closes activities above an existing instance of this screen; NEW_TASK allows
        // starting it from a context that is not an activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void LoadingFarlureClickCallBack() {

    }

    @Override
    public void setRootView() {
        setContentView(R.layout.yellowpage_activity_recently_call);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        // Loading state is set before the database query; the query's result then ends it with
        // loadSuccess or loadNoData.
        loading();
        subId = getIntent().getIntExtra("subId", 0);
        recyclerView = (RecyclerView) findViewById(R.id.autorefresh_layout);
        LocationEntity locationEntity = LocationUtils.getLastLocation();
        // Without a last known location both coordinates are 0, and the adapter receives them as
        // they are.
        latitude = locationEntity == null ? 0 : locationEntity.getLat();
        longitude = locationEntity == null ? 0 : locationEntity.getLng();
        callRecords = new ArrayList<>();
        adapter = new YellowPageAdapter(mContext, (ArrayList) callRecords, 1);
        adapter.setLocation(longitude, latitude);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
        setTitle(getString(R.string.yellow_recently_callphone_history));
        setRightTxt(getString(R.string.yellow_clear_history_text));

        adapter.setItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                YellowPageBean540 bean = (YellowPageBean540) view.getTag();
                // PhoneCallDialog2 is used when either number is null or empty, CallPhoneDialog
                // only when both are present; here both get 0 and 0 where the search screen passes
                // 1 and subId.
                if (TextTimeUtils.isEmptyOrNull(bean.getTelephone()) || TextTimeUtils.isEmptyOrNull(bean.getTelephone1())) {
                    new PhoneCallDialog2(PhoneInfoRecentlyActivity.this, bean, 0, 0).show();
                } else {
                    new CallPhoneDialog(PhoneInfoRecentlyActivity.this, bean, 0, 0).show();
                }

            }
        });

        setmOnRightClickListener(new TitleRightClickListener() {
            @Override
            public void onClick(View v) {
                // With an empty list the tap does nothing; otherwise the stored rows for this
                // subId are deleted first, then the in-memory list is cleared and the view
                // redrawn.
                if (callRecords != null && callRecords.size() > 0) {
                    PhoneInfoCallHistoryDB.getInstance(mContext).deleteAllList(subId, callRecords);
                    callRecords.clear();
                    adapter.notifyDataSetChanged();
                }
            }
        });
        // Rows are added into callRecords, the list the adapter already holds, so no new adapter
        // is needed.
        List<YellowPageBean540> list = PhoneInfoCallHistoryDB.getInstance(mContext).queryAll(subId);
        if (list != null && list.size() > 0) {
            callRecords.addAll(list);
            adapter.notifyDataSetChanged();
            loadSuccess();
        } else {
            loadNoData();
        }
    }

}
