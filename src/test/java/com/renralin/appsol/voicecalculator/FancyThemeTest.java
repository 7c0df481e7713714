/*
 * Drives the fancy-theme calculator, reached from the Simple tab's fancyTheme button, through key
 * presses and reads its operand, symbol and result fields.
 */
package com.renralin.appsol.voicecalculator;

import static com.renralin.appsol.voicecalculator.R.id.*;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import com.renralin.appsol.voicecalculator.activities.FancyThemeCalculator;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FancyThemeTest extends AppTestCase {
    private Activity fancy;

    @Before
    public void openFromTheSimpleTab() throws Exception {
        // The main screen opens on the Simple tab, so fancyTheme is present without pressing a tab
        // first.
        Activity main = launch();
        press(main, fancyTheme);
        fancy = next(main);
    }

    @Test
    public void calculatesTwoOperands() {
        assertEquals(FancyThemeCalculator.class, fancy.getClass());
        press(fancy, num1, num2, btnMul, num3, btnEqual);
        assertEquals("36", text(fancy, result));
        // Percent: 50 and 20 give 10, which is 50 × 20 / 100.
        press(fancy, num5, num0, btnPer, num2, num0, btnEqual);
        assertEquals("10", text(fancy, result));
    }

    @Test
    public void eachOperandTakesOneDot() {
        // Extra dots in an operand are ignored, so the sum comes out as 2.
        press(fancy, btnDot, num1, btnDot, btnDot, num5, btnPlus, btnDot, btnDot, num5, btnEqual);
        assertEquals("2", text(fancy, result));
        // Deleting the dot with backspace lets the operand take a dot again, giving 1.5.
        press(fancy, btnClear, num1, btnDot, btnBackspace, btnDot, num5);
        assertEquals("1.5", text(fancy, exp1));
    }

    @Test
    public void aFailedEqualsOrPercentLeavesNothingBehind() {
        // An equals that fails on the lone dot must not leave its 5 and plus behind, so the next
        // calculation, 2 + 3, still gives 5.
        press(fancy, num5, btnPlus, btnDot, btnEqual, num2, btnPlus, num3, btnEqual);
        assertEquals("5", text(fancy, result));
        press(fancy, num5, btnPer, btnDot, btnEqual);
        assertEquals("Invalid Expression", ShadowToast.getTextOfLatestToast());
        press(fancy, btnClear, num2, btnPlus, num3, btnEqual);
        assertEquals("5", text(fancy, result));
    }

    @Test
    public void operatorNeedsAFirstOperandAndClearEmptiesAll() {
        // With no first operand the plus is refused and the symbol field stays hidden.
        press(fancy, btnPlus);
        assertEquals(View.INVISIBLE, fancy.findViewById(symbol).getVisibility());
        press(fancy, num4, btnMinus, num1, btnBackspace, num2, btnClear);
        assertEquals("", text(fancy, exp1) + text(fancy, symbol) + text(fancy, exp2));
    }
}
