package com.ralsanex.fj.utils.Event;

/**
 * 登录成功事件
 */
public class LoginSuccessEvent {
}
