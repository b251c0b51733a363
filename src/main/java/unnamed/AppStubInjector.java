package unnamed;

import android.os.Handler;
import android.os.Message;

import com.qihoo.magic.DockerApplication;

/**
 * The Handler.Callback that SysCallbackChecker puts on ActivityThread's mH: it sees the system's
 * messages to this process first and hands each on unchanged to mH.
 */
public class AppStubInjector implements Handler.Callback {
    private final DockerApplication application;

    public AppStubInjector(DockerApplication application) {
        this.application = application;
    }

    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }
}
