package com.renralin.appsol.voicecalculator.utils;

/**
 * Computes n! digit by digit, least significant digit first, in a fixed-size array. A result with
 * more digits than the array holds throws ArrayIndexOutOfBoundsException.
 */
public class CalculateFactorial {
    private static final int MAX_DIGITS = 500;
    private int res = 0;

    public int[] factorial(int n) {
        int[] digits = new int[MAX_DIGITS];
        digits[0] = 1;
        res = 1;
        for (int x = 2; x <= n; x++) {
            int carry = 0;
            for (int i = 0; i < res; i++) {
                int product = digits[i] * x + carry;
                digits[i] = product % 10;
                carry = product / 10;
            }
            while (carry != 0) {
                digits[res] = carry % 10;
                carry = carry / 10;
                res++;
            }
        }
        return digits;
    }

    /**
     * The number of digits in the last result.
     */
    public int getRes() {
        return res;
    }
}
