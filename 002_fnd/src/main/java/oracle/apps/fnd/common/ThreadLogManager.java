/*
 * Records this class's version header with VersionInfo once, when the class loads; it has no other
 * members.
 */
package oracle.apps.fnd.common;

class ThreadLogManager
{

   // The RCS info variables
   public  static final String RCS_ID =
         "$Header: ThreadLogManager.java 120.0 2005/05/07 09:29:31 builder noship $";
   private static final String _self = ThreadLogManager.class.getName();
   /**
    * The package name passed here is the class name cut at its last dot, so
    * "oracle.apps.fnd.common.ThreadLogManager" gives "oracle.apps.fnd.common".
    */
   public  static final boolean RCS_ID_RECORDED =
         VersionInfo.recordClassVersion(
               RCS_ID, _self.substring(0, _self.lastIndexOf(".")));

}
