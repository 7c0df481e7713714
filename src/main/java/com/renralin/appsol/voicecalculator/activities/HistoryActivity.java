/*
 * Reads every saved calculation from SQLiteManager once, when the screen is created, and shows
 * each one as its expression above its result in a ListView. The loaded list is captured by the
 * click handler. A tapped position therefore indexes the same model its row was built from, and
 * that whole model goes as a serializable extra to the calculator that reopens it.
 */
package com.renralin.appsol.voicecalculator.activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.renralin.appsol.voicecalculator.R;
import com.renralin.appsol.voicecalculator.utils.Constants;
import com.renralin.appsol.voicecalculator.utils.HistoryModel;
import com.renralin.appsol.voicecalculator.utils.SQLiteManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the saved calculations. A tap reopens one in the calculator that made it: type 3 in the
 * scientific calculator, any other in the simple one.
 */
public class HistoryActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);
        Toolbar toolbar = findViewById(R.id.toolBar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(getString(R.string.history));
        }

        // The list comes back in id order. A calculation saved after this point does not appear
        // until the activity is created again.
        List<HistoryModel> history = SQLiteManager.getInstance(this).getHistory();
        List<String> rows = new ArrayList<>();
        for (HistoryModel model : history) {
            // The result already carries the leading "=" that addHistory stored, so a row reads,
            // for example, "2+3" above "=5".
            rows.add(model.get_expression() + "\n" + model.get_result());
        }
        ListView lvHistory = findViewById(R.id.lvHistory);
        lvHistory.setAdapter(new ArrayAdapter<>(this, R.layout.item_text, rows));
        lvHistory.setOnItemClickListener((parent, view, position, id) -> {
            // Positions match because rows was filled from history in the same order, one row per
            // model.
            HistoryModel model = history.get(position);
            Class<?> calculator = model.get_type() == 3 ? ScientificCalculator.class : SimpleCalculator.class;
            startActivity(new Intent(this, calculator).putExtra(Constants.HistoryModel, model));
        });
    }
}
