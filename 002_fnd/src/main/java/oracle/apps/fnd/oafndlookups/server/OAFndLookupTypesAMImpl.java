package oracle.apps.fnd.oafndlookups.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/************************************************* 
This is the implementation class for the application module
It exposes the objects in the data model of the root 
and details pages that are usually needed by the
business logic and page controller code.*/
public class OAFndLookupTypesAMImpl extends OAApplicationModuleImpl
{

  public static final String RCS_ID="$Header: OAFndLookupTypesAMImpl.java 120.0 2005/05/07 09:46:26 appldev noship $";
  public static final boolean RCS_ID_RECORDED =
         VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.oafndlookups.server");

  protected OAFndLookupTypesVOImpl OAFndLookupTypesVO;
  protected OAFndLookupCodesVOImpl OAFndLookupCodesVO;

/**This is the default constructor (do not remove)
 */
  public OAFndLookupTypesAMImpl()
  {
  }

  /**Container's getter for OAFndLookupTypesVO
   */
  public OAFndLookupTypesVOImpl getOAFndLookupTypesVO()
  {
    if (OAFndLookupTypesVO == null) {
        OAFndLookupTypesVO = (OAFndLookupTypesVOImpl)findViewObject("OAFndLookupTypesVO");
    }

    return OAFndLookupTypesVO;
  }

  /**sample main for debug
   */
  public static void main(String[] args)
  {
     launchTester("oracle.apps.fnd.server.common",
     "OAFndLookupTypesAMLocal");
  }

  /**Container's getter for OAFndLookupCodesVO
   */
  public OAFndLookupCodesVOImpl getOAFndLookupCodesVO()
  {
    if (OAFndLookupCodesVO == null) {
        OAFndLookupCodesVO = (OAFndLookupCodesVOImpl)findViewObject("OAFndLookupCodesVO");
    }

    return OAFndLookupCodesVO;
  }

  /**
   * Queries the given codes view object for the type and application of the first types row, in
   * the session's current language. The types view object must hold at least one row.
   */
  public void refreshCodes(OAFndLookupCodesVOImpl vo)
  {

    OAFndLookupTypesVOImpl vot = (OAFndLookupTypesVOImpl)findViewObject("OAFndLookupTypesVO");

    // reset puts the iterator before the first row, so next() returns the first row whatever row
    // was current.
    vot.reset();
    OAFndLookupTypesVORowImpl row = (OAFndLookupTypesVORowImpl)vot.next();

    String lookupType = row.getLookupType();
    String applicationId = row.getApplicationId().toString();

    vo.initQuery(lookupType , getOADBTransaction().getCurrentLanguage() , applicationId );
  }


  /**
   * Same as above, but refreshes the codes view object registered under the name
   * OAFndLookupCodesVO.
   */
  public void refreshCodes()
  {

    OAFndLookupCodesVOImpl vo = (OAFndLookupCodesVOImpl)findViewObject("OAFndLookupCodesVO");
    OAFndLookupTypesVOImpl vot = (OAFndLookupTypesVOImpl)findViewObject("OAFndLookupTypesVO");

    vot.reset();
    OAFndLookupTypesVORowImpl row = (OAFndLookupTypesVORowImpl)vot.next();

    String lookupType = row.getLookupType();
    String applicationId = row.getApplicationId().toString();

    vo.initQuery(lookupType , getOADBTransaction().getCurrentLanguage() , applicationId );
  }

  /**
   * Looked up by name on every call, not cached in a field like the other two.
   */
  public OAViewObjectImpl getOAFndLookupTypesResultsVO()
  {
    return (OAViewObjectImpl) findViewObject("OAFndLookupTypesResultsVO");
  }
}
