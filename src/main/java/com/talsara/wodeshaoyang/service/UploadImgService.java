/*
 * Uploads a task's stored images to a server one at a time, then publishes the task, and reports
 * each step as a local broadcast. onStartCommand passes the intent's TaskInfoEntity to
 * processTask. processTask checks the network, loads the task's pending images from ImgUploadDB
 * into a Stack and starts uploadImage. Each successful upload callback pops the next image, and
 * when the stack is empty handleTaskByType sends the publish request, whose reply UploadHandler
 * handles. The uploadStacks map is shared by all of these, and an entry in it blocks a second
 * start of the same task until a finishing or failing path removes it.
 */
package com.talsara.wodeshaoyang.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;

import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.core.http.HttpConfig;
import com.talsara.wodeshaoyang.data.PublishSetBean;
import com.talsara.wodeshaoyang.data.database.GardenSecrentPutNumDB;
import com.talsara.wodeshaoyang.data.database.ImgUploadDB;
import com.talsara.wodeshaoyang.data.database.TaskInfoDB;
import com.talsara.wodeshaoyang.data.entity.TaskInfoEntity;
import com.talsara.wodeshaoyang.data.entity.UploadImgEntity;
import com.talsara.wodeshaoyang.data.entity.UploadItem;
import com.talsara.wodeshaoyang.data.helper.HttpHelper;
import com.talsara.wodeshaoyang.data.helper.NetStatus;
import com.talsara.wodeshaoyang.data.helper.Param;
import com.talsara.wodeshaoyang.enums.TaskType;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Stack;

import app.util.ImageUploadTask;
import app.util.AppToast;

import app.strings.Messages;

