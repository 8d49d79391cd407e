package com.ralsanex.fj.calculator.bean;

import java.util.List;

/**
 * Loan rates from the server: the commercial rate options and the provident fund rate.
 */
public class RateBean {
    private String fund;
    private List<RateItem> data;

    public String getFund() {
        return fund;
    }

    public void setFund(String fund) {
        this.fund = fund;
    }

    public List<RateItem> getData() {
        return data;
    }

    public void setData(List<RateItem> data) {
        this.data = data;
    }

    /**
     * One commercial loan rate option: label, rate, and the texts shown in the list.
     */
    public static class RateItem {
        private String label;
        private String rate;
        private String countText;
        private String standardText;

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public String getRate() {
            return rate;
        }

        public void setRate(String rate) {
            this.rate = rate;
        }

        public String getCountText() {
            return countText;
        }

        public void setCountText(String countText) {
            this.countText = countText;
        }

        public String getStandardText() {
            return standardText;
        }

        public void setStandardText(String standardText) {
            this.standardText = standardText;
        }
    }
}
