package oracle.apps.fnd.oam.sdk.util.support;

import java.io.Serializable;
import java.util.Hashtable;

/**
 * Page data holder for holding the page information and page data objects for data
 * beaning.
 */

public interface PageDataProviderHolder extends Serializable, Cloneable {

  public static final String RCS_ID = "$Header: PageDataProviderHolder.java 120.0 2005/05/07 10:34:29 appldev noship $";

  /**
   * Indicater for UIX support page
   */
  public static final String UIX_PAGE_TYPE = "uix";

  /**
   * Indicater for TEXT support page
   */
  public static final String TEXT_PAGE_TYPE = "txt";

  /**
   * Indigater for XML support page
   */

  public static final String XML_PAGE_TYPE = "xml";


  /**
   * Indicator for HTML support page
   */

  public static final String HTML_PAGE_TYPE = "html";


  /**
   * Indicator for PDF support page
   *  
   */

  public static final String PDF_PAGE_TYPE = "pdf";

  /**
   * Indicator for PCL support page
   *  
   */

  public static final String PCL_PAGE_TYPE = "pcl";

  /**
   * Indicator for PS support page
   *  
   */

  public static final String PS_PAGE_TYPE = "ps";

  /**
   * Indicator for OTHER support page *
   */
  public static final String OTHER_PAGE_TYPE = "other";

  /**
   * Indicator for the page data provider registers the dataProvider which should be invoked
   * automatically
   */
  public static final String DYNAMIC_APPS_SIG_PAGE = "dynamic_predefined";

  /**
   * Indicator for the page data provider registers the dataProvider which should be invoked
   * automatically
   */
  public static final String PREDEFINED_PAGE = "predefined";
  /**
   * These are page category values. The adapter compares categories ignoring case and starts every
   * page as USER_PAGE.
   */
  public static final String OPTIONAL_PAGE = "optional";

  public static final String USER_PAGE = "user_page";

  /**
   * Check if the pagedata are complete.
   */

  public boolean isDataObjectComplete();

  /**
   * Bind the data objects to the page. For each method name, it assignes its data objects.
   */
  public void addDataObject(String methodName, Hashtable object);

  /**
   * Set the name of the support page, which contains the page data being loaded.
   */
  public void setSupportPageName(String name);

  /**
   * set the type of the support page.
   */
  public void setPageType(String pageType);

  /**
   * Sets the HTML file name. This html is used to provide description for this bean support page.
   */
  public void setHTMLFileName(String name);
  
  /**
   * Gets the HTML file name. This html is used to provide description for this bean support page.
   */
  public String getHTMLFileName();

  /**
   * Set the name of the corresponding target
   */
  public void setAppsName(String name);

  /**
   * get the name of the corresponding target of the data provider, which will be used for that
   * provider.
   */
  public String getAppsName();

  /**
   * get the type the support page. The default page type is UIX
   */
  public String getPageType();

  /**
   * get the name of the corresponding source page
   */
  public String getPageName();

  /**
   * get the name of the corresponding support page
   */
  public String getSupportPageName();

  /**
   * Binds the support page template with the real data.
   */
  public void setSupportPageTemplateName(String name);

  /**
   * Set the real path of the support UIX file.
   */
  public void setRealPathForSupportUIXFile(String path);

  /**
   * get the UIX file path from the internal cache.
   */
  public String getRealPathForSupportUIXFile();

  /**
   * get the name of the page template
   */
  public String getSupportPageTemplateName();

  /**
   * Get the list of the method names, which return objects from the page.
   */
  public String[] getMethodNames();

  /**
   * Get the key of the data provider.
   */
  public String getKey();

  /**
   * PageDataProvider.addPageDataProvider sets this key, and removeDataProvider(holder) looks the
   * entry up by it.
   */
  public void setKey(String key);

  /**
   * Get the data object of the method of the page.
   * 
   * @param methodName -
   *          the name of the method that the object is required
   * @return - the data object, or null if the page has no such method
   */
  public Hashtable getDataObject(String methodName);

  /**
   * save support file content.
   */
  public void setSupportFileContents(String contents);

  /**
   * get support file content.
   */
  public String getSupportFileContents();

  /**
   * save support file description content.
   */
  public void setSupportDescFileContents(String contents);

  /**
   * get support file description content. It might be null.
   */
  public String getSupportDescFileContents();

  public void setOutputFilePath(String file);

  public String getOutputFilePath();

  public void setOutputFileType(String type);

  public String getOutputFileType();

  public void setPageDesc(String desc);

  /**
   * The adapter joins part two and this description as "part2-desc" and returns "" rather than
   * null.
   */
  public String getPageDesc();
  
  
  /**
   * PageDataProvider.removePredefinedDataProvider drops every holder for which this or
   * isPredefinedPage is true.
   */
  public boolean isPredefinedPageDynamic();

  public boolean isPredefinedPage();
  
  
  public boolean isOptionalDefinedPage();
  
  /**
   * The adapter ignores null and keeps the previous category.
   */
  public void setPageCategory(String categoty);
  public String getPageCategory();

  /**
   * Maps a file name to one of the page type constants by substring match. The adapter falls back
   * to TEXT_PAGE_TYPE.
   */
  public String getSupportFileType(String filename);

  public String getEncoding();

  public void setEncoding(String enc);
  
  public void setPageDesc2(String desc2);

  public String getPageDesc2();

  /**
   * When this value is set, the adapter prefixes getPageName with it and "-".
   */
  public void setPageName2(String pageName2);

  public String getPageName2();
  
  /**
   * Redeclared public because Object.clone is protected, so callers can clone through the
   * interface.
   */
  public Object clone();

}
