/*
 * Works the unit converter tab. Units are picked from a dialog list, a typed value is converted,
 * and the two sides are flipped and the result copied. The fragment's conversion methods are also
 * called directly, and the value keys are checked.
 */
package com.renralin.appsol.voicecalculator;

import static com.renralin.appsol.voicecalculator.R.id.*;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.renralin.appsol.voicecalculator.fragments.UnitConverterFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class UnitConverterTest extends AppTestCase {
    private Activity main;

    @Before
    public void openUnitConverterTab() throws Exception {
        main = launch();
        press(main, tabUnitConverter);
    }

    /**
     * Presses the side's unit button, clicks the row at position in the dialog that opens, then
     * idles the dialog; findViewHolderForAdapterPosition returns null for a row that is not laid
     * out, and the click then throws.
     */
    private void pickUnit(int side, int position) {
        press(main, side);
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView units = dialog.findViewById(rvSubUnits);
        units.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle(dialog);
    }

    @Test
    public void convertsAsTypedFlipsAndCopies() {
        assertEquals("Nanometer", text(main, select_u_from));
        pickUnit(leftUnit, 4);
        // Left ends on Kilometer and right on Meter, as the flip below shows, so typing 5 gives
        // 5000.0 metres.
        pickUnit(rightUnit, 3);
        press(main, num5);
        assertEquals("5000.0", text(main, txt_to_value));
        // Flipping swaps the units but keeps the typed 5, so 5 metres becomes 0.005 kilometres.
        press(main, flip);
        assertEquals("Meter", text(main, select_u_from));
        assertEquals("0.005", text(main, txt_to_value));
        press(main, copy);
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("5 Meter  = 0.005 Kilometer", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void eachCategoryConvertsThroughItsPivotUnit() {
        UnitConverterFragment converter = (UnitConverterFragment) ((FragmentActivity) main)
                .getSupportFragmentManager().findFragmentById(container);
        // The last argument is the value; with equal indexes, as in evaluateWeight(2, 2, 7), the
        // value comes back unchanged with zero tolerance.
        assertEquals(100, converter.evaluateArea(3, 5, 1), 1e-9);
        assertEquals(212, converter.evaluateTemperature(0, 1, 100), 1e-9);
        assertEquals(-273.15, converter.evaluateTemperature(2, 0, 0), 1e-9);
        assertEquals(16, converter.evaluateWeight(6, 7, 1), 1e-9);
        assertEquals(7, converter.evaluateWeight(2, 2, 7), 0);
    }

    @Test
    public void keysEditTheValue() {
        // Sign presses around 0 7 leave -7, with the leading zero dropped.
        press(main, posneg, num0, num7, posneg);
        assertEquals("-7", text(main, txt_from_value));
        // The sign key turns -7 back to 7, and a second dot in 7.5 is ignored.
        press(main, posneg, dot, num5, dot);
        assertEquals("7.5", text(main, txt_from_value));
        // Two backspaces remove the 5 and the dot, so the next dot is accepted again.
        press(main, backSpace, backSpace, dot);
        assertEquals("7.", text(main, txt_from_value));
        // Clear also empties the converted value.
        press(main, clear);
        assertEquals("", text(main, txt_to_value));
    }
}
