package oracle.apps.fnd.framework.util.css.webui;

import com.sun.java.util.collections.HashMap;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.Serializable;
import java.util.Enumeration;
import java.util.Vector;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OARenderingContext;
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
import oracle.apps.fnd.framework.webui.beans.message.OAMessageTextInputBean;
import oracle.apps.fnd.framework.webui.beans.nav.OALinkBean;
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
import oracle.jbo.Row;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class CssStyleLookupCO extends OAControllerImpl
{
  public static final String  RCS_ID="$Header: CssStyleLookupCO.java 120.2 2005/06/07 14:18:18 relbuild1 noship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.util.css.webui");


  /**
   * Each row is {label shown to the user, item style name}. The second column is the value that
   * comes back as ItemStyle and is matched against the item style names in applyStyle and
   * renderBean.
   */
  private static String[][] ITEM_STYLES = {
    {"Check Box",           "MESSAGE_CHECKBOX"},
    {"Choice",              "MESSAGE_POPLIST"},
    {"Radio Button",        "MESSAGE_RADIO_BUTTON"},
    {"Radio Group",         "MESSAGE_RADIO_GROUP"},
    {"Static Text",         "LABEL"},
    {"Text Input",          "MESSAGE_TEXT_INPUT"},
    {"Tip",                 "TIP_BEAN"},
    {"Static Styled Text",  "MESSAGE_TEXT"}
};


  public void  processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);

    String go = pageContext.getParameter("Go");
    String item = pageContext.getParameter("Item") ;
    String style = pageContext.getParameter("Style") ;
    
    // Item only arrives with the forward from processFormRequest. When both Go and Item are
    // present, this branch reads CssStylesVO1 as filled by parseXSS on an earlier request and does
    // not refill it.
    if(go != null && item != null)
    {
      applyStyle(pageContext, webBean, item, style);
    }
    else
    {
      populateItemStylesVO(pageContext, webBean);
      parseXSS(pageContext, webBean);
    }

  }

  public void  processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);

    // Retrieve the selected element and style class name.
    // Create HashMap and pass these values into the same page (as params)

    // Retrieve the Item style and Style
    String itemStyle = pageContext.getParameter("ItemStyle");
    String selectedStyle = pageContext.getParameter("StyleType");

    // See if it is "All Stypes", we set it to empty if it is the case.. else
    // we set it to the current one ..
    String allStylesLabel = pageContext.getMessage("FND", "FND_STYLE_ALL_STYLES", null);

    // A missing StyleType and the All Styles entry both become "". applyStyle treats "" as a
    // request to render every style in CssStylesVO1.
    if ((selectedStyle == null) || (selectedStyle.equals(allStylesLabel) ))
    {
      selectedStyle = "";
    }

    // Remove all the results from the page , if it has any.

    OAHeaderBean headerBean =
      (OAHeaderBean)webBean.findIndexedChildRecursive("ResultsHeader");

    // Results from an earlier Go are dropped before the forward, so they are not shown again with
    // the new selection.
    headerBean.clearIndexedChildren();

    String go = pageContext.getParameter("Go");

    if(go != null)
    {
      HashMap hashMap = new HashMap(3);
      hashMap.put("Go", "YES");
      hashMap.put("Item", itemStyle);
      hashMap.put("Style", selectedStyle);

      // Go=YES in the forward is what makes processRequest call applyStyle instead of rebuilding
      // the lists.
      pageContext.forwardImmediatelyToCurrentPage(hashMap, true, "N");
    }
  }

  //This opens the custom.xss file and populates the style collection dropdown with
  //styles it finds in the xss file

  private void  parseXSS(OAPageContext pageContext, OAWebBean webBean)
  {

    String basePath = pageContext.getPath();
    ConfigurationImpl config = (ConfigurationImpl)pageContext.getRenderingContext().getConfiguration();
    String SEPARATOR = File.separator;
    
    String stylePath = basePath + "cabo" + SEPARATOR + "styles" + SEPARATOR;
    
    String customXSSPath =  stylePath + "custom.xss";
    File xssFile = new File(customXSSPath);

    BufferedInputStream xssInputStream = null;
    try
    {
      xssInputStream = new BufferedInputStream(new FileInputStream(xssFile));
    }
    catch(FileNotFoundException ex)
    {
      // The full path tried goes into TOKEN1 so the message shows where custom.xss was expected:
      // the page path plus cabo/styles/custom.xss.
      throw new OAException("FND","FND_STYLE_XSS_FILE_NOT_FOUND",
       new MessageToken[]{new MessageToken("TOKEN1",customXSSPath)}, OAException.ERROR, null);
    }

    OARenderingContext renderingCtx = pageContext.getRenderingContext();
    LocaleContext locale = renderingCtx.getLocaleContext();
    Agent agent = renderingCtx.getAgent();
    ErrorLog errorLog = renderingCtx.getErrorLog();
    Configuration config1 = renderingCtx.getConfiguration();
    StyleContext sc =
    new StyleContextImpl(locale, agent, errorLog, config1);

    XMLProvider customXMLProvider  =
    XMLUtils.getXMLProvider(config, errorLog);
    if (customXMLProvider == null)
    {
      sc.getErrorLog().logMessage("No XMLProvider found - please install the Oracle XML parser");
    }

    StyleSheetDocument customStyleSheetDoc = null;

    InputSource inputSource = new InputSource(xssInputStream);
    try
    {
      // A system id lets the parser resolve relative references inside the file against the file's
      // own location.
      inputSource.setSystemId(xssFile.getCanonicalPath());
    }
    catch(IOException ioe)
    {
      OAException.wrapperException(ioe);
    }

    try
    {
      customStyleSheetDoc = StyleSheetDocumentUtils.createStyleSheetDocument(sc,
            customXMLProvider, inputSource);
    }
    catch(IOException ioe)
    {
      throw OAException.wrapperException(ioe);
     }
    catch(SAXException saxe)
    {
      throw OAException.wrapperException(saxe);
    }


    // The enumeration is copied into an array so the selectors can be walked by index.
    Enumeration stylesEnum = customStyleSheetDoc.getStyles(sc);

    Vector   vc = new Vector();

    while(stylesEnum.hasMoreElements())
    {
      vc.addElement(stylesEnum.nextElement());
    }

    StyleNode[] nodes = new StyleNode[vc.size()];
    vc.copyInto(nodes);


    String styleName = null;
    String styleSelectorStr = null;

    //The various styles are stored in a vector

    Vector styleVec = new Vector();

    //Loop through all styles in the xss file and store style names in vector
    //The array is of StyleNode type so we have to loop through it to get the
    //style names

    for (int i = 0; i < nodes.length; i++)
    {
      // Selectors that are null are skipped and do not appear in the list.
      styleSelectorStr = nodes[i].getSelector();
      //Don't store null styles
      if (styleSelectorStr != null)
      {
        //Style name starts with a period in the xss file
        if (styleSelectorStr.charAt(0) == '.')
        {
          // The selector ".OraFoo" is stored as "OraFoo".
          styleName = styleSelectorStr.substring(1);
        }
        else if (styleSelectorStr.charAt(0) == 'A')
        {
          //If lead with A, get rid of A on the style name .. For some reason
          //we get a: OraStyle .. we get rid of the "a"
          styleName = styleSelectorStr.substring(2);
        }
        else
        {
          // Any other selector is stored unchanged.
          styleName = styleSelectorStr;
        }

        //Store style names in vector
        styleVec.addElement(styleName);
      }
    }

    String allStylesLabel = pageContext.getMessage("FND", "FND_STYLE_ALL_STYLES", null);

    //We trying to keep the list in alphabetical order
    //First we copy the vector into a string array

    String[] styleStr = new String[styleVec.size()];
    styleVec.copyInto(styleStr);

    //We are passing zero for low value and the last index of the array for the
    //high value to sort through the whole list
    int lowVal = 0;
    // For no styles this is -1, and sortArray returns at once.
    int highVal = styleStr.length -1;

    try
    {
      sortArray(styleStr, lowVal, highVal);
    }
    catch(Exception ex)
    {
      OAException.wrapperException(ex);
    }

    String styleStrSorted = getCommaSeparatedString(styleStr);

    Serializable[] params = {styleStrSorted, allStylesLabel};

    OAApplicationModule am = (OAApplicationModule)
                                pageContext.getApplicationModule(webBean);

    // The first parameter is the sorted comma-joined style names and the second is the All Styles
    // label, in that order.
    am.invokeMethod("initCssStylesVO",params);

    ((OAHeaderBean)webBean.findIndexedChildRecursive("ResultsHeader")).setRendered(false);
  }

  /**
   * This method renders the bean, based on teh style and item style that is selected
   **/
  private void  applyStyle(OAPageContext pageContext, OAWebBean webBean,
                           String itemStyle, String styleStr)
  {
    OAHeaderBean resultsHeaderBean = (OAHeaderBean)
                          webBean.findIndexedChildRecursive("ResultsHeader");

    // prepareTable clears ResultsHeader and adds the tip and spacers before the table is attached
    // below it.
    OATableLayoutBean tableBean = prepareTable(pageContext, webBean);

    //Column titles
    String leftColTitle = pageContext.getMessage("FND", "FND_STYLE_TABLE_HEADER_LEFT", null);
    String rightColTitle = pageContext.getMessage("FND", "FND_STYLE_TABLE_HEADER_RIGHT", null);

    //Add table to header
    resultsHeaderBean.addIndexedChild(tableBean);

    //Prepare the table header row.
    OARowLayoutBean rowBean = (OARowLayoutBean)createWebBean(pageContext,
                                                         "ROW_LAYOUT");
    // This first row is the column header row. Each addStyle call after it appends one row per
    // style.
    tableBean.addIndexedChild(rowBean);

    prepareTableHeader(pageContext, tableBean, leftColTitle, rowBean);

    prepareTableHeader(pageContext, tableBean, rightColTitle, rowBean);

    String text = null;

    //Give extra table cell entry for certain items
    if((itemStyle.equals("MESSAGE_TEXT"))
      || (itemStyle.equals("MESSAGE_TEXT_INPUT")))
    {
      if(itemStyle.equals("MESSAGE_TEXT_INPUT"))
      {
        text = pageContext.getMessage("FND", "FND_STYLE_TEXT_AREA", null);
      }
      if(itemStyle.equals("MESSAGE_TEXT"))
      {
        text = pageContext.getMessage("FND", "FND_STYLE_TEXT_URL", null);
      }

      // The extra header cell matches the second sample cell that renderBean adds for these two
      // item styles, a text area or a link. Each row then has one more column than for other item
      // styles.
      prepareTableHeader(pageContext, tableBean, text, rowBean);
    }

    OARowLayoutBean rowBeanLayout = null ;

    //An empty style string corresponds to "AllStyles"

    if(!styleStr.equals(""))
    {
        rowBeanLayout  = addStyle(pageContext, tableBean, styleStr);

    
        renderBean(pageContext, webBean, itemStyle, styleStr, rowBeanLayout);
    }
    else // if = ""
    {
       //Loop through the styles and render each style one by one
      OAViewObject cssStylesVO = (OAViewObject)pageContext.getApplicationModule(webBean).
                             findViewObject("CssStylesVO1");

      String styleStrTemp = null;
      Row cssStylesRow = null;

      String allStylesLabel = pageContext.getMessage("FND", "FND_STYLE_ALL_STYLES", null);

      // reset the cursor to before the first row
      cssStylesVO.reset();

      //so long as it is not empty, render the style ..
      while(cssStylesVO.hasNext())
      {
       cssStylesRow = cssStylesVO.next();
       styleStrTemp = cssStylesRow.getAttribute("StyleValue").toString();

       //shouldn't use AllStyles here .. :)
       if(!(styleStrTemp.equals("")) && !(styleStrTemp.equals(allStylesLabel)))
       {
        rowBeanLayout  = addStyle(pageContext, tableBean, styleStrTemp);
        // styleStr now names the style of the current row, so renderBean applies that class.
        styleStr = styleStrTemp;
        renderBean(pageContext, webBean, itemStyle, styleStr, rowBeanLayout);
       }
      }
    }

  }

  //The following method prepares the page before the results are displayed

  private OATableLayoutBean  prepareTable(OAPageContext pageContext, OAWebBean webBean)
  {
    //Since we are in processRequest and data is returned by user selecting
    //criteria and hitting Go, we need to add stuff to Header again.
    //So we only clear the RESULTS List

    OAHeaderBean resultsHeaderBean = (OAHeaderBean)
                               webBean.findIndexedChildRecursive("ResultsHeader");

    // parseXSS hides ResultsHeader, so it is made visible again here. Clearing it first keeps
    // results from stacking up when this runs again.
    resultsHeaderBean.setRendered(true);
    resultsHeaderBean.clearIndexedChildren();

    OAStaticStyledTextBean tipBean = (OAStaticStyledTextBean)
                                        createWebBean(pageContext, "LABEL");

    tipBean.setCSSClass("OraInstructionText");

    String resultsTip = pageContext.getMessage("FND", "FND_STYLE_RESULTS_TIP", null);

    tipBean.setText(resultsTip);
    resultsHeaderBean.addIndexedChild(tipBean);

    OASpacerRowBean spacerBean = (OASpacerRowBean)
                              createWebBean(pageContext, "SPACER_ROW");

    resultsHeaderBean.addIndexedChild(spacerBean);
    resultsHeaderBean.addIndexedChild(spacerBean);

    OATableLayoutBean tableBean = (OATableLayoutBean)
                              createWebBean(pageContext, "TABLE_LAYOUT");

    tableBean.setBorderWidth(1);

    tableBean.setCellPadding(1);
    tableBean.setCellSpacing(1);

    tableBean.setStyleClass("OraTable");

    return tableBean;
  }

  //This method adds a column title cell to the table header row

  private void  prepareTableHeader(OAPageContext pageContext,OATableLayoutBean tableBean,
                                  String headerStr,OARowLayoutBean rowLayoutBean)
  {
    OACellFormatBean cellBean;

    cellBean = (OACellFormatBean)createWebBean(pageContext,
                                                 "CELL_FORMAT");

    rowLayoutBean.addIndexedChild(cellBean);
    cellBean.setStyleClass("OraTableColumnHeader");

    OAStaticStyledTextBean leftColTitleBean
          = (OAStaticStyledTextBean)createWebBean(pageContext,
                                                        "LABEL");
    leftColTitleBean.setText(headerStr);

    cellBean.addIndexedChild(leftColTitleBean);
    // we do not want the title to be centered ..
    cellBean.setHAlign("start");
  }

  //This method adds a new row to the table with the style name in its first cell

  private OARowLayoutBean  addStyle(OAPageContext pageContext,OATableLayoutBean tableBean,
                               String styleStr)
  {
    //Since it is a new style, create a new row for the new style

    OARowLayoutBean rowLayoutBean;
    rowLayoutBean = (OARowLayoutBean)createWebBean(pageContext,
                                            "ROW_LAYOUT");
    tableBean.addIndexedChild(rowLayoutBean);

    OACellFormatBean cellBean;
    cellBean = (OACellFormatBean)createWebBean(pageContext,
                                                     "CELL_FORMAT");

    rowLayoutBean.addIndexedChild(cellBean);

    OAStaticStyledTextBean styleNameBean = (OAStaticStyledTextBean)
                                        createWebBean(pageContext, "LABEL");

    styleNameBean.setText(styleStr);

    cellBean.addIndexedChild(styleNameBean);
    cellBean.setStyleClass("OraTableCellText");

    return rowLayoutBean;
  }

  //All the rendering is done here

  private void  renderBean(OAPageContext pageContext, OAWebBean webBean,
                                   String itemStyle, String styleStr,
                          OARowLayoutBean rowLayoutBean)
  {
    OACellFormatBean cellBean;

    String sampleText = pageContext.getMessage("FND", "FND_STYLE_SAMPLE_TEXT", null);
    String sampleLabel = pageContext.getMessage("FND", "FND_STYLE_SAMPLE_LABEL", null);

    // The list item styles need list data, so they are built from PoplistVO1 and get their own
    // cell. The return below skips the generic path.
    if (itemStyle.equals("MESSAGE_POPLIST") ||
        itemStyle.equals("MESSAGE_RADIO_GROUP") ||
        itemStyle.equals("MESSAGE_LIST_BEAN"))
    {
      //In this case the configured viewobject for the selected item style
      //is populated with appropriate data.
      OAViewObject poplistVO = (OAViewObject)pageContext.getApplicationModule(webBean).
                                 findViewObject("PoplistVO1");

      poplistVO.executeQuery();

      poplistVO.reset();
      poplistVO.createRow();
      poplistVO.first();

      // This row supplies the Meaning shown as the default selection, so PoplistVO1 must hold at
      // least one row here.
      Row row = poplistVO.next() ;

      //Select if its a poplist or radiogroup
      if (itemStyle.equals("MESSAGE_POPLIST"))
      {
          OAWebBean choiceChoice =
                  this.createWebBean(pageContext, itemStyle, null, null);

           ((OAMessageChoiceBean)choiceChoice).setListViewObject(
           pageContext, poplistVO);

          ((OAMessageChoiceBean)choiceChoice).setListDisplayAttribute("Meaning");
          ((OAMessageChoiceBean)choiceChoice).setListValueAttribute("Meaning");

          ((OAMessageChoiceBean)choiceChoice).setDefaultValue
           (row.getAttribute("Meaning").toString());

          ((OAMessageChoiceBean)choiceChoice).setStyleClass(styleStr);
          ((OAMessageChoiceBean)choiceChoice).setLabel(sampleLabel);
          ((OAMessageChoiceBean)choiceChoice).setLabelCSSClassName(styleStr);

          cellBean = (OACellFormatBean)createWebBean(pageContext, "CELL_FORMAT");
          cellBean.setAttributeValue(CSS_CLASS_NAME, "OraTableCellText");
          rowLayoutBean.addIndexedChild(cellBean);
          cellBean.addIndexedChild((OAWebBean)choiceChoice);
          cellBean.setHAlign("start");
      }
      else if (itemStyle.equals("MESSAGE_RADIO_GROUP"))
      {
        OAWebBean radioChoice = this.createWebBean(pageContext, itemStyle);

        ((OAMessageRadioGroupBean)radioChoice).setListViewObject(
                       pageContext,
                       poplistVO);

        ((OAMessageRadioGroupBean)radioChoice).setListDisplayAttribute("Meaning");
        ((OAMessageRadioGroupBean)radioChoice).setListValueAttribute("Meaning");

        ((OAMessageRadioGroupBean)radioChoice).setDefaultValue
          (row.getAttribute("Meaning").
          toString());

        ((OAMessageRadioGroupBean)radioChoice).setStyleClass(styleStr);
        ((OAMessageRadioGroupBean)radioChoice).setLabel(sampleLabel);
        ((OAMessageRadioGroupBean)radioChoice).setLabelCSSClassName(styleStr);

        cellBean = (OACellFormatBean)createWebBean(pageContext,
                                               "CELL_FORMAT");
        cellBean.setAttributeValue(CSS_CLASS_NAME,
                                   "OraTableCellText");
        rowLayoutBean.addIndexedChild(cellBean);
        cellBean.addIndexedChild((OAWebBean)radioChoice);
        cellBean.setHAlign("start");
      }
      return;
    }

    // For every other item style a bean of that style is created directly. Its cell becomes the
    // second column of the row.
    OAWebBean OA_core_W_B = this.createWebBean(pageContext, itemStyle);

    if ("BUTTON_SUBMIT".equals(itemStyle))
    {
      ((OASubmitButtonBean)OA_core_W_B).setDestination(pageContext.getCurrentUrlForRedirect());
    }

    // RESET_BUTTON_BEAN also gets a destination
    else if ("RESET_BUTTON_BEAN".equals(itemStyle))
    {
      ((OASubmitButtonBean)OA_core_W_B).setDestination(pageContext.getCurrentUrlForRedirect());
    }

    // Only radio buttons and check boxes get a text here; the text items
    // below get the sample text

    if ((!(itemStyle.equals("MESSAGE_TEXT"))) &&
        (!(itemStyle.equals("LABEL"))) &&
        (!(itemStyle.equals("MESSAGE_TEXT_INPUT"))) &&
        (!(itemStyle.equals("TIP_BEAN"))) )
    {

      // Among non-text items, only radio buttons and check boxes get a text. It comes from
      // FND_STYLE_SUBMIT.
      if("MESSAGE_RADIO_BUTTON".equals(itemStyle) || "MESSAGE_CHECKBOX".equals(itemStyle))
      {
        String submitButtonLabel = pageContext.getMessage("FND", "FND_STYLE_SUBMIT", null);
        OA_core_W_B.setAttributeValue(TEXT_VALUE, submitButtonLabel);
      }
    }
    else // render the sample text for the text items
    {
      // Text items (MESSAGE_TEXT, LABEL, MESSAGE_TEXT_INPUT, TIP_BEAN) show the sample text styled
      // with the chosen class.
      OA_core_W_B.setAttributeValue(TEXT_VALUE, sampleText);
    }

    // styleClass and LabelCSSClassName have two different behaviours, so
    // both are set

    OA_core_W_B.setLabelCSSClassName(styleStr);

    OA_core_W_B.getLabelCSSClassName();
    OA_core_W_B.setLabel(sampleLabel);

     OA_core_W_B.setStyleClass(styleStr);

    // This will fillup the right column
     cellBean = (OACellFormatBean)createWebBean(pageContext, "CELL_FORMAT");
     cellBean.setStyleClass("OraTableCellText");
     rowLayoutBean.addIndexedChild(cellBean);
     cellBean.addIndexedChild(OA_core_W_B);
     cellBean.setHAlign("start");

    // Creaty another style if it is MESSAGE_TEXT_INPUT / MESSAGE_TEXT
    // (TEXT URL)

    if("MESSAGE_TEXT_INPUT".equals(itemStyle))
    {
      OAMessageTextInputBean messageTextInput = (OAMessageTextInputBean)
                            createWebBean(pageContext, itemStyle);

      // This second sample is a two-row, twelve-column text area. It fills the extra column added
      // in applyStyle for MESSAGE_TEXT_INPUT.
      messageTextInput.setRows(2);
      messageTextInput.setColumns(12);
      messageTextInput.setText(sampleText);
      messageTextInput.setLabel(sampleLabel);
      messageTextInput.setStyleClass(styleStr);

       // This will fillup the right column
      cellBean = (OACellFormatBean)createWebBean(pageContext, "CELL_FORMAT");
      cellBean.setStyleClass("OraTableCellText");
      rowLayoutBean.addIndexedChild(cellBean);
      cellBean.addIndexedChild(messageTextInput);
      cellBean.setHAlign("start");
    }

    // Create a 2nd style if it is TEXT URL..

    if("MESSAGE_TEXT".equals(itemStyle))
    {
      OALinkBean textHyperLink = (OALinkBean)createWebBean(pageContext, "LINK_BEAN");

      // The link's destination is the current page, so the sample link only reloads this page.
      textHyperLink.setDestination(pageContext.getCurrentUrlForRedirect());
      textHyperLink.setText(sampleText);
      textHyperLink.setLabel(sampleLabel);
      textHyperLink.setStyleClass(styleStr);

       // This will fillup the right column
      cellBean = (OACellFormatBean)createWebBean(pageContext, "CELL_FORMAT");
      cellBean.setCSSClass("OraTableCellText");
      rowLayoutBean.addIndexedChild(cellBean);
      cellBean.addIndexedChild(textHyperLink);
      cellBean.setHAlign("start");
    }

  }

  /**
   * Sorts list[low..high] in place into ascending compareTo order by a merge sort: each half is
   * sorted recursively, then the halves are merged by shifting elements rather than copying to a
   * second array. If low >= high the range has at most one element and is left as is, so an empty
   * list (high = -1) is a no-op. Duplicates are kept.
   */
  private  void  sortArray(String[] list, int low, int high) throws Exception
  {
    int i = low;
    int j = high;
    if(i >= j)
    {
      return;
    }
    int mid = (i + j)/2;
    sortArray(list, i, mid);
    sortArray(list, mid+1, j);

    /**
      Divide array into two halves, sort each half, and then merge
      two halves into one sorted list of strings.
    */
    int h = mid;
    int k = low;
    int l = mid + 1;
    while ((k <= h) && (l <= j))
    {
      // An equal pair goes to the shifting branch, so an element from the right half moves ahead
      // of an equal one from the left half.
      if (list[k].compareTo(list[l]) < 0)
      {
        k = k + 1;
      }
      else
      {
        /**
          If we reach here, list[k] >= list[l],
          and so we must first insert list[l] into correct
          position and then increment both k and l by 1.
        */
        String s = list[l];   /** Data of item in list of hold before shifting. */
        // Example: halves [b,d] and [a,c] with k=0, l=2. "a" is saved, d and b shift right one
        // place, "a" goes to index 0, giving [a,b,d,c]. Later "c" is inserted before "d", giving
        // [a,b,c,d].
        int m = l - 1;      /** Position in list of data before movement. */
        int n = m + 1;
        while (m >= k)
        {
          list[n] = list[m];
          m = m - 1;
          n = n - 1;
        }
        list[k] = s;
        k = k + 1;
        // The left half grew by one element, so its end h and the next right-half index l both
        // move up one place.
        h = h + 1;
        l = l + 1;
      }
    }
  }

  private void  populateItemStylesVO(OAPageContext pageContext, OAWebBean webBean)
  {
    int styleCount = ITEM_STYLES.length ;

    String[] itemStyleTypesStr = new String[styleCount];
    String[] itemStyleValuesStr = new String[styleCount];


    // The two arrays stay parallel: index i of the labels CSV belongs to index i of the values
    // CSV, in table order.
    for(int i=0; i < styleCount; i++)
    {
      itemStyleTypesStr[i] = ITEM_STYLES[i][0];
      itemStyleValuesStr[i] = ITEM_STYLES[i][1];
    }

    OAApplicationModule am = pageContext.getApplicationModule(webBean);

    String itemStyleTypesCSV = getCommaSeparatedString(itemStyleTypesStr);
    String itemStyleValuesCSV = getCommaSeparatedString(itemStyleValuesStr);

    Serializable[] params = { itemStyleTypesCSV, itemStyleValuesCSV };

    am.invokeMethod("initAllItemStylesVO",params);

  }

  private  String  getCommaSeparatedString(String[] strList)
  {
    StringBuffer commaSeparatedStr = new StringBuffer();

    // Joins with commas and no trailing comma: {"a","b","c"} gives "a,b,c", a single element gives
    // just that element, and an empty array gives "". Values are not escaped.
    for(int i=0; i < strList.length; i++)
    {
      commaSeparatedStr.append(strList[i]);
      if(i != (strList.length-1) )
      {
        commaSeparatedStr.append(",");
      }
    }
    return commaSeparatedStr.toString() ;
  }
}
