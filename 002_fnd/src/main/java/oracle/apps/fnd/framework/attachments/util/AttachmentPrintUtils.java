/*
 * Wraps the AutoVue VueBeanWS web service for attachment printing. It fills the printer and paper
 * LOV view objects from AutoVue, sends single or packet print jobs, and builds a download URL
 * through a database call. Every AutoVue call goes through getAutovueService, which builds the
 * port once per transaction from the FND_AUTOVUE_SERVER profile and keeps it as a transient
 * transaction value. The LOV view objects run a query that fetches nothing, so their rows come
 * only from the service. Service faults are logged at ERROR level through logException and
 * rethrown as OAException messages.
 */
package oracle.apps.fnd.framework.attachments.util;

import com.oracle.autovue.services.PrintOrientation;
import com.oracle.autovue.services.PrintPageType;
import com.oracle.autovue.services.VueBeanWS;
import com.oracle.autovue.services.VueBeanWS_Service;
import com.oracle.autovue.services.WsPacketPrintOptions;
import com.oracle.autovue.services.WsPrintOptions;

import java.math.BigDecimal;
import java.net.MalformedURLException;
import java.net.URL;
import java.rmi.RemoteException;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;
import javax.xml.ws.soap.SOAPFaultException;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAFwkConstants;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.jbo.ApplicationModule;
import oracle.jbo.Row;
import oracle.jbo.ViewObject;
import oracle.jdbc.OracleCallableStatement;
import oracle.apps.fnd.framework.server.OADBTransaction;

/**
 * AttachmentPrintUtils is used to encapsulate the AutoVue APIs used for print.
 */
