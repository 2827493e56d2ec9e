/*
 * Holds one module name and the distinct user count that ModuleUser reads for it.
 */
package oracle.apps.fnd.oam.bobj.requests.counts;

public class ModuleUserData
{
   public static final String RCS_ID = "$Header: ModuleUserData.java 120.0 2005/05/07 10:20:37 appldev noship $";

   public String mModule;
   public int    mCount;

   public ModuleUserData(String module, int count)
   {
      mModule = module;
      mCount = count;
   }

}
