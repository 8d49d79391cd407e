package com.ralsanex.fj.bean;

import java.util.List;

/**
 * One page of agent comments and the total number of comments (row_count).
 */
public class AgentCommentBean {
    private int row_count;
    private List<AgentCommentChildBean> list;

    public int getRow_count() {
        return row_count;
    }

    public void setRow_count(int row_count) {
        this.row_count = row_count;
    }

    public List<AgentCommentChildBean> getList() {
        return list;
    }

    public void setList(List<AgentCommentChildBean> list) {
        this.list = list;
    }
}
