/*
 * Binder callback that relays a removal-completed notice to an arbitrary object by reflectively
 * calling its onRemoveCompleted with the package name and a boxed success flag.
 */
package unnamed;

import android.os.RemoteException;

class RemoveCompletedCallback extends IPluginCallback.Stub
{
   final Object callback;
   final PluginServiceClient owner;

   RemoveCompletedCallback( PluginServiceClient client , Object callback )
   {
	  super( );
	  this.owner = client;
	  this.callback = callback;
   }

   @Override
   public void notifyRemoveCompleted( String pkgName , boolean success ) throws RemoteException
   {
	  try
	  {
		 Object target = this.callback;
		 // With no target object the notice is dropped without error.
		 if( target == null )
		 {
			return;
		 }

		 target = this.callback;
		 String methodName = "onRemoveCompleted";
		 Object[] arguments = new Object[]{ pkgName , Boolean.valueOf( success ) };
		 ReflectUtils2.invoke( target , methodName , arguments );
	     return;
	  }
	  catch( Exception e )
	  {
		 // Any exception from the reflective call is wrapped as the cause of a RemoteException,
		 // the only checked type this method declares.
		 RemoteException remoteException = new RemoteException( );
		 remoteException.initCause( e );
		 throw remoteException;
	  }
   }
}
