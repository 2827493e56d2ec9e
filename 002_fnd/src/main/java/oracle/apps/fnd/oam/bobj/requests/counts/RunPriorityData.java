/*
 * Holds a priority value and a count; only classes in this package can construct it.
 */
package oracle.apps.fnd.oam.bobj.requests.counts;

public class RunPriorityData
{

   public static final String RCS_ID = "$Header: RunPriorityData.java 120.0 2005/05/07 10:20:46 appldev noship $";
   RunPriorityData(int priority, int Count)
   {   
      mPriority = priority;
      mCount = Count;
   }   
   
   public int mPriority = 0;
   public int mCount = 0;
}
