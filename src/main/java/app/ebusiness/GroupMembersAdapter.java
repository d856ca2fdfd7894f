/*
 * Fills a list or grid of group members. Each row shows an avatar loaded from the member's
 * picture, a marker for the group head and an optional badge whose text depends on the member's
 * free flag. Positions whose entry is not an EbGroupDetails.GroupMembers, null included, show a
 * placeholder image, so the list may hold empty slots. The avatar size is fixed per adapter, and
 * each row after the first gets left padding as spacing.
 */
package app.ebusiness;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.ebusiness.EbGroupDetails;
import com.talsara.wodeshaoyang.view.CircleImageView;

import java.util.List;

import app.image2.ImageLoader;
import app.util.DrawableFactory;
import app.util.PriceFormatter;
import app.util.ViewHolderUtils;
import app.util2.NavigationBarUtils;

public class GroupMembersAdapter extends BaseAdapter {
    public final List members;
    public final Context context;
    public final int avatarSize;
    public final GradientDrawable avatarBackground;

    /**
     * avatarSize is treated as pixels, because getView writes it straight into the avatar's width
     * and height.
     */
    public GroupMembersAdapter(Context context, List members, int avatarSize) {
        this.context = context;
        this.members = members;
        this.avatarSize = avatarSize;
        this.avatarBackground = DrawableFactory.createRoundDrawable(
                context.getResources().getColor(R.color.transparent),
                2,
                context.getResources().getColor(R.color.base_txt_one_color),
                4,
                2,
                avatarSize,
                avatarSize,
                avatarSize,
                avatarSize);
    }

    @Override
    public int getCount() {
        return members == null ? 0 : members.size();
    }

    @Override
    public Object getItem(int position) {
        return members.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is ignored, so each row starts from
        // the layout's default visibilities. This is why the placeholder branch does not need to
        // reset the badge.
        convertView = LayoutInflater.from(context).inflate(R.layout.ebussiness_group_members_item_layout, parent, false);
        CircleImageView logoIv = (CircleImageView) ViewHolderUtils.findCachedView(convertView, R.id.item_logo_iv);
        logoIv.getLayoutParams().width = avatarSize;
        logoIv.getLayoutParams().height = avatarSize;
        ImageView tagnameIv = (ImageView) ViewHolderUtils.findCachedView(convertView, R.id.item_tagname_iv);
        CardView freeCv = (CardView) ViewHolderUtils.findCachedView(convertView, R.id.free_cv);
        TextView freeTv = (TextView) ViewHolderUtils.findCachedView(convertView, R.id.free_tv);
        // Any entry that is not a GroupMembers gets the placeholder avatar and no head marker.
        if (members.get(position) != null && members.get(position) instanceof EbGroupDetails.GroupMembers) {
            EbGroupDetails.GroupMembers member = (EbGroupDetails.GroupMembers) members.get(position);
            ImageLoader.getInstance().loadImageAdaptive(logoIv, member.userPic);
            // Only head equal to 1 shows the extra tag image; every other value hides it.
            if (member.head == 1) {
                tagnameIv.setVisibility(View.VISIBLE);
            } else {
                tagnameIv.setVisibility(View.GONE);
            }
            logoIv.setBackground(null);

            // Flags 1 and 2 share one fixed badge text. Flag 4 shows a prefix followed by
            // freeMoney formatted by PriceFormatter. Any other flag hides the badge.
            if (member.freeFlag == 1 || member.freeFlag == 2) {
                freeTv.setText("获得免单");
                freeCv.setVisibility(View.VISIBLE);
            } else if (member.freeFlag == 4) {
                freeTv.setText("返佣" + PriceFormatter.format(member.freeMoney));
                freeCv.setVisibility(View.VISIBLE);
            } else {
                freeCv.setVisibility(View.GONE);
            }
        } else {
            logoIv.setImageResource(R.mipmap.group_members_no);
            tagnameIv.setVisibility(View.GONE);
        }

        // The first row keeps zero padding, and each later row is shifted 13dp to the right of its
        // neighbour.
        if (position != 0) {
            convertView.setPadding(NavigationBarUtils.dpToPx(context, 13), 0, 0, 0);
        }
        return convertView;
    }
}
