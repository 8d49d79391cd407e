/*
 * Event carrying one count, fixed at construction and exposed only through getNum.
 */
package com.ralsanex.fj.utils.Event;

/**
 * 关注楼盘变化
 */
public class AttentionCommunityChangeEvent {
    private int num = 0;

    public AttentionCommunityChangeEvent(int num) {
        this.num = num;
    }

    public int getNum() {
        return num;
    }
}
