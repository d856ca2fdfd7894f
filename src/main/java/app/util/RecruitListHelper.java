/*
 * Builds the option lists for selection sheets in the recruitment screens, turning string arrays
 * and area, label, sub-label and welfare beans into BottomSingItemEntity rows whose isCheck marks
 * the current choice. The label helpers work as a set: flattenLabels and ensureSubLabels give
 * labels without subs one sub copied from the label itself, buildLabelMap turns selected ids back
 * into the chosen sub-labels per label, and filterLabelsWithSubs drops labels that still have no
 * subs. The other methods copy fields between job and resume beans, show the pin-to-top
 * confirmation dialog, test whether a touch fell outside an EditText and style tag views.
 */
package app.util;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.data.recruit.RecruitAreaBean;
import com.talsara.wodeshaoyang.data.recruit.RecruitDownloadEntity;
import com.talsara.wodeshaoyang.data.recruit.RecruitFullTimeWelfareBean;
import com.talsara.wodeshaoyang.data.recruit.RecruitJobApplyBean;
import com.talsara.wodeshaoyang.data.recruit.RecruitJobBean;
import com.talsara.wodeshaoyang.data.recruit.RecruitJobLabelBean;
import com.talsara.wodeshaoyang.data.recruit.RecruitJobLabelSubBean;
import com.talsara.wodeshaoyang.data.recruit.RecruitJobResumeItemEntity;
import com.talsara.wodeshaoyang.data.recruit.RecruitPublicBean;
import com.talsara.wodeshaoyang.data.recruit.RecruitPublishJobItemBean;
import com.talsara.wodeshaoyang.data.widget.BottomSingItemEntity;
import com.talsara.wodeshaoyang.utils.DateUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.callback.VoidCallback;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

public abstract class RecruitListHelper {

    /**
     * Returns two rows, id "1" for still looking and id "0" for found. A status of 1 or 0 checks
     * the matching row; any other value leaves both unchecked. The list is raw, so callers must
     * cast its elements.
     */
    public static List jobStatusOptions(int status) {
        List list = new ArrayList();
        BottomSingItemEntity bottomSingItemEntity = new BottomSingItemEntity();
        bottomSingItemEntity.itemName = "正在找工作";
        bottomSingItemEntity.id = "1";
        if (status == 1) {
            bottomSingItemEntity.isCheck = true;
        }
        list.add(bottomSingItemEntity);

        BottomSingItemEntity bottomSingItemEntity1 = new BottomSingItemEntity();
        bottomSingItemEntity1.itemName = "已经找到工作了";
        bottomSingItemEntity1.id = "0";

        if (status == 0) {
            bottomSingItemEntity1.isCheck = true;
        }
        list.add(bottomSingItemEntity1);
        return list;
    }

    /**
     * Each row's id is its index as a string, and a row is checked when its text equals selected;
     * repeated texts are all checked. For {"A","B"} with selected "B", the rows are ("0","A") and
     * ("1","B", checked).
     */
    public static List<BottomSingItemEntity> buildSelectableItems(String[] items, String selected) {
        List<BottomSingItemEntity> list = new ArrayList<BottomSingItemEntity>();

        if (items == null || items.length == 0)
            return list;

        for (int i = 0; i < items.length; i++) {
            BottomSingItemEntity bottomSingItemEntity = new BottomSingItemEntity();
            bottomSingItemEntity.id = i + "";
            bottomSingItemEntity.itemName = items[i];
            // The emptiness test comes first so that a null selected never reaches equals; an
            // empty selected checks nothing.
            if (!TextTimeUtils.isEmptyOrNull(selected) && selected.equals(items[i])) {
                bottomSingItemEntity.isCheck = true;
            }
            list.add(bottomSingItemEntity);
        }

        return list;
    }

    /**
     * Gives the same result as buildSelectableItems: index ids, checked by exact text match, and
     * an empty list for null or empty input.
     */
    public static List<BottomSingItemEntity> buildCheckedStringItems(String[] items, String selected) {
        List<BottomSingItemEntity> list = new ArrayList<BottomSingItemEntity>();

        if (items == null || items.length == 0)
            return list;

        for (int i = 0; i < items.length; i++) {
            BottomSingItemEntity bottomSingItemEntity = new BottomSingItemEntity();
            bottomSingItemEntity.id = "" + i;
            bottomSingItemEntity.itemName = items[i];
            if (!TextTimeUtils.isEmptyOrNull(selected) && selected.equals(items[i])) {
                bottomSingItemEntity.isCheck = true;
            }
            list.add(bottomSingItemEntity);
        }
        return list;
    }

