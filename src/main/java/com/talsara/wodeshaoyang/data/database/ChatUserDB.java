/*
 * Writes ChatUser rows only through saveOrUpdate, which looks the user up by userid and then
 * either rewrites that row under its stored id or inserts a new one. Deletion works by entity or
 * by userid, and a lazily created singleton holds the one AppDbHelper.
 */
package com.talsara.wodeshaoyang.data.database;

import android.content.Context;
import android.database.DatabaseUtils;

import com.talsara.wodeshaoyang.base.AppDbHelper;
import com.talsara.wodeshaoyang.data.im.ChatUser;

import java.util.List;

public class ChatUserDB
{
	private AppDbHelper helper;
	private static ChatUserDB db;

	private ChatUserDB(Context context)
	{
		helper = new AppDbHelper(context);
	}

	/**
	 * A null value becomes the quoted text 'null' through String.valueOf.
	 */
	private static String sqlString(Object value)
	{
		return DatabaseUtils.sqlEscapeString(String.valueOf(value));
	}

	public static ChatUserDB getInstance(Context context)
	{
		if (db == null)
		{
			db = new ChatUserDB(context);
		}
		return db;
	}

	/**
	 * 保存
	 */
	private boolean save(ChatUser o)
	{

		helper.getDaoMaster().save(o);

		return true;
	}

	/**
	 * 更新
	 */
	private boolean update(ChatUser o)
	{

		helper.getDaoMaster().update(o);

		return true;
	}

	/**
	 * 保存或者更新
	 */
	public void saveOrUpdate(ChatUser o)
	{

		if (o != null)
		{
			// Update receives the stored row's id, so it writes to that row for this userid.
			ChatUser entity = findByUserId(o.getUserid());
			if (entity != null)
			{
				o.setId(entity.getId());
				update(o);
			}
			else
			{
				save(o);
			}
		}
	}


	/**
	 * 删除
	 * 
	 * @param o
	 */
	public boolean delete(ChatUser o)
	{

		helper.getDaoMaster().delete(o);

		return true;
	}

	/**
	 * 删除
	 */
	public boolean deleteByUid(String userid)
	{

		helper.getDaoMaster().deleteByWhere(ChatUser.class, "userid=" + sqlString(userid));

		return true;
	}



	public ChatUser findByUserId(String userid)
	{

		List<ChatUser> list =
		        helper.getDaoMaster().findAllByWhere(ChatUser.class, "userid=" + sqlString(userid));
		// When several rows share the userid, the first in the returned list is used.
		return list == null || list.isEmpty() ? null : list.get(0);
	}



}
