/*
 * Turns a party-type code into an ORIG_SYSTEM value and binds it as the only WHERE parameter.
 * initQuery only prepares the filter, so the caller runs the query afterward.
 */
package oracle.apps.fnd.wf.monitor.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class SiteNameExpVOImpl extends OAViewObjectImpl
{
  public static final String RCS_ID="$Header: SiteNameExpVOImpl.java 120.0 2005/05/07 11:42:52 bwhite ship $";
  public static final boolean RCS_ID_RECORDED = 
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.monitor");

  /**This is the default constructor (do not remove)
   */
  public SiteNameExpVOImpl()
  {
  }

  public void sampleSiteNameExpVOImplExportable()
  {
  }

  /**Binds the ORIG_SYSTEM filter for the given party type; the query is not executed here.
   */
  public void initQuery(String vendorName)
  {



    // Old bind values are cleared before the fixed clause is installed, so :1 always takes the
    // value chosen below.
    setWhereClauseParams(null);
    setWhereClause("ORIG_SYSTEM = :1");

    // A null or all-blank code binds the literal "****" to :1.
    if (vendorName == null || "".equals(vendorName.trim()))
    {
      setWhereClauseParam(0, "****");
    } else if (vendorName.equals("C") || vendorName.equals("E") || vendorName.equals("CARRIER"))
    {
      // The codes C, E and CARRIER share one source. For example, initQuery("E") binds
      // HZ_PARTY_SITES. Matching is exact and case-sensitive, and the code is not trimmed, so " S"
      // or "s" matches no branch.
      setWhereClauseParam(0, "HZ_PARTY_SITES");

    } else if (vendorName.equals("S"))
    {
      setWhereClauseParam(0, "PO_VENDOR_SITES_ALL");

    } else if (vendorName.equals("I"))
    {
      setWhereClauseParam(0, "HR_LOCATIONS_SITES");
    } else if (vendorName.equals("B"))
    {
      setWhereClauseParam(0, "CE_BANK_BRANCHES_SITE");
    }
  }



  public void sampleSiteNameExpVOImplExportable2(String vendorName)
  {
  }


}