    /**
     * Unlike the index-based builders, these rows get no id, so callers can only tell them apart
     * by itemName.
     */
    public static List<BottomSingItemEntity> buildCheckedArrayItems(String[] items, String selected) {
        List<BottomSingItemEntity> list = new ArrayList<BottomSingItemEntity>();
        if (items != null && items.length > 0) {
            for (String item1 : items) {
                BottomSingItemEntity bottomSingItemEntity = new BottomSingItemEntity();
                bottomSingItemEntity.itemName = item1;
                if (!TextTimeUtils.isEmptyOrNull(selected) && selected.equals(item1)) {
                    bottomSingItemEntity.isCheck = true;
                }
                list.add(bottomSingItemEntity);
            }
        }
        return list;
    }

    /**
     * A row is checked when the area bean's selected is 1 or when its id, as a string, equals the
     * i of any bean in selectedList, so either source alone can check it.
     */
    public static List<BottomSingItemEntity> buildAreaItems(List<RecruitAreaBean> areaList, List<RecruitPublicBean> selectedList) {
        List<BottomSingItemEntity> list = new ArrayList();
        if (areaList == null || areaList.size() == 0)
            return list;

        if (areaList != null && areaList.size() > 0) {
            for (int i = 0; i < areaList.size(); i++) {
                BottomSingItemEntity bottomSingItemEntity = new BottomSingItemEntity();
                bottomSingItemEntity.itemName = areaList.get(i).areaName;
                bottomSingItemEntity.id = areaList.get(i).id + "";
                if (areaList.get(i).selected == 1)
                    bottomSingItemEntity.isCheck = true;

                // Every selected entry is scanned even after a match. A match only ever turns
                // isCheck on, so a row already checked by selected == 1 stays checked.
                if (selectedList != null && selectedList.size() > 0) {
                    for (int x = 0; x < selectedList.size(); x++) {
                        if ((areaList.get(i).id + "").equals(selectedList.get(x).i)) {
                            bottomSingItemEntity.isCheck = true;
                        }
                    }
                }

                list.add(bottomSingItemEntity);
            }
        }

        return list;
    }

    /**
     * Areas whose id is 0 are skipped, so areas with ids 0, 3 and 5 give two rows with ids "3" and
     * "5". isCheck is set explicitly from selected == 1.
     */
    public static List<BottomSingItemEntity> buildNonZeroAreaItems(List<RecruitAreaBean> areaList) {
        List<BottomSingItemEntity> list = new ArrayList<BottomSingItemEntity>();

        if (areaList == null || areaList.size() == 0)
            return list;

        for (int i = 0; i < areaList.size(); i++) {
            if (areaList.get(i).id != 0) {
                BottomSingItemEntity bottomSingItemEntity = new BottomSingItemEntity();
                bottomSingItemEntity.id = areaList.get(i).id + "";
                bottomSingItemEntity.itemName = areaList.get(i).areaName;
                if (areaList.get(i).selected == 1) {
                    bottomSingItemEntity.isCheck = true;
                } else {
                    bottomSingItemEntity.isCheck = false;
                }
                list.add(bottomSingItemEntity);
            }
        }

        return list;
    }

    /**
     * Rows with index ids and no checked state.
     */
    public static List<BottomSingItemEntity> buildIndexItems(String[] items) {
        List<BottomSingItemEntity> list = new ArrayList<BottomSingItemEntity>();
        if (items == null || items.length == 0)
            return list;

        for (int i = 0; i < items.length; i++) {
            BottomSingItemEntity bottomSingItemEntity = new BottomSingItemEntity();
            bottomSingItemEntity.itemName = items[i];
            bottomSingItemEntity.id = i + "";
            list.add(bottomSingItemEntity);
        }
        return list;
    }

