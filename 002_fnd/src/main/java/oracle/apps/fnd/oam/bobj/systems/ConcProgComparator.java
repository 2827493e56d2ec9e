/*
 * Orders ConcProg objects by one attribute chosen at construction, turning a list type and a
 * display column index into one of ConcProg's C_ attribute codes. compare then reads that
 * attribute from both objects: names are compared as strings, run times are parsed as floats, and
 * thresholds and tolerances as integers, with null or empty values counted as zero. An
 * unrecognised type or column leaves the attribute at 0, and every comparison then returns 0.
 */
package oracle.apps.fnd.oam.bobj.systems;

import java.util.Comparator;

import oracle.apps.fnd.oam.sdk.util.JavaUtil;

/**
* This class is used to sort a list of ConcProg objects in various different
* ways. A comparison of two ConcProg objects takes place.
*/
public class ConcProgComparator implements Comparator
{

	public static final String RCS_ID = 
		"$Header: ConcProgComparator.java 120.1 2005/08/21 02:15:14 jsmith noship $";

      private static final String clNm = 
          "oracle.apps.fnd.oam.bobj.systems.ConcProgComparator";

      private static final boolean DEBUG = false;

      /**
       * Same list type codes as ConcProgList: 1 for the long-running list, 2 for the long-pending
       * list.
       */
      private static int SLRR_TYPE = 1;
      private static int SLPR_TYPE = 2;

      /**
       * Holds a ConcProg C_ code; stays 0 when the constructor finds no mapping.
       */
      private int m_compAttrib;

      /**
       * For example type 1 with column 3 selects C_SRDTHR, average run time, while type 2 with
       * column 3 selects C_SPTOL, pending tolerance, because D_SRDTHR and D_SPTOL share the value
       * 3.
       */
      public ConcProgComparator(int type, int compAttrib)
      {
     
         if ( type == SLRR_TYPE )
         {
            switch (compAttrib)
            {
              case ConcProg.D_PSNAME : 
                   m_compAttrib = ConcProg.C_PSNAME;
                   break; 
               case ConcProg.D_PDNAME : 
                   m_compAttrib = ConcProg.C_PDNAME;
                   break; 
               case ConcProg.D_ADNAME :
                   m_compAttrib = ConcProg.C_ADNAME;
                   break; 
               case ConcProg.D_SRDTHR : 
                   m_compAttrib = ConcProg.C_SRDTHR;
                   break; 
               case ConcProg.D_SRMRT : 
                   m_compAttrib = ConcProg.C_SRMRT;
                   break; 
                case ConcProg.D_SRTHR :
                   m_compAttrib = ConcProg.C_SRTHR;
                   break;
                case ConcProg.D_SRTOL :
                   m_compAttrib = ConcProg.C_SRTOL;
                   break;                 
                default :
                break;   
            }
         }
         else if ( type == SLPR_TYPE )
         {
            // The long-pending list has no run-time or long-running columns, so indexes 4 to 6
            // fall to default here and leave the attribute at 0.
            switch (compAttrib)
            {
               case ConcProg.D_PSNAME : 
                  m_compAttrib = ConcProg.C_PSNAME;
                  break; 
               case ConcProg.D_PDNAME : 
                  m_compAttrib = ConcProg.C_PDNAME;
                  break; 
               case ConcProg.D_ADNAME :
                  m_compAttrib = ConcProg.C_ADNAME;
                  break;
               case ConcProg.D_SPTOL :
                  m_compAttrib = ConcProg.C_SPTOL;
                  break;                 
               default :
                  break;   
            }
        }
      }

