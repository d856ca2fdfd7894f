/*
 * Shows a square dialog, two-thirds of the screen width, with a grid of purchase numbers for one
 * period and goods item. On creation it starts an AsyncTask whose background step calls
 * OneShoppingRequestHelper with this dialog's handler. When the handler gets a status whose info
 * is "500", it parses the JSON's "msg" field into BuyNoBean objects, replaces the shared list,
 * shows their count and refreshes the grid. A click on the submit text dismisses the dialog.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.adapter2.BuyNumberAdapter;
import app.util.JsonUtils;
import app.util2.Logger;
import app.util2.NavigationBarUtils;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.BuyNoBean;
import com.talsara.wodeshaoyang.data.helper.NetStatus;
import com.talsara.wodeshaoyang.data.helper.OneShoppingRequestHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class DuobaoLookDialog extends Dialog implements View.OnClickListener {
    private Context context;
    private RelativeLayout lookDuobaoLayout;
    private TextView duobaoNumText;
    private TextView submitText;
    private BuyNumberAdapter adapter;
    /**
     * Shared with the adapter as the same instance, so changing it and notifying the adapter
     * updates the grid.
     */
    private List<BuyNoBean> buyList = new ArrayList<BuyNoBean>();
    private GridView numberGrid;
    private String periodId;
    private int goodsId;
    /**
     * Passed unchanged to the request helper along with periodId and goodsId.
     */
    private int pageIndex;

    public DuobaoLookDialog(Context context, String periodId, int goodsID, int pageIndex) {
        super(context, R.style.red_dialog);

        this.context = context;
        this.periodId = periodId;
        this.goodsId = goodsID;
        this.pageIndex = pageIndex;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.oneshop_lookduobao_layout);

        lookDuobaoLayout = (RelativeLayout) findViewById(R.id.duobao_look_layout);

        // Width and height both use two-thirds of the screen width, e.g. 1080 px gives a 720 by
        // 720 px layout.
        int img_w = (int) (NavigationBarUtils.getDisplayMetrics2(context).widthPixels * 2.0f / 3);
        lookDuobaoLayout.getLayoutParams().width = img_w;
        lookDuobaoLayout.getLayoutParams().height = img_w;

        duobaoNumText = (TextView) findViewById(R.id.duobao_num_tv);
        submitText = (TextView) findViewById(R.id.submit_tv);
        numberGrid = (GridView) findViewById(R.id.number_per_Gv);

        adapter = new BuyNumberAdapter(buyList, context);
        numberGrid.setAdapter(adapter);

        submitText.setOnClickListener(this);

        new BuyDetailTask().execute();
    }

    @Override
    public void onClick(View v) {
        this.dismiss();
    }

    /**
     * Built with the no-argument constructor, so it handles messages on the looper of the thread
     * that creates the dialog.
     */
    Handler handler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);

            // Assumes every message carries a NetStatus; any info other than "500" is ignored.
            NetStatus status = (NetStatus) msg.obj;
            if ("500".equals(status.info)) {//获取数据成功

                try {
                    // A malformed JSON throws here, before the list is cleared, so the grid keeps
                    // its old rows and the error is only logged.
                    JSONObject object = new JSONObject(status.json);
                    String result = object.optString("msg");
                    // The list is cleared before parsing; if the parse returns null it stays empty
                    // but the count and adapter are not refreshed.
                    buyList.clear();
                    List<BuyNoBean> list = JsonUtils.fromJsonArray(result, BuyNoBean.class);

                    if (list != null) {
                        buyList.addAll(list);
                        duobaoNumText.setText("" + list.size());
                        adapter.notifyDataSetChanged();
                    }
                } catch (JSONException e) {
                    Logger.logError(e.toString());
                }
            }
        }
    };

    private class BuyDetailTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {
            // The helper gets the handler and reports through it, so the UI is only changed in the
            // handler.
            OneShoppingRequestHelper.getOneShoppingMyBuyDetail(context, periodId, goodsId, pageIndex,
                    handler);

            return null;
        }

    }
}
