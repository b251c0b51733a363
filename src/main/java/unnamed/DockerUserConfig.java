/*
 * Holds one generated config id per user, stored in a file under the app's files directory whose
 * name includes the user id. loadConfig returns the first entry of the stored list, or creates and
 * saves a new config when the file is absent. createConfig generates the id and writes it as a
 * one-item list.
 */
package unnamed;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class DockerUserConfig {

    private String configId;

    public String getConfigId() {
        return configId;
    }

    public void setConfigId(String configId) {
        this.configId = configId;
    }

    public static DockerUserConfig loadConfig(Context context, int userId) {
        DockerUserConfig result = null;
        // Despite the name rootDir, this is a file: it is opened with FileInputStream below.
        File rootDir = new File(context.getFilesDir() + "/Docker_user_config_" + userId);

        if (!rootDir.exists()) {
            result = createConfig(context, userId);
        } else {
            try {
                List<DockerUserConfig> configSet = ListSerializer.readList(new FileInputStream(rootDir));
                // An empty or null list leaves the result null, and an IOException also returns
                // null without recreating the file.
                if (configSet != null && configSet.size() > 0) {
                    result = configSet.get(0);
                }

            } catch (IOException e) {
                result = null;
            }
        }

        return result;
    }

    public static DockerUserConfig createConfig(Context context, int userId) {
        DockerUserConfig result = null;
        File configFile = new File(context.getFilesDir() + "/Docker_user_config_" + userId);
        try {
            if (!configFile.exists()) {
                configFile.createNewFile();
            }

            result = new DockerUserConfig();
            result.setConfigId(IdGenerator.generateId());
            FileOutputStream configFileStream = new FileOutputStream(configFile);
            List<DockerUserConfig> configs = new ArrayList<DockerUserConfig>();
            configs.add(result);
            ListSerializer.writeList(configFileStream, configs);
        } catch (Exception e) {
            // Any exception from creating the file, generating the id or writing the list yields
            // null.
            result = null;
        }

        return result;
    }

}
