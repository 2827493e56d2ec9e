/*
 * Holds one personalization setup as fourteen string fields. The fields can be filled from request
 * parameters, written back as a URL query string, or serialized. The page-context constructor
 * reads each field under a two-letter parameter key, and toURIParameters writes the same keys back
 * out, so a value survives a trip through a URL. writeExternal and readExternal store all fourteen
 * fields by position. The "pg" value is the one field both the page-context constructor and
 * hasConfiguration require, and toURIParameters writes it unconditionally.
 */
package oracle.apps.fnd.framework.personalization;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAUrl;

public class Configuration implements Externalizable
{
  public static final String RCS_ID = "$Header: Configuration.java 120.1 2008/03/31 15:10:05 atgops1 ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /**
   * Every field is public and may be null; toURIParameters skips any field that is null.
   */
  public String initFunctionValue;
  public String initVerticalizationValue;
  public String initLocalizationValue;
  public String initSiteValue;
  public String initOrganizationValue;
  public String initResponsibilityValue;
  public String initApplicationID;
  public String initPortletValue;
  public String initUserValue;
  public String personalizedElement;
  public String toolURI;
  public String toolExitURI;
  public String focusedLocalRef;
  public String preferredView;


  /**
   * Each key is used both to read a parameter in the page-context constructor and to write it in
   * toURIParameters, so changing one changes the URL format in both directions.
   */
  private static final String INIT_FUNCTION_KEY = "if";
  private static final String INIT_VERTICALIZATION_KEY = "iv";
  private static final String INIT_LOCALIZATION_KEY = "il";
  private static final String INIT_SITE_KEY = "is";
  private static final String INIT_ORGANIZATION_KEY = "io";
  private static final String INIT_RESPONSIBILITY_KEY = "ir";
  private static final String INIT_APPLICATION_ID = "ia";
  private static final String INIT_PORTLET_KEY = "ip";
  private static final String INIT_USER_KEY = "iu";
  private static final String PERSONALIZED_PAGE_KEY = "pg";
  private static final String TOOL_EXIT_URI_KEY = "te";
  private static final String TOOL_URI_KEY = "tu";
  private static final String FOCUSED_LOCAL_REF_KEY = "fl";
  private static final String PREFERRED_VIEW_KEY = "pv";
  
  /**
   * Externalizable requires a public no-argument constructor; every field stays null until
   * readExternal runs or a caller assigns it.
   */
  public Configuration() 
  {
  }

  
  /**
   * Only personalizedElement is set; all other fields stay null.
   */
  public Configuration(String fullReference)
  {
    if (fullReference == null)
      throw new IllegalArgumentException("Invalid full reference: null.");

    personalizedElement = fullReference;
  }

  public Configuration(OAPageContext pageContext)
  {
    // The "pg" parameter is checked first, so a missing value throws before any other parameter is
    // read.
    personalizedElement = pageContext.getParameter(PERSONALIZED_PAGE_KEY);
      
    if (personalizedElement == null)
      throw new IllegalArgumentException("No personalized element is set in the " +
                                         "page context: null.");

    // The remaining parameters are optional, and whatever getParameter returns for each one is
    // stored as it is.
    initFunctionValue = pageContext.getParameter(INIT_FUNCTION_KEY);
    initVerticalizationValue = pageContext.getParameter(INIT_VERTICALIZATION_KEY);
    initLocalizationValue = pageContext.getParameter(INIT_LOCALIZATION_KEY);
    initSiteValue = pageContext.getParameter(INIT_SITE_KEY);
    initOrganizationValue = pageContext.getParameter(INIT_ORGANIZATION_KEY);
    initResponsibilityValue = pageContext.getParameter(INIT_RESPONSIBILITY_KEY);
    initApplicationID = pageContext.getParameter(INIT_APPLICATION_ID);
    initPortletValue = pageContext.getParameter(INIT_PORTLET_KEY);
    initUserValue = pageContext.getParameter(INIT_USER_KEY);
    toolExitURI = pageContext.getParameter(TOOL_EXIT_URI_KEY);
    toolURI = pageContext.getParameter(TOOL_URI_KEY);
    focusedLocalRef = pageContext.getParameter(FOCUSED_LOCAL_REF_KEY);
    preferredView = pageContext.getParameter(PREFERRED_VIEW_KEY);    
  }
  
  
  /**
   * Makes the same "pg" check as the page-context constructor, so a true result means that
   * constructor will not throw for a missing element.
   */
  public static boolean hasConfiguration(OAPageContext pageContext)
  {
    String personalizedElement = pageContext.getParameter(PERSONALIZED_PAGE_KEY);
    return (personalizedElement != null);
  }

  
  /**
   * Turns the stored string into an int, with -1 for both missing and unparsable values. For
   * example, "42" gives 42, while null or "abc" gives -1, and so does a stored "-1".
   */
  public int getInitApplicationID()
  {
    if (initApplicationID == null)
      return -1;
    
    try
    {
      return Integer.parseInt(initApplicationID);
    }
    catch (NumberFormatException nfe)
    {
      return -1;
    }
  }
  
  
  /**
   * Builds "key=value" pairs joined by "&" in a fixed order, with "pg" always first and no leading
   * "?" or "&". The 200 is only the buffer's starting capacity. For example, personalizedElement
   * "P" and initFunctionValue "F" with all other fields null give "pg=" plus the encoded "P", then
   * "&if=" plus the encoded "F".
   */
  public StringBuffer toURIParameters(OAPageContext pageContext)
  {
    StringBuffer buffer = new StringBuffer(200);
    
    buffer.append(PERSONALIZED_PAGE_KEY).append("=");
    buffer.append(OAUrl.encode(pageContext, personalizedElement));

    if (initFunctionValue != null)
    {
      buffer.append("&").append(INIT_FUNCTION_KEY).append("=");
      buffer.append(OAUrl.encode(pageContext, initFunctionValue));
    }
    
    if (initVerticalizationValue != null)
    {
      buffer.append("&").append(INIT_VERTICALIZATION_KEY).append("=");
      buffer.append(OAUrl.encode(pageContext, initVerticalizationValue));
    }

    if (initLocalizationValue != null)
    {
      buffer.append("&").append(INIT_LOCALIZATION_KEY).append("=");
      buffer.append(OAUrl.encode(pageContext, initLocalizationValue));
    }
    
    // The site, organization, responsibility, application ID, portlet and user values are appended
    // as stored without OAUrl.encode. The function, verticalization and localization values are
    // encoded, as are the four tool, focus and view values.
    if (initSiteValue != null)
    {
      buffer.append("&").append(INIT_SITE_KEY).append("=");
      buffer.append(initSiteValue);
    }
    
    if (initOrganizationValue != null)
    {
      buffer.append("&").append(INIT_ORGANIZATION_KEY).append("=");
      buffer.append(initOrganizationValue);
    }
    
    if (initResponsibilityValue != null)
    {
      buffer.append("&").append(INIT_RESPONSIBILITY_KEY).append("=");
      buffer.append(initResponsibilityValue);
    }
    
    if (initApplicationID != null)
    {
      buffer.append("&").append(INIT_APPLICATION_ID).append("=");
      buffer.append(initApplicationID);
    }
    
    if (initPortletValue != null)
    {
      buffer.append("&").append(INIT_PORTLET_KEY).append("=");
      buffer.append(initPortletValue);
    }
    
    if (initUserValue != null)
    {
      buffer.append("&").append(INIT_USER_KEY).append("=");
      buffer.append(initUserValue);
    }

    if (toolExitURI != null)
    {
      buffer.append("&").append(TOOL_EXIT_URI_KEY).append("=");
      buffer.append(OAUrl.encode(pageContext, toolExitURI));
    }
    
    if (toolURI != null)
    {
      buffer.append("&").append(TOOL_URI_KEY).append("=");
      buffer.append(OAUrl.encode(pageContext, toolURI));
    }
    
    if (focusedLocalRef != null)
    {
      buffer.append("&").append(FOCUSED_LOCAL_REF_KEY).append("=");
      buffer.append(OAUrl.encode(pageContext, focusedLocalRef));
    }

    if (preferredView != null)
    {
      buffer.append("&").append(PREFERRED_VIEW_KEY).append("=");
      buffer.append(OAUrl.encode(pageContext, preferredView));
    }
    
    return buffer;
  }


