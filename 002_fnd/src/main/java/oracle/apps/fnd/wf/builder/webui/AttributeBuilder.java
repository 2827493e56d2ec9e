package oracle.apps.fnd.wf.builder.webui;

import java.io.Serializable;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OANLSServices;
import oracle.apps.fnd.framework.OARow;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OADateValidater;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAUrl;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.OAWebBeanFactory;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.form.OAFormValueBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageChoiceBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageDateFieldBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageStyledTextBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageTextInputBean;
import oracle.apps.fnd.i18n.util.AppsDateFormatMaskConverter;
import oracle.apps.fnd.wf.WFConstants;
import oracle.apps.fnd.wf.monitor.webui.MonitorUtils;
import oracle.apps.fnd.wf.worklist.webui.NtfUtil;
import oracle.jbo.domain.Date;

/**


* Provides a helper class to build specific attribute types.
*
*/

public class AttributeBuilder implements WFConstants, OAWebBeanConstants
{
  public static final String RCS_ID = "$Header: AttributeBuilder.java 120.2.12020000.2 2019/03/29 10:03:01 jdoe ship $";
  public static final boolean RCS_ID_RECORDED =
  VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.builder.webui");


  public AttributeBuilder()
  {
  }


  /*
  * Build a field pre-populated with a popup list of values
  * based on the LOOKUP or ITEMATTR class.
  * The LOOKUP class includes a static list of values looked
  * up by type and code.
  * The ITEMATTR class includes a dynamic list of of values
  * from the item's attributes whose type matches the selected one.
  */