      /**
       * Both arguments are cast to ConcProg, so any other type raises ClassCastException.
       */
      @Override
      public int compare(Object obj1, Object obj2)
      {
          int           result = 0;
          ConcProg lhsConcProg = (ConcProg)obj1;
          ConcProg rhsConcProg = (ConcProg)obj2;
          
          String  lhsString = "";
          String  rhsString = "";

          switch(m_compAttrib)
          {
             case ConcProg.C_PSNAME:
                   result = JavaUtil.compare(lhsConcProg.getProgShortName(), rhsConcProg.getProgShortName());
	                break;
             case ConcProg.C_PDNAME:
                   result = JavaUtil.compare(lhsConcProg.getProgDisplayName(), rhsConcProg.getProgDisplayName());
	                break;
             case ConcProg.C_ADNAME:
                   result = JavaUtil.compare(lhsConcProg.getAppDisplayName(), rhsConcProg.getAppDisplayName()); 
	                break;
             case ConcProg.C_SRDTHR:
                   lhsString = lhsConcProg.getAverageRunTime();
                   rhsString = rhsConcProg.getAverageRunTime(); 
                   // Counting null or empty as "0" lets programs with no recorded run time sort as
                   // if it were zero instead of failing to parse; a non-numeric string still makes
                   // Float.valueOf throw NumberFormatException.
                   if (JavaUtil.isNullOrEmpty(lhsString)) lhsString = "0";
                   if (JavaUtil.isNullOrEmpty(rhsString)) rhsString = "0";
                   result = JavaUtil.compare(Float.valueOf(lhsString).floatValue(),
                                             Float.valueOf(rhsString).floatValue());
                   break;

             case ConcProg.C_SRMRT:
                   lhsString = lhsConcProg.getMaximumRunTime();
                   rhsString = rhsConcProg.getMaximumRunTime();
                   if (JavaUtil.isNullOrEmpty(lhsString)) lhsString = "0";
                   if (JavaUtil.isNullOrEmpty(rhsString)) rhsString = "0";
                   result = JavaUtil.compare(Float.valueOf(lhsString).floatValue(),
                                             Float.valueOf(rhsString).floatValue());
                   break;

             case ConcProg.C_SRTHR:
                   lhsString = lhsConcProg.getAlertLongRunningThreshold();
                   rhsString = rhsConcProg.getAlertLongRunningThreshold(); 
                     if (JavaUtil.isNullOrEmpty(lhsString)) lhsString = "0";
                     if (JavaUtil.isNullOrEmpty(rhsString)) rhsString = "0";
                   // Integer.valueOf accepts only whole numbers; the query rounds the threshold to
                   // zero decimals, so "5" parses, while a value such as "2.5" would throw
                   // NumberFormatException.
                   result = JavaUtil.compare(Integer.valueOf(lhsString).intValue(),
                                             Integer.valueOf(rhsString).intValue());
                   break;

             case ConcProg.C_SRTOL:
                   lhsString = lhsConcProg.getAlertLongRunningTolerance();
                   rhsString = rhsConcProg.getAlertLongRunningTolerance();
                   if (JavaUtil.isNullOrEmpty(lhsString)) lhsString = "0";
                   if (JavaUtil.isNullOrEmpty(rhsString)) rhsString = "0";  
                   // The query reads this tolerance without rounding, so it parses only when the
                   // stored value is already whole.
                   result = JavaUtil.compare(Integer.valueOf(lhsString).intValue(),
                                             Integer.valueOf(rhsString).intValue()); 
                   break;

             case ConcProg.C_SPTOL:
                   lhsString = lhsConcProg.getAlertLongPendingTolerance();
                   rhsString = rhsConcProg.getAlertLongPendingTolerance(); 
                   if (JavaUtil.isNullOrEmpty(lhsString)) lhsString = "0";
                   if (JavaUtil.isNullOrEmpty(rhsString)) rhsString = "0";  
                   // Pending tolerance is rounded to a whole number by the query, so it parses the
                   // same way as the threshold.
                   result = JavaUtil.compare(Integer.valueOf(lhsString).intValue(),
                                             Integer.valueOf(rhsString).intValue()); 
                   break;


            }
          // Stays 0 when m_compAttrib matched no case, so an unconfigured comparator reports every
          // pair as equal.
          return result;
       }
   } // class ConcProgComparator
