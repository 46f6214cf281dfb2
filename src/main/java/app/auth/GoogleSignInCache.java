/*
 * Keeps one process-wide object that reads a saved default Google sign-in account from private
 * shared preferences. getInstance builds it lazily under a static lock from the application
 * context. getSignInAccount reads the default account id, builds a composite key from it and
 * converts the stored string, returning null whenever a step finds nothing.
 */
package app.auth;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import com.google.android.gms.common.internal.Preconditions;

import org.json.JSONException;

public class GoogleSignInCache {

  /**
   * Guards the check-and-create of instance, so concurrent first calls share one object.
   */
  private static final Lock instanceLock = new ReentrantLock();

  private static GoogleSignInCache instance;

  private final Lock lock = new ReentrantLock();
  private final SharedPreferences prefs;

  GoogleSignInCache(Context context) {
    this.prefs = context.getSharedPreferences("com.google.android.gms.signin", Context.MODE_PRIVATE);
  }

  public static GoogleSignInCache getInstance(Context context) {
    Preconditions.checkNotNull(context);
    instanceLock.lock();

    GoogleSignInCache result;
    try {
      if (instance == null) {
        instance = new GoogleSignInCache(context.getApplicationContext());
      }

      result = instance;
    } finally {
      instanceLock.unlock();
    }

    return result;
  }

  /**
   * Joins prefix and value with a colon: ("googleSignInAccount", "abc") gives
   * "googleSignInAccount:abc". String.valueOf sizes the buffer for a null value, which append
   * writes as "null".
   */
  private static final String buildKey(String prefix, String value) {
    int valueLength = String.valueOf(value).length();
    return new StringBuilder(prefix.length() + 1 + valueLength).append(prefix).append(":").append(value).toString();
  }

  public GoogleSignInAccount getSignInAccount() {
    String defaultKey = readPref("defaultGoogleSignInAccount");
    // An empty or missing default id returns null without a second lookup.
    boolean empty = TextUtils.isEmpty(defaultKey);
    GoogleSignInAccount result = null;

    if (!empty) {
      String value = readPref(buildKey("googleSignInAccount", defaultKey));
      if (value != null) {
        try {
          // Stored text that raises JSONException yields null instead of an exception.
          result = GoogleSignInAccount.zab(value);
        } catch (JSONException exception) {
          result = null;
        }
      }
    }

    return result;
  }

  protected final String readPref(String key) {
    // Serialises reads on this instance; unlock sits in finally, so a read that throws still
    // releases the lock.
    this.lock.lock();

    try {
      return this.prefs.getString(key, null);
    } finally {
      this.lock.unlock();
    }
  }
}