  public static void buildPoplistField(OAPageContext pageContext,
                                       OAWebBean bean,
                                       OAControllerImpl controller,
                                       OARow row,
                                       String buildAttrMode,
                                       String itemType)
  {
    String displayName = (String)row.getAttribute("DisplayName");
    String textValue   = (String)row.getAttribute("TextValue");
    String format      = (String)row.getAttribute("Format");
    String name        = (String)row.getAttribute("Name");
    String type        = (String)row.getAttribute("Type");

    OAApplicationModule rootAM = 
                                 pageContext.getRootApplicationModule();

    // Names starting with '#' are not allowed in usage name.
    String vuNameRoot;
    // A leading '#' is replaced by '_' to form the view usage name, so "#ABC" gives "_ABCLookups"
    // or "_ABCAttributes". Only the first character is changed.
    if (name.startsWith("#"))
    {
      StringBuffer vuName = new StringBuffer(name);
      vuName.setCharAt(0, '_');
      vuNameRoot = vuName.toString();

    } else
    {
      vuNameRoot = name;
    }

    // Find the VO
    String vuName;
    OAViewObject vo;

    // Callers send only LOOKUP or ITEMATTR, so the else branch serves ITEMATTR. The usage is
    // looked up before it is created, so an existing usage of the same name is reused instead of
    // being created a second time.
    if ("LOOKUP".equals(type))
    {
      vuName = vuNameRoot + "Lookups";
      vo = (OAViewObject)rootAM.findViewObject(vuName);
      if (vo == null)
        vo = (OAViewObject)rootAM.createViewObject(vuName,
               "oracle.apps.fnd.wf.utilities.server.WorkflowLookupsVO");
    } else
    {
      vuName = vuNameRoot + "Attributes";
      vo = (OAViewObject)rootAM.findViewObject(vuName);
      if (vo == null)
        vo = (OAViewObject)rootAM.createViewObject(vuName,
               "oracle.apps.fnd.wf.builder.server.WorkflowAttributeNamesVO");
    }

    // In DISPLAY mode the view object is removed once the value is read. In the editable modes it
    // must stay, because the poplist reads its rows through the usage name.
    if ("DISPLAY".equals(buildAttrMode))
    {
      // Use the saved values as presentation to build a read-only field.
      // Find the appropriate display name to set for displaying.
      String value = "";
      // With no saved value no query runs and the read-only field shows an empty string.
      if (textValue != null)
      {
        if ("LOOKUP".equals(type))
        {
          // For LOOKUP the Format column is passed as the lookup type and TextValue as the code,
          // so the query narrows to the saved entry whose Meaning is shown.
          vo.invokeMethod("initQuery", new Serializable[] {format, textValue});
          if (vo.first() != null)
            value = (String)vo.getCurrentRow().getAttribute("Meaning");
        }
        else // ITEMATTR
        {
          // For ITEMATTR the saved value is the name of another attribute of the item type, and
          // that attribute's DisplayName is shown.
          vo.invokeMethod("initQuery", new Serializable[] {itemType, textValue});
          if (vo.first() != null)
            value = (String)vo.getCurrentRow().getAttribute("DisplayName");
        }
      }
      bean.addIndexedChild(buildDisplayTextField(pageContext, controller,
                                                 displayName, value,name));
      // Free up the resources used by the View Object.
      vo.remove();
    }
    else
    {
      // Create a MESSAGE_POPLIST bean for the editable modes.
      // This is a drop-down single list.
      OAMessageChoiceBean poplist = (OAMessageChoiceBean)
        controller.createWebBean(pageContext, "MESSAGE_POPLIST", null, name);

      bean.addIndexedChild(poplist);
      if ("LOOKUP".equals(type))
      {
        // For LOOKUP type, display Meaning, value LookupCode
        poplist.setListDisplayAttribute("Meaning");
        poplist.setListValueAttribute("LookupCode");
        // Only the lookup type is passed, so the list holds every code of that type.
        vo.invokeMethod("initQuery", new Serializable[] {format});
      } else if ("ITEMATTR".equals(type))
      {
        // For ITEMATTR type, display DisplayName (of selected Type), value Name
        poplist.setListDisplayAttribute("DisplayName");
        poplist.setListValueAttribute("Name");
        // The attribute's own name goes in with the item type, so the list is built for this
        // attribute.
        vo.invokeMethod("initRefListQuery", new Serializable[] {itemType,name});
        poplist.setTip(pageContext.getMessage("FND",
                      "WF_ITEM_ATTR_SOURCE_TIP", null));
      }
      // Binds the list to the usage found or created above.
      poplist.setPickListViewUsageName(vuName);

      // Set the initial value for the poplist of available selections
      // based on the text value used by the existing attribute.
      if (textValue != null)
      {
        // Selection is by value (LookupCode or Name), not by the displayed text.
        poplist.setSelectionValue(pageContext, textValue);
      }
      poplist.setCSSClass("OraFieldText");
      poplist.setLabelCSSClassName("OraPromptText");
      poplist.setPrompt(displayName);
      poplist.setShortDesc(displayName);

    }
  }

