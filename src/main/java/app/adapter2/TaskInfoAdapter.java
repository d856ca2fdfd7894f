/*
 * Shows upload tasks through BaseListAdapter, whose convert call passes each item to bindTask.
 * Each row gets a type label from TaskType, a status text, a creation time, and an action button
 * and a delete button whose visibility depends on the status. It also holds a nested GridView of
 * the task's images backed by UploadImageAdapter. Both buttons report to one shared listener set
 * by setButtonListener, and the TaskInfoEntity is the view tag, so the listener can tell which
 * task was hit.
 */
package app.adapter2;

import android.view.View;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.core.widget.BaseListAdapter;
import com.talsara.wodeshaoyang.core.widget.CommonViewHolder;
import com.talsara.wodeshaoyang.data.entity.TaskInfoEntity;
import com.talsara.wodeshaoyang.enums.TaskType;

import java.util.Collection;

import app.util2.NavigationBarUtils;
import app.util2.TimeFormatUtils;

public class TaskInfoAdapter extends BaseListAdapter {
    private View.OnClickListener buttonListener;

    private int imageColumnWidth;

    public TaskInfoAdapter(AbsListView gridView, Collection beans) {
        super(gridView, beans, R.layout.task_info_item);

        // Column width for three image columns after 30 dp is taken off the screen width. If
        // dpToPx returns 90 on a 1080 px screen, each column is 330 px.
        imageColumnWidth = (NavigationBarUtils.getScreenWidth(mCxt) - NavigationBarUtils
                .dpToPx(mCxt, 30)) / 3;
    }

    public void bindTask(CommonViewHolder holder, TaskInfoEntity item,
                         boolean isDown) {
        TextView tvTitle = (TextView) holder.findView(R.id.task_item_title_tv);
        TextView tvTitleType = (TextView) holder.findView(R.id.task_item_title_type_tv);
        TextView tvStatus = (TextView) holder.findView(R.id.task_item_status_tv);
        GridView gvImage = (GridView) holder.findView(R.id.task_item_imgs_gv);
        TextView tvCreateTime = (TextView) holder.findView(R.id.task_item_ctime_tv);
        TextView tvOptBtn = (TextView) holder
                .findView(R.id.task_item_btn);
        TextView tvDelete = (TextView) holder.findView(R.id.task_item_delete_tv);
        // fromCode must return a type for every task code, since getLabel is called on its result
        // directly.
        tvTitleType.setText("[" + TaskType.fromCode(item.getTasktype()).getLabel() + "] ");
        tvTitle.setText(item.getTaskInfo());
        // Both buttons are hidden first, so each status branch only turns on what it shows and a
        // recycled row cannot keep an earlier row's buttons.
        tvOptBtn.setVisibility(View.GONE);
        tvDelete.setVisibility(View.GONE);

        // Status 0 and unknown codes both show the not-uploaded text with both buttons. Status 1
        // shows the in-progress text with no buttons, 2 shows done with delete only, and 3 shows
        // failed with both buttons.
        switch (item.getTaskStatus()) {
            case 0: {
                tvStatus.setText("未上传");
                tvDelete.setVisibility(View.VISIBLE);
                tvOptBtn.setVisibility(View.VISIBLE);
            }
            break;
            case 1: {
                tvStatus.setText("正在上传...");
            }
            break;
            case 2: {
                tvStatus.setText("上传完成");
                tvDelete.setVisibility(View.VISIBLE);
            }
            break;
            case 3: {
                tvStatus.setText("上传失败");
                tvOptBtn.setVisibility(View.VISIBLE);
                tvDelete.setVisibility(View.VISIBLE);
            }
            break;
            default:
                tvStatus.setText("未上传");
                tvOptBtn.setVisibility(View.VISIBLE);
                tvDelete.setVisibility(View.VISIBLE);
                break;
        }

        // setButtonListener must run before binding for clicks to reach the listener, because the
        // listener is read here on each bind.
        tvOptBtn.setTag(item);
        tvOptBtn.setOnClickListener(buttonListener);
        tvDelete.setTag(item);
        tvDelete.setOnClickListener(buttonListener);
        tvCreateTime.setText("创建时间: "
                + TimeFormatUtils.formatMonthDayTime(item.getStarttime()));
        // 初始化图片
        gvImage.setFocusable(false);
        gvImage.setPressed(false);
        gvImage.setEnabled(false);
        if (null != item.getImgs() && !item.getImgs().isEmpty()) {
            // A recycled row keeps its UploadImageAdapter and only swaps the uploads. The cast
            // holds because this method sets no other adapter type on the grid.
            if (null != gvImage.getAdapter()) {
                ((UploadImageAdapter) gvImage.getAdapter()).setUploads(item.getImgs(), isDown);
            } else {
                UploadImageAdapter adapter = new UploadImageAdapter(mCxt, item.getImgs(),
                        imageColumnWidth, isDown);
                gvImage.setAdapter(adapter);
            }
        } else {
            // With no images the adapter is removed, so the next bind of this row that has images
            // builds a new UploadImageAdapter.
            gvImage.setAdapter(null);
        }
    }

    public void setButtonListener(View.OnClickListener buttonListener) {
        this.buttonListener = buttonListener;
    }

    @Override
    public void convert(CommonViewHolder holder, Object item, boolean isDown) {
        TaskInfoEntity taskItem = (TaskInfoEntity) item;
        bindTask(holder, taskItem, isDown);
    }

}
