/*
 * Immutable request record; InstallTask reads the payload as a PackageInfo when type is 0 and as a
 * String path otherwise.
 */
package unnamed;

class InstallArgs
{
   final Object payload;
   final int extra;
   final int type;

   InstallArgs( int type , Object payload , int extra )
   {
	  this.type = type;
	  this.payload = payload;
	  this.extra = extra;
   }
}
