package oracle.apps.fnd.oam.sdk.util.support;

/**
 * The OtherCartFile object represents an other file object - an output type which can not be managed
 * by the PCL, PS, TXT, PDF,UIXRenderKit cartridge classes.
 * 
 * @version 120.0
 */
public class OtherCartFile extends CartFile
{
  public static final String RCS_ID = "$Header: OtherCartFile.java 120.0 2005/05/07 10:34:25 appldev noship $";

  private String pageName = null;
  private String appsName = null;
  private String pageDesc = null;
  private String pageType = null;
  private String dataFilePath = null;
  private String xslFilePath = null;
  private String encoding = null;

  protected String outputFileType = null;
  private String pageCategory = PageDataProviderHolder.USER_PAGE;

  /**
   * Constructor
   * 
   * @param pageName
   *          the page name
   * @param appsName
   *          the component name
   * @param data_filepath
   *          the xml file that has the test case related test data
   * @param xsl_filepath
   *          the xsl style sheet for the data xml file to render the data
   */
  public OtherCartFile(String pageName, String appsName, String data_filepath,
      String xsl_filepath, String encoding)
  {
    // The type string "other" equals PageDataProviderHolder.OTHER_PAGE_TYPE. The page name,
    // component name, file paths and encoding go to CartFile unchanged.
    super(pageName, appsName, data_filepath, "other", xsl_filepath, encoding);

  }

}
