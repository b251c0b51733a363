/*
 * Runnable that installs one launcher shortcut through ShortcutUtil.createShortcut with the
 * captured intent, label and icon. BaseShortcutProducer.replaceShortcut posts it to the main
 * looper after removing the old shortcut.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

final class AddShortcutTask implements Runnable {

    final Context context;

    final Intent intent;

    final String label;


    final Bitmap icon;

    AddShortcutTask(Context context, Intent intent, String label,
                    Bitmap icon) {
        this.context = context;
        this.intent = intent;
        this.label = label;
        this.icon = icon;
    }

    @Override
    public void run() {
        ShortcutUtil.createShortcut(context, label, intent, icon, false, null);
    }

}
