/*
 * Uploads the stored images of a locally saved task one at a time and then publishes the task,
 * reporting progress through local broadcasts. onStartCommand passes the task from the intent to
 * scheduleTaskUpload. That method loads the task's images from ImgUploadDB into a stack in
 * taskStackMap, keyed by task id and type. uploadImages pops one image, and each successful result
 * pops the next until the empty stack leads to publishTask. publishTask either finishes at once or
 * sends a SOAP request whose reply TaskResultHandler turns into row deletions or a failed status.
 * The map entry acts as a lock against scheduling the same task twice and is removed when an
 * upload fails or a publish result arrives.
 */
package com.talsara.wodeshaoyang.activity.takeawayuni;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;

import app.navigation.ImageUploadTask;
import app.strings.Messages;
import util.ToastUtil;
import app.util2.Logger;
import app.util2.NetworkUtils;
import app.util2.TextTimeUtils;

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


import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Stack;

/**
 * 上传图片服务
 */
public class UploadImgService extends Service {

    //存放每个任务待上传图片的堆栈，key值为任务id+'_'+任务类型
    public Map taskStackMap;

    /**
     * Assigned in onCreate. broadcastItem relies on it, so nothing may broadcast before onCreate
     * has run.
     */
    public LocalBroadcastManager broadcastManager;

    public Handler handler;

    public UploadImgService() {
        taskStackMap = new HashMap();
        this.handler = new Handler();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service can only be started, not bound, so all work arrives
        // through onStartCommand.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        broadcastManager = LocalBroadcastManager.getInstance(this);
    }

