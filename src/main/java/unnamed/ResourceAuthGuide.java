/*
 * Guide for one permission type whose toast text comes from an app string resource; all other
 * behaviour comes from AuthGuideBase. AuthorityManager registers it for type 27.
 */
package unnamed;

import com.qihoo.magic.DockerApplication;

import info.cloneapp.mochat.in.goast.R;

class ResourceAuthGuide extends AuthGuideBase {
    final AuthorityManager owner;

    ResourceAuthGuide(AuthorityManager authorityManager, AuthGuideManager authManager, int authType) {
        super(authManager, authType);
        owner = authorityManager;
    }

    @Override
    public String getToastMessage() {
        return DockerApplication.getAppContext().getResources().getString(R.string.el);
    }
}
