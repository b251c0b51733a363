package unnamed;

/**
 * One token of a name: type 1 is a Latin run (pinyin holds the text itself), type 2 a Chinese
 * character with its pinyin.
 */
class PinyinEntry {
    public static final int LATIN = 1;
    public static final int PINYIN = 2;

    public int type;
    public String character;
    public String pinyin;

    PinyinEntry(int type, String character, String pinyin) {
        this.type = type;
        this.character = character;
        this.pinyin = pinyin;
    }
}
