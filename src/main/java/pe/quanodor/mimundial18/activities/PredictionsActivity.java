package pe.quanodor.mimundial18.activities;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v7.app.AppCompatActivity;
import android.widget.ListView;

import pe.quanodor.mimundial18.adapters.PredictionCursorAdapter;
import pe.quanodor.mimundial18.providers.RecordProvider;

/**
 * Lists the user's stored predictions, read from RecordProvider through a CursorLoader.
 */
public class PredictionsActivity extends AppCompatActivity implements LoaderManager.LoaderCallbacks<Cursor> {

    private PredictionCursorAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setTitle("Mis Pronósticos");

        mAdapter = new PredictionCursorAdapter(this);
        ListView predictionsListView = new ListView(this);
        predictionsListView.setAdapter(mAdapter);
        setContentView(predictionsListView);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restarted on every return, so a prediction changed on a match page shows here.
        getSupportLoaderManager().restartLoader(0, null, this);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // No projection: PredictionCursorAdapter reads the records columns by their table order.
        return new CursorLoader(this, RecordProvider.CONTENT_URI, null, null, null, null);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        mAdapter.swapCursor(data);
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        mAdapter.swapCursor(null);
    }
}
