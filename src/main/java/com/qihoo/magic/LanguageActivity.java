/*
 * Lets the user pick an app language from a radio-button list and saves the choice. onCreate reads
 * the saved language key from shared preferences, checks the matching button, and only then
 * attaches a LanguageCheckListener that keeps the language field in step with later taps. The save
 * button writes that field back to the same preference, sends two broadcasts around the write, and
 * reopens MainActivity; the close button leaves without writing anything. The language field is
 * the only state shared between the listener and onClick.
 */
package com.qihoo.magic;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import info.cloneapp.mochat.in.goast.R;

import java.util.HashMap;
import java.util.Locale;

import unnamed.AnalyticsEvents;
import unnamed.ImmersiveActivity;
import unnamed.CommonUtils2;
import unnamed.LanguageCheckListener;
import unnamed.PrefsHelper2;

public class LanguageActivity extends ImmersiveActivity implements View.OnClickListener {
    /**
     * Used both as the name of the preferences file and as the key inside it, in onCreate and
     * onClick alike.
     */
    public static final String XML_LANGUAGE = "lan_kind";
    /**
     * Broadcast only after the new key has been committed, so a receiver that reads the preference
     * then sees the new value.
     */
    public static final String XML_LANGUAGE_ACTION = "lan_changed_action";
    /**
     * Broadcast at the start of the save path, before the preference is written.
     */
    public static final String XML_LANGUAGE_FINISH_ACTION = "lan_changed_finish_action";
    /**
     * Holds the key currently selected on screen. onCreate replaces it with the stored key, the
     * check listener changes it, and only the save button persists it.
     */
    private String language = "Auto";

    /**
     * Maps each stored language key to a Locale. Its keys are the same strings onCreate compares
     * and onClick stores, so a new language needs an entry here, a branch in onCreate and its own
     * radio button. The map is public and static, so any code in the process can change it.
     */
    public static final HashMap<String, Locale> LOCALE_HASH_MAP = new HashMap<>();

    static {
        // Locale.getDefault() is read once, when the class is first initialized. "Auto" therefore
        // keeps that locale even if the default changes later in the process.
        LOCALE_HASH_MAP.put("Auto", Locale.getDefault());
        LOCALE_HASH_MAP.put("English", Locale.ENGLISH);
        LOCALE_HASH_MAP.put("Yindi", new Locale("hi"));
        LOCALE_HASH_MAP.put("MaLaDiYu", new Locale("mr"));
        LOCALE_HASH_MAP.put("TaiMiErYu", new Locale("ta"));
        LOCALE_HASH_MAP.put("JaPan", new Locale("ja"));
        LOCALE_HASH_MAP.put("Korea", new Locale("ko"));
        LOCALE_HASH_MAP.put("XiBanYaYu", new Locale("es"));
        LOCALE_HASH_MAP.put("JianTi", Locale.SIMPLIFIED_CHINESE);
        LOCALE_HASH_MAP.put("FanTi", Locale.TRADITIONAL_CHINESE);
        LOCALE_HASH_MAP.put("MengJiaLa", new Locale("bn"));
        LOCALE_HASH_MAP.put("TaiLuGu", new Locale("te"));
        LOCALE_HASH_MAP.put("WuErDu", new Locale("ur"));
        LOCALE_HASH_MAP.put("MaLaYaLaMu", new Locale("ml"));
        LOCALE_HASH_MAP.put("NiBoEr", new Locale("ne"));
        LOCALE_HASH_MAP.put("BoSi", new Locale("fa"));
        LOCALE_HASH_MAP.put("Franch", new Locale("fr"));
        LOCALE_HASH_MAP.put("YueNan", new Locale("vi"));
        LOCALE_HASH_MAP.put("PuYu", new Locale("pt"));
        LOCALE_HASH_MAP.put("YinNi", new Locale("id"));
        LOCALE_HASH_MAP.put("SuWu", new Locale("ceb"));
        LOCALE_HASH_MAP.put("ZhuaWu", new Locale("jw"));
        LOCALE_HASH_MAP.put("Russa", new Locale("ru"));
        LOCALE_HASH_MAP.put("ALaBo", new Locale("ar"));
        LOCALE_HASH_MAP.put("FeiLiBin", new Locale("tl"));
        LOCALE_HASH_MAP.put("TaiYu", new Locale("th"));
        LOCALE_HASH_MAP.put("TuErQi", new Locale("tr"));
        LOCALE_HASH_MAP.put("MaLai", new Locale("ms"));
        LOCALE_HASH_MAP.put("MianDian", new Locale("my"));
        LOCALE_HASH_MAP.put("GongTa", new Locale("su"));
        LOCALE_HASH_MAP.put("BaiE", new Locale("be"));
        LOCALE_HASH_MAP.put("Italy", Locale.ITALY);

    }

