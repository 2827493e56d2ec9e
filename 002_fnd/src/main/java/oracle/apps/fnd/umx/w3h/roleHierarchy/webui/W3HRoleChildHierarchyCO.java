/*
 * Shows a role and the roles below it, as returned by W3H_HierInit, as indented lines of text.
 * processRequest reads the root role from request parameters, titles the header with a message
 * naming that role, and fetches parent and child rows through the root application module.
 * constructMap groups those rows by parent code. renderMap then walks the result depth first from
 * the root, adding one formatted text bean per role to the header in the order of the walk.
 */
package oracle.apps.fnd.umx.w3h.roleHierarchy.webui;

import com.sun.java.util.collections.ArrayList;
import com.sun.java.util.collections.HashMap;

import java.io.Serializable;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAFormattedTextBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAHeaderBean;
import oracle.jbo.Row;

public class W3HRoleChildHierarchyCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: W3HRoleChildHierarchyCO.java 120.0 2008/02/26 13:41:52 devuser noship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");


  /**
   * Layout and page setup logic for a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    OAApplicationModule am = null;
    super.processRequest(pageContext, webBean);
    

    // rootName is the code passed to W3H_HierInit and shown in brackets on each line, while
    // rootDisplayName is the name shown for the root and in the header message.
    String roleName = pageContext.getParameter("rootDisplayName");
    String roleCode = pageContext.getParameter("rootName");
    
    
    String str = pageContext.getMessage("FND","W3H_ROLE_CHILD_HIER_MSG1"
    		, new MessageToken[]{new MessageToken("ROLE_NAME", roleName)});
    
    
    // The region must contain a bean with id RoleHierHeader, and every tree line is later added to
    // it as an indexed child.
    OAHeaderBean headerBean = (OAHeaderBean)webBean.findIndexedChildRecursive("RoleHierHeader");
    
    headerBean.setText(str);

    am = pageContext.getRootApplicationModule();
    Serializable[] s = new Serializable[1];
    s[0]=roleCode;
    
    Object[]objArr = null;

    Row[] r = (Row[]) am.invokeMethod("W3H_HierInit",s);
    // With null or no rows, the NoChild bean keeps its defined state and no lines are added, not
    // even one for the root.
    if (null != r && r.length >0){
    	OAWebBean childBean = webBean.findChildRecursive("NoChild");
    	childBean.setRendered(false);

   	 	HashMap map = new HashMap();
   	 	constructMap(map,r);
   	 	renderMap(pageContext,headerBean,map, new RoleBean(roleCode,roleName));
    
    }
    

  }

  /**
   * Procedure to handle form submissions for form elements in
   * a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processFormRequest(OAPageContext pageContext, 
                                 OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);
  }



/**
 * Rows hold the parent code, child code and child name in attributes 0 to 2. A new list starts
 * whenever attribute 0 differs from the previous row, so each parent's rows must be consecutive,
 * and a parent seen again later replaces its earlier list. For example, rows (A,B,Bn), (A,C,Cn)
 * and (B,D,Dn) give A mapped to [B,C] and B mapped to [D].
 */
private void constructMap(HashMap map , Row[] r){

	ArrayList children = null;
	String currentCode=null;
	
	children = new ArrayList();
	
	for (int i = 0 ; i < r.length ; i++){
		if (!((String)r[i].getAttribute(0)).equals(currentCode) && children != null){
			map.put(currentCode,children);
			children = null ;
			children = new ArrayList();
		}
		
		children.add( new RoleBean((String)r[i].getAttribute(1), (String)r[i].getAttribute(2)));
		currentCode = (String)r[i].getAttribute(0);
	
	}
	
	
	// Stores the last run of rows, which no later change of parent code flushes inside the loop.
	if (children != null){
		map.put(currentCode,children);
		children = null;
	}


}

private void renderMap(OAPageContext pageContext , OAWebBean webBean , HashMap map,RoleBean root ){
	ArrayList children = new ArrayList();
	children.add(root);
	
	doRecursiveSearch(pageContext,webBean,map,children,0);
	
	
}


/**
 * Pre-order walk in which a role's line is added before its children's lines, and the children are
 * indented one level deeper. A code with no map entry gives null, which ends that branch.
 */
private void doRecursiveSearch( OAPageContext pageContext     , OAWebBean webBean , 
								HashMap map  		 , ArrayList children    , 
								int index){

	if (null == children || children.size()==0)
		return;
	
	for (int i = 0 ; i < children.size() ; i++){
		OAFormattedTextBean text = (OAFormattedTextBean) createWebBean(pageContext,"FORMATTED_TEXT_BEAN");
		text.setWrapEnabled(false);
		text.setCSSClass("OraFieldText");
		// For example, depth 1 with name Sales and code SLS gives four &nbsp;, then
		// o&nbsp;Sales&nbsp;&nbsp;[SLS].
		String stringValue = getPaddedString(index)+escapeHtml(((RoleBean) children.get(i)).getRoleName())
		+"&nbsp;&nbsp;["+escapeHtml(((RoleBean)children.get(i)).getRoleCode())+"]";
		text.setText(stringValue);
		webBean.addIndexedChild(text);
		
		doRecursiveSearch(pageContext,webBean,map,(ArrayList) map.get(((RoleBean)children.get(i)).getRoleCode()),index+1);
		
	
		
	}

	
	return ;
	
}


/**
 * Turns &, <, >, double quotes and single quotes into entity references, so names and codes show
 * as text in the bean's HTML. For example, R&D <x> becomes R&amp;D &lt;x&gt;, and null returns
 * null.
 */
private String escapeHtml(String value){
	if (value == null)
		return null;
	StringBuffer buffer = new StringBuffer(value.length());
	for (int i = 0 ; i < value.length() ; i++){
		char c = value.charAt(i);
		switch (c){
			case '&': buffer.append("&amp;"); break;
			case '<': buffer.append("&lt;"); break;
			case '>': buffer.append("&gt;"); break;
			case '"': buffer.append("&quot;"); break;
			case '\'': buffer.append("&#39;"); break;
			default: buffer.append(c);
		}
	}
	return buffer.toString();
}


/**
 * Adds four non-breaking spaces per level before the bullet. Depth 2 gives eight spaces followed
 * by "o&nbsp;".
 */
private String getPaddedString(int index){
	
	StringBuffer buffer = new StringBuffer();
	for (int i = 0 ; i < index ; i++){
		buffer.append("&nbsp;&nbsp;&nbsp;&nbsp;");
	}
	buffer.append("o&nbsp;");
	
	return buffer.toString();
	
	
	
}





}
