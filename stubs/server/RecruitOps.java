/*
 * Part of the server stand-in (see StubServer). Recruitment operations that a data spec can't say
 * (data/helper/RecruiRequestHelper): "workforapply" applies for a job (type 1, collection "recruit_applies";
 * the user needs a résumé in "recruit_resumes"), collects it (type 2) or drops the collection (type 3,
 * collection "recruit_keeps"), and answers the job's state for the user (RecruitCollectApplyBean:
 * message, send_flag, keep_flag). "workcomoperating" acts on the caller's own job (type 1 refresh: today's free
 * refresh is used; 2 top; 3 delete; 4 pause; 5 resume) and answers a message text. Records: stubs/server/data/rc.json.
 * Job lists (jobsearchlist, workalllist): keyword (title, company or description), position_id / position_sid,
 * parent_id / position_fid, job_type (0 any); workeeplist: the caller's applied (type 1) or collected (2) jobs.
 * Employers: workpartposition / workfullposition post (or, with a jobid, edit) the caller's job; workpartread /
 * workfullread give the form (the job when jobid is given, else the caller's company card's address, area and
 * industry selected); jobcompanypost / workcompanypost keep the caller's
 * company ("recruit_companies"; a new card is not certified: com_attest 0) and workcompanyread reads it back;
 * jobcompanypost with operate_type 4 sends the licence number and picture for certification (com_attest 1, in review;
 * 2 certified, 3 refused, as RecruitHomeFragment and RecruitCertificationInfoNewActivity read it). Résumés: workcomresumelist
 * searches "recruit_resumes" (keyword in name, introduction or salary; sex 0 any; usedown: the downloads left); jobdownresume /
 * workcomdownresume download one (or an array of ids, kept in "recruit_downloads"; the phone number
 * shows once downloaded or delivered); workcomreadresume reads one (marks the delivery read).
 * Allowances (left): the package in "recruit_free_package" (publish, top, down; ref a day for each job) plus the packs
 * paid for ("recruit_service_orders", basic_id 1 publish, 2 top, 3 down), less the caller's jobs, topped jobs, jobs
 * refreshed today and downloads; workattractindex, workcomvipuse, workcomservicenotes and workcompnyjoblist answer
 * them as their beans read them (counts left), after their specs in rc.json.
 */
package server;

import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Registers recruitment operation names with Ops and answers each from the shared store, with most
 * handlers holding the store's lock across their whole read-check-write so that records and counts
 * stay consistent between calls. left() is the common reckoning of allowances: it is checked
 * before posting a new job, downloading an unseen résumé or topping a job, and withLeft, jobForm,
 * resumes and downloads report it, so each record it counts lowers the next answer. partWords and
 * withLeft start from the data spec's own answer through Engine.run and then patch fields into it,
 * while the other handlers build their replies directly.
 */
public final class RecruitOps {

    private RecruitOps() {
    }

    public static void register(Ops ops) {
        ops.register("workforapply", RecruitOps::applyOrCollect);
        ops.register("workcomoperating", RecruitOps::operateOwnJob);
        ops.register("jobsearchlist", (c, spec) -> jobs(c, "job"));
        ops.register("workalllist", (c, spec) -> jobs(c, "job"));
        ops.register("jobforapply", RecruitOps::applyState);
        ops.register("workeeplist", RecruitOps::keptOrApplied);
        ops.register("workpartposition", (c, spec) -> postJob(c, 2));
        ops.register("workfullposition", (c, spec) -> postJob(c, 1));
        ops.register("workpartread", RecruitOps::jobForm);
        ops.register("workfullread", RecruitOps::jobForm);
        ops.register("jobcompanypost", RecruitOps::saveCompany);
        ops.register("workcompanypost", RecruitOps::saveCompany);
        ops.register("workcompanyread", RecruitOps::readCompany);
        ops.register("workcomresumelist", RecruitOps::resumes);
        ops.register("jobdownresume", RecruitOps::download);
        ops.register("workcomdownresume", RecruitOps::download);
        ops.register("workcomdownlist", RecruitOps::downloads);
        ops.register("workcomreadresume", RecruitOps::readResume);
        ops.register("workattractindex", RecruitOps::withLeft);
        ops.register("workcomvipuse", RecruitOps::withLeft);
        ops.register("workcomservicenotes", RecruitOps::withLeft);
        ops.register("workcompnyjoblist", RecruitOps::withLeft);
        ops.register("workjobdetail", RecruitOps::partWords);
        ops.register("workcomjobdetail", RecruitOps::partWords);
    }

