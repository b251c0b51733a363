/*
 * Base class for list rows. getItemType returns an int that tells rows apart by kind; the five
 * constants below are the named kinds.
 */
package unnamed;

public abstract class ListItem {
    public static final int APK_ITEM = 0;
    public static final int AD_ITEM = 1;
    public static final int CLONEAPP_AD_ITEM = 2;
    public static final int APP_ADD_ITEM = 3;
    public static final int FLOAT_ENTER_ITEM = 4;

    public abstract int getItemType();
}
