/*
 * Lets the user search for a town by name, lists the matches, and turns a tapped match into the
 * current town. A search is started from the keyboard's search or done action, and replies come
 * back through dispatchNetResponse, which switches on the reply type. One branch refills
 * searchResults, the list backing adapter, or shows a promotion text built from msg when the reply
 * is not a list. Another branch saves loaded home data for the area in selectedArea and brings
 * MainActivity to the front. initData and initWidget read binding, so they depend on setRootView
 * having filled it, and keyword, selectedArea and promoteInfo are shared between the input
 * handlers, the row clicks and the reply branches.
 */
package com.talsara.wodeshaoyang.activity.changecity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.MainActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.core.widget.BaseListAdapter;
import com.talsara.wodeshaoyang.core.widget.CommonViewHolder;
import com.talsara.wodeshaoyang.data.HomeResultBean;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.changecity.AntTownHotEntity;
import com.talsara.wodeshaoyang.data.changecity.CityAntEntity;
import com.talsara.wodeshaoyang.data.changecity.CityAreaEntity;
import com.talsara.wodeshaoyang.data.changecity.PromoteInfoEntity;
import com.talsara.wodeshaoyang.data.database.EMClientNumDB;
import com.talsara.wodeshaoyang.data.helper.ChangeCityHelper;
import com.talsara.wodeshaoyang.view.LoadDataView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import app.binding.TownSelectCitySearchBinding;
import app.config.ServerIds;
import app.strings.Messages;
import app.util.ActivityLauncher;
import app.util.AppHelper;
import app.util.AppSessionHelper;
import app.util.AppToast;
import app.util.DialogHelper;
import app.util.JsonUtils;
import app.util2.TextTimeUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 搜索并选择乡镇的页面
 */
public class AntTownSelectCitySearchActivity extends BaseTitleBarActivity2 {

    /**
     * Draws the very list object held in searchResults, so clearing or adding to that list and
     * then calling notifyDataSetChanged is how the rows are refreshed.
     */
    public AntTownSelectCitySearchActivity.CitySearchAdapter adapter;
    public List<CityAntEntity> searchResults;
    public String cityId;

    public boolean isFirst;
    /**
     * Text taken from the field on the last search or done action, even when empty; reused by the
     * retry callback, by the not-found text and when opening the promote page.
     */
    public String keyword;
    /**
     * Set when a result row is tapped; the home-data branch of dispatchNetResponse passes it on to
     * AppSessionHelper.saveHomeData.
     */
    public CityAreaEntity selectedArea;
    public String url;
    /**
     * Only filled from the launch extras; the reply branch for code 605 declares its own local tel
     * and leaves this field unchanged.
     */
    public String tel;
    /**
     * Stays null until a successful search reply that is not a list; the promotion text's click
     * handler needs it.
     */
    public PromoteInfoEntity promoteInfo;
    public TownSelectCitySearchBinding binding;

