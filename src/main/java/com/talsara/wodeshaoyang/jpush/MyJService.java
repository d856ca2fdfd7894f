/*
 * Subclasses the JPush common service with an empty body, inheriting all of its behavior.
 */
package com.talsara.wodeshaoyang.jpush;

import cn.jpush.android.service.JCommonService;

public class MyJService extends JCommonService {
}
