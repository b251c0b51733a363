/*
 * One shortcut row from the provider: its package name and group id.
 */
package unnamed;

class ShortcutEntry {
    String packageName;
    int groupId;
}
