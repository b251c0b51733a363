package unnamed;

import com.qihoo.cleandroid.sdk.CleanHelper;

import java.util.ArrayList;

/**
 * The protected packages of the boost whitelist, in display order: the clean SDK's default
 * whitelist.
 */
public class ProtectedPackageList extends ArrayList<String> {

    public ProtectedPackageList() {
        super(CleanHelper.DEFAULT);
    }
}
