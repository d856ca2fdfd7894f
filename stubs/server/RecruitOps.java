/*
 * Part of the server stand-in (see StubServer). Recruitment operations that a data spec can't say
 * (data/helper/RecruiRequestHelper): "workforapply" applies for a job (type 1, collection "recruit_applies";
 * the user needs a résumé in "recruit_resumes"), collects it (type 2) or drops the collection (type 3,
 * collection "recruit_keeps"), and answers the job's state for the user (RecruitCollectApplyBean:
 * message, send_flag, keep_flag). "workcomoperating" acts on the caller's own job (type 1 refresh: today's free
 * refresh is used; 2 top; 3 delete; 4 pause; 5 resume) and answers a message text. Records: stubs/server/data/rc.json.
 */
package server;

import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

public final class RecruitOps {

    private RecruitOps() {
    }

    public static void register(Ops ops) {
        ops.register("workforapply", RecruitOps::applyOrCollect);
        ops.register("workcomoperating", RecruitOps::operateOwnJob);
    }

    static Reply applyOrCollect(Call c, JsonObject spec) {
        synchronized (c.store) {
            String uid = c.userId();
            if (uid == null || c.user() == null) {
                return Reply.fail("请先登录");
            }
            String jobId = c.arg("jobid", "");
            if (c.store.byId("recruit_jobs", jobId) == null) {
                return Reply.fail("职位不存在或已结束");
            }
            Map<String, String> mine = new HashMap<String, String>();
            mine.put("userid", uid);
            mine.put("jobid", jobId);
            String message;
            switch (c.argInt("type", 0)) {
                case 1:
                    Map<String, String> owner = new HashMap<String, String>();
                    owner.put("userid", uid);
                    JsonObject resume = c.store.first("recruit_resumes", owner);
                    if (resume == null) {
                        return Reply.fail("请先完善简历");
                    }
                    if (c.store.first("recruit_applies", mine) != null) {
                        return Reply.fail("您已申请过该职位");
                    }
                    c.store.insert("recruit_applies", record(uid, jobId));
                    c.store.insert("recruit_deliveries", delivery(c.store.byId("recruit_jobs", jobId), resume));
                    message = "申请成功";
                    break;
                case 2:
                    if (c.store.first("recruit_keeps", mine) == null) {
                        c.store.insert("recruit_keeps", record(uid, jobId));
                    }
                    message = "收藏成功";
                    break;
                case 3:
                    c.store.delete("recruit_keeps", mine);
                    message = "已取消收藏";
                    break;
                default:
                    return Reply.fail("参数错误");
            }
            JsonObject msg = new JsonObject();
            msg.addProperty("message", message);
            msg.addProperty("send_flag", c.store.first("recruit_applies", mine) != null ? 1 : 0);
            msg.addProperty("keep_flag", c.store.first("recruit_keeps", mine) != null ? 1 : 0);
            return Reply.ok(msg);
        }
    }

    static Reply operateOwnJob(Call c, JsonObject spec) {
        synchronized (c.store) {
            String uid = c.userId();
            if (uid == null || c.user() == null) {
                return Reply.fail("请先登录");
            }
            String jobId = c.arg("jobid", "");
            JsonObject job = c.store.byId("recruit_jobs", jobId);
            if (job == null || !uid.equals(Store.text(job.get("member_id")))) {
                return Reply.fail("职位不存在");
            }
            String now = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date());
            switch (c.argInt("type", 0)) {
                case 1:
                    if (Store.text(job.get("ref_free")).equals("1")) {
                        JsonObject limit = new JsonObject();
                        limit.addProperty("refmaxnum", 1);
                        return new Reply("0", "506", limit);
                    }
                    job.addProperty("ref_free", 1);
                    job.addProperty("reftime", now);
                    return Reply.ok("刷新成功");
                case 2:
                    job.addProperty("top_flag", 1);
                    return Reply.ok("置顶成功");
                case 3:
                    Map<String, String> id = new HashMap<String, String>();
                    id.put("id", jobId);
                    c.store.delete("recruit_jobs", id);
                    return Reply.ok("删除成功");
                case 4:
                    job.addProperty("job_status", 4);
                    return Reply.ok("已暂停招聘");
                case 5:
                    job.addProperty("job_status", 1);
                    return Reply.ok("已恢复招聘");
                default:
                    return Reply.fail("参数错误");
            }
        }
    }

    /** The résumé as the job's owner receives it (RecruitResumeListBean), not yet viewed. */
    private static JsonObject delivery(JsonObject job, JsonObject resume) {
        JsonObject d = new JsonObject();
        d.addProperty("company_userid", Store.text(job.get("member_id")));
        d.addProperty("userid", Store.text(resume.get("userid")));
        d.addProperty("resume_id", Store.text(resume.get("id")));
        d.addProperty("jobid", Integer.parseInt(Store.text(job.get("id"))));
        d.addProperty("addtime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
        for (String k : new String[]{"realname", "sex", "age", "mobile", "salary", "avatar"}) {
            d.add(k, resume.get(k));
        }
        d.addProperty("age", Store.text(resume.get("age")));
        d.addProperty("title", Store.text(job.get("title")));
        d.add("jobarea", new com.google.gson.JsonArray());
        d.addProperty("ischeck", false);
        d.addProperty("delivery_state", 1);
        return d;
    }

    private static JsonObject record(String uid, String jobId) {
        JsonObject r = new JsonObject();
        r.addProperty("userid", uid);
        r.addProperty("jobid", jobId);
        r.addProperty("time", System.currentTimeMillis() / 1000);
        return r;
    }
}
