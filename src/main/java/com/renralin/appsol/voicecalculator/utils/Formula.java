package com.renralin.appsol.voicecalculator.utils;

import android.text.Spanned;

/**
 * One identity of the formula list, already styled with its superscripts.
 */
public class Formula {
    private final Spanned formula;

    public Formula(Spanned formula) {
        this.formula = formula;
    }

    public Spanned getFormula() {
        return formula;
    }
}
