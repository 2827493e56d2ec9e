package oracle.apps.fnd.framework.util.css.webui;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

import javax.servlet.ServletContext;
import javax.servlet.ServletRequest;
import javax.servlet.jsp.PageContext;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageBean;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OARenderingContext;
import oracle.apps.fnd.framework.webui.OAUrl;
import oracle.apps.fnd.framework.webui.beans.OAStaticStyledTextBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.form.OASubmitButtonBean;
import oracle.apps.fnd.framework.webui.beans.layout.OACellFormatBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAHeaderBean;
import oracle.apps.fnd.framework.webui.beans.layout.OARowLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OASpacerRowBean;
import oracle.apps.fnd.framework.webui.beans.layout.OATableLayoutBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageChoiceBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageRadioGroupBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageStyledTextBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageTextInputBean;
import oracle.cabo.share.agent.Agent;
import oracle.cabo.share.config.Configuration;
import oracle.cabo.share.config.ConfigurationImpl;
import oracle.cabo.share.error.ErrorLog;
import oracle.cabo.share.nls.LocaleContext;
import oracle.cabo.share.xml.XMLProvider;
import oracle.cabo.share.xml.XMLUtils;
import oracle.cabo.style.StyleContext;
import oracle.cabo.style.StyleContextImpl;
import oracle.cabo.style.xml.StyleSheetDocumentUtils;
import oracle.cabo.style.xml.parse.StyleNode;
import oracle.cabo.style.xml.parse.StyleSheetDocument;
import oracle.cabo.ui.ServletRenderingContext;
import oracle.jbo.Row;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * Controller for the style preview page. On first display it reads the selectors in custom.xss
 * into StyleTypeVO for the style list. On Go it checks the chosen bean type and redirects back
 * with submit=YES. The page then renders the chosen style, or every listed style, on that bean
 * type, one table row per style.
 */
public class StyleSheetCO extends OAControllerImpl
{
    public static final String RCS_ID="$Header: StyleSheetCO.java 120.2 2005/06/07 14:20:34 builder1 noship $";
    public static final boolean RCS_ID_RECORDED =
                            VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.util.css.webui");
    public StyleSheetCO()
    {
    }

    public void processRequest(OAPageContext pageContext, OAWebBean webBean)
    {
        super.processRequest(pageContext, webBean);

        // Get the various parameters.
        String submit = pageContext.getParameter("submit");
        String type   = pageContext.getParameter("Item");
        String style  = pageContext.getParameter("Style");

        // submit is present only when processFormRequest redirects here with submit=YES after the
        // Go checks pass. Otherwise the page is opened fresh and the style list is built from
        // custom.xss.
        if (submit != null)
        {
            _applyStyle(pageContext, webBean, type, style);
        }
        else
        {
            parseXSS(pageContext, webBean);
        }
    }

