package com.renviren.module.login;

/**
 * 登录状态
 */
public enum  LoginStatus {
    /**
     * 空Token, 未开始登录
     */
    NO_TOKEN,
    /**
     * 正在登录
     */
    LOADING,
    /**
     * 成功
     */
    SUCCESS,
    /**
     * 失败直到下次用户完成一次登录, 可能服务器当前不可用, 给予一个有Token但User==NULL的状态
     */
    HAS_TOKEN;

}
