/*
 * Loading this class builds one unused instance in its static initializer.
 */
package com.renviren.module.im;

import com.renviren.AppConstant;

public class FileHelper implements AppConstant {

    static {
        new FileHelper();
    }

}
