/*
 * Fetches speech audio for a text from the service's /speech endpoint and returns the raw bytes.
 * It returns null on a non-200 status or any exception.
 */
package service;

import util.Preferences;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

public class AudioDownloader {

    public static byte[] download(String langCode, String text) {
        try {
            // Both parameters are URL-encoded as UTF-8, so spaces and non-ASCII text survive in
            // the query.
            URL url = new URL(Preferences.getServiceUrl() + "/speech?lang=" + URLEncoder.encode(langCode, "UTF-8")
                    + "&text=" + URLEncoder.encode(text, "UTF-8"));
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            // Connecting may take up to 5 s and reading up to 10 s. A timeout throws and is caught
            // below, which gives null.
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(10000);
            // getResponseCode sends the request and waits for the status.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) return null;
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                // Copies 8 KB at a time until the stream ends.
                for (int read; (read = in.read(buffer)) > 0; ) out.write(buffer, 0, read);
                return out.toByteArray();
            }
        } catch (Exception e) {
            // Every failure, network errors included, is logged and turned into null, so callers
            // must check for null.
            e.printStackTrace();
            return null;
        }
    }
}
