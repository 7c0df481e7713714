/*
 * Shows a list of unit names in a RecyclerView and turns a row tap into a position number. Working
 * out what that position means is left to the listener. Rows are plain TextViews inflated from
 * item_text.
 */
package com.renralin.appsol.voicecalculator.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renralin.appsol.voicecalculator.R;

import java.util.List;

/**
 * Lists the units of one category; a tap reports the unit's position to the click listener.
 */
public class UnitAdapter extends RecyclerView.Adapter<UnitAdapter.ViewHolder> {
    private final LayoutInflater inflater;
    private final List<String> units;
    /**
     * Not set by the constructor. setClickListener must be called before any row can be tapped,
     * since the row handler calls this field without a null check.
     */
    private ItemClickListener clickListener;

    public interface ItemClickListener {
        void onItemClick(int position);
    }

    public UnitAdapter(Context context, List<String> units) {
        this.inflater = LayoutInflater.from(context);
        this.units = units;
    }

    public void setClickListener(ItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_text, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.text.setText(units.get(position));
    }

    @Override
    public int getItemCount() {
        return units.size();
    }

    /**
     * An inner rather than static class, so each holder reaches the adapter's current
     * clickListener.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        final TextView text;

        ViewHolder(View itemView) {
            super(itemView);
            text = (TextView) itemView;
            // The position is read when the tap happens, not when the row is bound, so the index
            // stays right after the holder is recycled for another row.
            itemView.setOnClickListener(view -> clickListener.onItemClick(getAdapterPosition()));
        }
    }
}
