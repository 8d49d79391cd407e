package com.ralsanex.fj.utils.Event;

/**
 * 楼盘评价
 */
public class CommunityEvaluateEvent {
}
