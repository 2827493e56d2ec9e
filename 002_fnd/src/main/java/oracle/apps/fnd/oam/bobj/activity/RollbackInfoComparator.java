/*
 * Orders RollbackInfo rows by a single attribute fixed when the comparator is built;
 * RollbackInfoList creates one for each sort. String attributes are compared with
 * String.compareTo, and numeric ones are passed to JavaUtil.compare. An out-of-range key is
 * replaced by COL_NAME, so every instance compares by a valid attribute.
 */
package oracle.apps.fnd.oam.bobj.activity;

import java.util.Comparator;

import oracle.apps.fnd.oam.sdk.util.JavaUtil;

/**
 * Comparator class for comparing two RollbackInfo objects
 */
 

public class RollbackInfoComparator implements Comparator
{
   public static final String RCS_ID = 
      "$Header: RollbackInfoComparator.java 120.0 2005/05/07 10:14:48 builder noship $";

   /**
    * Always one of the RollbackInfo COL_ constants once the constructor has run.
    */
   private int m_compAttrib;

   private static final String clNm = 
      "oracle.apps.fnd.oam.bobj.activity.RollbackInfoComparator";
   
   private static final boolean DEBUG = false;

   /**
    * Any key outside COL_NAME to COL_STATUS falls back to COL_NAME; for example, 9 or -1 both sort
    * by name.
    */
   public RollbackInfoComparator(int compAttrib)
   {
      if (compAttrib >= RollbackInfo.COL_NAME &&
          compAttrib <= RollbackInfo.COL_STATUS)
         m_compAttrib = compAttrib;
      else
         m_compAttrib = RollbackInfo.COL_NAME;
   }


   public int compare(Object obj1, Object obj2)
   {
      int comp = 0;
      RollbackInfo info1 = (RollbackInfo) obj1;
      RollbackInfo info2 = (RollbackInfo) obj2;

      switch (m_compAttrib)
      {
         case RollbackInfo.COL_NAME :
         {
            String str1 = info1.getName();
            String str2 = info2.getName();
            // Case-sensitive lexicographic order. The first row's name must be non-null, otherwise
            // compareTo throws NullPointerException; the same applies to status below.
            comp = str1.compareTo(str2);
            break;
         }
         case RollbackInfo.COL_EXTENTS:
         {
            int int1 = info1.getExtents();
            int int2 = info2.getExtents();
            comp = JavaUtil.compare(int1, int2);
            break;
         }
         case RollbackInfo.COL_RSSIZE :
         {
            float float1 = info1.getRsSize();
            float float2 = info2.getRsSize();
            comp = JavaUtil.compare(float1, float2);
            break;
         }
         case RollbackInfo.COL_OPTSIZE :
         {
            float float1 = info1.getOptSize();
            float float2 = info2.getOptSize();
            comp = JavaUtil.compare(float1, float2);
            break; 
         }
         case RollbackInfo.COL_HWMSIZE :
         {
            float float1 = info1.getHwmSize();
            float float2 = info2.getHwmSize();
            comp = JavaUtil.compare(float1, float2);
            break;
         }
         case RollbackInfo.COL_WRAPS :
         {
            int int1 = info1.getWraps();
            int int2 = info2.getWraps();
            comp = JavaUtil.compare(int1, int2);
            break;
         }
         case RollbackInfo.COL_EXTENDS :
         {
            int int1 = info1.getExtends();
            int int2 = info2.getExtends();
            comp =  JavaUtil.compare(int1, int2);
            break;
         }
         case RollbackInfo.COL_STATUS :
         { 
            String str1 = info1.getStatus();
            String str2 = info2.getStatus();
            comp = str1.compareTo(str2);
            break;
         }
         // The constructor's range check keeps this branch from being reached; if it were, it
         // would report every pair as equal.
         default:
            break;
      }
      return comp;
   }
}