  /*
  * Build the simple text "thin" table: an input area or
  * read-only display text, depending on the mode.
  */
  public static void buildTextField(OAPageContext pageContext,
                                    OAWebBean bean,
                                    OAControllerImpl controller,
                                    OARow row,
                                    String buildAttrMode)
  {
    String displayName = (String)row.getAttribute("DisplayName");
    String textValue   = (String)row.getAttribute("TextValue");
    String format      = (String)row.getAttribute("Format");
    String name        = (String)row.getAttribute("Name");
    String type        = (String)row.getAttribute("Type");
    // Every text-like input is created with the VARCHAR2 data type, whatever the attribute's Type
    // is.
    String attrType    = "VARCHAR2";

    if ("DISPLAY".equals(buildAttrMode))
    {
      bean.addIndexedChild(buildDisplayTextField(pageContext, controller,
                                                 displayName, textValue, name));

    } else
    {
      // Create a MESSAGE_TEXT_INPUT bean for the editable modes.

      OAMessageTextInputBean input = (OAMessageTextInputBean)
          controller.createWebBean(pageContext, "MESSAGE_TEXT_INPUT",
                                 attrType,        // type
                                 name);
      // Default width is 30 columns for VARCHAR2 and 80 for any other type, including URL, FORM
      // and DOCUMENT.
      if ("VARCHAR2".equals(type))
        input.setColumns(30);
      else
        input.setColumns(80);

      // Set the width
      if (!"URL".equals(type) && !"DOCUMENT".equals(type))
      {
        // For types other than URL and DOCUMENT, a numeric Format sets the width: "50" gives 50
        // columns and "200" gives 80. A Format that is not a whole number throws
        // NumberFormatException here.
        if (format != null)
        {
          int maxLength = Integer.valueOf(format).intValue();
          input.setMaximumLength(maxLength);

          if (maxLength < 80)
            input.setColumns(maxLength);
          else
            input.setColumns(80);
        }
      }
      if ("URL".equals(type))
      {
        input.setTip(pageContext.getMessage("FND",
                                            "WF_ITEM_ATTR_URL_TIP", null));
      } else if ("FORM".equals(type))
        input.setTip(pageContext.getMessage("FND",
                      "WF_ITEM_ATTR_FORM_TIP", null));

      else if ("DOCUMENT".equals(type))
        input.setTip(pageContext.getMessage("FND",
                      "WF_ITEM_ATTR_DOC_TIP", null));

      // Assign the bean and set its style
      bean.addIndexedChild(input);
      input.setCSSClass("OraFieldText");
      input.setLabelCSSClassName("OraPromptText");
      input.setPrompt(displayName);
      input.setShortDesc(displayName);
      input.setMaximumLength(4000);
      input.setText(pageContext, textValue);

    }
  }