    /**
     * Maps a label id to the sub-labels chosen under it. A selected entry whose i equals the label
     * id stands for the label's first sub, the same sub that flattenLabels removes; an entry that
     * matches a sub id picks that sub. Labels with nothing chosen get no key, and a repeated
     * selected id adds the same sub twice. For label "7" with subs 71 and 72 and selected {"72"},
     * the map holds "7" -> [72].
     */
    public static HashMap<String, List<RecruitJobLabelSubBean>> buildLabelMap(List<RecruitPublicBean> selectedList,
                                                                              List<RecruitJobLabelBean> labelList) {
        HashMap<String, List<RecruitJobLabelSubBean>> map = new HashMap<String, List<RecruitJobLabelSubBean>>();
        if (selectedList == null || labelList == null)
            return map;
        List<RecruitJobLabelSubBean> list;
        for (int i = 0; i < labelList.size(); i++) {
            list = new ArrayList<RecruitJobLabelSubBean>();
            for (int x = 0; x < selectedList.size(); x++) {

                // If the entry matches the label id but the label has no subs, nothing is added
                // for that entry.
                if (labelList.get(i).id.equals(selectedList.get(x).i)) {
                    if (labelList.get(i).subs != null && labelList.get(i).subs.size() > 0) {
                        List<RecruitJobLabelSubBean> list2 = labelList.get(i).subs;
                        list.add(list2.get(0));
                    }
                } else {
                    // Otherwise the entry is compared against this label's sub ids one by one.
                    if (labelList.get(i).subs != null) {
                        List<RecruitJobLabelSubBean> list2 = labelList.get(i).subs;
                        if (list2 != null && list2.size() > 0) {
                            for (int j = 0; j < list2.size(); j++) {
                                if (selectedList.get(x).i.equals(list2.get(j).id)) {
                                    list.add(list2.get(j));
                                }
                            }
                        }
                    }
                }

                // The put runs inside the selection loop, but it always stores this label's one
                // list object, so repeated puts change nothing.
                if (list.size() > 0) {
                    map.put(labelList.get(i).id, list);
                }
            }
        }
        return map;
    }

    // Works on a deep copy: drops the first sub-label of each label, or gives a label without subs one copied from itself.
    public static List<RecruitJobLabelBean> flattenLabels(List<RecruitJobLabelBean> labelList) {
        List<RecruitJobLabelBean> list = new ArrayList<RecruitJobLabelBean>();
        List<RecruitJobLabelBean> tempList = new ArrayList<RecruitJobLabelBean>();
        if (labelList == null || labelList.size() == 0)
            return list;

        // The removals below then touch only the copy. A null or empty copy gives an empty list.
        tempList = (List<RecruitJobLabelBean>) BitmapIo.deepCopy(labelList);
        if (tempList == null || tempList.size() == 0)
            return list;

        if (tempList != null && tempList.size() > 0) {
            for (int i = 0; i < tempList.size(); i++) {
                if (tempList.get(i).subs != null && tempList.get(i).subs.size() != 0) {
                    // Drops the first sub, which buildLabelMap treats as the label itself when the
                    // label's id is selected.
                    tempList.get(i).subs.remove(0);
                    list.add(tempList.get(i));
                } else {
                    // The synthetic sub reuses the label id as both id and parentId, so the label
                    // can be picked as its own sub-label.
                    List<RecruitJobLabelSubBean> tempSubList = new ArrayList<RecruitJobLabelSubBean>();
                    RecruitJobLabelSubBean bean = new RecruitJobLabelSubBean();
                    bean.id = tempList.get(i).id;
                    bean.positionName = tempList.get(i).positionName;
                    bean.parentId = tempList.get(i).id;
                    bean.selected = tempList.get(i).selected;
                    tempSubList.add(bean);
                    tempList.get(i).subs = tempSubList;
                    list.add(tempList.get(i));
                }
            }
        }
        return list;
    }


    /**
     * A sub is checked for any nonzero selected, not only for the 1 that the area and welfare
     * builders require.
     */
    public static List<BottomSingItemEntity> buildSubLabelItems(List<RecruitJobLabelSubBean> list) {
        List<BottomSingItemEntity> subList = new ArrayList<BottomSingItemEntity>();
        if (list == null || list.size() == 0)
            return subList;

        for (int i = 0; i < list.size(); i++) {
            BottomSingItemEntity bottomSingItemEntity = new BottomSingItemEntity();
            bottomSingItemEntity.itemName = list.get(i).positionName;
            bottomSingItemEntity.id = list.get(i).id;
            bottomSingItemEntity.isCheck = list.get(i).selected != 0;
            subList.add(bottomSingItemEntity);
        }

        return subList;
    }