import app.util2.NetworkUtils;
import app.util2.Logger;
import app.util2.TextTimeUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public class UploadImgService extends Service {
    /**
     * Maps a "taskId_tasktype" key to a raw Stack of UploadImgEntity. processTask returns early
     * while a key is present, so the completion and failure paths below remove it to let a later
     * start run again.
     */
    private Map uploadStacks = new HashMap<>();
    private LocalBroadcastManager localBroadcaster;
    private Handler handler = new Handler();

    @Override
    public void onCreate() {
        super.onCreate();
        // Local broadcasts are delivered only to receivers registered in this app's process.
        localBroadcaster = LocalBroadcastManager.getInstance(UploadImgService.this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // uploadStacks lives only in memory and is lost with the service, so TaskInfoDB is asked
        // to update the stored upload status here.
        TaskInfoDB.getInstance(UploadImgService.this).updateUploadStatusToFailure();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        TaskInfoEntity taskInfoEntity = null;
        // When the system restarts a sticky service it passes a null intent. In that case
        // taskInfoEntity stays null and processTask does nothing.
        if (null != intent && null != intent.getSerializableExtra("com.talsara.wodeshaoyang.INTNET_PARAM_DATA_TASKID")) {
            taskInfoEntity = (TaskInfoEntity) intent.getSerializableExtra("com.talsara.wodeshaoyang.INTNET_PARAM_DATA_TASKID");
        }

        processTask(taskInfoEntity);

        // The default return value keeps the service sticky on current target SDKs, which is why a
        // null intent above is possible.
        return super.onStartCommand(intent, flags, startId);
    }


    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported, so this service can only be used through startService.
        return null;
    }


    /**
     * Either starts the image chain, publishes at once when no images are pending, or marks the
     * task failed (status 3) when offline. A null entity is ignored.
     */
    private void processTask(TaskInfoEntity taskInfoEntity) {

        if (null != taskInfoEntity) {

            // When offline, the stored task is set to status 3 and a task broadcast with status 3
            // is sent. No stack is created, so a later start can retry.
            if (!NetworkUtils.isNetworkAvailable(UploadImgService.this)) {
                TaskInfoEntity taskInfoEntity1 = TaskInfoDB.getInstance(UploadImgService.this).queryObjByTaskId(taskInfoEntity.getTaskId(), taskInfoEntity.getUserId(), taskInfoEntity.getTasktype());
                if (null != taskInfoEntity1) {
                    //恢复那没成功的
                    Logger.logDebugWithTag("test", "更改任务发布状态");
                    taskInfoEntity1.setTaskStatus(3);
                    TaskInfoDB.getInstance(UploadImgService.this).update(taskInfoEntity1);

                    UploadItem uploadItem = new UploadItem();
                    uploadItem.setUserId(taskInfoEntity1.getUserId());
                    uploadItem.setType(taskInfoEntity1.getTasktype());
                    uploadItem.setTaskId(taskInfoEntity1.getTaskId());
                    uploadItem.setStatus(3);
                    sendUploadBroadcast("com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_TASK", "com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_TASK_DATA", uploadItem);

                }
                return;
            }

            // The key joins id and type, e.g. taskId "42" with type 3 gives "42_3". The same
            // format is used everywhere a stack is looked up or removed.
            Stack uploadImgStack = (Stack) uploadStacks.get(taskInfoEntity.getTaskId() + "_" + taskInfoEntity.getTasktype());

            // an upload for this task is already running
            if (null != uploadImgStack) {
                return;
            }

            // The task is re-read from the database so that the stored copy, not the intent's
            // serialized copy, is updated and handed on.
            TaskInfoEntity latestTask = TaskInfoDB.getInstance(UploadImgService.this).queryObjByTaskId(taskInfoEntity.getTaskId(), taskInfoEntity.getUserId(), taskInfoEntity.getTasktype());

            if (null != latestTask) {
                Log.d("test", "最新任务" + latestTask.getTaskId() + "==" + latestTask.getTaskInfo());
                List<UploadImgEntity> uploadImgEntities = ImgUploadDB.getInstance(UploadImgService.this).queryAllWithLoadFailureByTaskId(latestTask.getTaskId(), latestTask.getTasktype());

                if (null != uploadImgEntities && !uploadImgEntities.isEmpty()) {
                    uploadImgStack = new Stack();
                    for (int i = 0; i < uploadImgEntities.size(); i++) {
                        // Images are pushed in list order, so pop returns them in reverse. For a
                        // list [a, b, c], c uploads first and a last.
                        uploadImgStack.push(uploadImgEntities.get(i));
                    }

                    // The stack is registered before the first upload starts, because onPreExecute
                    // and onUploadComplete look it up by this key and would get null otherwise.
                    uploadStacks.put(latestTask.getTaskId() + "_" + latestTask.getTasktype(), uploadImgStack);

                    latestTask.setTaskStatus(1);
                    TaskInfoDB.getInstance(UploadImgService.this).update(latestTask);
                    // Only one image is uploaded now. Each of the remaining uploads is started
                    // from the previous one's success callback, so uploads never overlap for a
                    // task.
                    uploadImage(latestTask, (UploadImgEntity) uploadImgStack.pop());

                } else {
                    // With no pending images the task goes straight to status 2 and is published
                    // without any upload.
                    uploadStacks.remove(latestTask.getTaskId() + "_" + latestTask.getTasktype());
                    latestTask.setTaskStatus(2);
                    TaskInfoDB.getInstance(UploadImgService.this).update(latestTask);
                    handleTaskByType(latestTask);
                }

            } else {
                Log.d("test", "数据库中找不到任务=" + taskInfoEntity.getTaskId() + "==" + taskInfoEntity.getTaskInfo());
            }

        }
    }

    /**
     * GARDEN and all non-RECRUITCMP types send a server request answered by UploadHandler.
     * RECRUITCMP is finished locally with no request at all.
     */
    private void handleTaskByType(TaskInfoEntity taskInfoEntity) {

        if(taskInfoEntity.getTasktype() == TaskType.GARDEN.getCode()){
            publishGardenTask(taskInfoEntity);
        }else if(taskInfoEntity.getTasktype() == TaskType.RECRUITCMP.getCode()){
            // RECRUITCMP completes here: the stack entry, the task row and its image rows are
            // removed, then a task broadcast with status 2 is sent.
            uploadStacks.remove(taskInfoEntity.getTaskId() + "_" + taskInfoEntity.getTasktype());
            TaskInfoDB.getInstance(UploadImgService.this).delete(taskInfoEntity);
            ImgUploadDB.getInstance(UploadImgService.this).deleteByTaskId(taskInfoEntity.getTaskId(), taskInfoEntity.getTasktype());

            UploadItem uploadItem = new UploadItem();
            uploadItem.setUserId(taskInfoEntity.getUserId());
            uploadItem.setType(taskInfoEntity.getTasktype());
            uploadItem.setTaskId(taskInfoEntity.getTaskId());
            uploadItem.setStatus(2);
            sendUploadBroadcast("com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_TASK", "com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_TASK_DATA", uploadItem);
        }else{
            publishBbsTask(taskInfoEntity);
        }
    }

    private void publishBbsTask(TaskInfoEntity taskInfoEntity){
        Param param = new Param("bbsforumpublish");
        // With a sub id, the sub id is sent as bbsforumid and the task id as replyid. Without one,
        // the task id itself is the bbsforumid.
        if (!TextTimeUtils.isEmptyOrNull(taskInfoEntity.getTaskSubId())) {
            param.add("bbsforumid", taskInfoEntity.getTaskSubId());
            param.add("replyid", taskInfoEntity.getTaskId());
        } else {
            param.add("bbsforumid", taskInfoEntity.getTaskId());
        }
        param.add("userid", taskInfoEntity.getUserId());

        // CAR tasks are sent with type 9. The reply handler turns a returned type 9 into -1 before
        // looking the task up.
        if(taskInfoEntity.getTasktype() == TaskType.CAR.getCode()){
            param.add("type", 9);
        }else{
            param.add("type", taskInfoEntity.getTasktype());
        }

        // Each request gets its own handler holding its task, so the failure paths can clear and
        // mark the right task. Handler() binds to the looper of the calling thread.
        UploadHandler uploadHandler = new UploadHandler();
        uploadHandler.setTask(taskInfoEntity);

        // The reply reaches uploadHandler as a Message whose obj is a NetStatus. The handler acts
        // only on what values 1 and 2.
        HttpHelper.send(null, UploadImgService.this, "",
                HttpConfig.RequestMode.SOAP, false,
                param.getParams(), PublishSetBean.class, false,
                16389, uploadHandler);
    }

    /**
     * Publishes a GARDEN task with only the user id and the task id, using the same reply handling
     * as publishBbsTask.
     */
    private void publishGardenTask(TaskInfoEntity taskInfoEntity){
        Param param = new Param("secretstatus");
        param.add("userid", taskInfoEntity.getUserId());
        param.add("id", taskInfoEntity.getTaskId());

        UploadHandler uploadHandler = new UploadHandler();
        uploadHandler.setTask(taskInfoEntity);

        HttpHelper.send(null, UploadImgService.this, "",
                HttpConfig.RequestMode.SOAP, false,
                param.getParams(), PublishSetBean.class, false,
                16389, uploadHandler);
    }

    /**
     * 上传图片
     *
     * @param uploadImgEntity
     */
    private void uploadImage(TaskInfoEntity taskInfoEntity, UploadImgEntity uploadImgEntity) {
        // The anonymous task's uploadItem field is shared by its callbacks. onPreExecute fills in
        // ids and leftcount, and onUploadComplete reuses that field for its broadcasts.
        ImageUploadTask imageUploadTask = new ImageUploadTask() {
            public UploadItem uploadItem = new UploadItem();

            @Override
            public void onPreExecute() {
                super.onPreExecute();

                UploadImgEntity uploadImgEntity = getUploadImg();
                // The image row is marked status 1 before the upload runs, and later set to 2 on
                // success or 3 on failure.
                uploadImgEntity.setUploadStatus(1);
                ImgUploadDB.getInstance(UploadImgService.this).update(uploadImgEntity);

                uploadItem.setUserId(getTaskInfo().getUserId());
                uploadItem.setTaskId(getTaskInfo().getTaskId());
                uploadItem.setTasksubId(String.valueOf(getUploadImg().getId()));
                uploadItem.setType(getTaskInfo().getTasktype());

                // The key is built from the image's recordeId and recordeType, which must equal
                // the task's id and type used in processTask, or stack is null and size() throws.
                Stack stack = (Stack) uploadStacks.get(uploadImgEntity.getRecordeId() + "_" + uploadImgEntity.getRecordeType());
                // The popped image is already off the stack, so leftcount counts the images after
                // this one. With 3 pending images the first upload reports 2.
                uploadItem.setLeftcount(stack.size());

                // This local shadows the field, so this.uploadItem below refers to the field. It
                // announces the start with status 4 and progress 0.
                UploadItem uploadItem = new UploadItem();
                uploadItem.setStatus(4);
                uploadItem.setUserId(getTaskInfo().getUserId());
                uploadItem.setTaskId(getTaskInfo().getTaskId());
                uploadItem.setTasksubId(String.valueOf(getUploadImg().getId()));
                uploadItem.setType(getTaskInfo().getTasktype());
                uploadItem.setLeftcount(this.uploadItem.getLeftcount());
                uploadItem.setProcess(0);
                sendUploadBroadcast("com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_IMG", "com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_IMG_DATA", uploadItem);

            }

            @Override
            public void onUploadComplete(String s) {
                UploadImgEntity uploadImgEntity = getUploadImg();
                //发送上传完成图片监听事件
                if ("1".equals(s)) {
                    uploadImgEntity.setUploadStatus(2);
                    ImgUploadDB.getInstance(UploadImgService.this).update(uploadImgEntity);

                    uploadItem.setStatus(2);
                    sendUploadBroadcast("com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_IMG", "com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_IMG_DATA", uploadItem);

                    Logger.logDebugWithTag("test", uploadImgEntity.getServerPicUrl() + "上传成功");

                    //开始发起任务
                    Stack uploadImgStack = (Stack) uploadStacks.get(uploadImgEntity.getRecordeId() + "_" + uploadImgEntity.getRecordeType());

                    // The next upload is started from this callback, which chains the images one
                    // after another on the same task entity.
                    if (!uploadImgStack.isEmpty()) {
                        UploadImgService.this.uploadImage(getTaskInfo(), (UploadImgEntity) uploadImgStack.pop());
                    } else {
                        Logger.logDebugWithTag("test", uploadImgEntity.getRecordeId() + "任务图片已上传完成了");
                        // The stack entry is kept while publishing. UploadHandler removes it when
                        // the reply arrives, and the RECRUITCMP path removes it itself.
                        handleTaskByType(getTaskInfo());
                    }

                } else {
                    // On failure the stack entry is dropped together with any images still in it.
                    // The next start rebuilds the list from the database.
                    uploadStacks.remove(getTaskInfo().getTaskId() + "_" + getTaskInfo().getTasktype());

                    uploadImgEntity.setUploadStatus(3);
                    ImgUploadDB.getInstance(UploadImgService.this).update(uploadImgEntity);

                    TaskInfoEntity taskInfoEntity = TaskInfoDB.getInstance(UploadImgService.this).queryObjByTaskId(getTaskInfo().getTaskId(), getTaskInfo().getUserId(), getTaskInfo().getTasktype());

                    if (null != taskInfoEntity) {
                        Logger.logDebugWithTag("test", "更改任务发布状态");
                        taskInfoEntity.setTaskStatus(3);
                        TaskInfoDB.getInstance(UploadImgService.this).update(taskInfoEntity);
                    }

                    Logger.logDebugWithTag("test", uploadImgEntity.getServerPicUrl() + "上传失败");

                    // The same failed item is sent both as a task event and as an image event,
                    // each with status 3.
                    uploadItem.setStatus(3);

                    sendUploadBroadcast("com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_TASK", "com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_TASK_DATA", uploadItem);
                    sendUploadBroadcast("com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_IMG", "com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_IMG_DATA", uploadItem);

                }
            }

            @Override
            public void onUploadProgress(Integer progress) {
                // A fresh item is built for each progress event, with status 1 and leftcount
                // copied from the field set in onPreExecute.
                UploadItem uploadItem = new UploadItem();
                uploadItem.setStatus(1);
                uploadItem.setUserId(getTaskInfo().getUserId());
                uploadItem.setTaskId(getTaskInfo().getTaskId());
                uploadItem.setTasksubId(String.valueOf(getUploadImg().getId()));
                uploadItem.setType(getTaskInfo().getTasktype());
                uploadItem.setLeftcount(this.uploadItem.getLeftcount());
                uploadItem.setProcess(progress);
                Logger.logDebugWithTag("test", "process=" + progress);
                sendUploadBroadcast("com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_IMG", "com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_IMG_DATA", uploadItem);
            }
        };

        // The image and task must be set before execute, because onPreExecute reads both. The
        // arguments are the local path, the server url and the thumbnail url.
        imageUploadTask.setUploadImg(uploadImgEntity);
        imageUploadTask.setTaskInfo(taskInfoEntity);
        imageUploadTask.execute(new String[]{uploadImgEntity.getLocalPic(), uploadImgEntity.getServerPicUrl(), uploadImgEntity.getServerThumbPicUrl()});
    }

    private void sendUploadBroadcast(String action, String key, UploadItem uploadItem) {
        Intent intent = new Intent(action);
        intent.putExtra(key, uploadItem);
        localBroadcaster.sendBroadcast(intent);
    }

    /**
     * Handles the publish reply. what 1 means a reply arrived and is checked by ns.info; what 2 is
     * a request failure. Every failure path sets the stored task to status 3 and sends a task
     * broadcast with status 3.
     */
    private class UploadHandler extends Handler {
        private TaskInfoEntity task = null;

        public void setTask(TaskInfoEntity task){
            this.task = task;
        }

        @Override
        public void handleMessage(Message msg){
            NetStatus ns = (NetStatus) msg.obj;
            switch(msg.what){
                // When the task is known, the stack entry is removed on any reply, whether the
                // publish succeeded or not.
                case 1:
                    if(task != null){
                        uploadStacks.remove(task.getTaskId() + "_" + task.getTasktype());
                    }

                    // Only info equal to "500" takes the success branch. Any other value is
                    // handled as a failure below.
                    if ("500".equals(ns.info)) {

                        Logger.logDebugWithTag("test", "任务发布成功了");

                        //如果是花园任务
                        if(task != null && task.getTasktype() == TaskType.GARDEN.getCode()){
                            // For GARDEN success a counter is saved, and the task is looked up by
                            // the id in the reply data, not by task's own id. The broadcast,
                            // though, uses task's id.
                            GardenSecrentPutNumDB.getInstance(BaseApplication.getInstance()).saveNum();

                            PublishSetBean data1 = (PublishSetBean) ns.object;
                            String taskId = data1.id;

                            TaskInfoEntity taskInfoEntity = TaskInfoDB.getInstance(UploadImgService.this).queryObjByTaskId(taskId, task.getUserId(),task.getTasktype());

                            if (null != taskInfoEntity) {
                                Logger.logDebugWithTag("test", "更改任务发布状态(删除该任务所有信息)");
                                TaskInfoDB.getInstance(UploadImgService.this).delete(taskInfoEntity);
                                ImgUploadDB.getInstance(UploadImgService.this).deleteByTaskId(taskInfoEntity.getTaskId(), taskInfoEntity.getTasktype());
                            }

                            UploadItem uploadItem = new UploadItem();
                            uploadItem.setUserId(task.getUserId());
                            uploadItem.setType(task.getTasktype());
                            uploadItem.setTaskId(task.getTaskId());
                            uploadItem.setStatus(2);
                            sendUploadBroadcast("com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_TASK", "com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_TASK_DATA", uploadItem);

                            return;
                        }

                        //发布说说
                        PublishSetBean data = (PublishSetBean) ns.object;

                        //兼容车闹心方面的
                        if(data.type == 9){
                            data.type = -1;
                        }

                        String taskId;
                        // A non-empty replyid other than "0" identifies the task. For example,
                        // replyid "0" with bbsforumid "77" gives "77".
                        if (!TextTimeUtils.isEmptyOrNull(data.replyid) && !"0".equals(data.replyid)) {
                            taskId = data.replyid;
                        } else {
                            taskId = data.bbsforumid;
                        }

                        // This lookup uses the reply's userid and type, not the handler's task. If
                        // nothing matches, no rows are deleted but the success broadcast is still
                        // sent.
                        TaskInfoEntity taskInfoEntity = TaskInfoDB.getInstance(UploadImgService.this).queryObjByTaskId(taskId, data.userid, data.type);

                        if (null != taskInfoEntity) {
                            Logger.logDebugWithTag("test", "更改任务发布状态(删除该任务所有信息)");
                            TaskInfoDB.getInstance(UploadImgService.this).delete(taskInfoEntity);
                            ImgUploadDB.getInstance(UploadImgService.this).deleteByTaskId(taskInfoEntity.getTaskId(), taskInfoEntity.getTasktype());
                        }

                        int jifen = data.add_jifen;
                        int biaxian = data.add_empiric;
                        // The toast is skipped for BBS_VOTE and BBS_POST. Otherwise status "1"
                        // shows the points message built from add_jifen and add_empiric, "0" shows
                        // the audit hint, and any other status shows nothing.
                        if (!(data.type == TaskType.BBS_VOTE.getCode())
                                && !(data.type == TaskType.BBS_POST.getCode())) {
                            if ("1".equals(data.status)) {
                                AppToast.showShort(BaseApplication.getInstance()
                                        .getBaseContext(), Messages.publishSuccessMessage(
                                        jifen, biaxian));
                            } else if ("0".equals(data.status)) {
                                AppToast.showShort(BaseApplication.getInstance()
                                        .getBaseContext(), Messages.commentAuditHint());
                            }
                        }

                        UploadItem uploadItem = new UploadItem();
                        uploadItem.setUserId(data.userid);
                        uploadItem.setType(data.type);

                        if (!TextTimeUtils.isEmptyOrNull(data.replyid) && !"0".equals(data.replyid)) {
                            uploadItem.setTaskId(data.replyid);
                        } else {
                            uploadItem.setTaskId(data.bbsforumid);
                        }

                        uploadItem.setStatus(2);
                        // The reply bean is attached so receivers get the server's data along with
                        // status 2.
                        uploadItem.setBean(data);
                        sendUploadBroadcast("com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_TASK", "com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_TASK_DATA", uploadItem);
                    } else {

                        Logger.logDebugWithTag("test", "任务发布失败了");

                        // Mirrors case 2: the entry is cleared, the task is marked 3 and a task
                        // broadcast with status 3 is sent, but only when the task is known and
                        // still stored.
                        if(task != null){
                            uploadStacks.remove(task.getTaskId()+"_"+task.getTasktype());

                            TaskInfoEntity taskInfoEntity = TaskInfoDB.getInstance(UploadImgService.this).queryObjByTaskId(task.getTaskId(), task.getUserId(), task.getTasktype());

                            if (null != taskInfoEntity) {
                                //恢复那没成功的
                                Logger.logDebugWithTag("test", "更改任务发布状态");
                                taskInfoEntity.setTaskStatus(3);
                                TaskInfoDB.getInstance(UploadImgService.this).update(taskInfoEntity);

                                UploadItem uploadItem = new UploadItem();
                                uploadItem.setUserId(taskInfoEntity.getUserId());
                                uploadItem.setType(taskInfoEntity.getTasktype());
                                uploadItem.setTaskId(taskInfoEntity.getTaskId());
                                uploadItem.setStatus(3);
                                sendUploadBroadcast("com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_TASK", "com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_TASK_DATA", uploadItem);

                            }
                        }
                    }
                    break;
                // With a null task nothing is cleared. Any other what value is ignored, so its
                // stack entry would stay and block restarts of that task.
                case 2:
                    Logger.logDebugWithTag("test", "任务发布失败了");
                    if(task != null){
                        uploadStacks.remove(task.getTaskId()+"_"+task.getTasktype());
                        TaskInfoEntity taskInfoEntity = TaskInfoDB.getInstance(UploadImgService.this).queryObjByTaskId(task.getTaskId(), task.getUserId(), task.getTasktype());

                        if (null != taskInfoEntity) {
                            //恢复那没成功的
                            Logger.logDebugWithTag("test", "更改任务发布状态");
                            taskInfoEntity.setTaskStatus(3);
                            TaskInfoDB.getInstance(UploadImgService.this).update(taskInfoEntity);

                            UploadItem uploadItem = new UploadItem();
                            uploadItem.setUserId(taskInfoEntity.getUserId());
                            uploadItem.setType(taskInfoEntity.getTasktype());
                            uploadItem.setTaskId(taskInfoEntity.getTaskId());
                            uploadItem.setStatus(3);
                            sendUploadBroadcast("com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_TASK", "com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_TASK_DATA", uploadItem);

                        }
                    }
            }

        }
    }

}
