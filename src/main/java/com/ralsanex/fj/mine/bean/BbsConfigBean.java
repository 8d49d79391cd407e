/*
 * Holds the forum's configuration as two Serializable lists, header tiles and topic sort orders,
 * so the whole object can be serialized. Every nested type must stay Serializable for that to keep
 * working. Nothing here sorts or checks the lists; they keep the order in which they were set.
 */
package com.ralsanex.fj.mine.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The forum's configuration: the header tiles (each with the code under which TopicBean's header
 * holds today's figure) and the sort orders for the topic list.
 */
public class BbsConfigBean implements Serializable {

    /**
     * May be null when absent, so check it before iterating.
     */
    private List<HeaderBean> header;
    private List<SortBean> sorts;

    public List<HeaderBean> getHeader() {
        return header;
    }

    public void setHeader(List<HeaderBean> header) {
        this.header = header;
    }

    public List<SortBean> getSorts() {
        return sorts;
    }

    public void setSorts(List<SortBean> sorts) {
        this.sorts = sorts;
    }

    /** A header tile: its name, a description and the code of its figure. */
    public static class HeaderBean implements Serializable {
        /**
         * An int, unlike SortBean's String code; look up the matching figure with this exact
         * value.
         */
        private int code;
        private String name;
        /**
         * Free text shown with the tile; it may be null.
         */
        private String description;

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }
    }

    /** A sort order: its name and the code sent as the sort id. */
    public static class SortBean implements Serializable {
        /**
         * Kept as text, so a value such as "01" keeps its leading zero when it is sent.
         */
        private String code;
        /**
         * Label for the sort option; the code, not the name, identifies it.
         */
        private String name;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
