package com.obdanor.easyledger2;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

/**
 * Suggestion adapter for the source AutoCompleteTextView. Each SpinAc shows, filters and fills
 * the field by its toString(), the source name, in the given TextView of the given layout.
 */
public class Column_SpinAdapterAc extends ArrayAdapter<SpinAc> {
    public Column_SpinAdapterAc(Context context, int resource, int textViewResourceId, List<SpinAc> objects) {
        super(context, resource, textViewResourceId, objects);
    }
}
