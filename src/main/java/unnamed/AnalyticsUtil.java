/*
 * Wraps Firebase Analytics calls so that no failure reaches the caller: each method catches every
 * exception and prints it. initAnalytics turns collection on and keeps an instance. The two
 * logging methods fetch the instance again from the application context on each call.
 * logEventWithParams turns flat key/value argument pairs into a Bundle after sanitizeName rewrites
 * punctuation in both.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.qihoo.magic.DockerApplication;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AnalyticsUtil {
  private static volatile FirebaseAnalytics firebaseAnalytics;

  public static void initAnalytics(Context context) {
    if (context != null) {
      try {
        firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        firebaseAnalytics.setAnalyticsCollectionEnabled(true);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  /**
   * Arguments are read as pairs, key then value. An odd count throws inside the try, so the event
   * is dropped rather than logged. For ("ab.c", "x-y") the bundle maps key_ab_c to value_x_y.
   */
  public static void logEventWithParams(String eventName, String... parms) {
    try {
      int len = parms.length;
      if (len % 2 != 0) {
        throw new RuntimeException("parms must key-value group");
      }
      Bundle params = new Bundle();
      for (int i = 0; i < len; i += 2) {
        params.putString("key_" + sanitizeName(parms[i]), "value_" + sanitizeName(parms[i + 1]));
      }
      FirebaseAnalytics.getInstance(DockerApplication.getAppContext()).logEvent(eventName, params);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Each of the characters ( ) . - [ ] * becomes an underscore, then surrounding whitespace is
   * trimmed, so "a.b(c) " gives "a_b_c_". Null or empty input is returned unchanged.
   */
  public static String sanitizeName(String name) {
    try {
      if (!TextUtils.isEmpty(name)) {
        Pattern pattern = Pattern.compile("[\\(\\)\\.\\-\\[\\]\\*]");
        Matcher matcher = pattern.matcher(name);
        name = matcher.replaceAll("_").trim();
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return name;
  }

  public static void logSimpleEvent(String event) {
    try {
      // A null Bundle logs the event with no parameters.
      FirebaseAnalytics.getInstance(DockerApplication.getAppContext()).logEvent(event, null);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

}