    /**
     * Checks the item/style choice on Go and redirects instead of rendering here, so the preview
     * itself is built in processRequest.
     */
    public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
    {
        super.processFormRequest(pageContext, webBean);

        String item = pageContext.getParameter("ItemStyle");
        String style = pageContext.getParameter("StyleType");

        // Get the current locale message for All Styles.
        String allStylesString = pageContext.getMessage("FND", "FND_STYLE_ALL_STYLES",null);

        // An empty style means preview every style; both a missing StyleType and the All Styles
        // entry map to it.
        if ((style == null) || (style.equals(allStylesString)))
        {
            style = "";
        }

        // Array of Beans that do not work very well with single styles
        // If an attempt is made to preview a style on any of these Beans,
        // what the user will get is something that looks very bad.
        // It doesn't make sense to let the user do this, so he/she gets
        // an error message instead.

        String[] badStyleItems =
        { "IMAGE_BUTTON",
          "LOV",
          "LOV_TEXT",
          "TEXTAREA",
          "URL",
          "X_SERIES_LABEL"
        };

        // Array of Beans that do not have a text attribute.
        // The user should not be allowed to try and preview a style on
        // these Beans - again, to prevent ugly end results.
        String[] badTextItems =
        { "APPL_MENU",
          "ATTACHMENT_TABLE",
          "CALENDAR",
          "CURRENT_MENU_REFERENCE",
          "DATA",
          "DEFAULT_TREE_BEAN",
          "DESCRIPTIVE_FLEX",
          "DROPDOWN",
          "FORM_PARAMETER_BEAN",
          "GLOBAL_MENU",
          "HGRID_HIERARCHY",
          "HIDDEN",
          "HIDDEN_ENCRYPTED",
          "KEY_FLEX",
          "ATTACHMENT_IMAGE",
          "NESTED_REGION",
          "PAGE_MENU",
          "PAGE_TITLE",
          "ATTACHMENT_LINK",
          "SPINBOX",
          "TRAIN_STEP",
          "TREE_CHILD_BEAN",
          "TREE_DEFINITION_BEAN",
        };

        // If the page currently displays a table of results, clear it
        OAHeaderBean ResultsHeaderBean =
                  (OAHeaderBean)webBean.findIndexedChildRecursive("ResultsHeader");

        // Old results are removed on every form submit, so a rejected item/style pair shows only
        // the error and not a stale table.
        ResultsHeaderBean.clearIndexedChildren();

        // If the user presses the "Go" button, redirect to the
        // results page within the same window.
        if (pageContext.getParameter("FndGo") != null)
        {
          // The display text of the chosen item is used only as the message token below; item
          // holds the value compared against the lists.
          String ItemName =
              ((OAMessageChoiceBean)webBean.findIndexedChildRecursive("ItemStyle"))
              .getSelectionText(pageContext);

          // Based upon the type of Bean the user has currently selected, try
          // and display a style on it.
          // But before we do that, let's run through the following checks...
          // 1. Styles on "Bad Items" is out of the question.
          for(int k=0; k < badStyleItems.length; k++)
          {
              if (badStyleItems[k].equals(item))
              {
                  MessageToken[] tokens = { new MessageToken("STYLE", ItemName) };

                  throw new OAException("FND", "FND_BADWEBBEAN_STYLE",
                                         tokens,
                                         OAException.ERROR,
                                         null);
              }
          }
          // 2. Will not apply a style preview to Beans that have no text attribute.
          for(int m=0; m< badTextItems.length; m++)
          {
              if (badTextItems[m].equals(item))
              {
                  MessageToken[] tokens = { new MessageToken("TOKEN1", ItemName) };

                  throw new OAException("FND", "FND_STYLE_INVALID_BEAN_TEXT",
                                         tokens,
                                         OAException.INFORMATION,
                                         null);
              }
          }

          // If we are okay with the style/item combination.
          pageContext.setRedirectURL(
            "OA.jsp?akRegionCode=FND_UTIL_CSS_LOOKUP&akRegionApplicationId=0&submit=YES&Item="
            + OAUrl.encode(pageContext, item) + "&Style="
            + OAUrl.encode(pageContext, style), true);
        }
    }

