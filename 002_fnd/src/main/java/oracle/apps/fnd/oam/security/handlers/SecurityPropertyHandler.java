/*
 * Builds a tree of security-related settings grouped by colon-separated category paths for display
 * as tree data. getDataTable decodes the page and has getSecPropsBObj produce one dictionary per
 * SEC_PROPS row. Each dictionary holds the category, the name, an update link to the profiles
 * administration function and an info icon path. prepareData then folds these dictionaries into a
 * SimpleTreeData under a fixed root, sharing category nodes through nested hash maps. The tree and
 * the last update time are wrapped by getDataMap together with any exception that was caught.
 */
package oracle.apps.fnd.oam.security.handlers;

import java.util.Enumeration;
import java.util.HashMap;
import java.util.StringTokenizer;

import oracle.apps.fnd.oam.sdk.common.OAMHandler;
import oracle.apps.fnd.oam.sdk.util.BajaUtil;
import oracle.apps.fnd.oam.sdk.util.PageUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.apps.fnd.oam.sdk.util.ssf.OAURLProvider;
import oracle.bali.share.collection.ArrayMap;
import oracle.cabo.servlet.BajaContext;
import oracle.cabo.servlet.Page;
import oracle.cabo.servlet.event.EventResult;
import oracle.cabo.servlet.event.PageEvent;
import oracle.cabo.servlet.ui.BajaRenderingContext;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.data.DictionaryData;
import oracle.cabo.ui.data.tree.SimpleTreeData;

public class SecurityPropertyHandler extends OAMHandler
{
  public static final String RCS_ID =
    "$Header: SecurityPropertyHandler.java 120.1 2005/10/10 07:06:33 asmith noship $";

  public SecurityPropertyHandler()
  {
  }

  public static EventResult doSomeEvent(BajaContext bcx, Page p,
                                        PageEvent e) throws Throwable
  {
    return null;
  }

  /**
   * Each row is {category path, setting name}. Rows with the same path prefix share tree nodes,
   * and row order sets child order. The trailing colon adds no node because StringTokenizer skips
   * empty tokens, so "System configuration:Account Settings:PWD Policy:" yields three levels.
   */
  public static final String SEC_PROPS[][] =
  {
    { "System configuration:Account Settings:PWD Policy:",
      "SIGNON_PASSWORD_LENGTH" },
    { "System configuration:Account Settings:PWD Policy:",
      "SIGNON_PASSWORD_HARD_TO_GUESS" },
    { "System configuration:Account Settings:PWD Policy:",
      "SIGNON_PASSWORD_NO_REUSE" },
    { "System configuration:Account Settings:Account Lockout:",
      "SIGNON_PASSWORD_FAILURE_LIMIT" },
    { "System configuration:Account Settings:Session:", "ICX_SESSION_TIMEOUT" },
    { "System configuration:Security options:", "Server security level" },
    { "System configuration:Security options:", "Restrict text input" },
    { "System configuration:Security options:", "APPS_FRAMEWORK_SECURITY_LEVEL" },
    { "System configuration:Audit settings:", "SIGNON_AUDIT:LEVEL" },
    { "Component configuration:Single Sign-On:", "APPS_SSO" }
  };
  public static DataObject getDataTable(RenderingContext bRContext,
                                        String elementName, String baleName)
  {
    Exception ex = null;
    DataObject value = null;
    DictionaryData data = new DictionaryData();
    try
    {
      String lWhich = "";
      BajaContext lBContext = BajaRenderingContext.getBajaContext(bRContext);
      Page page = BajaRenderingContext.getPage(bRContext);
      // Decodes the page before any properties are read from it.
      page = PageUtil.getDecodedPage(lBContext, page);
      DictionaryData lDDs[] = getSecPropsBObj(bRContext, lBContext, page);
      SimpleTreeData treeData = prepareData(bRContext, lDDs);
      data.put("nodes", treeData);
      data.put("updateTime",
               getLastUpdateTime(lBContext, lWhich + "_UPDATE_TIME"));
    }
    catch(Exception e)
    {
      ex=e;
      Logger.println( e, 1 );
    }
    // Receives both the exception (null on success) and the data, which may be only partly filled
    // when an exception occurred.
    value = getDataMap(ex, data);
    return value;
  }

