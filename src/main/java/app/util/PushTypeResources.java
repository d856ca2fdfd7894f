/*
 * Maps a numeric push position to the icon resource and the title of the PushType constant whose
 * getPosition equals it. When no constant matches, it falls back to the launcher icon and the app
 * name. Both methods walk the same constants in the same order, so a new PushType must be added to
 * both chains.
 */
package app.util;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.enums.PushType;

public abstract class PushTypeResources {

	public static int getPushIcon(int positon) {
		int res;
		// Constants are tested top to bottom and the first equal position wins, so if two
		// constants shared a position the earlier one here would hide the later.
		if (positon == PushType.SYSTEM.getPosition()) {
			res = PushType.SYSTEM.getIconRes();
		} else if (positon == PushType.PALM.getPosition()) {
			res = PushType.PALM.getIconRes();
		} else if (positon == PushType.COUPON.getPosition()) {
			res = PushType.COUPON.getIconRes();
		} else if (positon == PushType.REDPAKAGE.getPosition()) {
			res = PushType.REDPAKAGE.getIconRes();
		} else if (positon == PushType.WATHER.getPosition()) {
			res = PushType.WATHER.getIconRes();
		} else if (positon == PushType.ORDERASSISTANT.getPosition()) {
			res = PushType.ORDERASSISTANT.getIconRes();
		} else if (positon == PushType.GAME.getPosition()) {
			res = PushType.GAME.getIconRes();
		} else if (positon == PushType.CITYLIFE.getPosition()) {
			res = PushType.CITYLIFE.getIconRes();
		} else if (positon == PushType.JOB.getPosition()) {
			res = PushType.JOB.getIconRes();
		} else if (positon == PushType.RECURITE.getPosition()) {
			res = PushType.RECURITE.getIconRes();
		} else if (positon == PushType.EXAMINE.getPosition()) {
			res = PushType.EXAMINE.getIconRes();
		} else if (positon == PushType.TALK.getPosition()) {
			res = PushType.TALK.getIconRes();
		} else if (positon == PushType.BALANCE.getPosition()) {
			res = PushType.BALANCE.getIconRes();
		} else {
			// Any unlisted position, including negative or unknown values, gets the default
			// launcher icon instead of an error.
			res = R.mipmap.ic_launcher;
		}
		return res;
	}

	public static String getPushTitle(int positon) {
		String title;
		// The title lookup mirrors getPushIcon's order; keep the two in step so a position yields
		// the icon and title of the same constant.
		if (positon == PushType.SYSTEM.getPosition()) {
			title = PushType.SYSTEM.getTitle();
		} else if (positon == PushType.PALM.getPosition()) {
			title = PushType.PALM.getTitle();
		} else if (positon == PushType.COUPON.getPosition()) {
			title = PushType.COUPON.getTitle();
		} else if (positon == PushType.REDPAKAGE.getPosition()) {
			title = PushType.REDPAKAGE.getTitle();
		} else if (positon == PushType.WATHER.getPosition()) {
			title = PushType.WATHER.getTitle();
		} else if (positon == PushType.ORDERASSISTANT.getPosition()) {
			title = PushType.ORDERASSISTANT.getTitle();
		} else if (positon == PushType.GAME.getPosition()) {
			title = PushType.GAME.getTitle();
		} else if (positon == PushType.CITYLIFE.getPosition()) {
			title = PushType.CITYLIFE.getTitle();
		} else if (positon == PushType.JOB.getPosition()) {
			title = PushType.JOB.getTitle();
		} else if (positon == PushType.RECURITE.getPosition()) {
			title = PushType.RECURITE.getTitle();
		} else if (positon == PushType.EXAMINE.getPosition()) {
			title = PushType.EXAMINE.getTitle();
		} else if (positon == PushType.TALK.getPosition()) {
			title = PushType.TALK.getTitle();
		} else if (positon == PushType.BALANCE.getPosition()) {
			title = PushType.BALANCE.getTitle();
		} else {
			// The fallback reads the app name through the application singleton, so that instance
			// must exist before this is called.
			title = BaseApplication.getInstance().getString(R.string.app_name);
		}
		return title;
	}
}
