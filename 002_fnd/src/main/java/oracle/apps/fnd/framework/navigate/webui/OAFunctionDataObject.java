/*
 * Tree-data node for one function of a responsibility, answering the navigator renderer's lookups
 * by key. selectValue first asks the SimpleTreeData parent. Only when that returns null does it
 * compute the value from the held Resp and function Node, pass it to the matching setter and
 * return it. The destination URL is built from the function id, the responsibility and application
 * ids, the security group and the menu id. Both constructors only keep the resp and node; the bean
 * argument is not used.
 */
package oracle.apps.fnd.framework.navigate.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.util.provider.OAFrameworkProviderUtil;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OARenderingContext;
import oracle.apps.fnd.framework.webui.OAUrl;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.functionSecurity.FunctionSecurity;
import oracle.apps.fnd.functionSecurity.Node;
import oracle.apps.fnd.functionSecurity.Resp;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.tree.SimpleTreeData;

/**
 * OAFunctionDataObject
 */
public class OAFunctionDataObject extends SimpleTreeData implements OAWebBeanConstants
{
  public static final String RCS_ID =
    "$Header: OAFunctionDataObject.java 120.1 2005/06/05 18:40:07 builder noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID,
                                   "oracle.apps.fnd.framework.navigate.webui");

  private Resp mResp;
  private Node mFuncNode;
  /**
   * Recomputed from request parameters on every selectValue call.
   */
  private boolean mAutoExpand;

  /**
   * Data object for a function node of a responsibility.
   */
  public OAFunctionDataObject(OAWebBean bean, Resp resp, Node func)
  {
    mResp = resp;
    mFuncNode = func;
  }

  /**
   * Data object for a function node of a responsibility.
   */
  public OAFunctionDataObject(Resp resp, Node func)
  {
    mResp = resp;
    mFuncNode = func;
  }

  public Object selectValue(RenderingContext renderingContext, Object key)
  {
    Object returnValue = super.selectValue(renderingContext, key);


    OAPageContext oapagecontext =
      OARenderingContext.getOAPageContext(renderingContext);
    OAFrameworkProviderUtil.getWebAppsContext(oapagecontext);
    FunctionSecurity functionSecurity =
      OAFrameworkProviderUtil.getFunctionSecurity(oapagecontext);
    // This runs on every lookup, including keys the parent already answers.
    setAutoExpand(oapagecontext);


    // Only keys the parent has no value for are computed below; unknown keys return null.
    if (returnValue == null)
    {
      if ("description".equals(key))
      {
        // Example: a description of "  " trims to empty, so the prompt is used instead; with no
        // function node both become "".
        String desc = (mFuncNode == null ? "" : mFuncNode.getDescription());
        if (desc == null || desc.trim().equals(""))
          desc = (mFuncNode == null ? "" : mFuncNode.getPrompt());
        setDescription(desc);
        returnValue = desc;
      }
      else if ("destination".equals(key))
      {
        String url = getDestination( functionSecurity, oapagecontext );
        setDestination(url);
        returnValue = url;
      }
      else if ("expandable".equals(key))
      {
        // A function is always a leaf, so expandable is fixed at "no".
        setExpandable("no");
        returnValue = "no";
      }
      else if ("nodes".equals(key))
      {
          returnValue = super.selectValue(renderingContext, "nodes");
      }
      else if ("selected".equals(key))
      {
        setSelected(false);
        returnValue = Boolean.FALSE;
      }
      else if ("text".equals(key))
      {
        String text = (mFuncNode == null ? "" : mFuncNode.getPrompt());
        setText(text);
        returnValue = text;
      }
      else if ("icon".equals(key) &&
               "no".equals((String)selectValue(renderingContext, "expandable")))
      {
        String icon;
        if (OAFrameworkProviderUtil.isFormFunction(functionSecurity, mFuncNode.getFunctionID()))
        {
          icon = "/OA_MEDIA/fwkhp_formsfunc.gif";
        }
        else
        {
          icon = "/OA_MEDIA/fwkhp_sswafunc.gif";
        }
        returnValue = new OAUrl(icon.toString()).createURL(renderingContext);
      }
        
    }
    return returnValue;
  }


  public String getDestination(FunctionSecurity functionSecurity, OAPageContext pageContext )
  {
   String url;

   // 0 is passed when the responsibility has no security group.
   long secGrpID = 0;
   if ( mResp.getSecurityGroup() != null )
   {
     secGrpID = mResp.getSecurityGroup().getSecurityGroupID();
   }
   long menuID = mFuncNode.getMenuID();

   url = OAFrameworkProviderUtil.getFunctionURL(mFuncNode.getFunctionID(), 
                                                 functionSecurity, 
                                                 mResp.getRespID(), 
                                                 mResp.getRespApplID(),
                                                 secGrpID,
                                                 menuID,
                                                 pageContext);
                   
   return url;
  }

  public void setResp(Resp resp)
  {
    mResp = resp;
  }

  public void setFunc(Node funcNode)
  {
    mFuncNode = funcNode;
  }

  /**
   * Sets mAutoExpand when a responsibility key or menu name
   * is passed as a request parameter.
   */  
  private void setAutoExpand(OAPageContext pageContext) 
  {
    // True when either RespKey or MenuName is a non-empty request parameter, false otherwise.
    if ((pageContext.getParameter("RespKey") != null && 
         !"".equals(pageContext.getParameter("RespKey"))) || 
        (pageContext.getParameter("MenuName") != null && 
        !"".equals(pageContext.getParameter("MenuName"))))
    {
      mAutoExpand = true;
    } 
    else 
    {
      mAutoExpand = false;
    }                                
  } 

}
