/*
 * Picks a collator per language type and the current locale language, inside a lazily created
 * singleton. Type 2 becomes type 3 unless the language is Japanese or Korean. Type 3 resolves to a
 * cached PinyinCollator, and every other type resolves to the shared default collator. getSortKey
 * and getNameLookupKeys normalize differently. Only the lookup path also turns type 1 into type 3
 * when the language is Chinese. setLocale changes which collator later calls receive.
 */
package unnamed;

import android.util.SparseArray;

import java.util.Iterator;
import java.util.Locale;

public class CollatorManager {

    private static final String chineseLang = Locale.CHINESE.getLanguage()
            .toLowerCase();

    private static final String japaneseLang = Locale.JAPANESE.getLanguage()
            .toLowerCase();

    private static final String koreanLang = Locale.KOREAN.getLanguage()
            .toLowerCase();

    /**
     * Cache keyed by normalized type; only PinyinCollator instances are ever stored here, and the
     * default collator is never put in it.
     */
    private final SparseArray collators;

    private final BaseCollator defaultCollator;

    /**
     * Lowercased language code compared against the three constants above; it starts as the
     * default locale's language because the constructor calls setLocale(null).
     */
    private String language;

    private static CollatorManager instance;

    private CollatorManager() {
        collators = new SparseArray();
        defaultCollator = new BaseCollator(this);

        setLocale(null);
    }

    /**
     * A null locale means the system default locale, read at the moment of the call.
     */
    public void setLocale(Locale locale) {
        if (locale == null) {
            language = Locale.getDefault().getLanguage().toLowerCase();
        } else {
            language = locale.getLanguage().toLowerCase();
        }
    }

    public String getSortKey(String name, int languageType) {
        BaseCollator collator = resolveCollator(languageType);
        return collator.getSortKey(name);
    }

    public Iterator getNameLookupKeys(String name, int languageType) {
        BaseCollator collator = findCollator(languageType);
        return collator.getNameLookupKeys(name);
    }

    /**
     * Unlike resolveCollator, Chinese type 1 is also routed to type 3. For example, language "zh"
     * with type 1 gives PinyinCollator here, but the default collator in getSortKey.
     */
    private BaseCollator findCollator(Integer languageType) {
        Integer baseType = normalizeLangType(languageType);
        if (chineseLang.equals(language) && languageType == 1) {
            baseType = Integer.valueOf(3);
        }

        return getCachedCollator(baseType);
    }

    /**
     * Synchronized so concurrent first calls for type 3 create and store one PinyinCollator.
     * Unknown types fall through to defaultCollator without being cached.
     */
    private synchronized BaseCollator getCachedCollator(Integer languageType) {
        BaseCollator collator = (BaseCollator) collators.get(languageType);
        if (collator == null) {
            if (languageType.intValue() == 3) {
                collator = new PinyinCollator(this);
                collators.put(languageType, collator);
            }
        }
        if (collator == null) {
            collator = defaultCollator;
        }

        return collator;
    }

    private BaseCollator resolveCollator(Integer languageType) {
        return getCachedCollator(normalizeLangType(languageType));
    }

    /**
     * Lazy singleton guarded by the class lock; the first call also fixes the initial language
     * from the default locale.
     */
    public static synchronized CollatorManager getIntance() {
        if (instance == null) {
            instance = new CollatorManager();
        }
        return instance;
    }

    /**
     * For example, type 2 with language "ja" stays 2 (default collator), while type 2 with
     * language "en" becomes 3 (PinyinCollator); other types pass through unchanged.
     */
    private int normalizeLangType(int languageType) {
        if (languageType == 2) {
            if (!japaneseLang.equals(language) && !koreanLang.equals(language))
                languageType = 3;
        }

        return languageType;
    }
}
