/*
 * Binder callback that passes each removal-completed notice on to a held object, invoking its
 * onRemoveCompleted method by reflection with the package name and a boxed success flag.
 */
package unnamed;

import android.os.RemoteException;

class RemoveCompletedListener extends IPluginCallback.Stub
{
   final PluginServiceClient owner;
   final Object callback;

   RemoveCompletedListener( PluginServiceClient client , Object callback )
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
		 // If no target object is held, the notice is silently skipped.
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
		 // Wraps any exception from reflection in a RemoteException, keeping the original as its
		 // cause, to match the declared throws clause.
		 RemoteException remoteException = new RemoteException( );
		 remoteException.initCause( e );
		 throw remoteException;
	  }
   }
}