    // Lets the radio group listener store the selected language key
    public static String setLanguage(LanguageActivity activity, String language) {
        // Returns the argument unchanged, so a caller can assign and use the value in one
        // expression.
        activity.language = language;
        return language;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a9);
        CommonUtils2.setImmersiveColor(this, getResources().getColor(R.color.cg));
        CommonUtils2.enableImmersiveStatusBar(this);
        findViewById(R.id.cn).setOnClickListener(this);
        findViewById(R.id.dh).setOnClickListener(this);
        RadioGroup group = (RadioGroup) findViewById(R.id.di);
        // A missing preference yields "Auto", so a first launch shows the Auto button as checked.
        language = PrefsHelper2.getSharedPreferences(XML_LANGUAGE).getString(XML_LANGUAGE,
                "Auto");
        // Each branch checks exactly one button for one stored key. For example, a stored "Korea"
        // checks R.id.dr, and every other button is left as the layout defines it.
        if ("Auto".equals(language)) {
            RadioButton rb = (RadioButton) findViewById(R.id.dj);
            rb.setChecked(true);
        } else if ("English".equals(language)) {
            RadioButton rb = (RadioButton) findViewById(R.id.dk);
            rb.setChecked(true);
        } else if ("Yindi".equals(language)) {
            RadioButton rb = (RadioButton) findViewById(R.id.dl);
            rb.setChecked(true);
        } else if ("MaLaDiYu".equals(language)) {
            RadioButton rb = (RadioButton) findViewById(R.id.dm);
            rb.setChecked(true);
        } else if ("TaiMiErYu".equals(language)) {
            RadioButton rb = (RadioButton) findViewById(R.id.dn);
            rb.setChecked(true);
        } else if ("JaPan".equals(language)) {
            RadioButton rb = (RadioButton) findViewById(R.id.dq);
            rb.setChecked(true);
        } else if ("Korea".equals(language)) {
            RadioButton rb = (RadioButton) findViewById(R.id.dr);
            rb.setChecked(true);
        } else if ("XiBanYaYu".equals(language)) {
            RadioButton rb = (RadioButton) findViewById(R.id.ds);
            rb.setChecked(true);
        } else if ("JianTi".equals(language)) {
            RadioButton rb = (RadioButton) findViewById(R.id.ec);
            rb.setChecked(true);
        } else if ("FanTi".equals(language)) {
            RadioButton rb = (RadioButton) findViewById(R.id.ed);
            rb.setChecked(true);
        } else if ("MengJiaLa".equals(language)) {
            RadioButton rb = (RadioButton) findViewById(R.id.dt);
            rb.setChecked(true);
        } else if ("TaiLuGu".equals(language)) {
            RadioButton rb = (RadioButton) findViewById(R.id.du);
            rb.setChecked(true);
        } else if ("WuErDu".equals(language)) {
            RadioButton rb = (RadioButton) findViewById(R.id.dv);
            rb.setChecked(true);
        } else if ("MaLaYaLaMu".equals(language)) {
            RadioButton rb = (RadioButton) findViewById(R.id.dw);
            rb.setChecked(true);
        } else if ("NiBoEr".equals(language)) {
            RadioButton rb = (RadioButton) findViewById(R.id.dy);
            rb.setChecked(true);
        } else if ("BoSi".equals(language)) {
            RadioButton rb = (RadioButton) findViewById(R.id.dz);
            rb.setChecked(true);
        } else if ("Franch".equals(language)) {
            RadioButton rb = (RadioButton) findViewById(R.id.e0);
            rb.setChecked(true);
        } else if ("YueNan".equals(language)) {
            RadioButton rb = (RadioButton) findViewById(R.id.dx);
            rb.setChecked(true);
        } else if ("PuYu".equals(language)) {
            RadioButton rb = (RadioButton) findViewById(2131624097);
            rb.setChecked(true);
        } else if ("YinNi".equals(language)) {
            RadioButton rb = (RadioButton) findViewById(R.id.dp);
            rb.setChecked(true);
        } else if ("SuWu".equals(language)) {
            RadioButton rb = (RadioButton) findViewById(R.id.e1);
            rb.setChecked(true);
        } else if ("ZhuaWu".equals(language)) {
            RadioButton rb = (RadioButton) findViewById(R.id.e2);
            rb.setChecked(true);
        } else if ("Russa".equals(language)) {
            RadioButton rb = (RadioButton) findViewById(R.id.e3);
            rb.setChecked(true);
        } else if ("ALaBo".equals(language)) {
            RadioButton rb = (RadioButton) findViewById(R.id.e4);
            rb.setChecked(true);
        } else if ("FeiLiBin".equals(language)) {
            RadioButton rb = (RadioButton) findViewById(R.id.e5);
            rb.setChecked(true);
        } else if ("TaiYu".equals(language)) {
            RadioButton rb = (RadioButton) findViewById(R.id.e6);
            rb.setChecked(true);
        } else if ("TuErQi".equals(language)) {
            RadioButton rb = (RadioButton) findViewById(R.id.e7);
            rb.setChecked(true);
        } else if ("MaLai".equals(language)) {
            RadioButton rb = (RadioButton) findViewById(R.id.e8);
            rb.setChecked(true);
        } else if ("MianDian".equals(language)) {
            RadioButton rb = (RadioButton) findViewById(R.id.e9);
            rb.setChecked(true);
        } else if ("GongTa".equals(language)) {
            RadioButton rb = (RadioButton) findViewById(R.id.e_);
            rb.setChecked(true);
        } else if ("BaiE".equals(language)) {
            RadioButton rb = (RadioButton) findViewById(R.id.ea);
            rb.setChecked(true);
        }else if ("Italy".equals(language)) {
            RadioButton rb = (RadioButton) findViewById(R.id.eb);
            rb.setChecked(true);
        }
        else {
            RadioButton rb = (RadioButton) findViewById(R.id.dj);
            rb.setChecked(true);
        }