    /** workjobdetail / workcomjobdetail: the spec's job with its partstatus code (1, 2) as the words of the part-time
     * form's list (短期, 长期), which the details show as they come; salary_type is kept as its settlelist word. */
    static Reply partWords(Call c, JsonObject spec) {
        Reply r = Engine.run(c, spec);
        if (r.msg.isJsonObject() && r.msg.getAsJsonObject().has("partstatus")) {
            String code = Store.text(r.msg.getAsJsonObject().get("partstatus"));
            r.msg.getAsJsonObject().addProperty("partstatus", "1".equals(code) ? "短期" : "2".equals(code) ? "长期" : code);
        }
        return r;
    }

    /** The employer's free package ("recruit_free_package"): publish, top, down; ref a day for each job. */
    private static JsonObject freePackage(Call c) {
        return c.store.collection("recruit_free_package").get(0).getAsJsonObject();
    }

    /** The caller's allowances left: publish, top, ref, down (see the header). */
    static Map<String, Integer> left(Call c) {
        JsonObject free = freePackage(c);
        String uid = c.userId() == null ? "-" : c.userId();
        int jobs = c.store.find("recruit_jobs", m("member_id", uid)).size();
        String[][] kinds = {{"publish", "1"}, {"top", "2"}, {"down", "3"}, {"ref", null}};
        int[] used = {jobs, c.store.find("recruit_jobs", m("member_id", uid, "top_flag", "1")).size(),
                c.store.find("recruit_downloads", m("company_userid", uid)).size(),
                c.store.find("recruit_jobs", m("member_id", uid, "ref_free", "1")).size()};
        Map<String, Integer> out = new HashMap<String, Integer>();
        for (int i = 0; i < kinds.length; i++) {
            int total = free.get(kinds[i][0]).getAsInt() * (kinds[i][1] == null ? jobs : 1);
            for (JsonObject o : c.store.find("recruit_service_orders", m("userid", uid, "basic_id", kinds[i][1] == null ? "-" : kinds[i][1], "paid", "1"))) {
                total += o.get("amount").getAsInt();
            }
            out.put(kinds[i][0], Math.max(0, total - used[i]));
        }
        return out;
    }

    /** The spec's answer with the counts left (and the caller's certification state) where its bean reads them. */
    static Reply withLeft(Call c, JsonObject spec) {
        Reply r = Engine.run(c, spec);
        if (!r.msg.isJsonObject() || c.user() == null) {
            return r;
        }
        synchronized (c.store) {
            JsonObject msg = r.msg.getAsJsonObject();
            Map<String, Integer> left = left(c);
            JsonObject free = freePackage(c);
            JsonObject co = c.store.first("recruit_companies", m("userid", c.userId()));
            switch (c.operate) {
                case "workattractindex": // RecruitWantIndexBean: use* = left
                case "workcomvipuse": // RecruitEtpSetMealBean: total* of the package, use* left (zeroed when it expires)
                    for (String k : left.keySet()) {
                        msg.addProperty("use" + k, left.get(k));
                        if (c.operate.equals("workcomvipuse")) {
                            msg.add("total" + k, free.get(k));
                        }
                    }
                    msg.addProperty("com_attest", co == null ? 0 : co.get("com_attest").getAsInt());
                    if (c.operate.equals("workcomvipuse") && co != null) { // the page's header: the company and its plan's end
                        msg.add("company_name", co.get("company_name"));
                        msg.add("vipenddate", co.get("vipenddate"));
                    }
                    break;
                case "workcomservicenotes": // RecruitServiceIndexBean: use (spec), last = left, all of the usual package
                    for (String k : left.keySet()) {
                        msg.getAsJsonObject(k).addProperty("last", left.get(k));
                        msg.getAsJsonObject(k).addProperty("usuallylast", left.get(k));
                    }
                    break;
                default: // workcompnyjoblist, RecruitPublishJobIndexBean: publish_num / top_num / ref_num left
                    msg.addProperty("publish_num", left.get("publish"));
                    msg.addProperty("publish_last", left.get("publish"));
                    msg.addProperty("top_num", left.get("top"));
                    msg.addProperty("ref_num", left.get("ref"));
                    msg.add("refmaxnum", free.get("ref"));
                    msg.addProperty("com_attest", co == null ? 0 : co.get("com_attest").getAsInt());
            }
            return r;
        }
    }

