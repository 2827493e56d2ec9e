/*
 * Drives the first step of the look-and-feel configuration flow, where the user picks create,
 * update or delete. processRequest has the root application module prepare its view objects and
 * lookups. It then binds the rendered state of the create, update and delete regions to flags in
 * LafPropertiesVO, and hides the train and navigation bar whenever the delete region shows.
 * processFormRequest handles three kinds of submit. A change of option is passed to the module and
 * kept as the transaction value clafFlowType. The Delete button removes the lookup code and its
 * files, then shows a confirmation. A navigation bar or train goto checks the chosen entry and
 * stores it in session values that later steps read.
 */
package oracle.apps.fnd.framework.laf.webui;

import java.io.Serializable;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.laf.LafIOUtils;
import oracle.apps.fnd.framework.webui.OAConfigurationFactory;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OADataBoundValueViewObject;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAHeaderBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageChoiceBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageTextInputBean;
import oracle.apps.fnd.framework.webui.beans.nav.OANavigationBarBean;
import oracle.apps.fnd.framework.webui.beans.nav.OATrainBean;
import oracle.cabo.ui.data.bind.NotBoundValue;
import oracle.cabo.ui.laf.LookAndFeel;
import oracle.cabo.ui.laf.LookAndFeelExtension;

public class LafConfigCO extends OAControllerImpl
{

  /**
   * Version header string, registered by the next field when the class loads.
   */
  public static final String RCS_ID = "$Header: LafConfigCO.java 120.17 2006/06/18 08:08:34 builduser noship $" ;
  /**
   * Being a static initializer, the registration runs once per class load, and the field keeps its
   * result.
   */
  public static final boolean RCS_ID_RECORDED =
         VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.laf.webui");