    @Override
    public void onDestroy() {
        // The in-memory stacks die with the service, so after this only the database rows describe
        // unfinished tasks.
        super.onDestroy();
        //服务关闭，上传失败
        TaskInfoDB.getInstance(this).updateUploadStatusToFailure();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Stays null when the intent is null or lacks the extra; scheduleTaskUpload then does
        // nothing.
        TaskInfoEntity taskInfoEntity = null;
        if (intent != null) {
            Serializable taskSerial = intent
                    .getSerializableExtra("com.talsara.wodeshaoyang.INTNET_PARAM_DATA_TASKID");
            if (taskSerial != null) {//实体类序列化对象
                taskInfoEntity = (TaskInfoEntity) taskSerial;
            }
        }
        scheduleTaskUpload(taskInfoEntity);

        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * 安排加入(新任务), 同一个任务不重复安排加入, 即同一个taskid只安排一次
     */
    public final void scheduleTaskUpload(TaskInfoEntity taskInfo) {
        // A null task is ignored, so a start command without task data has no effect.
        if (taskInfo != null) {
            // When offline, nothing is queued: the stored task row is set to status 3 and a
            // task-level broadcast with status 3 is sent. No map entry is created, so a later
            // start command can retry the task.
            if(!NetworkUtils.isNetworkAvailable(this)){//无网络时任务执行中断, 默认失败

                // Re-reads the row by task id, user id and type, so the stored row is updated
                // rather than the copy carried in the intent.
                TaskInfoEntity entity = TaskInfoDB.getInstance(this).queryObjByTaskId(taskInfo.getTaskId(), taskInfo.getUserId(), taskInfo.getTasktype());

                if (entity != null) {
		    Logger.logDebugWithTag("test", "更改任务发布状态");
                    entity.setTaskStatus(3);
                    TaskInfoDB.getInstance(this).update(entity);
                    UploadItem item = new UploadItem();
                    item.setUserId(entity.getUserId());
                    item.setType(entity.getTasktype());
                    item.setTaskId(entity.getTaskId());

                    item.setStatus(3);
                    broadcastItem(
                            "com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_TASK",
                            "com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_TASK_DATA", item);
                }

                return;
            }


            // Duplicate guard. Task "42" of type 5 gives the key "42_5", and while that key is
            // present further start commands for it return here. The user id is not part of the
            // key.
            if (taskStackMap.get(taskInfo.getTaskId() + "_" + taskInfo.getTasktype()) != null) {
                return;
            }

            // 获得数据库中最新的任务
            TaskInfoEntity entity = TaskInfoDB.getInstance(this).queryObjByTaskId(taskInfo.getTaskId(), taskInfo.getUserId(), taskInfo.getTasktype());

            // 如果数据库获得的任务为空，则不执行
            if (entity != null) {

                Log.d("test", "最新任务" + entity.getTaskId() + "==" + entity.getTaskInfo());

                // The images are pushed in list order, so the last element of the list is uploaded
                // first.
                List<UploadImgEntity> uploadImgEntityList = ImgUploadDB.getInstance(this).queryAllWithLoadFailureByTaskId(entity.getTaskId(), entity.getTasktype());
                if (uploadImgEntityList != null && !uploadImgEntityList.isEmpty()) {
                    // 队列调用,上传提交图片
                    Stack stack = new Stack();
                    // For a list [a, b, c], the pops return c, then b, then a.
                    for (int i = 0; i < uploadImgEntityList.size(); i++) {
                        stack.push(uploadImgEntityList.get(i));
                    }

                    // 将该任务图片堆栈加入列表
                    taskStackMap.put(entity.getTaskId() + "_" + entity.getTasktype(), stack);

                    // The task is saved with status 1 before the first upload starts, so a restart
                    // or onDestroy sees it as in progress.
                    entity.setTaskStatus(1);
                    TaskInfoDB.getInstance(this).update(entity);

                    // The first pop happens here. onPreExecute then reads the stack size as the
                    // count still waiting; with three images, the first upload reports leftcount
                    // 2.
                    uploadImages(entity, (UploadImgEntity) stack.pop());
                } else {//无图直接发布
                    // 将该任务移出列表
                    taskStackMap.remove(entity.getTaskId() + "_" + entity.getTasktype());
                    // With no images, the task gets status 2 and goes straight to publishing. The
                    // remove above clears any leftover entry for the same key.
                    entity.setTaskStatus(2);
                    TaskInfoDB.getInstance(this).update(entity);
                    // 直接发布任务
                    publishTask(entity);
                }
            } else {
                Log.d("test", "数据库中找不到任务=" + taskInfo.getTaskId() + "==" + taskInfo.getTaskInfo());
            }
        }
    }

    /**
     * 上传图片
     */
    public final void uploadImages(TaskInfoEntity taskInfo,
                              UploadImgEntity uploadImgEntity) {
        // Each task instance keeps one uploadItem across its callbacks. onPreExecute fills in its
        // ids and leftcount, and onUploadResult reuses them in its broadcasts.
        ImageUploadTask task = new ImageUploadTask() {
            public UploadItem uploadItem = new UploadItem();

            @Override
            public void onUploadResult(String result) {
                UploadImgEntity uploadImgEntity2 = getUploadImg();
                // Only the string "1" counts as success. Any other value, including null, takes
                // the failure branch.
                if ("1".equals(result)) {
                    uploadImgEntity2
                            .setUploadStatus(2);
                    ImgUploadDB.getInstance(UploadImgService.this).update(
                            uploadImgEntity2);
                    uploadItem.setStatus(2);
                    broadcastItem(
                            "com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_IMG",
                            "com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_IMG_DATA",
                            uploadItem);
                    Logger.logDebugWithTag("test", uploadImgEntity2.getServerPicUrl() + "上传成功");

                    // The stack is found through the image's recorde id and type. That key must
                    // equal the task id and type key that scheduleTaskUpload stored.
                    Stack stack = (Stack) taskStackMap
                            .get(uploadImgEntity2.getRecordeId() + "_" + uploadImgEntity2.getRecordeType());
                    // The next upload is started from this result callback, so images of a task
                    // never upload in parallel.
                    if (!stack.isEmpty()) {
                        // 图片列表不为空，继续执行
                        uploadImages(getTaskInfo(), (UploadImgEntity) stack.pop());
                    } else {//所有图片已上传完成, 发布任务
                        Logger.logDebugWithTag("test", uploadImgEntity2.getRecordeId() + "任务图片已上传完成了");
                        publishTask(getTaskInfo());

                    }
                } else {//上传失败
                    // A failure abandons the remaining images. Removing the key lets a later start
                    // command reschedule the task, and the images left unpopped keep their stored
                    // status.
                    taskStackMap.remove(getTaskInfo().getTaskId() + "_" + getTaskInfo().getTasktype());


                    // The failed image is marked 3 here, and the stored task row is marked 3 below
                    // if it still exists.
                    uploadImgEntity2
                            .setUploadStatus(3);
                    ImgUploadDB.getInstance(UploadImgService.this).update(
                            uploadImgEntity2);

                    TaskInfoEntity entity = TaskInfoDB.getInstance(UploadImgService.this).queryObjByTaskId(getTaskInfo().getTaskId(), getTaskInfo().getUserId(), getTaskInfo().getTasktype());

                    if (entity != null) {
		        Logger.logDebugWithTag("test", "更改任务发布状态");
                        entity.setTaskStatus(3);
                        TaskInfoDB.getInstance(UploadImgService.this).update(entity);
                    }

                    Logger.logDebugWithTag("test", uploadImgEntity2.getServerPicUrl() + "上传失败");

                    // The failure goes out on both the task action and the image action, so
                    // listeners of either see it.
                    uploadItem.setStatus(3);
                    broadcastItem(
                            "com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_TASK",
                            "com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_TASK_DATA",
                            uploadItem);
                    broadcastItem(
                            "com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_IMG",
                            "com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_IMG_DATA",
                            uploadItem);
                }
            }

            @Override
            public void onProgress(Integer process) {
                // Progress uses a fresh item with status 1 on each call, copying leftcount from
                // the shared uploadItem and adding the current process value.
                UploadItem item = new UploadItem();
                item.setStatus(1);
                item.setUserId(getTaskInfo().getUserId());
                item.setTaskId(getTaskInfo().getTaskId());
                item.setTasksubId(String.valueOf(getUploadImg().getId()));
                item.setType(getTaskInfo().getTasktype());
                item.setLeftcount(uploadItem.getLeftcount());
                item.setProcess(process);
                Logger.logDebugWithTag("test", "process=" + process);
                broadcastItem(
                        "com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_IMG",
                        "com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_IMG_DATA", item);
            }

            @Override
            public void onPreExecute() {
                // Runs before the upload itself: marks the image with status 1 in ImgUploadDB and
                // records which task and image the item belongs to.
                super.onPreExecute();
                UploadImgEntity uploadImgEntity2 = getUploadImg();
                uploadImgEntity2.setUploadStatus(1);
                ImgUploadDB.getInstance(UploadImgService.this).update(
                        uploadImgEntity2);
                uploadItem.setUserId(getTaskInfo().getUserId());
                uploadItem.setTaskId(getTaskInfo().getTaskId());
                uploadItem.setTasksubId(String
                        .valueOf(getUploadImg().getId()));
                uploadItem.setType(getTaskInfo().getTasktype());
                Stack stack = (Stack) taskStackMap
                        .get(uploadImgEntity2.getRecordeId() + "_"
                                + uploadImgEntity2.getRecordeType());
                // The image being uploaded is already popped, so the size is the number of images
                // still waiting after this one.
                uploadItem.setLeftcount(stack.size());
                UploadItem item2 = new UploadItem();
                // A status 4 item with progress 0 announces that this image has started.
                item2.setStatus(4);
                item2.setUserId(getTaskInfo().getUserId());
                item2.setTaskId(getTaskInfo().getTaskId());
                item2.setTasksubId(String
                        .valueOf(getUploadImg().getId()));
                item2.setType(getTaskInfo().getTasktype());
                item2.setLeftcount(uploadItem.getLeftcount());
                item2.setProcess(0);
                broadcastItem(
                        "com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_IMG",
                        "com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_IMG_DATA", item2);

            }
        };
        // Both setters must run before execute, because every callback reads getUploadImg and
        // getTaskInfo. execute receives the local path, the server URL and the thumbnail URL.
        task.setUploadImg(uploadImgEntity);
        task.setTaskInfo(taskInfo);
        task.execute(uploadImgEntity.getLocalPic(),
                uploadImgEntity.getServerPicUrl(),
                uploadImgEntity.getServerThumbPicUrl());
    }

    /**
     * 广播通知
     */
    public final void broadcastItem(String action, String key, UploadItem item) {
        // Callers pair each action with its own extra key: ACTION_UPLOAD_TASK with
        // ACTION_UPLOAD_TASK_DATA, and ACTION_UPLOAD_IMG with ACTION_UPLOAD_IMG_DATA.
        // LocalBroadcastManager delivers only inside this app's process.
        Intent intent = new Intent(action);
        intent.putExtra(key, item);
        this.broadcastManager.sendBroadcast(intent);
    }

    /**
     * 发布任务
     */
    public final void publishTask(TaskInfoEntity taskInfo) {

        // There are three routes. GARDEN goes to publishSecret, RECRUITCMP completes locally with
        // no request, and every other type goes to publishBbsPost.
        if (taskInfo.getTasktype() == TaskType.GARDEN.getCode()) {
            publishSecret(taskInfo);
        } else if(taskInfo.getTasktype() == TaskType.RECRUITCMP.getCode()){//快速招聘
            //直接成功
            taskStackMap.remove(taskInfo.getTaskId() + "_" + taskInfo.getTasktype());
            // 删除数据库中本次发布任务
            TaskInfoDB.getInstance(UploadImgService.this).delete(taskInfo);
            // 删除数据库中相关的上传图片信息
            ImgUploadDB.getInstance(UploadImgService.this).deleteByTaskId(taskInfo.getTaskId(), taskInfo.getTasktype());

            // The success broadcast for RECRUITCMP carries status 2 and is sent without any server
            // call.
            UploadItem item = new UploadItem();
            item.setStatus(2);
            item.setUserId(taskInfo.getUserId());
            item.setType(taskInfo.getTasktype());
            item.setTaskId(taskInfo.getTaskId());
            broadcastItem(
                    "com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_TASK",
                    "com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_TASK_DATA", item);

        } else {//其他类型通过论坛接口发布
            publishBbsPost(taskInfo);
        }


    }

    /**
     * 发布帖子
     */
    public final void publishBbsPost(TaskInfoEntity taskInfo) {
        // unigo is always sent as 1.
        Param param = new Param("bbsforumpublish");
        param.add("unigo", 1);
        // 区分回复和帖子
        if (!TextTimeUtils.isEmptyOrNull(taskInfo.getTaskSubId())) {
            param.add("bbsforumid",taskInfo.getTaskSubId());
            param.add("replyid", taskInfo.getTaskId());
        } else {
            param.add("bbsforumid", taskInfo.getTaskId());
        }
        param.add("userid", taskInfo.getUserId());
        // CAR tasks are sent as type 9, and every other type is sent as its own code.
        // TaskResultHandler rewrites a returned type 9 to -1.
        if (taskInfo.getTasktype() == TaskType.CAR.getCode()) {
            param.add("type", 9);
        } else {
            param.add("type", taskInfo.getTasktype());
        }
        TaskResultHandler taskResultHandler = new TaskResultHandler();
        taskResultHandler.setTask(taskInfo);
        // The reply is parsed into PublishSetBean and delivered to taskResultHandler, whose task
        // was set just above.
        HttpHelper.send(null, this, "https://server.example/apiserver_uni.php?wsdl", HttpConfig.RequestMode.SOAP, false, param.getParams(), PublishSetBean.class, false, 16389, taskResultHandler);

    }

    /**
     * 发布秘密
     */
    public final void publishSecret(TaskInfoEntity taskInfo) {
        // Sends the user id and task id, with unigo 1, under the "secretstatus" action.
        Param param = new Param("secretstatus");
        param.add("userid", taskInfo.getUserId());
        param.add("id", taskInfo.getTaskId());
        param.add("unigo", 1);
        TaskResultHandler taskResultHandler = new TaskResultHandler();
        taskResultHandler.setTask(taskInfo);
        HttpHelper.send(null, this, "https://server.example/apiserver_uni.php?wsdl", HttpConfig.RequestMode.SOAP, false, param.getParams(), PublishSetBean.class, false, 16389, taskResultHandler);

    }


    /**
     * 执行任务返回结果处理
     */
    public class TaskResultHandler extends Handler {
        /**
         * Set by the publish method before the request is sent. Every use in handleMessage checks
         * it for null first.
         */
        public TaskInfoEntity task = null;

        public void setTask(TaskInfoEntity task) {
            this.task = task;
        }

        @Override
        public void handleMessage(Message msg) {
            // msg.obj is cast to NetStatus with no check, so senders must always put a NetStatus
            // there.
            NetStatus result = (NetStatus) msg.obj;
            int tag = msg.what;
            switch (tag) {
                case 1://请求返回
                    // The lock is released as soon as any reply arrives, whether or not the
                    // publish succeeded.
                    if (task != null) { // 将该任务移出列表, 取消任务加锁
                        taskStackMap.remove(task.getTaskId() + "_" + task.getTasktype());
                    }

                    // Only the info value "500" is handled as success. Any other info value gets
                    // the same failure handling as case 2.
                    if ("500".equals(result.info)) {
                        Logger.logDebugWithTag("test", "任务发布成功了");

                        if (task != null &&  task.getTasktype() == TaskType.GARDEN.getCode()) {//秘密

                            // saveNum runs once per successful GARDEN publish, before the rows are
                            // deleted.
                            GardenSecrentPutNumDB.getInstance(BaseApplication.getInstance()).saveNum();
                            PublishSetBean publish = (PublishSetBean) result.object;
                            // 删除该帖子id在数据库里的数据
                            String taskId = publish.id;
                            // The row is looked up with the id returned by the server, while the
                            // broadcast below uses the task's own id. If the two differ, no row is
                            // deleted, but the broadcast is still sent.
                            TaskInfoEntity entity = TaskInfoDB.getInstance(UploadImgService.this).queryObjByTaskId(taskId, task.getUserId(), task.getTasktype());
                            if (entity != null) {
			        Logger.logDebugWithTag("test", "更改任务发布状态(删除该任务所有信息)");
                                TaskInfoDB.getInstance(UploadImgService.this).delete(entity);
                                ImgUploadDB.getInstance(UploadImgService.this).deleteByTaskId(entity.getTaskId(), entity.getTasktype());

                            }

                            //发布任务成功通知
                            UploadItem item = new UploadItem();
                            item.setStatus(2);
                            item.setUserId(task.getUserId());
                            item.setType(task.getTasktype());
                            item.setTaskId(task.getTaskId());
                            broadcastItem(
                                    "com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_TASK",
                                    "com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_TASK_DATA", item);
                        } else {// 删除该帖子id在数据库里的数据


                            PublishSetBean publish = (PublishSetBean) result.object;


			    // The type 9 sent for CAR tasks is turned into -1 here, before it is used for the
			    // lookup and the broadcast.
			    if (publish.type == 9) {
                                publish.type = -1;
                            }
                            String taskId = null;
                            // A replyid that is neither empty nor "0" marks a reply. For example,
                            // replyid "0" with bbsforumid "77" resolves to task id "77".
                            if(!TextTimeUtils.isEmptyOrNull(publish.replyid) && !"0".equals(publish.replyid)){//回复

                                taskId =  publish.replyid;
                            }else{//帖子

                                taskId = publish.bbsforumid;
                            }

                            // The lookup uses the user id and type from the server reply rather
                            // than the fields of the task that was sent.
                            TaskInfoEntity entity = TaskInfoDB.getInstance(UploadImgService.this).queryObjByTaskId(taskId, publish.userid, publish.type);
                            if (entity != null) {
			        Logger.logDebugWithTag("test", "更改任务发布状态(删除该任务所有信息)");
                                TaskInfoDB.getInstance(UploadImgService.this).delete(entity);
                                ImgUploadDB.getInstance(UploadImgService.this).deleteByTaskId(entity.getTaskId(), entity.getTasktype());

                            }

                            // These point values only feed the success message shown below.
                            int jifen = publish.add_jifen;
                            int shengwang = publish.add_empiric;

                            // 投票和帖子以外的类型提示发布结果
                            if (publish.type == TaskType.BBS_VOTE.getCode() || publish.type == TaskType.BBS_POST.getCode()) {
                            } else {
                                if ("1".equals(publish.status)) { // 状态通过
                                    ToastUtil.showShort(BaseApplication.getInstance().getBaseContext(), Messages.publishSuccessMessage(jifen, shengwang));
                                } else if ("0".equals(publish.status)) {
                                    ToastUtil.showShort(BaseApplication.getInstance().getBaseContext(), Messages.commentAuditHint());
                                }
                            }

                            //发布任务成功通知
                            UploadItem item = new UploadItem();
                            item.setStatus(2);
                            item.setUserId(publish.userid);
                            item.setType(publish.type);
                            if(!TextTimeUtils.isEmptyOrNull(publish.replyid) && !"0".equals(publish.replyid)){//回复
                                item.setTaskId(publish.replyid);
                            }else{//帖子
                                item.setTaskId(publish.bbsforumid);
                            }

                            // The whole reply bean travels with the success broadcast, so
                            // receivers can read the server fields.
                            item.setBean(publish);
                            broadcastItem(
                                    "com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_TASK",
                                    "com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_TASK_DATA", item);
                        }
                    } else {

                        Logger.logDebugWithTag("test", "任务发布失败了");
                        // 任务发布失败，更改任务状态
                        if (task != null) { // 将该任务移出列表, 取消任务加锁
                            // Same handling as case 2: if the stored row still exists, it is set
                            // to status 3 and a status 3 task broadcast is sent. Otherwise only
                            // the lock is released.
                            taskStackMap.remove(task.getTaskId() + "_" + task.getTasktype());


                            // 更改任务状态
                            TaskInfoEntity entity = TaskInfoDB.getInstance(UploadImgService.this).queryObjByTaskId(task.getTaskId(), task.getUserId(), task.getTasktype());
                            if (entity != null) {
			        Logger.logDebugWithTag("test", "更改任务发布状态");
                                entity.setTaskStatus(3);
                                TaskInfoDB.getInstance(UploadImgService.this).update(entity);


                                //发布任务失败通知
                                UploadItem item = new UploadItem();
                                item.setStatus(3);
                                item.setUserId(entity.getUserId());
                                item.setType(entity.getTasktype());
                                item.setTaskId(entity.getTaskId());
                                broadcastItem(
                                        "com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_TASK",
                                        "com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_TASK_DATA", item);
                            }
                        }
                    }
                    break;
                // Values of msg.what other than 1 and 2 fall through the switch with no effect.
                case 2://发布失败


                    Logger.logDebugWithTag("test", "任务发布失败了");

                    if (task != null) { // 将该任务移出列表, 取消任务加锁
                        taskStackMap.remove(task.getTaskId() + "_" + task.getTasktype());
                        // 更改任务状态
                        TaskInfoEntity entity = TaskInfoDB.getInstance(UploadImgService.this).queryObjByTaskId(task.getTaskId(), task.getUserId(), task.getTasktype());
                        if (entity != null) {

				    Logger.logDebugWithTag("test", "更改任务发布状态");
                            entity.setTaskStatus(3);
                            TaskInfoDB.getInstance(UploadImgService.this).update(entity);
                            //发布任务失败通知
                            UploadItem item = new UploadItem();
                            item.setStatus(3);
                            item.setUserId(entity.getUserId());
                            item.setType(entity.getTasktype());
                            item.setTaskId(entity.getTaskId());
                            broadcastItem(
                                    "com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_TASK",
                                    "com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_TASK_DATA", item);
                        }
                    }
                    break;
            }
        }
    }

}
