package com.ralsanex.fj.agent.bean;

import java.util.List;

/**
 * One page of agents and the total number of agents (row_count).
 */
public class AgentListBean {
    private int row_count;
    private List<AgentDetailBean> list;

    public int getRow_count() {
        return row_count;
    }

    public void setRow_count(int row_count) {
        this.row_count = row_count;
    }

    public List<AgentDetailBean> getList() {
        return list;
    }

    public void setList(List<AgentDetailBean> list) {
        this.list = list;
    }
}
