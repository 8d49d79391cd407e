/*
 * Holds one page of community evaluations as plain fields with getters and setters. row_count is
 * kept apart from list, so it counts every evaluation while list holds only the ones on this page.
 * Each EvaluationEntity keeps its values as text, and nothing here parses or checks them.
 */
package com.ralsanex.fj.house.bean;

import java.util.List;

/**
 * One page of community evaluations and the total number of evaluations (row_count).
 */
public class CommunityEvaluationBean {
    /**
     * Not derived from list; a caller has to set both, and on a partial page list.size() is
     * smaller than this.
     */
    private int row_count;
    /**
     * Null until setList is called; getList hands back the same list object rather than a copy.
     */
    private List<EvaluationEntity> list;

    public int getRow_count() {
        return row_count;
    }

    public void setRow_count(int row_count) {
        this.row_count = row_count;
    }

    public List<EvaluationEntity> getList() {
        return list;
    }

    public void setList(List<EvaluationEntity> list) {
        this.list = list;
    }

    /**
     * One evaluation: user, mark (a number as text), text, tags and date.
     */
    public static class EvaluationEntity {
        private String user;
        /**
         * Kept as a String, so a caller that needs a number must parse it, and Integer.parseInt
         * throws NumberFormatException on non-numeric text.
         */
        private String mark;
        private String description;
        /**
         * Each entry is one tag; the list may be null when no tags were set.
         */
        private List<String> tags;
        /**
         * Kept as text in whatever form it was set; nothing here parses or formats it.
         */
        private String cdate;

        public String getUser() {
            return user;
        }

        public void setUser(String user) {
            this.user = user;
        }

        public String getMark() {
            return mark;
        }

        public void setMark(String mark) {
            this.mark = mark;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public List<String> getTags() {
            return tags;
        }

        public void setTags(List<String> tags) {
            this.tags = tags;
        }

        public String getCdate() {
            return cdate;
        }

        public void setCdate(String cdate) {
            this.cdate = cdate;
        }
    }
}
