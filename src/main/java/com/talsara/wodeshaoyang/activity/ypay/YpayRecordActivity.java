/*
 * Shows payout records for a date range, along with a total count and amount, fetched by
 * YpayHelper.bankRecord. The range starts as the last seven days ending today. The picker can only
 * choose dates between minDate and maxDate, and maxDate is today. A pull-to-refresh or a confirmed
 * date change refetches the whole range, and the reply for task 1245193 replaces the list instead
 * of appending. All dates are kept as yyyy-MM-dd strings, which is the form sent to the request
 * and passed to DateRangeDialog.
 */
package com.talsara.wodeshaoyang.activity.ypay;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.calendar.DateRangeDialog;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.data.helper.YpayHelper;
import com.talsara.wodeshaoyang.data.ypay.YpayBankRecordItem;

import app.decor.ColorDividerDecoration;
import ui.list.RecordAdapter;
import app.binding.BankRecordBinding;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class YpayRecordActivity extends BaseTitleBarActivity2 {
    private BankRecordBinding binding;
    private List records;
    private RecordAdapter adapter;

    /**
     * The currently shown range; changed only by the date dialog's confirm callback.
     */
    private String startDate;
    private String endDate;
    /**
     * Bounds for the date dialog, fixed once in initData.
     */
    private String minDate;
    private String maxDate;

    private int totalCount = 0;
    private double totalMoney = 0;

    @Override
    public void initData() {
        records = new ArrayList();
        // Today's date is both the default end and the latest selectable date.
        this.endDate = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        this.maxDate = endDate;
        Calendar cal = Calendar.getInstance();
        // The default start is 7 days before today.
        cal.add(Calendar.DATE, -7);
        this.startDate = new SimpleDateFormat("yyyy-MM-dd").format(cal.getTime()) ;
        // Moves 358 more days back, so the earliest selectable date is 7 + 358 = 365 days before
        // today.
        cal.add(Calendar.DATE, -358);
        this.minDate = new SimpleDateFormat("yyyy-MM-dd").format(cal.getTime());
    }

    @Override
    public void initWidget() {
        super.initWidget();
        initData();
        initView();
    }

    @Override
    public void LoadingFarlureClickCallBack() {

    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

    }

    @Override
    public void setRootView() {
        binding = BankRecordBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    private void getData() {
        // Requests the whole range at once; there is no paging on this screen.
        YpayHelper.bankRecord(this, this.startDate, this.endDate);
    }

    private void initView() {
        setTitle("打款记录");
        binding.fromDateTv.setText(startDate);
        binding.toDateTv.setText(endDate);

        binding.refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.recyclerView.setLayoutManager(layoutManager);
        // Adds a 10-unit gap in the base background color between record rows.
        ColorDividerDecoration divider = new ColorDividerDecoration(mContext);
        divider.setColor2(getResources().getColor(R.color.base_bg_color));
        divider.setHeight(10.0F);
        binding.recyclerView.addItemDecoration(divider);

        adapter = new RecordAdapter(records, mContext);
        binding.recyclerView.setAdapter(adapter);
        binding.refreshLayout.setRefreshing(true);
        binding.refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getData();
            }
        });
        binding.fromDateTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both date labels open the same dialog, which edits both ends of the range
                // together.
                showDatePicker();
            }
        });
        binding.toDateTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDatePicker();
            }
        });

        getData();
    }

    private void showDatePicker() {
        DateRangeDialog.DateSelectListener listener = new DateRangeDialog.DateSelectListener() {
            @Override
            public void onConfirm(String fromDate, String fromWeek, String toDate, String toWeek, int dayInterval) {
                // Only the two dates are kept; the weekday strings and dayInterval are ignored.
                startDate = fromDate;
                endDate = toDate;
                binding.fromDateTv.setText(startDate);
                binding.toDateTv.setText(endDate);
                getData();
            }
        };
        // The dialog opens on the current range and is limited to minDate through maxDate.
        DateRangeDialog dialog = new DateRangeDialog(mContext, minDate, maxDate, startDate, endDate, false, false, listener);
        dialog.show();
    }

    @Override
    public void dispatchNetResponse(String errCode, int taskId, String errDesc, Object iResponse) {
        super.dispatchNetResponse(errCode, taskId, errDesc, iResponse);
        switch (taskId) {
            case 1245193:
                binding.refreshLayout.setRefreshing(false);
                if (errCode.equals("500")) {
                    YpayBankRecordItem bankRecordItem = (YpayBankRecordItem) iResponse;
                    // Clearing first makes each reply replace the list; a null or empty records
                    // list leaves it empty.
                    records.clear();
                    if (bankRecordItem.records != null && bankRecordItem.records.size() > 0) {
                        records.addAll(bankRecordItem.records);
                    }
                    // Totals come from the reply itself and are shown even when there are no rows.
                    totalCount = bankRecordItem.totalCnt;
                    totalMoney = bankRecordItem.totalMoney;
                    binding.totalCntTv.setText("打款总次数："+totalCount);
                    binding.totalMoneyTv.setText("打款总金额："+totalMoney);
                    adapter.notifyDataSetChanged();
                    if (records.size() == 0) {
                        binding.noContentLayout.setVisibility(View.VISIBLE);
                    } else {
                        binding.noContentLayout.setVisibility(View.GONE);
                    }
                } else {
                    // On failure only the placeholder is shown; the previous rows and totals are
                    // left in place.
                    binding.noContentLayout.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

}
