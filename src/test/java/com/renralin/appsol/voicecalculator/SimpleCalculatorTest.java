/*
 * Drives the simple calculator tab by key presses and checks the input text, the output field
 * txtOuput, the saved history and the error toast. Several cases run on both the tab and the
 * separately opened SimpleCalculator activity.
 */
package com.renralin.appsol.voicecalculator;

import static com.renralin.appsol.voicecalculator.R.id.*;
import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.renralin.appsol.voicecalculator.activities.SimpleCalculator;
import com.renralin.appsol.voicecalculator.utils.SQLiteManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SimpleCalculatorTest extends AppTestCase {
    private Activity main;

    @Before
    public void openSimpleTab() throws Exception {
        main = launch();
    }

    @Test
    public void equalsEvaluatesClosesBracketsAndSavesHistory() {
        // 12+3*(2 is closed to 12+3*(2), and it gives 18 because multiplication binds before
        // addition.
        press(main, num1, num2, plus, num3, multiply, openBracket, num2, equal);
        assertEquals("12+3*(2)", text(main, txtInput));
        assertEquals("18", text(main, txtOuput));
        // Reads the history through the SQLiteManager instance for this context, so the
        // calculation must be stored and not only shown.
        assertEquals("=18", SQLiteManager.getInstance(main).getHistory().get(0).get_result());
    }

    @Test
    public void everyOpenBracketIsClosed() {
        // Two open brackets get two closing ones appended: (2+(3)) gives 5.
        press(main, openBracket, num2, plus, openBracket, num3, equal);
        assertEquals("(2+(3))", text(main, txtInput));
        assertEquals("5", text(main, txtOuput));
    }

    @Test
    public void onlyAWholeResultLosesItsPointZero() {
        // 2.5*2 shows as 5, while 1.05+1 keeps its fraction as 2.05, so only a trailing .0 is
        // dropped.
        press(main, num2, dot, num5, multiply, num2, equal);
        assertEquals("5", text(main, txtOuput));
        press(main, clear, num1, dot, num0, num5, plus, num1, equal);
        assertEquals("2.05", text(main, txtOuput));
    }

    @Test
    public void clearAfterEqualsKeepsTheNextBracket() {
        // 9/4 is worked first; the clear after it must not drop the bracket typed next, so (2+3)*2
        // gives 10.
        press(main, num9, divide, num4, equal, clear, openBracket, num2, plus, num3, closeBracket, multiply, num2, equal);
        assertEquals("10", text(main, txtOuput));
    }

    @Test
    public void equalsAgainAndTheSignKeyWorkOnTheInputAlone() throws Exception {
        for (Activity calculator : new Activity[]{main, open(SimpleCalculator.class)}) {
            // A repeated equals keeps 5, and posneg negates only the number being typed, so the
            // input reads -5+-3.
            press(calculator, num2, plus, num3, equal, equal);
            assertEquals("5", text(calculator, txtOuput));
            press(calculator, clear, num5, posneg, plus, num3, posneg);
            assertEquals("-5+-3", text(calculator, txtInput));
            // Equals gives -8, the sign key turns it to 8, and adding 2 gives 10.
            press(calculator, equal, posneg, plus, num2, equal);
            assertEquals("10", text(calculator, txtOuput));
        }
    }

    @Test
    public void anOperatorReplacesATrailingOperator() {
        // A second operator replaces the first, so 5+* reads 5*.
        press(main, num5, plus, multiply);
        assertEquals("5*", text(main, txtInput));
    }

    @Test
    public void dotAndSignKeysEditTheNumber() {
        // The second dot in one number is ignored, and posneg puts the minus before the whole
        // number: -5.2.
        press(main, num5, dot, dot, num2, posneg);
        assertEquals("-5.2", text(main, txtInput));
    }

    @Test
    public void percentDropsOnlyATrailingOperator() throws Exception {
        for (Activity calculator : new Activity[]{main, open(SimpleCalculator.class)}) {
            // Percent drops the trailing plus, leaving 50 in the input, and shows 50 over 100 as
            // 0.5.
            press(calculator, num5, num0, plus, percent);
            assertEquals("50", text(calculator, txtInput));
            assertEquals("0.5", text(calculator, txtOuput));
        }
    }

    @Test
    public void aBadExpressionIsReportedAndCleared() {
        // 2() is rejected: a toast reports it and the input is emptied.
        press(main, num2, openBracket, closeBracket, equal);
        assertEquals("Invalid Expression", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(main, txtInput));
    }
}
