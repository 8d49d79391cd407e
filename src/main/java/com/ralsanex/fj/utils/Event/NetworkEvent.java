package com.ralsanex.fj.utils.Event;

/**
 * 网络连接状态的变化
 */
public class NetworkEvent {
}