    /**
     * This method parses the file custom.xss for all the styles present on the
     * page.
     * @param pageContext current page context
     * @param webBean current Web Bean
     */
    private void parseXSS(OAPageContext pageContext, OAWebBean webBean)
    {
        // get rendering context and servlet context
        PageContext jspPageContext =
          ServletRenderingContext.getJspPageContext(pageContext.getRenderingContext());

        ServletRenderingContext renderingContext = new ServletRenderingContext(jspPageContext);

        ServletContext sc = renderingContext.getServletContext();

        ConfigurationImpl config1 = (ConfigurationImpl)
                                       renderingContext.getConfiguration();

        String docBase = null;

        // if the servlet context gives no real path, fall back to
        // the servlet request
        if (sc != null)
             docBase = sc.getRealPath("/");

        if (docBase == null)
        {
            ServletRequest sr = renderingContext.getServletRequest();
            if (sr != null)
                docBase = sr.getRealPath("/");
        }

        String FS;

        FS = File.separator;

        // when running in mod_jserv, we will not attach OA_HTML to the doc base.
        if (!(OAPageBean.isRunningOnApacheJServ(pageContext)))
            docBase += "/OA_HTML" + "/cabo" + FS + "styles" + FS;
        else
            docBase += "cabo" + FS + "styles" + FS;

        // With root R and '/' as separator this gives R + "/OA_HTML/cabo/styles/custom.xss"
        // outside JServ and R + "cabo/styles/custom.xss" under it. If neither context gave a real
        // path, docBase is null and the name starts with the text "null", so the open below fails
        // with FND_STYLE_XSS_FILE_NOT_FOUND.
        String filename = docBase + "custom.xss";

        InputSource iSource   = null;
        File        file      = new File(filename);
        BufferedInputStream input     = null;
        Enumeration enu       = null;

        try
        {
          input =  new BufferedInputStream(new FileInputStream(file));
        }
        catch (FileNotFoundException e)
        {
          throw new OAException("FND", "FND_STYLE_XSS_FILE_NOT_FOUND",
                  new MessageToken[]
                  { // fill in error message tokens here
                    new MessageToken("TOKEN1", filename),
                  },
                  OAException.ERROR,
                  null);
        }

        // Set style context.
        OARenderingContext rc = pageContext.getRenderingContext();

        // Get preferences and configuration from rendering-context.
        LocaleContext lc = rc.getLocaleContext();
        Agent agent      = rc.getAgent();
        ErrorLog errLog  = rc.getErrorLog();
        Configuration cfg= rc.getConfiguration();
        StyleContext   sc2 = new StyleContextImpl(lc,agent, errLog, cfg);

        // Find XML provider.
        XMLProvider provider =
            XMLUtils.getXMLProvider(config1, errLog);

        // A missing XML provider is only logged; parsing is still attempted with the null
        // provider.
        if (provider == null)
        {
            sc2.getErrorLog().logMessage("No XMLProvider found" +
                                             " - please install the Oracle XML parser");
        }

        iSource = new InputSource(input);
        try
        {
            // The system ID is the file's own path, so the parser can resolve relative references
            // in custom.xss against its location.
            iSource.setSystemId(file.getCanonicalPath());
        }

        catch (IOException e)
        {

            OAException.wrapperException(e);
        }

        StyleSheetDocument  styleSheetDoc = null;

        try
        {
            styleSheetDoc = StyleSheetDocumentUtils.createStyleSheetDocument (sc2, provider, iSource);
        }
        catch (IOException e)
        {

            OAException.wrapperException(e);
        }

        catch (SAXException e)
        {

            OAException.wrapperException(e);
        }

        // Styles are copied out of the enumeration into an array so they can be indexed; null
        // selectors are skipped below.
        enu = styleSheetDoc.getStyles(sc2);

        Vector tempVector = new Vector();
        while (enu.hasMoreElements())
        {
           tempVector.addElement(enu.nextElement());
        }

        StyleNode[] snArray = new StyleNode[ tempVector.size() ];
        tempVector.copyInto(snArray);

        String tempString;

        // Create a Temporary ViewObject Association and a Row for transferring the data
        // to the ListOfValues Bean.

        OAViewObject poplist;

        poplist = (OAViewObject)pageContext.getApplicationModule(webBean).findViewObject("StyleTypeVO");

        Row row                 = null;
        int i                   = 0;

        Vector vec = new Vector();
        StyleNode sn1;

        for (i = 0; i < snArray.length; i++)
        {
          sn1        = (StyleNode)snArray[i];
          tempString = sn1.getSelector();
          if (tempString != null)
          {
            // Assumes a non-empty selector; charAt(0) needs at least one character.
            if (tempString.charAt(0) == '.')
            {
              // We have CSSClass styles - they start with a '.'
              tempString = tempString.substring(1);
            }
            else if (tempString.charAt(0) == 'A')
            // We have Anchor styles - they start with an 'A'
            {
              // Drops the first two characters, e.g. "A.OraLink" becomes "OraLink", so anchor
              // styles are listed by a bare name like class styles.
              tempString = tempString.substring(2);
            }
            vec.addElement(tempString);
          }
        }
        String[] styleStrings = new String[vec.size()];
        vec.copyInto(styleStrings);

        // Sort the array.
        int p = 0, r = 0;
        p = styleStrings.length - 1;

        try
        {
          // sortArray takes inclusive bounds, so 5 styles sort as sortArray(styleStrings, 0, 4).
          // With no styles the call is (0, -1) and nothing happens.
          r = p;
          p = 0;
          sortArray(styleStrings, p, r);
        }
        catch (Exception ex)
        {
          OAException.wrapperException(ex);
        }
        // The sorted array is inserted into the ViewObject in reverse order.

        for (i = styleStrings.length -1; i >= 0; i--)
        {
          if (styleStrings[i] != null)
          {
            row = poplist.createRow();
            row.setAttribute("Styledisplay", styleStrings[i]);
            row.setAttribute("Stylevalue", styleStrings[i]);
            poplist.insertRow(row);
          }
        }
        // Insert the first row for All Styles
        row = poplist.createRow();
        // The localized All Styles text is both display and value. processFormRequest compares the
        // submitted StyleType to this same message to mean every style, and _applyStyle skips this
        // row when listing all styles, so all three must use the same message name.
        tempString = pageContext.getMessage("FND", "FND_STYLE_ALL_STYLES", null);

        row.setAttribute("Styledisplay", tempString);
        row.setAttribute("Stylevalue", tempString);
        poplist.insertRow(row);
        // Hide the current results header
        ((OAHeaderBean)webBean.findIndexedChildRecursive("ResultsHeader"))
          .setRendered(false);
    }

