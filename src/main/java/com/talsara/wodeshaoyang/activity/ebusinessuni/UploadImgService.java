/*
 * Runs a background publish queue for locally saved tasks. Each start intent carries a task
 * entity; the service rereads that task from the local database, uploads its pending images one at
 * a time, and then sends the text or status to the server. Tasks in flight are tracked in
 * taskImgMap under the key taskId + "_" + tasktype, which blocks a second start of the same task
 * until the entry is removed on completion or failure. Image uploads chain through the callbacks
 * of an anonymous UploadImgTask, and each server reply arrives on a fresh MyHandler that carries
 * the task entity. Every status change is written back to the task and image tables and announced
 * to the app with local broadcasts on the two action constants.
 */
package com.talsara.wodeshaoyang.activity.ebusinessuni;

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

import app.util.AppToast;

import app.strings.Messages;

import app.util2.NetworkUtils;
import app.util2.Logger;
import app.util2.TextTimeUtils;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public class UploadImgService extends Service {
	/**
	 * This is the intent extra key. Its value must be a serializable TaskInfoEntity, which
	 * onStartCommand reads.
	 */
	public static final String INTNET_PARAM_DATA = "com.talsara.wodeshaoyang.INTNET_PARAM_DATA_TASKID";

	/**上传图片*/
	public static final String ACTION_UPLOAD_IMG = "com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_IMG";
	/**
	 * Extra key for the UploadItem on ACTION_UPLOAD_IMG broadcasts. The item's status is 4 at
	 * start, 1 for progress, 2 on success and 3 on failure.
	 */
	public static final String ACTION_UPLOAD_IMG_DATA = "com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_IMG_DATA";

	/**任务变更*/
	public static final String ACTION_UPLOAD_TASK = "com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_TASK";
	/**
	 * Extra key for the UploadItem on ACTION_UPLOAD_TASK broadcasts, with status 2 when the task
	 * is done and 3 when it failed.
	 */
	public static final String ACTION_UPLOAD_TASK_DATA = "com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_TASK_DATA";
    /**
     * 广播管理类实例
     */
    private LocalBroadcastManager mInstance;
    /**正在上传的任务id，一个任务中有好几张图片*/
    private Map<String,Stack<UploadImgEntity>> taskImgMap=new HashMap<>();

	@Override
	public void onCreate() {
		super.onCreate();
		// Set in onCreate, which runs before onStartCommand, so every sendBroadcast call can rely
		// on it. Broadcasts reach only receivers registered inside this app's process.
		mInstance = LocalBroadcastManager.getInstance(this);
	}

	private Handler tmpHandler = new Handler();

	/**
	 * Order matters. With no network, the stored task is marked 3 and a failure broadcast is sent
	 * without touching taskImgMap. Next, a task whose key is already in taskImgMap is ignored.
	 * Only after that is the latest copy read from the database. A null entity, or a task missing
	 * from the database, does nothing beyond a log line.
	 */
	private void commitTask( TaskInfoEntity obj) {
		if(obj!=null){
			if(!NetworkUtils.isNetworkAvailable(this)){//网络不可用更新任务状态为发布失败
				TaskInfoEntity tmp= TaskInfoDB.getInstance(this).queryObjByTaskId(obj.getTaskId(),obj.getUserId(),obj.getTasktype());
				if(tmp!=null){
					Logger.logDebugWithTag("test","更改任务发布状态");
					tmp.setTaskStatus(3);
					TaskInfoDB.getInstance(this).update(tmp);
					UploadItem item=new UploadItem();
					item.setUserId(tmp.getUserId());
					item.setType(tmp.getTasktype());
					item.setTaskId(tmp.getTaskId());
					item.setStatus(3);
					sendBroadcast(ACTION_UPLOAD_TASK, ACTION_UPLOAD_TASK_DATA,item);
				}
				return;
			}
			// Example: task id "42" with type 5 gives the key "42_5". The same id with another
			// type is a separate entry.
			if(taskImgMap.get(obj.getTaskId()+"_"+obj.getTasktype())!=null){//已存在该上传任务即返回，以免重复提交
				return;
			}
			TaskInfoEntity tmp= TaskInfoDB.getInstance(this).queryObjByTaskId(obj.getTaskId(),obj.getUserId(),obj.getTasktype());
			if(tmp!=null){//根据id查询数据库中最新的任务，同时在嵌套查询该任务的图片

				Log.d("test","最新任务"+tmp.getTaskId()+"=="+tmp.getTaskInfo());
				List<UploadImgEntity> le= ImgUploadDB.getInstance(this).queryAllWithLoadFailureByTaskId(tmp.getTaskId(),tmp.getTasktype());
				// With nothing left to upload, the task is set to 2 and goes straight to the
				// publish step.
				if(le==null||le.isEmpty()){//最新任务没有图片或者图片都传完了直接发布
					taskImgMap.remove(tmp.getTaskId()+"_"+tmp.getTasktype());
					tmp.setTaskStatus(2);
					TaskInfoDB.getInstance(this).update(tmp);
					setPostSuccess(tmp);
				}else{
					// Pushing in list order means pop returns the last item first. For a list [a,
					// b, c], c is uploaded first, then b, then a.
					Stack<UploadImgEntity> images=new Stack<>();
					for (int i = 0; i <le.size() ; i++) {
						images.push(le.get(i));
					}
					// The stack must be stored before the first upload starts, because
					// onPreExecute and onDataPostExecute look it up by this key. Status 1 marks
					// the task as uploading.
					taskImgMap.put(tmp.getTaskId()+"_"+tmp.getTasktype(),images);
					tmp.setTaskStatus(1);
					TaskInfoDB.getInstance(this).update(tmp);
					// Only the first image starts here. Each later image is started from the
					// success callback of the one before, so at most one image of a task is in
					// flight.
					uploadimg(tmp, images.pop());
				}
			}else{
				Log.d("test","数据库中找不到任务="+obj.getTaskId()+"=="+obj.getTaskInfo());
			}
		}
	}

	/**
	 * Puts the UploadItem under key in a local intent with the given action. This needs mInstance,
	 * which onCreate sets.
	 */
	private void sendBroadcast(String action,String key,UploadItem bean){
		Intent localIntent = new Intent(action);
		localIntent.putExtra(key, bean);
		mInstance.sendBroadcast(localIntent);
	}

	/**将发帖的文字信息提交到服务器*/
	private void setPost(TaskInfoEntity obj) {
		// Builds the SOAP parameters for "bbsforumpublish". The reply goes to a new MyHandler that
		// remembers obj, so the result can be tied back to this task.
		Param param = new Param("bbsforumpublish");
		param.add("unigo",1);

		// Example: sub id "10" with task id "25" sends bbsforumid 10 and replyid 25. The handler
		// reverses this by preferring a non-zero replyid.
		if(!TextTimeUtils.isEmptyOrNull(obj.getTaskSubId())){//有子id时作为回复提交
			param.add("bbsforumid", obj.getTaskSubId());
			param.add("replyid", obj.getTaskId());
		}else{//否则直接用任务id
			param.add("bbsforumid", obj.getTaskId());
		}
		param.add("userid", obj.getUserId());
		// CAR tasks go out as type 9. The handler turns a reply type of 9 into -1 before it looks
		// the task up.
		if(obj.getTasktype()==TaskType.CAR.getCode()){
			//汽车任务提交时type为9
			param.add("type", 9);
		}else{
			param.add("type", obj.getTasktype());
		}

        // A new handler per request lets each reply carry its own entity. This local shadows the
        // tmpHandler field.
        MyHandler tmpHandler=new UploadImgService.MyHandler();
        tmpHandler.setmEntity(obj);
		// The reply is parsed into PublishSetBean and reaches the handler as a NetStatus in
		// msg.obj, with the bean in its object field.
		HttpHelper.send(null, this, "https://uni.example/apiserver_uni.php?wsdl", HttpConfig.RequestMode.SOAP, false, param.getParams(), PublishSetBean.class, false,
				16389, tmpHandler);

	}

    /**将日记状态发布到服务器*/
	private void setPostGarden(TaskInfoEntity obj) {
		// Garden tasks send only the user id and task id to "secretstatus". On success, the
		// handler reads the id the server returns.
		Param param = new Param("secretstatus");
		param.add("userid", obj.getUserId());
		param.add("id", obj.getTaskId());
		param.add("unigo",1);

        MyHandler tmpHandler=new UploadImgService.MyHandler();
        tmpHandler.setmEntity(obj);
		HttpHelper.send(null, this, "https://uni.example/apiserver_uni.php?wsdl", HttpConfig.RequestMode.SOAP, false, param.getParams(), PublishSetBean.class, false,
				16389, tmpHandler);

	}


	/**
	 * This is the final step once no images remain, chosen by task type. GARDEN goes to
	 * setPostGarden. RECRUITCMP finishes locally with no request: the key is cleared, the task and
	 * its images are deleted, and status 2 is broadcast. Every other type goes to setPost.
	 */
	private void setPostSuccess(TaskInfoEntity obj){
        if(obj.getTasktype()==TaskType.GARDEN.getCode()){
            setPostGarden(obj);
        }else if(obj.getTasktype()==TaskType.RECRUITCMP.getCode()){
            taskImgMap.remove(obj.getTaskId()+"_"+obj.getTasktype());
            TaskInfoDB.getInstance(this).delete(obj);
            ImgUploadDB.getInstance(this).deleteByTaskId(obj.getTaskId(),obj.getTasktype());//同时将图片删除
            UploadItem item=new UploadItem();
            item.setUserId(obj.getUserId());
            item.setType(obj.getTasktype());
            item.setTaskId(obj.getTaskId());
            item.setStatus(2);
            sendBroadcast(ACTION_UPLOAD_TASK, ACTION_UPLOAD_TASK_DATA,item);
        }else{
            setPost(obj);

        }

    }

    /**
     * Handles the result of one publish request. mEntity must be set before the request is sent;
     * if it is null, the key is not cleared and the failure path does nothing. what 1 with info
     * "500" is success. what 1 with any other info, and what 2, both mark the stored task 3 and
     * broadcast the failure.
     */
    public class MyHandler extends Handler {
        private TaskInfoEntity mEntity=null;



        public TaskInfoEntity getmEntity() {
            return mEntity;
        }

        @Override
        public void handleMessage(Message msg) {
            // msg.obj is cast to NetStatus for every message, before msg.what is checked.
            final NetStatus netStatus = (NetStatus) msg.obj;

            switch (msg.what) {
                case 1:
                    if(mEntity!=null){
                        // The key is removed before the result is checked, so either outcome frees
                        // this task for a later start.
                        taskImgMap.remove(mEntity.getTaskId()+"_"+mEntity.getTasktype());
                    }
                    if("500".equals(netStatus.info)){
                        Logger.logDebugWithTag("test","任务发布成功了");
                        if(mEntity!=null&&mEntity.getTasktype()==TaskType.GARDEN.getCode()){
                            //保存已发布日记数量
                            GardenSecrentPutNumDB.getInstance(BaseApplication.getInstance()).saveNum();
                            // Garden success looks the task up by the id the server returned, not
                            // by mEntity's id. If no row matches, nothing is deleted, but the
                            // success broadcast still goes out with mEntity's id.
                            String tmpId= ((PublishSetBean)netStatus.object).id;
                            TaskInfoEntity tmp= TaskInfoDB.getInstance(UploadImgService.this).queryObjByTaskId(tmpId,mEntity.getUserId(),mEntity.getTasktype());
                            if(tmp!=null){
                                Logger.logDebugWithTag("test","更改任务发布状态(删除该任务所有信息)");
                                //任务发布成功，删除数据库里该任务所有相关信息。
                                TaskInfoDB.getInstance(UploadImgService.this).delete(tmp);
                                ImgUploadDB.getInstance(UploadImgService.this).deleteByTaskId(tmp.getTaskId(),tmp.getTasktype());
                            }

                            UploadItem item=new UploadItem();
                            item.setUserId(mEntity.getUserId());
                            item.setType(mEntity.getTasktype());
                            item.setTaskId(mEntity.getTaskId());
                            item.setStatus(2);
                            sendBroadcast(ACTION_UPLOAD_TASK, ACTION_UPLOAD_TASK_DATA,item);
                        }else{
                            int v_score=0; //积分
                            int v_exp=0; //经验

                            PublishSetBean tmp= (PublishSetBean) netStatus.object;
                            if(tmp.type==9){//返回9时本地改为-1
                                tmp.type=-1;
                            }

                            // Example: replyid "0" and bbsforumid "77" give "77", while replyid
                            // "12" gives "12". This mirrors the mapping in setPost.
                            String tmpId=(!TextTimeUtils.isEmptyOrNull(tmp.replyid)&&!"0".equals(tmp.replyid))?tmp.replyid:tmp.bbsforumid;//没有replyid，即主题id，否则为子id
                            // The lookup uses the user id and type from the reply. That is why the
                            // 9 to -1 conversion above has to run first.
                            TaskInfoEntity ree= TaskInfoDB.getInstance(UploadImgService.this).queryObjByTaskId(tmpId,tmp.userid,tmp.type);
                            if(ree!=null){
                                Logger.logDebugWithTag("test","更改任务发布状态(删除该任务所有信息)");
                                //任务发布成功，删除数据库里该任务所有相关信息。
                                TaskInfoDB.getInstance(UploadImgService.this).delete(ree);
                                ImgUploadDB.getInstance(UploadImgService.this).deleteByTaskId(ree.getTaskId(),ree.getTasktype());
                            }
                            v_score = tmp.add_jifen;
                            v_exp = tmp.add_empiric;

                            // A status other than "1" or "0" shows no toast, but the broadcast
                            // below is still sent.
                            if(tmp.type != TaskType.BBS_VOTE.getCode() && tmp.type != TaskType.BBS_POST.getCode()){ //投票和帖子不在此提示
                                if("1".equals(tmp.status)){//发布成功
                                    AppToast.showShort(BaseApplication.getInstance().getBaseContext(), Messages.publishSuccessMessage(v_score, v_exp));

                                }else if("0".equals(tmp.status)){
                                    AppToast.showShort(BaseApplication.getInstance().getBaseContext(), Messages.commentAuditHint());
                                }
                            }

                            UploadItem item=new UploadItem();
                            item.setUserId(tmp.userid);
                            item.setType(tmp.type);
                            item.setTaskId((!TextTimeUtils.isEmptyOrNull(tmp.replyid)&&!"0".equals(tmp.replyid))?tmp.replyid:tmp.bbsforumid);//没有replyid，即主题id，否则为子id
                            item.setStatus(2);
                            // The whole reply bean goes with the broadcast, so receivers can read
                            // the server's fields.
                            item.setBean(tmp);
                            sendBroadcast(ACTION_UPLOAD_TASK, ACTION_UPLOAD_TASK_DATA,item);}

                    }else{
                        // This is the same handling as what 2: the key is cleared and, if the task
                        // is stored, it is marked 3 and the failure is broadcast.
                        Logger.logDebugWithTag("test","任务发布失败了");
                        if(mEntity!=null){
                            taskImgMap.remove(mEntity.getTaskId()+"_"+mEntity.getTasktype());
                            TaskInfoEntity tmp= TaskInfoDB.getInstance(UploadImgService.this).queryObjByTaskId(mEntity.getTaskId(),mEntity.getUserId(),mEntity.getTasktype());
                            if(tmp!=null){
								Logger.logDebugWithTag("test","更改任务发布状态");
                                tmp.setTaskStatus(3);
                                TaskInfoDB.getInstance(UploadImgService.this).update(tmp);
                                UploadItem item=new UploadItem();
                                item.setUserId(tmp.getUserId());
                                item.setType(tmp.getTasktype());
                                item.setTaskId(tmp.getTaskId());
                                item.setStatus(3);
                                sendBroadcast(ACTION_UPLOAD_TASK, ACTION_UPLOAD_TASK_DATA,item);
                            }
                        }
                    }

                    break;
                // Treated as a failed request. Nothing is read from netStatus in this branch.
                case 2:
					Logger.logDebugWithTag("test","任务发布失败了");
					if(mEntity!=null){
						taskImgMap.remove(mEntity.getTaskId()+"_"+mEntity.getTasktype());
						TaskInfoEntity tmp= TaskInfoDB.getInstance(UploadImgService.this).queryObjByTaskId(mEntity.getTaskId(),mEntity.getUserId(),mEntity.getTasktype());
						if(tmp!=null){
							Logger.logDebugWithTag("test","更改任务发布状态");
							tmp.setTaskStatus(3);
							TaskInfoDB.getInstance(UploadImgService.this).update(tmp);
							UploadItem item=new UploadItem();
							item.setUserId(tmp.getUserId());
							item.setType(tmp.getTasktype());
							item.setTaskId(tmp.getTaskId());
							item.setStatus(3);
							sendBroadcast(ACTION_UPLOAD_TASK, ACTION_UPLOAD_TASK_DATA,item);
						}
					}
                    break;
                default:
                    break;
            }
        }

        public void setmEntity(TaskInfoEntity mEntity) {
            this.mEntity = mEntity;
        }
    }


	/**
	 * Uploads one image through an anonymous UploadImgTask that holds the task and the image. Its
	 * callbacks update both tables and broadcast progress. On success, the next image is popped
	 * from the same stack, or setPostSuccess runs once the stack is empty.
	 */
	private void uploadimg(final TaskInfoEntity t, final UploadImgEntity obj){
		UploadImgTask tmp=new UploadImgTask(){
            /**每张图片上传时发送的状态消息*/
            private UploadItem uitem=new UploadItem();

			@Override
			public void onDataPostExecute(String msgstr) {
                UploadImgEntity tmp=getUploadImgInfo();
				// Only the result "1" counts as success; anything else takes the failure branch.
				if("1".equals(msgstr)){
					tmp.setUploadStatus(2);
					ImgUploadDB.getInstance(UploadImgService.this).update(tmp);

                    uitem.setStatus(2);
                    sendBroadcast(ACTION_UPLOAD_IMG, ACTION_UPLOAD_IMG_DATA, uitem);
					Logger.logDebugWithTag("test",tmp.getServerPicUrl()+"上传成功");
					// The stack is found by the image's record id and type, which must match the
					// task id and type used as the key in commitTask.
					Stack<UploadImgEntity> tmpStack=taskImgMap.get(tmp.getRecordeId()+"_"+tmp.getRecordeType());
					// Example with stack [a, b, c]: commitTask popped c, c's success pops b, b's
					// success pops a, and a's success finds the stack empty and publishes the
					// task.
					if(!tmpStack.isEmpty()){
						uploadimg(getTaskInfo(), tmpStack.pop());
					}else{
						Logger.logDebugWithTag("test",tmp.getRecordeId()+"任务图片已上传完成了");
						setPostSuccess(getTaskInfo());
					}


				}else{


					// A failure stops the whole task. The key is removed so a new start can retry,
					// the image and the stored task are both marked 3, and the remaining images
					// stay unsent.
					taskImgMap.remove(getTaskInfo().getTaskId()+"_"+getTaskInfo().getTasktype());
					tmp.setUploadStatus(3);
					ImgUploadDB.getInstance(UploadImgService.this).update(tmp);
                    TaskInfoEntity t_tmp= TaskInfoDB.getInstance(UploadImgService.this).queryObjByTaskId(getTaskInfo().getTaskId(), getTaskInfo().getUserId(), getTaskInfo().getTasktype());
                    if (t_tmp != null) {
						Logger.logDebugWithTag("test", "更改任务发布状态");
                        t_tmp.setTaskStatus(3);
                        TaskInfoDB.getInstance(UploadImgService.this).update(t_tmp);
                    }

					Logger.logDebugWithTag("test",tmp.getServerPicUrl()+"上传失败");
                    uitem.setStatus(3);
                    // The same uitem, filled in onPreExecute, is sent on both actions so that task
                    // and image listeners each see status 3.
                    sendBroadcast(ACTION_UPLOAD_TASK,ACTION_UPLOAD_TASK_DATA,uitem);
					sendBroadcast(ACTION_UPLOAD_IMG, ACTION_UPLOAD_IMG_DATA, uitem);
				}
			}
            @Override
            public void onPreExecute() {
                super.onPreExecute();
                UploadImgEntity tmp=getUploadImgInfo();
                tmp.setUploadStatus(1);
                ImgUploadDB.getInstance(UploadImgService.this).update(tmp);

                uitem.setUserId(getTaskInfo().getUserId());
                uitem.setTaskId(getTaskInfo().getTaskId());
                uitem.setTasksubId(getUploadImgInfo().getId()+"");
                uitem.setType(getTaskInfo().getTasktype());
                // leftcount is read after this image was popped, so it counts the images still
                // waiting. With 3 images, the first reports 2 and the last reports 0.
                Stack<UploadImgEntity> tmpStack=taskImgMap.get(tmp.getRecordeId()+"_"+tmp.getRecordeType());
                uitem.setLeftcount(tmpStack.size());

                // A separate status 4 item with progress 0 announces the start, while uitem is
                // kept for the final result.
                UploadItem item=new UploadItem();
                item.setStatus(4);
                item.setUserId(getTaskInfo().getUserId());
                item.setTaskId(getTaskInfo().getTaskId());
                item.setTasksubId(getUploadImgInfo().getId()+"");
                item.setType(getTaskInfo().getTasktype());
                item.setLeftcount(uitem.getLeftcount());
                item.setProcess(0);
                sendBroadcast(ACTION_UPLOAD_IMG, ACTION_UPLOAD_IMG_DATA, item);
            }
			@Override
			public void onDataProgressUpdate(Integer v) {
                // Each progress value becomes a new status 1 item that reuses leftcount from
                // uitem.
                UploadItem item=new UploadItem();
                item.setStatus(1);
                item.setUserId(getTaskInfo().getUserId());
                item.setTaskId(getTaskInfo().getTaskId());
                item.setTasksubId(getUploadImgInfo().getId()+"");
                item.setType(getTaskInfo().getTasktype());
                item.setLeftcount(uitem.getLeftcount());
                item.setProcess(v);
                Logger.logDebugWithTag("test", "process=" + v);
                sendBroadcast(ACTION_UPLOAD_IMG, ACTION_UPLOAD_IMG_DATA, item);
			}

		};

		// Both entities must be set before execute so that onPreExecute can read them. The
		// arguments are the local path, the server url and the thumbnail url.
		tmp.setUploadImgInfo(obj);
		tmp.setTaskInfo(t);
		tmp.execute(obj.getLocalPic(), obj.getServerPicUrl(), obj.getServerThumbPicUrl());
	}


	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {

		// A missing intent or a missing extra passes null, which commitTask ignores. Repeated
		// starts for the same task are filtered there.
		commitTask(intent!=null&&intent.getSerializableExtra(INTNET_PARAM_DATA)!=null?(TaskInfoEntity) intent.getSerializableExtra(INTNET_PARAM_DATA):null);
		return super.onStartCommand(intent, flags, startId);
	}

	@Override
	public void onDestroy() {
		// taskImgMap lives only in memory and is lost with the service, so tasks still marked as
		// uploading would otherwise keep that status.
		super.onDestroy();
		//将上传中的任务状态更新为失败
		TaskInfoDB.getInstance(this).updateUploadStatusToFailure();
	}

	@Override
	public IBinder onBind(Intent intent) {
		// This is a started service only; onBind returns null, so no client can bind to it.
		return null;
	}

}
