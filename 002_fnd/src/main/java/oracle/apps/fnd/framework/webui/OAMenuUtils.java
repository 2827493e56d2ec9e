/*
 * Renders menu nodes as springboard items and draws the springboard's collapse handle.
 * getMenuUtils hands out one shared instance, whose counter defaultCount persists across every
 * call on it. renderFirstLevelMenuAsSpringboard builds one item per node and picks its icon from
 * the submenu's or function's web icon. For functions only, it also tries the user's rows in
 * ICX_CUSTOM_MENU_ENTRIES, and otherwise it uses a rotating set of default images before appending
 * the item to the given parent bean. isIconValid checks a name against the media directory
 * listing, and renderHideShow puts a handle image on the page layout whose tooltip follows the
 * session's springboardState.
 */
package oracle.apps.fnd.framework.webui;

import java.io.File;
import java.sql.ResultSet;
import java.util.ArrayList;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.navigate.webui.OANavigateUtil;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.webui.beans.OAImageBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAPageLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OASpringboardItemBean;
import oracle.apps.fnd.functionSecurity.Function;
import oracle.apps.fnd.functionSecurity.FunctionSecurity;
import oracle.apps.fnd.functionSecurity.Menu;
import oracle.apps.fnd.functionSecurity.Node;
import oracle.jdbc.OracleConnection;
import oracle.jdbc.OraclePreparedStatement;
import oracle.jdbc.OracleResultSet;
import oracle.apps.fnd.framework.OAFwkConstants;

/**
 * Utility class for menu related methods
 */
