/*
 * Subclass of the push library's common service that adds no behaviour of its own.
 */
package com.renviren.im;

import cn.jpush.android.service.JCommonService;

public class JIMService extends JCommonService {

  public JIMService() {
    super();
  }
}
