/*
 * Sends text with source and target language codes to the service's /translate endpoint. It
 * returns the response body decoded as UTF-8, or an empty string on a non-200 status or any
 * exception, so an empty string is its only failure signal.
 */
package service;

import util.Preferences;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

public class Translator {

    public static String translate(String text, String sourceLang, String targetLang) {
        try {
            // All three values are URL-encoded as UTF-8 before they go into the query.
            URL url = new URL(Preferences.getServiceUrl() + "/translate?from=" + URLEncoder.encode(sourceLang, "UTF-8")
                    + "&to=" + URLEncoder.encode(targetLang, "UTF-8") + "&text=" + URLEncoder.encode(text, "UTF-8"));
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setConnectTimeout(5000);
            // Reading may take up to 5 s here, against 10 s for the audio download.
            connection.setReadTimeout(5000);
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) return "";
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                for (int read; (read = in.read(buffer)) > 0; ) out.write(buffer, 0, read);
                // The whole body is gathered before decoding, so a multi-byte UTF-8 character
                // split across two reads is still decoded intact.
                return out.toString("UTF-8");
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
