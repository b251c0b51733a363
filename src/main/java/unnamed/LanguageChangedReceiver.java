package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.qihoo.magic.DockerApplication;
import com.qihoo.magic.LanguageActivity;

import java.util.Locale;

/**
 * On lan_changed_action, applies the stored lan_kind to the application's resources: "Auto"
 * follows the system locale, any other key its entry of LOCALE_HASH_MAP.
 */
public class LanguageChangedReceiver extends BroadcastReceiver {
    final DockerApplication application;

    public LanguageChangedReceiver(DockerApplication application) {
        this.application = application;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String lan = PrefsHelper2.getSharedPreferences(LanguageActivity.XML_LANGUAGE)
                .getString(LanguageActivity.XML_LANGUAGE, "Auto");
        Locale locale = LanguageActivity.LOCALE_HASH_MAP.get(lan);
        if ("Auto".equals(lan) || locale == null) {
            locale = DockerApplication.getLocale(application);
        }
        DockerApplication.setLocale(application, locale);
    }
}
