/*
 * Checks ExtendedDoubleEvaluator on single expressions within 1e-9: sqrt and ln, the inverse trig
 * functions with a d suffix that return degrees, such as asind(0.5) giving 30, and the inverse
 * hyperbolic ones in radians and in degrees.
 */
package com.renralin.appsol.voicecalculator.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ExtendedDoubleEvaluatorTest {
    private final ExtendedDoubleEvaluator evaluator = new ExtendedDoubleEvaluator();

    private void assertValue(double expected, String expression) {
        // The expression is passed as the assertion message, so a failing case names itself.
        assertEquals(expression, expected, evaluator.evaluate(expression), 1e-9);
    }

    @Test
    public void addedFunctionsSitBesideTheOwnOnes() {
        assertValue(3, "sqrt(9)+ln(e)-1");
        assertValue(30, "asind(0.5)");
        assertValue(60, "acosd(0.5)");
        assertValue(45, "atand(1)");
        assertValue(1, "acosh(cosh(1))");
        assertValue(0.5, "atanh(tanh(0.5))");
        assertValue(Math.toDegrees(1), "acosdh(cosh(1))");
        assertValue(Math.toDegrees(0.5), "atandh(tanh(0.5))");
        // A bracketed base with ^ is the form the scientific xY key writes into the input.
        assertValue(1024, "(2)^10");
    }
}
