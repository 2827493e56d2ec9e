/*
 * Builds springboard (icon grid) menu items for navigation nodes and decides whether the
 * springboard is shown at all. prepareSpringboardMenu adds one item per call. It takes the item's
 * icon from submenu or function metadata first, then from a per-user custom-menu table query, and
 * last from a rotating set of default images. isIconValid checks each candidate icon against the
 * media directory. The instance counter mDefaultCount persists across calls, so successive calls
 * on one instance hand out default icons in a fixed order. getSpringboardState keeps the
 * springboard's disclosed state in session values keyed by the current top-level menu.
 */
package oracle.apps.fnd.framework.webui;

import java.io.File;
import java.sql.ResultSet;
import java.util.ArrayList;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAFwkConstants;
import oracle.apps.fnd.framework.navigate.webui.OANavigateUtil;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OASpringboardItemBean;
import oracle.apps.fnd.functionSecurity.Function;
import oracle.apps.fnd.functionSecurity.FunctionSecurity;
import oracle.apps.fnd.functionSecurity.Menu;
import oracle.apps.fnd.functionSecurity.Node;
import oracle.jdbc.OracleConnection;
import oracle.jdbc.OraclePreparedStatement;
import oracle.jdbc.OracleResultSet;

class OAApplicationMenuUtils implements OAWebBeanConstants
{
    public static final String RCS_ID="$Header: OAApplicationMenuUtils.java 120.0.12020000.13 2019/04/08 07:42:25 atgops1 noship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");
        
    private int mCount = 0;
    private int mIconNum = 0;
    /**
     * Number of default icons handed out so far on this instance. Modulo 14 it indexes
     * getRandomNumbers, so for example a count of 8 selects list entry 8, which is 3, giving
     * default_3.png.
     */
    public int mDefaultCount = 0;
    /**
     * Set only by the page-context constructor; the no-argument constructor leaves it false.
     */
    public boolean sSpringboardMenuEnabled;
    
    OAApplicationMenuUtils()
    {
    }

    /**
     * Creates the utility and records whether the springboard menu is enabled.
     * @param pageContext
     */
    OAApplicationMenuUtils(OAPageContext pageContext)
    {
      // Reads a profile through the root application module's transaction, so the page context
      // must already have a root application module.
      sSpringboardMenuEnabled = isSpringboardMenuEnabled(pageContext);
    }
    
    /**
     * Builds a springboard item for the given node and adds it to the menu container.
     * @param pageContext
     * @param pageContextName
     * @param node
     * @param menuContainer
     * @param rootNode
     * @param springboardId
     */
    void prepareSpringboardMenu(OAPageContext pageContext, String pageContextName, 
                            Node node, OAWebBean menuContainer, Node rootNode, String springboardId)
    {
      FunctionSecurity functionSecurity = pageContext.getFunctionSecurity();      
      // Rebuilt on every call with 14 fixed entries, so the modulo operations below never divide
      // by zero.
      ArrayList randomNumbers = getRandomNumbers();
      OracleResultSet jdbcRS = null;
      OraclePreparedStatement  statement = null;
      int rows = 0;
      
      long lUserid=functionSecurity.getUser().getUserID();
      int userID = new Long(lUserid).intValue();
      String springboardContext = pageContextName;
      String springboardText = node.getPrompt();

      OASpringboardItemBean item = (OASpringboardItemBean)pageContext.getWebBeanFactory(). 
        createWebBean(pageContext, "SPRINGBOARD_ITEM", null,"stack_cont");
      // initialize item with context/text information
      String iconStyle = OANavigateUtil.getIconStyle(pageContext);
      // Circular style flags the item for circular rendering and, below, forces .svg icons with
      // default_0.svg as the only default; other styles rotate through default_N.png.
      if ("circular".equals(iconStyle)) {
        item.setAttributeValue(DISPLAY_CIRCULAR_ICON_ATTR, Boolean.valueOf(true));
      }
      item.setID(springboardId);
      item.setDestination(springboardContext);
      item.setOnClick(springboardContext);
      item.setText(springboardText);
      mIconNum=mDefaultCount % randomNumbers.size();
     
      String iconName = null;
      String subMenuIconName = null;
      
      // Nodes that are neither menu nor function fall through to the default icon in the final
      // else branch.
      if (node.isMenu() || node.isFunction())
      {
          if (node.isMenu())
          {
              // Use the submenu icon, falling back to a default icon
              Menu submenu = functionSecurity.getMenu(node.getSubMenuID());
              subMenuIconName = submenu.getWebIcon();
              
               if ("circular".equals(iconStyle) && subMenuIconName != null) {
                // Non-svg names are cut at the first dot and given .svg, so "sales.png" becomes
                // "sales.svg" and "a.b.gif" becomes "a.svg".
                if (subMenuIconName.indexOf(".svg") == -1) {
                  String subMenuIconNamearr[] = subMenuIconName.split("\\.");
                  subMenuIconName = subMenuIconNamearr[0] + ".svg";
                }
              }
              // Falls back when the submenu has no icon or the file is not in the media directory;
              // only fallbacks advance mDefaultCount.
              if(subMenuIconName == null || !isIconValid(subMenuIconName))
              {
                if ("circular".equals(iconStyle)) {
                    iconName =  "default_0.svg";
                } else {
                    iconName =  "default_" +  randomNumbers.get(mDefaultCount % randomNumbers.size()) + ".png";
                }
                mDefaultCount ++;
              } 
              else
              {
                iconName = subMenuIconName;
              }              
              item.setIcon("/OA_MEDIA/" + iconName );
          }
          
          // A node that is both menu and function runs both branches, and the function branch sets
          // the icon last, replacing the submenu icon.
          if (node.isFunction())
          {
            Function function = functionSecurity.getFunction(node.getFunctionID());
            String funcIconName = function.getWebIcon();
            
            OAApplicationModule rootAppModule =( OAApplicationModule)pageContext.getRootApplicationModule();
            OADBTransactionImpl txn = (OADBTransactionImpl) rootAppModule.getOADBTransaction();
            
            // This connection belongs to the root transaction and is used only for the custom-icon
            // query; it is not closed here.
            OracleConnection jdbcConnection = (OracleConnection)txn.getJdbcConnection();
            
            if ("circular".equals(iconStyle) && funcIconName != null) {
              if (funcIconName.indexOf(".svg") == -1) {
                String funcIconNamearr[] = funcIconName.split("\\.");
                funcIconName = funcIconNamearr[0] + ".svg";
              }
            }

              // The custom-menu table is consulted only when the function's own icon is missing or
              // not found on disk.
              if(funcIconName != null && isIconValid(funcIconName))
              {
                iconName = funcIconName;
                item.setIcon("/OA_MEDIA/" + iconName );
              }
              else
              {
                try 
                {
                  // Look up the user's custom icon for the root function
                  statement = (OraclePreparedStatement)jdbcConnection.prepareStatement("select ice.WEB_ICON FROM ICX_CUSTOM_MENU_ENTRIES ice Where ice.USER_ID = :1 and ice.FUNCTION_ID = :2",ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_UPDATABLE);
                  statement.setLong(1, userID);
                  // The lookup is keyed on the root node's function ID, not on the current node's.
                  statement.setLong(2,rootNode.getFunctionID());
                  jdbcRS = (OracleResultSet)statement.executeQuery();
                  
                  // The scroll-insensitive result set allows counting rows by moving to the last
                  // one and reading its row number, then rewinding before iteration. For example,
                  // two matching rows give rows = 2.
                  if (jdbcRS != null)
                  {
                      jdbcRS.beforeFirst();
                      jdbcRS.last();
                      rows = jdbcRS.getRow();
                      jdbcRS.beforeFirst();
                  }
                  
                  // No custom entry for this user and root function, so a default icon is used.
                  if(rows == 0)
                  {
                    if ("circular".equals(iconStyle)) {
                        iconName =  "default_0.svg";
                    } else {
                        iconName =  "default_" +  randomNumbers.get(mDefaultCount % randomNumbers.size()) + ".png";
                    }
                    mDefaultCount ++;
                    item.setIcon("/OA_MEDIA/" + iconName );
                  }  
                  else
                  {
                      // Every row sets the icon, so the last row decides it. Each row that falls
                      // back to a default advances mDefaultCount, so two rows with null icons
                      // consume two default slots.
                      while(jdbcRS.next())
                      {
                        if(jdbcRS.getString(1) != null)
                        {
                            iconName = jdbcRS.getString(1);
                            if ("circular".equals(iconStyle) && iconName != null) {
                              if (iconName.indexOf(".svg") == -1) {
                                String iconNamearr[] = iconName.split("\\.");
                                iconName = iconNamearr[0] + ".svg";
                              }
                            }
                            if(iconName == null || !isIconValid(iconName))
                            {
                              if ("circular".equals(iconStyle)) {
                                  iconName =  "default_0.svg";
                              } else {
                                iconName = "default_" + randomNumbers.get(mDefaultCount % randomNumbers.size()) + ".png";
                              }
                              mDefaultCount ++;
                            }
                            item.setIcon("/OA_MEDIA/" + iconName );
                        }
                        else
                        {
                          if ("circular".equals(iconStyle)) {
                              iconName =  "default_0.svg";
                          } else {
                              iconName =  "default_" + randomNumbers.get(mDefaultCount % randomNumbers.size()) + ".png";
                          }
                          mDefaultCount ++;
                          item.setIcon("/OA_MEDIA/" + iconName );
                        }
                      }
                }
                  
                  jdbcRS.close();
                  statement.close();
                }
                catch(Exception e)
                {
                  if(pageContext.isLoggingEnabled(OAFwkConstants.EXCEPTION))
                  {
                    pageContext.writeDiagnostics(getClass().getName(), e, OAFwkConstants.EXCEPTION); 
                  }  
                }
                finally
                {
                  try
                  {
                    if (jdbcRS != null)
                      jdbcRS.close();
                    if(statement !=null)
                      statement.close();
                  }
                  catch(Exception e){}
                }
                
              }
          }
     }
      else
      {
        // Neither menu nor function: a default icon is always assigned and the counter still
        // advances.
        if ("circular".equals(iconStyle)) {
          item.setIcon("/OA_MEDIA/default_0.svg");
        } else {
            item.setIcon("/OA_MEDIA/default_" + randomNumbers.get(mDefaultCount % randomNumbers.size()) + ".png");
        }
        mDefaultCount ++;
      }
            
      // The item is added in every case, including after a failed icon lookup.
      menuContainer.addIndexedChild(item);          
      mCount ++;
    }
    
    /*
     * Util method returning the default icon numbers 0 to 13,
     * even numbers first and then odd numbers
     */
    private ArrayList<Integer> getRandomNumbers()   
    {
            // Deterministic despite its name: it returns [0,2,4,6,8,10,12,1,3,5,7,9,11,13], so
            // consecutive defaults alternate through even numbers before odd ones.
            ArrayList<Integer> randomNumbers = new ArrayList<Integer>();

            int count = 14;

            for (int i = 0; i < count; i+=2)
            {
                randomNumbers.add(i);
            } 
            
            for (int i = 1; i < count; i+=2)
            {
                randomNumbers.add(i);
            } 
            return randomNumbers;
    }
    
    /**
     * Method to check whether Springboard is enabled or not
     * @param pageContext
     * @return true if the springboard menu is shown
     */
    boolean isSpringboardMenuEnabled( OAPageContext pageContext )
    {
      OAApplicationModule rootAppModule =( OAApplicationModule)pageContext.getRootApplicationModule();
      OADBTransactionImpl txn = (OADBTransactionImpl) rootAppModule.getOADBTransaction();
      
      // The profile must return a value. It is compared case-insensitively against two display
      // modes, and any other value disables the springboard.
      String springboardState =  txn.getProfile("FND_TOP_LEVEL_MENU_DISPLAY_MODE");

      boolean isTouchDevice = AgentUtils.isTouchDevice(pageContext);
      if (springboardState.equalsIgnoreCase("Icons and Links")) {
        return true;
      }
      else if (springboardState.equalsIgnoreCase("Icons and Links (Tablets Only)")) {
          // In tablets-only mode the result depends entirely on the user agent's touch-device
          // detection.
          return isTouchDevice;
      }      
      else {
        return false;
      }
    }
    
    /**
     * Sets the disclosed state of the Springboard
     * @param rootNode
     * @param pageContext
     * @param menuContainer
     */
    void getSpringboardState(Node rootNode, OAPageContextImpl pageContext, OAWebBean menuContainer)
    {
      Object rootNodePath[] = rootNode.getPath();
      // Only the first element of the root node's path is used. Its menu ID and submenu ID are
      // concatenated as text, so IDs 1000 and 2000 give the key "10002000".
      Node node = (Node)rootNodePath[0];
      String currentMenuKey = 
          node.getMenuID() + String.valueOf(node.getSubMenuID());
      
      String selectedMenuKey = 
          (String)pageContext.getSessionValue("menuSelection");

      // Same top-level menu as the previous request: the saved disclosed state is restored. A
      // different menu resets the state to disclosed and stores "true" for later requests.
      if (currentMenuKey.equals(selectedMenuKey)) {
          String springboardState =(String) pageContext.getSessionValueDirect("springboardState");
          menuContainer.setAttributeValue(DISCLOSED_ATTR,springboardState);
      }
      else
      {
        menuContainer.setAttributeValue(DISCLOSED_ATTR,"true");
        pageContext.putSessionValueDirect("springboardState","true");
      }
      // The key is stored after the comparison, so the next request compares against this
      // request's menu.
      pageContext.putSessionValue("menuSelection", currentMenuKey);
    }
    
    /**
     * method to validate icons
     * @param iconName
     * @return
     */
    boolean isIconValid(String iconName)
    {
       File iconsDir = null;
       File[] listOfIcons = null;
       String fullIconFilePath = null;
       
       // The media directory comes from COMMON_TOP. It comes from JDEV_USER_HOME only when
       // RUN_FROM_JDEV is "true"; an absent property gives false through Boolean.valueOf.
       String pathMedia = System.getProperty("COMMON_TOP");
       String separator = File.separator;
       
       if(!Boolean.valueOf(System.getProperty("RUN_FROM_JDEV")))
       {
         pathMedia = pathMedia + separator + "java" + separator +  "classes" + separator + 
         "oracle" + separator +  "apps" + separator + "media";
       }
       else
       {
         String userHome = System.getenv("JDEV_USER_HOME");
         pathMedia = userHome + separator + "myhtml" + separator + "OA_MEDIA";
       }
       
       iconsDir = new File(pathMedia);
       // listFiles returns null when the directory is missing or not a directory, which makes
       // every icon invalid.
       listOfIcons = iconsDir.listFiles();
       fullIconFilePath = pathMedia + "/" + iconName;
       if (listOfIcons == null)
         return false;
     
       // Requires an exact, case-sensitive file name match, and re-lists the whole directory on
       // every call.
       for(int i=0; i < listOfIcons.length; i++)
       {
         if(listOfIcons[i].getName().equals(iconName))
           return true;
       }
       return false;
    }
  
}
