/*
 * Contract for pooled objects: initialize runs at checkout when isInitialized is false, and reset
 * runs on return when isReset is false.
 */
package oracle.apps.ieu.util;

import oracle.apps.fnd.common.VersionInfo;

public interface Poolable
{

   void initialize();
   void reset();
   boolean isInitialized();
   boolean isReset();

   public static final String RCS_ID = "$Header: Poolable.java 120.0 2005/06/02 16:01:40 appldev noship $";
   public static final boolean RCS_ID_RECORDED =
                     VersionInfo.recordClassVersion(RCS_ID,"oracle.apps.ieu.util");
}
