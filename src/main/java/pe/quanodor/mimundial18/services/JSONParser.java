package pe.quanodor.mimundial18.services;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Fetches a feed synchronously, for callers already off the main thread.
 */
public class JSONParser {

    private static final String TAG = JSONParser.class.getSimpleName();

    /**
     * Returns the body of a GET on url as UTF-8 text, or an empty string when the request fails.
     */
    public String GetStringJSONfromUrl(String url) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            try {
                InputStream in = connection.getInputStream();
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                byte[] buffer = new byte[1024];
                int length;
                while ((length = in.read(buffer)) > 0) {
                    body.write(buffer, 0, length);
                }
                return body.toString("UTF-8");
            } finally {
                connection.disconnect();
            }
        } catch (Exception e) {
            Log.e(TAG, "[GetStringJSONfromUrl] " + e);
            return "";
        }
    }
}
