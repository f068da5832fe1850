/*
 * Empty subclass of JPush's JCommonService that adds no behaviour of its own.
 */
package com.renviren.module.im;

import cn.jpush.android.service.JCommonService;

public class JIMService extends JCommonService {

}