    /**
     * Gives the same output as buildSelectableItems.
     */
    public static List<BottomSingItemEntity> buildOptionItems(String[] items, String selected) {
        List<BottomSingItemEntity> list = new ArrayList<BottomSingItemEntity>();
        if (items == null || items.length == 0)
            return list;

        for (int i = 0; i < items.length; i++) {
            BottomSingItemEntity bean = new BottomSingItemEntity();
            bean.itemName = items[i];
            bean.id = i + "";
            if (!TextTimeUtils.isEmptyOrNull(selected) && selected.equals(items[i])) {
                bean.isCheck = true;
            }
            list.add(bean);
        }

        return list;
    }

    /**
     * Copies a job's list fields into an apply record and marks it with jobstate 1. A null job
     * throws NullPointerException.
     */
    public static RecruitJobApplyBean toJobApplyBean(RecruitJobBean currentRecruitJobBean) {
        RecruitJobApplyBean bean = new RecruitJobApplyBean();
        bean.jobid = currentRecruitJobBean.jobid;
        bean.title = currentRecruitJobBean.title;
        bean.reftime = currentRecruitJobBean.reftime;
        bean.salary = currentRecruitJobBean.salary;
        bean.companyName = currentRecruitJobBean.companyName;
        bean.jobType = currentRecruitJobBean.jobType;
        bean.attest = currentRecruitJobBean.attest;
        bean.label = currentRecruitJobBean.label;
        bean.buyVip = currentRecruitJobBean.buyVip;
        bean.jobstate = 1;
        return bean;
    }

    /**
     * Fills only the id, title and salary; the other fields keep their defaults.
     */
    public static RecruitPublishJobItemBean buildPublishJobItem(int jobid, String title, String salary) {
        RecruitPublishJobItemBean item = new RecruitPublishJobItemBean();

        item.jobid = jobid;
        item.title = title;
        item.salary = salary;

        return item;
    }


    /**
     * Shows a centered dialog with the width from DialogHelper. The message passes topScoreStr,
     * validHourStr and the dark red color to AppHelper.buildColoredTextWithSuffix and renders the
     * result with Html.fromHtml.
     */
    public static void showTopConfirmDialog(Context mContext, String topScoreStr, String validHourStr,
                                            final VoidCallback callback) {
        int width = DialogHelper.getDialogWidth(mContext);

        View includeView = LayoutInflater.from(mContext).inflate(R.layout.public_dialog_comfirm_layout1, null);
        final Dialog dialog = new Dialog(mContext, R.style.dialog);
        dialog.setContentView(includeView);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        lp.width = width;
        window.setAttributes(lp);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);

