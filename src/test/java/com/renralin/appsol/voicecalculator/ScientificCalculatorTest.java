/*
 * Drives the scientific calculator by key presses and checks its input and output text. Several
 * tests run on both the scientific tab of the main screen and the separately opened
 * ScientificCalculator activity, which must agree. Each test starts from a freshly launched main
 * screen switched to that tab. Floating results are parsed and compared within a tolerance where
 * their exact text is not fixed.
 */
package com.renralin.appsol.voicecalculator;

import static com.renralin.appsol.voicecalculator.R.id.*;
import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.renralin.appsol.voicecalculator.activities.ScientificCalculator;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScientificCalculatorTest extends AppTestCase {
    /**
     * Set anew before every test by openScientificTab.
     */
    private Activity main;

    @Before
    public void openScientificTab() throws Exception {
        main = launch();
        press(main, tabScientific);
    }

    private double output() {
        return output(main);
    }

    /**
     * Throws NumberFormatException when the output holds text such as an error message, so it is
     * used only where a number is expected.
     */
    private static double output(Activity calculator) {
        return Double.parseDouble(text(calculator, txtOutput));
    }

    @Test
    public void rootPowerAndReciprocalKeysBuildTheirFunction() throws Exception {
        // Each check runs on the tab and then on the activity, so a key that works in only one of
        // them fails here.
        for (Activity calculator : new Activity[]{main, open(ScientificCalculator.class)}) {
            // Traced cases: the cube root of 8 is 2, the third root of 8 is 2, 1 over 4 is 0.25
            // and e to the 2 is matched against Math.exp.
            press(calculator, num8, threeUnderX, equal);
            assertEquals("2", text(calculator, txtOutput));
            press(calculator, clear, num8, yUnderX, num3, equal);
            assertEquals("2", text(calculator, txtOutput));
            press(calculator, clear, num4, oneOverX, equal);
            assertEquals("0.25", text(calculator, txtOutput));
            press(calculator, clear, num2, exponent, equal);
            assertEquals(Math.exp(2), output(calculator), 1e-12);
            // With the second layout on, tenX turns 3 into 8, which is 2 to the 3; the last
            // secondLayout press turns the layout back before sinh.
            press(calculator, clear, secondLayout, tenX, num3, equal, secondLayout);
            assertEquals("8", text(calculator, txtOutput));
            press(calculator, clear, num1, sinh);
            assertEquals(Math.sinh(1), output(calculator), 1e-12);
        }
    }

    @Test
    public void resultsAndErrorsAreNotTypedIntoTheNextExpression() throws Exception {
        for (Activity calculator : new Activity[]{main, open(ScientificCalculator.class)}) {
            // A second equals must leave 5 rather than work the result into a longer expression.
            press(calculator, num2, plus, num3, equal, equal);
            assertEquals("5", text(calculator, txtOutput));
            // In degree mode 30 sin gives 0.5, and plus 1 gives 1.5, so the function's result is
            // carried on as a value.
            press(calculator, clear, num3, num0, sin, plus, num1, equal);
            assertEquals(1.5, output(calculator), 1e-9);
            // The second rad press switches back to degrees, so the next pass starts in the same
            // mode.
            press(calculator, clear, rad, num5, plus, sin, num2, plus, num3, equal, rad);
            assertEquals("5", text(calculator, txtOutput));
            // Digits typed after percent start a fresh input, which reads 2.5.
            press(calculator, clear, num5, dot, num5, percent, num2, dot, num5);
            assertEquals("2.5", text(calculator, txtInput));
        }
    }

    @Test
    public void functionsFactorialAndMemoryWork() {
        press(main, num3, num0, sin);
        assertEquals(0.5, output(), 1e-9);
        press(main, clear, num5, xFact);
        assertEquals("120", text(main, txtOutput));
        // mPlus stores the result 5, clear empties the input, and mr writes the stored 5 back into
        // it.
        press(main, clear, num2, plus, num3, equal, mPlus, clear, mr);
        assertEquals("5", text(main, txtInput));
    }

    @Test
    public void memoryAddsADecimalResult() throws Exception {
        for (Activity calculator : new Activity[]{main, open(ScientificCalculator.class)}) {
            // mc first zeroes memory for this pass; adding 1.5 twice gives 3.0, and the recalled
            // value keeps its .0.
            press(calculator, mc, num1, dot, num5, equal, mPlus, mPlus, clear, mr);
            assertEquals("3.0", text(calculator, txtInput));
        }
    }

    @Test
    public void radianModeReadsAnglesAsRadians() {
        // The key's label names the mode a press switches to: it reads Rad while angles are read
        // as degrees.
        assertEquals("Rad", text(main, rad));
        // pi/2 read in radians makes sin exactly 1, so the output text is "1".
        press(main, rad, pie, divide, num2, sin);
        assertEquals("Deg", text(main, rad));
        assertEquals("1", text(main, txtOutput));
    }

    @Test
    public void secondKeyTurnsTrigonometryIntoItsInverse() {
        // With the second layout on, cos gives arccos, and arccos of 1 is 0.
        press(main, secondLayout, num1, cos);
        assertEquals("0", text(main, txtOutput));
        // Inverse tanh of 0.5 is half of ln 3 in radians, shown in degrees because degree mode is
        // still on.
        press(main, clear, dot, num5, tanh);
        assertEquals(Math.toDegrees(0.5 * Math.log(3)), output(), 1e-9);
        // cos acts again on the typed .5, not on the previous output, now in radians, so the
        // result is acos(0.5).
        press(main, rad, cos);
        assertEquals(Math.acos(0.5), output(), 1e-12);
        // Pressing secondLayout again returns to plain cos, giving cos(0.5) in radians.
        press(main, secondLayout, cos);
        assertEquals(Math.cos(0.5), output(), 1e-12);
    }

    @Test
    public void aFactorialLongerThanItsDigitsIsTooBig() {
        // 25! is still shown as a number in exponent form, while 300! gives the error text
        // instead.
        press(main, num2, num5, xFact);
        assertEquals("1.5511210043330985984E25", text(main, txtOutput));
        press(main, clear, num3, num0, num0, xFact);
        assertEquals("Result too big!", text(main, txtOutput));
    }

    @Test
    public void logTenAndEEAreResolvedOnEquals() {
        press(main, logTen, num1, num0, num0, equal);
        assertEquals("2", text(main, txtOutput));
        // After the previous result, typing 2 starts a new expression; 2 EE 3 is 2 times 10 to the
        // 3, which is 2000.
        press(main, num2, ee, num3, equal);
        assertEquals("2000", text(main, txtOutput));
    }

    @Test
    public void clearAfterEqualsKeepsTheNextFunction() {
        // A clear after equals must not swallow the ln pressed next, so ln(10) is worked out.
        press(main, num1, plus, num1, equal, clear, ln, num1, num0, equal);
        assertEquals(Math.log(10), output(), 1e-12);
    }

    @Test
    public void equalsClosesOpenBrackets() {
        // A digit before an open bracket gets an explicit * inserted, and equals appends the
        // missing close bracket: 2*(3+4) is 14.
        press(main, num2, openBracket, num3, plus, num4, equal);
        assertEquals("2*(3+4)", text(main, txtInput));
        assertEquals("14", text(main, txtOutput));
    }
}