    // This function initiates a search with a particular Item-Style combination.
    // Such as Message TextInput bean with "Message1" style.
    public void _applyStyle(OAPageContext pageContext, OAWebBean webBean,
                            String item, String style)
    {
      // Prepare the table for the results.
      OAHeaderBean ResultsHeaderBean =
          (OAHeaderBean)webBean.findIndexedChildRecursive("ResultsHeader");

      OARowLayoutBean ResultsRowBean = null;
      OATableLayoutBean gLayout      = _prepareTable(pageContext, webBean);
      String header1                 =
                    pageContext.getMessage("FND", "FND_STYLE_TABLE_HEADER_LEFT", null);
      String header2                 =
                    pageContext.getMessage("FND", "FND_STYLE_TABLE_HEADER_RIGHT", null);

      ResultsHeaderBean.addIndexedChild(gLayout);
      ResultsRowBean = (OARowLayoutBean)
              createWebBean(pageContext, "ROW_LAYOUT");
      gLayout.addIndexedChild(ResultsRowBean);

      _prepareTableHeader(pageContext, gLayout, header1, ResultsRowBean);
      _prepareTableHeader(pageContext, gLayout, header2, ResultsRowBean);

      String header3 = null;

      // Only TEXT and TEXT_INPUT get a third column, because _renderBean adds an extra preview
      // cell for MESSAGE_TEXT and MESSAGE_TEXT_INPUT. For TEXT_INPUT that cell is a two-row input,
      // hence the text-area header. For TEXT it is styled text with a destination, hence the URL
      // header.
      if ("TEXT".equals(item) ||
          "TEXT_INPUT".equals(item))
      {
        if ("TEXT_INPUT".equals(item))
          header3 = pageContext.getMessage("FND", "FND_STYLE_TEXT_AREA", null);
        if ("TEXT".equals(item))
          header3 = pageContext.getMessage("FND", "FND_STYLE_TEXT_URL", null);

        _prepareTableHeader(pageContext, gLayout, header3, ResultsRowBean);
      }

      OARowLayoutBean tableRow = null;

      // If the user has not selected a specific style, we apply all the styles.
      if (!(style.equals("")))
      {
        tableRow = _addStyle(pageContext, gLayout, style);    // Add a new row.
        _renderBean(pageContext, webBean, item, style, tableRow); // Render in new row
      }
      else
      {
        OAViewObject poplist;

        poplist = (OAViewObject)pageContext.getApplicationModule(webBean).findViewObject("StyleTypeVO");
        String tempString = pageContext.getMessage("FND", "FND_STYLE_ALL_STYLES", null);

        Row row = null;
        // Rewinds the view object so the loop starts before its first row.
        poplist.reset();
        // Insert all styles stored in the temporary ListOfValues ViewObject into a
        // ListOfValues Bean
        while (poplist.hasNext())
        {
          row = poplist.next();
          style = row.getAttribute("Stylevalue").toString();

          // Skips empty values and the All Styles row, whose value is the localized All Styles
          // message.
          if ((!(style.equals(""))) && (!(style.equals(tempString))))
          {
            tableRow = _addStyle(pageContext, gLayout,style);
            _renderBean(pageContext, webBean, item, style, tableRow);
          }
        }
      }
    }

