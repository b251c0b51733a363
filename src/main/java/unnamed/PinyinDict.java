package unnamed;

import android.os.Build;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Splits a name into tokens for pinyin sorting: runs of Latin letters and digits, and single Chinese
 * characters with their toneless pinyin (from the platform's Han-Latin transliterator, API 29+;
 * below that, or without its data, Chinese characters are left out).
 */
class PinyinDict {
    private static PinyinDict instance;
    private final Object transliterator;

    private PinyinDict() {
        Object t = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            try {
                t = android.icu.text.Transliterator.getInstance("Han-Latin/Names; Latin-ASCII");
            } catch (Throwable e) {
                Logger.e("PinyinDict", "no Han-Latin transliterator", e);
            }
        }
        transliterator = t;
    }

    public static synchronized PinyinDict getInstance() {
        if (instance == null) {
            instance = new PinyinDict();
        }
        return instance;
    }

    /**
     * Returns the tokens in order; an empty list for a null or empty name.
     */
    public synchronized ArrayList<PinyinEntry> get(String name) {
        ArrayList<PinyinEntry> entries = new ArrayList<PinyinEntry>();
        if (name == null) {
            return entries;
        }
        StringBuilder latin = new StringBuilder();
        for (int i = 0; i < name.length(); i++) {
            char c = name.charAt(i);
            if (c < 0x80 && Character.isLetterOrDigit(c)) {
                latin.append(c);
                continue;
            }
            flushLatin(latin, entries);
            if (Character.UnicodeScript.of(c) == Character.UnicodeScript.HAN && transliterator != null) {
                String pinyin = ((android.icu.text.Transliterator) transliterator)
                        .transliterate(String.valueOf(c)).trim().toUpperCase(Locale.ROOT);
                if (pinyin.length() > 0) {
                    entries.add(new PinyinEntry(PinyinEntry.PINYIN, String.valueOf(c), pinyin));
                }
            }
        }
        flushLatin(latin, entries);
        return entries;
    }

    private static void flushLatin(StringBuilder latin, ArrayList<PinyinEntry> entries) {
        if (latin.length() > 0) {
            String text = latin.toString();
            entries.add(new PinyinEntry(PinyinEntry.LATIN, text, text));
            latin.setLength(0);
        }
    }
}
