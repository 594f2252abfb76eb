package net.renvonia.cmsv7.push.alarm;

import cn.jpush.android.service.JCommonService;

/**
 * Adds nothing to JCommonService; all behaviour comes from JPush.
 */
public class PushService extends JCommonService {
}