    // Create a new JSP TableLayoutBean.
    private OATableLayoutBean _prepareTable(OAPageContext pageContext,
                                            OAWebBean webBean)
    {
      OATableLayoutBean gLayout = null;
      OASpacerRowBean gSpacer = null;
      OAHeaderBean ResultsHeaderBean =
          (OAHeaderBean)webBean.findIndexedChildRecursive("ResultsHeader");
      // parseXSS hid this header on first display, so it must be shown again before results go in.
      ResultsHeaderBean.setRendered(true);

      // Clearing first keeps repeated previews from stacking tables, tips and spacers in the
      // header.
      ResultsHeaderBean.clearIndexedChildren();
      OAStaticStyledTextBean label= (OAStaticStyledTextBean)
                                    createWebBean(pageContext, "LABEL");
      label. setCSSClass("OraInstructionText");
      label. setText(pageContext.getMessage("FND", "FND_STYLE_RESULTS_TIP", null));
      ResultsHeaderBean.addIndexedChild(label);

      gSpacer = (OASpacerRowBean)createWebBean(pageContext, "SPACER_ROW");
      ResultsHeaderBean.addIndexedChild(gSpacer);

      ResultsHeaderBean.addIndexedChild(gSpacer);
      gLayout = (OATableLayoutBean)createWebBean(pageContext, "TABLE_LAYOUT");
      gLayout.setBorderWidth(1);
      gLayout.setCellPadding(1);
      gLayout.setCellSpacing(1);
      gLayout.setStyleClass("OraTable");
      return gLayout;
    }

    // Create a header for the JSP TableLayoutBean.
    private void _prepareTableHeader(OAPageContext pageContext,
                                     OATableLayoutBean gLayout,
                                     String header, OARowLayoutBean rowLayout)
    {
      OACellFormatBean gCell        = null;
      OAStaticStyledTextBean image  = null;
      gCell = (OACellFormatBean)
              createWebBean(pageContext, "CELL_FORMAT");
      rowLayout.addIndexedChild(gCell);
      gCell.setStyleClass("OraTableColumnHeader");
      image = (OAStaticStyledTextBean)
              createWebBean(pageContext,"LABEL");
      image.setText(header);
      gCell.addIndexedChild(image);
      gCell.setHAlign("start");
    }

    // Set the JSP TableLayoutBean to display a particular style on a Item.
    private OARowLayoutBean _addStyle(OAPageContext pageContext,
                                      OATableLayoutBean gLayout,
                                      String style)
    {
      // Add a new row after the Table Header is initialized.
      OARowLayoutBean ResultsRowBean = (OARowLayoutBean)
            createWebBean(pageContext, "ROW_LAYOUT");
      gLayout.addIndexedChild(ResultsRowBean);

      OACellFormatBean gCell1 = null;
      OAStaticStyledTextBean label1 = null;

      gCell1= (OACellFormatBean)
              createWebBean(pageContext, "CELL_FORMAT");
      ResultsRowBean.addIndexedChild(gCell1);
      label1= (OAStaticStyledTextBean)
              createWebBean(pageContext, "LABEL");

      label1.setText(style);
      gCell1.addIndexedChild(label1);
      gCell1.setStyleClass("OraTableCellText");

      return ResultsRowBean;
    }

