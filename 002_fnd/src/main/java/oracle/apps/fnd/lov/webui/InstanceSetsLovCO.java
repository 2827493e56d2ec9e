/*
 * Narrows the instance-sets list of values to one object when the page renders. It reads the value
 * mapped to "ObjectId" in the LOV criteria map and, if that value is non-blank, binds it into a
 * where clause on the InstanceSetsVO view object found through the bean's application module. Form
 * submissions only pass through to the superclass.
 */
package oracle.apps.fnd.lov.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;

public class InstanceSetsLovCO extends OAControllerImpl
{
  public static final String  RCS_ID 
    = "$Header: InstanceSetsLovCO.java 120.0 2005/05/07 12:45:46 appldev noship $";
  public static final boolean RCS_ID_RECORDED 
    = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  public InstanceSetsLovCO()
  {
  }
  public void processRequest(OAPageContext oapagecontext, OAWebBean oawebbean)
  
  {
    super.processRequest(oapagecontext, oawebbean);
    String object_Id = (String) oapagecontext.getLovCriteriaViewAttrNames().get("ObjectId");
    // A null, empty or whitespace-only ObjectId leaves the view object's where clause as it was.
    if (object_Id != null && !object_Id.trim().equals(""))
    {
 oracle.apps.fnd.framework.OAApplicationModule am = oapagecontext.getApplicationModule(oawebbean);
 OAViewObjectImpl tblVO = (OAViewObjectImpl) am.findViewObject("InstanceSetsVO");
 String whereClause = "object_id = :1";
 tblVO.setWhereClause(whereClause);
 // Index 0 fills the :1 placeholder with the untrimmed ObjectId value.
 tblVO.setWhereClauseParam(0, object_Id);
    }
    
  }

  
  public void processFormRequest(OAPageContext oapagecontext, OAWebBean oawebbean)
  {
    super.processFormRequest(oapagecontext, oawebbean);
  }

  
}