class OAMenuUtils  implements OAWebBeanConstants 
{
  public static final String RCS_ID = "$Header: OAMenuUtils.java 120.0.12020000.6 2019/04/08 07:39:11 buildusr noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");

  /**
   * Created lazily by getMenuUtils and never replaced, so every caller in the JVM shares it and
   * its counters.
   */
  private static OAMenuUtils mUtil = null;
  private int count =0;
  private int iconNum=0;
  /**
   * Advanced once each time a default image is chosen; its value modulo 14 indexes the list from
   * getRandomNumbers. Example: at 3 the index is 3, which holds 6, giving default_6.png, and the
   * next default uses index 4, which holds 8.
   */
  public int defaultCount=0;

  protected OAMenuUtils() 
  {
  }

  /**
   * getMenuUtils gets an instance of OAMenuUtils
   * This object allows easy menu related calculations
   * @return instance of OAMenuUtils 
   */
  public static OAMenuUtils getMenuUtils() 
  {
    // The first call creates the instance; every later call returns that same object.
    if (mUtil == null)
    {
      mUtil = new OAMenuUtils();
    }

        return (mUtil);
  }
  
  public void renderFirstLevelMenuAsSpringboard(OAPageContext pageContext, String kFormActionURL,
                                                Node thisNode, OAWebBean bean,Node fNode)
  {
    FunctionSecurity sec = pageContext.getFunctionSecurity();

     
     ArrayList randomNums = getRandomNumbers();
     OracleResultSet x=null;
     OraclePreparedStatement oStatement = null;
    
      OracleConnection connect = null;
      long userID = sec.getUser().getUserID();
    
      int userIDint = new Long(userID).intValue();
    
      String promptStr = thisNode.getPrompt();
      OASpringboardItemBean saBean= 
      (OASpringboardItemBean) 
            pageContext.getWebBeanFactory().
              createWebBean(pageContext,"SPRINGBOARD_ITEM", null, "stack_cont");
      // The circular icon style uses svg icons
      String springboardIconStyle = OANavigateUtil.getIconStyle(pageContext);
      // Only the exact lower-case value circular switches the item and every fallback below to SVG
      // images.
      if("circular".equals(springboardIconStyle))
      {
        saBean.setAttributeValue(DISPLAY_CIRCULAR_ICON_ATTR, Boolean.valueOf(true));
      }

      // Every character other than a letter, digit or underscore is removed before item is
      // appended, so the prompt Purchase Orders gives the ID PurchaseOrdersitem; a null prompt
      // throws NullPointerException here.
      saBean.setID(promptStr.replaceAll("\\W", "")+"item");
      // The same action URL serves as both the link destination and the click handler.
      saBean.setDestination(kFormActionURL);
      saBean.setOnClick(kFormActionURL);
      saBean.setText(promptStr);
      
    
      iconNum = defaultCount%(randomNums.size());
  
      String icon = null;
    
    // Submenu nodes use the menu's icon, function nodes may also consult per-user custom icons,
    // and any other node goes straight to a default image.
    if(thisNode.isMenu())
    {
      Menu childMenu = sec.getMenu(thisNode.getSubMenuID());
      
      icon = childMenu.getWebIcon();
      // The circular style needs an SVG, so the part before the first dot gets .svg appended:
      // orders.png becomes orders.svg and a.b.png becomes a.svg, while names already containing
      // .svg are kept.
      if("circular".equals(springboardIconStyle) && icon!=null && icon.indexOf(".svg")==-1){
        icon = icon.split("\\.")[0] +".svg";
      }
      // An icon not found in the media directory counts as no icon. The circular style then always
      // uses default_0.svg, while the other style picks default_N.png from the rotation.
      if(icon==null ||  !isIconValid(icon))
      {
        // Fall back to a default icon
       if("circular".equals(springboardIconStyle))
      saBean.setIcon("/OA_MEDIA/default_0.svg");
    else
      saBean.setIcon("/OA_MEDIA/default_"+randomNums.get(defaultCount%(randomNums.size()))+".png");
        defaultCount++;
      }else
      {
        saBean.setIcon("/OA_MEDIA/"+icon);
        
      }
     
    }
    else if(thisNode.isFunction())
    {
      Function childFunc = sec.getFunction(thisNode.getFunctionID());
      icon = childFunc.getWebIcon();
      // This connection is used only by the custom icon query below.
      OADBTransactionImpl trans = (OADBTransactionImpl) pageContext.getRootApplicationModule().getOADBTransaction();
              connect =
                  (OracleConnection)trans.getJdbcConnection();
      if("circular".equals(springboardIconStyle) && icon!=null && icon.indexOf(".svg")==-1){
        icon = icon.split("\\.")[0] +".svg";
      }
      
     if(icon==null || !isIconValid(icon))
     {
      
        try
        {
            // Looks up custom icons for the current user, binding the function ID of fNode rather
            // than that of thisNode.
            String query =
                "select ice.WEB_ICON FROM ICX_CUSTOM_MENU_ENTRIES ice Where ice.USER_ID = :1" +
                " and ice.FUNCTION_ID = :2";
            
            // A scrollable cursor is needed so the row count can be taken by jumping to the last
            // row.
            oStatement =
                    (OraclePreparedStatement)connect.prepareStatement(query,
                                                                  ResultSet.TYPE_SCROLL_INSENSITIVE,
                                                                  ResultSet.CONCUR_READ_ONLY);
            oStatement.setLong(1, userIDint);
            oStatement.setLong(2, fNode.getFunctionID());
            
             x =
                (OracleResultSet)oStatement.executeQuery();
          int rsCount = 0;
          
           // last followed by getRow gives the row count, and beforeFirst rewinds so the loop
           // below sees every row.
           if (x != null)
            {
                x.beforeFirst();
                x.last();
                rsCount = x.getRow();
                x.beforeFirst();
            }
        
        
        if(rsCount==0)
        {
           // Fall back to a default icon
          if("circular".equals(springboardIconStyle))
      saBean.setIcon("/OA_MEDIA/default_0.svg");
     else
                  saBean.setIcon("/OA_MEDIA/default_"+randomNums.get(defaultCount%(randomNums.size()))+".png");
            defaultCount++;
        }
        else
        {
        
          // Each row overwrites the icon set by the previous one, so the last row decides, and
          // every row that falls back to a default advances defaultCount, possibly several times
          // for one item.
          while (x.next())
            {
              if (x.getString(1) != null)
              {
                 String customIcon =
                    x.getString(1);
                 if("circular".equals(springboardIconStyle) && customIcon!=null && customIcon.indexOf(".svg")==-1){
                     customIcon = customIcon.split("\\.")[0] +".svg";
                 }
                if(customIcon==null|| !isIconValid(customIcon))
                {
                  // Fall back to a default icon
                  if("circular".equals(springboardIconStyle))
                  saBean.setIcon("/OA_MEDIA/default_0.svg");
                else
                    saBean.setIcon("/OA_MEDIA/default_"+randomNums.get(defaultCount%(randomNums.size()))+".png");
                  defaultCount++;
                }else
                {
                  saBean.setIcon("/OA_MEDIA/"+customIcon);
                }
                
              }
              else
              {
                // Fall back to a default icon
                if("circular".equals(springboardIconStyle))
                saBean.setIcon("/OA_MEDIA/default_0.svg");
                else
                  saBean.setIcon("/OA_MEDIA/default_"+randomNums.get(defaultCount%(randomNums.size()))+".png");
                defaultCount++;
              }
            }
          
        }
        x.close();
        oStatement.close();
        
        }
        catch(Exception os)
        {
          // A failure is only logged, and only when exception logging is on; the item keeps
          // whatever icon was set before the failure, which may be none.
          if (pageContext.isLoggingEnabled(OAFwkConstants.EXCEPTION)) {
                  pageContext.writeDiagnostics(this.getClass().getName(), os, OAFwkConstants.EXCEPTION);
          }
        }
        finally
        {
                    // Close errors are ignored; the result set and statement may already have been
                    // closed in the try block.
                    try
                    {
                        if (x != null)
                            x.close();
                        if (oStatement != null)
                            oStatement.close();
                        
                    }
                    catch (Exception ex)
                    {
                    }
                }
        }
      else
      {
         saBean.setIcon("/OA_MEDIA/"+icon);
       
      }
        
     }
    else
    {
        // Fall back to a default icon
      if("circular".equals(springboardIconStyle))
      saBean.setIcon("/OA_MEDIA/default_0.svg");
    else
      saBean.setIcon("/OA_MEDIA/default_"+randomNums.get(defaultCount%(randomNums.size()))+".png");
      defaultCount++;
      
    }
 
    // Items are appended in call order, so the order in which the caller passes nodes becomes the
    // springboard order.
    bean.addIndexedChild(saBean);
    count++;
  }
  
  /**
   * Returns a new list of 14 values each call, the even numbers 0 to 12 followed by the odd
   * numbers 1 to 13, so index 7 holds 1.
   */
  private ArrayList<Integer> getRandomNumbers()
    {
        ArrayList<Integer> eventList = new ArrayList<Integer>();
        for(int count = 0;count<14;count = count+2)
        {
          eventList.add(count);
        }
         for(int count = 1;count<14;count = count+2)
        {
          eventList.add(count);
        }
        return eventList;

    }
  /**
   * The image runs the client-side expandCollapse() on click; this method only reads the session
   * state and never changes it.
   */
  public void renderHideShow(OAPageContext pageCtx, OAPageLayoutBean pageLayout) 
  {
    OAImageBean hideshow = (OAImageBean)pageCtx.getWebBeanFactory().createWebBean(pageCtx,"IMAGE");
    hideshow.setSource("/OA_MEDIA/func_striphandle_ena.png");
    hideshow.setCSSClass("hideshowMargin");
    
    String hideShowState="";
    
     // Without a stored state the empty default applies, which counts as expanded and gives the
     // tooltip Collapse.
     if((String) pageCtx.getSessionValueDirect("springboardState")!=null)
     {
        hideShowState = (String) pageCtx.getSessionValueDirect("springboardState");
        
     }
    if (hideShowState.equalsIgnoreCase("Collapsed"))
      hideshow.setShortDesc("Expand");
    else
      hideshow.setShortDesc("Collapse");
    
    hideshow.setID("hideshowLink");
    hideshow.setAttributeValue(ON_CLICK_ATTR, "expandCollapse()");
    pageLayout.setHideshow(hideshow);
    
    
  }
  
  
  /**
   * Looks only at names directly inside the media directory and needs a case-sensitive exact
   * match, so an icon given with a subdirectory path never matches.
   */
  boolean isIconValid(String icon)
  {
    File askDir = null;
    String rootDirectory="";
    String aContextPath = System.getProperty("COMMON_TOP");
    // Boolean.valueOf gives false for an unset property or any value other than true, so the
    // COMMON_TOP layout is the default.
    Boolean jdeveloperFlag =  Boolean.valueOf(System.getProperty("RUN_FROM_JDEV"));
    String slash = File.separator;  
    

    if(!jdeveloperFlag) {
      rootDirectory = aContextPath + slash + "java" + slash + "classes" + slash + "oracle" + slash + "apps" +
                    slash + "media"; 
    } else {
      // When RUN_FROM_JDEV is true, the root comes from the JDEV_USER_HOME environment variable
      // instead of a system property.
      String jDeveloperPath = System.getenv("JDEV_USER_HOME");
      rootDirectory = jDeveloperPath + slash+ "myhtml"+slash+"OA_MEDIA";
    }
    
            
           askDir = new File(rootDirectory);

      // listFiles returns null when the path is not a directory or cannot be read, and the check
      // below turns that into false.
      File[] askArray = askDir.listFiles();
      String testDocId = rootDirectory+"/"+icon;
      boolean found = false;

      // The media directory may be missing or unreadable
      if (askArray == null)
        return found;

      for (int i = 0; i < askArray.length; i++)
      {
        if (askArray[i].getName().equals(icon))
        {

          found = true;
          break;
        }
      }
      return found;
  }
    
}
