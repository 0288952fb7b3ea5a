package pe.quanodor.mimundial18.providers;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.util.Log;

import java.util.Arrays;
import java.util.HashSet;

import pe.quanodor.mimundial18.database.UtilDB;

public class RecordProvider extends ContentProvider {

    // Constante de AUTHORITY
    private static final String AUTHORITY = "pe.quanodor.mimundial18.providers.RecordProvider";
    // Registros en la ruta: content://pe.quanodor.mimundial18.providers.RecordProvider/records
    private static final String RECORD_BASE_PATH = "records";
    public static final Uri CONTENT_URI =
            Uri.parse("content://" + AUTHORITY + "/" + RECORD_BASE_PATH);
    public static final String CONTENT_TYPE =
            ContentResolver.CURSOR_DIR_BASE_TYPE + "/records";
    public static final String CONTENT_ITEM_TYPE =
            ContentResolver.CURSOR_ITEM_BASE_TYPE +  "/record";

    // LogCat
    private static final String TAG = RecordProvider.class.getSimpleName();

    // constantes utilizadas para el UriMatcher
    public static final int RECORD = 400;
    public static final int RECORD_ID = 410;

    // UriMatcher para parsear la Uri entrante
    private static final UriMatcher sURIMatcher = new UriMatcher(UriMatcher.NO_MATCH);
    static {
        sURIMatcher.addURI(AUTHORITY, RECORD_BASE_PATH, RECORD);
        sURIMatcher.addURI(AUTHORITY, RECORD_BASE_PATH + "/#", RECORD_ID);
    }

    private UtilDB mDB;

    @Override
    public boolean onCreate() {
        mDB = UtilDB.GetUtilDb(getContext());
        return false;
    }

    @Override
    public Cursor query(Uri uri,
                        String[] projection,
                        String selection,
                        String[] selectionArgs,
                        String sortOrder) {

        Log.i(TAG, "query start!");

        // Utilizar un SQLiteQueryBuilder y agregar la tabla con el método setTables()
        SQLiteQueryBuilder queryBuilder = new SQLiteQueryBuilder();
        // Check si se ha pedido una columna desconocida o no
        checkColumns(projection);
        // Incluir la(s) tabla(s) en la cláusula FROM
        queryBuilder.setTables("records");

        // Si es una solicitud de un registro específico, agregar el registro Id a la cláusula WHERE
        int uriType = sURIMatcher.match(uri);
        switch (uriType) {
            case RECORD_ID:
                queryBuilder.appendWhere("_id" + "="
                        + uri.getLastPathSegment());
                break;
            case RECORD:
                // No agregar nada en la cláusula WHERE
                break;
            default:
                throw new IllegalArgumentException("Unknown URI: " + uri);
        }

        // Abrir un SQLiteDatabase
        SQLiteDatabase db = mDB.getReadableDatabase();

        Cursor cursor = queryBuilder.query(
                db, projection, selection, selectionArgs, null, null, sortOrder
        );

        // Asegurarse de que al usar un CursorAdaptador, los datos obtenidos ocultan las actualizaciones,
        //   set la notificaciyn de Uri en el cursor. De lo contrario, cualquier cambio en los datos no
        //   se reflejarán en la ListaView del CursorAdaptador
        cursor.setNotificationUri(getContext().getContentResolver(), uri);

        Log.i(TAG, "query end! lon cur " + String.valueOf(cursor.getCount()));

        return cursor;

    }

    @Override
    public Uri insert(Uri uri, ContentValues contentValues) {
        return null;
    }

    @Override
    public int delete(Uri uri, String s, String[] strings) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues contentValues, String s, String[] strings) {
        return 0;
    }

    @Override
    public String getType(Uri uri) {

        int uriType = sURIMatcher.match(uri);

        switch (uriType) {
            case RECORD:
                return CONTENT_TYPE;
            case RECORD_ID:
                return CONTENT_ITEM_TYPE;
            default:
                return null;
        }

    }

    // Chequear si alguna de las columnas solicitadas no existe
    private void checkColumns(String[] projection) {

        String[] available = { "_id",
                "match_id",
                "record_type",
                "result_type",
                "matchday_id",
                "matchday_name",
                "group_id",
                "group_name",
                "team_home_id",
                "team_home_name",
                "team_home_flag",
                "team_home_score",
                "team_away_id",
                "team_away_name",
                "team_away_flag",
                "team_away_score",
                "correct_result",
                "correct_score",
                "status",
                "create_date",
                "update_date"};

        if (projection != null) {
            HashSet<String> requestedColumns = new HashSet<String>(Arrays.asList(projection));
            HashSet<String> availableColumns = new HashSet<String>(Arrays.asList(available));
            // Chequear si alguna de las columnas solicitadas no existe
            if (!availableColumns.containsAll(requestedColumns)) {
                throw new IllegalArgumentException("Unknown columns in projection");
            }
        }

    }

}
