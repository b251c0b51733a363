/*
 * Forwards package install and removal broadcasts to the host activity's app-selection fragment,
 * passing the intent's action and the package name taken from the intent.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.qihoo.magic.AddAnimationActivity;

public class PackageChangeReceiver extends BroadcastReceiver
{
   final AddAnimationActivity owner;

   public PackageChangeReceiver( AddAnimationActivity host )
   {
	  super( );
	  this.owner = host;
   }

   /**
    * Hands each package added or removed (system or plugin) on to the activity's add list.
    */
   @Override
   public void onReceive( Context context , Intent intent )
   {
	  AppSelectFragment fragment = AddAnimationActivity.getAddFragment( owner );
	  String pkg = AppStateUtils.getPkgFromInstallBroadcast( intent );
	  // Skips delivery when there is no fragment or it currently has no view, so updates only
	  // reach a fragment whose view exists.
	  if ( fragment != null && fragment.getView( ) != null )
	  {
		 fragment.onPackageChanged( intent.getAction( ) , pkg );
	  }
   }
}
