/*
 * Orders SessionWait rows by a single attribute fixed at construction. The event name uses
 * String.compareTo, the float fields use this class's own static compare, and the int fields use
 * JavaUtil.compare. SessionWaitEvents creates one of these for each sort.
 */
package oracle.apps.fnd.oam.bobj.activity;

import java.util.Comparator;

import oracle.apps.fnd.oam.sdk.util.JavaUtil;

/**
 * Comparator class for comparing two SessionWait objects
 */
 

public class SessionWaitComparator implements Comparator
{
   public static final String RCS_ID = "$Header: SessionWaitComparator.java 120.0 2005/05/07 10:14:52 builder noship $";

   private int m_compAttrib;


   /**
    * Any key outside COL_EVENT to COL_MAX_WAIT falls back to COL_EVENT; for example, 7 sorts by
    * event name.
    */
   public SessionWaitComparator(int compAttrib)
   {
      if (compAttrib >= SessionWait.COL_EVENT &&
          compAttrib <= SessionWait.COL_MAX_WAIT)
         m_compAttrib = compAttrib;
      else
         m_compAttrib = SessionWait.COL_EVENT;
   }


   public int compare(Object obj1, Object obj2)
   {
      int comp = 0;
      SessionWait sesswait1 = (SessionWait) obj1;
      SessionWait sesswait2 = (SessionWait) obj2;

      switch (m_compAttrib)
      {
         case SessionWait.COL_EVENT :
         {
            String str1 = sesswait1.getEventName();
            String str2 = sesswait2.getEventName();
            // Case-sensitive lexicographic order; the first row's event name must be non-null, or
            // compareTo throws NullPointerException.
            comp = str1.compareTo(str2);
            break;
         }
         case SessionWait.COL_WAIT_TIME:
         {
            float float1 = sesswait1.getWaitTime();
            float float2 = sesswait2.getWaitTime();
            // With two float arguments this calls the static compare below, not the Comparator
            // method.
            comp = compare(float1, float2);
            break;
         }
         case SessionWait.COL_TIMEOUTS :
         {
            int int1 = sesswait1.getTimeouts();
            int int2 = sesswait2.getTimeouts();
            comp = JavaUtil.compare(int1, int2);
            break; 
         }
         case SessionWait.COL_AVE_WAIT :
         {
            float float1 = sesswait1.getAve_wait();
            float float2 = sesswait2.getAve_wait();
            comp = compare(float1, float2);
            break;
         }
         case SessionWait.COL_TOTAL_WAIT:
         {
            int int1 = sesswait1.getTotal_wait();
            int int2 = sesswait2.getTotal_wait();
            comp = JavaUtil.compare(int1, int2);
            break;
         }
         case SessionWait.COL_MAX_WAIT:
         {
            float float1 = sesswait1.getMax_wait();
            float float2 = sesswait2.getMax_wait();
            comp =  compare(float1, float2);
            break;
         }
         // The constructor's range check keeps this branch from being reached; if it were, every
         // pair would compare as equal.
         default:
            break;
      }
      return comp;
   }

   /**
    * Returns -1, 0 or 1. For example, (1.5, 2.0) gives -1, (2.0, 2.0) gives 0 and (3.0, 2.0) gives
    * 1. If either value is NaN, neither test holds and the result is 1.
    */
   public static int compare(float f1, float f2)
   {
      return (f1 < f2 ? -1 : (f1 == f2 ? 0 : 1));
   }
}
