/*
 * Off the main thread, starts the shortcut's intent only when
 * ShortcutProxyActivity.isCloneInstalled accepts the activity and intent, and finishes the
 * activity afterwards.
 */
package unnamed;

import android.content.Intent;

import com.dralerio.droidplugin.stub.ShortcutProxyActivity;

public class ShortcutLaunchThread extends Thread
{
   final ShortcutProxyActivity activity;
   final Intent intent;

   public ShortcutLaunchThread( ShortcutProxyActivity activity , Intent intent )
   {
	  super( );
	  this.activity = activity;
	  this.intent = intent;
   }

   @Override
   public void run( )
   {
	  try
	  {
		 if( ShortcutProxyActivity.isCloneInstalled( this.activity , this.intent ) )
		 {
			this.activity.startActivity( this.intent );
		 }
		 
	  }
	  catch( Exception e )
	  {
		 e.printStackTrace( );
	
	  }finally
	  {
		 // The finally block closes the activity whether the intent was started, skipped or threw.
		 this.activity.finish( );
	  }
   }
}
