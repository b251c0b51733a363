/*
 * Picks a ShortcutProducer from RomUtils2's ROM checks in a fixed priority order; a device
 * matching no rule gets BaseShortcutProducer.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.NonNull;

public final class ShortcutProducerFactory {

    private static final String logTag = ShortcutProducerFactory.class.getSimpleName();

    @NonNull
    public static ShortcutProducer createProducer(Context context) {
        ShortcutProducer producer;
        // The first matching check wins, so later ROM tests are never reached once this one
        // passes.
        if (RomUtils2.isOppo() && RomUtils2.getOPPORomVersion() >= 3) {
            producer = new EntryDialogShortcutProducer(context);
        } else {
            if (RomUtils2.isVivo()) {
                // Version 25 or above returns VivoShortcutProducer, 1 to 24 returns
                // EntryDialogShortcutProducer, and 0 or below falls through to the later checks,
                // possibly ending at BaseShortcutProducer.
                int version = RomUtils2.getVIVORomVersion();
                if (version >= 25) {
                    return new VivoShortcutProducer(context);
                }
                if (version > 0) {
                    return new EntryDialogShortcutProducer(context);
                }
            }
            // If a ROM is detected but its version check fails, the next ROM test is tried rather
            // than stopping.
            if (RomUtils2.isHuawei() && RomUtils2.getHuaweiRomVersion() >= 4) {
                producer = new HuaweiShortcutProducer(context);
            } else if (RomUtils2.isMiui() && RomUtils2.getMiuiRomVersion() >= 8) {
                producer = new MiuiShortcutProducer(context);
            } else if (RomUtils2.isQiku()) {
                producer = new QikuShortcutProducer(context);
            } else if (RomUtils2.isZUK()) {
                producer = new ZukShortcutProducer(context);
            } else {
                producer = new BaseShortcutProducer(context);
            }
        }
        return producer;
    }

}
