/*
 * Binds a list of Formula objects to a RecyclerView. It inflates the shared item_text layout for
 * each row and sets the row's text to the Spanned value, so the superscript styling is kept.
 */
package com.renralin.appsol.voicecalculator.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renralin.appsol.voicecalculator.R;
import com.renralin.appsol.voicecalculator.utils.Formula;

import java.util.List;

/**
 * One row of text per formula, in list order.
 */
public class FormulaAdapter extends RecyclerView.Adapter<FormulaAdapter.ViewHolder> {
    private final LayoutInflater inflater;
    private final List<Formula> formulas;

    public FormulaAdapter(Context context, List<Formula> formulas) {
        this.inflater = LayoutInflater.from(context);
        // Keeps the caller's list itself, not a copy. After changing it, the caller must call one
        // of the adapter's notify methods for the view to update.
        this.formulas = formulas;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_text, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.text.setText(formulas.get(position).getFormula());
    }

    @Override
    public int getItemCount() {
        return formulas.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView text;

        ViewHolder(View itemView) {
            super(itemView);
            // The cast requires the root view of item_text to be a TextView.
            text = (TextView) itemView;
        }
    }
}