    private static Map<String, String> m(String... kv) {
        return Store.match(kv);
    }

    private static String any(String s) {
        return s == null || s.isEmpty() || "0".equals(s) || "-1".equals(s) ? null : s;
    }

    private static com.google.gson.JsonArray all(Call c, String coll) {
        return c.store.collection(coll).deepCopy();
    }

    /** jobsearchlist / workalllist: the open jobs that match (RecruitForJobSearchBean / RecruitForJobAllBean). */
    static Reply jobs(Call c, String key) {
        synchronized (c.store) {
            String kw = c.arg("keyword", "").trim();
            java.util.List<JsonObject> hit = c.store.find("recruit_jobs", m("title|company_name|content|position_name~", kw.isEmpty() ? null : kw,
                    "position_id", any(c.arg("position_id") != null ? c.arg("position_id") : c.arg("position_sid")),
                    "parent_id", any(c.arg("parent_id") != null ? c.arg("parent_id") : c.arg("position_fid")),
                    "job_type", any(c.arg("job_type")), "job_status", "1"));
            com.google.gson.JsonArray rows = new com.google.gson.JsonArray();
            int from = Math.max(0, c.argInt("page", 0) - 1) * 20;
            for (int i = from; i < hit.size() && i < from + 20; i++) {
                rows.add(hit.get(i).deepCopy());
            }
            JsonObject out = new JsonObject();
            out.add(key, rows);
            out.addProperty("source", c.argInt("source", 0));
            out.add("area_list", all(c, "recruit_areas"));
            out.add("workarealist", all(c, "recruit_areas"));
            out.add("positionlist", all(c, "recruit_positions"));
            out.add("salary_list", new com.google.gson.JsonArray());
            out.addProperty("share_url", "${server}share/jobs");
            out.addProperty("share_txt", "邵阳招聘");
            return Reply.ok(out);
        }
    }

    /** jobforapply: userid, jobid -> whether the caller applied for / collected the job (RecruitCollectApplyBean). */
    static Reply applyState(Call c, JsonObject spec) {
        synchronized (c.store) {
            if (c.store.byId("recruit_jobs", c.arg("jobid", "")) == null) {
                return Reply.fail("职位不存在或已结束");
            }
            Map<String, String> mine = m("userid", c.userId() == null ? "-" : c.userId(), "jobid", c.arg("jobid"));
            JsonObject msg = new JsonObject();
            msg.addProperty("message", "");
            msg.addProperty("send_flag", c.store.first("recruit_applies", mine) != null ? 1 : 0);
            msg.addProperty("keep_flag", c.store.first("recruit_keeps", mine) != null ? 1 : 0);
            return Reply.ok(msg);
        }
    }

    /** workeeplist: userid, type (1 applied, 2 collected), page -> RecruitJobApplyBean rows. */
    static Reply keptOrApplied(Call c, JsonObject spec) {
        if (c.user() == null) {
            return Reply.fail("请先登录");
        }
        synchronized (c.store) {
            com.google.gson.JsonArray rows = new com.google.gson.JsonArray();
            String coll = c.argInt("type", 1) == 2 ? "recruit_keeps" : "recruit_applies";
            for (JsonObject r : c.store.find(coll, m("userid", c.userId()))) {
                JsonObject job = c.store.byId("recruit_jobs", Store.text(r.get("jobid")));
                if (job != null) {
                    JsonObject row = job.deepCopy();
                    row.addProperty("collection_time", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(
                            new java.util.Date(r.get("time").getAsLong() * 1000)));
                    row.addProperty("jobstate", 1);
                    rows.add(row);
                }
            }
            return c.argInt("page", 0) > 1 ? Reply.ok(new com.google.gson.JsonArray()) : Reply.ok(rows);
        }
    }

