/*
 * Records, per logged-in user, the dates on which daily-active rows were written, and reports
 * whether one is still due today. Dates are strings from DateUtils2.formatDate compared with
 * equals. save() builds today's row for the current login and runs clear() before inserting, while
 * getDAU checks that user's rows. clear, getDAU and save do nothing, or return false, when
 * BaseApplication has no login bean.
 */
package com.talsara.wodeshaoyang.data.database;

import android.content.Context;
import android.database.DatabaseUtils;

import com.talsara.wodeshaoyang.base.AppDbHelper;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.im.DAUEntity;

import java.util.List;

import app.util2.DateUtils2;

/**
 * 日活(DAU)记录表操作类
 */
public class EMClientNumDB {

    private AppDbHelper helper;
    private static EMClientNumDB db;

    private EMClientNumDB(Context context) {
        helper = new AppDbHelper(context);
    }

    private static String sqlString(Object value) {
        return DatabaseUtils.sqlEscapeString(String.valueOf(value));
    }

    public static EMClientNumDB getInstance(Context context) {
        if (db == null) {
            db = new EMClientNumDB(context);
        }
        return db;
    }

    public void clear() {
        String time = DateUtils2.formatDate(System.currentTimeMillis());
        if (BaseApplication.getInstance().getLoginBean() == null)
            return;

        // All users' rows are loaded. On the first row not dated today, deleteByWhere is called
        // once with a null condition and the loop stops; if every row is dated today, nothing is
        // deleted.
        List<DAUEntity> list = helper.getDaoMaster().findAllByWhere(DAUEntity.class, null);
        if(list == null){
            return;
        }

        for(DAUEntity dau : list){
            if(!time.equals(dau.getDate())){
                helper.getDaoMaster().deleteByWhere(DAUEntity.class, null);
                break;
            }

        }

    }

    public void deleteOneEntity(DAUEntity entity) {
        helper.getDaoMaster().delete(entity);
    }

    public boolean getDAU(){

        LoginBean b = BaseApplication.getInstance().getLoginBean();
        if(b==null)
            return false;

        String time = DateUtils2.formatDate(System.currentTimeMillis());
        List<DAUEntity> list = helper.getDaoMaster().findAllByWhere(DAUEntity.class, "userId="+sqlString(b.id));
        // True means a record is still due: this user has no row, or at least one row is dated on
        // another day.
        if(list == null || list.isEmpty()){
            return true;
        }

        for(DAUEntity dau : list){
            if(!time.equals(dau.getDate())){
                return true;
            }

        }

        // This line is reached only when every row for this user is dated today. The not-logged-in
        // path returns false without touching defaultCode.
        BaseApplication.defaultCode = 500;
        return false;

    }

    public void save(){
        DAUEntity entity = new DAUEntity();
        LoginBean b = BaseApplication.getInstance().getLoginBean();
        if(b==null)
            return;

        entity.setDate(DateUtils2.formatDate(System.currentTimeMillis()));
        entity.setUserId(b.id);

        save(entity);
    }
    private void save(DAUEntity o) {
        // Because clear runs first, its pass sees only earlier rows. No check is made for an
        // existing row for today, so repeated calls add rows.
        clear();
        helper.getDaoMaster().save(o);
    }

}
