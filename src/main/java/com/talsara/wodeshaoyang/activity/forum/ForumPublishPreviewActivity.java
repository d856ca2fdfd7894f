/*
 * Shows a read-only preview of a forum post passed in as the Serializable extra "obj". initData
 * reads the entity and its items. initListView then builds a list header holding the title, the
 * coloured content and an optional video box, and shows the items below it through
 * ImgTxtDetailAdapter. Tapping the video box opens ForumVideoPayActivity.
 */
package com.talsara.wodeshaoyang.activity.forum;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.data.forum.ForumPostPreviewEntity;
import com.talsara.wodeshaoyang.data.forum.ForumPublishVideoParamEntity;
import com.talsara.wodeshaoyang.utils.DateUtils;

import forum.adapter.ImgTxtDetailAdapter;

import java.util.List;

import app.util.ColorHelper;
import app.image2.ImageLoader;
import app.binding.PublishPostPreviewBinding;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

public class ForumPublishPreviewActivity extends BaseTitleBarActivity2 {
    public ForumPostPreviewEntity previewEntity;
    public List items;

    public ImgTxtDetailAdapter adapter;
    public PublishPostPreviewBinding binding;

    /**
     * The entity is read back with getSerializableExtra, so it must travel as a Serializable.
     */
    public static void launch(Context context, ForumPostPreviewEntity entity) {
        Intent intent = new Intent(context, ForumPublishPreviewActivity.class);
        intent.putExtra("obj", entity);
        context.startActivity(intent);
    }

    private void initListView() {
        View v = LayoutInflater.from(mContext).inflate(R.layout.forum_publish_post_preview_head, null);
        TextView tvTitle = (TextView) v.findViewById(R.id.forum_post_preview_title);
        // An empty or null title hides the title view entirely instead of showing a blank line.
        if (!TextTimeUtils.isEmptyOrNull(previewEntity.getTitle())) {
            tvTitle.setText(previewEntity.getTitle());
            tvTitle.setVisibility(View.VISIBLE);
        } else {
            tvTitle.setVisibility(View.GONE);
        }

        TextView tvContent = (TextView) v.findViewById(R.id.forum_post_preview_content);
        if (!TextTimeUtils.isEmptyOrNull(previewEntity.getContent())) {
            tvContent.setVisibility(View.VISIBLE);
            tvContent.setText(ColorHelper.formatContent(previewEntity.getContent()));
            if (!TextTimeUtils.isEmptyOrNull(previewEntity.getContentColor())) {
                // The colour is stored without its '#', for example "FF0000", which becomes
                // "#FF0000". It must then be a format Color.parseColor accepts, or parseColor
                // throws IllegalArgumentException.
                tvContent.setTextColor(Color.parseColor("#" + previewEntity.getContentColor()));
            }
        } else {
            tvContent.setVisibility(View.GONE);
        }

        RelativeLayout imgTextInputPicParentLayout = (RelativeLayout) v.findViewById(R.id.forum_video_parent_layout);
        final ImageView imgtxtInputVideo = (ImageView) v.findViewById(R.id.forum_video_iv);
        ImageView imgTxtInputPlayIcon = (ImageView) v.findViewById(R.id.forum_video_pay_iv);
        TextView imgTxtInputVideoTime = (TextView) v.findViewById(R.id.forum_video_duration_tv);
        // The video box starts hidden and is shown only when the entity has video parameters.
        imgTextInputPicParentLayout.setVisibility(View.GONE);
        final ForumPublishVideoParamEntity videoParam = previewEntity.getVideoParameterEntity();
        if (videoParam != null) {
            imgTextInputPicParentLayout.setVisibility(View.VISIBLE);
            imgTextInputPicParentLayout.setBackgroundResource(R.color.black);
            // The box height is 56% of the screen width minus 20dp. For example, a 1080 px screen
            // at density 3 gives (1080 - 60) * 560 / 1000 = 571 px, rounded down by integer
            // division.
            int maxHeight = (NavigationBarUtils.getScreenWidth(mContext) - NavigationBarUtils.dpToPx(mContext, 20.0F)) * 560 / 1000;
            imgTextInputPicParentLayout.getLayoutParams().height = maxHeight;
            // 设置时间
            String time = DateUtils.formatDuration(videoParam.getVideoTime() / 1000);
            imgTxtInputVideoTime.setText(time);

            // Without a frame image path, no thumbnail is loaded, and the box stays black.
            if (videoParam.getFimgpath() != null) {
                String fimgpath = videoParam.getFimgpath();
                imgtxtInputVideo.setVisibility(View.VISIBLE);
                // This keeps the video's aspect ratio at the box height, for example 1920 * 571 /
                // 1080 = 1015. A video height of 0 leaves the width as it is.
                if (videoParam.getVideoHeight() != 0) {
                    int width = videoParam.getVideoWidth() * maxHeight / videoParam.getVideoHeight();
                    imgtxtInputVideo.getLayoutParams().width = width;
                }
                ImageLoader.getInstance().loadImageAdaptive(imgtxtInputVideo, fimgpath);
            }
            imgTextInputPicParentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View paramView) {
                    // The video path, frame path and time are read when the box is tapped, not
                    // when the header is built.
                    ForumVideoPayActivity.launcher(mContext, videoParam.getVideoPath(), videoParam.getFimgpath(), (int) videoParam.getVideoTime());
                }
            });
        } else {
            imgTextInputPicParentLayout.setVisibility(View.GONE);
        }


        // The header is added before setAdapter so it is part of the list from the start.
        binding.listView.addHeaderView(v);
        adapter = new ImgTxtDetailAdapter(mContext, items);
        binding.listView.setAdapter(adapter);

    }


    private void initTitleBar() {
        setTitle(getString(R.string.forum_publish_post_preview_label));
    }

    @Override
    public void initData() {
        super.initData();
        // Requires the "obj" extra that launch supplies. The list items come from this entity, not
        // from a separate extra.
        previewEntity = (ForumPostPreviewEntity) getIntent().getSerializableExtra("obj");
        items = previewEntity.getItems();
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
    public void setRootView() {
        binding = PublishPostPreviewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public void LoadingFarlureClickCallBack() {

    }
}