    /** workfullposition (job_type 1) / workpartposition (2): the caller's job, new or (jobid) edited. */
    static Reply postJob(Call c, int jobType) {
        if (c.user() == null) {
            return Reply.fail("请先登录");
        }
        synchronized (c.store) {
            if (c.arg("title", "").trim().isEmpty()) {
                return Reply.fail("请填写职位名称");
            }
            if (c.arg("mobile", "").trim().isEmpty()) {
                return Reply.fail("请填写联系电话");
            }
            JsonObject job;
            String id = c.arg("jobid", "");
            if (!id.isEmpty() && !"0".equals(id)) {
                job = c.store.byId("recruit_jobs", id);
                if (job == null || !c.userId().equals(Store.text(job.get("member_id")))) {
                    return Reply.fail("职位不存在");
                }
            } else {
                if (left(c).get("publish") == 0) {
                    return Reply.fail("职位发布次数已用完，请购买职位发布次数");
                }
                job = new JsonObject();
                job.addProperty("member_id", c.userId());
                job.addProperty("job_type", jobType);
                job.addProperty("job_status", 1);
                job.addProperty("top_flag", 0);
                job.addProperty("fast_flag", 0);
                job.addProperty("ref_free", 0);
                job.addProperty("view_count", 0);
                job.addProperty("applyfor", 0);
                job.addProperty("buy_vip", 0);
                job.add("label", new com.google.gson.JsonArray());
                job.add("company_label", new com.google.gson.JsonArray());
                job.addProperty("city", "邵阳市");
                job.addProperty("distance", "");
                c.store.insert("recruit_jobs", job);
                job.addProperty("jobid", Store.text(job.get("id")));
            }
            for (String k : new String[]{"title", "position_id", "salary_min", "salary_max", "education", "experience",
                    "company_name", "area_id", "address", "mobile", "content", "partstatus", "salary_type", "industry_id"}) {
                if (c.arg(k) != null) {
                    job.addProperty(k, c.arg(k));
                }
            }
            if (jobType == 2 && c.arg("salary_type") != null) { // the form sends its settlelist position; kept as the word it reads back
                job.addProperty("salary_type", new String[]{"日结", "周结", "月结"}[c.argInt("salary_type", 0)]);
            }
            String salary = c.arg("salary", "");
            if (salary.isEmpty() && c.arg("salary_min") != null) {
                salary = c.arg("salary_min") + "-" + c.arg("salary_max", "") + "元";
            }
            job.addProperty("salary", salary);
            job.addProperty("contact", c.arg("contactname", ""));
            job.addProperty("num", c.arg("numberpople", ""));
            JsonObject pos = c.store.first("recruit_positions", m("position_id", c.arg("position_id", "-")));
            if (pos != null) {
                job.add("position_name", pos.get("title"));
                job.add("parent_id", pos.get("parent_id"));
            }
            String now = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date());
            job.addProperty("reftime", now);
            job.addProperty("modified_time", System.currentTimeMillis() / 1000);
            JsonObject msg = new JsonObject();
            msg.addProperty("jobid", Integer.parseInt(Store.text(job.get("id"))));
            return Reply.ok(msg);
        }
    }

    /** workpartread / workfullread: userid, jobid -> the job form with its option lists (and the job). */
    static Reply jobForm(Call c, JsonObject spec) {
        if (c.user() == null) {
            return Reply.fail("请先登录");
        }
        synchronized (c.store) {
            JsonObject out = new JsonObject();
            String id = c.arg("jobid", "");
            if (!id.isEmpty() && !"0".equals(id)) {
                JsonObject job = c.store.byId("recruit_jobs", id);
                if (job == null || !c.userId().equals(Store.text(job.get("member_id")))) {
                    return Reply.fail("职位不存在");
                }
                out = job.deepCopy();
                out.add("contactname", job.get("contact"));
                out.add("numberpople", job.get("num"));
                out.add("label", null);
            }
            JsonObject company = c.store.first("recruit_companies", m("userid", c.userId()));
            out.add("workarealist", all(c, "recruit_areas"));
            out.add("positionlist", all(c, "recruit_position_groups"));
            out.add("industrylist", all(c, "recruit_position_groups"));
            if (company != null) {
                out.add("company_id", company.get("id"));
                out.add("company_name", company.get("company_name"));
                if (id.isEmpty() || "0".equals(id)) { // a new job starts from the company card: its address, area and industry
                    out.add("address", company.get("address"));
                    select(out.getAsJsonArray("workarealist"), Store.text(company.get("area_id")));
                    for (com.google.gson.JsonElement g : out.getAsJsonArray("industrylist")) {
                        select(g.getAsJsonObject().getAsJsonArray("subs"), Store.text(company.get("industry_sub")));
                    }
                }
            }
            out.add("salarylist", com.google.gson.JsonParser.parseString("[\"3000-5000元\", \"5000-8000元\", \"8000元以上\"]"));
            String[][] lists = {{"educationlist", "不限", "高中", "大专", "本科"}, {"experiencelist", "不限", "1-3年", "3-5年", "5年以上"},
                    {"scalelist", "1-20人", "20-99人", "100-499人", "500人以上"}, {"settlelist", "日结", "周结", "月结"}};
            for (String[] l : lists) {
                com.google.gson.JsonArray a = new com.google.gson.JsonArray();
                for (int i = 1; i < l.length; i++) {
                    a.add(l[i]);
                }
                out.add(l[0], a);
            }
            out.addProperty("usepublish", left(c).get("publish")); // RecruitFullTimeBean: 剩余次数
            out.addProperty("isreadonly", 0);
            return Reply.ok(out);
        }
    }

    /** Marks selected (1) the items of the list whose id is one of the comma-separated ids. */
    private static void select(com.google.gson.JsonArray items, String ids) {
        java.util.List<String> chosen = java.util.Arrays.asList(ids.split(","));
        for (com.google.gson.JsonElement e : items) {
            e.getAsJsonObject().addProperty("selected", chosen.contains(Store.text(e.getAsJsonObject().get("id"))) ? 1 : 0);
        }
    }

    /** jobcompanypost / workcompanypost: the caller's company card, or (operate_type 4) its licence for certification. */
    static Reply saveCompany(Call c, JsonObject spec) {
        if (c.user() == null) {
            return Reply.fail("请先登录");
        }
        synchronized (c.store) {
            JsonObject co = c.store.first("recruit_companies", m("userid", c.userId()));
            if (c.argInt("operate_type", 0) == 4) { // the licence, for certification (RecruitCertificationInfoNewActivity)
                if (co == null) {
                    return Reply.fail("请先完善企业名片");
                }
                if (c.arg("license_number", "").trim().isEmpty() || c.arg("license_pic", "").isEmpty()) {
                    return Reply.fail("请填写营业执照号并上传营业执照");
                }
                co.add("license_number", c.args.get("license_number"));
                co.add("license_pic", c.args.get("license_pic"));
                co.addProperty("com_attest", 1);
                co.addProperty("reviewmsg", "");
                JsonObject msg = new JsonObject();
                msg.addProperty("company_id", Store.text(co.get("id")));
                return Reply.ok(msg);
            }
            if (c.arg("company_name", "").trim().isEmpty()) {
                return Reply.fail("请填写公司名称");
            }
            if (co == null) {
                co = new JsonObject();
                co.addProperty("userid", c.userId());
                co.addProperty("com_attest", 0);
                c.store.insert("recruit_companies", co);
            }
            for (java.util.Map.Entry<String, com.google.gson.JsonElement> e : c.ownArgs().entrySet()) {
                if (!e.getKey().equals("id") && !e.getKey().equals("userid")) {
                    co.add(e.getKey(), e.getValue());
                }
            }
            co.add("logo", c.args.get("company_logo"));
            co.add("tel", c.args.get("mobile"));
            JsonObject msg = new JsonObject();
            msg.addProperty("company_id", Store.text(co.get("id")));
            return Reply.ok(msg);
        }
    }

    /** workcompanyread: userid -> the caller's company and the form's lists (RecruitCertificationBean). */
    static Reply readCompany(Call c, JsonObject spec) {
        if (c.user() == null) {
            return Reply.fail("请先登录");
        }
        synchronized (c.store) {
            JsonObject co = c.store.first("recruit_companies", m("userid", c.userId()));
            JsonObject out = co == null ? new JsonObject() : co.deepCopy();
            out.addProperty("userid", c.userId());
            out.addProperty("company_exist", co == null ? 0 : 1);
            out.addProperty("com_attest", co == null ? 0 : co.get("com_attest").getAsInt());
            out.add("workarealist", all(c, "recruit_areas"));
            out.add("industrylist", all(c, "recruit_position_groups"));
            out.add("industry", null);
            com.google.gson.JsonArray scales = new com.google.gson.JsonArray();
            for (String s : new String[]{"1-20人", "20-99人", "100-499人", "500人以上"}) {
                scales.add(s);
            }
            out.add("scalelist", scales);
            return Reply.ok(out);
        }
    }

    private static boolean downloaded(Call c, String resumeId) {
        return c.store.first("recruit_downloads", m("company_userid", c.userId(), "resume_id", resumeId)) != null;
    }

    /** workcomresumelist: the résumés that match (RecruitJobInfoDatabaseBean). */
    static Reply resumes(Call c, JsonObject spec) {
        synchronized (c.store) {
            String kw = c.arg("keyword", "").trim();
            com.google.gson.JsonArray rows = new com.google.gson.JsonArray();
            for (JsonObject r : c.store.find("recruit_resumes", m("realname|present|salary~", kw.isEmpty() ? null : kw,
                    "sex", any(c.arg("sex"))))) {
                JsonObject row = r.deepCopy();
                row.addProperty("down_flag", c.userId() != null && downloaded(c, Store.text(r.get("id"))) ? 1 : 0);
                if (row.get("down_flag").getAsInt() == 0) {
                    row.addProperty("mobile", Store.text(r.get("mobile")).replaceAll("(\\d{3})\\d{4}(\\d+)", "$1****$2"));
                }
                row.add("position", null);
                rows.add(row);
            }
            JsonObject out = new JsonObject();
            out.add("resumelist", c.argInt("page", 0) > 1 ? new com.google.gson.JsonArray() : rows);
            out.addProperty("com_server", 1);
            out.addProperty("usedown", c.userId() == null ? 0 : left(c).get("down")); // the caller's downloads left
            out.add("positionlist", all(c, "recruit_position_groups"));
            out.add("workarealist", all(c, "recruit_areas"));
            com.google.gson.JsonArray ages = new com.google.gson.JsonArray();
            for (String a : new String[]{"不限", "18-25岁", "26-35岁", "36岁以上"}) {
                ages.add(a);
            }
            out.add("agelist", ages);
            return Reply.ok(out);
        }
    }

    /** jobdownresume / workcomdownresume: userid (the employer), id (a résumé): one of the downloads left. */
    static Reply download(Call c, JsonObject spec) {
        if (c.user() == null) {
            return Reply.fail("请先登录");
        }
        synchronized (c.store) {
            com.google.gson.JsonElement given = c.args.get("id"); // one id, or (workcomdownresume) a JSON array of them
            if (given != null && given.isJsonPrimitive() && given.getAsString().startsWith("[")) {
                given = com.google.gson.JsonParser.parseString(given.getAsString());
            }
            com.google.gson.JsonArray ids = given != null && given.isJsonArray() ? given.getAsJsonArray() : new com.google.gson.JsonArray();
            if (ids.size() == 0) {
                ids.add(c.arg("id", ""));
            }
            JsonObject msg = new JsonObject();
            for (com.google.gson.JsonElement id : ids) {
                JsonObject r = c.store.byId("recruit_resumes", Store.text(id));
                if (r == null) {
                    return Reply.fail("简历不存在");
                }
                JsonObject d = c.store.first("recruit_downloads", m("company_userid", c.userId(), "resume_id", Store.text(r.get("id"))));
                if (d == null) {
                    if (left(c).get("down") == 0) {
                        return Reply.fail("下载次数已用完，请购买简历下载服务");
                    }
                    d = new JsonObject();
                    d.addProperty("company_userid", c.userId());
                    d.addProperty("resume_id", Store.text(r.get("id")));
                    d.addProperty("downtime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
                    c.store.insert("recruit_downloads", d);
                }
                msg.addProperty("did", d.get("id").getAsInt());
                msg.add("real_name", r.get("realname"));
                msg.add("mobile", r.get("mobile"));
            }
            return Reply.ok(msg);
        }
    }

    /** workcomdownlist: userid -> the résumés the employer downloaded (RecruitDownloadIndexBean). */
    static Reply downloads(Call c, JsonObject spec) {
        if (c.user() == null) {
            return Reply.fail("请先登录");
        }
        synchronized (c.store) {
            com.google.gson.JsonArray rows = new com.google.gson.JsonArray();
            for (JsonObject d : c.store.find("recruit_downloads", m("company_userid", c.userId()))) {
                JsonObject r = c.store.byId("recruit_resumes", Store.text(d.get("resume_id")));
                if (r != null) {
                    JsonObject row = r.deepCopy();
                    row.addProperty("did", Store.text(d.get("id")));
                    row.add("downtime", d.get("downtime"));
                    row.addProperty("down_flag", 1);
                    row.add("position", null);
                    rows.add(row);
                }
            }
            JsonObject out = new JsonObject();
            out.addProperty("dwon_num", rows.size()); // RecruitDownloadRecruitActivity: downloaded, and downloads left
            out.addProperty("usedown", left(c).get("down"));
            out.add("downlist", c.argInt("page", 0) > 1 ? new com.google.gson.JsonArray() : rows);
            return Reply.ok(out);
        }
    }

    /** workcomreadresume: id (a résumé), delivery_id, userid (the employer) -> RecruitResumeInfoBean. */
    static Reply readResume(Call c, JsonObject spec) {
        synchronized (c.store) {
            JsonObject r = c.store.byId("recruit_resumes", c.arg("id", ""));
            if (r == null) {
                return Reply.fail("简历不存在");
            }
            JsonObject delivery = c.store.byId("recruit_deliveries", c.arg("delivery_id", ""));
            if (delivery != null && Store.text(delivery.get("company_userid")).equals(c.userId())) {
                delivery.addProperty("ischeck", true);
                delivery.addProperty("delivery_state", Math.max(2, delivery.get("delivery_state").getAsInt()));
            }
            JsonObject out = r.deepCopy();
            out.addProperty("id", Integer.parseInt(Store.text(r.get("id"))));
            out.add("real_name", r.get("realname"));
            boolean open = c.userId() != null && (downloaded(c, Store.text(r.get("id"))) || delivery != null);
            out.addProperty("usedown", open ? 1 : 0);
            out.addProperty("send_flag", delivery != null ? 1 : 0);
            out.addProperty("jdid", delivery == null ? 0 : delivery.get("id").getAsInt());
            out.addProperty("jd_status", delivery == null ? 0 : delivery.get("delivery_state").getAsInt());
            out.addProperty("com_server", 1);
            if (!open) {
                out.addProperty("mobile", Store.text(r.get("mobile")).replaceAll("(\\d{3})\\d{4}(\\d+)", "$1****$2"));
            }
            out.add("position", null);
            out.add("workarea", null);
            return Reply.ok(out);
        }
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
                    if (left(c).get("top") == 0) {
                        JsonObject limit = new JsonObject();
                        limit.addProperty("indextopmax", freePackage(c).get("top").getAsInt());
                        return new Reply("0", "507", limit);
                    }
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
