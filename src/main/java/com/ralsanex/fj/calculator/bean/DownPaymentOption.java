package com.ralsanex.fj.calculator.bean;

/**
 * A down-payment ratio offered by the calculator, such as "三成"; the same text is shown in the
 * list and handed back as the chosen label.
 */
public class DownPaymentOption {

    private final String name;

    public DownPaymentOption(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public String getLabel() {
        return name;
    }
}
