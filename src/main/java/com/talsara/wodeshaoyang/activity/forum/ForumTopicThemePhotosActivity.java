/*
 * Loads a list of preset picture paths and lets the user pick one to return to the caller.
 * initListView binds the shared photos list to the adapter and starts the request.
 * dispatchNetResponse parses the reply into that list or switches the loading state, and a tap
 * returns the chosen path under "RESULT_DATA" and finishes.
 */
package com.talsara.wodeshaoyang.activity.forum;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.data.helper.ForumRequestHelper;

import forum.adapter.ForumPhotoAdapter;
import app.util2.TextTimeUtils;
import app.binding.PublishPostPreviewBinding;
import app.strings.Messages;
import app.util.AppToast;
import app.util.JsonUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 话题主题图片列表
 */
public class ForumTopicThemePhotosActivity extends BaseTitleBarActivity2 {

    /**
     * Raw list shared with photoAdapter by reference. Responses append to it and then notify the
     * adapter.
     */
    public List photos;

    public ForumPhotoAdapter photoAdapter;

    public static void launch(Activity act, int requestCode) {
        act.startActivityForResult(new Intent(act, ForumTopicThemePhotosActivity.class), requestCode);
    }

    public PublishPostPreviewBinding binding;

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void initWidget() {
        super.initWidget();
        initTitleBar();
        initListView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void dispatchNetResponse(String status, int reqId, String responseJson, Object loadingTag) {
        super.dispatchNetResponse(status, reqId, responseJson, loadingTag);
        switch (reqId) {
            case 16724: {
                // loadSuccess runs for every status first, and the branches below may then switch
                // to the no-data or failure state.
                loadSuccess();
                if ("500".equals(status)) {
                    try {

                        JSONObject respon = new JSONObject(responseJson);
                        // The photo list arrives as a JSON string inside the "msg" field.
                        String photoJson = respon.getString("msg");
                        if (!TextTimeUtils.isEmptyOrNull(photoJson)) {
                            // Only an array string is used. Any other non-empty msg leaves the
                            // list unchanged with no further state call.
                            if (photoJson.startsWith("[")) {
                                List<String> tmp = JsonUtils.fromJsonArray(photoJson, String.class);
                                if (tmp == null || tmp.isEmpty()) {
                                    loadNoData();
                                } else {
                                    photos.addAll(tmp);
                                    photoAdapter.notifyDataSetChanged();
                                }
                            }
                        }
                    } catch (Exception e) {
                        loadNoData();
                    }

                } else if ("-1".equals(status)) {
                    AppToast.showShort(mActivity, Messages.networkError());
                    // The failure state's retry calls LoadingFarlureClickCallBack, which reloads.
                    loadFailure();
                } else {
                    // For other statuses, the loading tag, when present, is passed as the no-data
                    // text.
                    if (loadingTag != null) {
                        loadNoData(loadingTag.toString());
                    } else {
                        loadNoData();
                    }
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void LoadingFarlureClickCallBack() {
        // Retry shows loading again and repeats the request; new results are appended to the
        // existing list.
        loading();
        loadPhotos();
    }

    @Override
    public void setRootView() {
        binding = PublishPostPreviewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    private void initTitleBar() {
        setTitle(getString(R.string.forum_topic_photo_title));
    }

    private void initListView() {
        photos = new ArrayList();
        photoAdapter = new ForumPhotoAdapter(mContext, photos);
        binding.listView.setAdapter(photoAdapter);
        binding.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The chosen path is returned as "RESULT_DATA", which ForumTopicEditActivity reads
                // for request 1005.
                String picturePath = photoAdapter.getItem(position);
                Intent intent = new Intent();
                intent.putExtra("RESULT_DATA", picturePath);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        loading();
        loadPhotos();
    }

    public final void loadPhotos() {
        ForumRequestHelper.bbsTopicPhotos(this);
    }
}
