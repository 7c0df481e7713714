/*
 * Opens the formulas screen from the launcher's tab and checks that its list holds twenty
 * algebraic identities, reading a sample of rows by position. Each row's text is got by creating
 * and binding a view holder by hand, so the check does not depend on which rows the list has laid
 * out on screen.
 */
package com.renralin.appsol.voicecalculator;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FormulaTest extends AppTestCase {

    @Test
    public void formulasListsEveryIdentityInOrder() throws Exception {
        Activity main = launch();
        press(main, R.id.tabFormulas);
        Activity formulas = next(main);
        // The title is read from the support action bar, so the cast fails unless the formulas
        // screen is an AppCompatActivity.
        assertEquals("Formulas", ((AppCompatActivity) formulas).getSupportActionBar().getTitle());

        RecyclerView list = formulas.findViewById(R.id.rvFormula);
        RecyclerView.Adapter adapter = list.getAdapter();
        List<String> rows = new ArrayList<>();
        for (int position = 0; position < adapter.getItemCount(); position++) {
            // Asking the adapter for a holder at each position reaches rows past the visible area;
            // bindViewHolder then fills in that position's text.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
            adapter.bindViewHolder(holder, position);
            // The cast holds only while each row's item view is itself a TextView.
            rows.add(((TextView) holder.itemView).getText().toString());
        }
        // Exponents appear as plain digits after their base in the expected text, so (a+b)2 is the
        // square of a+b.
        assertEquals(20, rows.size());
        assertEquals("(a+b)2 = a2 + b2 + 2ab", rows.get(0));
        assertEquals("a2 + b2 = (a+b)2 - 2ab or a2 + b2 = (a-b)2 + 2ab", rows.get(3));
        assertEquals("a3 + b3 = (a+b) (a2 - ab + b2) = (a+b)3 - 3ab(a+b)", rows.get(4));
        assertEquals("a3 - b3 = (a-b) (a2 + ab + b2) = (a-b)3 + 3ab(a-b)", rows.get(5));
        assertEquals("(a+b)2 - (a-b)2 = 4ab", rows.get(7));
        assertEquals("a4 - b4 = (a+b) (a-b) [(a+b)2 - 2ab]", rows.get(8));
        assertEquals("(a-b)2 = (a+b)2 - 4ab", rows.get(9));
        assertEquals("a3 + b3 + c3 - 3abc = (a+b+c) (a2 + b2 +c2 -ab -bc-ca)", rows.get(15));
        assertEquals("if a+b+c = 0 then a3 + b3 + c3 = 3abc", rows.get(18));
        assertEquals("a8 - b8 = (a4 + b4) (a2 + b2) (a+b) (a-b)", rows.get(19));
    }
}
