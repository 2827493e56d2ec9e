/*
 * Builds a tabular report of an XML Gateway map file for the interface whose id arrives in the
 * ClassId request parameter. processRequest resets the shared MapReportVO and has the root
 * application module load MapInfoVO for that id. It then turns the row's product, path and file
 * name into a full path under the directory two levels above FND_TOP, and lets ReportGenerator
 * parse the file and fill MapReportVO. Failures become dialog messages, and AdvReportTable is then
 * sized to whatever rows the view object holds.
 */
package oracle.apps.fnd.rep.webui;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.Serializable;
import java.sql.SQLException;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.table.OAAdvancedTableBean;
import oracle.apps.fnd.rep.server.IntegrationRepositoryUIAMImpl;
import oracle.apps.fnd.rep.server.MapInfoVOImpl;
import oracle.apps.fnd.rep.server.MapInfoVORowImpl;
import oracle.apps.fnd.rep.server.MapReportVOImpl;
import oracle.apps.fnd.rep.util.NavigationUtil;
import oracle.apps.fnd.rep.xgm.ReportGenerator;

import oracle.jbo.domain.Number;

import org.xml.sax.SAXException;

/**
 * DESCRIPTION     :  Controller For XMLGatewayMap Report Page
 */
public class XGMReportPGCO extends OAControllerImpl
{

  public static final String RCS_ID                    = "$Header: XGMReportPGCO.java 120.0 2005/05/07 08:51:38 devacct noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

 /**
  * Method for Process Request
  */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);

    //Interface id used to look up the location of the xgm file.
    String xgmFileClassId = pageContext.getParameter("ClassId");
    String xgmFileName = "";
    String xgmFilePath = "";
    String xgmFileProduct = "";
    IntegrationRepositoryUIAMImpl appMod =
      (IntegrationRepositoryUIAMImpl) pageContext.getRootApplicationModule();

    MapReportVOImpl mapReportVO =
      (MapReportVOImpl) appMod.findViewObject("MapReportVO");
    // Clearing the cache and unpreparing the view object first means that when the id is missing
    // or a step below fails, the table shows no rows from an earlier report; only a successful
    // generateReport marks it prepared again.
    mapReportVO.clearCache();
    mapReportVO.setPreparedForExecution(false);
    if((xgmFileClassId == null) || (xgmFileClassId.equals("")))
    {
      OAException message = new OAException("No interface id.");
      pageContext.putDialogMessage(message);
    }
    else
    {

      //Find the Interface details using the InterfaceId.

      MapInfoVOImpl mapInfoVO = null;

      try
      {
        // A non-numeric ClassId makes this constructor throw SQLException, which the first catch
        // reports as an invalid interface id.
        Number interfaceId = new Number(xgmFileClassId);
        // The id is passed as a one-element Serializable array, with a matching Class array naming
        // its type for initMapInfo.
        appMod.invokeMethod("initMapInfo", new
            Serializable[]{interfaceId},
            new Class[]{Number.class});

        mapInfoVO =(MapInfoVOImpl) appMod.findViewObject("MapInfoVO");
        MapInfoVORowImpl theRow =(MapInfoVORowImpl) mapInfoVO.first();
        // With no map info row the method returns at once, so the table sizing and the guest
        // global bar change at the end are not applied.
        if(theRow == null)
          return;


        xgmFileProduct = theRow.getSourceFileProduct();
        xgmFileName = theRow.getSourceFileName();
        xgmFilePath = theRow.getSourceFilePath();
        // Does the FND_TOP property exist?

        String fndTop = System.getProperty("FND_TOP");
        if( fndTop == null )
        {
          OAException message = new OAException("FND_TOP property not found.");
          pageContext.putDialogMessage(message);
          return;
        }

        // Starting the search at length minus two skips a trailing separator, and the two searches
        // drop the last two path segments: for /apps/top/fnd/ver the first finds the slash at 13
        // and the second the one at 9, giving the prefix /apps/top/; /apps/top/fnd/ver/ gives the
        // same prefix.
        int lastSlash = fndTop.lastIndexOf(File.separator,
                                           fndTop.length() - 2 );
        // A FND_TOP with fewer than two usable separators yields no prefix, and the method returns
        // without any message.
        if( lastSlash < 0 )
          return;
        lastSlash = fndTop.lastIndexOf( File.separator,
                                         lastSlash - 1 );
        if( lastSlash < 0 )
          return;

        String xgmFilePrefix = fndTop.substring( 0, lastSlash + 1 );

        String xgmFileFullName = constructFilePath(xgmFilePrefix, xgmFileProduct,
                              xgmFilePath, xgmFileName);

        if( !xgmFileFullName.equals("") )
        {
          ReportGenerator myReportGen = new ReportGenerator();

          // The file is read before generateReport is called, and generateReport receives
          // MapReportVO to fill.
          myReportGen.readXGM(xgmFileFullName);
          mapReportVO = (MapReportVOImpl) appMod.findViewObject("MapReportVO");

          // Retrieve all rows
          mapReportVO.setMaxFetchSize(-1);
          myReportGen.generateReport(mapReportVO);
          // Returns the view to its first range page so the table starts at the top of the new
          // rows.
          mapReportVO.scrollToRangePage(1);
          mapReportVO.setPreparedForExecution(true);
        }

      }
      catch (SQLException sqle)
      {
        OAException message = new OAException("Invalid interface id.");
        pageContext.putDialogMessage(message);
      }
      catch (FileNotFoundException fe)
      {
        // FileNotFoundException is a subclass of IOException, so this catch has to stay ahead of
        // the IOException one for the missing-file message to be shown; swapping them would not
        // compile.
        OAException message = new OAException("The XML Gateway file " +
                                              "could not be found.");
        pageContext.putDialogMessage(message);

      }
      catch (IOException ioe)
      {
        OAException message = new OAException("The XML Gateway file " +
                                              "could not be read.");
        pageContext.putDialogMessage(message);
      }
      catch (SAXException se)
      {
        OAException message = new OAException("The XML Gateway file " +
                                              "could not be parsed.");
        pageContext.putDialogMessage(message);
      }
    }

    OAAdvancedTableBean tableBn =(OAAdvancedTableBean)
                                 webBean.findChildRecursive("AdvReportTable");

    // Runs after success and after each caught failure: fetch size and displayed rows both take
    // the current row count, so the whole report shows on one table page.
    mapReportVO.setMaxFetchSize(mapReportVO.getRowCount());
    tableBn.setNumberOfRowsDisplayed(mapReportVO.getRowCount());
    // Adjust the global bar for the guest user
    NavigationUtil.changeGuestGlobalBar(pageContext, true);
  } // End process request


  /**
   *Method for Process Form Request
   */
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);

  }




  /**
   * Joins prefix, lower-cased product, the literal segment 11.5.0, path and file name with the
   * platform separator; prefix /apps/top/, product XYZ, path a/b and name m.xgm give
   * /apps/top/xyz/11.5.0/a/b/m.xgm. A null product throws NullPointerException at toLowerCase.
   */
  private String constructFilePath(String filePrefix, String product,
                                   String path, String fileName)
  {


    String lowerCaseProduct = product.toLowerCase();

    return filePrefix + lowerCaseProduct + File.separator + "11.5.0" +
                   File.separator + path + File.separator + fileName;

  }
}