  /**
   * Get the data about security properties.
   */
  private static final DictionaryData[] getSecPropsBObj(RenderingContext bRContext,
                                                        BajaContext lBContext,
                                                        Page page) throws
    Exception
  {

    // One dictionary per row, in the same order as SEC_PROPS.
    DictionaryData[] lDDs = new DictionaryData[SEC_PROPS.length];
    for (int i = 0; i < SEC_PROPS.length; i++)
    {
      lDDs[i] = new DictionaryData();
      DictionaryData data = lDDs[i];

      data.put("cat", SEC_PROPS[i][0]);
      data.put("name", SEC_PROPS[i][1]);
      // Both name and pname hold the row's second element.
      data.put("pname", SEC_PROPS[i][1]);
      // The link does not depend on the setting: getProfileLink builds the same FND_PROFILES_ADMIN
      // URL for every row and does not use the name or type arguments.
      data.put("updatedest",
               getProfileLink(lBContext, page, SEC_PROPS[i][1], null));
      data.put("updateimg", getProfileImage(lBContext));
    }
    return lDDs;
  }
  private static String getProfileImage(BajaContext lBContext)
  {
    return BajaUtil.getPathForMedia( lBContext, "infoicon_status.gif" );
  }

  private static String getProfileLink(BajaContext lBContext, Page page,
                                       String name, String type)
  {
    String appsName="oam";
    // Falls back to "oam" only when the lookup throws. A null target property is returned as null
    // and is not replaced.
    try{ appsName=getAppsName( lBContext, page );}catch(Throwable ignore){}

    String rtVal = OAURLProvider.getURL(lBContext, page, appsName,
                                        "FND_PROFILES_ADMIN", new ArrayMap());
    return rtVal;
  }


  private static SimpleTreeData prepareData(RenderingContext bRContext,
                                            DictionaryData[] props) throws
    Exception
  {
    Logger.println("JSMITH: prepareData called", 3);
    Page page = BajaRenderingContext.getPage(bRContext);
    BajaContext lBContext = BajaRenderingContext.getBajaContext(bRContext);
    page = PageUtil.getDecodedPage(lBContext, page);
    SimpleTreeData root = new SimpleTreeData();
    root.setText("@E-Business Security Configuration");
    root.setExpandable("expanded");
    root.put("style", "OraInstructionTextStrong");
    Logger.println("JSMITH: created Root", 0);
    SimpleTreeData parent = root;
    // Maps each token to {tree node, child map}. Because every level has its own map, the same
    // token under different parents produces distinct nodes.
    HashMap chHm = new HashMap();
    Logger.println("JSMITH: props.length=" + props.length, 0);
    for (int i = 0; i < props.length; i++)
    {
      // Each property walks its category path starting again from the root.
      SimpleTreeData parentTree = parent;
      HashMap parentHash = chHm;
      DictionaryData prop = props[i];
      String path =
          (String)prop.selectValue(bRContext, "cat");
      Logger.println("JSMITH: path=" + path, 0);
      StringTokenizer st = new StringTokenizer(path, ":");
      Logger.println("JSMITH: path=" + path, 0);
      while (st.hasMoreTokens())
      {
        String token = st.nextToken();
        // Reuses the node already created for this token at this level and descends into it.
        if (parentHash.containsKey(token))
        {
          Object parentRef[];
          parentRef = (Object[])parentHash.get(token);
          parentTree = (SimpleTreeData)parentRef[0];
          parentHash = (HashMap)parentRef[1];
        }
        else
        {
          SimpleTreeData thisNode = new SimpleTreeData();
          thisNode.setText(token);
          thisNode.setExpandable("expanded");
          thisNode.put("style", "OraInstructionTextStrong");
          HashMap newParentHM = new HashMap();
          // Registers the new node before descending so later rows with the same path reuse it.
          parentHash.put(token, new Object[]
                         { thisNode, newParentHM });
          addChildToParent(parentTree, thisNode);
          parentTree = thisNode;
          parentHash = newParentHM;
        }
      }
      String leafName =
          (String)prop.selectValue(bRContext, "name");
      SimpleTreeData leaf = new SimpleTreeData();
      leaf.setText(leafName);
      leaf.setExpandable("no");
      leaf.put("style", "OraInstructionText");
      // Copies every key of the property onto the leaf (cat, name, pname, updatedest, updateimg),
      // so the renderer can read the link and icon from the leaf itself. Each value is cast to
      // String, which holds for the values getSecPropsBObj puts there.
      Enumeration ea = prop.keys(bRContext);
      while (ea.hasMoreElements())
      {
        String key = (String)ea.nextElement();
        String value = (String)prop.selectValue(bRContext, key);
        Logger.println( "JSMITH: putting "+key+","+value+" into leaf", 0 );
        leaf.put(key, value);
      }
      // The leaf is attached to the deepest category node. For example, "Server security level"
      // goes under "Security options", which sits under "System configuration".
      addChildToParent(parentTree, leaf);
    }
    return root;
  }

  private static void addChildToParent(SimpleTreeData tn,
                                       SimpleTreeData leaf)
  {
    tn.addChild(leaf);
  }

  /**
   * Returns only the page's "target" property; bcx is not used.
   */
  private static final String getAppsName(BajaContext bcx,
                                          Page page) throws Exception
  {
    return page.getProperty("target");
  }
}
