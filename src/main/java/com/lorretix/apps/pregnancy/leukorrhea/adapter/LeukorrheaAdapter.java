/*
 * Shows the symptom list as rows with an icon, name and description, and lets taps change which
 * item is selected. The list is kept by reference, so selection flags are written straight into
 * the caller's items. After each tap the whole list is redrawn so every row's icon matches its
 * flag.
 */
package com.lorretix.apps.pregnancy.leukorrhea.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorretix.calendar.res.R;
import com.lorretix.apps.pregnancy.leukorrhea.model.SymptomItem;

import java.util.ArrayList;

public final class LeukorrheaAdapter extends RecyclerView.Adapter {
    private LayoutInflater inflater;
    private Context context;
    /**
     * The empty default is replaced by the caller's list in the constructor.
     */
    ArrayList<SymptomItem> items = new ArrayList<>();

    public LeukorrheaAdapter(Context context, ArrayList<SymptomItem> items) {
        this.items = items;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        View itemView = inflater.inflate(R.layout.ca_calendar_leukorrhea_item, parent, false);
        return new SymptomHolder(itemView);
    }

    public final int getItemCount() {
        return items.size();
    }

    public final void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because onCreateViewHolder creates only SymptomHolder instances.
        final SymptomHolder itemHolder = (SymptomHolder) holder;

        itemHolder.icon.setSelected(items.get(position).selected);
        itemHolder.name.setText(items.get(position).name);
        itemHolder.description.setText(items.get(position).description);

        // The listener keeps the position from bind time; the redraw after each tap rebinds every
        // row, so each listener gets its current position again.
        itemHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the selected item clears the selection; otherwise only this item is selected
                if (items.get(position).selected) {
                    for (int i = 0; i < items.size(); i++) {
                        items.get(i).selected = false;
                    }
                } else {
                    // Tapping row 2 while row 0 is selected sets row 2 to true and every other row
                    // to false, so at most one row is ever selected.
                    for (int i = 0; i < items.size(); i++) {
                        items.get(i).selected = i == position;
                    }
                }
                // A full refresh is used because a tap can change two rows at once: the old
                // selection and the new one.
                notifyDataSetChanged();
            }
        });
    }

    public final class SymptomHolder extends RecyclerView.ViewHolder {
        private ImageView icon;
        private TextView name;
        private TextView description;
        private View itemView;

        private SymptomHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            icon = itemView.findViewById(R.id.symptom_icon);
            name = itemView.findViewById(R.id.symptom_name);
            description = itemView.findViewById(R.id.description);
        }
    }
}
