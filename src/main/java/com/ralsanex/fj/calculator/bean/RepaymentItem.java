package com.ralsanex.fj.calculator.bean;

/**
 * A row of the repayment schedule: type 0 is a year header (title), type 1 a month (period,
 * payment and interest, as text).
 */
public class RepaymentItem {

    private final int type;
    private String title;
    private String period;
    private String payment;
    private String interest;

    public RepaymentItem(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPeriod() {
        return period;
    }

    public void setPeriod(String period) {
        this.period = period;
    }

    public String getPayment() {
        return payment;
    }

    public void setPayment(String payment) {
        this.payment = payment;
    }

    public String getInterest() {
        return interest;
    }

    public void setInterest(String interest) {
        this.interest = interest;
    }
}
