/*
 * Reads and writes ChatPushConversation rows through a lazily created singleton holding one
 * AppDbHelper, building each query as an SQL where string with string values escaped by sqlString.
 * Rows whose userid is '0' match the userid-based lookups for any user, so they act as shared
 * conversations. The three upsert methods look up an existing row by a key, either userid and type
 * or hxuserid and type. They copy its id onto the incoming object so update writes that row, and
 * otherwise insert.
 */
package com.talsara.wodeshaoyang.data.database;

import android.content.Context;
import android.database.DatabaseUtils;

import com.talsara.wodeshaoyang.base.AppDbHelper;
import com.talsara.wodeshaoyang.data.im.ChatPushConversation;

import java.util.List;

public class ChatPushConversationDB
{
	private AppDbHelper helper;
	private static ChatPushConversationDB db;

	private ChatPushConversationDB(Context context)
	{
		helper = new AppDbHelper(context);
	}

	/**
	 * String.valueOf turns null into the text "null", so a null argument matches the literal
	 * 'null', not SQL NULL.
	 */
	private static String sqlString(Object value)
	{
		return DatabaseUtils.sqlEscapeString(String.valueOf(value));
	}

	public boolean deleteConversation(ChatPushConversation conversation) {
		helper.getDaoMaster().delete(conversation);
		return true;
	}
	public boolean deleteConversationByWhere(String userid, int type) {
		helper.getDaoMaster().deleteByWhere(ChatPushConversation.class, "( userid="+sqlString(userid)+"or userid='0') and type="+type);
		return true;
	}
	/**
	 * Only the first call's context is used to build the helper.
	 */
	public static ChatPushConversationDB getInstance(Context context)
	{
		if (db == null)
		{
			db = new ChatPushConversationDB(context);
		}
		return db;
	}

	/**
	 * 获取聊天记录
	 */
	public List<ChatPushConversation> findAllByUserId(String userid)
	{
			return helper.getDaoMaster().findAllByWhere(ChatPushConversation.class, "userid="+sqlString(userid)+" or userid='0'");
	}
	/**
	 * 获取聊天会话记录
	 */
	public ChatPushConversation findByChatType(String userid, int type)
	{
		// This finder matches the hxuserid column, unlike the others, and when several rows match
		// it takes the first in the returned list.
		List<ChatPushConversation> list = helper.getDaoMaster().findAllByWhere(ChatPushConversation.class, "hxuserid="+sqlString(userid)+" and type="+type);
		return list == null || list.isEmpty() ? null : list.get(0);
	}
	public ChatPushConversation findByChatUserType(String userid, int type)
	{
		List<ChatPushConversation> list = helper.getDaoMaster().findAllByWhere(ChatPushConversation.class, "userid="+sqlString(userid)+" and type="+type);
		return list == null || list.isEmpty() ? null : list.get(0);
	}

	/**
	 * 获取聊天记录
	 */
	public ChatPushConversation findByType(String userid, int type)
	{
		// Because rows with userid '0' are included, a shared row is returned for any user
		// whenever it comes first in the list.
		List<ChatPushConversation> list = helper.getDaoMaster().findAllByWhere(ChatPushConversation.class, "(userid="+sqlString(userid)+" or userid='0') and type="+type);
		return list == null || list.isEmpty() ? null : list.get(0);
	}
	/**
	 * 获取聊天记录
	 */
	public List<ChatPushConversation> findListByType(String userid, int type)
	{
		return helper.getDaoMaster().findAllByWhere(ChatPushConversation.class, "(userid="+sqlString(userid)+" or userid='0') and type="+type);
	}
	/**
	 * 保存
	 */
	public boolean save(ChatPushConversation o)
	{

		helper.getDaoMaster().save(o);

		return true;
	}
	private boolean update(ChatPushConversation o)
	{
		helper.getDaoMaster().update(o);
		return true;
	}

	public boolean saveOrUpdate(ChatPushConversation o)
	{
		if (o != null)
		{
			// The key is userid plus type. False is returned only for a null argument, otherwise
			// true.
			ChatPushConversation entity = findByType(o.getUserid(), o.getType());
			if (entity != null)
			{
				o.setId(entity.getId());
				return update(o);
			}
			return save(o);
		}
		return false;
	}
	/**
	 * 保存(判别标准根据hxuserid)
	 */
	public boolean saveOrUpdateChat(ChatPushConversation o)
	{
		if (o != null)
		{
			ChatPushConversation entity = findByChatType(o.getHxuserid(), o.getType());
			if (entity != null)
			{
				o.setId(entity.getId());
				return update(o);
			}
			return save(o);
		}
		return false;
	}

	/**
	 * 保存或更新(已有记录仅在时间戳更新时替换)
	 */
	public boolean saveOrUpdateServier(ChatPushConversation o)
	{
		if (o != null)
		{
			// Example: with a stored timestamp of 100, an incoming 150 updates the row, while an
			// incoming 100 or 90 writes nothing and returns false.
			ChatPushConversation entity = findByType(o.getUserid(), o.getType());
			if (entity == null)
			{
				return save(o);
			}
			else
			{
				long timestamp = o.getTimestamp();
				long oldtimestamp = entity.getTimestamp();
				if (timestamp > oldtimestamp)
				{
					o.setId(entity.getId());
					return update(o);
				}
			}
		}
		return false;
	}
}
