/*
 * Immutable event carrying a single count, set once by the constructor and read through getNum.
 */
package com.ralsanex.fj.utils.Event;

/**
 * 关注经纪人变化
 */
public class AttentionAgentChangeEvent {
    private int num = 0;

    public AttentionAgentChangeEvent(int num) {
        this.num = num;
    }

    public int getNum() {
        return num;
    }
}
