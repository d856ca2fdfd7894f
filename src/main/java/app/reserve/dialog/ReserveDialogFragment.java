/*
 * Shows a full-width bottom dialog for booking a table. It turns the reservation config in
 * reserveBean into four horizontal pickers: 30 dates from today, half-hour time slots, people
 * counts and desks. The four lists are filled in place and shared by reference with their
 * adapters, and the selected* fields hold the current choice. loadSchedule builds the lists and
 * refreshView pushes them to the views. Tapping a date only forwards it to dateListener; the
 * chosen date changes when bindData or bindDataWithSelection runs again. reserveBean must be bound
 * before onViewCreated, which creates the adapters and then does the first build.
 */
package app.reserve.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.peldalin.PeldaLinReserveBean;
import com.talsara.wodeshaoyang.data.peldalin.PeldaLinReserveDateBean;
import com.talsara.wodeshaoyang.data.peldalin.PeldaLinReserveDeskBean;
import com.talsara.wodeshaoyang.data.peldalin.PeldaLinReserveTimeBean;
import com.talsara.wodeshaoyang.utils.DateUtils;

import app.binding.PeldalinReserveDialogBinding;
import app.checkout.CouponHelper;
import app.ebusiness.floor.ReserveCountAdapter;
import app.ebusiness.floor.ReserveDateAdapter;
import app.ebusiness.floor.ReserveDeskAdapter;
import app.ebusiness.floor.ReserveTextAdapter;
import app.util.AppToast;
import app.util2.TextTimeUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class ReserveDialogFragment extends DialogFragment {
    private PeldalinReserveDialogBinding binding;
    private OnDateSelectedListener dateListener;//选择日期监听器
    private OnReserveSubmitListener reserveListener;//预定监听器


    private ReserveDateAdapter dateAdapter;
    private ReserveTextAdapter timeAdapter;
    private ReserveCountAdapter peopleAdapter;
    private ReserveDeskAdapter deskAdapter;
    /**
     * The four lists are raw; in order they hold PeldaLinReserveDateBean, "HH:mm" strings,
     * Integers and PeldaLinReserveDeskBean. They are cleared and refilled rather than replaced, so
     * each adapter keeps seeing the same list after a notify.
     */
    private List dateList=new ArrayList();
    private List timeList=new ArrayList();
    private List peopleList=new ArrayList();
    private List deskList=new ArrayList();

    private String shopName ;//店铺名称
    private String shopAddress ;//店铺地址
    private PeldaLinReserveBean reserveBean;//预定数据
    private String selectedDate;//选择的日期
    private String selectedTime ="";//选择时间
    /**
     * 0 means no count chosen; loadSchedule replaces it with the smallest count whenever desks
     * exist.
     */
    private int selectedPeople =0;//选择人数
    /**
     * 0 means no desk; the submit handler refuses it and buildSummary leaves out the desk part.
     */
    private int selectedDeskId =0;//选择桌台id
    private boolean isEditMode = false;//是否编辑模式

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // binding stays null until this runs; both bind methods test it to decide whether to
        // rebuild now or only store their arguments.
        binding = PeldalinReserveDialogBinding.inflate(inflater,container,false);
        return binding.getRoot();
    }

    @Override
    public void onStart() {
        // The dialog window exists by onStart, so it can be made full width, bottom-aligned and
        // given a transparent background here before super.onStart shows it.
        WindowManager.LayoutParams attrs = getDialog().getWindow().getAttributes();
        attrs.width = WindowManager.LayoutParams.MATCH_PARENT;
        getDialog().getWindow().setAttributes(attrs);
        getDialog().getWindow().setWindowAnimations(R.style.Animation_Bottom_Rising);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        getDialog().getWindow().setGravity(Gravity.BOTTOM);
        super.onStart();
    }

    /**
     * 绑定额外的参数数据
     */
    public void bindData(String shopName,String shopAddress, String selectedDate,PeldaLinReserveBean reserveBean,boolean cleanChosen){
        // Keeps the current selectedTime, selectedPeople and selectedDeskId, so a date change
        // tries to keep the user's other choices; loadSchedule falls back where they no longer
        // fit.
        this.shopName = shopName;
        this.shopAddress = shopAddress;
        this.selectedDate = selectedDate;

        this.reserveBean = reserveBean;
        if(null!=binding){
            loadSchedule(cleanChosen);
            refreshView(cleanChosen);
        }
    }

    /**
     * 绑定额外的参数数据（包含已选中的预定信息）
     * @param isEditMode 是否编辑模式（已预约后修改）
     */
    public void bindDataWithSelection(String shopName, String shopAddress, String selectedDate, 
                                     String selectedTime, int selectedPeople, int selectedDeskId,
                                     PeldaLinReserveBean reserveBean, boolean cleanChosen, boolean isEditMode){
        // An empty selectedTime or a selectedPeople of 0 lets loadSchedule pick the first offered
        // value; isEditMode turns on the date and people scrolling and the changed button label.
        this.shopName = shopName;
        this.shopAddress = shopAddress;
        this.selectedDate = selectedDate;
        this.selectedTime = selectedTime;
        this.selectedPeople = selectedPeople;
        this.selectedDeskId = selectedDeskId;
        this.reserveBean = reserveBean;
        this.isEditMode = isEditMode;
        if(null!=binding){
            loadSchedule(cleanChosen);
            refreshView(cleanChosen);
        }
    }

    /**
     * 生成可选的日期（从今天开始的30天）、人数、桌台和时间列表
     */
    private void loadSchedule(boolean cleanChosen){
        // Today's string is compared to each formatted date and to selectedDate, so all three must
        // come from the same DateUtils format.
        String currentDate = DateUtils.currentDate();
        // pos is the index of selectedDate in dateList and scrollTo is the index of selectedPeople
        // in peopleList; -1 means not found.
        int pos = -1;
        int scrollTo=-1;
        if(cleanChosen){//重新拉取，并要求清空已选内容的情况（折叠起来的）
            dateList.clear();
            boolean lastIdo =false;//上一个日期是否为今天
            //获取从今天开始的30天
            long todayTime = System.currentTimeMillis();
            for (int i = 0; i < 30; i++) {
                // Adds i whole days in milliseconds to now; for example i=2 adds 172,800,000 ms.
                // The long suffix keeps the product from overflowing int.
                long dtime = i*24*60*60*1000L+todayTime;
                Date date = new Date(dtime);
                String sdate = DateUtils.formatDate(date);
                PeldaLinReserveDateBean bean = new PeldaLinReserveDateBean();
                bean.setDate(sdate);
                // Takes characters 5–6 and 8–9 of the formatted date and joins them with a dot for
                // the short label.
                bean.setShowDate(sdate.substring(5, 7)+"."+sdate.substring(8, 10));
                // Only the entry equal to today gets 今天, and lastIdo makes just the entry after it
                // 明天; every other entry gets its weekday short name.
                if(currentDate.equals(sdate)){
                    bean.setWeek("今天");
                    lastIdo = true;
                }else{
                    if(lastIdo){
                        bean.setWeek("明天");
                        lastIdo = false;
                    }else {
                        bean.setWeek(DateUtils.getWeekOf(sdate).getShortName());
                    }
                }
                // If selectedDate is not among the 30 days, no entry is chosen and pos stays -1.
                bean.setChosen(sdate.equals(this.selectedDate));//传进来的日期决定
                if(sdate.equals(this.selectedDate)){
                    pos = dateList.size();
                }
                dateList.add(bean);
            }
            //从桌台配置里读取可选人数
            peopleList.clear();
            deskList.clear();
            // People counts are the union of every desk's min..max range, without duplicates.
            // Desks of 2–4 and 4–6 give 2,3,4,5,6. With no desks, both lists stay empty and
            // selectedPeople is left as it was.
            if(null!=reserveBean.getCfg().getDesks()&&reserveBean.getCfg().getDesks().size()>0){
                for (PeldaLinReserveDeskBean deskBean : reserveBean.getCfg().getDesks()) {
                    for (int i = deskBean.getMin_person(); i <= deskBean.getMax_person(); i++) {
                        if(!peopleList.contains(i)){
                            peopleList.add(i);
                        }
                    }
                }
                //按从小到大的顺序
                Collections.sort(peopleList);
                //有传进来的人数，用传中的，否则用第一条
                if(selectedPeople!=0){
                    for (int i = 0; i < peopleList.size(); i++) {
                        if((int)peopleList.get(i)==selectedPeople){
                            scrollTo = i;
                            break;
                        }
                    }
                }else{
                    scrollTo =0;
                    selectedPeople = (int)peopleList.get(0);
                }
                //把桌台选择信息赋值
                deskList.addAll(reserveBean.getCfg().getDesks());
            }

        }else{
            //不清空时，
            for (PeldaLinReserveDateBean peldaLinReserveDateBean : (List<PeldaLinReserveDateBean>) dateList) {
                if(peldaLinReserveDateBean.getDate().equals(this.selectedDate)){
                    peldaLinReserveDateBean.setChosen(true);
                }else{
                    peldaLinReserveDateBean.setChosen(false);
                }
            }
        }

        // Runs on both branches, because desk availability depends on selectedPeople and on the
        // reserves of the newly bound reserveBean.
        updateDeskSelection();

        timeList.clear();
        // The first range's start is the default earliest slot; the times list must not be empty,
        // or get(0) throws.
        String stime=reserveBean.getCfg().getTimes().get(0).getFtime();
        //如果选择的是今天时间要纠正一下应该有一个最小的预约时间了，比如现在9点20分以后，那么9点半才能开始预约
        if(selectedDate.equals(currentDate)){
            String mstime = DateUtils.formatHourMinute(new Date());
            if(mstime.compareTo(stime)>=0){
                int hour = Integer.parseInt(mstime.substring(0,2));
                int minute = Integer.parseInt(mstime.substring(3,5));
                if((hour==23&&minute==59)||minute==0||minute==30){
                    stime = mstime;
                }else if(minute<30){
                    stime= mstime.substring(0,3)+"30";
                }else{
                    if(hour==23){
                        stime= "23:59";
                    }else{
                        stime = (hour+1<10?"0"+(hour+1):(hour+1))+":00";
                    }

                }
            }
        }
        boolean selflag =false;
        int timePos=-1;//选中时间的下标
        // Each range runs from ftime to ttime inclusive. Ranges that end at or before stime are
        // skipped, and the others start at the later of stime and ftime.
        for (PeldaLinReserveTimeBean peldaLinReserveTimeBean : reserveBean.getCfg().getTimes()) {
            String ntime=stime;
            String etime=peldaLinReserveTimeBean.getFtime();
            if(ntime.compareTo(peldaLinReserveTimeBean.getTtime())>=0){
                continue;
            }else{
                if(ntime.compareTo(etime)<0){
                    ntime=etime;
                }
            }
            // Steps through the range one slot at a time. For ftime 11:15 and ttime 12:00 this
            // gives 11:15 then 12:00, because any minute other than 0 jumps to the next whole
            // hour.
            while (ntime.compareTo(peldaLinReserveTimeBean.getTtime())<=0){
                // An empty selectedTime takes the first slot generated; otherwise selflag becomes
                // true only when the earlier choice is offered again.
                if(null==selectedTime||selectedTime.equals("")){
                    selectedTime = ntime;
                    selflag = true;
                }else{
                    if(selectedTime.equals(ntime)){
                        selflag = true;
                    }
                }
                // Records the index where selflag first turns true, which is the index of the
                // selected slot.
                if(selflag&&timePos==-1){
                    timePos = timeList.size();
                }
                timeList.add(ntime);
                // 23:59 is the last slot of the day; stopping here keeps the stepping below from
                // producing 24:00.
                if(ntime.equals("23:59")){
                    break;
                }
                int hour = Integer.parseInt(ntime.substring(0,2));
                int minute = Integer.parseInt(ntime.substring(3,5));
                if(hour==23&&minute==30){
                    ntime="23:59";
                }else if(minute==0){
                    ntime=(hour<10?"0"+hour:hour)+":30";
                }else{
                    ntime = (hour+1<10?"0"+(hour+1):(hour+1))+":00";
                }
            }
        }
        // If the earlier time is no longer offered, for example because it has already passed
        // today, the first slot is used instead, or empty if no slot exists.
        if(!selflag){
            selectedTime="";
            if(timeList.size()>0){
                selectedTime= (String) timeList.get(0);
            }
        }
        if(timePos>=0&&null!=binding){
            binding.timeRv.scrollToPosition(timePos);
        }

        // Date and people strips are scrolled only on a full rebuild in edit mode, so the stored
        // booking is visible.
        if(cleanChosen&&null!=binding&&isEditMode){
            if(pos>=0){
                binding.dateRv.scrollToPosition(pos);
            }
            if(scrollTo>=0){
                binding.numRv.scrollToPosition(scrollTo);
            }
        }
    }

    /**
     * 选择可用的桌台，并把相关的选择信息记录过来
     */
    private void updateDeskSelection(){
        // Chosen flags used here: 0 selectable, 1 selected, 2 unavailable. A desk is usable only
        // if its id is in reserveBean.getReserves() and selectedPeople is within its min and max.
        // Every desk's flag is rewritten on each pass.
        if(deskList.size()==0){
            selectedDeskId=0;
            return;
        }
        //寻找第一个有效的
        int validScrollPos=-1;
        PeldaLinReserveDeskBean validDesk = null;
        boolean chosenSet = false;
        for (int i = 0; i < deskList.size(); i++) {
            PeldaLinReserveDeskBean bkBean = (PeldaLinReserveDeskBean)deskList.get(i);
            //这个是后台提供的可用桌台，如果不再列表里就是不可用
            if(reserveBean.getReserves().contains(bkBean.getId())){
                //再判断人数是否满足条件
                if(bkBean.getMin_person()>selectedPeople||bkBean.getMax_person()<selectedPeople){
                    bkBean.setChosen(2);
                    continue;
                }else{
                    bkBean.setChosen(0);
                    if(null==validDesk){
                        validDesk = bkBean;
                        validScrollPos = i;
                    }
                }
            }else{
                //不可用
                bkBean.setChosen(2);
            }
            // The previously selected desk keeps the selection if it is still usable. Otherwise
            // its id is cleared, so a later usable desk can be taken at the next check.
            if(bkBean.getId()==selectedDeskId){
                if(bkBean.getChosen()!=0){
                    selectedDeskId = 0;
                    continue;
                }
                bkBean.setChosen(1);
                chosenSet=true;
                validScrollPos = i;
                continue;
            }
            // With no desk selected, the first usable desk seen from here on becomes the
            // selection.
            if(selectedDeskId==0&&bkBean.getChosen()==0){
                this.selectedDeskId = bkBean.getId();
                bkBean.setChosen(1);
                chosenSet=true;
                validScrollPos = i;
            }
        }
        //如果没有选到，那么就选中一个可用的
        if(!chosenSet&&validDesk!=null){
            this.selectedDeskId=validDesk.getId();
            validDesk.setChosen(1);
        }
        if(validScrollPos>=0&&null!=binding){
            binding.deskRv.scrollToPosition(validScrollPos);
        }

        // -1 means no desk is usable at all, so the selection is dropped and submit will ask for a
        // desk.
        if(validScrollPos==-1){
            selectedDeskId=0;
        }
    }

    /**
     * 刷新界面上的显示
     */
    private void refreshView(boolean cleanChosen){
        // The shop header, fee, keep-time texts and button label are set only on a full rebuild.
        // The summary, rule, time visibility and adapter selections are refreshed every time.
        if(null==binding) return;
        if(cleanChosen){
            //店铺名字
            binding.shopNameTv.setText(shopName);
            //店铺地址
            binding.shopAddressTv.setText(shopAddress);
            //预定费用
            binding.feeDescTv.setText(reserveBean.getCfg().getMoney()==0?"预定免费":"预定"+ CouponHelper.trimDecimal(""+reserveBean.getCfg().getMoney())+"元/次");
            //预定时间提示
            String ctext = "未按时到店保留"+reserveBean.getCfg().getKeep_time()+"分钟";
            SpannableString ss = new SpannableString(ctext);
            // The first 7 characters are the fixed prefix, so the colour span covers only the keep
            // time and its unit.
            ss.setSpan(new ForegroundColorSpan(Color.parseColor("#F15210")),7,ctext.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            binding.timeDescTv.setText(ss);
            binding.timeDescDetailTv.setText("若未按时到店，商家将为您保留"+reserveBean.getCfg().getKeep_time()+"分钟，超过即视为预期");
            
            // 如果是编辑模式，按钮显示为"确定修改"
            if (isEditMode) {
                binding.nextTv.setText("确定修改");
            }
        }
        buildSummary();

        if(TextTimeUtils.isEmptyOrNull(reserveBean.getCfg().getRule())){
            binding.otherDescLl.setVisibility(View.GONE);
        }else{
            binding.otherDescLl.setVisibility(View.VISIBLE);
            binding.otherDescTv.setText(reserveBean.getCfg().getRule());
        }
        //预定时间
        if(timeList.size()==0){
            binding.timeRv.setVisibility(View.GONE);
            binding.timeTv.setVisibility(View.VISIBLE);
        }else{
            timeAdapter.setSelectedText(selectedTime);
            binding.timeRv.setVisibility(View.VISIBLE);
            binding.timeTv.setVisibility(View.GONE);
        }
        //预定人数
        peopleAdapter.setSelectedCount(selectedPeople);
        // Full notifies are needed because the lists may have been cleared and rebuilt.
        dateAdapter.notifyDataSetChanged();
        timeAdapter.notifyDataSetChanged();
        peopleAdapter.notifyDataSetChanged();
        deskAdapter.notifyDataSetChanged();
    }

    private String summaryText ="";//选择结果摘要文本
    /**
     * 组装选择结果摘要文本
     */
    private void buildSummary(){

        // Rebuilt from scratch on every change. The date part comes from the chosen bean, so it is
        // blank when selectedDate is outside the 30 days. The result reads like showDate(week)
        // time  |  desk name,count人, and it is also sent on submit as chooseTxt.
        summaryText = "";
        if(!TextTimeUtils.isEmptyOrNull(selectedDate)){
            for (PeldaLinReserveDateBean ddrdBean : (List<PeldaLinReserveDateBean>) dateList) {
                if(ddrdBean.isChosen()){
                    summaryText+=ddrdBean.getShowDate()+"("+ddrdBean.getWeek()+")  ";
                    break;
                }
            }
        }
        if(!TextTimeUtils.isEmptyOrNull(selectedTime)){
            summaryText+=selectedTime+"  ";
        }
        if(selectedDeskId>0){
            for (PeldaLinReserveDeskBean deskBean : (List<PeldaLinReserveDeskBean>) deskList) {
                // Appends once for each desk flagged 1; updateDeskSelection leaves at most one
                // such desk.
                if(deskBean.getChosen()==1){
                    summaryText+="|  "+deskBean.getName()+","+ selectedPeople +"人";
                }
            }
        }

        binding.chosenTv.setText("已选："+summaryText);

    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.closeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        binding.nextTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks date, time, people, then desk; the first one missing shows a toast and
                // stops the submit.
                if(TextTimeUtils.isEmptyOrNull(selectedDate)){
                    AppToast.showShort(getContext(),"请选择日期");
                    return;
                }
                if(TextTimeUtils.isEmptyOrNull(selectedTime)){
                    AppToast.showShort(getContext(),"请选择时间");
                    return;
                }
                if(selectedPeople==0){
                    AppToast.showShort(getContext(),"请选择人数");
                    return;
                }

                if(selectedDeskId==0){
                    AppToast.showShort(getContext(),"请选择桌台");
                    return;
                }
                if(null!=reserveListener){
                    reserveListener.onReserveSubmit(selectedDate,selectedTime, selectedPeople,selectedDeskId,summaryText);
                }
            }
        });
        //日期
        LinearLayoutManager dateManager = new LinearLayoutManager(getContext());
        dateManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        binding.dateRv.setLayoutManager(dateManager);
        dateAdapter = new ReserveDateAdapter(getContext(),dateList);
        binding.dateRv.setAdapter(dateAdapter);
        dateAdapter.setListener(new ReserveDateAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if(position<0 || position>dateList.size()){
                    return;
                }
                // Tapping the chosen date does nothing. Other dates are not marked here; only
                // their date string goes to dateListener.
                if(((PeldaLinReserveDateBean)dateList.get(position)).isChosen()){
                    return;
                }
                if(null!=dateListener){
                    dateListener.onDateSelected(((PeldaLinReserveDateBean)dateList.get(position)).getDate());
                }
            }
        });
        //时间
        LinearLayoutManager timeManager = new LinearLayoutManager(getContext());
        timeManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        binding.timeRv.setLayoutManager(timeManager);
        timeAdapter = new ReserveTextAdapter(getContext(),timeList);
        binding.timeRv.setAdapter(timeAdapter);
        timeAdapter.setListener(new ReserveTextAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if(position<0 || position>timeList.size()){
                    return;
                }
                if(timeList.get(position).equals(selectedTime)){
                    return;
                }
                // Finds the row of the previous time, or -1 if it is not in the list, so only the
                // old and new rows need redrawing.
                int oldIndex=0;//原来选择的下标
                for (; oldIndex < timeList.size(); oldIndex++) {
                    if(timeList.get(oldIndex).equals(selectedTime)){
                        break;
                    }
                }
                if(oldIndex>=timeList.size()){
                    oldIndex=-1;
                }

                selectedTime = (String)timeList.get(position);

                ReserveDialogFragment.this.buildSummary();
                timeAdapter.setSelectedText(selectedTime);
                timeAdapter.notifyItemChanged(position);
                if(oldIndex>=0){
                    timeAdapter.notifyItemChanged(oldIndex);
                }
            }
        });
        //人数
        LinearLayoutManager peopleManager = new LinearLayoutManager(getContext());
        peopleManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        binding.numRv.setLayoutManager(peopleManager);
        peopleAdapter = new ReserveCountAdapter(getContext(),peopleList);
        binding.numRv.setAdapter(peopleAdapter);
        peopleAdapter.setListener(new ReserveCountAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if(position<0 || position>peopleList.size()){
                    return;
                }
                if(((Integer)peopleList.get(position)).intValue()==selectedPeople){
                    return;
                }
                int oldIndex=0;//原来选择的下标
                for (; oldIndex < peopleList.size(); oldIndex++) {
                    if(((Integer)peopleList.get(oldIndex))==selectedPeople){
                        break;
                    }
                }
                if(oldIndex>=peopleList.size()){
                    oldIndex=-1;
                }
                // A new count can make the current desk unusable, so the desk selection is
                // recomputed and the whole desk strip is redrawn.
                selectedPeople = ((Integer)peopleList.get(position)).intValue();
                updateDeskSelection();
                ReserveDialogFragment.this.buildSummary();
                peopleAdapter.setSelectedCount(selectedPeople);
                peopleAdapter.notifyItemChanged(position);
                if(oldIndex>=0){
                    peopleAdapter.notifyItemChanged(oldIndex);
                }
                deskAdapter.notifyDataSetChanged();
            }
        });
        LinearLayoutManager deskManager = new LinearLayoutManager(getContext());
        deskManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        binding.deskRv.setLayoutManager(deskManager);
        deskAdapter = new ReserveDeskAdapter(getContext(),deskList);
        binding.deskRv.setAdapter(deskAdapter);
        deskAdapter.setListener(new ReserveDeskAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if(position<0 || position>deskList.size()){
                    return;
                }
                // Only desks flagged 0 respond, so taps on the selected desk or an unavailable one
                // are ignored.
                if(((PeldaLinReserveDeskBean)deskList.get(position)).getChosen()!=0){
                    return;
                }
                int oldIndex=0;//原来选择的下标
                for (; oldIndex < deskList.size(); oldIndex++) {
                    if(((PeldaLinReserveDeskBean)deskList.get(oldIndex)).getChosen()==1){
                        ((PeldaLinReserveDeskBean)deskList.get(oldIndex)).setChosen(0);
                        break;
                    }
                }
                if(oldIndex>=deskList.size()){
                    oldIndex=-1;
                }
                ((PeldaLinReserveDeskBean)deskList.get(position)).setChosen(1);
                selectedDeskId = ((PeldaLinReserveDeskBean)deskList.get(position)).getId();
                ReserveDialogFragment.this.buildSummary();
                deskAdapter.notifyItemChanged(position);
                deskAdapter.notifyItemChanged(oldIndex);
            }
        });

        // Runs after all four adapters exist, because refreshView calls them; it uses the fields
        // stored by an earlier bind call.
        loadSchedule(true);
        refreshView(true);
    }

    public interface OnDateSelectedListener{
        void onDateSelected(String date);
    }

    public interface OnReserveSubmitListener{
        /**
         * Receives the validated selection and the summary text built by buildSummary.
         */
        void onReserveSubmit(String date,String time, int selectedPeople,int deskId,String chooseTxt);
    }

    public void setDateListener(OnDateSelectedListener listener){
        this.dateListener = listener;
    }

    public void setReserveListener(OnReserveSubmitListener reserveListener) {
        this.reserveListener = reserveListener;
    }

}
