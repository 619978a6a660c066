package com.obdanor.easyledger2;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Open helper for a database file shipped in assets and copied into the app's databases directory.
 */
public class MyClass extends SQLiteOpenHelper {
    /**
     * Empty until StartWork runs. Before then, file checks and copies use a bare relative name.
     */
    public static String dbPath="";
    public static String dbName = "easyledgerBackup.db";
    public static int dbVersion = 1;
    Context myContext;

    public MyClass(Context context) {
        super(context, dbName, null , dbVersion);
        myContext = context;
    }

    private  boolean ExistDatabase(){
        File f = new File(dbPath+dbName);
        return (f.exists());
    }

    private void CopyDatabae(){
        try {
            InputStream inputStream =myContext.getAssets().open(dbName);
            OutputStream Outstream = new FileOutputStream(dbPath+dbName);
            byte []arr = new byte[1024];
            int bytesRead =0;
            // Copies in 1 KB chunks until read returns -1 at end of stream.
            while ((bytesRead = inputStream.read(arr)) >0){
                Outstream.write(arr, 0, bytesRead);
            }
            Outstream.flush();
            Outstream.close();
            inputStream.close();
        } catch (Exception e) {
        }
    }

    public void StartWork(){
        // SQLiteOpenHelper keeps its files here by default, so the copy lands where the helper
        // opens dbName.
        dbPath = myContext.getFilesDir().getParent() + "/databases/";
        if(!ExistDatabase()){
            // Opening first creates the databases directory and a file, so FileOutputStream can
            // open the path. The helper is closed before the copy overwrites that file, so the next
            // getWritableDatabase opens the copied file rather than a cached connection to the old.
            this.getWritableDatabase();
            this.close();
            CopyDatabae();
        }
    }

    public static int getDatabaseVersion() {
        return dbVersion;
    }

    /**
     * Left empty because the tables come from the copied asset file.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    /**
     * No-op while dbVersion stays 1.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
