/*
 * Adjusts the phone sub-region using the same _umxPersonInfoMode and _umxPersonCustomize request
 * parameters as the person information region. On B2BPage only the second phone row is hidden. In
 * either confirmation mode the phone entry cells are hidden and the submitted values are shown
 * instead. The number is formatted by the application module's getFormattedPhone, the extension
 * appears as read-only text, and in B2C confirmation the privacy preference appears as a read-only
 * checkbox. processFormRequest only defers to the superclass.
 */
package oracle.apps.fnd.umx.userAdmin.webui;

import java.io.Serializable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAFormattedTextBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageCheckBoxBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageTextInputBean;

public class PersonPhoneInfoCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: PersonPhoneInfoCO.java 120.0 2005/05/07 12:18:47 appldev noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID,"%packagename%");

  public PersonPhoneInfoCO()
  {
  }

  public void processRequest(OAPageContext pr, OAWebBean webBean)
  {
    super.processRequest(pr, webBean);

    // The application module is fetched only when at least one phone part needs formatting.
    OAApplicationModule am = null;

    String personInfoMode = pr.getParameter("_umxPersonInfoMode");
    String customizeRegionMode = pr.getParameter("_umxPersonCustomize");
    if ("B2BPage".equals(personInfoMode))  {
      webBean.findChildRecursive("PhoneRow2RN").setRendered(false);
    }
    else if ( ("B2CConfirmation".equals(customizeRegionMode)) ||
              ("B2BConfirmation".equals(customizeRegionMode))) {
      webBean.findChildRecursive("PhoneValueRow1Col1RN").setRendered(false);
      webBean.findChildRecursive("PhoneValueRow1Col2RN").setRendered(false);
      webBean.findChildRecursive("PhoneValueRow1Col3RN").setRendered(false);

      String phCountryCode = pr.getParameter("PhoneCountryCode");
      String phAreaCode = pr.getParameter("PhoneAreaCode");
      String phNumber = pr.getParameter("PhoneNumber");

      // Any single non-blank part is enough to format. For example, with only an area code of
      // "12", getFormattedPhone receives the two other parts as null or blank.
      if (   ((phCountryCode != null) && !(phCountryCode.trim().equals("")))
           ||
             ((phAreaCode != null) && !(phAreaCode.trim().equals("")))
          ||
            ((phNumber != null) && !(phNumber.trim().equals("")))
         )
       {
        am = pr.getApplicationModule(webBean);
        String formattedPhone =
           (String)am.invokeMethod("getFormattedPhone",
                                    new Serializable[] {phCountryCode,
                                                        phAreaCode,
                                                        phNumber});

        // A null result leaves PhoneValueRow1Col4RN in its default rendered state.
        if (formattedPhone != null)
        {
          webBean.findChildRecursive("PhoneValueRow1Col4RN").setRendered(true);
          OAFormattedTextBean ftb = (OAFormattedTextBean)webBean.findChildRecursive("FormattedPhone");
          ftb.setText(formattedPhone);
        }

       }

      //prepare extension, if null dont render..
        String strE = pr.getParameter("PhoneExtension");
        // A non-blank extension shows column 5 with the value as read-only text; otherwise column
        // 6 is hidden, and column 5 keeps its default state.
        if ( (strE != null) && !(strE.trim().equals("")) )
        {
              webBean.findChildRecursive("PhoneValueRow1Col5RN").setRendered(true);
              OAMessageTextInputBean bean =
                   (OAMessageTextInputBean)webBean.findChildRecursive("PhoneExtension");
              bean.setReadOnly(true);
              bean.setCSSClass("OraDataText");
              bean.setTip("");
        } else {
           webBean.findChildRecursive("PhoneValueRow1Col6RN").setRendered(false);
        }

        //if B2CConfirmation, show the privacy preference read only, else dont render it
        if (customizeRegionMode.equals("B2CConfirmation"))  {
          OAMessageCheckBoxBean checkBox =
            (OAMessageCheckBoxBean)webBean.findChildRecursive("PrivacyPreference");
          checkBox.setReadOnly(true);
          String privacyCheck = pr.getParameter("PrivacyPreference");
          // Only the submitted value "on" checks the box; any other value, or none, leaves the
          // default checked state.
          if ("on".equals(privacyCheck)) {
            checkBox.setChecked(true);
          }
        } else {
          webBean.findChildRecursive("PrivacyPreference").setRendered(false);
        }

    }
  }

  public void processFormRequest(OAPageContext pr, OAWebBean webBean)
  {
    super.processFormRequest(pr, webBean);
  }
}