public class AttachmentPrintUtils  implements OAWebBeanConstants
{
    public static final String RCS_ID = "$Header: AttachmentPrintUtils.java 120.4.12020000.6 2019/05/09 12:57:03 lmodugul ship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");
    
    
    private final Map paperListMap =
        new HashMap();
    /**
     * Static, so it is shared by all sessions in the JVM, and it is overwritten each time a
     * transaction builds a new port.
     */
    private static URL VUEBEANWS_WSDL_LOCATION = null;
    /**
     * Key under which the VueBeanWS port is stored as a transient value on the transaction.
     */
    private static final String OAFAutoVueProxy = "OAFAutoVueProxy";
    
    
    /**
     * To get the VueBeanWS port for the WSDL named by the FND_AUTOVUE_SERVER
     * profile; the port is cached on the transaction.
     * This interface contains the available AutoVue APIs.
     */
    private static VueBeanWS getAutovueService(OAPageContext pgContext,
                                               OAApplicationModule am)
    {
       
        URL wsdlURL = null;
        final String wsdlPath;
        OADBTransactionImpl txn =
            (OADBTransactionImpl)am.getOADBTransaction();

        // A port cached earlier on this transaction is reused, so the WSDL is resolved at most
        // once per transaction unless the transient value is cleared.
        final VueBeanWS av =
            (VueBeanWS)txn.getTransientValue(OAFAutoVueProxy);
        if (av == null)
        {
            try
            {
                final URL baseUrl = VueBeanWS_Service.class.getResource(".");
                wsdlPath =
                        pgContext.getProfile("FND_AUTOVUE_SERVER") + "?wsdl";
                wsdlURL = new URL(baseUrl, wsdlPath);
            }
            catch (MalformedURLException e)
            {
                if (txn.isLoggingEnabled(OAFwkConstants.ERROR))
                    txn.writeDiagnostics(AttachmentPrintUtils.class,
                            "Failed to create URL for the wsdl Location: \" + wsdlURL + \" retrying as a local file",
                            OAFwkConstants.ERROR);

            }

            // If URL construction failed, only a diagnostic was written and wsdlURL is still null
            // when it is stored here.
            VUEBEANWS_WSDL_LOCATION = wsdlURL;
            final QName qname =
                new QName("http://services.autovue.oracle.com/", "VueBeanWS");
            final VueBeanWS vBean1 =
                (new VueBeanWS_Service(VUEBEANWS_WSDL_LOCATION, qname)).getVueBeanWSPort();
            // Caching the port makes later calls in the same transaction skip WSDL loading.
            txn.putTransientValue(OAFAutoVueProxy, vBean1);

            return (vBean1);
        }
        else
        {
            return av;
        }
    }
    
    
    /**
     *  To get the list of available printers and populate the printer LOV.
     */
    public static OAViewObject populatePrinterList(OAApplicationModule am,
                                                   OAPageContext pgContext )
    {

        String[] printer = null;
        OAViewObject vo = (OAViewObject)am.findViewObject("FndAutoVueVO");
        
       
        
        if(vo == null)
        {
            //Create the view object since it have not been created before
             vo = (OAViewObject) am.createViewObject("FndAutoVueVO","oracle.apps.fnd.server.FndAutoVuePrinterVO");
        }
        // Clearing the cache drops rows from an earlier call. With max fetch size 0, executeQuery
        // reads nothing from the database, so the printer rows come only from AutoVue.
        vo.setMaxFetchSize(0);
        vo.clearCache();
        if(vo.getFetchedRowCount() == 0)
        {
            vo.executeQuery();
        }
        else
        {
            // Reached only if rows are still counted after the cache is cleared. Those rows are
            // returned as they are and AutoVue is not called.
            return ((OAViewObject)vo);
        }
        
        
      // Obtain the available printer names
       try
       {
           final VueBeanWS av1 = getAutovueService(pgContext, am);
           final List printerList = av1.getPrinterNameList();
           if (printerList != null)
           {
               // A null list from AutoVue leaves printer null, and the VO is returned with no
               // rows.
               printer = (String[])(printerList.toArray(new String[0]));
            }
       }

        catch (Exception e1)
        {

            // log the exception and throw OAException
            logException(e1, am);
            // Exception subclasses are logged and reported with OP_NAME "PRINTER LIST". Because
            // this catch runs first, the Throwable branch below sees only non-Exception
            // throwables.
            throw new OAException("FND", "FND_ATTACH_AUTOVUE_UNEXP_ERROR", new MessageToken[]{new
                  MessageToken("OP_NAME", "PRINTER LIST")});
        }
      catch (Throwable e2)
      {
            // Errors and other non-Exception throwables are not logged; they map to the generic
            // remote-error message.
            throw new OAException("FND", "FND_ATTACH_AUTOVUE_REMOTE_ERR");
      }
        Row tempRow = null;

        if (printer != null)
        {
            for (String aPrinter : printer)
            {
                // Null or empty names are skipped. Each remaining name serves as both the lookup
                // code and the displayed description.
                if ((aPrinter != null) && (aPrinter.length() != 0))
                {
                    tempRow = vo.createRow();
                     tempRow.setAttribute("LookupCode", aPrinter);
                     tempRow.setAttribute("Description", aPrinter);
                     vo.insertRow(tempRow);
                     // initialized state
                     tempRow.setNewRowState((byte) -1);
                }
            }
        }
        return ((OAViewObject)vo);
    }
    
    
    /**
     * To get the paper list for the specified printer and populate the paperList LOV
     */
    public static OAViewObject populatePaperList(String printerName,
                                                 OAApplicationModule am,
                                                 OAPageContext pgContext
                                                                       )
    {
        String[] paperSize = null;
        
        try
        {
            // AutoVue is queried before the VO is touched, so a failure leaves any previous paper
            // rows in place.
            final VueBeanWS av = getAutovueService(pgContext, am);
            final List paper = av.getPaperList(printerName);
            if (paper != null)
            {
                paperSize = (String[])(paper.toArray(new String[0]));
            }
        }
        
        catch (Exception e1)
        {
            // log the exception and throw OAException
            logException(e1, am);
            throw new OAException("FND", "FND_ATTACH_AUTOVUE_UNEXP_ERROR", new MessageToken[]{new
                  MessageToken("OP_NAME", "PAPER LIST")});
        }
        catch (Throwable e2)
        {
            throw new OAException("FND", "FND_ATTACH_AUTOVUE_REMOTE_ERR");
        }
        

        OAViewObject vo =
            (OAViewObject)am.findViewObject("FndAutoVuePaperVO");
        Row tempRow = null;
        final List paperList = new ArrayList();
           if(vo == null)
           {
               //Create the view object since it have not been created before
                vo = (OAViewObject) am.createViewObject("FndAutoVuePaperVO","oracle.apps.fnd.server.FndAutoVuePaperVO");
           }
        
        vo.setMaxFetchSize(0);
        vo.clearCache();
        // Unlike the printer list, this always re-executes, so paper sizes from the previously
        // selected printer are discarded on each call.
        vo.executeQuery();
        /* getPaperList() may return null; paperSize is then null
         * and no rows are added. */
        if (paperSize != null)
        {
            for (String aPaperSize : paperSize)
            {
                // Null or empty paper names are skipped, as in the printer list.
                if ((aPaperSize != null) && (aPaperSize.length() != 0))
                {
                    tempRow = vo.createRow();
                    tempRow.setAttribute("PaperSize", aPaperSize);
                    tempRow.setAttribute("PaperSize", aPaperSize);
                    vo.insertRow(tempRow);
                    // initialized state
                    tempRow.setNewRowState((byte) -1);
                    paperList.add(aPaperSize);
                }
            }
        }
        return ((OAViewObject)vo);
    }
    
    /**
     * Invokes an apps-level procedure to construct a Url that can be used
     * to download the attachments.
     */
    public static String getAttachmentDownloadUrl(OAPageContext pgContext,
                                                  ApplicationModule am,
                                                  String targetFile
                                                                      )
    {
        // Anonymous PL/SQL block: bind 1 receives the URL as the function result, bind 2 is
        // gfm_agent and bind 3 is file_id, with authenticate fixed to false.
        final String ncs =
            "begin:1 := Fnd_gfm.Construct_download_url(gfm_agent=>" +
            ":2" + ",file_id=>" + ":3" + ",authenticate=>" + "false" +
            ");end;";

        OracleCallableStatement cs = null;
        OADBTransactionImpl oa =
            (OADBTransactionImpl)((OAApplicationModuleImpl)am).getOADBTransaction();

        try
        {
           cs =
                (OracleCallableStatement)(oa.createCallableStatement(ncs, OADBTransaction.DEFAULT));
            cs.registerOutParameter(1, Types.VARCHAR);
            // gfm_agent is passed as SQL NULL, leaving the agent choice to the database function.
            cs.setNull(2, Types.VARCHAR);
            // targetFile must be a decimal number string: "1234" binds file_id 1234. A non-numeric
            // value throws NumberFormatException, which the SQLException handler does not catch.
            cs.setBigDecimal(3, new BigDecimal(targetFile));
            cs.execute();
            String url = cs.getString(1);
            // Both a null and an empty result fall through to return null, so callers need to
            // check only for null.
            if ((url != null) && !url.isEmpty())
                return (url);
        }
        catch (SQLException e)
        {
            // SQLException is turned into an unchecked OAException. The finally block still closes
            // the statement.
            throw OAException.wrapperException(e);
        }
        finally
        {
             try
             {
             cs.close();
             }
             catch (SQLException e)
             {
             OAException.wrapperException(e);
             }
        }


        return null;
    }
    
    
    /**
     *  To make the AutoVue call to the print() API.
     * @throws RemoteException
     */
    public static String printAttachment(OAPageContext pgContext,
                                         OAApplicationModule am,
                                         String printerName,
                                         String paperName,
                                         String printOrientation,
                                         boolean debugMode,List<String> targetFile)
                                  throws RemoteException

    {
        String result = "";
        // Each file gets its own print call with fresh options. Only the result of the last call
        // is returned, and an empty list returns "".
        for (String aTargetFile : targetFile)
        {
            /* Defining the AutoVue options for the print api */
            WsPrintOptions options = new WsPrintOptions();

            options.setPrinter(printerName);
            options.setPaper(paperName);
            options.setPrintPageType(PrintPageType.PAGES_ALL);

            // Orientation matching ignores case ("landscape" or "PORTRAIT" both match). Any other
            // value leaves the orientation unset on the options.
            if ("LandScape".equalsIgnoreCase(printOrientation))
            {
                options.setPrintOrientation(PrintOrientation.ORIENTATION_LANDSCAPE);
            }
            else if ("Portrait".equalsIgnoreCase(printOrientation))
            {
                options.setPrintOrientation(PrintOrientation.ORIENTATION_PORTRAIT);
            }

            // invoke the AutoVue API for Print
            try
            {


                final VueBeanWS av = getAutovueService(pgContext, am);
                // Only SOAPFaultException is caught here. Other failures, including
                // RemoteException, propagate to the caller.
                result =
                        av.print(aTargetFile, options, null, null, null, false, null);
            }
            catch (SOAPFaultException e)
            {

                // log the exception and throw OAException
                logException(e, am);

                throw new OAException("FND", "FND_ATTACH_AUTOVUE_REMOTE_ERR");
            }

        }
        return result;
    }
    
    /**
     * For making calls to the AutoVue packetPrint api
     * @throws RemoteException
     */
    public static String packetPrint(OAPageContext pgContext,
                                     OAApplicationModule am,
                                     List<String> targetFileList,
                                     String printerName,
                                     String paperName,
                                     String printOrientation,
                                     String packetFileName
                                                              )
                              throws RemoteException

    {
        String result = "";
        // One packet-print call covers the whole file list and writes to packetFileName. Unlike
        // printAttachment, no page type is set.
        WsPacketPrintOptions options = new WsPacketPrintOptions();
        options.setPrinter(printerName);
        options.setPaper(paperName);

        if ("LandScape".equalsIgnoreCase(printOrientation))
        {
            options.setPrintOrientation(PrintOrientation.ORIENTATION_LANDSCAPE);
        }
        else if ("Portrait".equalsIgnoreCase(printOrientation))
        {
            options.setPrintOrientation(PrintOrientation.ORIENTATION_PORTRAIT);
        }

        try
        {
           final VueBeanWS av = getAutovueService(pgContext, am);
            // The result comes back as returned by AutoVue. SOAP faults are logged and mapped to
            // the remote-error message, and other exceptions propagate.
            result =
                    av.packetPrint(targetFileList, packetFileName, null, null, options, null,
                                   null, null, false);
        }
        catch (SOAPFaultException e)
        {
            logException(e, am);
            throw new OAException("FND", "FND_ATTACH_AUTOVUE_REMOTE_ERR");
        }


        return result;
    }
    
    /**
     * Writes only the exception message, and only when ERROR-level logging is enabled on the
     * application module's transaction.
     */
    private static void logException(final Exception e, final OAApplicationModule am)
    {
        final OADBTransactionImpl trx = ((OADBTransactionImpl)am.getOADBTransaction());
        if (trx.isLoggingEnabled(OAFwkConstants.ERROR))
            trx.writeDiagnostics(AttachmentPrintUtils.class, e.getMessage(), OAFwkConstants.ERROR);
    }
}
