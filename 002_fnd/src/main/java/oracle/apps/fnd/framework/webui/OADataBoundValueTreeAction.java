/*
 * Resolves a tree node's action. If the node's Value is the empty string, it returns the result of
 * an OABoundValueSubmit for the form DefaultFormName, with the view usage name as Selected_Vo and
 * the node's view index as Selected_Index; any other node yields null.
 */
package oracle.apps.fnd.framework.webui;

import java.util.Hashtable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.cabo.ui.RenderingContext;

/**
 * An OADataBoundValueViewObject to represent a TreeNode's text attribute
 * (in a treeIndexViewObject), that returns the value of an OABoundValueSubmit
 * carrying the treeViewObject and view index information.
 *
 **/
public class OADataBoundValueTreeAction extends OADataBoundValueViewObject 
{
  public static final String RCS_ID = "$Header: OADataBoundValueTreeAction.java 120.0 2005/08/16 07:26:16 nigoel noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");

  private OAPageContext mPageContext;

  public OADataBoundValueTreeAction(OAPageContext pageContext,
                                   OAWebBean webBean,
                                   String sourceViewUsageName,
                                   String attributeName)
  {
    super(webBean, attributeName);
    // The page context is kept because the submit value is built later, during rendering.
    this.mPageContext = pageContext;
    this.mViewUsageName = sourceViewUsageName;
  }

  public Object getValue(RenderingContext rc)
  {
    if (rc == null) 
    {
      return null;
    }

    String actionValue = (String)super.getValue(rc);

    // Value decides the node kind, while the source row's Index supplies the index that the submit
    // sends.
    String actionAttribute = (String)getSource(rc).selectValue(rc, "Value");

    if ("".equals(actionAttribute))
    {
      // empty string indicates the node is an action node
      oracle.jbo.domain.Number viewIndex = (oracle.jbo.domain.Number)getSource(rc).selectValue(rc, "Index");
      Hashtable params = new Hashtable();
      params.put("Selected_Vo", this.mViewUsageName);
      // The index is sent as text, so a view index of 3 is sent as "3".
      params.put("Selected_Index", viewIndex.toString());
      return new OABoundValueSubmit(this.mPageContext, "DefaultFormName", params, true, true).getValue(rc);
    }

    return null;
  }  
  
  private  String mViewUsageName;  
}
