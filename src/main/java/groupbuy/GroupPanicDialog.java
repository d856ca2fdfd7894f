package groupbuy;

import android.content.Context;
import android.view.View;

import com.talsara.wodeshaoyang.data.ebusiness.EbProDetailBean;
import com.talsara.wodeshaoyang.data.peldalin.PeldaLinProDetailBean;

import app.dialog.GroupBuyDialog;

/**
 * The "join this group" dialog ({@link GroupBuyDialog}: member, countdown, join button) for a
 * group of an in-store (peldalin) product.
 */
public class GroupPanicDialog extends GroupBuyDialog {

    public GroupPanicDialog(Context context, PeldaLinProDetailBean.GroupsPanicsEntity entity) {
        super(context, toGroupEntity(entity));
    }

    /** The join button's listener; the dialog closes after it runs. */
    public void setOnJoinClickListener(View.OnClickListener listener) {
        setJoinClickListener(listener);
    }

    private static EbProDetailBean.GroupsPanicsEntity toGroupEntity(PeldaLinProDetailBean.GroupsPanicsEntity entity) {
        EbProDetailBean.GroupsPanicsEntity group = new EbProDetailBean().new GroupsPanicsEntity();
        group.id = entity.id;
        group.noteid = entity.noteid;
        group.photo = entity.photo;
        group.username = entity.username;
        group.time = entity.time;
        group.dnum = entity.dnum;
        group.jnum = entity.jnum;
        return group;
    }
}
