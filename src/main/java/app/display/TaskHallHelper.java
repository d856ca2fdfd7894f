/*
 * Prepares task hall display data: a fixed list of fifteen task categories with optional counts,
 * the icon and title for each numeric category, and a TextView label in which a category
 * placeholder tag is drawn as a scaled inline icon. All four methods share the category codes 0 to
 * 14, with 0 standing for all tasks. getTaskTitle supplies the names that buildTaskEntities puts
 * in the list, while getTaskIconRes and applyTaskLabels pair the same codes with mipmap icons.
 */
package app.display;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.widget.TextView;

import app.span.CenteredImageSpan;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.battery.BatterySortTempEntity;
import com.talsara.wodeshaoyang.data.battery.TaskHallBean;

import java.util.ArrayList;
import java.util.List;

public abstract class TaskHallHelper {
    /**
     * Returns fifteen BatterySortTempEntity items with types 0 to 14 in order, each named by
     * getTaskTitle for its type. When the bean has a non-empty typeNum list, entry i is appended
     * in parentheses: type 7 with typeNum.get(7) equal to 12 becomes "工作(12)". Otherwise the bare
     * title is used.
     */
    public static List buildTaskEntities(TaskHallBean bean) {
        // The list is a raw List, so callers get plain Objects back and have to cast them to
        // BatterySortTempEntity.
        List tasks = new ArrayList();

        BatterySortTempEntity task1 = new BatterySortTempEntity();
        task1.type = 0;
        // This test only rules out a null or empty typeNum, not a short one. A list with fewer
        // than fifteen entries makes one of the get calls throw IndexOutOfBoundsException, so
        // typeNum has to hold one count per category, indexed by type.
        if (bean != null && bean.getTypeNum() != null && !bean.getTypeNum().isEmpty()) {
            task1.name = getTaskTitle(0) + "(" + bean.getTypeNum().get(0) + ")";
        } else {
            task1.name = getTaskTitle(0);
        }
        tasks.add(task1);

        BatterySortTempEntity task2 = new BatterySortTempEntity();
        task2.type = 1;
        if (bean != null && bean.getTypeNum() != null && !bean.getTypeNum().isEmpty()) {
            task2.name = getTaskTitle(1) + "(" + bean.getTypeNum().get(1) + ")";
        } else {
            task2.name = getTaskTitle(1);
        }
        tasks.add(task2);

        BatterySortTempEntity task3 = new BatterySortTempEntity();
        task3.type = 2;
        if (bean != null && bean.getTypeNum() != null && !bean.getTypeNum().isEmpty()) {
            task3.name = getTaskTitle(2) + "(" + bean.getTypeNum().get(2) + ")";
        } else {
            task3.name = getTaskTitle(2);
        }
        tasks.add(task3);

        BatterySortTempEntity task4 = new BatterySortTempEntity();
        task4.type = 3;
        if (bean != null && bean.getTypeNum() != null && !bean.getTypeNum().isEmpty()) {
            task4.name = getTaskTitle(3) + "(" + bean.getTypeNum().get(3) + ")";
        } else {
            task4.name = getTaskTitle(3);
        }
        tasks.add(task4);

        BatterySortTempEntity task5 = new BatterySortTempEntity();
        task5.type = 4;
        if (bean != null && bean.getTypeNum() != null && !bean.getTypeNum().isEmpty()) {
            task5.name = getTaskTitle(4) + "(" + bean.getTypeNum().get(4) + ")";
        } else {
            task5.name = getTaskTitle(4);
        }
        tasks.add(task5);

        BatterySortTempEntity task6 = new BatterySortTempEntity();
        task6.type = 5;
        if (bean != null && bean.getTypeNum() != null && !bean.getTypeNum().isEmpty()) {
            task6.name = getTaskTitle(5) + "(" + bean.getTypeNum().get(5) + ")";
        } else {
            task6.name = getTaskTitle(5);
        }
        tasks.add(task6);

        BatterySortTempEntity task7 = new BatterySortTempEntity();
        task7.type = 6;
        if (bean != null && bean.getTypeNum() != null && !bean.getTypeNum().isEmpty()) {
            task7.name = getTaskTitle(6) + "(" + bean.getTypeNum().get(6) + ")";
        } else {
            task7.name = getTaskTitle(6);
        }
        tasks.add(task7);

        BatterySortTempEntity task8 = new BatterySortTempEntity();
        task8.type = 7;
        if (bean != null && bean.getTypeNum() != null && !bean.getTypeNum().isEmpty()) {
            task8.name = getTaskTitle(7) + "(" + bean.getTypeNum().get(7) + ")";
        } else {
            task8.name = getTaskTitle(7);
        }
        tasks.add(task8);

        BatterySortTempEntity task9 = new BatterySortTempEntity();
        task9.type = 8;
        if (bean != null && bean.getTypeNum() != null && !bean.getTypeNum().isEmpty()) {
            task9.name = getTaskTitle(8) + "(" + bean.getTypeNum().get(8) + ")";
        } else {
            task9.name = getTaskTitle(8);
        }
        tasks.add(task9);

        BatterySortTempEntity task10 = new BatterySortTempEntity();
        task10.type = 9;
        if (bean != null && bean.getTypeNum() != null && !bean.getTypeNum().isEmpty()) {
            task10.name = getTaskTitle(9) + "(" + bean.getTypeNum().get(9) + ")";
        } else {
            task10.name = getTaskTitle(9);
        }
        tasks.add(task10);

        BatterySortTempEntity task11 = new BatterySortTempEntity();
        task11.type = 10;
        if (bean != null && bean.getTypeNum() != null && !bean.getTypeNum().isEmpty()) {
            task11.name = getTaskTitle(10) + "(" + bean.getTypeNum().get(10) + ")";
        } else {
            task11.name = getTaskTitle(10);
        }
        tasks.add(task11);

        BatterySortTempEntity task12 = new BatterySortTempEntity();
        task12.type = 11;
        if (bean != null && bean.getTypeNum() != null && !bean.getTypeNum().isEmpty()) {
            task12.name = getTaskTitle(11) + "(" + bean.getTypeNum().get(11) + ")";
        } else {
            task12.name = getTaskTitle(11);
        }
        tasks.add(task12);

        BatterySortTempEntity task13 = new BatterySortTempEntity();
        task13.type = 12;
        if (bean != null && bean.getTypeNum() != null && !bean.getTypeNum().isEmpty()) {
            task13.name = getTaskTitle(12) + "(" + bean.getTypeNum().get(12) + ")";
        } else {
            task13.name = getTaskTitle(12);
        }
        tasks.add(task13);

        BatterySortTempEntity task14 = new BatterySortTempEntity();
        task14.type = 13;
        if (bean != null && bean.getTypeNum() != null && !bean.getTypeNum().isEmpty()) {
            task14.name = getTaskTitle(13) + "(" + bean.getTypeNum().get(13) + ")";
        } else {
            task14.name = getTaskTitle(13);
        }
        tasks.add(task14);

        BatterySortTempEntity task15 = new BatterySortTempEntity();
        task15.type = 14;
        if (bean != null && bean.getTypeNum() != null && !bean.getTypeNum().isEmpty()) {
            task15.name = getTaskTitle(14) + "(" + bean.getTypeNum().get(14) + ")";
        } else {
            task15.name = getTaskTitle(14);
        }

        tasks.add(task15);

        // Position i in the returned list always holds type i, so a caller can index it by
        // category code.
        return tasks;
    }