    // Render the JSP Bean on the CellBean.
    // In general, this method can be used to add any Bean into a
    // JSP CellFormatBean and render it
    private void _renderBean(OAPageContext pageContext, OAWebBean webBean,
                                String item, String style, OARowLayoutBean rowLayout)
    {
      // We test if the Bean type is a Basic Message Bean or a List Bean.
      StringBuffer item2 = new StringBuffer("MESSAGE_");
      int itemLenBasic = 0;
      String[] itemsBasic =
        { "TEXT",
          "TEXT_INPUT",
          "RADIO_BUTTON",
          "RADIO_GROUP",
          "CHECKBOX",
          "POPLIST"
        };
      itemLenBasic = itemsBasic.length;
      String tempString = pageContext.getMessage("FND", "FND_STYLE_SAMPLE_TEXT", null);
      String tempString3= pageContext.getMessage("FND", "FND_STYLE_SAMPLE_LABEL", null);

      // Basic item names map to their factory bean type by a "MESSAGE_" prefix, e.g. TEXT_INPUT
      // becomes MESSAGE_TEXT_INPUT. At most one entry can match, so item2 is appended to once.
      for(int j=0; j < itemLenBasic ;j++)
      {
        if (item.equals(itemsBasic[j]))
          item = item2.append(item).toString();
      }
      if ((item.equals("MESSAGE_POPLIST")) ||
          (item.equals("MESSAGE_RADIO_GROUP")))
      {
        // This condition is satisfied if the Bean being rendered is either
        // message poplist or message radiogroup
        // The reason for this special condition is because these beans
        // come with lovViewObjects and need some special processing
        OAViewObject poplist = (OAViewObject)pageContext.getApplicationModule(webBean).findViewObject("PoplistVO");

        // Both list beans are backed by PoplistVO and use Meaning for display and value.
        // defaultVal is the Meaning of the row next() returns after first().
        poplist.executeQuery();
        poplist.reset();
        poplist.createRow();
        poplist.first();
        Row poplistRow             = null;
        poplistRow = poplist.next ();
        String defaultVal =
                poplistRow.getAttribute("Meaning").toString();

        if (item.equals("MESSAGE_POPLIST"))
        {
          // Create the poplist bean using factory.
          OAMessageChoiceBean messagePoplist= null;
          messagePoplist = (OAMessageChoiceBean)
                    createWebBean(pageContext, "MESSAGE_POPLIST");

          // Set attributes.
          messagePoplist.setListViewObject(pageContext,poplist);
          messagePoplist.setListDisplayAttribute("Meaning");
          messagePoplist.setListValueAttribute("Meaning");
          messagePoplist.setDefaultValue(defaultVal);
          messagePoplist.setStyleClass(style);
          messagePoplist.setLabel(tempString3);
          messagePoplist.setLabelCSSClassName(style);
          // Put it in the cell.
          OACellFormatBean gCell5= (OACellFormatBean)
                createWebBean(pageContext, "CELL_FORMAT");
          gCell5.setAttributeValue(CSS_CLASS_NAME, "OraTableCellText");
          rowLayout.addIndexedChild(gCell5);
          gCell5.addIndexedChild(messagePoplist);
          gCell5.setHAlign("start");
          return;
        }
        if (item.equals("MESSAGE_RADIO_GROUP"))
        {
          // Create the Message RadioGroup bean using factory.
          OAMessageRadioGroupBean messageRadioGroup= null;

          messageRadioGroup = (OAMessageRadioGroupBean)
                              createWebBean(pageContext, "MESSAGE_RADIO_GROUP");

          // Set attributes.
          messageRadioGroup.setListViewObject(pageContext,poplist);
          messageRadioGroup.setListDisplayAttribute("Meaning");
          messageRadioGroup.setListValueAttribute("Meaning");
          messageRadioGroup.setDefaultValue(defaultVal);
          messageRadioGroup.setStyleClass(style);
          messageRadioGroup.setLabel(tempString3);
          messageRadioGroup.setLabelCSSClassName(style);

          // Put it in the cell.
          OACellFormatBean gCell6= (OACellFormatBean)
                createWebBean(pageContext, "CELL_FORMAT");
          gCell6.setAttributeValue(CSS_CLASS_NAME, "OraTableCellText");
          rowLayout.addIndexedChild(gCell6);
          gCell6.addIndexedChild(messageRadioGroup);
          gCell6.setHAlign("start");
          return;
        }
      }
      if ("RESET_BUTTON".equals(item) ||
          "RESET_BUTTON_BEAN".equals(item))
      {
        item = "BUTTON_SUBMIT";    // Reset buttons are previewed as submit buttons
      }

      if ("SEPARATOR_BEAN".equals(item))
      {
        item = "SEPARATOR";
      }

      OAWebBean gItem = null;

      // Use factory to build the item.
     gItem = (OAWebBean)createWebBean(pageContext,item);

     // List of beans (explicitly used for Submit Beans only)
      String[] itemsList =
        { "BUTTON_SUBMIT",
          "BUTTON_SELECTION",
          "EXPORT_BUTTON"
        };

      // These three types are cast to OASubmitButtonBean. Pointing their destination at the
      // current URL means pressing a previewed button reloads this same preview.
      for(int j=0; j<itemsList.length ;j++)
      {
        if (itemsList[j].equals(item))
        {
          ((OASubmitButtonBean)gItem).setDestination
          (pageContext.getCurrentUrlForRedirect());      // Set Destination
        }
      }

      // Text-bearing beans get the sample text; all other beans get
      // the "Submit" label as their text value.
      if ((item.equals("MESSAGE_TEXT_INPUT") ||
            item.equals("MESSAGE_TEXT")) ||
            (item.equals("LABEL")) || (item.equals("RAW_TEXT")))
      {
        // The following beans do not use attributes VALUE or NAME
        // They use TEXT instead.
        gItem.setAttributeValue(TEXT_VALUE,tempString);
      }
      else
      {
        // "Submit" is given as a default for the VALUE field in
        // buttons that have a VALUE field.
        String tempString1 = pageContext.getMessage("FND", "FND_STYLE_SUBMIT", null);

        // Get attribute value.
        gItem.setAttributeValue(TEXT_VALUE,tempString1);
      }

      // Set attributes.
      gItem.setLabelCSSClassName(style);
      // Label and content both take the previewed style, so it shows on the prompt as well as on
      // the bean.
      gItem.setLabel(tempString3);
      gItem.setStyleClass(style);

      // Put it in the cell.
      OACellFormatBean gCell1= (OACellFormatBean)
                                  createWebBean(pageContext, "CELL_FORMAT");
      gCell1.setStyleClass("OraTableCellText");
      rowLayout.addIndexedChild(gCell1);
      gCell1.addIndexedChild(gItem);
      gCell1.setHAlign("start");


      // Message text input and message text beans get an additional
      // preview cell of their own.
      if (item.equals("MESSAGE_TEXT_INPUT"))
      {
        OAMessageTextInputBean messageTextInput= null;

        messageTextInput = (OAMessageTextInputBean)
               createWebBean(pageContext, "MESSAGE_TEXT_INPUT");
        messageTextInput.setRows(2);
        messageTextInput.setColumns(12);
        messageTextInput.setText(tempString);
        messageTextInput.setLabel(tempString3);
        messageTextInput.setStyleClass(style);

        OACellFormatBean gCell2= (OACellFormatBean)
                                    createWebBean(pageContext, "CELL_FORMAT");
        gCell2.setStyleClass("OraTableCellText");
        rowLayout.addIndexedChild(gCell2);
        gCell2.addIndexedChild(messageTextInput);
        gCell2.setHAlign("start");
      }

      if (item.equals("MESSAGE_TEXT"))
      {
        OAMessageStyledTextBean messageText= null;
        messageText = (OAMessageStyledTextBean)
               createWebBean(pageContext, "MESSAGE_TEXT");
        messageText.setDestination(pageContext.getCurrentUrlForRedirect());
        messageText.setText(tempString);
        messageText.setLabel(tempString3);
        messageText.setStyleClass(style);

        OACellFormatBean gCell= (OACellFormatBean)
                                   createWebBean(pageContext, "CELL_FORMAT");
        gCell.setCSSClass("OraTableCellText");
        rowLayout.addIndexedChild(gCell);
        gCell.addIndexedChild(messageText);
        gCell.setHAlign("start");
      }
    }

