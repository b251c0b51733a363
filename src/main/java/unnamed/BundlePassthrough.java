/*
 * A bundle transformer that returns each bundle it receives unchanged and keeps a reference to its
 * client.
 */
package unnamed;

import android.os.Bundle;

class BundlePassthrough extends BundleTransformer
{
   final PluginServiceClient owner;

   BundlePassthrough( PluginServiceClient client )
   {
	  super( );
	  this.owner = client;
   }

   @Override
   public Bundle transform( Bundle bundle )
   {
	  return bundle;
   }
}
