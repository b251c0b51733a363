package unnamed;

import com.qihoo.magic.DockerApplication;

/**
 * The application's environment handle given to the clean SDK with its key.
 */
public class ClearSdkEnvCallback {
    final DockerApplication application;

    public ClearSdkEnvCallback(DockerApplication application) {
        this.application = application;
    }
}