  /*
  * Build the Date field using a MESSAGE_DATE_FIELD in
  * the editable modes and a simple static text for
  * a display of the date in DISPLAY mode.
  */
  public static void buildDateField(OAPageContext pageContext,
                                    OAWebBean bean,
                                    OAControllerImpl controller,
                                    OARow row,
                                    String buildAttrMode)
  {
    String displayName = (String)row.getAttribute("DisplayName");
    Date dateValue     = (Date)  row.getAttribute("DateValue");
    String format      = (String)row.getAttribute("Format");
    String name        = (String)row.getAttribute("Name");
    String type        = (String)row.getAttribute("Type");

    // NtfUtil is built on the application module of the target bean, while the display values come
    // from the root application module.
    NtfUtil ntfUtil = new NtfUtil(pageContext.getApplicationModule(bean),
    pageContext.getApplicationModule(bean).getOADBTransaction());

    // The displayed value is formatted in the user's calendar and time zone.
    OANLSServices oanlsServices = pageContext.getOANLSServices();
    // A null or blank Format is replaced by the user's date format, and everything below uses that
    // format.
    if (format == null || "".equals(format.trim()))
    {
      //Set to user date format
      format = oanlsServices.getUserOracleDateFormat();
    }
    String dateTimeDisplayValue = null;
    // Whether the format has a time part decides three things: the bean type (DATETIME or DATE),
    // the time picker, and the flag passed to getDateDisplayValue.
    boolean isTimeInFormat = ntfUtil.isTimePresentInFormat(format);
    String userTimeZone = oanlsServices.getUserTimeZoneCode();
    String userCalendar = oanlsServices.getUserCalendar();
    String javaDateFormat =
        AppsDateFormatMaskConverter.getJavaDateFormat(format);
    if (dateValue != null)
    {
      // The explicit parameter types select the getDateDisplayValue signature, with the boolean
      // boxed as Boolean. A null DateValue leaves the display value null.
      dateTimeDisplayValue = (String)pageContext.getRootApplicationModule().
                invokeMethod("getDateDisplayValue", new Serializable[] { dateValue, format,
                userCalendar, userTimeZone, isTimeInFormat },new Class[]
                { Date.class, String.class, String.class, String.class, Boolean.class });
    }

    if ("DISPLAY".equals(buildAttrMode))
    {
      bean.addIndexedChild(buildDisplayTextField(pageContext, controller,
                                                 displayName, dateTimeDisplayValue, name));

    } else
    {
      // Create a MESSAGE_DATE_FIELD bean for the editable modes,
      // with time when the format has one.
      OAMessageDateFieldBean date = (OAMessageDateFieldBean)
            controller.createWebBean(pageContext,
                                     "MESSAGE_DATE_FIELD",
                                     (isTimeInFormat ? "DATETIME":"DATE") ,   // type
                                     name);

      date.setColumns(30);

      // The same Java pattern, converted from the Oracle format, is used for parsing and display.
      // Input is checked at submit in the user's calendar type.
      OADateValidater dateValidater = new OADateValidater(javaDateFormat,
          javaDateFormat,
          oanlsServices.getCalendarType(userCalendar));
      date.setAttributeValue(ON_SUBMIT_VALIDATER_ATTR, dateValidater);

      // Enable the time picker only when the format has a time part.
      if (isTimeInFormat) {
        date.setTimePickerEnabled(true);
      }
      // Assign the bean and set its style
      bean.addIndexedChild(date);
      date.setCSSClass("OraFieldText");
      date.setLabelCSSClassName("OraPromptText");
      date.setPrompt(displayName);
      // Pick up the value in the standard form, if any, and set into
      // the date field.
      date.setValue(pageContext, dateTimeDisplayValue);
      date.setShortDesc(displayName);

      // Add a tip that warns about the required date format.
      String tip = "";
      if (format != null)
      {
        String origDate = null;
        // With no stored date, the current database date is formatted the same way, so the tip
        // shows a sample in the expected format.
        if (dateTimeDisplayValue == null)
        {
          Date dbDate = pageContext.getRootApplicationModule().
              getOADBTransaction().getCurrentDBDate();
          origDate = (String)pageContext.getRootApplicationModule().
              invokeMethod("getDateDisplayValue", new Serializable[] { dbDate, format,
                           userCalendar, userTimeZone, isTimeInFormat }, new Class[]
                           { Date.class,String.class, String.class, String.class, Boolean.class });
        } else
        {
          origDate = dateTimeDisplayValue;
        }
        MessageToken tokens[] =
            { new MessageToken("DATE_STRING", origDate) };
        // Only a format ending in HH:MI:SS gets the full date-and-time tip. Other formats,
        // including ones ending in HH:MI, get the plain date tip.
        if (format.endsWith("HH:MI:SS"))
        {
          tip = pageContext.getMessage("FND",
                                      "WF_FULL_DATE_FORMAT_TIP", tokens);
        }
        else
        {
          tip = pageContext.getMessage("FND",
                                      "WF_DATE_FORMAT_TIP", tokens);
        }
      }
      else
      {
        tip = pageContext.getMessage("FND",
                                     "WF_DATE_ANY_FORMAT_TIP", null);
      }
      date.setTip(tip);

      date.setMaximumLength(4000);


    }
  }

