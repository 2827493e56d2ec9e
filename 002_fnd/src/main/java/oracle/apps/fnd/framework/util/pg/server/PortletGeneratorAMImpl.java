/*
 * Application module for the portlet generator pages. It hands out its view object instances by
 * instance name, forwards preview calls to the preview view object, gathers the document names of
 * the rows the user has marked, and maps a popup validation mode to the matching error message.
 * findViewObject gives null for an instance name the module does not hold, which is why
 * getSelectedDocumentName checks its view object before use.
 */
package oracle.apps.fnd.framework.util.pg.server;

import java.util.HashMap;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.jbo.Row;

public class PortletGeneratorAMImpl extends OAApplicationModuleImpl
{
  public static final String RCS_ID =
    "$Header: PortletGeneratorAMImpl.java 120.5 2010/04/05 10:33:33 jdoe noship $";
  public static final boolean RCS_ID_RECORDED = 
    VersionInfo.recordClassVersion(RCS_ID,"oracle.apps.fnd.framework.util.pg.server");
  /**This is the default constructor (do not remove)
   */
  public PortletGeneratorAMImpl()
  {
  }

  /**Container's getter for PreviewPVO1
   */
  public PreviewPVOImpl getPreviewPVO1()
  {
    return (PreviewPVOImpl)findViewObject("PreviewPVO1");
  }

  /**Container's getter for AppsShortNameLovVO1
   */
  public AppsShortNameLovVOImpl getAppsShortNameLovVO1()
  {
    return (AppsShortNameLovVOImpl)findViewObject("AppsShortNameLovVO1");
  }
  // Shows the given region through the preview PVO.
  public void showPreviewRegion(String regionName) 
  {
      // Only forwards the region name; the preview view object does the actual work.
      getPreviewPVO1().showPreviewRegion(regionName);

  }

  public void resetPreviewRegion()
  {
      getPreviewPVO1().resetPreviewRegion();
  }

  public void initQueryPreviewPVO()
  {
      getPreviewPVO1().initQuery();
  }

  /**
   * Throws an error for the recognised modes "UI", "DB" and "NULLUI"; for any other mode,
   * including null, it returns normally without throwing.
   */
  public void throwFormFuncErr(String functionName, String popupMode) 
  {
      MessageToken[] tokens = { new MessageToken("FUNCTION_NAME", 
                                functionName) };
                                
    // The constant is on the left of equals, so a null popupMode just fails each test instead of
    // raising a NullPointerException.
    if("UI".equals(popupMode)){
                                
      throw new OAException("FND", "FND_UNIQUEUI_FUNC_ERROR_MSG",
                            tokens, OAException.ERROR, null);
      }                      
     else if ("DB".equals(popupMode))
     {
        throw new OAException("FND", "FND_UNIQUEDB_FUNC_ERROR_MSG",
                            tokens, OAException.ERROR, null);
     }
     else if("NULLUI".equals(popupMode))
     {
         // The NULLUI message is raised without the function name token.
         throw new OAException("FND", "FND_NULL_FUNC_ERROR_MSG");
     }  
                            
  }

  /**
   * Returns the document names of rows whose SelectFlag is "Y", keyed by their position in the
   * filtered result. For example, three marked rows give keys 0, 1 and 2; with no marked rows the
   * map is empty.
   */
  public HashMap getSelectedDocumentName() {
      
      HashMap vo = new HashMap();
      MessageToken[] tokens = null;
      // get the selected rows.
      PortletGenMVVOImpl vo1 = null;
      Row[] rows = null;
      int i = 0;
      PortletGenMVVORowImpl vor = null;
      Integer key;
      
      vo1 = getPortletGenMVVO1();
      
      // A missing view usage is reported with a message naming the view usage and the module.
      if (vo1 == null)
      {
          tokens = new MessageToken[2];
          tokens[0] = new MessageToken("VIEWUSAGE","PortletGenMVVO");
          tokens[1] = new MessageToken("AMNAME","PortletGeneratorAM");
          throw new OAException("FND", "FND_VIEW_USAGE_NOT_FOUND", tokens);
      }
      rows = null;
      // getFilteredRows matches on the attribute value "Y"; rows with any other flag, or none, are
      // left out.
      rows = vo1.getFilteredRows("SelectFlag", "Y");
      for (i = 0; i < rows.length; i++)
      {
           vor = null;
           vor = (PortletGenMVVORowImpl)rows[i];
           String docName = vor.getDocumentName();
           key = new Integer(i);
           vo.put(key,docName);
           
      }
     return vo;
  }
  /**
   * Use this method in a running OA Framework application module to test
   * your changes. Right mouse click on Application Module in the
   * Applications Navigator and choose "Run 'PortletGeneratorAM'"
   */
  public static void main(String[] args)
  {
    launchTester("oracle.apps.fnd.framework.util.pg.server", "PortletGeneratorAMLocal");
  }

  /**Container's getter for PortletGenMVVO1
   */
  public PortletGenMVVOImpl getPortletGenMVVO1()
  {
    return (PortletGenMVVOImpl)findViewObject("PortletGenMVVO1");
  }

  /**Container's getter for RegionTypeVO1
   */
  public RegionTypeVOImpl getRegionTypeVO1()
  {
    return (RegionTypeVOImpl)findViewObject("RegionTypeVO1");
  }
}
