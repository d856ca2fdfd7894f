/*
 * Stand-in for TUIKit TUICore's com.tencent.qcloud.tuicore.interfaces.ITUIExtension (TUIKit is not served by
 * the registry). Written from the app's calls (app/velranex/TUIExtensionHelper only passes it on): a TUIKit
 * UI extension.
 */
package com.tencent.qcloud.tuicore.interfaces;

public interface ITUIExtension {
}