    /**
     * Maps a category code to its mipmap icon id. Codes 2 and 3 share one icon, as do 11 and 12.
     * Code 0 and any unlisted code fall back to the trading icon, so a valid resource id is always
     * returned.
     */
    public static int getTaskIconRes(Context context, int type) {
        switch (type) {
            case 1:
                return R.mipmap.battery_trading;
            case 2:
                return R.mipmap.battery_info_service;
            case 3:
                return R.mipmap.battery_info_service;
            case 4:
                return R.mipmap.battery_share_car;
            case 5:
                return R.mipmap.battery_houses_rent;
            case 6:
                return R.mipmap.battery_houses_sell;
            case 7:
                return R.mipmap.battery_jobs;
            case 8:
                return R.mipmap.battery_car;
            case 9:
                return R.mipmap.battery_shop_rent;
            case 10:
                return R.mipmap.battery_second_hand;
            case 11:
                return R.mipmap.battery_transfer;
            case 12:
                return R.mipmap.battery_transfer;
            case 13:
                return R.mipmap.battery_run_errands;
            case 14:
                return R.mipmap.battery_sms;
        }
        return R.mipmap.battery_trading;
    }

    /**
     * Returns the fixed display name for codes 0 to 14, where 0 is the catch-all "全部任务". Any other
     * code returns null, so a caller passing codes outside that range must check for it before
     * building strings.
     */
    public static String getTaskTitle(int type) {
        switch (type) {
            case 0:
                return "全部任务";
            case 1:
                return "商品交易";
            case 2:
                return "信息服务";
            case 3:
                return "信息推广";
            case 4:
                return "顺风车";
            case 5:
                return "房屋出租";
            case 6:
                return "房租出售";
            case 7:
                return "工作";
            case 8:
                return "车辆";
            case 9:
                return "商铺出租";
            case 10:
                return "二手市场";
            case 11:
                return "门店转让";
            case 12:
                return "生意转让";
            case 13:
                return "跑腿宣传";
            case 14:
                return "短信推广";
        }
        return null;
    }

