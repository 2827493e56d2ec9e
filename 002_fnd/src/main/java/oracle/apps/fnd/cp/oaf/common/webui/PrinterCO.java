/*
 * Sets up and handles a print-options region. On render it reads the first ProgramVO row into
 * hidden program ids and sets whether style and printer are required. It then copies any saved
 * print options into the style and printer fields, and locks the printer field and table when the
 * application module reports a program printer. On submit it marks the region submitted, reloads
 * print options after the go control, deletes a printer on request, and reloads the page with
 * printerReload=Y after a style LOV change. The next render uses that flag to clear the printer
 * table data.
 */
package oracle.apps.fnd.cp.oaf.common.webui;

import com.sun.java.util.collections.HashMap;

import java.io.Serializable;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OARow;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.form.OAFormValueBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageLovInputBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageStyledTextBean;
import oracle.apps.fnd.framework.webui.beans.table.OATableBean;

public class PrinterCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: PrinterCO.java 120.0.12020000.3 2018/06/06 16:46:58 jdoe noship $";
  /**
   * Evaluated once at class load, registering the header string above with VersionInfo under the
   * given class name.
   */
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.cp.oaf.common.webui.Printer");

  /**
   * Layout and page setup logic for a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);
    OAApplicationModule aom=(OAApplicationModule)pageContext.getApplicationModule(webBean);
    OAViewObject programVO =
      (OAViewObject)aom.findViewObject("ProgramVO");
    OAViewObject printOptionsVO =
      (OAViewObject)aom.findViewObject("PrintOptionsVO");

    // Row at range index 0 is the first row in the current range; when ProgramVO has no rows this
    // is null, so hidden ids and required flags are left as the region defines them and
    // pName/aName stay null for the getProgramPrinter call below.
    OARow r=(OARow)programVO.getRowAtRangeIndex(0);
    String printerName=null;
    String pName=null;
    String aName=null;
    String requiredStyle=null;
    if (r != null)
    {
      // For programs passed in, always set the hidden program and app value
      ((OAFormValueBean)webBean.findIndexedChildRecursive("FndcpprogramApplid")).
          setText(pageContext, (String)r.getAttribute("Applicationid"));
      ((OAFormValueBean)webBean.findIndexedChildRecursive("Fndcpprogramid")).
          setText(pageContext, (String)r.getAttribute("Programid"));
      String outputStyle=(String)r.getAttribute("Outputstyle");
      // A value of "Y" later makes the print style read-only text instead of an editable LOV.
      requiredStyle=(String)r.getAttribute("Requiredstyle");
      printerName=(String)r.getAttribute("Printer");
      pName=(String)r.getAttribute("Programname");
      aName=(String)r.getAttribute("Applicationname");
      // Print style and printer are required only when the execution method code is 'P'
      if ("P".equals(((OAViewObjectImpl)(OAViewObjectImpl)aom.findViewObject("ProgramVO")).invokeMethod("getExecMethodCode")))
      {
        ((OAMessageLovInputBean)webBean.findIndexedChildRecursive("Fndcpprintsyle")).setRequired("yes");
        ((OAMessageLovInputBean)webBean.findIndexedChildRecursive("Fndcpprinter")).setRequired("yes");
      }
      else
      {
        ((OAMessageLovInputBean)webBean.findIndexedChildRecursive("Fndcpprintsyle")).setRequired("no");
        ((OAMessageLovInputBean)webBean.findIndexedChildRecursive("Fndcpprinter")).setRequired("no");
      }
    }

    // Looked up outside the program-row block so it is available even when no program row exists.
    OAMessageLovInputBean printerLovInput =
      (OAMessageLovInputBean)webBean.findIndexedChildRecursive("Fndcpprinter");

    // Next, check if there are user specified print options
    if(printOptionsVO.getFetchedRowCount() > 0)
    {
      // Resetting before next() makes the first row the one read, whatever position earlier code
      // left the iterator in.
      printOptionsVO.reset();
      OARow row = (OARow)printOptionsVO.next();
      String userStyle = (String)row.getAttribute("Userstyle");

      OAMessageStyledTextBean styledTextBean = 
         (OAMessageStyledTextBean)webBean.findIndexedChildRecursive("Fndcpprintstyletext");
      OAMessageLovInputBean   styleLov = 
         (OAMessageLovInputBean)webBean.findIndexedChildRecursive("Fndcpprintsyle");
      // Exactly one of the two style beans is rendered: for a required style the user style is
      // shown as fixed text and the LOV hidden, otherwise the LOV shows it and the text bean is
      // hidden. The internal style name and printer still go into hidden form values in both
      // cases.
      if ("Y".equals(requiredStyle))
      {
        styledTextBean.setText(pageContext,userStyle);
        styleLov.setRendered(false);
      }
      else
      {
        styleLov.setText(pageContext,userStyle);
        styledTextBean.setRendered(false);
      }
    ((OAFormValueBean)webBean.findIndexedChildRecursive("Fndcpprintstylename"))
        .setText(pageContext, (String)row.getAttribute("Style"));
    ((OAFormValueBean)webBean.findIndexedChildRecursive("Fndcpprintername"))
        .setText(pageContext, (String)row.getAttribute("Printer"));


    }

    OATableBean table = (OATableBean)webBean.findIndexedChildRecursive("FNDCPPrinterTableRG");
    OAMessageLovInputBean printerItem = 
      (OAMessageLovInputBean)webBean.findChildRecursive("Fndcpprinter");
    // The printer field's prompt becomes the ENTITY_NAME token of the FND_CP_TABLE_TEXT message,
    // so the table's selection text names the same entity as the field.
    String prompt = printerItem.getPrompt();
    // set table selection text to use the printer prompt
    table.setTableSelectionText(pageContext.
                    getMessage("FND", "FND_CP_TABLE_TEXT",
                                new MessageToken[]{
                      new MessageToken("ENTITY_NAME", prompt)}));

    // Explicit parameter types are passed with the arguments; pName and aName are null here when
    // ProgramVO had no first row.
    String programPrinter = 
      (String)aom.invokeMethod("getProgramPrinter", 
                                    new Serializable[]{pName,aName},
                                    new Class[]{String.class, String.class});

    // A non-empty program printer is fixed: it fills the LOV, which is disabled, and the table
    // can't add rows. A null or empty result re-enables both, so each render sets these flags one
    // way or the other.
    if(programPrinter != null && !programPrinter.equals(""))
    {
      printerLovInput.setText(pageContext, programPrinter);
      printerLovInput.setDisabled(true);
      table.setInsertable(false);
    }
    else
    {
      printerLovInput.setDisabled(false);
      table.setInsertable(true);
    }

    // Clear the printer table data when the page is reloaded after a style change
    if ("Y".equalsIgnoreCase(pageContext.getParameter("printerReload")))
    {
      ((OAViewObject)(aom.findViewObject("PrinterOptionsTableVO"))).invokeMethod("deleteData");
    }
  }
 
  /**
   * Form/URL parameter handling and event handling for a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);
    if (!"Submitted".equals(pageContext.getTransactionValue("tPRINTREGSION")))
    {
      pageContext.putTransactionValue("tPRINTREGION",
        "Submitted");
    }

    // Reload the print options when the go control was submitted
    if (pageContext.getParameter("Icxgocontrol") != null)
    {
      if ("FNDCPRT_JAVA" == null && "FND" == null)
      {
        ((OAFormValueBean)webBean.findIndexedChildRecursive("FndProgramApplicationId"))
          .setText(pageContext, pageContext.getParameter("Fndcpprogramapplid"));
        ((OAFormValueBean)webBean.findIndexedChildRecursive("FndProgramId"))
          .setText(pageContext, pageContext.getParameter("Fndcpprogramid"));
      }
      OAViewObject printOptionsVO = (OAViewObject)
          pageContext.getApplicationModule(webBean).findViewObject("PrintOptionsVO");

      // Mirrors the print-options copy in processRequest, but writes the user style straight into
      // the style LOV and the printer into the printer LOV rather than hidden fields.
      if (printOptionsVO.getFetchedRowCount() > 0)
      {
        printOptionsVO.reset();
        OARow row = (OARow)printOptionsVO.next();
        ((OAMessageLovInputBean)webBean.findIndexedChildRecursive("Fndcpprintsyle"))
          .setText(pageContext, (String)row.getAttribute("Userstyle"));
        ((OAFormValueBean)webBean.findIndexedChildRecursive("Fndcpprintstylename"))
          .setText(pageContext, (String)row.getAttribute("Style"));
        ((OAMessageLovInputBean)webBean.findIndexedChildRecursive("Fndcpprinter"))
          .setText(pageContext, (String)row.getAttribute("Printer"));
      }
    }

    // Same application module as the one used for PrintOptionsVO above; deletePrinter runs
    // whenever the DeletePrinter parameter is present at all, whatever its value.
    OAApplicationModule am = (OAApplicationModule)pageContext.getApplicationModule(webBean);
    // Call the deletePrinter AM API when the DeletePrinter parameter is passed
    if (pageContext.getParameter("DeletePrinter") != null)
      am.invokeMethod("deletePrinter");

    // If the print style LOV changed, reload the current page
    if ("Fndcpprintsyle".equals(pageContext.getParameter("source")) &&
      ("lovValidate".equals(pageContext.getParameter("event"))
       || "lovUpdate".equals(pageContext.getParameter("event"))))
    {
      // The map's entries become request parameters on the reloaded page; printerReload=Y makes
      // processRequest call deleteData on PrinterOptionsTableVO, clearing printer rows chosen
      // under the previous style.
      HashMap ntvMap = new HashMap();
      ntvMap.put("printerReload", "Y");
      // Go back to this page with the printerReload parameter set
      pageContext.forwardImmediatelyToCurrentPage(ntvMap, true, "N");
    }
  }
}
