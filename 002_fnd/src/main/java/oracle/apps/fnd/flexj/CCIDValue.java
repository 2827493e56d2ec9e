package oracle.apps.fnd.flexj;

import oracle.apps.fnd.common.VersionInfo;

/**
 * This represents the CCID value along with an index into the WHERE clause, if
 * restriction is set to true.
 *
 **/
public class CCIDValue
{
   public static final String RCS_ID = "$Header: CCIDValue.java 120.0.12020000.8 2015/09/03 21:01:30 cwriter noship $";
   public static final boolean RCS_ID_RECORDED =
         VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.flexj");

   /**
    * The WHERE clause index is stored as given, with no range check.
    */
   private int          ccidRestrictedByWC;
   private int          ccid;

   CCIDValue(int ccid, int ccidRestrictedByWC)
   {
      this.ccid = ccid;
      this.ccidRestrictedByWC = ccidRestrictedByWC;
   }

   /**
    * Returns the index into the WHERE clause that restricted the CCID.
    */
   public int getCCIDRestrictedByWhereClause()
   {
      return ccidRestrictedByWC;
   }

   public int getCCID()
   {
      return ccid;
   }

}
