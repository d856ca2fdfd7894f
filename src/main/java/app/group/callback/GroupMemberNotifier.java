/*
 * Static notification entry points, each taking an IGroupMemberListener plus either group info,
 * one member's info or a list of added members. Every body is empty, so calling any of them has no
 * effect on the listener or on its arguments.
 */
package app.group.callback;

import com.tencent.qcloud.tuikit.tuigroup.bean.GroupInfo;
import com.tencent.qcloud.tuikit.tuigroup.bean.GroupMemberInfo;
import com.tencent.qcloud.tuikit.tuigroup.interfaces.IGroupMemberListener;

import java.util.ArrayList;

public abstract class GroupMemberNotifier {
    public static void notifyGroupInfoUpdated(final IGroupMemberListener listener, final GroupInfo groupInfo) {
    }

    public static void notifyGroupDismissed(final IGroupMemberListener listener, final GroupInfo groupInfo) {
    }

    public static void notifyGroupOwnerChanged(final IGroupMemberListener listener, final GroupInfo groupInfo) {
    }

    public static void notifyMemberInfoChanged(final IGroupMemberListener listener, final GroupMemberInfo groupMemberInfo) {
    }

    public static void notifyMembersAdded(final IGroupMemberListener listener, final ArrayList list) {
    }
}
