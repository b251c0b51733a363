/*
 * Broadcast receiver tied to a receiver host; its onReceive body is empty, so every broadcast it
 * gets is ignored.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class PackageEventReceiver extends BroadcastReceiver
{
   final ReceiverHost owner;

   PackageEventReceiver( ReceiverHost host )
   {
	  super( );
	  this.owner = host;
   }

   @Override
   public void onReceive( Context context , Intent intent )
   {
   }
}