    /**
     * Stores the flag and city id under "isFirst" and "loccityid", the keys initData reads back;
     * "url" and "tel" are not put here, so they read as null when the page is started this way.
     */
    public static void launch(Context context, String cityId, boolean isFirst) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("isFirst", isFirst);
        bundle.putString("loccityid", cityId);
        ActivityLauncher.startActivityWithBundle(context, AntTownSelectCitySearchActivity.class, bundle);
    }

    /**
     * 登录结果
     *
     * @param loginBean
     */
    private void onLoginResult(LoginBean loginBean) {

    }

    private void initTitleBar() {
        setTitle("搜索");
    }


    /**
     * Called after every edit, including setText(null) from the clear button, so the clear icon is
     * hidden exactly when the field is empty.
     */
    public void updateClearIcon() {
        if (binding.searchCityEditText.getText().toString().equals("")) {
            binding.searchCityClearImage.setVisibility(View.GONE);
        } else {
            binding.searchCityClearImage.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Appends "name_appid" to a dash-joined string kept under "ant_visit1" in the "SpQing"
     * preferences. For example, a stored "A_12" plus a visit to B with appid 34 becomes
     * "A_12-B_34". A town visited twice is appended twice.
     */
    private void saveVisitRecord(AntTownHotEntity cityAreaEntity) {
        SharedPreferences sharedPreferences = getSharedPreferences("SpQing", Context.MODE_PRIVATE);
        String historyVisit = sharedPreferences.getString("ant_visit1", "");
        Log.i("ant_visit", "ant_visit------: " + historyVisit);

        StringBuilder stringBuilder;
        if (!TextTimeUtils.isEmptyOrNull(historyVisit)) {
            stringBuilder = new StringBuilder(historyVisit);
            stringBuilder.append("-" + cityAreaEntity.getName() + "_" + cityAreaEntity.getAppid());
        } else {
            stringBuilder = new StringBuilder();
            stringBuilder.append(cityAreaEntity.getName() + "_" + cityAreaEntity.getAppid());

        }

        // apply() writes the preference in the background instead of blocking the click handler.
        sharedPreferences.edit().putString("ant_visit1", stringBuilder.toString()).apply();
        Log.i("ant_visit", "ant_visit: " + stringBuilder.toString());

    }

    /**
     * Returns nothing; what the list shows is set only in dispatchNetResponse, which clears and
     * refills searchResults.
     */
    public final void searchCitySchool(String search_key) {

        ChangeCityHelper.searchCitySchoolData(this, search_key);

    }

    /**
     * 高亮显示某些文字
     *
     * @param showText
     * @param colorRc
     * @param highLightedText
     */
    private Spannable highlightText(String showText, int colorRc, String highLightedText) {
        // Colours only the first occurrence of highLightedText, from its indexOf position to that
        // position plus its length; with "如何入驻" that is four characters near the end of the
        // not-found sentence.
        Spannable spannable = new SpannableString(showText);
        if (showText == "") {
            return spannable;
        }
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(mContext.getResources().getColor(colorRc));
        spannable.setSpan(colorSpan, showText.indexOf(highLightedText),
                showText.indexOf(highLightedText) + highLightedText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannable;
    }

    /**
     * @param code     服务器给的状态码
     * @param type     接口类型
     * @param msg      提示消息
     * @param response 服务器返回的业务数据
     */
    @Override
    public void dispatchNetResponse(String code, int type, String msg, Object response) {
        // The base class handles the reply first; the switch below only adds this page's
        // reactions.
        super.dispatchNetResponse(code, type, msg, response);
        switch (type) {
            // Records 500 or 502 in BaseApplication.defaultCode; on 500 it also saves
            // EMClientNumDB and calls onLoginResult, whose body is empty.
            case 5381:
                if ("500".equals(code)) {
                    EMClientNumDB.getInstance(mContext).save();
                    BaseApplication.defaultCode = 500;
                    LoginBean loginBean = BaseApplication.getInstance().getLoginBean();
                    onLoginResult(loginBean);
                } else if ("502".equals(code)) {
                    BaseApplication.defaultCode = 502;
                }
                break;
            case 3:
                // The progress dialog is dismissed before any code check, so it closes on success
                // and failure alike.
                cancelProgressDialog();
                if ("500".equals(code)) {

                    HomeResultBean homeDataBean = (HomeResultBean) response;
                    AppSessionHelper.saveHomeData(homeDataBean, mContext, mPlateformPreference, mUserPreference, selectedArea, this);

                    Intent intent = new Intent();
                    intent.putExtra("switch_go_home", 1);
                    // CLEAR_TOP together with NEW_TASK lets an existing MainActivity take the
                    // extra while the pages above it are removed; finish() then also closes this
                    // page.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setClass(mContext, MainActivity.class);
                    mContext.startActivity(intent);

                    finish();
                } else if ("-1".equals(code)) {
                    AppToast.showShort(mContext, Messages.loadFailedCheckNetwork());
                } else if ("605".equals(code)) {
                    try {
                        JSONObject jsonObject = new JSONObject(msg);
                        String retMsg = jsonObject.optString("msg");
                        JSONObject retJson = new JSONObject(retMsg);
                        String tel = retJson.optString("tel");
                        String accountMsg = "乡镇未开通,请联系" + tel;
                        DialogHelper.Dialogs.showTipMessage(mContext, accountMsg, null).show();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    AppHelper.showToastOrFallback(mContext, Messages.loadDataFailed(), response);
                }
                break;

            case 77830:
                // The loading view is hidden and the old results cleared before the code is
                // checked, so results of two searches never mix and a failed search leaves the
                // list empty.
                binding.loadDataView.hideAll();
                cancelProgressDialog();
                searchResults.clear();
                adapter.notifyDataSetChanged();
                if (code.equals("500")) {
                    // A response other than a list means the keyword matched nothing on the
                    // platform. In that case a promotion text is shown instead of the list, and
                    // the promotion data is parsed from msg.
                    if (response instanceof List) {
                        binding.descText.setVisibility(View.GONE);
                        List<CityAntEntity> list = (List<CityAntEntity>) response;


                        // An empty list adds nothing, leaving the cleared list empty.
                        if (!list.isEmpty()) {
                            searchResults.addAll(list);
                        }
                        adapter.notifyDataSetChanged();
                    } else {
                        binding.descText.setVisibility(View.VISIBLE);
                        // The promotion data that the promotion text's click handler needs is read
                        // here from msg.
                        promoteInfo = (PromoteInfoEntity) JsonUtils.fromJson2(AppHelper.getJsonMessageOr(mContext, "", msg), PromoteInfoEntity.class);

                        // The sentence embeds the searched keyword, and only the "如何入驻" part is
                        // coloured with R.color.color_FF4214.
                        Spannable spannable = highlightText("当前\"" + keyword + "\"未入驻平台,立即了解如何入驻?", R.color.color_FF4214, "如何入驻");
                        binding.descText.setText(spannable);
                        binding.loadDataView.showNoData();
                    }
                } else if ("-1".equals(code)) {
                    AppToast.showShort(mContext, Messages.networkError());
                    binding.loadDataView.showFailureMsg(Messages.networkError());
                } else {
                    AppHelper.showJsonMessageToast(mContext, Messages.operationFailed(), msg);
                    binding.loadDataView.showFailureMsg(response.toString());
                }
                break;
        }
    }

    public void cancel(View view) {
    }

    @Override
    public void initData() {
        super.initData();
        initStatusBar();
        initTitleBar();
        // Without extras the fields keep their defaults: isFirst false and the strings null.
        if (getIntent().getExtras() != null) {
            isFirst = getIntent().getExtras().getBoolean("isFirst");
            cityId = getIntent().getExtras().getString("loccityid");
            url = getIntent().getExtras().getString("url");
            tel = getIntent().getExtras().getString("tel");
        }
        // The list and adapter are created here, so a search reply reaching dispatchNetResponse
        // before initData would find them null.
        searchResults = new ArrayList<>();
        adapter = new CitySearchAdapter(binding.listSearch, searchResults);
        binding.listSearch.setAdapter(adapter);

        // Retrying from the failure view repeats the last submitted keyword.
        binding.loadDataView.setmFarlureClickCallBack(new LoadDataView.FailureClickListener() {
            @Override
            public void onclick() {
                binding.loadDataView.showLoading();
                searchCitySchool(keyword);
            }
        });

        // Focus and the keyboard are requested 300 ms after setup; SHOW_IMPLICIT asks for the
        // keyboard without forcing it.
        binding.searchCityEditText.postDelayed(new Runnable() {
            @Override
            public void run() {
                binding.searchCityEditText.requestFocus();
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(binding.searchCityEditText, InputMethodManager.SHOW_IMPLICIT);
            }
        }, 300);

        binding.searchCityClearImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.searchCityEditText.setText(null);
            }
        });

        binding.descText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the promotion text opens AntTownPromoteActivity with the parsed url and
                // tel plus the current keyword.
                if (promoteInfo == null)
                    return;
                // Only reachable with data from a no-match search reply; before any such reply
                // promoteInfo is null and the tap is ignored.
                AntTownPromoteActivity.startPage(AntTownSelectCitySearchActivity.this, promoteInfo.getUrl(), promoteInfo.getTel(), keyword);
            }
        });
    }

    @Override
    public void initWidget() {
        super.initWidget();
        // Only the search and done actions are consumed by returning true; other actions return
        // false and keep their default handling.
        binding.searchCityEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH ||
                        actionId == EditorInfo.IME_ACTION_DONE) {
                    keyword = binding.searchCityEditText.getText().toString();
                    // A blank keyword shows a toast and sends no request, but keyword still holds
                    // the blank text for a later retry.
                    if (!TextTimeUtils.isEmptyOrNull(keyword)) {
                        binding.loadDataView.showLoading();
                        searchCitySchool(keyword);
                        softHideDimmiss(binding.searchCityEditText);
                    } else {
                        AppToast.showLong(mContext, "请输入乡镇名称");
                    }
                    return true;
                }
                return false;
            }
        });

        binding.searchCityEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateClearIcon();
            }
        });

    }

    @Override
    public void setRootView() {
        binding = TownSelectCitySearchBinding.inflate(getLayoutInflater());
        setContentView(binding.getRootView());
    }

    @Override
    public void LoadingFarlureClickCallBack() {

    }

    /**
     * Binds each row of select_city_search_item_layout; convert casts every item to CityAntEntity,
     * so the data set must hold only that type.
     */
    public class CitySearchAdapter extends BaseListAdapter {

        public CitySearchAdapter(AbsListView listView, Collection<?> dataSet) {
            super(listView, dataSet, R.layout.select_city_search_item_layout);
        }

        @Override
        public void convert(CommonViewHolder viewHolder, Object item,
                            boolean selected) {
            bindItem(viewHolder, (CityAntEntity) item, selected);
        }

        public void bindItem(CommonViewHolder commonViewHolder, final CityAntEntity item, boolean selected) {
            TextView cityTv = (TextView) commonViewHolder.findView(R.id.city_search_tv);
            cityTv.setText(item.getName());
            // Tapping a row turns the entity into a CityAreaEntity stored as selectedArea. If its
            // appid equals ServerIds.appIdA the page just closes; otherwise the visit is recorded,
            // a progress dialog is shown and the town's index data is requested.
            cityTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CityAreaEntity areaEntity = new CityAreaEntity();
                    areaEntity.setAppid(item.getId());
                    areaEntity.setName(item.getName());
                    selectedArea = areaEntity;
                    if (selectedArea.getAppid().equals(ServerIds.appIdA)) {
                        finish();
                    } else {
                        AntTownHotEntity townEntity = new AntTownHotEntity();
                        // Integer.parseInt needs the id to be a decimal number; any other id
                        // throws NumberFormatException before the visit is saved.
                        townEntity.setAppid(Integer.parseInt(item.getId()));
                        townEntity.setName(item.getName());

                        saveVisitRecord(townEntity);

                        showProgressDialog();
                        AppSessionHelper.loadAppIndexData(AntTownSelectCitySearchActivity.this, selectedArea.getAppid(), ServerIds.appIdA);
                    }
                }
            });
        }
    }

    /**
     * After the base teardown the keyboard is hidden again through softHideDimmiss, as after a
     * search.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        softHideDimmiss(binding.searchCityEditText);
    }

}
