/*
 * Wraps a prebuilt SQLite database that ships as an app asset. On first use it copies
 * assets/databases/mimundial.db into the app's databases folder. It then opens that file by path
 * for read and write, instead of through the helper's own open calls. The needed order is
 * GetUtilDb, then openDataBase, then getDataBase or the transaction methods, then close.
 */
package pe.quanodor.mimundial18.database;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class UtilDB extends SQLiteOpenHelper {
    private static final String TAG = "UtilDB";

    private static final String DATABASE_NAME  = "mimundial.db";
    private static final int  DATABASE_VERSION = 1;

    /**
     * Ends in "/" so that DATABASE_NAME can be appended directly.
     */
    private String  DB_PATH     = null;
    private Context mContext;
    private SQLiteDatabase dataBase;

    /**
     * Constructor
     * @param context
     */
    public UtilDB(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        mContext = context;
        DB_PATH = mContext.getDatabasePath(DATABASE_NAME).getParent() + "/";
    }

    /**
     * Builds a new instance on each call; a failed copy is only logged, so the caller still gets
     * an object.
     */
    public static UtilDB GetUtilDb(Context context) {
        UtilDB udb = new UtilDB(context);
        boolean dbexist = udb.isDataBaseExist();
        if (!dbexist) {
            try {
                udb.createDataBase();
            } catch (Exception e) {
                Log.e(TAG, "[UtilDB][GetUtilDb]" + e.toString());
            }
        }
        return udb;
    }

    public boolean isDataBaseExist() {
        File dbFile = new File(DB_PATH + DATABASE_NAME);
        // Checks only that the file exists, so an old copy is kept even if the bundled asset
        // changes.
        return dbFile.exists();
    }

    public void createDataBase() {
        boolean dbExist = isDataBaseExist();
        if (!dbExist) {
            // Opening through the helper first makes the databases folder and a database file; it is
            // closed again so that the copy below replaces that file whole.
            this.getReadableDatabase();
            this.close();
            try {
                copyDataBase();
            } catch (Exception e) {
                Log.e(TAG, "[UtilDB][createDataBase]" + e.toString());
                // The helper's empty file must not pass for a copied database on the next run.
                new File(DB_PATH + DATABASE_NAME).delete();
            }
        }
    }

    /**
     * Streams the asset into the database file in 1024-byte chunks; read returns -1 at the end,
     * which stops the loop.
     */
    private void copyDataBase() throws IOException {
        InputStream myInput = mContext.getAssets().open("databases/" + DATABASE_NAME);
        String outFileName = DB_PATH + DATABASE_NAME;
        OutputStream myOutput = new FileOutputStream(outFileName);
        byte[] buffer = new byte[1024];
        int length;
        while ((length = myInput.read(buffer)) > 0) {
            myOutput.write(buffer, 0, length);
        }
        myOutput.flush();
        myOutput.close();
        myInput.close();
    }

    public SQLiteDatabase getDataBase() {
        return this.dataBase;
    }

    /**
     * Until this runs, dataBase is null and the transaction methods below would throw
     * NullPointerException.
     */
    public void openDataBase() throws SQLException {
        String myPath = DB_PATH + DATABASE_NAME;
        dataBase = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);
    }

    public void beginTransaction(){
        dataBase.beginTransaction();
    }

    public void setTransactionSuccessful(){
        dataBase.setTransactionSuccessful();
    }

    public void endTransaction() {
        dataBase.endTransaction();
    }

    /**
     * Closes the handle opened by openDataBase as well as any database the helper opened itself.
     */
    @Override
    public synchronized void close() {
        if(dataBase != null) {
            dataBase.close();
        }
        super.close();
    }

    /**
     * Left empty because the tables come from the copied file.
     */
    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {}

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {}
}
