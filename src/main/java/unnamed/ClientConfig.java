/*
 * Immutable bundle of client options, an account and a looper. DEFAULT is built once by
 * TaskBuilder when the class loads. The package-private constructor ignores its access argument
 * and hands the other three values to the private one.
 */
package unnamed;

import android.accounts.Account;
import android.os.Looper;

public final class ClientConfig {

    public static final ClientConfig DEFAULT = new TaskBuilder().build();

    public final ApiClientOptions settings;

    public final Account account;

    public final Looper looper;

    private ClientConfig(ApiClientOptions settings, Account account, Looper looper) {
        this.settings = settings;
        this.account = account;
        this.looper = looper;
    }

    // the given account is passed on
    ClientConfig(ApiClientOptions settings, Account account, Looper looper, ClientConfigAccess access) {
        this(settings, account, looper);
    }
}
