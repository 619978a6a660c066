package com.obdanor.easyledger2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Draws each User as one row of the given layout: the number in textFirstName, the name in
 * textLastName.
 */
public class Column_ListAdapter extends ArrayAdapter<User> {
    private int mViewResourceId;

    public Column_ListAdapter(Context context, int textViewResourceId, ArrayList<User> users) {
        super(context, textViewResourceId, users);
        mViewResourceId = textViewResourceId;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        convertView = LayoutInflater.from(getContext()).inflate(mViewResourceId, parent, false);
        User user = getItem(position);
        ((TextView) convertView.findViewById(R.id.textFirstName)).setText(user.getFirstName());
        ((TextView) convertView.findViewById(R.id.textLastName)).setText(user.getLastName());
        return convertView;
    }
}
