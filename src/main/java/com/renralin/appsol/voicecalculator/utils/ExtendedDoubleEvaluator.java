/*
 * Adds nine one-argument functions to a javaluator DoubleEvaluator by registering them in a shared
 * Parameters object and handling them in evaluate. The static block runs once, before the first
 * constructor call, so every instance parses the same extended set of functions. The parser hands
 * evaluate the same Function objects that were registered, which is why the checks compare by
 * identity.
 */
package com.renralin.appsol.voicecalculator.utils;

import com.fathzer.soft.javaluator.DoubleEvaluator;
import com.fathzer.soft.javaluator.Function;
import com.fathzer.soft.javaluator.Parameters;

import java.util.Iterator;

/**
 * DoubleEvaluator with the functions the calculators write besides its own: sqrt, cbrt, the inverse
 * trigonometric functions in degrees (asind, acosd, atand), the inverse hyperbolic functions
 * (acosh, atanh) and their degree forms (acosdh, atandh).
 */
public class ExtendedDoubleEvaluator extends DoubleEvaluator {
    private static final Function SQRT = new Function("sqrt", 1);
    private static final Function CBRT = new Function("cbrt", 1);
    private static final Function ASIND = new Function("asind", 1);
    private static final Function ACOSD = new Function("acosd", 1);
    private static final Function ATAND = new Function("atand", 1);
    private static final Function ACOSH = new Function("acosh", 1);
    private static final Function ATANH = new Function("atanh", 1);
    private static final Function ACOSDH = new Function("acosdh", 1);
    private static final Function ATANDH = new Function("atandh", 1);
    /**
     * Starts from the library's default functions and operators, so the built-in ones keep working
     * alongside the additions.
     */
    private static final Parameters PARAMETERS = DoubleEvaluator.getDefaultParameters();

    static {
        PARAMETERS.add(SQRT);
        PARAMETERS.add(CBRT);
        PARAMETERS.add(ASIND);
        PARAMETERS.add(ACOSD);
        PARAMETERS.add(ATAND);
        PARAMETERS.add(ACOSH);
        PARAMETERS.add(ATANH);
        PARAMETERS.add(ACOSDH);
        PARAMETERS.add(ATANDH);
    }

    public ExtendedDoubleEvaluator() {
        super(PARAMETERS);
    }

    @Override
    protected Double evaluate(Function function, Iterator<Double> arguments, Object evaluationContext) {
        if (function == SQRT) {
            return Math.sqrt(arguments.next());
        } else if (function == CBRT) {
            return Math.cbrt(arguments.next());
        } else if (function == ASIND) {
            // Math.asin returns radians in [−π/2, π/2], so asind(1) gives 90. Arguments outside
            // [−1, 1] give NaN.
            return Math.toDegrees(Math.asin(arguments.next()));
        } else if (function == ACOSD) {
            return Math.toDegrees(Math.acos(arguments.next()));
        } else if (function == ATAND) {
            return Math.toDegrees(Math.atan(arguments.next()));
        } else if (function == ACOSH) {
            return acosh(arguments.next());
        } else if (function == ATANH) {
            return atanh(arguments.next());
        } else if (function == ACOSDH) {
            return Math.toDegrees(acosh(arguments.next()));
        } else if (function == ATANDH) {
            return Math.toDegrees(atanh(arguments.next()));
        }
        return super.evaluate(function, arguments, evaluationContext);
    }

    /**
     * Defined for x ≥ 1: acosh(1) = log(1 + 0) = 0. An x below 1 takes the square root of a
     * negative number and yields NaN.
     */
    private static double acosh(double x) {
        return Math.log(x + Math.sqrt(x * x - 1));
    }

    /**
     * Defined for −1 < x < 1: atanh(0.5) = 0.5 × log(1.5 / 0.5) = 0.5 × log 3 ≈ 0.549. An x of 1
     * divides by zero and yields Infinity, and |x| > 1 yields NaN.
     */
    private static double atanh(double x) {
        return 0.5 * Math.log((1 + x) / (1 - x));
    }
}
