package oracle.apps.fnd.etrm.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/**
 * View object that adds only two empty methods to OAViewObjectImpl. Calling either one changes
 * nothing.
 */
public class SearchResultsVOImpl extends OAViewObjectImpl 
{
  public static final String RCS_ID="$Header: SearchResultsVOImpl.java 120.0.12020000.2 2021/12/03 10:55:23 mlee noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");
  /**This is the default constructor (do not remove)
   */
  public SearchResultsVOImpl()
  {
  }

  /**sampleSearchResultsVOImplExportable: method exposed through the view object class; does nothing.
   */
  public void sampleSearchResultsVOImplExportable()
  {
  }
  
  /**sampleSearchResultsVOImplExportable2: method with an argument exposed through the view object class; does nothing.
   */
  public void sampleSearchResultsVOImplExportable2(String expression)
  {
  }
}
