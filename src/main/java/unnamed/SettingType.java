/*
 * Two kinds of setting entry: one shown as text, one as an image.
 */
package unnamed;

/**
 * 设置类型
 */
public enum SettingType {
    SETTING_TYPE_TEXT,
    SETTING_TYPE_IMG
}
