/*
 * Holds the figures for one wait event, with COL_ constants naming its six sortable attributes for
 * SessionWaitComparator and SessionWaitEvents.
 */
package oracle.apps.fnd.oam.bobj.activity;

/**
 * Datatype class for sessionwait event details
 */
 

public class SessionWait 
{

   public static final String RCS_ID = "$Header: SessionWait.java 120.0 2005/05/07 10:14:51 builder noship $";

   private String eventName = "";
   /**
    * A value of -1 means "not set". SessionWaitEvents fills only eventName and total_wait, so the
    * other numeric fields stay -1 in the rows it builds.
    */
   private float waitTime = -1;
   private int timeouts = -1;
   private float ave_wait = -1;
   private int total_wait = -1;
   private float max_wait = -1;

   /**
    * Sort keys 0 to 5, checked as one contiguous range by the comparator; COL_EVENT must stay
    * lowest and COL_MAX_WAIT highest.
    */
   public static final int COL_EVENT = 0;
   public static final int COL_WAIT_TIME = 1;
   public static final int COL_TIMEOUTS = 2;
   public static final int COL_AVE_WAIT = 3;
   public static final int COL_TOTAL_WAIT = 4;
   public static final int COL_MAX_WAIT = 5;
   // getter methods
   public String getEventName()
   {
      return eventName;
   }

   public float getWaitTime()
   {
      return waitTime;
   }

   public int getTimeouts()
   {
      return  timeouts;
   }

   public float getAve_wait()
   {
      return  ave_wait;
   }

   public int getTotal_wait()
   {
      return total_wait;
   }

   public float getMax_wait()
   {
      return  max_wait;
   }

   //setter methods

   public void setEventName(String event)
   {
      eventName = event;
   }

   public void setWaitTime(float time)
   {
      waitTime = time;
   }

   public void setTimeouts(int out)
   {
      timeouts = out;
   }

   public void setAve_wait(float wait)
   {
      ave_wait = wait;
   }

   public void setTotal_wait(int time)
   {
      total_wait = time;
   }

   public void setMax_wait(float max)
   {
      max_wait = max;
   }
}
