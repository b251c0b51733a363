/*
 * Carries one queued package operation and answers whether it concerns a given package name. For
 * installs and removals args holds an InstallArgs, and for upgrades it holds a PackageInfo; the
 * handler changes observer and retryCount when it retries.
 */
package unnamed;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

class InstallTask
{
   final Object args;
   IInstallObserver observer;
   int retryCount = 0;
   final boolean keepData;
   int userId;
   final int type;

   InstallTask( int type , IInstallObserver observer , Object args , boolean keepData , int userId )
   {
	  this.type = type;
	  this.observer = observer;
	  this.args = args;
	  this.keepData = keepData;
	  this.userId = userId;
   }

   /**
    * Compares names case-insensitively and casts args to InstallArgs, so it only suits kinds that
    * store one. The install handler calls it only on kind 2 tasks.
    */
   boolean matchesPackage( PackageManager packageManager , String packageName )
   {
	  InstallArgs installArgs = ( InstallArgs )this.args;
	  if( installArgs.type == 0 )
	  {
		 if( ( ( PackageInfo )installArgs.payload ).packageName.equalsIgnoreCase( packageName ) )
		 {
			return true;
		 }
	  }
	  else
	  {
		 // Parses the archive at the payload path; if no info can be read, the task counts as not
		 // matching.
		 PackageInfo archiveInfo = packageManager.getPackageArchiveInfo( ( String )installArgs.payload , 0 );
		 if( archiveInfo != null && archiveInfo.packageName.equalsIgnoreCase( packageName ) )
		 {
			return true;
		 }
	  }

	  return false;
   }
}
