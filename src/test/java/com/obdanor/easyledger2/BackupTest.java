/*
 * Drives the Backup screen against the seeded database: one test checks that the backup button
 * shares the database file through a chooser, and the other feeds a picked file back through the
 * restore flow. Each test seeds first so the database file exists with known rows. The restore
 * test then opens MainActivity to confirm the app reads the restored ledgers.
 */
package com.obdanor.easyledger2;

import static com.obdanor.easyledger2.Fixtures.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class BackupTest {

    @Test
    public void backupSharesTheDatabaseFile() throws Exception {
        seed();
        Backup backup = start(Backup.class);
        click(backup.findViewById(R.id.ID_btnBackupDriveEL));

        // The chooser wraps the real ACTION_SEND intent in EXTRA_INTENT, so the test unwraps it
        // before checking the stream.
        Intent chooser = shadowOf(backup).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        try (InputStream shared = backup.getContentResolver().openInputStream(uri)) {
            // The shared content URI must resolve to exactly the bytes of the file at dbPath plus
            // dbName.
            assertArrayEquals(Files.readAllBytes(new File(MyClass.dbPath + MyClass.dbName).toPath()), shared.readAllBytes());
        }
    }

    @Test
    public void restoreCopiesThePickedFileOverTheDatabase() throws Exception {
        seed();
        // The snapshot is taken before the delete, so restoring it should bring back ledgers 2 and
        // 3.
        byte[] saved = Files.readAllBytes(new File(MyClass.dbPath + MyClass.dbName).toPath());
        db().execSQL("delete from LedgerTB where id>1");

        Backup backup = start(Backup.class);
        click(backup.findViewById(R.id.ID_btnRestoreDriveEL));
        Intent pick = shadowOf(backup).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        Uri picked = Uri.parse("content://com.example.files/easyledgerBackup.db");
        // The shadow resolver returns this stream when the app opens the picked URI.
        shadowOf(backup.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(saved));
        shadowOf(backup).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        assertEquals("data restored", toast());

        Spinner ledgers = start(MainActivity.class).findViewById(R.id.ID_spinLedgerNameEntry);
        // Three ledgers (Default, Home, Shop) show that the deleted rows came back; after the
        // delete only Default remained.
        assertEquals(3, ledgers.getCount());
        assertEquals("Shop", ledgers.getItemAtPosition(2));
    }
}