        TextView title = (TextView) includeView.findViewById(R.id.dialog_title);
        TextView alertText = (TextView) includeView.findViewById(R.id.dialog_message);
        title.setText(mContext.getString(R.string.dialog_public_title));
        alertText.setText(Html.fromHtml(AppHelper.buildColoredTextWithSuffix("剩余置顶次数", topScoreStr,
                "次, 置顶后信息将在前排展示" + validHourStr + "小时, 确认操作后不可取消",
                mContext.getResources().getColor(R.color.red_dark))));
        TextView yes = (TextView) includeView.findViewById(R.id.yes);
        TextView cancel = (TextView) includeView.findViewById(R.id.no);
        final LinearLayout twoBtnLayout = (LinearLayout) includeView
                .findViewById(R.id.two_btn_layout);
        final LinearLayout oneBtnLayout = (LinearLayout) includeView
                .findViewById(R.id.one_btn_layout);
        // The layout holds both a one-button row and a two-button row; only the two-button row is
        // shown here.
        twoBtnLayout.setVisibility(View.VISIBLE);
        oneBtnLayout.setVisibility(View.GONE);
        cancel.setVisibility(View.VISIBLE);
        cancel.setText(mContext.getString(R.string.dialog_public_cancel_btn));
        yes.setText("确认置顶");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // The callback runs before the dialog is dismissed and only on confirm. Cancel, back and
        // touches outside close the dialog without calling it.
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null)
                    callback.onCallBack();
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    // Gives each label without sub-labels a single sub-label copied from itself, unless its id is empty or "0".
    public static List ensureSubLabels(List<RecruitJobLabelBean> list) {
        // Edits the passed beans in place, unlike flattenLabels, and returns every label in its
        // original order, including labels left without subs.
        List labels = new ArrayList();
        if (list == null || list.size() == 0)
            return labels;

        for (int i = 0; i < list.size(); i++) {
            List<RecruitJobLabelSubBean> subList = new ArrayList<RecruitJobLabelSubBean>();
            RecruitJobLabelSubBean bean = new RecruitJobLabelSubBean();
            if (list.get(i).subs == null || list.get(i).subs.size() == 0) {
                if (!TextTimeUtils.isEmptyOrNull(list.get(i).id) && !"0".equals(list.get(i).id)) {
                    bean.id = list.get(i).id;
                    bean.positionName = list.get(i).positionName;
                    bean.parentId = list.get(i).id;
                    bean.selected = list.get(i).selected;
                    subList.add(bean);
                    list.get(i).subs = subList;
                }
                labels.add(list.get(i));
                continue;
            }

            labels.add(list.get(i));
        }
        return labels;
    }

    /**
     * Keeps input order and the same bean references. A null list gives an empty one.
     */
    public static List<RecruitJobLabelBean> filterLabelsWithSubs(List<RecruitJobLabelBean> list) {
        List<RecruitJobLabelBean> list2 = new ArrayList<RecruitJobLabelBean>();
        if (list == null)
            return list2;

        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).subs == null || list.get(i).subs.size() == 0)
                continue;
            list2.add(list.get(i));
        }
        return list2;
    }

    /**
     * Returns true only for an EditText when the touch is not strictly inside the bounds taken
     * from getLocationInWindow. A null or non-EditText view gives false.
     */
    public static boolean isTouchOutside(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0];
            int top = l[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            // Because the comparisons are strict, a touch on an edge counts as outside. With the
            // view at x 100 and width 200 and a touch at a y inside its bounds, x 150 is inside
            // and gives false, while x 100 or x 300 gives true.
            boolean bool = event.getX() > left && event.getX() < right && event.getY() > top && event.getY() < bottom;
            return !bool;
        }
        return false;
    }


    /**
     * Copies the resume's identity and contact fields into a download record.
     */
    public static RecruitDownloadEntity toDownloadEntity(
            RecruitJobResumeItemEntity currentRecruitJobResumeItemEntity) {
        RecruitDownloadEntity entity = new RecruitDownloadEntity();

        entity.id = currentRecruitJobResumeItemEntity.id;
        entity.userid = currentRecruitJobResumeItemEntity.userid;
        entity.realname = currentRecruitJobResumeItemEntity.realname;
        entity.sex = currentRecruitJobResumeItemEntity.sex;
        // downtime is stamped with the current date and time rather than copied from the resume.
        entity.downtime = DateUtils.currentDateTime();
        entity.age = currentRecruitJobResumeItemEntity.age;
        entity.avatar = currentRecruitJobResumeItemEntity.avatar;
        entity.downFlag = currentRecruitJobResumeItemEntity.downFlag;
        entity.mobile = currentRecruitJobResumeItemEntity.mobile;
        entity.position = currentRecruitJobResumeItemEntity.position;

        return entity;
    }

    /**
     * Returns a new array on each call. Index 0 is the no-preference option, followed by male and
     * female.
     */
    public static String[] genderOptions() {
        return new String[]{"不限", "男", "女"};
    }

    /**
     * Skill tags get a light gray fill with dark gray text; other tags get a blue fill with white
     * text. The padding values are applied as pixels, exactly as given.
     */
    public static void styleTagView(Context mContext, TextView tagView, boolean isSkilTag, int left, int top, int right, int bottom) {
        int color = Color.parseColor(isSkilTag ? "#F6F7FB" : "#4572FF");
        // The 2 dp corner radius is converted through the application instance, not through
        // mContext.
        float radius = NavigationBarUtils.dpToPx(BaseApplication.getInstance(), 2);
        tagView.setBackground(DrawableUtils.createRoundRectDrawable(color, 0, color, 0, 0, radius, radius, radius, radius));
        tagView.setPadding(left, top, right, bottom);
        tagView.setTextColor(Color.parseColor(isSkilTag ? "#5C5C5C" : "#FFFFFF"));
    }

    /**
     * Rows use the welfare id as a string and are checked only when selected equals 1.
     */
    public static List<BottomSingItemEntity> buildWelfareItems(List<RecruitFullTimeWelfareBean> list) {
        List<BottomSingItemEntity> items = new ArrayList<BottomSingItemEntity>();

        if (list == null || list.size() == 0)
            return items;

        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                BottomSingItemEntity e = new BottomSingItemEntity();
                e.itemName = list.get(i).labelName;
                e.id = list.get(i).id + "";
                if (list.get(i).selected == 1)
                    e.isCheck = true;

                items.add(e);
            }
        }

        return items;
    }

}
