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
import oracle.cabo.ui.data.ListDataObjectList;
import oracle.cabo.ui.data.tree.SimpleTreeData;

/**
 * Menu node for menu's Tree List that packages a
 * menu tree into a DataObject tree structure.
 *
 * This subclass of SimpleTreeData defers to the DataObject methods
 * for any value already set, and otherwise computes:
 *
 *    - description
 *    - expandable
 *    - nodes
 *    - selected
 *    - text
 *    - icon
 *
 *    SimpleTreeData represents a single node on the navigator menu tree.
 */
public class OAMenuDataObject extends SimpleTreeData implements OAWebBeanConstants
{
	public static final String RCS_ID = "$Header: OAMenuDataObject.java 120.3.12020000.2 2014/09/18 13:47:01 devuser ship $";
	public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion
	  (RCS_ID, "oracle.apps.fnd.framework.navigate.webui");


	public OAMenuDataObject(OAWebBean bean, Resp resp, Node menuNode)
	{
		mResp     = resp;
		mMenuNode = menuNode;
	}

	public OAMenuDataObject(Resp resp, Node menuNode)
	{
		mResp     = resp;
		mMenuNode = menuNode;
	}

	// Consolidated Function Count
	private int mMenuConsolFuncCount = -1;

	public OAMenuDataObject(Resp resp, Node menuNode, int mConsolCount)
	{
		mResp     = resp;
		mMenuNode = menuNode;
		mMenuConsolFuncCount = mConsolCount;
	}


	/**
	 * This method is invoked by the renderer whenever it needs to know
	 * the value for any binding. You can easily just override the
	 * getKeys() and getValue() methods, but usually you only want to
	 * redefine the specific properties you care about.
	 *
	 * @param pContext the context of this rendering process -
	 *         a way of getting to request/response.
	 *
	 * @param key which value to get.
	 *
	 * @see oracle.cabo.ui.data.DataObject#getKeys
	 * @see oracle.cabo.ui.data.DataObject#getValue
	 */
	public Object selectValue(RenderingContext pContext, Object key)
	{
		// Values already stored by the setters or addChildren below are returned as they are, so
		// each key is normally computed only once per node.
		java.lang.Object value = super.selectValue(pContext,key);
		OAPageContext pageContext = OARenderingContext.getOAPageContext(pContext);

		// Retrieve Function Security Objects
		OAFrameworkProviderUtil.getWebAppsContext(pageContext);
		FunctionSecurity fc = OAFrameworkProviderUtil.getFunctionSecurity(pageContext);

		setAutoExpand(pageContext);
		// Only the non-consolidated path (count of 1 or less) builds mMenuTree; the consolidated
		// path reads mMenuNode's children directly, so mMenuTree stays null there.
		if (mMenuConsolFuncCount <= 1)
			initMenuNode(fc);

		if(value==null)
		{
			if("description".equals(key))
			{
				String strDesc = mMenuNode==null?"":mMenuNode.getDescription();
				// Falls back to the prompt when the description is null or blank.
				if ((strDesc==null)||(strDesc.trim().equals(""))) strDesc = (mMenuNode == null ? "" : mMenuNode.getPrompt());
				this.setDescription(strDesc);
				value = strDesc;
			}
			else
			if("expandable".equals(key))
			{
				String strExp = "no";
				int i;
				int mChildCount = -1;
				if (mMenuConsolFuncCount > 1)
				{
					mChildCount = (mMenuNode == null ? 0 : mMenuNode.getChildCount());
				}
				else
				{
					mChildCount = (mMenuTree == null ? 0 : mMenuTree.getChildCount());
				}
				int mNumSubMenus = 0;
				// Count the children that have a non-empty prompt
				for (i=0; i<mChildCount; i++)
				{
					Node childMenu = null;
					if (mMenuConsolFuncCount > 1)
					{
						childMenu = (Node) mMenuNode.getChildAt(i);
					}
					else
					{
						childMenu = (Node) mMenuTree.getChildAt(i);
					}
					String childMenuPrompt = childMenu.getPrompt();
					if(childMenuPrompt != null && !"".equals(childMenuPrompt))
					{
						mNumSubMenus++;
					}
				} // end for loop

				setExpandable("no");
				if (mAutoExpand)
					strExp = (mNumSubMenus == 0) ? "no" : "expanded";
				else
					strExp = (mNumSubMenus == 0) ? "no" : (mNumSubMenus == 1) ? "expanded" : "collapsed";
				setExpandable(strExp);
				value = strExp;
			}
			else
			if("nodes".equals(key))
			{
				int i;
				if (mMenuConsolFuncCount > 1)
				{
					int mChildCount = (mMenuNode == null ? 0 : mMenuNode.getChildCount());
					ListDataObjectList list1 = new ListDataObjectList();
					// When the flat list holds more entries than the consolidation count, a tree
					// list is built instead. Otherwise the flat list already built is used.
					if (OANavigateUtil.populateFlatList(fc, mMenuNode, true, null, mResp, list1, 0, mMenuConsolFuncCount) > mMenuConsolFuncCount)
					{
						ListDataObjectList list2 = new ListDataObjectList();
						OANavigateUtil.populateTreeList(fc, mMenuNode, mResp, list2, mMenuConsolFuncCount);
						this.addChildren(list2);
					}
					else
					{
						this.addChildren(list1);
					}
				}
				else
				{
					int mChildCount = (mMenuTree == null ? 0 : mMenuTree.getChildCount());
					for (i=0; i<mChildCount; i++)
					{
						Node childMenu = (Node) mMenuTree.getChildAt(i);
						String childMenuPrompt = childMenu.getPrompt();
						// Prompted submenus become menu nodes with this node's state. Prompted
						// functions are added only for the listed types. Children without a prompt
						// are never shown.
						if(childMenuPrompt != null &&
						   !"".equals(childMenuPrompt) &&
						   !childMenu.isFunction() &&
						   childMenu.isMenu())
						{
							OAMenuDataObject value2 = new OAMenuDataObject(mResp, childMenu);
							value2.setState(this.mIniState);
							this.addChild(value2);
						}
						else if(childMenuPrompt != null &&
									  !"".equals(childMenuPrompt) &&
									  childMenu.isFunction())
						{
							String funcType = fc.getFunction(childMenu.getFunctionID()).getType();
							if("WWW".equals(funcType) || "WWK".equals(funcType) || "JSP".equals(funcType) || "SERVLET".equals(funcType) || "FORM".equals(funcType) || "INTEROPJSP".equals(funcType) || "ADFX".equals(funcType))
							{
								this.addChild(new OAFunctionDataObject(mResp, childMenu));
							}
						} // end if check for supported function types
					} //end for loop
				} // end else
				// Reads back the children just added, so the result comes from the same store as
				// later calls.
				value = super.selectValue(pContext,"nodes");
			}
			else
			if ("selected".equals(key))
			{
				// Matches the session's navMenuId against the sub-menu id as decimal text. This
				// key needs a non-null mMenuNode.
				if ((((String)pageContext.getSessionValueRaw("navMenuId")) != null) &&
						(((String)pageContext.getSessionValueRaw("navMenuId")).equals(new Long(mMenuNode.getSubMenuID()).toString())))
					value = Boolean.TRUE;
				else
					value = Boolean.FALSE;
			}
			else
			if ("text".equals(key))
			{
				String mText = (mMenuNode == null ? "" : mMenuNode.getPrompt());
				this.setText(mText);
				value = mText;
			}
			else
			if("icon".equals(key))
			{
				String strExp = (String)selectValue(pContext,"expandable");
				OAUrl oAUrl = new OAUrl("/OA_MEDIA/folder_ena.png");
				// Every menu node gets the same folder icon, whatever its expandable state.
				value = oAUrl.createURL(pContext);
			}

		} // end if value == null

		return value;
	}

