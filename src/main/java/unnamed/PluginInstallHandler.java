/*
 * Runs queued package installs, removals and upgrades on a looper thread by forwarding each task
 * to the plugin manager service. enqueue records install tasks (kind 2) in a pending list and then
 * posts the task through PluginInstaller.handler. handleMessage dispatches the task, schedules a
 * delayed retry for failed upgrades and drops the task from the list. isPending lets callers ask
 * whether an install for a package is still waiting.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.Iterator;

class PluginInstallHandler  extends Handler
{
   final PluginManagerService installer;
   /**
    * Install tasks not yet handled; adds, removals and scans lock on the list itself.
    */
   private final ArrayList  pending;

   PluginInstallHandler( PluginManagerService service , Looper looper )
   {
	  super( looper );
	  this.pending = new ArrayList( );
	  this.installer = service;
   }

   public int getPendingCount( )
   {
	  // Reads the size without taking the list's lock.
	  return this.pending.size( );
   }

   boolean isPending( Context context , String packageName )
   {
	  // A null context or package name always answers false.
	  if( ( context != null ) && ( packageName != null ) )
	  {
		 PackageManager packageManager = context.getPackageManager( );
		 synchronized( this.pending )
		 {
			Iterator iterator = this.pending.iterator( );
			while( iterator.hasNext( ) )
			{
			   if( ( ( InstallTask )iterator.next( ) ).matchesPackage( packageManager , packageName ) )
			   {
				  return true;
			   }
			}
			return false;
		 }
	  }
	  return false;
   }

   void enqueue( InstallTask task )
   {
	  // Only installs are recorded, so isPending never sees removals or upgrades, and
	  // matchesPackage's InstallArgs cast is never applied to an upgrade's PackageInfo.
	  if( 2 == task.type )
	  {
		 synchronized( this.pending )
		 {
			this.pending.add( task );
		 }
	  }

	  Message message = PluginInstaller.handler.obtainMessage( );
	  message.obj = task;
	  PluginInstaller.handler.sendMessage( message );
   }

   @Override
   public void handleMessage( Message message )
   {
	  // Messages whose obj is not an InstallTask are ignored.
	  if( ( message.obj instanceof InstallTask ) )
	  {
		 InstallTask task = ( InstallTask )message.obj;

		 try
		 {
			int result = dispatchInstall( task );
			// an upgrade whose result is not 1 is sent again, at most three times
			if( ( ( 3 == task.type )&&( 1 != result ) )&&( task.retryCount < 3 ) )
			{
			   // Example: an upgrade that always fails runs once, then again with retryCount 1, 2
			   // and 3, each 6 seconds later, four runs in all. The observer is cleared so only
			   // the first run reports to it.
			   Message retry = obtainMessage( );
			   ++task.retryCount;
			   task.observer = null;
			   retry.obj = task;
			   sendMessageDelayed( retry , 6000 );
			}
		 }
		 catch( RemoteException e )
		 {
			// A remote failure is only printed; it skips the retry check, so no retry is
			// scheduled.
			e.printStackTrace( );
		 }

		 synchronized( this.pending )
		 {
			// Runs for every handled task; an upgrade or removal is not in the list, so removing
			// it changes nothing.
			this.pending.remove( task );
		 }
	  }
   }

   /**
    * Maps the kind to a service call. Kind 2 installs from a path when InstallArgs.type is
    * nonzero, otherwise from a PackageInfo. Kind 1 deletes, and kind 3 upgrades using args as a
    * PackageInfo. Any other kind throws a RuntimeException, which handleMessage does not catch.
    */
   private int dispatchInstall( InstallTask task ) throws RemoteException
   {
	  int result;
	  if( 2 == task.type )
	  {
		 Logger.i( "PluginInstaller" , "doInstallPackage" );
		 InstallArgs installArgs = ( InstallArgs )task.args;
		 if( installArgs.type != 0 )
		 {
			result = this.installer.installPackageSync( ( String )installArgs.payload , installArgs.extra , task.observer , 2 , task.userId );
		 }
		 else
		 {
			result = this.installer.installPackageFromSys( ( PackageInfo )installArgs.payload , task.userId , task.observer );
		 }
	  }
	  else
	  {
		 if( 1 != task.type )
		 {
			if( 3 != task.type )
			{
			   throw new RuntimeException( "invalid installer type:" + task.type );
			}

			Logger.i( "PluginInstaller" , "doUpgradePackage" );
			result = this.installer.upgradePackage( ( PackageInfo )task.args , task.observer , task.keepData , task.userId );
			return result;
		 }

		 Logger.i( "PluginInstaller" , "doRemovePackage" );
		 InstallArgs installArgs = ( InstallArgs )task.args;
		 result = this.installer.deletePackage( ( String )installArgs.payload , installArgs.extra , task.observer , task.userId );
	  }

	  return result;
   }
}
