/*
 * Lookup table from SettingType ordinal to a switch case number: IMG maps to 1, and TEXT stays 0.
 */
package unnamed;

public class SettingTypeSwitchMap {

    public static final int[] $SwitchMap$unnamed$SettingType = new int[SettingType.values().length];

    static {
        try {
            $SwitchMap$unnamed$SettingType[SettingType.SETTING_TYPE_IMG.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
    }
}
