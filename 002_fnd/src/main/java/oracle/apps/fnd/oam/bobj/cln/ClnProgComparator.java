package oracle.apps.fnd.oam.bobj.cln;

import java.util.Comparator;

import oracle.apps.fnd.oam.bobj.systems.CriticalActivity;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;

/**
 * Array sorting class for Programs.
 */
public class ClnProgComparator implements Comparator
{
        // --------- global variables --------
   public static final String RCS_ID="$Header: ClnProgComparator.java 120.0 2005/05/07 10:24:41 builduser noship $";

   private int m_compAttrib;
   private static final String clNm =
               "oracle.apps.fnd.oam.bobj.cln.ClnProgComparator";
   private static final boolean DEBUG = false;

        //----------- constructor ---------------
   /**
    * set which attribute to compare on; out-of-range values fall back to the display name
    * @param attrib which attribute to compare on (0..6)
    */
   public ClnProgComparator(int attrib)
   {
      if ((attrib>=0)&&(attrib<=6))
         m_compAttrib = attrib;
      else
         m_compAttrib = 1;
   }

        //-----------------methods------------------
   /**
    * Compare method required by Comparator interface
    */
   public int compare(Object o1, Object o2)
   {
      int result=0;

      // Elements must be CriticalActivity instances; any other type throws ClassCastException.
      CriticalActivity p1 = (CriticalActivity)o1;
      CriticalActivity p2 = (CriticalActivity)o2;

      // No default branch is needed because the constructor keeps m_compAttrib within 0..6.
      switch (m_compAttrib)
      {
         case 0: // program short name
                         result = JavaUtil.compare(p1.getProgShortName(), p2.getProgShortName());
                         break;
         case 1: // program display name
                         result = JavaUtil.compare(p1.getProgDisplayName(), p2.getProgDisplayName());
                         break;
         case 2: // application display name
                         result = JavaUtil.compare(p1.getAppDisplayName(), p2.getAppDisplayName());
                         break;
         case 3: // last run request id
                         result = JavaUtil.compare(p1.getLastRunReqID(), p2.getLastRunReqID());
                         break;
         case 4: // last run date
                         result = JavaUtil.compare(p1.getLastRunDate(), p2.getLastRunDate());
                        break;
         case 5: // last run outcome code
                         result = JavaUtil.compare(p1.getLastRunOutcomeCode(),
                                                p2.getLastRunOutcomeCode());
                        break;
         case 6: // application short name
                         result = JavaUtil.compare(p1.getAppShortName(), p2.getAppShortName());
                         break;
      }

      // There is no secondary key, so two programs with equal values in the chosen attribute
      // compare as equal.
      return result;
   }

}
