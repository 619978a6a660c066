package com.obdanor.easyledger2;

import android.app.Dialog;
import android.content.DialogInterface;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialogFragment;

/**
 * Dialog that deletes every EntryTB row of the ledger named in MainActivity but the reserved row 1,
 * then redraws that screen's entry list and totals. Rows of other ledgers stay.
 */
public class DeleteAllDialog extends AppCompatDialogFragment {
    TextView etLedgerNameDeleteAll;
    Button btnDeleteAllEntry;
    MyClass myClass;
    SQLiteDatabase db;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater layoutInflater = getActivity().getLayoutInflater();
        View view = layoutInflater.inflate(R.layout.layout_dialog_delete_all, null);

        myClass = new MyClass(getContext());
        myClass.StartWork();
        db = myClass.getWritableDatabase();

        builder.setView(view).setPositiveButton("Exit", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });

        etLedgerNameDeleteAll = view.findViewById(R.id.ID_etLedgerNameDeleteAll);
        btnDeleteAllEntry = view.findViewById(R.id.ID_btnDeleteAllEntry);
        etLedgerNameDeleteAll.setText(MainActivity.etLedgerNameEntry.getText().toString());

        btnDeleteAllEntry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Row 1 stays, as in the edit dialogs: the next-id code reads the last row.
                    db.execSQL("delete from EntryTB where ledgerName=? and Id<>1", new Object[]{etLedgerNameDeleteAll.getText().toString()});
                    Toast.makeText(getContext(), "data Deleted ", Toast.LENGTH_SHORT).show();
                    ((MainActivity) getActivity()).showListEntry();
                    ((MainActivity) getActivity()).totaleBalanceEntry();
                } catch (Exception e) {
                    Toast.makeText(getContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });

        return builder.create();
    }

    @Override
    public void onDestroy() {
        // The database handle made in onCreateDialog is released with the dialog.
        if (myClass != null) myClass.close();
        super.onDestroy();
    }
}
