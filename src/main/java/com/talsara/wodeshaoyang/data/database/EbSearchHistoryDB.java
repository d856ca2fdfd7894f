/*
 * Keeps EbHotSearchBean search history per shop through a lazily created singleton holding one
 * AppDbHelper. queryAll filters on shopId and returns the highest id first.
 */
package com.talsara.wodeshaoyang.data.database;

import android.content.Context;
import android.database.DatabaseUtils;

import com.talsara.wodeshaoyang.base.AppDbHelper;
import com.talsara.wodeshaoyang.data.ebusiness.EbHotSearchBean;

import java.util.List;

public class EbSearchHistoryDB {
	private AppDbHelper helper;
	private static EbSearchHistoryDB db;

	private EbSearchHistoryDB(Context context) {
		helper = new AppDbHelper(context);
	}

	private static String sqlString(Object value) {
		return DatabaseUtils.sqlEscapeString(String.valueOf(value));
	}

	public static EbSearchHistoryDB getInstance(Context context) {
		if (db == null) {
			db = new EbSearchHistoryDB(context);
		}
		return db;
	}

	/**
	 * The list must be non-null because the loop dereferences it. The method always returns true.
	 */
	public boolean deleteAll(List<EbHotSearchBean> list) {
		for (EbHotSearchBean entity : list) {
			helper.getDaoMaster().delete(entity);
		}
		return true;
	}

	public void deleteOneEntity(EbHotSearchBean entity) {
		helper.getDaoMaster().delete(entity);
	}

	public List<EbHotSearchBean> queryAll(String shopId) {
		// The shopId is escaped, and a null shopId matches the literal 'null'.
		return helper.getDaoMaster().findAllByWhereOrderBy(EbHotSearchBean.class,"shopId = "+sqlString(shopId), " id desc ");
	}

	public boolean save(EbHotSearchBean history) {

		helper.getDaoMaster().save(history);

		return true;
	}

}
