/*
 * Groups a content provider proxy with the provider info, uri and user id given at construction;
 * only the proxy reference is final.
 */
package unnamed;

import android.content.pm.ProviderInfo;
import android.net.Uri;

import com.dralerio.droidplugin.service.proxy.ContentProviderProxy;

public class ProviderHolder
{
   public ProviderInfo providerInfo;
   final ContentProviderProxy proxy;
   public Uri uri;
   public int userId;

   public ProviderHolder( ContentProviderProxy proxy , int userId , ProviderInfo providerInfo , Uri uri )
   {
	  this.proxy = proxy;
	  this.userId = userId;
	  this.providerInfo = providerInfo;
	  this.uri = uri;
   }
}
