/*
 * Holds the description of one page: its names, type, data file, optional XSL file, output type,
 * encoding and category. It is filled once by a constructor. Only the category and the encoding
 * can change afterwards, through their setters. getOutputFileType falls back to the page type when
 * no output type was given.
 */
package oracle.apps.fnd.oam.sdk.util.support;

public class CartFile
{
  public static final String RCS_ID =
  "$Header: CartFile.java 120.0 2005/05/07 10:34:00 appldev noship $";

  private String pageName= null; // name of page
  private String appsName = null; // apps name
  private String pageDesc = null; // describe the purpose of this page
  private String pageType = null;
  private String dataFilePath = null;

  private String xslFilePath=null;
  private String encoding=null;

  /**
   * Stays null when the six-argument constructor is used, so getOutputFileType then returns
   * pageType.
   */
  protected String outputFileType=null;
  /**
   * Every instance starts as "user_page" until setPageCategory replaces it.
   */
  private String pageCategory="user_page";

  /**
   * Leaves xslFilePath and outputFileType null.
   */
  public CartFile(String pageName,
                 String pageDesc,
                 String appsName,
                 String pageType,
                 String dataFilePath,
                 String encoding)
  {
    this.pageName = pageName;
    this.pageDesc  = pageDesc;
    this.appsName = appsName;
    this.pageType = pageType;
    this.dataFilePath=dataFilePath;
    this.encoding = encoding;
  }

  public CartFile(String pageName,
                 String pageDesc,
                 String appsName,
                 String pageType,
                 String dataFilePath,
                 String xslFilePath,
                 String outputFileType,
                 String encoding)
  {
    this.pageName = pageName;
    this.pageDesc  = pageDesc;
    this.appsName = appsName;
    this.pageType = pageType;
    this.dataFilePath = dataFilePath;
    this.xslFilePath = xslFilePath;
    this.outputFileType = outputFileType;
    this.encoding = encoding;
  }

  public String getPageName()
  {
    return pageName;
  }

  /**
   * Returns the page description passed to the constructor, under this spelling of the method
   * name.
   */
  public String getPageDecs()
  {
    return pageDesc;
  }

  public String getPageType()
  {
    return pageType;
  }

  public String getAppsName()
  {
    return appsName;
  }

  public String getDataFilePath()
  {
    return dataFilePath;
  }

  public String getXSLFilePath()
  {
    return xslFilePath;
  }

  /**
   * With the six-argument constructor and pageType "html", this returns "html". With the
   * eight-argument constructor and outputFileType "pdf", it returns "pdf" whatever pageType is.
   */
  public String getOutputFileType()
  {
    if (this.outputFileType==null)
    {
      return pageType;
    }
    else
    {
      return outputFileType;
    }
  }

  public String getPageCategory()
  {
    return this.pageCategory;
  }

  public void setPageCategory(String pageCategory)
  {
    this.pageCategory = pageCategory;
  }

  public void setEncoding(String encoding)
  {
    this.encoding = encoding;
  }

  public String getEncoding()
  {
    return encoding;
  }

}
