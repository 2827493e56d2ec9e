package oracle.apps.fnd.functionSecurity.client;

import oracle.apps.fnd.common.Resource;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.functionSecurity.common.FunctionNodeData;
import oracle.apps.fnd.hierarchy.client.NodeSelector;
import oracle.apps.fnd.hierarchy.client.TreeControl;
import oracle.apps.fnd.hierarchy.client.TreePropertySheet;
import oracle.apps.fnd.hierarchy.client.TreeViewer;
import oracle.apps.fnd.hierarchy.common.KeyInfoFactory;
import oracle.apps.fnd.hierarchy.common.NodeData;
import oracle.apps.fnd.hierarchy.common.NodeDataFactory;
import oracle.apps.fnd.hierarchy.common.TypedKeyInfo;

/**
 * Hierarchy Viewer<p>
 *
 *
 */
public class FunctionTreeViewer extends TreeViewer
{
  /** SCCS id */
  public static final String RCS_ID = "$Header: FunctionTreeViewer.java 120.0.12020000.2 2013/08/13 06:43:44 devuser ship $";
  /** SCCS id */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.functionSecurity.client");


  //---------------------------------------- Implementation of abstract methods

  //---------------------------------------------------------------------------
  /**
   * Returns the name of this application (Function Security Manager).

   * @return the name of the application.
   */
  public String getTitle() 
  {
    return getText("FND", "FS_TITLE");
  }

  //---------------------------------------------------------------------------
  /**
   * Returns the application-specific about text. This is redefined in each
   * applications's tree viewer.
   * @return the app-specific about text (includes the copyright).
   */
  protected String getAboutText()
  {
    String copyright = getText("FND","FND_COPYRIGHT");
    return copyright + "\n" + getVersionInfo();
  }

  //---------------------------------------------------------------------------
  /**
   * Returns the name of the module for which this tree viewer is being used.
   * @return FND_FUNCTION_SECURITY
   */
  public String getModuleName() 
  {
    return "FND_FUNCTION_SECURITY";
  }

  //---------------------------------------------------------------------------
  /**
   * Creates the application-specific root data and returns it.
   */
  public NodeData createRootData()
  {
    // With no menu_id parameter, or an empty one, there is no root to load and null is returned.
    String menuKey = getParameter("menu_id");
    if (menuKey==null || menuKey.equals(""))
      return null;

    // The key is built with type 0, the same type the selector shows as a menu, so the root is
    // looked up as a menu.
    TypedKeyInfo keyInfo = new TypedKeyInfo(menuKey, 0);

    return getServer().getRoot(keyInfo.toString());
  }

  //-------------------------------------------------------------------------
  /**
   * Invoked to get a key info of the appropriate type for this tree.
   *

   */
  protected KeyInfoFactory getKeyInfoFactory ()
  {
    return TypedKeyInfo.getFactory();
  }

  //-------------------------------------------------------------------------
  /**
   * Invoked to get a <code>NodeData</code> factory of the appropriate type for this tree.
   *

   */
  protected NodeDataFactory getNodeDataFactory ()
  {
    return FunctionNodeData.getFactory();
  }

  //-------------------------------------------------------------------------
  /**
   * Creates the Function Tree Control Object.
   */
  protected TreeControl createTreeControl()
  {
    // The control is built with no root data.
    return new FunctionTreeControl(null, getRepository());
  }


  //-------------------------------------------------------------------------
  /**
   * Overridden and returns null because this manager does not need a node selector.
   *

   */
  protected NodeSelector createNodeList()
  {
    // This viewer has no find panel.
    return null;
  }

  //-------------------------------------------------------------------------
  /**
   * Overridden and creates a new <code>FunctionPropertySheet</code>.
   */
    
  protected TreePropertySheet createPropertySheet()
  {
      return new FunctionPropertySheet(getRepository());
  }
  
  public String getExitLabel()
  {
    return getText("FND", "FS_EXIT");
  }

  //---------------------------------------------------------------------------
  /**
   * Loads required resources for this tree viewer.
   */
  protected void loadResources()
  {
    super.loadResources();
      
      // These are the FND texts that the sheet, the selector and this viewer ask for by name,
      // loaded in one batch with the inherited resources.
      Resource[] resources = new Resource[15];
      resources[0]  = new Resource("FND", "FS_TYPE");
      resources[1]  = new Resource("FND", "FS_LABEL");
      resources[2]  = new Resource("FND", "FS_ID");
      resources[3]  = new Resource("FND", "FS_FIND");
      resources[4]  = new Resource("FND", "FS_SEQUENCE");
      resources[5]  = new Resource("FND", "FS_PROMPT");
      resources[6]  = new Resource("FND", "FS_DESCRIPTION");
      resources[7]  = new Resource("FND", "FS_NAME");
      resources[8]  = new Resource("FND", "FS_DISP_NAME");
      resources[9]  = new Resource("FND", "FS_ENTRY_INFO");
      resources[10] = new Resource("FND", "FS_MENU_FUNCTION");
      resources[11] = new Resource("FND", "FS_EXIT");
      resources[12] = new Resource("FND", "FS_TITLE");
      resources[13] = null;

      getResourceManager().loadResources(resources);

      
  }
}
