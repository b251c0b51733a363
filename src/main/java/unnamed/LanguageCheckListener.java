package unnamed;

import android.widget.RadioGroup;

import com.qihoo.magic.LanguageActivity;

import info.cloneapp.mochat.in.goast.R;

/**
 * Keeps LanguageActivity's pending language key in step with the checked radio button; the key
 * is stored only by the save button. The ids and keys are the pairs LanguageActivity.onCreate
 * checks.
 */
public class LanguageCheckListener implements RadioGroup.OnCheckedChangeListener {
    final LanguageActivity activity;

    public LanguageCheckListener(LanguageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        String language = keyOf(checkedId);
        if (language != null) {
            LanguageActivity.setLanguage(activity, language);
        }
    }

    private static String keyOf(int id) {
        if (id == R.id.dj) return "Auto";
        if (id == R.id.dk) return "English";
        if (id == R.id.dl) return "Yindi";
        if (id == R.id.dm) return "MaLaDiYu";
        if (id == R.id.dn) return "TaiMiErYu";
        if (id == R.id.dq) return "JaPan";
        if (id == R.id.dr) return "Korea";
        if (id == R.id.ds) return "XiBanYaYu";
        if (id == R.id.ec) return "JianTi";
        if (id == R.id.ed) return "FanTi";
        if (id == R.id.dt) return "MengJiaLa";
        if (id == R.id.du) return "TaiLuGu";
        if (id == R.id.dv) return "WuErDu";
        if (id == R.id.dw) return "MaLaYaLaMu";
        if (id == R.id.dy) return "NiBoEr";
        if (id == R.id.dz) return "BoSi";
        if (id == R.id.e0) return "Franch";
        if (id == R.id.dx) return "YueNan";
        if (id == R.id.language_pt) return "PuYu";
        if (id == R.id.dp) return "YinNi";
        if (id == R.id.e1) return "SuWu";
        if (id == R.id.e2) return "ZhuaWu";
        if (id == R.id.e3) return "Russa";
        if (id == R.id.e4) return "ALaBo";
        if (id == R.id.e5) return "FeiLiBin";
        if (id == R.id.e6) return "TaiYu";
        if (id == R.id.e7) return "TuErQi";
        if (id == R.id.e8) return "MaLai";
        if (id == R.id.e9) return "MianDian";
        if (id == R.id.e_) return "GongTa";
        if (id == R.id.ea) return "BaiE";
        if (id == R.id.eb) return "Italy";
        return null;
    }
}
