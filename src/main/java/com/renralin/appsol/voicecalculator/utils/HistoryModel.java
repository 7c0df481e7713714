package com.renralin.appsol.voicecalculator.utils;

import java.io.Serializable;

/**
 * One saved calculation. Type 2 comes from the simple calculator and type 3 from the scientific
 * one.
 */
public class HistoryModel implements Serializable {
    private final int type;
    private final String expression;
    private final String result;

    public HistoryModel(int type, String expression, String result) {
        this.type = type;
        this.expression = expression;
        this.result = result;
    }

    public int get_type() {
        return type;
    }

    public String get_expression() {
        return expression;
    }

    public String get_result() {
        return result;
    }
}