  /**
   * Layout and page setup for the region.
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    // Runs the framework's default setup before the module is asked to load data.
    super.processRequest(pageContext, webBean);

    // Get the root AM
    OAApplicationModule rootAM = pageContext.getRootApplicationModule();

    // Initialise LafOptionsVO
    rootAM.invokeMethod("initLafOptionsVO");

    // Initialise LafsVO
    rootAM.invokeMethod("initLafsVO");

    // Initialise LafPropertiesVO
    rootAM.invokeMethod("initLafPropertiesVO");

    // Initialise LafLookups
    rootAM.invokeMethod("getBaseLookups");

    // Both lookup loads are repeated in processFormRequest after a delete, so the lists offered
    // here match the entries that remain.
    rootAM.invokeMethod("getUpdatableLookups");

    // Display the proper rn
    OAHeaderBean createRN =
       (OAHeaderBean)webBean.findChildRecursive("CreateLafRN");

    OAHeaderBean updateRN =
       (OAHeaderBean)webBean.findChildRecursive("UpdateLafRN");

    OAHeaderBean deleteRN =
       (OAHeaderBean)webBean.findChildRecursive("DeleteLafRN");

    // Each binding reads an attribute of the current LafPropertiesVO row when the bean renders, so
    // region visibility follows DispCreateRegion, DispUpdateRegion and DispDeleteRegion rather
    // than anything decided in this method.
    OADataBoundValueViewObject dispCreateRegion =
       new OADataBoundValueViewObject(createRN,
                                       "DispCreateRegion",
                                       "LafPropertiesVO");

    OADataBoundValueViewObject dispUpdateRegion =
       new OADataBoundValueViewObject(updateRN,
                                       "DispUpdateRegion",
                                       "LafPropertiesVO");

    OADataBoundValueViewObject dispDeleteRegion =
       new OADataBoundValueViewObject(deleteRN,
                                       "DispDeleteRegion",
                                       "LafPropertiesVO");

    // Binding to the row instead of fixed booleans lets a later change to the row alter which
    // region shows, without touching the beans again.
    createRN.setAttributeValue(OAWebBean.RENDERED_ATTR, dispCreateRegion);
    deleteRN.setAttributeValue(OAWebBean.RENDERED_ATTR, dispDeleteRegion);
    updateRN.setAttributeValue(OAWebBean.RENDERED_ATTR, dispUpdateRegion);

    // The page layout's location slot is expected to hold the train; any other bean there makes
    // this cast throw ClassCastException.
    OATrainBean trainBean =
       (OATrainBean)pageContext.getPageLayoutBean().getLocation();

    OANavigationBarBean navBarBean =
       (OANavigationBarBean)webBean.findChildRecursive("NavBarRN");

    // NotBoundValue inverts the delete flag, so the train and the navigation bar show exactly when
    // the delete region is hidden.
    trainBean.setAttributeValue(OAWebBean.RENDERED_ATTR,
                                new NotBoundValue(dispDeleteRegion));

    navBarBean.setAttributeValue(OAWebBean.RENDERED_ATTR,
                                 new NotBoundValue(dispDeleteRegion));

    // Resets the component selection; LafIconsCO loads the global icons when this session value is
    // null, empty or global.
    pageContext.putSessionValue("currentComponent", "global");

  } // processRequest

  /**
   * Procedure to handle form submissions for form elements in
   * a region.
   */
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);

    Serializable[] parameters = null;

    OAMessageChoiceBean dlafB  =  null;

    /** Look and Feel option selected in the "create options" page **/
    String lafOption = pageContext.getParameter("LafOption");

    // Check to see whether the event to make the Create/Update/Delete
    // radio button selection caused the submit
    if ("CreateUpdate".equals(pageContext.getParameter(EVENT_PARAM)))
    {
      // The user has clicked on the create/update/delete option.
      // Depending on the option chosen either the create region or
      // the update region or the delete region is displayed.

      parameters = new Serializable[1];
      // The chosen option is the module method's single argument and may be null if the request
      // carried no LafOption parameter.
      parameters[0] = lafOption;
      pageContext.getRootApplicationModule().invokeMethod("handleLafOptionChange", parameters);

      // Save the menu choice as a transaction value for later use.
      pageContext.putTransactionValue("clafFlowType", lafOption);
      // Returning here means an option change is never also handled as a delete or a goto in the
      // same request.
      return;
    }

    // Check if the user has clicked delete button to delete an existing LAF.
    // If yes, delete the LAF, redirect to a dialog page.
    if ((pageContext.getParameter("Delete") != null))
    {
      // The choice holds the lookup code of the entry to delete; it must carry a value, or
      // toString below throws NullPointerException.
      dlafB = (OAMessageChoiceBean)webBean.findIndexedChildRecursive("DeleteLafId");

      // Each look and feel is a row of this lookup type, with its id as the lookup code.
      String _lookup_type = "APPLICATION_LOOK_AND_FEEL";
      String _lookup_code = (dlafB.getValue(pageContext)).toString();

      parameters = new Serializable[2];
      parameters[0] = _lookup_type;
      parameters[1] = _lookup_code;

      // The lookup row is removed first, then the lookup lists are reloaded so later pages no
      // longer offer the deleted id.
      pageContext.getRootApplicationModule().invokeMethod("deleteLookupTypeCode", parameters);

      //refresh LAF lookups.
      pageContext.getRootApplicationModule().invokeMethod("getLafLookups");

      pageContext.getRootApplicationModule().invokeMethod("getBaseLookups");

      // The removal of the entry's files follows, using the same code that was removed from the
      // lookup.
      pageContext.getRootApplicationModule().invokeMethod("getUpdatableLookups");

      // remove all the xmls associated with the LAF from the file system
      LafIOUtils.removeLafFiles(pageContext, _lookup_code);

      // Redirect to a dialog page
      pageContext.redirectToDialogPage(OAException.CONFIRMATION,
              new OAException(pageContext.getMessage("FND",
                                                     "FND_CLAF_DELETE_DIALOG",
              new MessageToken[] {new MessageToken("LAF_ID", _lookup_code)}),
                                                     OAException.CONFIRMATION),
              new OAException(pageContext.getMessage("FND",
                                                     "FND_CLAF_DELETE_INST_TEXT",
                                                     null),
                                                     OAException.CONFIRMATION),
              "/OA_HTML/OA.jsp?page=/oracle/apps/fnd/framework/laf/webui/LafConfigPG", null);
    } // if delete


    // Only goto events raised by the navigation bar or the train advance the flow; events from
    // other sources fall through with nothing stored.
    if (("goto".equals(pageContext.getParameter(EVENT_PARAM))) &&
          (("NavBarRN".equals(pageContext.getParameter(SOURCE_PARAM)) ||
           ("TrainRN".equals(pageContext.getParameter(SOURCE_PARAM))))))
    {
      // Update runs the update branch; null or create runs the create branch; any other value,
      // such as delete, stores nothing.
      if ((lafOption != null) && (!"create".equals(lafOption)))
      {
        if ("update".equals(lafOption))
        {
          // LafPageBarCO reads this flag on Finish, to choose the update messages and drop
          // backups, and on cancel, to restore the backups.
          pageContext.putSessionValue("CLAF_UPDATE_FLOW", "Y");

          dlafB = (OAMessageChoiceBean)
                  webBean.findIndexedChildRecursive("UpdateLafId");

          OAMessageTextInputBean browser    =
                  (OAMessageTextInputBean)
                  webBean.findIndexedChildRecursive("Browser");

          OAMessageTextInputBean uilocale   =
                  (OAMessageTextInputBean)
                  webBean.findIndexedChildRecursive("Locale");

          // Either value may be null; each is stored only when present, so an earlier session
          // value is otherwise left as it was.
          String bbrowser = browser.getText(pageContext);
          String blocale  = uilocale.getText(pageContext);

          // The id must resolve to a LookAndFeelExtension; an unknown id or a plain LookAndFeel
          // raises FND_CLAF_INVALID_LAF and nothing is stored.
          LookAndFeel _laf =  OAConfigurationFactory.getLookAndFeel((dlafB.getValue(pageContext)).toString());
          if ((_laf != null) && (_laf instanceof LookAndFeelExtension))
          {
            pageContext.putSessionValue("LafId", (dlafB.getValue(pageContext)).toString());

            if (bbrowser != null)
            {
              pageContext.putSessionValue("CLAF_BROWSER", bbrowser);
            }

            if (blocale != null)
            {
            pageContext.putSessionValue("CLAF_LOCALE", blocale);
            }
          }
          else
          {
            throw new OAException(pageContext.getMessage("FND",
                                                         "FND_CLAF_INVALID_LAF",
                                                         null),
                                  OAException.ERROR);
          }
        } // if update
      } // if create or update
      else
      {
        // LafPageBarCO registers the lookup code on Finish while this flag is set, and removes the
        // written files if the flow is cancelled.
        pageContext.putSessionValue("CLAF_CREATE_FLOW", "Y");

        OAMessageTextInputBean lafId             =
               (OAMessageTextInputBean)webBean.findIndexedChildRecursive("LafId");

        OAMessageTextInputBean lafFamilyName     =
               (OAMessageTextInputBean)webBean.findIndexedChildRecursive("LafFamily");

        OAMessageTextInputBean lafDescriptionName =
               (OAMessageTextInputBean)
               webBean.findIndexedChildRecursive("LafDescription");

        OAMessageChoiceBean baseLafIdName =
                (OAMessageChoiceBean)webBean.findIndexedChildRecursive("BaseLafId");

        // Id and family are lower-cased before the check and before storing, so MyLaf and mylaf
        // end up as the same id.
        String _lafId =  (lafId.getText(pageContext)).toLowerCase();
        String _lafFamilyName = (lafFamilyName.getText(pageContext)).toLowerCase();

        // validation check on new lafId
        // user shouldn't be allowed to enter space in lafId
        if ((_lafId.indexOf(" ") != -1) || (_lafFamilyName.indexOf(" ") != -1))
        {
          // Only a space is checked: for example my laf is rejected while my_laf passes.
          throw new OAException(pageContext.getMessage("FND",
                                                       "FND_CLAF_INVALID_NAME",
                                                       null),
                                OAException.ERROR);
        }

        // LafPageBarCO forwards LafId and LafFamily to the styles page and uses LafId as the
        // lookup code on Finish.
        pageContext.putSessionValue("LafId", _lafId);
        pageContext.putSessionValue("LafFamily", _lafFamilyName);

        // The description is optional; LafPageBarCO removes it from the session again when it
        // registers the lookup code.
        if (lafDescriptionName.getText(pageContext) != null)
        {
          pageContext.putSessionValue("LafDescription", lafDescriptionName.getText(pageContext));
        }

        // The base look-and-feel choice has no null check, so it must carry a value.
        pageContext.putSessionValue("BaseLafId", (baseLafIdName.getValue(pageContext)).toString());

        String _lookup_type = "APPLICATION_LOOK_AND_FEEL";
        String _lookup_code = _lafId;

        parameters = new Serializable[2];
        parameters[0] = _lookup_type;
        parameters[1] = _lookup_code;

        // Warn the user if a Laf with the same name already exists
        Boolean lafExists = (Boolean)pageContext.getRootApplicationModule().invokeMethod("lafExists",
                                                                                    parameters);
        // A duplicate id gets a warning dialog whose two targets are the styles and icons function
        // and the config function, both keeping the module; the session values above are already
        // set either way.
        if (lafExists.booleanValue())
        {
          pageContext.redirectToDialogPage(OAException.WARNING,
                   new OAException(pageContext.getMessage("FND",
                                                          "FND_CLAF_DUPLICATE_DIALOG",
                                                          new MessageToken[] {new MessageToken("LAF_ID", _lafId)}),
                                                          OAException.CONFIRMATION),
                   new OAException(pageContext.getMessage("FND",
                                                          "FND_CLAF_DUPLICATE_INST_TEXT",
                                                          null),
                                                          OAException.CONFIRMATION),
                   "/OA_HTML/OA.jsp?OAFunc=FND_CLAF_STYLES_ICONS_PAGE&retainAM=Y",
                   "/OA_HTML/OA.jsp?OAFunc=FND_CLAF_CONFIG_PAGE&retainAM=Y");

        } // if lafExists

      } // create

    } // goto

  } // processFormRequest
}
