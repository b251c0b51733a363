/*
 * Chinese-aware collator built on PinyinDict, which splits a name into a list of PinyinEntry
 * items. getSortKey joins those entries into one space-separated string. getNameLookupKeys builds
 * a set of search keys from every suffix of the entry list. Entries of type 2 carry both a
 * character and a pinyin string, while other entries contribute their pinyin.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

class PinyinCollator extends BaseCollator {
    final CollatorManager owner2;

    PinyinCollator(CollatorManager collatorManager) {
        super(collatorManager);
        owner2 = collatorManager;
    }

    @Override
    public String getSortKey(String name) {
        ArrayList entries;
        String sortKey;
        entries = PinyinDict.getInstance().get(name);
        if (entries != null && entries.size() > 0) {
            StringBuilder builder;
            Iterator iterator;
            builder = new StringBuilder();
            iterator = entries.iterator();
            while (iterator.hasNext()) {
                PinyinEntry entry = (PinyinEntry) iterator.next();
                if (2 == entry.type) {
                    if (builder.length() > 0)
                        builder.append(' ');
                    builder.append(entry.character);
                    builder.append(' ');
                    builder.append(entry.pinyin);
                } else {
                    if (builder.length() > 0)
                        builder.append(' ');
                    builder.append(entry.pinyin);
                }
            }

            sortKey = builder.toString();
        } else {
            sortKey = super.getSortKey(name);
        }
        return sortKey;
    }

    @Override
    public Iterator getNameLookupKeys(String name) {
        HashSet keys;
        ArrayList entries;
        int i;
        StringBuilder fullKey;
        StringBuilder initialsKey;
        StringBuilder pinyinKey;
        keys = new HashSet();
        entries = PinyinDict.getInstance().get(name);
        i = entries.size();
        fullKey = new StringBuilder();
        initialsKey = new StringBuilder();
        pinyinKey = new StringBuilder();
        i--;
        // walk the entries backwards, adding every suffix as a lookup key
        while (i >= 0) {
            PinyinEntry entry = (PinyinEntry) entries.get(i);
            // Type 2 entries are prepended without a separating space; only type 1 entries add a
            // space to fullKey and pinyinKey.
            if (2 == entry.type) {
                fullKey.insert(0, entry.character);
                initialsKey.insert(0, entry.character.charAt(0));
            } else if (1 == entry.type) {
                if (fullKey.length() > 0)
                    fullKey.insert(0, ' ');
                if (pinyinKey.length() > 0)
                    pinyinKey.insert(0, ' ');
                fullKey.insert(0, entry.pinyin);
                initialsKey.insert(0, entry.pinyin.charAt(0));
            }
            // pinyinKey grows for every entry type, while fullKey and initialsKey change only for
            // types 1 and 2.
            pinyinKey.insert(0, entry.pinyin);
            keys.add(pinyinKey.toString());

            keys.add(fullKey.toString());
            keys.add(initialsKey.toString());
            i--;
        }
        return keys.iterator();
    }
}
