/*
 * Takes a draft post (title, text, optional video and images) and lets the user pick one of seven
 * information categories to republish it under. initData reads the logged-in user, builds the
 * category grid, unpacks the nested "bundle" extra and calls buildPicItems, which turns the draft
 * into a summary string and a list of upload items. Tapping a named grid cell calls
 * openReleaseType, which hands the category code, items and summary to
 * InformationQuickReleaseActivity and closes this screen. initTypeList reads binding.gridView, so
 * setRootView must have inflated binding before initData runs.
 */
package com.talsara.wodeshaoyang.activity.information;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.battery.TaskTypeEntity;
import com.talsara.wodeshaoyang.data.forum.ForumPublishContentImgsItem;
import com.talsara.wodeshaoyang.data.forum.ForumPublishVideoParamEntity;

import app.callback.ItemClickCallback;
import app.binding.ReleaseGuidePagesBinding;
import app.battery.TaskTypeAdapter;
import app.util.AppHelper;
import app.util.GifUtils;
import app.util2.Logger;
import app.util2.TextTimeUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ReleaseGuidePagesActivity extends BaseTitleBarActivity2 {
    public ReleaseGuidePagesBinding binding;
    public ArrayList typeList;
    public TaskTypeAdapter adapter;
    public LoginBean user;
    public boolean release;
    public ForumPublishVideoParamEntity videoParam;
    public List imgItems;
    public String content, title;
    public List picItems;
    public StringBuilder summaryBuilder;

    /**
     * CLEAR_TOP plus NEW_TASK lets this start from a non-activity context; all extras travel
     * inside one Bundle under "bundle", and imgItems must be Serializable at runtime or the cast
     * throws.
     */
    public static void launchGuide(Context context, boolean release,
                                   ForumPublishVideoParamEntity entity, String content, List imgItems, String title) {
        Intent intent = new Intent(context, ReleaseGuidePagesActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Bundle bundle = new Bundle();
        bundle.putBoolean("release", release);
        bundle.putString("content", content);
        bundle.putString("title", title);
        bundle.putSerializable("entity", entity);
        bundle.putSerializable("imgItems", (Serializable) imgItems);
        intent.putExtra("bundle", bundle);
        context.startActivity(intent);
    }

    @Override
    public void LoadingFarlureClickCallBack() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void setRootView() {
        binding = ReleaseGuidePagesBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public void initWidget() {
        super.initWidget();
        setTitle("闪电发布");
        // Nothing is fetched over the network, so the content state is shown at once.
        loadSuccess();
    }

    @Override
    public void initData() {
        super.initData();
        // May be null; buildPicItems then uses "1001" as the user part of image paths.
        user = BaseApplication.getInstance().getLoginBean();
        initTypeList();
        Bundle bundle = getIntent().getBundleExtra("bundle");
        // Created before the bundle check so openReleaseType always gets a non-null list, even
        // without extras.
        picItems = new ArrayList();
        if (null != bundle) {
            release = bundle.getBoolean("release");
            content = bundle.getString("content");
            title = bundle.getString("title");
            videoParam = (ForumPublishVideoParamEntity) bundle.getSerializable("entity");
            imgItems = (List) bundle.getSerializable("imgItems");
        }
        buildPicItems();
    }

    /**
     * The summary is title, content and every image description joined with no separators; the
     * video item, if kept, comes first and images follow in their input order.
     */
    private void buildPicItems() {
        summaryBuilder = new StringBuilder();
        if (!TextTimeUtils.isEmptyOrNull(title))
            summaryBuilder.append(title);
        if (!TextTimeUtils.isEmptyOrNull(content))
            summaryBuilder.append(content);
        // Only videos up to 60 seconds are passed on
        if (null != videoParam && !(videoParam.getVideoTime() > 60000L)) {
            BitmapFactory.Options op = new BitmapFactory.Options();
            // Bounds-only decoding reads the cover's width and height without loading pixels;
            // fileType 1 marks the entry as video.
            op.inJustDecodeBounds = true;
            String path = videoParam.getFimgpath();
            BitmapFactory.decodeFile(path, op);
            ForumPublishContentImgsItem imgs = new ForumPublishContentImgsItem();
            imgs.setLocalPic(videoParam.getVideoPath());
            imgs.setLocalthbPic(videoParam.getFimgpath());
            imgs.setPw(op.outWidth);
            imgs.setPh(op.outHeight);
            imgs.setFileType(1);
            picItems.add(imgs);
        }
        if (null != imgItems && !imgItems.isEmpty()) {
            for (int i = 0; i < imgItems.size(); i++) {
                if (!TextTimeUtils.isEmptyOrNull(((ForumPublishContentImgsItem) imgItems.get(i)).getDesc()))
                    summaryBuilder.append(((ForumPublishContentImgsItem) imgItems.get(i)).getDesc());
                // An image without a local path still adds its description to the summary but
                // produces no upload item.
                if (TextTimeUtils.isEmptyOrNull(((ForumPublishContentImgsItem) imgItems.get(i))
                        .getLocalPic()))
                    continue;
                ForumPublishContentImgsItem imgsItem = (ForumPublishContentImgsItem) imgItems.get(i);
                BitmapFactory.Options op = new BitmapFactory.Options();
                op.inJustDecodeBounds = true;
                String path = imgsItem.getLocalPic();
                BitmapFactory.decodeFile(path, op);
                ForumPublishContentImgsItem imgs = new ForumPublishContentImgsItem();
                imgs.setLocalPic(imgsItem.getLocalPic());
                imgs.setLocalthbPic(imgsItem.getLocalthbPic());
                imgs.setPw(op.outWidth);
                imgs.setPh(op.outHeight);
                // The upload path uses i, the position in imgItems counting skipped entries, plus
                // user id, image type and size; the thumbnail name is derived from that path.
                String mp = AppHelper.buildImagePath(
                        i,
                        user != null ? user.id : "1001",
                        GifUtils.getImageType(imgsItem.getLocalPic()),
                        op.outWidth, op.outHeight);
                imgs.setPic(mp);
                String thbPic = AppHelper.toThumbnailName(mp);
                imgs.setThbpic(thbPic);
                picItems.add(imgs);
            }
        }
        Logger.logError(summaryBuilder.toString());
    }

    /**
     * Adds seven categories in grid order, then pads to a whole row of three.
     */
    private void initTypeList() {
        typeList = new ArrayList();
        TaskTypeEntity entity = new TaskTypeEntity();
        entity = new TaskTypeEntity();
        String str = getString(R.string.task_type_house_rent_str);
        entity.typeName = str;
        entity.typeResource = R.mipmap.task_type_house_rent;
        typeList.add(entity);

        entity = new TaskTypeEntity();
        str = getString(R.string.task_type_house_sale_str);
        entity.typeName = str;
        entity.typeResource = R.mipmap.task_type_house_sale;
        typeList.add(entity);

        entity = new TaskTypeEntity();
        str = getString(R.string.task_type_vehicle_str);
        entity.typeName = str;
        entity.typeResource = R.mipmap.task_type_vehicle;
        typeList.add(entity);

        entity = new TaskTypeEntity();
        str = getString(R.string.task_type_shop_rental_str);
        entity.typeName = str;
        entity.typeResource = R.mipmap.task_type_shop_rental;
        typeList.add(entity);

        entity = new TaskTypeEntity();
        str = getString(R.string.task_type_second_hand_str);
        entity.typeName = str;
        entity.typeResource = R.mipmap.task_type_second_hand;
        typeList.add(entity);

        entity = new TaskTypeEntity();
        str = getString(R.string.task_type_store_transfer_str);
        entity.typeName = str;
        entity.typeResource = R.mipmap.task_type_store_transfer;
        typeList.add(entity);

        entity = new TaskTypeEntity();
        str = getString(R.string.task_type_business_transfer_str);
        entity.typeName = str;
        entity.typeResource = R.mipmap.task_type_business_transfer;
        typeList.add(entity);

        // Pad with empty entries so the last grid row of three is full
        int index = typeList.size() % 3;
        if (index != 0) {
            for (int i = 0; i < 3 - index; i++) {
                entity = new TaskTypeEntity();
                typeList.add(entity);
            }
        }

        adapter = new TaskTypeAdapter(binding.gridView, typeList);
        binding.gridView.setAdapter(adapter);
        adapter.setCallBack(new ItemClickCallback() {
            @Override
            public void onCallBack(View view, Object item, int postion) {
                // Padding entries have no type name, so taps on them are ignored.
                if (null == item || TextTimeUtils.isEmptyOrNull(((TaskTypeEntity) item).typeName)) return;
                TaskTypeEntity type = (TaskTypeEntity) item;
                openReleaseType(type);
            }
        });
    }

    /**
     * Each category name maps to a fixed integer code passed to InformationQuickReleaseActivity;
     * finish runs even when no name matches.
     */
    public final void openReleaseType(TaskTypeEntity type) {
        // Types are matched by their displayed name, so these checks must use the same string
        // resources as initTypeList.
        if (getString(R.string.task_type_house_rent_str).equals(type.typeName)) {
            InformationQuickReleaseActivity.launchWithForum(mContext, 2, picItems, summaryBuilder.toString());
        } else if (getString(R.string.task_type_house_sale_str).equals(type.typeName)) {
            InformationQuickReleaseActivity.launchWithForum(mContext, 3, picItems, summaryBuilder.toString());
        } else if (getString(R.string.task_type_vehicle_str).equals(type.typeName)) {
            InformationQuickReleaseActivity.launchWithForum(mContext, 5, picItems, summaryBuilder.toString());
        } else if (getString(R.string.task_type_shop_rental_str).equals(type.typeName)) {
            InformationQuickReleaseActivity.launchWithForum(mContext, 6, picItems, summaryBuilder.toString());
        } else if (getString(R.string.task_type_second_hand_str).equals(type.typeName)) {
            InformationQuickReleaseActivity.launchWithForum(mContext, 7, picItems, summaryBuilder.toString());
        } else if (getString(R.string.task_type_store_transfer_str).equals(type.typeName)) {
            InformationQuickReleaseActivity.launchWithForum(mContext, 8, picItems, summaryBuilder.toString());
        } else if (getString(R.string.task_type_business_transfer_str).equals(type.typeName)) {
            InformationQuickReleaseActivity.launchWithForum(mContext, 9, picItems, summaryBuilder.toString());
        }
        finish();
    }

}