	public void setResp(Resp resp)
	{
		mResp = resp;
	}

	public void setFunc(Node menuNode)
	{
		mMenuNode = menuNode;
	}

	public void setState(int iniState)
	{
		mIniState = iniState;
	}

	protected Node getFunctionObj()
	{
		return mMenuNode;
	}

	public void setMenuName(String menuName)
	{
		 mMenuName = menuName;
	}

	private Resp   mResp;
	private Node   mMenuNode;
	private Node   mMenuTree;
	private boolean mAutoExpand;
	private int    mIniState;
	private String mMenuName;

	private void setAutoExpand(OAPageContext pageContext)
	{
		// Recomputed on every selectValue call. A non-empty RespKey or MenuName request parameter
		// turns auto-expansion on.
		if ((pageContext.getParameter("RespKey") != null && !"".equals(pageContext.getParameter("RespKey"))) ||
				(pageContext.getParameter("MenuName") != null && !"".equals(pageContext.getParameter("MenuName"))))
			mAutoExpand=true;
		else
			mAutoExpand=false;
	}

	private void initMenuNode(FunctionSecurity fc)
	{
		if (mResp != null)
		{
			// The tree is fetched once and cached for later calls; this needs a non-null
			// mMenuNode.
			if (mMenuTree == null)
			{
				mMenuTree = fc.getMenuTree(fc.getMenu(mMenuNode.getSubMenuID()),
				fc.getUser(),
				mResp,
				fc.getSecurityGroup(),
				1) ;
			}
		}
	}


	private static final String mHref = "<A HREF=\"";

	private static final int mHrefLength = mHref.length();

}
