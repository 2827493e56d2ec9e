package oracle.apps.fnd.umx.util;

import java.util.Hashtable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.form.OASubmitButtonBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAPageLayoutBean;
import oracle.apps.fnd.framework.webui.beans.nav.OAButtonBean;
import oracle.apps.fnd.framework.webui.beans.nav.OALinkBean;
import oracle.apps.fnd.framework.webui.beans.nav.OAPageButtonBarBean;

public class UiUtil
{

  static public final String RCS_ID="$Header: UiUtil.java 120.1 2007/04/13 10:32:10 dev1 ship $";
  /**
   * Runs once at class initialisation, so the header is recorded as soon as the class loads.
   */
  static public final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.umx.util" );

  /**
  * Overloaded method for addLinkBeanToPage() -to be used by posting pages
  * @param pageLayoutBackBean controller used to create the link bean
  * @param event event after follow link is clicked
  */
  public static void addLinkBeanToPageToSelfPost(OAControllerImpl pageLayoutBackBean, OAPageContext pageContext,
                                                 OAWebBean pageLayoutWebBean, String event, String text)
  {
    // pageLayoutWebBean must be an OAPageLayoutBean; otherwise the cast below throws
    // ClassCastException.
    OALinkBean returnLink = (OALinkBean)pageLayoutBackBean.createWebBean(pageContext, "LINK_BEAN");
    // The link posts back with event as the action name instead of carrying a destination URL, so
    // the current controller handles it. No URL or change parameters are attached.
    returnLink.setFireActionForSubmit(event, null, null, false);
    returnLink.setText(text);
    ((OAPageLayoutBean)pageLayoutWebBean).setReturnNavigation(returnLink);
  }

  /**
  * Overloaded method for addLinkBeanToPage() -to be used by non-posting pages
  * @param pageLayoutBackBean controller used to create the link bean
  * @param destination the url to go to after click
  */
  public static void addLinkBeanToPage(OAControllerImpl pageLayoutBackBean, OAPageContext pageContext,
                                       OAWebBean pageLayoutWebBean, String destination, String text)
  {
    OALinkBean returnLink = (OALinkBean)pageLayoutBackBean.createWebBean(pageContext, "LINK_BEAN");
    returnLink.setDestination(destination);
    returnLink.setText(text);
    ((OAPageLayoutBean)pageLayoutWebBean).setReturnNavigation(returnLink);
  }

  /**
  * Adds a return link whose destination and text come from the originating page parameters.
  * @param pageLayoutBackBean controller used to create the link bean
  */
  public static void addLinkBeanToPage(OAControllerImpl pageLayoutBackBean, OAPageContext pageContext,
      OAWebBean pageLayoutWebBean)
  {
    OALinkBean returnLink = (OALinkBean)pageLayoutBackBean.createWebBean(pageContext, "LINK_BEAN");
    String url = pageContext.getParameter("UmxOriginatingPage");
    // The originating page arrives as a request parameter, so it becomes the destination only if
    // it is relative or uses http or https. Any other value leaves the link with no destination.
    if(url!=null && isNavigableUrl(url))
      returnLink.setDestination(url);
    String backLinkName = pageContext.getParameter("UmxOrigPageLinkName");
    // Without UmxOrigPageLinkName the link is added with no text.
    if(backLinkName!=null)
      returnLink.setText(backLinkName);
    ((OAPageLayoutBean)pageLayoutWebBean).setReturnNavigation(returnLink);
  }

  /**
  * @return true if the url is relative or uses the http or https scheme
  */
  private static boolean isNavigableUrl(String url)
  {
    // Trimmed so that leading spaces cannot hide a scheme from the check below.
    String s = url.trim();
    int colon = s.indexOf(':');
    // No colon means there is no scheme, so the URL is treated as relative.
    if(colon < 0)
      return true;
    // A '/', '?' or '#' before the first colon puts that colon in a path, query or fragment rather
    // than a scheme. For example "/page?x=a:b" is accepted.
    for(int i = 0; i < colon; i++)
    {
      char c = s.charAt(i);
      if(c == '/' || c == '?' || c == '#')
        return true;
    }
    String scheme = s.substring(0, colon).toLowerCase();
    return scheme.equals("http") || scheme.equals("https");
  }

