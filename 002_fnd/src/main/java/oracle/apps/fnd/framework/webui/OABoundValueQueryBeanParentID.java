/*
 * Returns the UI node name of the nearest enclosing query bean of the advanced search bean given
 * at construction, or null when there is none. It is recomputed on every call and ignores the
 * rendering context.
 */
package oracle.apps.fnd.framework.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.beans.layout.OAAdvancedSearchBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAQueryBean;
import oracle.cabo.ui.RenderingContext;

public class OABoundValueQueryBeanParentID extends OAAbstractBoundValue
{
  public static final String RCS_ID = "$Header: OABoundValueQueryBeanParentID.java 120.0.12020000.1 2016/08/22 08:11:23 spunam noship $";
  public static final boolean RCS_ID_RECORDED = 
         VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");

  OABoundValueQueryBeanParentID(OAAdvancedSearchBean oaAdvancedSearchBean)
  {
    super(oaAdvancedSearchBean);  
  }
  
  public Object getValue(RenderingContext context)
  {
    String jsgoQueryParentId = null;

    // Find the parent QueryBean
    OAQueryBean oaQueryBean = (OAQueryBean)OAWebBeanUtils.findParentByType(mOAWebBean, "QUERY_BEAN", OAQueryBean.class);

    if (oaQueryBean != null)
    {
      jsgoQueryParentId = oaQueryBean.getUINodeName();        
    }    

    return jsgoQueryParentId;
  }  
}
