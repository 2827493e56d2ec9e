package oracle.apps.fnd.cp.oaf.common.webui;

import java.io.Serializable;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAFlexUtils;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OADescriptiveFlexBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAMessageComponentLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAPageLayoutBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageLayoutBean;
import oracle.jbo.Row;

/**
 * Controller for the standalone parameter entry page. It builds the descriptive flexfield for the
 * program's parameters, loads defaults or validates them on the first pass, and records progress
 * in the tPARAMETERREGION transaction value.
 */
public class ParameterCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: ParameterCO.java 120.0.12020000.8 2019/07/26 16:53:05 jdoe noship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.cp.oaf.common.webui.ParameterCO");

  /**
   * Layout and page setup logic for the Standalone Parameter Entry page.
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);
    OAMessageComponentLayoutBean oamcl =
      (OAMessageComponentLayoutBean)createWebBean(pageContext,
        "MESSAGE_COMPONENT_LAYOUT_BEAN",
        null,   // view instance name   (optional)
        null);   // view usage name      (optional)

    // The check ignores case. The layout is still created and filled below; when hidden, only its
    // rendering is turned off.
    String programRegion =
      (String)pageContext.getTransactionValue("tPROGRAMREGION");
    // Hide the root layout when the program region is marked hidden
    if ("Hide".equalsIgnoreCase(programRegion))
      oamcl.setRendered(false);
  
    OAMessageLayoutBean oaml =
      (OAMessageLayoutBean)createWebBean(pageContext,
        "MESSAGE_LAYOUT_BEAN",
        null,   // view instance name   (optional)
        null);   // view usage name      (optional)
    OAApplicationModule rootAm = (OAApplicationModule)pageContext.getApplicationModule(webBean);

    // Get Program and Application names from ProgramVO
    OAViewObjectImpl programVOi = (OAViewObjectImpl)rootAm.findViewObject("ProgramVO");
    // ProgramVO must already hold the program row, and its first row is taken as the program being
    // submitted.
    Row programRow=programVOi.first();
    String programName=(String)programRow.getAttribute("Programname");
    String applicationName=
      (String)programRow.getAttribute("Applicationname");
    String hasArgs =
      (String)programRow.getAttribute("Hasargs");

    // Set the organization profiles if a chart of accounts id is passed.
    String coaOrgId =
      pageContext.getParameter("CHART_OF_ACCOUNTS_ID");
    // Both null and an empty string skip the profile override.
    if (coaOrgId != null && !"".equals(coaOrgId))
    {
      try
      {
        AppsContext appsContext =
          ((OADBTransactionImpl)rootAm.getOADBTransaction()).getAppsContext();
        // The same passed value is written to both the organization and the chart of accounts
        // profiles.
        appsContext.getProfileStore().setProfile("MFG_ORGANIZATION_ID",coaOrgId);
        appsContext.getProfileStore().setProfile("MFG_CHART_OF_ACCOUNTS_ID",coaOrgId);
      }
      catch (Exception e)
      {
        // If we can't set it, no need to throw an error.
      }
    }
    String parameterRegion =
      (String)pageContext.getTransactionValue("tPARAMETERREGION");
    OAException validateException=null;
    OAException loadException=null;
    OAViewObjectImpl pvoi = 
      (OAViewObjectImpl)pageContext.getApplicationModule(webBean).
        findViewObject("ParametersDFVO");
    Row parameterRow=pvoi.first();

    //Get current station value
    int currentStation = ((Integer)pageContext.getTransactionValue("currentStation")).intValue();
    String qajMode=(String)pageContext.getTransactionValue("CopyRequestMode");

    // If Parameter Region == null, load default parameters or validate parameters.
    if (parameterRegion == null)
    {
      // In copy request mode ("Y"), neither defaults nor validation run, so the copied values stay
      // as they are.
      if ( !"Y".equals(qajMode) && hasArgs != null && "Y".equals(hasArgs))
      {
        // Load defaults unless the request mode is PARAMETERSPUT or DEFERRED
        String requestMode =(String)pageContext.getTransactionValue("tREQUESTMODE");
        if ("PARAMETERSPUT".equals(requestMode) || "DEFERRED".equals(requestMode))
        {
          // A null Valid attribute is not Boolean.TRUE, so it counts as not yet validated.
          if ((Boolean)parameterRow.getAttribute("Valid")
                                                != Boolean.TRUE)
          { // Only validate parameters if we have not already marked it valid.
            validateException=
              (OAException)pvoi.invokeMethod("validateParameters");
          }
        }
        else
          loadException=(OAException)pvoi.invokeMethod("loadDefaultProgramParameters", 
            new Serializable[] {applicationName, programName});
      }
    }

    // The flexfield name is "$SRS$." plus the program name, e.g. program P gives "$SRS$.P".
    if (programName != null && applicationName != null && "Y".equals(hasArgs))
    {
      // Set up the descriptive flexfield bean for the program parameters
      OADescriptiveFlexBean oadf=
        (OADescriptiveFlexBean)createWebBean(pageContext, "DESCRIPTIVE_FLEX",
          null,  // view instance name
          null   // view usage name
        );

      oadf.setAttributeValue(REGION_APPLICATION_ID, new Integer(0));
      oadf.setAttributeValue(REGION_CODE, "REQUESTPARAMETER");
      oadf.setAttributeValue(FLEXFIELD_NAME, "$SRS$." + programName);
      oadf.setAttributeValue(FLEXFIELD_APPLICATION_SHORT_NAME, applicationName);
      oadf.setViewUsageName("ParametersDFVO");

      // Every station except 1 shows the parameters read-only.
      if (currentStation != 1)
      {
        oadf.setReadOnly(true);
        oadf.setStyleClass("OraDataText");
      }

      // The nesting is flex bean, then message layout, then component layout, then this region.
      // Segments are merged only after the flex bean is attached.
      oaml.addIndexedChild(oadf);
      oamcl.addIndexedChild(oaml);
      webBean.addIndexedChild(oamcl);
      // Merge the flexfield segments with the parent
      oadf.mergeSegmentsWithParent(pageContext);
    }
    else if (programName != null && applicationName != null && !"Y".equals(hasArgs) &&
             currentStation == 2)
    {
      // A program without arguments still needs a row to validate. If there is no current row, an
      // empty one is inserted when the VO has none, and the first row is then used.
      Row pRow=pvoi.getCurrentRow();
      if (pRow == null)
      {
        if (pvoi.getRowCount() < 1)
        {
          Row row=pvoi.createRow();
          pvoi.insertRow(row);
        }
        pvoi.reset();
        pRow=pvoi.first();
      }

      // Validate the current row against the parameter flexfield
      try
      {
        OAFlexUtils.validateRowWithDFFValues(pRow, applicationName, "$SRS$." + programName,
          null, null);
      }
      catch (OAException oae)
      { // Keep the validation error to report it below
        // The error is held rather than thrown so it can be combined with any load error.
        validateException=oae;
      }

      OAException finalException=null;
      // When both errors exist, they are shown together as one bundled exception.
      if (loadException != null && validateException != null)
      {
        Throwable ta[]={loadException, validateException};
        // If we have two exceptions on this page, then squash the two together.
        finalException=(OAException)OAException.getBundledOAException(ta);
      }
      else if (loadException != null)
        finalException=loadException;
      else if (validateException != null)
        finalException=validateException;
      if (finalException != null)
      {
        throw finalException;
      }
    }

    // The help target is "SRS." plus the program name, looked up under the program's application.
    OAPageLayoutBean oapl = pageContext.getPageLayoutBean();
    oapl.setiHelpApplicationCode(applicationName);
    oapl.setHelpTarget("SRS." + programName);
    oapl.prepareForRendering(pageContext);
    //Set transaction variable depending on the current station
    if (currentStation != 2)
      pageContext.putTransactionValue("tPARAMETERREGION", "Current");
  }

  /**
   * URL parameter handling and event handling for the Standalone Parameter Entry page.
   */
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    OAApplicationModule rootAm = (OAApplicationModule)pageContext.getApplicationModule(webBean);
    String event=pageContext.getParameter("event");
    String source=pageContext.getParameter("source");

    OAException finalException = null;

    // Find out what the underlying sourceObject was
    OAWebBean sourceObject= webBean.findIndexedChildRecursive(source);

    // "goto" always validates. "update" validates only when its source is not a bean inside this
    // region.
    if ("goto".equals(event) ||
      ("update".equals(event) && sourceObject == null))
    {
      // Validate the parameters here, and render any exceptions
      // from the validation right now
      OAException validateException=null;
      OAViewObjectImpl pvoi = 
        (OAViewObjectImpl)rootAm.findViewObject("ParametersDFVO");
      validateException=
        (OAException)pvoi.invokeMethod("validateParameters");

      finalException=
        validateException;
      if (finalException != null)
      {
        throw finalException;
      }
      // This is reached only when validation returned no error, so a failed check leaves the
      // region state unchanged.
      pageContext.putTransactionValue("tPARAMETERREGION", "Submitted");
    }
  }
}
