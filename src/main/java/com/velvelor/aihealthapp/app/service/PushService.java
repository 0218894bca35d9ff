package com.velvelor.aihealthapp.app.service;

import cn.jpush.android.service.JCommonService;

/**
 * 自定义JCommonService
 */
public class PushService extends JCommonService {
}
