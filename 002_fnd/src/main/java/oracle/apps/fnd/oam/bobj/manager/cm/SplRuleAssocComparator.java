package oracle.apps.fnd.oam.bobj.manager.cm;

import java.util.Comparator;

import oracle.apps.fnd.oam.sdk.util.JavaUtil;

/**
 * Class to implement the <code> Comparator </code> interface to sort objects of the SplRuleAssoc
 * according to rule name, rule type code, application name or description
 */
public class SplRuleAssocComparator implements Comparator
{

  public static final String RCS_ID = "$Header: SplRuleAssocComparator.java 120.0 2005/05/07 10:18:22 builduser noship $";
   /**
    * Holds a value from SplRuleAssoc.D_NAME to D_DESC; the constructor keeps it in that range.
    */
   private int m_compAttrib;

   private static final String clNm  = "oracle.apps.fnd.oam.bobj.manager.crm."
                                       + "SplRuleAssocComparator";
   private static final boolean DEBUG   = false;

   /**
    * Constructor: SplRuleAssocComparator
    * @param attrib
    * Description: Initializes the comparison attribute; it sets the compare
    * attribute to the rule name (if the attribute parameter is invalid)
    */
   public SplRuleAssocComparator(int attrib)
   {
      // The bounds 0 and 3 mirror D_NAME and D_DESC. For example, an attrib of 7 sorts by rule
      // name.
      if(attrib <0 || attrib >3)
        m_compAttrib = SplRuleAssoc.D_NAME;
      else
        m_compAttrib = attrib;

   }

   /**
    * Comparison function
    * @param obj1
    * @param obj2
    * @returns int
    * Description: Compares obj1 and obj2 according to the 
    * previously set comparison attribute 
    */
   public int compare(Object obj1,Object obj2)
   {
      int     retVal  = 0;

      //cast to sra
      SplRuleAssoc sra1 = (SplRuleAssoc)obj1;
      // Arguments that are not SplRuleAssoc objects fail with ClassCastException in these casts.
      SplRuleAssoc sra2 = (SplRuleAssoc)obj2;
     
  
      //Set the comparison criteria
      switch(m_compAttrib)   
      {
        case SplRuleAssoc.D_NAME:
           retVal = JavaUtil.compare(sra1.getRuleName(),sra2.getRuleName());
           break;

        case SplRuleAssoc.D_TYPECODE:
           retVal = JavaUtil.compare(sra1.getRuleTypeCode(),sra2.getRuleTypeCode());
           break;

        case SplRuleAssoc.D_APPNAME:
           retVal = JavaUtil.compare(sra1.getAppName(),sra2.getAppName());
           break;

        case SplRuleAssoc.D_DESC:
           retVal = JavaUtil.compare(sra1.getDescription(),sra2.getDescription());
           break;

        // Unreachable while the constructor clamps the range; reaching it would report every pair
        // as equal.
        default: 
           break;
      }

      return retVal;
   }


}
