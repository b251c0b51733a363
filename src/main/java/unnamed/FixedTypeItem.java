/*
 * A list item whose item type is always 3.
 */
package unnamed;

public class FixedTypeItem extends ListItem {

    @Override
    public int getItemType() {
        return 3;
    }
}
