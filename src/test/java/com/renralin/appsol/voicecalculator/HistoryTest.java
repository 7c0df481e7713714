/*
 * Works one calculation in each calculator, opens the history list, and checks that choosing an
 * entry reopens it in the calculator it came from. The input and result come back, and the
 * calculator still takes new keys. The two entries are expected in the order they were worked,
 * simple first.
 */
package com.renralin.appsol.voicecalculator;

import static com.renralin.appsol.voicecalculator.R.id.*;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.ListView;

import com.renralin.appsol.voicecalculator.activities.ScientificCalculator;
import com.renralin.appsol.voicecalculator.activities.SimpleCalculator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HistoryTest extends AppTestCase {

    @Test
    public void historyListsCalculationsAndReopensEachInItsCalculator() throws Exception {
        Activity main = launch();
        // The simple tab's output field id is txtOuput, while the scientific screen reads
        // txtOutput.
        press(main, num7, multiply, num6, equal);
        press(main, tabScientific, num2, xY, num1, num0, equal);
        press(main, tabSimple, history);
        Activity history = next(main);

        ListView rows = history.findViewById(lvHistory);
        assertEquals(2, rows.getAdapter().getCount());
        assertEquals("7*6\n=42", rows.getAdapter().getItem(0));
        // The xY key wraps its base in brackets, so 2 xY 10 is saved as (2)^10, with 1024 after
        // the equals sign.
        assertEquals("(2)^10\n=1024", rows.getAdapter().getItem(1));

        // Both clicks go to the one history screen, and each calculator it opens is read with
        // next(history).
        rows.performItemClick(null, 0, 0);
        Activity simple = next(history);
        assertEquals(SimpleCalculator.class, simple.getClass());
        assertEquals("7*6", text(simple, txtInput));
        assertEquals("42", text(simple, txtOuput));
        // Working 2+2 after clear shows that the restored calculator computes anew and does not
        // just display the saved pair.
        press(simple, clear, num2, plus, num2, equal);
        assertEquals("4", text(simple, txtOuput));

        rows.performItemClick(null, 1, 1);
        Activity scientific = next(history);
        assertEquals(ScientificCalculator.class, scientific.getClass());
        assertEquals("(2)^10", text(scientific, txtInput));
        assertEquals("1024", text(scientific, txtOutput));
        press(scientific, clear, num5, xFact);
        assertEquals("120", text(scientific, txtOutput));
    }
}
