/*
 * Constant colour ints for the three slice kinds, in the ARGB int form that Paint.setColor takes.
 */
package com.ralsanex.fj.calculator.chartview.util;

/**
 * Slice colours of the loan result pies: interest, loan principal and down payment.
 */
public class ChartColors {

    public static final int INTEREST_COLOR = 0xFFE8443A;
    public static final int LOAN_COLOR = 0xFF4A90E2;
    public static final int DOWN_PAYMENT_COLOR = 0xFFF5A623;
}