  /*
  * Build an event link.
  */
  public static void buildEventField(OAPageContext pageContext,
                                     OAWebBean bean,
                                     OAControllerImpl controller,
                                     OARow row,
                                     String buildAttrMode,
                                     String itemType,
                                     String itemKey)
  {
    // The same link is built in every mode. buildAttrMode is not read, and the field is never an
    // input.
    String displayName = (String)row.getAttribute("DisplayName");
    String name        = (String)row.getAttribute("Name");

    // Render a link to drill in to see the actual event and its value.


    // Create a MESSAGE_TEXT bean for all modes.
    OAMessageStyledTextBean text = (OAMessageStyledTextBean)
        controller.createWebBean(pageContext, "MESSAGE_TEXT", null, name);

    bean.addIndexedChild(text);
    text.setCSSClass("OraLinkText");
    text.setLabelCSSClassName("OraPromptText");

    String message = pageContext.getMessage("FND",
                                            "WF_MON_EVENT_MESSAGE_LINK",
                                            null);
    text.setPrompt(displayName);
    text.setText(pageContext, message);
    text.setShortDesc(displayName);

    // Add the destination URL to signal a link.
    boolean isGuest = MonitorUtils.isGuestMode(pageContext);
    // Guest users are sent to a separate region code for the event page.
    String akRegionCode = (isGuest ? "WF_G_MON_VIEW_EVENT_PAGE" : "WF_MON_VIEW_EVENT_PAGE");

    StringBuffer url = new StringBuffer(200);
    url.append("/OA_HTML/");
    url.append("OA.jsp");

    url.append("?akRegionCode=").append(akRegionCode);
    url.append("&akRegionApplicationId=0");
    // Item type, item key and attribute name are URL-encoded before they are placed in the query
    // string.
    url.append("&itemType=").append(OAUrl.encode(pageContext, itemType));
    url.append("&itemKey=").append(OAUrl.encode(pageContext, itemKey));
    url.append("&parameterName=").append(OAUrl.encode(pageContext,name));
    // retainAM=Y keeps the current application module state across the navigation.
    url.append("&retainAM=Y");
    url.append("&addBreadCrumb=Y");

    text.setDestination(url.toString());
    // The current URL is stored in the transaction under WF_EVENT_RETURN_URL, so it outlives this
    // request.
    pageContext.putTransactionValue("WF_EVENT_RETURN_URL",
                                     pageContext.getCurrentUrlForRedirect());
  }

  /*
  * Build the simple number "thin" table: an input area or
  * read-only display text, depending on the mode.
  * See also buildTextField().
  */
  public static void buildNumberField(OAPageContext pageContext,
                                    OAWebBean bean,
                                    OAControllerImpl controller,
                                    OARow row,
                                    String buildAttrMode)
  {
    String displayName = (String)row.getAttribute("DisplayName");
    oracle.jbo.domain.Number numberValue =
        (oracle.jbo.domain.Number)row.getAttribute("NumberValue");
    String format      = (String)row.getAttribute("Format");
    String name        = (String)row.getAttribute("Name");
    String type        = (String)row.getAttribute("Type");

    // Format the display of the number according to the data.
    String numberDisplayValue = null;
    // The stored number is formatted through the root application module using Format. With no
    // number the field stays empty.
    if (numberValue != null)
    {
      numberDisplayValue = (String)pageContext.getRootApplicationModule().
          invokeMethod("getNumberDisplayValue",
                       new Serializable[] { format,numberValue },
                       new Class[] {String.class, oracle.jbo.domain.Number.class});
    }

    if ("DISPLAY".equals(buildAttrMode))
    {
      bean.addIndexedChild(buildDisplayTextField(pageContext, controller,
                                                 displayName, numberDisplayValue, name));

    } else
    {
      // Create a MESSAGE_TEXT_INPUT bean for the editable modes.
      // For numbers the "type" attribute of the TextInput is not set.
      OAMessageTextInputBean input = (OAMessageTextInputBean)
          controller.createWebBean(pageContext,
                                   "MESSAGE_TEXT_INPUT",
                                   null,
                                   name);
      bean.addIndexedChild(input);
      input.setCSSClass("OraFieldText");
      input.setLabelCSSClassName("OraPromptText");
      input.setPrompt(displayName);
      input.setColumns(20);
      input.setMaximumLength(4000);
      input.setText(pageContext, numberDisplayValue);
      input.setShortDesc(displayName);

      // Add tip re: number format.
      String tip = "";
      if (format != null)
      {
        // The Format is shown to the user through the FORMAT_STRING token. With no Format a
        // generic number tip is used.
        MessageToken tokens[] =
            { new MessageToken("FORMAT_STRING", format) };
        tip = pageContext.getMessage("FND",
                                    "WF_NUMBER_FORMAT_TIP", tokens);
      }
      else
      {
        tip = pageContext.getMessage("FND",
                                    "WF_NUM_ANY_FORMAT_TIP", null);
      }
      input.setTip(tip);

    }
  }