  /**
  * Adds a return link whose text is "Return to " followed by the given message.
  * @param pageLayoutBackBean controller used to create the link bean
  * @param pageLayoutWebBean
  * @param destination if not null, used as the link destination
  * @param appName message application, defaults to FND when null
  * @param returnBeanName message name for the link label; no text is set when null
  */
  public static void addLinkBeanToPage(OAControllerImpl pageLayoutBackBean, OAPageContext pageContext,
                                       OAPageLayoutBean pageLayoutWebBean, String destination, String appName, String returnBeanName)
  {
    OALinkBean returnLink = (OALinkBean)pageLayoutBackBean.createWebBean(pageContext, "LINK_BEAN");

    // A null destination still adds the link, just without a destination.
    if ( destination != null )
      returnLink.setDestination(destination);
 
    if (returnBeanName != null)
    {
      String beanLabel ;

      // FND is filled in only when a label is actually looked up.
      if(appName == null)
      {
        appName = "FND";
      }

      // The message is fetched without tokens and prefixed, so a message text of "Home" gives
      // "Return to Home".
      beanLabel = pageContext.getMessage(appName, returnBeanName, null);

      returnLink.setText("Return to "+beanLabel);
    }

    pageLayoutWebBean.setReturnNavigation(returnLink);
  }


  /**
  * Makes the named page button fire a submit action on the same page
  * instead of navigating elsewhere.
  * @param pageLayoutWebBean page layout bean
  * @param buttonName the button to alter
  */
  public static void setBeanDestinationToSelfPost(OAWebBean pageLayoutWebBean, String buttonName)
  {
    OAPageLayoutBean pageLayoutBean = (OAPageLayoutBean) pageLayoutWebBean;
    // Only the page button bar is searched. A page without one, or without the named button, is
    // left unchanged.
    OAPageButtonBarBean pageButtons = (OAPageButtonBarBean)(pageLayoutBean.getPageButtons());
    if(pageButtons != null)
    {
      // buttonName is both the lookup key and the submitted action name, so the controller
      // receives the button's own name as the event.
      OAButtonBean buttonBean = (OAButtonBean)(pageButtons.findIndexedChildRecursive(buttonName));
      if(buttonBean != null)
      {
        buttonBean.setFireActionForSubmit(buttonName, null, null, false);
      }
    }
  }

  /**
  * Makes the named page button fire a submit action on the same page
  * instead of navigating elsewhere.
  * @param pageLayoutWebBean page layout bean
  * @param buttonName the button to alter
  */
  public static void setBeanDestinationToSelfPost(OAWebBean pageLayoutWebBean, String buttonName, Hashtable urlParameters, Hashtable changeParameters)
  {
    OAPageLayoutBean pageLayoutBean = (OAPageLayoutBean) pageLayoutWebBean;
    OAPageButtonBarBean pageButtons = (OAPageButtonBarBean)(pageLayoutBean.getPageButtons());
    if(pageButtons != null)
    {
      OAButtonBean buttonBean = (OAButtonBean)(pageButtons.findIndexedChildRecursive(buttonName));
      if(buttonBean != null)
      {
        // Same as the two-argument overload, but urlParameters and changeParameters travel with
        // the submit.
        buttonBean.setFireActionForSubmit(buttonName, urlParameters, changeParameters, false);
      }
    }
  }

  /**
   * Helper version of setDestination method for LinkBean and ButtonBeans
   *
   * @param root will start search from this container recursively
   * @param beanName
   * @param destination
   * @param beanType
   */
  public static void setBeanDestination(OAWebBean root, String beanName, String destination, String beanType)
  {
    // A null destination leaves every bean untouched. beanType must be non-null once a destination
    // is given, and an unknown type does nothing.
    if(destination != null)
    {
      if(beanType.equals("BUTTON_SUBMIT"))
      {
        // The BUTTON_SUBMIT and BUTTON types require root to be an OAPageLayoutBean and look only
        // in its page button bar.
        OAPageLayoutBean pageLayoutBean = (OAPageLayoutBean) root;
        OAPageButtonBarBean pageButtons = (OAPageButtonBarBean)(pageLayoutBean.getPageButtons());
        if(pageButtons != null)
        {
          // The found bean must really be an OASubmitButtonBean, or this cast throws
          // ClassCastException.
          OASubmitButtonBean button = (OASubmitButtonBean) pageButtons.findIndexedChildRecursive(beanName);
          if(button != null)
            button.setDestination(destination);
        }
      }
      else if(beanType.equals("BUTTON"))
      {
        OAPageLayoutBean pageLayoutBean = (OAPageLayoutBean) root;
        OAPageButtonBarBean pageButtons = (OAPageButtonBarBean)(pageLayoutBean.getPageButtons());
        if(pageButtons != null)
        {
          OAButtonBean button = (OAButtonBean) pageButtons.findIndexedChildRecursive(beanName);
          if(button != null)
            button.setDestination(destination);
        }
      }
      else if(beanType.equals("LINK_BEAN"))
      {
        // Unlike the button types, links are searched in the whole tree under root.
        OALinkBean linkBean  = (OALinkBean)root.findIndexedChildRecursive(beanName);
        if(linkBean != null)
          linkBean.setDestination(destination);

      }
    }
  }

