package com.ralsanex.fj.utils.Event;

/**
 * 发帖
 */
public class SendPostEvent {
}