  /**
   * Values are written by position, with fourteen in this exact order. readExternal must read them
   * in the same order; a field added or moved in only one of the two methods shifts every later
   * value.
   */
  public void writeExternal(ObjectOutput oo) throws IOException 
  {
    oo.writeObject(initFunctionValue);
    oo.writeObject(initVerticalizationValue);
    oo.writeObject(initLocalizationValue);
    oo.writeObject(initSiteValue);
    oo.writeObject(initOrganizationValue);
    oo.writeObject(initResponsibilityValue);
    oo.writeObject(initApplicationID);
    oo.writeObject(initPortletValue);
    oo.writeObject(initUserValue);
    oo.writeObject(personalizedElement);
    oo.writeObject(toolExitURI);
    oo.writeObject(toolURI);
    oo.writeObject(focusedLocalRef);
    oo.writeObject(preferredView);
  }

  /**
   * Each cast expects the stream to hold a String or null in that slot; any other object there
   * raises ClassCastException.
   */
  public void readExternal(ObjectInput oi) 
            throws IOException, ClassNotFoundException
  {
    initFunctionValue = (String)oi.readObject();
    initVerticalizationValue = (String)oi.readObject();
    initLocalizationValue = (String)oi.readObject();
    initSiteValue = (String)oi.readObject();
    initOrganizationValue = (String)oi.readObject();
    initResponsibilityValue = (String)oi.readObject();
    initApplicationID = (String)oi.readObject();
    initPortletValue = (String)oi.readObject();
    initUserValue = (String)oi.readObject();
    personalizedElement = (String)oi.readObject();
    toolExitURI = (String)oi.readObject();
    toolURI = (String)oi.readObject();
    focusedLocalRef = (String)oi.readObject();
    preferredView = (String)oi.readObject();
  }

  /**
   * Lists every field as "name=value;", and a null field prints as the text "null". The order here
   * differs from writeExternal, with toolURI before toolExitURI.
   */
  public String toString()
  {
    StringBuffer buffer = new StringBuffer();
    
    buffer.append("initFunctionValue=").append(initFunctionValue).append(";");
    buffer.append("initVerticalizationValue=").append(initVerticalizationValue).append(";");
    buffer.append("initLocalizationValue=").append(initLocalizationValue).append(";");
    buffer.append("initSiteValue=").append(initSiteValue).append(";");    
    buffer.append("initOrganizationValue=").append(initOrganizationValue).append(";");
    buffer.append("initResponsibilityValue=").append(initResponsibilityValue).append(";");
    buffer.append("initApplicationID=").append(initApplicationID).append(";");
    buffer.append("initPortletValue=").append(initPortletValue).append(";");
    buffer.append("initUserValue=").append(initUserValue).append(";");
    buffer.append("personalizedElement=").append(personalizedElement).append(";");
    buffer.append("toolURI=").append(toolURI).append(";");
    buffer.append("toolExitURI=").append(toolExitURI).append(";");
    buffer.append("focusedLocalRef=").append(focusedLocalRef).append(";");
    buffer.append("preferredView=").append(preferredView).append(";");
    
    return buffer.toString();
  }
}