  /**
  * This method is simplistic, carefully handles only a few special characters.
  * @return true if the argument is in a valid email format
  */
  public static boolean validateEmail(String emailIdString)
  {
    // Null, empty and whitespace-only input are rejected.
    if((emailIdString == null) || (emailIdString.trim().equals("")))
      return false;
    int defaultAtToken = emailIdString.indexOf("@");
    int dotIndex = -1;
    int lastDotIndex = -1;
    // "@" must be present and not first. Only the first "@" splits the local part from the domain,
    // and a second "@" in the domain is rejected below.
    if(defaultAtToken > 0)
    {
      // Both searches start at the "@". A dot must appear after it, and ".." is rejected only from
      // the "@" onward.
      dotIndex = emailIdString.substring(defaultAtToken).indexOf(".");
      lastDotIndex = emailIdString.substring(defaultAtToken).indexOf("..");
      String tLocal = emailIdString.substring(0, defaultAtToken);
      String tDomain = emailIdString.substring(defaultAtToken+1);

      if( (emailIdString.indexOf(" ") == -1) &&
          (dotIndex != -1) && (lastDotIndex == -1) &&
          (!emailIdString.endsWith(".")) &&
          (!emailIdString.endsWith("@"))
        )
      {
        // now check the start and end chunks of email address
        if((emailIdString.indexOf("@.") == -1) &&
          (tDomain.indexOf("!") == -1) && (tDomain.indexOf("#") == -1) &&
          (tDomain.indexOf("$") == -1) && (tDomain.indexOf("%") == -1) &&
          (tDomain.indexOf("&") == -1) && (tDomain.indexOf("'") == -1) &&
          (tDomain.indexOf("*") == -1) && (tDomain.indexOf("+") == -1) &&
          (tDomain.indexOf("/") == -1) && (tDomain.indexOf("=") == -1) &&
          (tDomain.indexOf("?") == -1) && (tDomain.indexOf("^") == -1) &&
          (tDomain.indexOf("_") == -1) && (tDomain.indexOf("`") == -1) &&
          (tDomain.indexOf("{") == -1)  && (tDomain.indexOf("|") == -1) &&
          (tDomain.indexOf("}") == -1) && (tDomain.indexOf("~") == -1) &&
          (tDomain.indexOf("@") == -1) && (tLocal.indexOf("<") == -1) &&
          (tLocal.indexOf(">") == -1))
        {
          return true;
        }
        else
        return false;
      }
      else
      return false;
    }
    else
    {
      return false;
    }
  }


  /**
  * Get the single value of the parameter from the pageContext. Used this for
  * parameters known to have no more than one value; if there are several,
  * the last one is returned.
  * @param pageContext
  * @param name the name of the parameter
  */
  public static String getParameterValue(OAPageContext pageContext, String name)
  {
    String[] paramArray = null;
    String parameter = null;
    paramArray = pageContext.getParameterValues(name);
    // Returns null when the parameter is absent.
    if(paramArray == null)
    {
      return parameter;
    }
    // Keeps overwriting, so ["a","b"] yields "b" and an empty array yields null.
    for(int j = 0, max = paramArray.length; j < max; j++)
    {
      parameter = paramArray[j];
    }
    return parameter;
  }

  /**
   * @param pageContext :
   * This method determines if blindly querying on lovs is permitted.
   * Users linked to a system account are not allowed to blindly query in lovs.
   * @returns
   * True if lovs should be automatically queried -
   * false if lovs should not be automatically queried.
   */

   public static boolean allowBlindQueryOnLOV(OAPageContext pageContext)
   {
    if(SecurityUtil.isUserSysAcct(pageContext))
    {
      return false;
    }

    return true;
   }


}