    /**
     * Renders a category marker plus optional text into textView. It writes a placeholder tag such
     * as "[#jobs]" and a space into a buffer, appends str when it is not blank, then replaces each
     * tag found in the buffer with an inline icon 16dp high and sets the spanned result.
     */
    public static void applyTaskLabels(Context context, int type, TextView textView, String str) {
        StringBuilder sb = new StringBuilder();
        // Each case also sets a short plain label on textView, but the final setText overwrites
        // it, so only the icon string remains visible. Codes outside 1 to 14, including 0, add no
        // tag, which leaves only str.
        switch (type) {
            case 1:
                sb.append("[#goods_trading]");
                sb.append(" ");
                textView.setText("交易");
                break;
            case 2:
                sb.append("[#service]");
                sb.append(" ");
                textView.setText("信息");
                break;
            case 3:
                sb.append("[#promotion]");
                sb.append(" ");
                textView.setText("信息推广");
                break;
            case 4:
                sb.append("[#share_car]");
                sb.append(" ");
                textView.setText("顺风车");
                break;
            case 5:
                sb.append("[#houses_rent]");
                sb.append(" ");
                textView.setText("租房");
                break;
            case 6:
                sb.append("[#houses_sell]");
                sb.append(" ");
                textView.setText("卖房");
                break;
            case 7:
                sb.append("[#jobs]");
                sb.append(" ");
                textView.setText("招聘");
                break;
            case 8:
                sb.append("[#car]");
                sb.append(" ");
                textView.setText("车辆");
                break;
            case 9:
                sb.append("[#shop_rent]");
                sb.append(" ");
                textView.setText("商铺");
                break;
            case 10:
                sb.append("[#second_hand]");
                sb.append(" ");
                textView.setText("二手");
                break;
            case 11:
                sb.append("[#store_transfer]");
                sb.append(" ");
                textView.setText("转让");
                break;
            case 12:
                sb.append("[#business_transfer]");
                sb.append(" ");
                textView.setText("转让");
                break;
            case 13:
                sb.append("[#run_errands]");
                sb.append(" ");
                textView.setText("跑腿");
                break;
            case 14:
                sb.append("[#sms]");
                sb.append(" ");
                textView.setText("短信");
                break;
        }
        // str comes after the tag, so the icon always leads. If str holds a tag other than the
        // prefix tag, that tag is also found below and drawn as an icon.
        if (!TextTimeUtils.isEmptyOrNull(str)) {
            sb.append(str);
        }
        // All icons share this pixel height so they line up in one row of text. dpToPx converts 16
        // dp to pixels for the current screen.
        int height = NavigationBarUtils.dpToPx(context, 16.0F);
        // Context.getDrawable needs API level 21 or higher. Each call returns a Drawable whose
        // bounds are set on that instance alone.
        Drawable locationDrawable = context.getDrawable(R.mipmap.battery_trading);
        // Width keeps the image's aspect ratio at the shared height. Multiplying before dividing
        // keeps integer precision: a 60 by 40 image at height 48 gets 60 * 48 / 40 = 72 pixels.
        int width = locationDrawable.getMinimumWidth() * height / locationDrawable.getMinimumHeight();
        locationDrawable.setBounds(0, 0, width, height);
        // All thirteen spans are built on every call, whatever type is passed. Only those whose
        // tag is found below are attached, and the rest are discarded.
        CenteredImageSpan imageSpanGoodTrading = new CenteredImageSpan(locationDrawable);

        Drawable locationDrawableInfoService = context.getDrawable(R.mipmap.battery_info_service);
        int width1 = locationDrawableInfoService.getMinimumWidth() * height / locationDrawableInfoService.getMinimumHeight();
        locationDrawableInfoService.setBounds(0, 0, width1, height);
        CenteredImageSpan imageSpanService = new CenteredImageSpan(locationDrawableInfoService);

        // Promotion uses the info service image, matching getTaskIconRes, where codes 2 and 3
        // share that icon.
        Drawable locationDrawablePromotion = context.getDrawable(R.mipmap.battery_info_service);
        int width2 = locationDrawablePromotion.getMinimumWidth() * height / locationDrawablePromotion.getMinimumHeight();
        locationDrawablePromotion.setBounds(0, 0, width2, height);
        CenteredImageSpan imageSpanPromotion = new CenteredImageSpan(locationDrawablePromotion);

        Drawable locationDrawablePrivoTec = context.getDrawable(R.mipmap.battery_share_car);
        int width3 = locationDrawablePrivoTec.getMinimumWidth() * height / locationDrawablePrivoTec.getMinimumHeight();
        locationDrawablePrivoTec.setBounds(0, 0, width3, height);
        CenteredImageSpan imageSpanPrivoTec = new CenteredImageSpan(locationDrawablePrivoTec);

        Drawable locationDrawableRent = context.getDrawable(R.mipmap.battery_houses_rent);
        int width4 = locationDrawableRent.getMinimumWidth() * height / locationDrawableRent.getMinimumHeight();
        locationDrawableRent.setBounds(0, 0, width4, height);
        CenteredImageSpan imageSpanRent = new CenteredImageSpan(locationDrawableRent);

        Drawable locationDrawableSell = context.getDrawable(R.mipmap.battery_houses_sell);
        int width5 = locationDrawableSell.getMinimumWidth() * height / locationDrawableSell.getMinimumHeight();
        locationDrawableSell.setBounds(0, 0, width5, height);
        CenteredImageSpan imageSpanSell = new CenteredImageSpan(locationDrawableSell);

        Drawable locationDrawableJobs = context.getDrawable(R.mipmap.battery_jobs);
        int width6 = locationDrawableJobs.getMinimumWidth() * height / locationDrawableJobs.getMinimumHeight();
        locationDrawableJobs.setBounds(0, 0, width6, height);
        CenteredImageSpan imageSpanJobs = new CenteredImageSpan(locationDrawableJobs);

        Drawable locationDrawableCar = context.getDrawable(R.mipmap.battery_car);
        int width7 = locationDrawableCar.getMinimumWidth() * height / locationDrawableCar.getMinimumHeight();
        locationDrawableCar.setBounds(0, 0, width7, height);
        CenteredImageSpan imageSpanCar = new CenteredImageSpan(locationDrawableCar);

        Drawable locationDrawableShopRent = context.getDrawable(R.mipmap.battery_shop_rent);
        int width8 = locationDrawableShopRent.getMinimumWidth() * height / locationDrawableShopRent.getMinimumHeight();
        locationDrawableShopRent.setBounds(0, 0, width8, height);
        CenteredImageSpan imageSpanShopRent = new CenteredImageSpan(locationDrawableShopRent);

        Drawable locationDrawableSecondHand = context.getDrawable(R.mipmap.battery_second_hand);
        int width9 = locationDrawableSecondHand.getMinimumWidth() * height / locationDrawableSecondHand.getMinimumHeight();
        locationDrawableSecondHand.setBounds(0, 0, width9, height);
        CenteredImageSpan imageSpanSecondHand = new CenteredImageSpan(locationDrawableSecondHand);

        // This one transfer span is used for both the store transfer tag and the business transfer
        // tag below.
        Drawable locationDrawableTransfer = context.getDrawable(R.mipmap.battery_transfer);
        int width10 = locationDrawableTransfer.getMinimumWidth() * height / locationDrawableTransfer.getMinimumHeight();
        locationDrawableTransfer.setBounds(0, 0, width10, height);
        CenteredImageSpan imageSpanTransfer = new CenteredImageSpan(locationDrawableTransfer);

        Drawable locationDrawableRunErrands = context.getDrawable(R.mipmap.battery_run_errands);
        int width11 = locationDrawableRunErrands.getMinimumWidth() * height / locationDrawableRunErrands.getMinimumHeight();
        locationDrawableRunErrands.setBounds(0, 0, width11, height);
        CenteredImageSpan imageSpanRunErrands = new CenteredImageSpan(locationDrawableRunErrands);

        Drawable locationDrawableSms = context.getDrawable(R.mipmap.battery_sms);
        int width12 = locationDrawableSms.getMinimumWidth() * height / locationDrawableSms.getMinimumHeight();
        locationDrawableSms.setBounds(0, 0, width12, height);
        CenteredImageSpan imageSpanSms = new CenteredImageSpan(locationDrawableSms);


        // Each placeholder tag in the text is replaced by its icon span
        SpannableString taskSs = new SpannableString(sb);
        // Each end offset is the start plus the tag's exact character count, here 16 for
        // "[#goods_trading]". Renaming a tag means updating this length, or the span will cover
        // the wrong characters.
        int goodsTradingPos = sb.indexOf("[#goods_trading]");
        int goodsTradingPos2 = goodsTradingPos + 16;
        // indexOf returns -1 when the tag is absent, so this check skips the span. The end offset
        // computed from -1 is then never used.
        if (goodsTradingPos >= 0) {
            taskSs.setSpan(imageSpanGoodTrading, goodsTradingPos, goodsTradingPos2, 0);
        }

        int servicePos = sb.indexOf("[#service]");
        int servicePos2 = servicePos + 10;
        if (servicePos >= 0) {
            taskSs.setSpan(imageSpanService, servicePos, servicePos2, 0);
        }

        int promotionPos = sb.indexOf("[#promotion]");
        int promotionPos2 = promotionPos + 12;
        if (promotionPos >= 0) {
            taskSs.setSpan(imageSpanPromotion, promotionPos, promotionPos2, 0);
        }

        int privoTecPos = sb.indexOf("[#share_car]");
        int privoTecPos2 = privoTecPos + 12;
        if (privoTecPos >= 0) {
            taskSs.setSpan(imageSpanPrivoTec, privoTecPos, privoTecPos2, 0);
        }

        int housesRentPos = sb.indexOf("[#houses_rent]");
        int housesRentPos2 = housesRentPos + 14;
        if (housesRentPos >= 0) {
            taskSs.setSpan(imageSpanRent, housesRentPos, housesRentPos2, 0);
        }

        int housesSelPos = sb.indexOf("[#houses_sell]");
        int housesSelPos2 = housesSelPos + 14;
        if (housesSelPos >= 0) {
            taskSs.setSpan(imageSpanSell, housesSelPos, housesSelPos2, 0);
        }

        // 7 is the length of "[#jobs]": two characters for "[#", four for the name and one for
        // "]".
        int jobsPos = sb.indexOf("[#jobs]");
        int jobsPos2 = jobsPos + 7;
        if (jobsPos >= 0) {
            taskSs.setSpan(imageSpanJobs, jobsPos, jobsPos2, 0);
        }

        int carPos = sb.indexOf("[#car]");
        int carPos2 = carPos + 6;
        if (carPos >= 0) {
            taskSs.setSpan(imageSpanCar, carPos, carPos2, 1);
        }

        int shopRentPos = sb.indexOf("[#shop_rent]");
        int shopRentPos2 = shopRentPos + 12;
        if (shopRentPos >= 0) {
            taskSs.setSpan(imageSpanShopRent, shopRentPos, shopRentPos2, 1);
        }

        int secondHandPos = sb.indexOf("[#second_hand]");
        int secondHandPos2 = secondHandPos + 14;
        if (secondHandPos >= 0) {
            taskSs.setSpan(imageSpanSecondHand, secondHandPos, secondHandPos2, 1);
        }

        int storeTransferPos = sb.indexOf("[#store_transfer]");
        int storeTransferPos2 = storeTransferPos + 17;
        if (storeTransferPos >= 0) {
            taskSs.setSpan(imageSpanTransfer, storeTransferPos, storeTransferPos2, 1);
        }

        // Code 12 gets the same icon as code 11. If both tags were present, the single span object
        // would be set twice, and the second setSpan would move it to the later range.
        int businessTransferPos = sb.indexOf("[#business_transfer]");
        int businessTransferPos2 = businessTransferPos + 20;
        if (businessTransferPos >= 0) {
            taskSs.setSpan(imageSpanTransfer, businessTransferPos, businessTransferPos2, 1);
        }

        int runErrandsPos = sb.indexOf("[#run_errands]");
        int runErrandsPos2 = runErrandsPos + 14;
        if (runErrandsPos >= 0) {
            taskSs.setSpan(imageSpanRunErrands, runErrandsPos, runErrandsPos2, 1);
        }

        // Every search scans the whole buffer, so the order of these blocks does not change which
        // tags are found.
        int smsPos = sb.indexOf("[#sms]");
        int smsPos2 = smsPos + 6;
        if (smsPos >= 0) {
            taskSs.setSpan(imageSpanSms, smsPos, smsPos2, 1);
        }

        // Setting the SpannableString last makes the icons appear. The tag characters stay in the
        // text but are drawn as the images.
        textView.setText(taskSs);
    }
}