    /**
     * Sorts theArray[p..r] (both ends inclusive) in ascending String.compareTo order. It is a
     * merge sort that merges in place: each right-half element smaller than the current left
     * element is shifted into position instead of being copied to a buffer, so one merge can cost
     * O(n^2) moves. Elements must be non-null; parseXSS only passes non-null selector names.
     */
    private void sortArray (String[] theArray, int p, int r) throws Exception
    {
      try
      {
        int q;
        int i ,j;
        int end = 0;

        // A range of zero or one element is already sorted; an empty array arrives as p=0, r=-1
        // and stops here.
        if(p >= r)
        {
          return;
        }

        // Splits at the midpoint, e.g. p=0, r=4 gives q=2, halves 0..2 and 3..4.
        q = (p + r) / 2;

        sortArray(theArray,p,q);
        sortArray(theArray,q + 1,r);

        i = p; j = q + 1; end = q;
        // theArray[i..j-1] is the unmerged rest of the left run and theArray[j..r] the rest of the
        // right run; everything before i is final. The merge ends when either run is used up.
        while((i<j) && (j<=r))
        {
          String x = theArray[i]; //get the least remaining element

          // On equal strings compareTo returns 0, so the right-hand element is moved ahead of the
          // left-hand one.
          if(x.compareTo(theArray[j]) < 0)// leave it in the same place
          {
            i = i + 1;
          }

          else //put it in the right place
          {
            // Rotates theArray[i..j] right by one so the right-run element lands at i. Example:
            // [b, d, a] with i=0, j=2 becomes [a, b, d]. Both i and j advance because the left run
            // has shifted up by one.
            String temp = theArray[j];
            for(int k = j - 1; k >= i; k--)
              theArray[k+1] = theArray[k];
            theArray[i] = temp;
            i = i + 1;
            j = j + 1;
            end = end + 1;
          }
        }
      }

      catch (Exception e)
      {
        // Rethrown unchanged; the caller hands it to OAException.wrapperException.
        throw e;
      }
    }
}
