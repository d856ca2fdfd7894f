/*
 * Stand-in for TUIKit TUIGroup's com.tencent.qcloud.tuikit.tuigroup.interfaces.IGroupApplyLayout (TUIKit is not served by the
 * registry). Written from the app's calls (app/group/callback only passes it on).
 */
package com.tencent.qcloud.tuikit.tuigroup.interfaces;

public interface IGroupApplyLayout {
}
