/*
 * Lists the logged-in user's tasks from the local task database, each with its image-upload
 * records, and lets the user start an upload or delete a task. Loading runs on a background thread
 * and hands the result to the UI thread. Tasks whose status is 1 are indexed in mUpdatingMap under
 * a "taskId_userId_type" key, both after loading and when the upload button is pressed. Pressing
 * that button also persists status 1 and starts UploadImgService. The service reports back through
 * local broadcasts, which mReceiver matches against mUpdatingMap to mark single images or whole
 * tasks as finished or failed; each such change ends with notifyDataSetChanged.
 */
package com.talsara.wodeshaoyang.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.ImageView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.PublishSetBean;
import com.talsara.wodeshaoyang.data.database.ImgUploadDB;
import com.talsara.wodeshaoyang.data.database.TaskInfoDB;
import com.talsara.wodeshaoyang.data.entity.TaskInfoEntity;
import com.talsara.wodeshaoyang.data.entity.UploadImgEntity;
import com.talsara.wodeshaoyang.data.entity.UploadItem;
import com.talsara.wodeshaoyang.service.UploadImgService;

import app.adapter2.TaskInfoAdapter;
import app.binding.TaskInfoBinding;
import broadcast.LocalBroadcaster;
import app.callback.VoidCallback;
import app.util.DialogHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class TaskListActivity extends BaseTitleBarActivity2 {

    /**
     * Task entities shown in the list, handed to the adapter in initList; every add or remove here
     * is followed by notifyDataSetChanged so the rows match.
     */
    public ArrayList mList;

    public TaskInfoAdapter mAdapter;
    /**
     * Maps "taskId_userId_type" to the entity held in mList, so a status change made through the
     * map shows in the list. For example, task 15 of user 7 with type 2 is stored under "15_7_2";
     * the same format is built in loadTasks, widgetClick and both receiver branches.
     */
    public Map mUpdatingMap = new HashMap();
    public TaskInfoBinding mTaskBinding;

    //发布任务上传结果广播
    public final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            // Whole-task result: status 2 removes the task from the list, status 3 marks it
            // failed, and other statuses are ignored, as are broadcasts for tasks not in
            // mUpdatingMap.
            if ("com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_TASK".equals(action)) {
                UploadItem item = (UploadItem) intent.getSerializableExtra("com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_TASK_DATA");
                TaskInfoEntity taskInfoEntity = (TaskInfoEntity) mUpdatingMap.get(item.getTaskId() + "_" + item.getUserId() + "_" + item.getType());

                if (taskInfoEntity != null) {
                    if (item.getStatus() == 2) {
                        removeUploadedTask(item.getBean(), taskInfoEntity);

                    } else if (item.getStatus() == 3) {
                        setTaskFailed(taskInfoEntity);
                    }
                }
            } else if ("com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_IMG".equals(action)) {
                // Single-image result: the matching image record in the task gets upload status 2
                // or 4 copied from the broadcast; other statuses change nothing.
                UploadItem item = (UploadItem) intent.getSerializableExtra("com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_IMG_DATA");
                TaskInfoEntity taskInfoEntity = (TaskInfoEntity) mUpdatingMap.get(item.getTaskId() + "_" + item.getUserId() + "_" + item.getType());

                if (taskInfoEntity != null) {
                    if (item.getStatus() == 2) {

                        List<UploadImgEntity> imgs = taskInfoEntity.getImgs();
                        if (imgs != null) {
                            for (UploadImgEntity img : imgs) {
                                // Image ids are compared as their decimal string against the
                                // broadcast's tasksubId, and only the first matching image is
                                // updated.
                                if (String.valueOf(img.getId()).equals(item.getTasksubId())) {
                                    img.setUploadStatus(2);
                                    break;
                                }
                            }
                            mAdapter.notifyDataSetChanged();
                        }
                    } else if (item.getStatus() == 4) {
                        List<UploadImgEntity> imgs = taskInfoEntity.getImgs();
                        if (imgs != null) {
                            for (UploadImgEntity img : imgs) {
                                if (String.valueOf(img.getId()).equals(item.getTasksubId())) {
                                    img.setUploadStatus(4);
                                    break;
                                }
                            }
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        }
    };

    private void initTitleBar() {
        setTitle("任务列表");
    }

    /**
     * The adapter must exist before loadTasks runs, because the loaded tasks are appended to mList
     * and followed by notifyDataSetChanged; the progress dialog shown here is dismissed in
     * loadTasks' UI-thread callback.
     */
    private void initList() {
        mList = new ArrayList();
        mAdapter = new TaskInfoAdapter(mTaskBinding.taskListView, mList);
        mAdapter.setButtonListener(this);
        mTaskBinding.taskListView.setAdapter(mAdapter);
        this.showProgressDialog();
        loadTasks();
    }

    public final void loadTasks() {
        Thread thread = new Thread() {
            @Override
            public void run() {
                super.run();
                // The database queries run on this worker thread; only the list and map changes
                // below are posted to the UI thread.
                final List tasks = queryUnfinishedTasks();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The dialog is cancelled even when no user is logged in or no tasks were
                        // found.
                        cancelProgressDialog();
                        if (tasks != null && !tasks.isEmpty()) {
                            mList.addAll(tasks);
                            mAdapter.notifyDataSetChanged();

                            // Tasks already at status 1 were started by an earlier button press
                            // and saved that way, so they are re-indexed here and later broadcasts
                            // still find them.
                            for (TaskInfoEntity taskInfo : (ArrayList<TaskInfoEntity>) mList) {
                                if (taskInfo.getTaskStatus() == 1) {
                                    mUpdatingMap.put(taskInfo.getTaskId() + "_" + taskInfo.getUserId() + "_" + taskInfo.getTasktype(), taskInfo);
                                }
                            }
                        }
                    }
                });
            }
        };
        thread.start();
    }

    /**
     * Returns null when no user is stored under "APP_USER_KEY"; otherwise returns TaskInfoDB's
     * tasks for that user id, each given the image records ImgUploadDB finds for its task id and
     * task type.
     */
    public final List queryUnfinishedTasks() {
        List tasks = null;
        LoginBean user = ((LoginBean) this.mUserPreference.getObject("APP_USER_KEY"));
        if (user != null) {
            tasks = TaskInfoDB.getInstance(TaskListActivity.this).queryUnTaskWithTaskByUser(user.id);
            if (tasks != null && tasks.isEmpty() == false) {
                TaskInfoEntity taskInfo;
                Iterator iter = tasks.iterator();
                while (iter.hasNext()) {
                    taskInfo = (TaskInfoEntity) iter.next();
                    List imgList = ImgUploadDB.getInstance(TaskListActivity.this).queryAllTaskByTaskId(taskInfo.getTaskId(), taskInfo.getTasktype());
                    taskInfo.setImgs(imgList);
                }
            }
        }
        return tasks;
    }

    public final void setTaskFailed(TaskInfoEntity taskInfoEntity) {
        taskInfoEntity.setTaskStatus(3);
        this.mAdapter.notifyDataSetChanged();
    }

    public final void removeUploadedTask(PublishSetBean bean, TaskInfoEntity taskInfo) {
        // Status 2 is set on the entity before it leaves the list; its mUpdatingMap entry is kept.
        taskInfo.setTaskStatus(2);
        mList.remove(taskInfo);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 删除我的任务
     */
    public final void deleteTaskWithConfirm(final TaskInfoEntity task) {
        // The task leaves both the list and the database only after the user confirms; a null task
        // is ignored.
        DialogHelper.Dialogs.confirmDeleteMyTask(mContext, new VoidCallback() {
            @Override
            public void onCallBack() {
                if (task != null) {
                    mList.remove(task);
                    TaskInfoDB.getInstance(TaskListActivity.this).delete(task);
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    private void goupload(TaskInfoEntity taskInfo) {
        Intent intent = new Intent(this, UploadImgService.class);
        // The whole task entity is passed to the service as the extra, so the service gets its id,
        // user and type for the broadcasts it sends back.
        intent.putExtra("com.talsara.wodeshaoyang.INTNET_PARAM_DATA_TASKID", taskInfo);
        this.startService(intent);
    }

    @Override
    public void setRootView() {
        mTaskBinding = TaskInfoBinding.inflate(getLayoutInflater());
        setContentView(mTaskBinding.getRoot());
    }

    @Override
    public void initData() {
        IntentFilter taskFilter = new IntentFilter();
        taskFilter.addAction("com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_TASK");
        taskFilter.addAction("com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_IMG");
        LocalBroadcaster.getInstance(mContext).registerReceiver(mReceiver, taskFilter);
    }

    @Override
    public void initWidget() {
        initTitleBar();
        initList();
    }

    @Override
    public void widgetClick(View v) {
        if (v.getId() == R.id.task_item_btn) {
            // Without a network connection the press does nothing: no status change, no indexing,
            // no upload.
            if (isNetwork()) {
                TaskInfoEntity task = (TaskInfoEntity) v.getTag();
                // Status 1 is written to the database before the service starts, so loadTasks
                // re-indexes the task if the list is reopened during the upload.
                task.setTaskStatus(1);
                TaskInfoDB.getInstance(TaskListActivity.this).update(task);
                mAdapter.notifyDataSetChanged();

                // The task is indexed before the service is started, so results broadcast for it
                // can be matched.
                mUpdatingMap.put(task.getTaskId() + "_" + task.getUserId() + "_" + task.getTasktype(), task);
                goupload(task);
            }
        } else if (v.getId() == R.id.task_item_delete_tv) {
            deleteTaskWithConfirm((TaskInfoEntity) v.getTag());
        }
    }

    @Override
    public void dispatchNetResponse(final String identifier, final int status, final String jsonObj, final Object error) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LocalBroadcaster.getInstance(mContext).unregisterReceiver(mReceiver);
        // Passing true also tags each visible row image with imgview_cancel.
        this.recycleItemImages(true);
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // Bitmaps are cleared only for levels accepted by isLevelRelease, and without the cancel
        // tag.
        if (isLevelRelease(level)) {
            this.recycleItemImages(false);
        }
    }

    @Override
    public void LoadingFarlureClickCallBack() {

    }

    /**
     * Walks only the rows currently attached to the list view and clears the bitmap of each
     * house_item_img found; rows without that view are skipped.
     */
    public void recycleItemImages(boolean cancel) {
        if (mTaskBinding != null && mTaskBinding.taskListView != null) {

            for (int i = 0; i < mTaskBinding.taskListView.getChildCount(); i++) {
                View view = mTaskBinding.taskListView.getChildAt(i);
                ImageView imgView = (ImageView) view.findViewById(R.id.house_item_img);

                if (imgView != null) {
                    if (cancel) {
                        imgView.setTag(R.id.imgview_cancel, true);
                    }
                    imgView.setImageBitmap(null);
                }
            }
        }
    }
}