  /*
  * Build the simple role field supported by a user LOV
  * component.
  * The component is set to read-only display text when
  * displayed in read-only mode.
  */
  public static void buildRoleField(OAPageContext pageContext,
                                    OAWebBean bean,
                                    OAControllerImpl controller,
                                    OARow row,
                                    String buildAttrMode)
  {

    NtfUtil ntfUtil = new NtfUtil(pageContext.getApplicationModule(bean),
    pageContext.getApplicationModule(bean).getOADBTransaction());

    String displayName = (String)row.getAttribute("DisplayName");
    String textValue   = (String)row.getAttribute("TextValue");
    String name        = (String)row.getAttribute("Name");

    // In DISPLAY mode the saved role name is turned into a display name. A null or blank result
    // falls back to getRoleInfo2 on the same value.
    if ("DISPLAY".equals(buildAttrMode))
    {
      Serializable[] params = new Serializable[1];
      params[0] = textValue;
      // Find the role display name from the saved value.
      String role = (String)pageContext.getApplicationModule(bean).invokeMethod("getRoleDisplayName",params);

      // Fall back to the role info when no display name is found.
      if ( role == null || role.trim().equalsIgnoreCase("")) {
        role = ntfUtil.getRoleInfo2(textValue);
      }

      bean.addIndexedChild(buildDisplayTextField(pageContext, controller,
                                                 displayName, role, name));

    } else
    {
           /*
            * Add a hidden input field that will be used to hold the value.
            */
    	  OAWebBeanFactory factory = pageContext.getWebBeanFactory();

          // The submitted role value lives in this hidden field, which is named and IDed by the
          // attribute name. getItemAttributeValues finds it by that name and reads it as an
          // OAFormValueBean. It is added ahead of the LOV.
          OAFormValueBean hidden =
              (OAFormValueBean)factory.createWebBean(pageContext,
              "HIDDEN");

          hidden.setUINodeName(name);
          OAFormValueBean.setID(hidden, name);
          hidden.setValue(pageContext, textValue);
          bean.addIndexedChild(hidden);

          // Now create the text bean holding the role LOV.
          OAMessageStyledTextBean textBean = (OAMessageStyledTextBean)factory.createWebBean(pageContext,
          					"MESSAGE_TEXT");

          textBean.setPrompt(displayName);


          textBean.setVAlign("middle");

          // The LOV is nested inside a MESSAGE_TEXT so that it shows the attribute's prompt.
          textBean.addIndexedChild(ntfUtil.getUserLOV(pageContext,name,textValue,
                     "/oracle/apps/fnd/wf/builder/webui/RunWorkflowPG","0"));

          bean.addIndexedChild(textBean);
    }
  }

  /*
  * Helper routine to create a simple MESSAGE_TEXT bean to display
  * the given piece of text.
  */
  private static OAWebBean buildDisplayTextField(OAPageContext pageContext,
                                                 OAControllerImpl controller,
                                                 String displayName,
                                                 String text,
                                                 String name)
  {
    // The component takes the attribute name as its node name, as the input beans do.
    OAMessageStyledTextBean bean = (OAMessageStyledTextBean)
            controller.createWebBean(pageContext, "MESSAGE_TEXT", null, name);

    // Set styles for the disabled-looking display attribute field
    bean.setCSSClass("OraDataText");
    bean.setLabelCSSClassName("OraPromptText");
    bean.setPrompt(displayName);
    bean.setVAlign("top");
    bean.setText(pageContext, text);
    bean.setShortDesc(displayName);   // To conform to accessibility standards

    return bean;
  }

}
