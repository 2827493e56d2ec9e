/*
 * Holds one run-time bucket label and the number of running requests in it, as built by
 * RunningReq.
 */
package oracle.apps.fnd.oam.bobj.requests.counts;

public class RunDurationData 
{
   public static final String RCS_ID = "$Header: RunDurationData.java 120.0 2005/05/07 10:20:45 appldev noship $";

   RunDurationData(String duration, int Count)
   {   
      mDuration = duration;
      mCount = Count;
   }   
   
   public String mDuration;
   public int    mCount = 0;
}
