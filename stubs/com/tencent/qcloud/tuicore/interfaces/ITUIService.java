/*
 * Stand-in for TUIKit TUICore's com.tencent.qcloud.tuicore.interfaces.ITUIService (TUIKit is not served by the
 * registry). Written from the app's calls (app/velranex/VelraNexHelper only passes it on): a TUIKit service.
 */
package com.tencent.qcloud.tuicore.interfaces;

public interface ITUIService {
}
