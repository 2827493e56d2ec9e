package oracle.apps.fnd.oam.sdk.util.support;

/**
 * The PDFCartFile object represents an PDF file object.A PDF cartridge builds a .pdf output which
 * may well be passed directly to a printer for output as a page.
 * 
 * @version 120.0
 * 
 */

public class PDFCartFile extends CartFile
{
  public static final String RCS_ID = "$Header: PDFCartFile.java 120.0 2005/05/07 10:34:26 appldev noship $";

  /**
   * Constructor
   * 
   * @param pageName
   *          The page Name
   * @param appsName
   *          the component name
   * @param data_filepath
   *          the xml file that has the test case related test data
   * @param xsl_filepath
   *          the xsl style sheet for the data xml file to render the data
   */
  public PDFCartFile(String pageName, String appsName, String data_filepath, String xsl_filepath,
      String encoding)
  {
    // The type string "pdf" equals PageDataProviderHolder.PDF_PAGE_TYPE, which getSupportFileType
    // returns for names containing "pdf".
    super(pageName, appsName, data_filepath, "pdf", xsl_filepath, encoding);

  }

}
