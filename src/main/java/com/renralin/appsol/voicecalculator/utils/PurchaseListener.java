package com.renralin.appsol.voicecalculator.utils;

/**
 * Told by CalculatorApp when the ad-free purchase should be offered.
 */
public interface PurchaseListener {
    void onPurchased();
}
