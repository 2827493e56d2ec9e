package oracle.apps.fnd.security.resource.server;

import java.util.Hashtable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/**
 * View object whose query is filtered by the named where-clause parameters res_name and res_type.
 */
public class UpdateLShuttleVOImpl extends OAViewObjectImpl 
{
  public static final String RCS_ID = 
    "$Header: UpdateLShuttleVOImpl.java 120.0.12020000.1 2019/03/06 11:24:16 devuser noship $";
  
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.security.resource.server");
 /**
   * Binds the resource name and type parameters and runs the query when requested.
   */
  public void initializeQuery(Hashtable resParams, Boolean searchNow)
  {

    // Missing keys bind null, so the query then matches on null name or type values.
    setres_name((String)resParams.get("resName"));
    setres_type((String)resParams.get("resType"));

    // The query runs only when searchNow is TRUE. With null or FALSE the parameters are bound but
    // the query waits for a later execution.
    if(searchNow != null && searchNow != false)
    {
      this.executeQuery();
    }  
  }
  
  /**
   * Placeholder exportable method without behavior.
   */
  public void sampleUpdateLShuttleVOImplExportable()
  {
  }

  /**
   * Placeholder exportable method with one parameter, without behavior.
   */
  public void sampleUpdateLShuttleVOImplExportable2(String str)
  {
  }

  /**
   * Container's getter for res_name
   */
  public String getres_name()
  {
    return (String)getNamedWhereClauseParam("res_name");
  }

  /**
   * Container's setter for res_name
   */
  public void setres_name(String value)
  {
    setNamedWhereClauseParam("res_name", value);
  }

  /**
   * Container's getter for res_type
   */
  public String getres_type()
  {
    return (String)getNamedWhereClauseParam("res_type");
  }

  /**
   * Container's setter for res_type
   */
  public void setres_type(String value)
  {
    setNamedWhereClauseParam("res_type", value);
  }

}
