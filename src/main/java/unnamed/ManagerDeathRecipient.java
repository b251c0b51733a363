/*
 * Asks the client to handle each death of the remote plugin manager binder, but stops once deaths
 * come too often.
 */
package unnamed;

import android.os.IBinder;

class ManagerDeathRecipient implements IBinder.DeathRecipient
{
   final PluginServiceClient owner;
   int deathCount;
   long lastDeathTime;

   ManagerDeathRecipient( PluginServiceClient client )
   {
	  this.owner = client;
	  this.lastDeathTime = 0;
	  this.deathCount = 0;
   }

   @Override
   public void binderDied( )
   {
	  Logger.e( PluginServiceClient.TAG , "PluginManager death" );
	  long now = System.currentTimeMillis( );
	  // give up after more than three deaths within five minutes
	  if( now - this.lastDeathTime < 300000 )
	  {
		 ++this.deathCount;
		 if( this.deathCount > 3 )
		 {
			return;
		 }
	  }
	  else
	  {
		 // lastDeathTime starts at 0, so the first death always resets here. Example: deaths at 0,
		 // 1, 2 and 3 minutes are all handled, and one at 4 minutes makes the count 4 and is
		 // dropped.
		 this.deathCount = 0;
		 this.lastDeathTime = now;
	  }

	  PluginServiceClient client = this.owner;
	  client.handleManagerDeath( false );
   }
}
