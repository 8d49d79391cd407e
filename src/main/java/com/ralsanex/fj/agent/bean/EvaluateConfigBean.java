package com.ralsanex.fj.agent.bean;

import java.util.List;

/**
 * Evaluation form configuration from the server: the tags a user can pick.
 */
public class EvaluateConfigBean {
    private List<TagInfo> tag;

    public List<TagInfo> getTag() {
        return tag;
    }

    public void setTag(List<TagInfo> tag) {
        this.tag = tag;
    }

    /**
     * One selectable evaluation tag: key sent back to the server, value shown.
     */
    public static class TagInfo {
        private String key;
        private String value;

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
