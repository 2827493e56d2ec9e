package oracle.apps.fnd.framework.personalization.server;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;

public class CatalogAMImpl extends OAApplicationModuleImpl 
{

  public static final String RCS_ID = 
    "$Header: CatalogAMImpl.java 120.1 2005/06/02 09:16:36 relmgr noship $";
  public static final boolean RCS_ID_RECORDED = 
    VersionInfo.recordClassVersion(RCS_ID, "%packagename%");


  
/**
 * This is the default constructor (do not remove)
 */
  public CatalogAMImpl()
  {
  }

  /**
   * 
   * Container's getter for CatalogVO1
   */
  public CatalogVOImpl getCatalogVO1()
  {
    // Returns null when the module has no view object instance named CatalogVO1.
    return (CatalogVOImpl)findViewObject("CatalogVO1");
  }

/**This is the main method of the AM Tester**/
  public static void main(String[] args)
  {
    // Starts the application module tester for this package with the CatalogAMLocal configuration.
    launchTester("oracle.apps.fnd.framework.personalization.server", "CatalogAMLocal");
  }

  /**
   * Calls the initQuery() method on CatalogVO.
   */
  public void initQuery(String vcName, String apprName, String viewCat)
  {
    CatalogVOImpl catalogVO = getCatalogVO1();
    // A missing view object is turned into an OAException whose OBJECT_NAME token names it.
    if (catalogVO == null )
    {
      MessageToken [] tokens = { new MessageToken("OBJECT_NAME", "CatalogVO1") };
      
      throw new OAException("ICX", "FWK_TBX_OBJECT_NOT_FOUND", tokens);
    }
    catalogVO.initQuery(vcName, apprName, viewCat);
  }

 /**
  * Calls the executeQuery() method on CatalogVO.
  */ 
 public void executeQuery()
 {
   CatalogVOImpl catalogVO = getCatalogVO1();
   if (catalogVO == null )
   {
     MessageToken [] tokens = { new MessageToken("OBJECT_NAME", "CatalogVO1") };
      
     throw new OAException("ICX", "FWK_TBX_OBJECT_NOT_FOUND", tokens);
   }
   catalogVO.executeQuery();
 }
}
