package com.obdanor.easyledger2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Draws each User_six as one row of the given layout, its seven columns in textFirst to
 * textSeventh. The entry id stands in textFirst, where the list's click handler reads it back.
 */
public class Column_ListAdapter_six extends ArrayAdapter<User_six> {
    private int mViewResourceId;

    public Column_ListAdapter_six(Context context, int textViewResourceId, ArrayList<User_six> users) {
        super(context, textViewResourceId, users);
        mViewResourceId = textViewResourceId;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        convertView = LayoutInflater.from(getContext()).inflate(mViewResourceId, parent, false);
        User_six user = getItem(position);
        ((TextView) convertView.findViewById(R.id.textFirst)).setText(user.getFirstColm());
        ((TextView) convertView.findViewById(R.id.textSecond)).setText(user.getSecondColm());
        ((TextView) convertView.findViewById(R.id.textThird)).setText(user.getThirdColm());
        ((TextView) convertView.findViewById(R.id.textFourth)).setText(user.getForthColm());
        ((TextView) convertView.findViewById(R.id.textFifth)).setText(user.getFifthColm());
        ((TextView) convertView.findViewById(R.id.textSixth)).setText(user.getSixthColm());
        ((TextView) convertView.findViewById(R.id.textSeventh)).setText(user.getSeventhColm());
        return convertView;
    }
}