        // The listener is attached only after the restored button has been checked, so that
        // setChecked call does not reach the listener and the field keeps the value read from
        // preferences.
        group.setOnCheckedChangeListener(new LanguageCheckListener(this));
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        // Only the two button ids registered in onCreate reach a case. Any other view falls
        // through to the default and is ignored.
        switch (v.getId()) {
            case R.id.cn:
                // Leaves without saving, so the selection held in the language field is lost and
                // the stored preference is unchanged.
                finish();
                break;

            case R.id.dh:
                sendBroadcast(new Intent(XML_LANGUAGE_FINISH_ACTION));
                // 切换语言打点
                AnalyticsEvents.logEventReport("click_language_save", "lan", language);
                // commit() writes synchronously rather than in the background like apply(). The
                // value is therefore stored before the change broadcast below and before
                // MainActivity starts reading it.
                PrefsHelper2.getSharedPreferences(LanguageActivity.XML_LANGUAGE)
                        .edit()
                        .putString(LanguageActivity.XML_LANGUAGE, language)
                        .commit();
                sendBroadcast(new Intent(LanguageActivity.XML_LANGUAGE_ACTION));
                intent = new Intent(this, MainActivity.class);
                // The "from" extra of 1 marks this launch of MainActivity as coming from the
                // language screen. How MainActivity uses it is decided there.
                intent.putExtra("from", 1);
                startActivity(intent);
                // Finishes this screen so that Back from the new MainActivity does not return to
                // the language list.
                finish();
                break;

            default:
                break;

        }

    }

}
