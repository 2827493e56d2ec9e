/*
 * Builds the in-memory rows behind a theme editor and turns them into style XML. Pick-list, style
 * and single-row views are filled with rows created locally after each view is run with a maximum
 * fetch size of zero. Two mappers link a view attribute to a style name and a CSS property: the
 * simplified one is registered by populateSingleStyleVO and the advanced one by addAttributes, and
 * both add any attribute they lack to the view definition. setDefaultStyleValues fills the
 * advanced row from a ThemeStyleProvider, and getSimplifiedThemeContent and
 * getCSSEntryInStringFormat write escaped `<style>` elements with `<property>` children into a
 * caller's buffer. The mapper-based methods need their mapper registered first, because each
 * mapper field stays null until then.
 */
package oracle.apps.fnd.framework.laf.theme.server;

import com.sun.java.util.collections.HashMap;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.common.Lookups;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.laf.theme.ThemeStyleProvider;
import oracle.apps.fnd.framework.laf.theme.ThemeUtils;
import oracle.apps.fnd.framework.laf.theme.diff.Style;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.cabo.style.StyleContext;
import oracle.jbo.DMLConstraintException;
import oracle.jbo.JboException;
import oracle.jbo.Key;
import oracle.jbo.Row;
import oracle.jbo.TooManyObjectsException;
import oracle.jbo.ViewObject;
import oracle.jbo.server.ViewDefImpl;


/**
 * Application module that owns the theme view objects; each mapper lives in an instance field, so
 * the mappings belong to one module instance, while the three CSS maps are static and shared.
 */
public class ThemeAMImpl extends OAApplicationModuleImpl {

    /**
     * Version header string; RCS_ID_RECORDED holds the result of handing it to
     * VersionInfo.recordClassVersion when the class is loaded.
     */
    public static final String RCS_ID = "$Header: ThemeAMImpl.java 120.0.12020000.14 2019/04/08 07:55:28 devuser noship $";
    public static final boolean RCS_ID_RECORDED =  VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.laf.theme.server");

    /**
     * Maps a style label to a CSS template whose property names each end in ": " with no value,
     * separated by ";", for example "Font" to "font-size: ;font-family: ". It is filled once in
     * the static block and read by the row-populating methods.
     */
    private static HashMap CSSStructureMap = new HashMap();
    /**
     * Maps the same labels to the internal style name or selector that the XML output uses, for
     * example "Font" to "DefaultFont".
     */
    private static HashMap CSSInternalNameMap = new HashMap();
    /**
     * Maps display labels such as "Text Color" to FND_THEME_ codes; it is filled in the static
     * block alongside the other two maps.
     */
    private static HashMap CSSPromptyMessageMap = new HashMap();
    /**
     * This is the default constructor (do not remove)
     */
    public ThemeAMImpl() {
    }
    /**
     * Seeds StyleVO1 with four rows: text color, background color, font and page background. Rows
     * are only added when the range read before the query is re-run is empty, so a second call
     * finds rows and adds nothing.
     */
    public void populateRowsforGlobal() {
      OAViewObjectImpl  styleVO1 = (OAViewObjectImpl)findViewObject("StyleVO1");

      // First check if entries are already populated
      styleVO1.setMaxFetchSize(0);
      // Rows are read before executeQuery; with a maximum fetch size of zero the query fetches
      // nothing, so every row here is one created in memory.
      Row [] rows = styleVO1.getAllRowsInRange();
      styleVO1.executeQuery();
      
      // Names are paired with each value array by position in addStyleRow, so every value array
      // must follow this exact order.
      String [] arrAttributeNames = new String[] {"StyleName", "Description", "CSSValue","InternalStyle", "Type"};
      if (rows != null && rows.length == 0){
          try {
              // CSSValue comes from the template map, so the Font row starts as "font-size:
              // ;font-family: " with InternalStyle "DefaultFont". The last value, "name" or
              // "selector", becomes the XML attribute name in insertDataInXssforATE.
              addStyleRow(styleVO1, arrAttributeNames, new String[]{"TextForeground","Specifies the text color",
                                                                    (String)CSSStructureMap.get("TextForeground"),
                                                                    (String)CSSInternalNameMap.get("TextForeground"),
                                                                    "name"});
              addStyleRow(styleVO1, arrAttributeNames, new String[]{"BackgroundColor","Specifies the background color",
                                                                    (String)CSSStructureMap.get("BackgroundColor"),
                                                                    (String)CSSInternalNameMap.get("BackgroundColor"),
                                                                    "name"});
              addStyleRow(styleVO1, arrAttributeNames, new String[]{"Font","Specifies the text color",
                                                                    (String)CSSStructureMap.get("Font"),
                                                                    (String)CSSInternalNameMap.get("Font"),
                                                                    "name"});
              addStyleRow(styleVO1, arrAttributeNames, new String[]{"PageBackgroundColor","Specifies the page background color",
                                                                    (String)CSSStructureMap.get("PageBackgroundColor"),
                                                                    (String)CSSInternalNameMap.get("PageBackgroundColor"),
                                                                    "selector"});
            } catch (oracle.jbo.TooManyObjectsException e) {
              
              
            }
      
        }
      }
    
    /**
     * Seeds StyleVO2 with eight component rows (popup, column header, link, button, header,
     * subheader, button hover and prompt text), using the same empty-range check and order of
     * names as populateRowsforGlobal.
     */
    public void populateRowsforComponent() {
        OAViewObjectImpl  styleVO2 = (OAViewObjectImpl)findViewObject("StyleVO2");
        // First check if entries are already populated
        styleVO2.setMaxFetchSize(0);
        Row [] rows = styleVO2.getAllRowsInRange();
        styleVO2.executeQuery();
        
        String [] arrAttributeNames = new String[] {"StyleName", "Description", "CSSValue","InternalStyle", "Type"};
        if (rows != null && rows.length == 0){
            try {
                // Popup is the only component row of type "name"; the others are written as
                // selector styles.
                addStyleRow(styleVO2, arrAttributeNames, new String[]{"Popup","Specifies the popup border for LAF",
                                                                      (String)CSSStructureMap.get("Popup"),
                                                                      (String)CSSInternalNameMap.get("Popup"),
                                                                      "name"});
                addStyleRow(styleVO2, arrAttributeNames, new String[]{"ColumnHeader","Specifies the Colum Header properties",
                                                                      (String)CSSStructureMap.get("ColumnHeader"),
                                                                      (String)CSSInternalNameMap.get("ColumnHeader"),
                                                                      "selector"});
                
                addStyleRow(styleVO2, arrAttributeNames, new String[]{"Link","Specifies the link properties",
                                                                      (String)CSSStructureMap.get("Link"),
                                                                      (String)CSSInternalNameMap.get("Link"),
                                                                      "selector"});
                addStyleRow(styleVO2, arrAttributeNames, new String[]{"Button","Specifies the button properties",
                                                                      (String)CSSStructureMap.get("Button"),
                                                                      (String)CSSInternalNameMap.get("Button"),
                                                                      "selector"});
                addStyleRow(styleVO2, arrAttributeNames, new String[]{"Header","Specifies the header properties",
                                                                      (String)CSSStructureMap.get("Header"),
                                                                      (String)CSSInternalNameMap.get("Header"),
                                                                      "selector"});
                addStyleRow(styleVO2, arrAttributeNames, new String[]{"SubHeader","Specifies the subheader properties",
                                                                      (String)CSSStructureMap.get("SubHeader"),
                                                                      (String)CSSInternalNameMap.get("SubHeader"),
                                                                      "selector"});
                addStyleRow(styleVO2, arrAttributeNames, new String[]{"ButtonOnHover","Specifies the properties for button on hover",
                                                                      (String)CSSStructureMap.get("ButtonOnHover"),
                                                                      (String)CSSInternalNameMap.get("ButtonOnHover"),
                                                                      "selector"});
                addStyleRow(styleVO2, arrAttributeNames, new String[]{"PromptText","Specifies the prompt text properties",
                                                                      (String)CSSStructureMap.get("PromptText"),
                                                                      (String)CSSInternalNameMap.get("PromptText"),
                                                                      "selector"});
              } catch (oracle.jbo.TooManyObjectsException e) {
                
                
              }
          
            }
          }
    /**
     * Prepares the two icon views through initQuery, each with its own code; getIconThemeVO and
     * getIconStyleVO return the same instances afterwards.
     */
    public void populateIconThemes()
    {
     IconThemeVOImpl iconThemeVO = (IconThemeVOImpl) findViewObject("IconThemeVO");
      iconThemeVO.initQuery("FND_GLOBAL_ICON_COLOR");
      IconThemeVOImpl iconStyleVO = (IconThemeVOImpl) findViewObject("IconStyleVO");
      iconStyleVO.initQuery("FND_NAVIGATION_ICON_STYLE");
    }
      
    /**
     * Builds the single editable row for the simplified theme. styleValues maps a style name to a
     * map of CSS property to value. The row is only created the first time, while SingleStyleVO1
     * has not been executed.
     */
    public void populateSingleStyleVO(HashMap styleValues) {
        // The simplified mapper is created on first use and later read by
        // getSimplifiedThemeContent and getSimplifiedAutoBindingVOAttributes, so those need this
        // method to have run.
        if(simplifiedStyleMapper == null){
            simplifiedStyleMapper = new VOStyleMapper();
        }
        // Each call registers the same twelve mappings again; the mapper's LinkedHashSet discards
        // equal entries, so repeated calls keep twelve entries in their first order.
        simplifiedStyleMapper.addMapping("PageBorderColor", ".OraPageBackground", "background-color");
        // Empty style and property names make getSimplifiedThemeContent skip this mapping; its
        // attribute still exists and is filled below from PageBgImageFileValue.
        simplifiedStyleMapper.addMapping("PageBgImageFileText", "", "");
        simplifiedStyleMapper.addMapping("PageBgImageFileValue", ".OraPageBackgroundImage", "background-image");
        simplifiedStyleMapper.addMapping("PageBgRepeat", ".OraPageBackgroundImage", "background-repeat");
        simplifiedStyleMapper.addMapping("BtnBgColor",".p_SwabuttonEnabled", "background");
        simplifiedStyleMapper.addMapping("TextColor","TextForeground", "color");
        simplifiedStyleMapper.addMapping("LinkTextColor",".OraLinkColor", "color");
        simplifiedStyleMapper.addMapping("BtnTextColor",".p_SwabuttonEnabled", "color");
        simplifiedStyleMapper.addMapping("PromptTextColor",".OraPromptText", "color");
        simplifiedStyleMapper.addMapping("GlobalHrdAndFtrTextColor","ChromeTextColor", "color");
        simplifiedStyleMapper.addMapping("HeaderTextColor",".OraHeaderColor", "color");
        simplifiedStyleMapper.addMapping("IconStyle", "Theme_Icon_Style", "content");
        OAViewObjectImpl singleStyleVO1 = getSingleStyleVO1();
        // Adds a String attribute to the view definition for every mapped attribute that it does
        // not already have, so setAttribute below finds each name.
        for(VOStyleMapper.Mapping m : simplifiedStyleMapper.getMappings()){
            addVOAtribute(singleStyleVO1, m.voAttr);
        }
        // The once-only guard keeps later calls from adding a second row or overwriting edits made
        // to the current one.
        if(!singleStyleVO1.isExecuted()){
            singleStyleVO1.setMaxFetchSize(0);
            singleStyleVO1.executeQuery();
            Row voRow = singleStyleVO1.createRow();
            for(VOStyleMapper.Mapping m : simplifiedStyleMapper.getMappings()){
                // Styles missing from styleValues leave their attribute null. For example
                // {"TextForeground": {"color": "#333"}} sets TextColor to "#333" and nothing else.
                HashMap styleObj = (HashMap)styleValues.get(m.styleName);
                if(styleObj != null){
                    String cssValue = (String)styleObj.get(m.propertyName);
                    voRow.setAttribute(m.voAttr,cssValue);
                }
            }
            // Derives the file name from an image URL: "url('/OA_HTML/imgs/bg.png')" split on "/"
            // ends in "bg.png')", and the part before the first quote is "bg.png".
            String bgImageUrl = (String) voRow.getAttribute("PageBgImageFileValue");
            if(bgImageUrl != null && !bgImageUrl.isEmpty()){
                String [] urlTokens = bgImageUrl.split("/");
                String bgImage = urlTokens[urlTokens.length-1].split("'")[0];
                voRow.setAttribute("PageBgImageFileText",bgImage);
            }
            else{
                // With no image value the text attribute is set to the literal "none".
                voRow.setAttribute("PageBgImageFileText","none");
            }
            // The row is made current because getSimplifiedThemeContent reads the view's current
            // row.
            singleStyleVO1.insertRow(voRow);
            singleStyleVO1.setCurrentRow(voRow);
        } 
    }
    
    /**
     * Only registers the advanced mappings and their view attributes through addAttributes; the
     * row's values are set afterwards by setDefaultStyleValues.
     */
    public void populateAdvancedThemeStyleVO(HashMap styleValues) {
        addAttributes();
    }

    /**
     * Creates the single UI control row once, copying the theme name and description into it and
     * deriving the background type from the advanced theme row.
     */
    public void populateUIControlVO(String themeName,String description){
        ViewObject uIControlVO1 = findViewObject("UIControlVO1");
        if(!uIControlVO1.isExecuted()){
            uIControlVO1.setMaxFetchSize(0);
            uIControlVO1.executeQuery();
            Row voRow = uIControlVO1.createRow();
            // Reads AdvancedThemeStyleVO1's current row, so setDefaultStyleValues must already
            // have created and selected it.
            populateGeneralBgUI(voRow);
            voRow.setAttribute("ThemeName",themeName);
            voRow.setAttribute("Description",description);
            uIControlVO1.insertRow(voRow);
            uIControlVO1.setCurrentRow(voRow);
        }
    }
    
    /**
     * Chooses the background type from the general page image value: a value starting with "/" is
     * "URL" and anything else is "File". setDefaultStyleValues cuts images under the bundled imgs
     * path down to a bare file name, so "sky.png" becomes "File" while "/custom/bg.png" stays
     * "URL".
     */
    private void populateGeneralBgUI(Row voRow){
        Row advancedThemeRow = findViewObject("AdvancedThemeStyleVO1").getCurrentRow();
        String backgroundImageUrl = (String)advancedThemeRow.getAttribute("GeneralPageBgImageFileText");
        if(backgroundImageUrl.startsWith("/")){
            voRow.setAttribute("GeneralBgType","URL");
        }
        else{
            voRow.setAttribute("GeneralBgType","File");
        }
    }
    //Populate pick lists
    public void populatePickListVOs(){
      // Each list gets rows only on its first call, because populatePickListVO does nothing once
      // its view has been executed.
      populatePickListVO("BorderStyleVO1",new String[]{"outset","inset","ridge","groove","double","dashed","dotted","solid","none","hidden"});
      populatePickListVO("FontWeightVO1",new String[]{"lighter","normal","bold","bolder"});
      populatePickListVO("FontStyleVO1",new String[]{"normal","italic","oblique"});
      populatePickListVO("TextDecorationVO1",new String[]{"none","underline","overline","line-through"});
      // The gradient list shows labels such as "Linear to Top" and stores the matching CSS
      // direction "to top"; the two arrays pair by index and must be the same length.
      populatePickListVO("LinerGradientPicklistVO1",new String[]{"Linear to Top","Linear to Bottom","Linear to Left","Linear to Right","Linear to Top Left","Linear to Bottom Left","Linear to Top Right","Linear to Bottom Right"}
                                                    ,new String[]{"to top","to bottom","to left","to right","to top left","to bottom left","to top right","to bottom right"});
      populatePickListVO("BackgroundStylePickListVO1",new String[]{"Flat","Gradient"});
      populatePickListVO("BackgroundRepeatVO1",new String[]{"repeat","repeat-x","repeat-y","no-repeat","inherit"});
      populatePickListVO("BackgroundPositionVO1",new String[]{"left top","left center","left bottom","center top","center center","center bottom","right top","right center","right bottom"});
      populatePickListVO("ImageFileTypeVO1",new String[]{"URL","File"});
      // Header levels are listed from 3 down to 0, and rows keep this order.
      populatePickListVO("HeaderLevelVO1",new String[]{"3","2","1","0"});
    }
    
    /**
     * Fills only the Meaning column, with no CSS value.
     */
    public void populatePickListVO(String voName,String[] meanings){
        populatePickListVO(voName,meanings,null);
    }
    /**
     * Fills a pick-list view once with one in-memory row per meaning, setting CssValue from the
     * same index when cssValues is given.
     */
    public void populatePickListVO(String voName,String[] meanings,String[] cssValues){
        ViewObject pickListVO = findViewObject(voName);
        if(!pickListVO.isExecuted()){
            pickListVO.setMaxFetchSize(0);
            pickListVO.executeQuery();
            for(int i=0;i<meanings.length;i++){
                String meaning = meanings[i];
                Row voRow = pickListVO.createRow();
                voRow.setAttribute("Meaning",meaning);
                if(cssValues != null){
                    // The length check runs on the first iteration, after createRow but before any
                    // insertRow, so a mismatch inserts no rows and throws
                    // IllegalArgumentException.
                    if(cssValues.length != meanings.length){
                        throw new IllegalArgumentException("meanings and cssValues should be of same size.");
                    }
                    voRow.setAttribute("CssValue",cssValues[i]);
                }
                pickListVO.insertRow(voRow);
            }
        }
    }
    
    /**
     * Creates one row and sets each attribute from the value at the same index; the values array
     * must be at least as long as the names array.
     */
    private void addStyleRow(OAViewObject voObject, String [] arrAttributeNames,
                                String [] arrAttributeValues) {
        Row row = voObject.createRow();

        // Set the required list
        for (int i = 0; i < arrAttributeNames.length; i++) {
            row.setAttribute(arrAttributeNames[i], arrAttributeValues[i]);
        }

        // Finally insert into VO
        voObject.insertRow(row);
    }
    
    public OAViewObjectImpl getNameValVO1() {
        return (OAViewObjectImpl)findViewObject("NameValVO1");
    }

    /**
     * Turns a CSS token string into Name/Value rows: "color: red;border: 1px" splits on ";" and
     * then ":" into (color, " red") and (border, " 1px"), keeping the leading spaces.
     */
    public void createNameValVO(String nameValVOName, String viewObjectDefName, String cssTokensValue) {
        OAViewObjectImpl nameValVO =
            (OAViewObjectImpl)findViewObject(nameValVOName);
        nameValVO.executeQuery();
        try {
            String cssPairs[] = cssTokensValue.split(";");
            for (String pair : cssPairs) {
                Row row = nameValVO.createRow();
                // A pair with no ":" yields a one-element array, and reading index 1 then throws
                // ArrayIndexOutOfBoundsException.
                String[] nameValArray = pair.split(":");
                row.setAttribute("Name", nameValArray[0]);
                row.setAttribute("Value", nameValArray[1]);
                nameValVO.insertRow(row);
            }
        } catch (TooManyObjectsException toe) {
            // Duplicate-key and constraint failures are rethrown as JboException with the cause's
            // message appended to fixed text.
            throw new JboException("Too many rows exception" + toe.getMessage());
        } catch (DMLConstraintException dmle) {
            throw new JboException("Checking constraint failed" + dmle.getMessage());
        }
    }

    /**
     * Rebuilds the CSS token string from the Name/Value rows and stores it as CSSValue on the
     * StyleVO1 row for selectedStyleCode, the reverse of createNameValVO.
     */
    public void populateStyleVOfromNameValVO(String nameValVOName, String selectedStyleCode, String styleVOName) {
        OAViewObjectImpl nameValVO = (OAViewObjectImpl)findViewObject(nameValVOName);
        Row[] nameValRows = nameValVO.getAllRowsInRange();
        StringBuffer nameValPairs = new StringBuffer();
        for (int i = 0; i < nameValRows.length; i++) {
            Row nameValRow = nameValRows[i];
            String name = (String)nameValRow.getAttribute("Name");
            String value = (String)nameValRow.getAttribute("Value");
            // Each pair ends with ";", so rows (color, red) and (border, 1px) give
            // "color:red;border:1px;" before the trim below.
            nameValPairs.append(name + ":" + value + ";");
        }
        String cssTokenValue = nameValPairs.toString();
        // Drops the final ";". At least one row is expected, since an empty string makes
        // substring(0, -1) throw StringIndexOutOfBoundsException.
        cssTokenValue = cssTokenValue.substring(0, cssTokenValue.length() - 1);
        OAViewObjectImpl styleVO = (OAViewObjectImpl)findViewObject("StyleVO1");

        String[] keys = { selectedStyleCode };

        Key primaryKey = new Key(keys);
        // The key lookup is tried first; if it finds nothing, the loop below matches StyleName
        // among the rows in range and updates the first match only.
        Row[] rows = styleVO.findByKey(primaryKey, 1);
        if ((rows != null) && (rows.length > 0)) {
            Row r = rows[0];
            r.setAttribute("CSSValue", cssTokenValue);
        } else {
            Row[] rowset = styleVO.getAllRowsInRange();
            for (Row r : rowset) {
                String atrribute = (String)r.getAttribute("StyleName");
                if (selectedStyleCode.equals(atrribute)) {
                    r.setAttribute("CSSValue", cssTokenValue);
                    break;
                }
            }
        }
    }
    
    /**
     * Writes one `<style>` element per simplified mapping whose value is non-empty, reading
     * SingleStyleVO1's current row, so populateSingleStyleVO must have run. Returns true if at
     * least one element was written.
     */
    public Boolean getSimplifiedThemeContent(StringBuffer buffer){
        boolean isFileCreated = false;
        OAViewObjectImpl singleStyleVO = getSingleStyleVO1();
        Row row = singleStyleVO.getCurrentRow();
        for(VOStyleMapper.Mapping mapping : simplifiedStyleMapper.getMappings()){
            // Mappings with an empty style or property name, such as the image file text, produce
            // no output.
            if(mapping.styleName.isEmpty() || mapping.propertyName.isEmpty())
                continue;
            String propertyValue = (String) row.getAttribute(mapping.voAttr);
            // The "square" icon style is treated as empty, so no element is written for it.
            if("IconStyle".equals(mapping.voAttr) && "square".equals(propertyValue)){
                propertyValue = "";
            }
            if(propertyValue != null && !"".equals(propertyValue)){
                isFileCreated = true;
                // A style name starting with "." is written as a selector and any other as a named
                // style, for example `<style selector=".OraLinkColor">` against `<style
                // name="ChromeTextColor">`.
                String blockAttr = ".".equals(mapping.styleName.substring(0, 1)) ? "selector": "name";
                buffer.append("\n<style ");
                buffer.append(blockAttr);
                // Style name, property name and value all go through escapeXml before being placed
                // in attribute or element text.
                buffer.append("=\"").append(escapeXml(mapping.styleName)).append("\">\n");
                buffer.append("<property name=\"").append(escapeXml(mapping.propertyName)).append("\">").append(escapeXml(propertyValue)).append("</property>\n");
                buffer.append("</style>\n");
            }
            
        }
        return isFileCreated;
    }
    
    /**
     * Writes every row in the named view through insertDataInXss and ORs the results, so the
     * method returns true if any row produced a property.
     */
    public Boolean getCSSEntryInStringFormat(StringBuffer buffer, String voName) {
        OAViewObjectImpl  voImpl = (OAViewObjectImpl)findViewObject(voName);
        Row[] rows = voImpl.getAllRowsInRange();
        boolean isFileCreated = false;
        for (int i = 0; i < rows.length; i++) {
            Row row = rows[i];
            boolean fileCreated = insertDataInXss(row, buffer, voName);
            isFileCreated |= fileCreated;
        }
        return isFileCreated;
    }

    public boolean insertDataInXss(Row row, StringBuffer buffer, String voName) {

        // Rows with no value are skipped before any text is appended. StyleVO1 and StyleVO2 keep
        // their value in CSSValue; other VOs use PropertyValue.
        String valueAttr = (voName.equals("StyleVO1") || voName.equals("StyleVO2")) ? "CSSValue" : "PropertyValue";
        // A null or empty value is skipped before any text is appended.
        if (row.getAttribute(valueAttr) == null ||
            "".equals((String)row.getAttribute(valueAttr))) {
            return false;
        }
        boolean isFileCreated = false;
        // SingleStyleVO1 rows carry one property each; StyleVO1 and StyleVO2 rows carry a
        // ";"-separated list. For any other view name nothing is written and false is returned.
        if (voName.equals("SingleStyleVO1")) {
            //GeneralTheme
           isFileCreated = insertDataInXssforSTE(row, buffer);
        }
        if (voName.equals("StyleVO1") || voName.equals("StyleVO2")) {
          //AdvancedTheme
          isFileCreated = insertDataInXssforATE(row, buffer);
        }
        return isFileCreated;
        
    }

    /**
     * Writes one style element for a single-property row, joining PropertyName and PropertyValue
     * with ":" and splitting them again.
     */
    public boolean insertDataInXssforSTE(Row row, StringBuffer buffer)
    {
      String CSSTokenValue =
          (String)row.getAttribute("PropertyName") + ":" + (String)row.getAttribute("PropertyValue");
      String InternalName = (String)row.getAttribute("InternalStyleName");
      String type = (String)row.getAttribute("Type");
      String dataType = (String)row.getAttribute("DataType");
      // The Type value becomes the XML attribute name unescaped, and the style element is written
      // even when its property is skipped below.
      buffer.append("\n<style " + type + "= \"" + escapeXml(InternalName) + "\">\n");
      boolean isFileCreated = false;
      String [] cssNameValPair = CSSTokenValue.split(":");
        
        // The value is written only if it is longer than one character after trimming, so a
        // single-character value such as "0" is left out. With DataType "number", "font-size" and
        // "12" give `<property name="font-size">12px</property>`.
        if (cssNameValPair[1].trim().length() > 1)  {
          buffer.append("<property name=\"" + escapeXml(cssNameValPair[0]) + "\">" +
                        escapeXml(cssNameValPair[1]) + (("number".equals(dataType))?"px":"") + "</property>\n");
          if (!isFileCreated) {
              isFileCreated = true;
          }
        }
      buffer.append("</style>\n");
      return isFileCreated;
    }
    
    /**
     * Writes one style element for a multi-property row from its CSSValue list, for example
     * "color: #fff;border: " for a "selector" row.
     */
    public boolean insertDataInXssforATE(Row row, StringBuffer buffer) {
        String CSSTokenValue = (String) row.getAttribute("CSSValue");
        String InternalName = (String) row.getAttribute("InternalStyle");
        String type = (String) row.getAttribute("Type");
        String[] nameValPairs = CSSTokenValue.split(";");
        buffer.append("\n<style " + type + "= \"" + escapeXml(InternalName) + "\">\n");
        boolean isFileCreated = false;
        for (String nameValPairString : nameValPairs) {
            // In that example "border: " has only a space after the colon, so it trims to nothing
            // and is skipped, while " #fff" is written with its leading space.
            String[] cssNameValPair = nameValPairString.split(":");
            if (cssNameValPair[1].trim().length() > 1) {
                buffer.append("<property name=\"" + escapeXml(cssNameValPair[0]) + "\">" +
                              escapeXml(cssNameValPair[1]) + "</property>\n");
                // The flag becomes true on the first written property and stays true.
                if (!isFileCreated) {
                    isFileCreated = true;
                }
            }
        }
        buffer.append("</style>\n");
        return isFileCreated;
    }

    /**
     * Escapes &, <, > and the double quote, the characters that could end the double-quoted
     * attributes and element text written here; the apostrophe is left unchanged. Null is returned
     * as null, which StringBuffer.append writes as the text "null".
     */
    private static String escapeXml(String value) {
        if (value == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder(value.length());
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            switch (c) {
                case '&': sb.append("&amp;"); break;
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '"': sb.append("&quot;"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * Appends the separator, "cabo", "styles" and a final separator, so "/t" gives
     * "/t/cabo/styles/" where the separator is "/".
     */
    private String getStylesDirectoryPath(String themeDirectoryPath){
        StringBuffer stylesDir = new StringBuffer(themeDirectoryPath);
        stylesDir.append(File.separatorChar);
        stylesDir.append("cabo").append(File.separatorChar);
        stylesDir.append("styles").append(File.separatorChar);
        return stylesDir.toString();
    }

    /**
     * Container's getter for StyleVO2.
     * @return StyleVO2
     */
    public OAViewObjectImpl getStyleVO2() {
        return (OAViewObjectImpl)findViewObject("StyleVO2");
    }

    /**
     * Sample main for debugging Business Components code using the tester.
     */
    public static void main(String[] args) {
        // Starts the Business Components tester with this package and the ThemeAMLocal
        // configuration.
        launchTester("oracle.apps.fnd.framework.laf.theme.server",
                     "ThemeAMLocal");
    }

    /**
     * Container's getter for StyleVO1.
     * @return StyleVO1
     */
    public OAViewObjectImpl getStyleVO1() {
        return (OAViewObjectImpl)findViewObject("StyleVO1");
    }

    /**
     * Container's getter for NameValVO2.
     * @return NameValVO2
     */
    public OAViewObjectImpl getNameValVO2() {
        return (OAViewObjectImpl)findViewObject("NameValVO2");
    }


    /**
     * Container's getter for SingleStyleVO1.
     * @return SingleStyleVO1
     */
    public OAViewObjectImpl getSingleStyleVO1() {
        return (OAViewObjectImpl)findViewObject("SingleStyleVO1");
    }

    /**
     * Container's getter for ThemeLookupsVO1.
     * @return ThemeLookupsVO1
     */
    public ThemeLookupsVOImpl getThemeLookupsVO1() {
        return (ThemeLookupsVOImpl)findViewObject("ThemeLookupsVO1");
    }


    /**
     * Deletes the theme lookup code, the custom theme files and the theme data.
     * @param themeCode theme code
     * @param themePath theme path
     * @return true if every step succeeded
     */
    public boolean deleteTheme(String themeCode, String themePath) {
      // Steps run in order and stop at the first failure: if deleting the files fails, the lookup
      // code is already gone and the theme data remains.
      if (deleteThemeLookupCode(themeCode)){
          if(ThemeUtils.deleteCustomTheme(themePath, themeCode)){
              if(deleteThemeData(themeCode)){
                  return true;
              }
          }
      }
        return false;
    }
        
    /**
     * Removes every ThemeDataVO1 row for the theme code; any exception gives false. Nothing is
     * committed here.
     */
    public boolean deleteThemeData(String themeCode) {
        try{
                boolean bresult = false;
            
                ThemeDataVOImpl themeDataVO = getThemeDataVO1();
                themeDataVO.initQuery(themeCode);          
            
            Row row = null;
            
            // Always taking index 0 works because each removal moves the next row into the first
            // slot; the loop ends when the range is empty.
            while((row=themeDataVO.getRowAtRangeIndex(0)) != null ){
                row.remove();
            }

            bresult = true;
        
            return bresult;
        }catch(Exception e){
            return false;
        }

      
    }


    /**
     * @return the code of the selected theme, or null if none is selected
     */
    public String getSelectedTheme() {

        // getFilteredRows tests only rows already in the view's row set, and the first row flagged
        // "Y" wins.
        ViewObject vo = findViewObject("ThemeLookupsVO1");
        Row[] rows = vo.getFilteredRows("Selected", "Y");

        if (rows.length > 0) {
            return (String)rows[0].getAttribute("ThemeCode");
        } else {
            return null;
        }

    }

    /**
     * Returns details for a theme code
     * 
     * @param themeCode theme code
     * @return map with themeName and description, or null if not found
     */
    public HashMap getThemeDetails(String themeCode) {
        // Returns the first row matching the code, as a map keyed "themeName" and "description".
        ViewObject vo = findViewObject("ThemeLookupsVO1");
        Row[] rows = vo.getFilteredRows("ThemeCode", themeCode);

        if (rows.length > 0) {
            HashMap hm = new HashMap();
            
            hm.put("themeName", rows[0].getAttribute("ThemeName"));
            hm.put("description", rows[0].getAttribute("Description"));
            
            return hm;
        } else {
            return null;
        }
    }

    /**
     * Will clear the view object cache.  This will make sure data is then refreshed.
     */    
    public void clearThemeCache() {
        // The rollback discards every pending change in the transaction, including rows inserted
        // or removed through other views of this module, before the lookup cache is cleared.
        getTransaction().rollback();
        ViewObject vo = findViewObject("ThemeLookupsVO1");

        // Clear the vo cache
        vo.clearCache();
    }

    /**
     * Rebuilds the two theme-source rows, "Oracle" then "Custom", from scratch; clearing the cache
     * first keeps repeated calls from adding duplicates.
     */
    public void populateThemeSources() {
        OAViewObject vo = (OAViewObject)findViewObject("ThemeSourcesVO1");
        vo.clearCache();
        
        // Rows are created in memory only, so nothing is fetched
        if(!vo.isPreparedForExecution())
        {
          // The maximum fetch size is only set while the view is not yet prepared for execution.
          vo.setMaxFetchSize(0);
        }
        Row row = vo.createRow();
        row.setAttribute("Source", "Oracle");
        vo.insertRow(row);          
        Row row1 = vo.createRow();
        row1.setAttribute("Source", "Custom");
        vo.insertRow(row1);
    }
    
    /**
     * Registers the code under lookup type FND_USER_THEME through Lookups and returns its result.
     */
    public boolean registerThemeLookupCode(String themeCode, String themeName, String themeDesc) {
        OADBTransactionImpl oadbTxn = (OADBTransactionImpl)getOADBTransaction();
        AppsContext appsContext = oadbTxn.getAppsContext();
        Lookups l = new Lookups(appsContext);
        return l.registerLookupCode("FND_USER_THEME", themeCode, themeName, themeDesc);
    }  

    /**
     * Removes the code from lookup type FND_USER_THEME; deleteTheme runs this first.
     */
    public boolean deleteThemeLookupCode(String themeCode) {
        OADBTransactionImpl oadbTxn = (OADBTransactionImpl)getOADBTransaction();
        AppsContext appsContext = oadbTxn.getAppsContext();
        Lookups l = new Lookups(appsContext);
        return l.deleteLookupTypeCode("FND_USER_THEME", themeCode);
    }  

    /**
     * Clearing the cache first means the answer comes from a fresh query for the name, not from
     * earlier rows; any returned row counts as a duplicate.
     */
    public boolean isThemeNameDuplicated(String themeName) {
        //clear cache
        ThemeLookupsVVOImpl ThemelookupsVVO1 = getThemeLookupsVVO1();
        ThemelookupsVVO1.clearCache();
        ThemelookupsVVO1.initQuery(themeName);
        return ThemelookupsVVO1.hasNext();
    }

    public OAViewObjectImpl getThemeSourcesVO1() {
        return (OAViewObjectImpl)findViewObject("ThemeSourcesVO1");
    }


    public ThemeLookupsVVOImpl getThemeLookupsVVO1() {
        return (ThemeLookupsVVOImpl)findViewObject("ThemeLookupsVVO1");
    }


    public OAViewObjectImpl getAdvancedThemeStyleVO1() {
        return (OAViewObjectImpl)findViewObject("AdvancedThemeStyleVO1");
    }


    public OAViewObjectImpl getBorderStyleVO1() {
        return (OAViewObjectImpl)findViewObject("BorderStyleVO1");
    }

    public OAViewObjectImpl getFontWeightVO1() {
        return (OAViewObjectImpl)findViewObject("FontWeightVO1");
    }

    public OAViewObjectImpl getFontStyleVO1() {
        return (OAViewObjectImpl)findViewObject("FontStyleVO1");
    }

    public OAViewObjectImpl getTextDecorationVO1() {
        return (OAViewObjectImpl)findViewObject("TextDecorationVO1");
    }

    /**
     * Ordered set of mappings: LinkedHashSet keeps the first insertion order and drops entries
     * equal in all three fields, and that order sets the order of added attributes, default values
     * and output.
     */
    private static class VOStyleMapper {
        Set<Mapping> mappings = new LinkedHashSet<Mapping>();

        /**
         * Returns a copy, so callers iterate over a fixed list even if mappings are added
         * meanwhile.
         */
        private List<Mapping> getMappings(){
            return new ArrayList<Mapping>(mappings);
        }
        /**
         * One link from a view attribute to a style (a selector starting with "." or a named
         * style) and the CSS property within it.
         */
        private static class Mapping{
            private String voAttr;
            private String styleName;
            private String propertyName;
            Mapping(String voAttr, String styleName, String propertyName) {
                this.voAttr = voAttr;
                this.styleName = styleName;
                this.propertyName = propertyName;
            }

            @Override
            public String toString() {
                // Gives a JSON-like fragment such as "TextColor": {"styleName":
                // "TextForeground","propertyName": "color"}, without escaping the values.
                return String.format("\"%s\": {\"styleName\": \"%s\",\"propertyName\": \"%s\"}", voAttr, styleName,
                                       propertyName);
             }

            @Override 
            public boolean equals(Object o) {
                // Two mappings are equal only if all three fields match, with nulls treated as
                // equal to each other.
                if (this == o) return true;
                if (o == null || getClass() != o.getClass()) return false;
                
                Mapping mapping = (Mapping) o;
                
                if (voAttr != null ? !voAttr.equals(mapping.voAttr) : mapping.voAttr !=
                    null)
                    return false;
                if (styleName != null ? !styleName.equals(mapping.styleName) :
                    mapping.styleName != null)
                    return false;
                return propertyName != null ? propertyName.equals(mapping.propertyName) :
                        mapping.propertyName == null;
            }

            @Override 
            public int hashCode() {
                // Combines the same three fields as equals with the factor 31, so equal mappings
                // fall into the same hash bucket.
                int result = voAttr != null ? voAttr.hashCode() : 0;
                result = 31 * result + (styleName != null ? styleName.hashCode() : 0);
                result = 31 * result + (propertyName != null ? propertyName.hashCode() : 0);
                return result;
            }
        }

        private  void addMapping(String voAttr, String styleName, String propertyName) {
            mappings.add(new Mapping(voAttr, styleName, propertyName));
        }
        
        /**
         * Wraps the fragments in braces and puts ",\n" between entries but not after the last, so
         * two mappings give "{a,\nb}".
         */
        private String toJSON(){
            StringBuilder result = new StringBuilder();
            result.append("{");
            int i=0;
            for(Mapping mapping: mappings){
                result.append(mapping);
                if(i<mappings.size()-1){
                    result.append(",\n");
                }
                i++;
                
            }
            result.append("}");
            return result.toString();
        }
    }

    /**
     * Null until addAttributes runs; dumpIdStyleMap, setDefaultStyleValues,
     * getAutoBindingVOAttrbuites and getAffectedVOAttributes all read it.
     */
    private VOStyleMapper voStyleMapper;
    /**
     * Null until populateSingleStyleVO runs.
     */
    private VOStyleMapper simplifiedStyleMapper;
    
    /**
     * Dumps the advanced mappings as JSON-like text.
     */
    public String dumpIdStyleMap() {
        return voStyleMapper.toJSON();

    }
    
    /**
     * Shared style and property name for several mappings; each still gets its own view attribute
     * because the set keeps mappings apart by voAttr.
     */
    final String NOT_IMPLEMENTED = ".NOT_IMPLEMENTED";

    static {
    // Attribute NameValueList Mapping
    CSSStructureMap.put("Font","font-size: ;font-family: ");
    // Templates hold property names with empty values; insertDataInXssforATE skips a property
    // until the editor fills in a value longer than one character.
    CSSStructureMap.put("BackgroundColor","background-color: ");
    CSSStructureMap.put("TextForeground","color: ");
    CSSStructureMap.put("PageBackgroundColor","background-color: ");
    // Attribute Internal Style Name Mapping
    CSSInternalNameMap.put("Font","DefaultFont");
    CSSInternalNameMap.put("BackgroundColor","LightAccentBackground");
    CSSInternalNameMap.put("TextForeground","TextForeground");
    CSSInternalNameMap.put("PageBackgroundColor",".OraPageBackground");
    
    //Popup, ColumnHeader, Link, Button, Header, SubHeader, 
    CSSStructureMap.put("ColumnHeader","color: ;border-color: ");
    CSSStructureMap.put("Link","color: ");
    CSSStructureMap.put("Button","color: ;background-color: ;border: ");
    CSSStructureMap.put("Header","color: ;font-size: ");
    CSSStructureMap.put("SubHeader","color: ;font-size: ");
    CSSStructureMap.put("ButtonOnHover","color: ;background-color: ;border: ");
    CSSStructureMap.put("PromptText","color: ;font-weight: ");
    CSSStructureMap.put("Popup","border: ");
    
    CSSInternalNameMap.put("ColumnHeader",".OraTableColumnHeaderCommon");
    CSSInternalNameMap.put("Link",".OraLinkColor");
    CSSInternalNameMap.put("Button",".OraSwabuttonEnabledCommon");
    CSSInternalNameMap.put("Header",".OraHeaderCommon");
    CSSInternalNameMap.put("SubHeader",".OraHeaderBarTextCommon");
    CSSInternalNameMap.put("ButtonOnHover",".OraSwabuttonHoverCommon");
    CSSInternalNameMap.put("PromptText",".OraPromptText");
    CSSInternalNameMap.put("Popup","PopupBorder");
    
    // A second group is keyed by display labels and holds a bare property name with no colon or
    // separator.
    CSSStructureMap.put("Font-Size","font-size");
    CSSStructureMap.put("Font-Family","font-family");
    CSSStructureMap.put("Page Background Color","background-color");
    CSSStructureMap.put("Text Color","color");
    CSSStructureMap.put("Page Border Color","background-color");
    CSSStructureMap.put("Button Background Color","background");
    CSSStructureMap.put("Header and SubHeader Text Color","color");
    CSSStructureMap.put("Prompt Text Color","color");
    CSSStructureMap.put("Global Header and Footer Text Color","color");
    CSSStructureMap.put("Link Text Color","color");
    CSSStructureMap.put("Button Text Color","color");
    
    // Display labels map to the same internal names the simplified mapper targets, for example
    // "Button Text Color" to ".p_SwabuttonEnabled".
    CSSInternalNameMap.put("Font-Size","DefaultFont");
    CSSInternalNameMap.put("Font-Family","DefaultFontFamily");
    CSSInternalNameMap.put("Page Background Color","LightAccentBackground");
    CSSInternalNameMap.put("Text Color","TextForeground");
    CSSInternalNameMap.put("Page Border Color",".OraPageBackground");
    CSSInternalNameMap.put("Button Background Color",".p_SwabuttonEnabled");
    CSSInternalNameMap.put("Header and SubHeader Text Color",".OraHeaderColor");
    CSSInternalNameMap.put("Prompt Text Color",".OraPromptText");
    CSSInternalNameMap.put("Global Header and Footer Text Color","ChromeTextColor");
    CSSInternalNameMap.put("Link Text Color",".OraLinkColor");
    CSSInternalNameMap.put("Button Text Color",".p_SwabuttonEnabled");

    // Only the color labels receive a code; "Font-Size", "Font-Family" and "Page Background Color"
    // get none.
    CSSPromptyMessageMap.put("Text Color","FND_THEME_TEXT_COLOR");
    CSSPromptyMessageMap.put("Page Border Color","FND_THEME_PAGE_BORDER_COLOR");
    CSSPromptyMessageMap.put("Button Background Color","FND_THEME_BUTTON_BACKGROUND");
    CSSPromptyMessageMap.put("Header and SubHeader Text Color","FND_THEME_HEADER_TEXT_COLOR");
    CSSPromptyMessageMap.put("Prompt Text Color","FND_THEME_PROMPT_TEXT_COLOR");
    CSSPromptyMessageMap.put("Global Header and Footer Text Color","FND_THEME_GLOBAL_HEADER_COLOR");
    CSSPromptyMessageMap.put("Link Text Color","FND_THEME_LINK_TEXT_COLOR");
    CSSPromptyMessageMap.put("Button Text Color","FND_THEME_BUTTON_TEXT_COLOR");

}
    /**
     * Registers every advanced mapping, then gives AdvancedThemeStyleVO1 a String attribute for
     * each. The helpers' call order is the order of attributes, defaults and output.
     */
    private void addAttributes(){
        if(voStyleMapper == null)
            voStyleMapper = new VOStyleMapper();
    //GENERAL
        voStyleMapper.addMapping("GeneralFontSize", "DefaultFont","font-size");
    //PAGE
        voStyleMapper.addMapping("PageBorderColor", ".OraPageBackground","background-color");
        // BrandingTextColor and BrandingAreaTitleColor both target ChromeTextColor color; they
        // stay separate mappings because their attribute names differ.
        voStyleMapper.addMapping("BrandingTextColor", "ChromeTextColor","color");
        voStyleMapper.addMapping("ContentBgColor", "LightAccentBackground","background-color");
        voStyleMapper.addMapping("MainTextColor", "TextForeground","color");
        voStyleMapper.addMapping("TableColHeaderColor", ".OraTableHeaderLinkCommon","color");
        voStyleMapper.addMapping("TableColHeaderFontSize", ".OraTableColumnHeader","font-size");
        voStyleMapper.addMapping("TableColHeaderBgColor", ".OraTableColumnHeader","background-color");
        voStyleMapper.addMapping("TableBorderType", "OraTableBorderStyle","border-style");
        voStyleMapper.addMapping("TableBorderColor", "OraTableBorderColor","border-color");
        voStyleMapper.addMapping("TableRowHeaderFontSize", ".OraTableRowHeader","font-size");
        voStyleMapper.addMapping("TableRowHeaderTextColor", ".OraTableRowHeader","color");
        voStyleMapper.addMapping("TableRowHeaderBgColor", ".OraTableRowHeader","background-color");
        voStyleMapper.addMapping("TableDataFontSize", "TableCellDefault","font-size");
        voStyleMapper.addMapping("TableDataTextColor","TableCellDefault","color");
        voStyleMapper.addMapping("TableDataDefaultBgColor", "TableCellDefault","background-color");
        // The popup helper also adds background detail attributes straight to the view, outside
        // the mapper.
        addPopupAttributes();
        //Start add general background
        voStyleMapper.addMapping("GeneralPageBgImageFileText",".OraPageBackgroundImage", "background-image");
        voStyleMapper.addMapping("GeneralPageBgRepeat", ".OraPageBackgroundImage","background-repeat");
        voStyleMapper.addMapping("GeneralPageBgPosition", ".OraPageBackgroundImage","background-position");
        //End 
        addButtonAttributes();
        addMenusAttributes();
        addTabsAttributes();
        // Mappings on NOT_IMPLEMENTED still create their attribute and are asked of the style
        // provider like any other.
        voStyleMapper.addMapping("ContentBorder",NOT_IMPLEMENTED, NOT_IMPLEMENTED);
    
        
        voStyleMapper.addMapping("TableRowHeaderBandingBgColor", NOT_IMPLEMENTED, NOT_IMPLEMENTED);
        voStyleMapper.addMapping("TableRowHeaderHoverBgColor", ".OraTableRow:hover TD.OraTableRowHeader", "background-color");
        voStyleMapper.addMapping("TableRowHeaderSelectedBgColor", ".OraTableRowSelected TD.OraTableRowHeader", "background-color");

        voStyleMapper.addMapping("TableDataBandingBgColor", NOT_IMPLEMENTED,NOT_IMPLEMENTED);
        
        voStyleMapper.addMapping("TableDataHoverBgColor", ".OraTableRow:hover TD","background-color");
        voStyleMapper.addMapping("TableDataSelectedBgColor", ".OraTableRowSelected TD","background-color");
        addBrandingAreaAttributes(); 
        addFormControlsAttributes();
        addLinksAttributes(); 
        addHeadersAttributes();
        // Runs after every helper, so each registered mapping, including ones from repeated calls,
        // gets an attribute; addVOAtribute adds only names that are missing.
        for (VOStyleMapper.Mapping m : voStyleMapper.getMappings()) {
            addVOAtribute(getAdvancedThemeStyleVO1(), m.voAttr);
        }
    }
/**
 * Popup title, background and border mappings, plus the gradient detail attributes for the
 * "PopupTitleBackground" prefix.
 */
private void addPopupAttributes(){
    voStyleMapper.addMapping("PopupTitleColor", ".PopupTitle", "color");
    voStyleMapper.addMapping("PopupBackgroundColor", ".popupP0", "background");
    voStyleMapper.addMapping("PopupContentBorderType", ".popupP0", "border-style");
    voStyleMapper.addMapping("PopupContentBorderColor", ".popupP0", "border-color");
    voStyleMapper.addMapping("PopupContentBorderShadow", ".popupP0", "box-shadow");
    voStyleMapper.addMapping("PopupTitleBackground", ".popupP0 >div >div[id]", "background");
    voStyleMapper.addMapping("PopupTitleBackgroundColor", ".popupP0 >div >div[id]", "background-color");
    addBackgroundAttributes("PopupTitleBackground");
    
}
    
    /**
     * Adds the attribute as a String.
     */
    private void addVOAtribute(OAViewObjectImpl voImpl, String voAttr) {
        addVOAtribute(voImpl, voAttr, String.class);
    }

    /**
     * Adds a transient attribute to the view definition only when getAttributeIndexOf returns -1,
     * so repeated calls are harmless.
     */
    private void addVOAtribute(OAViewObjectImpl voImpl, String voAttr, Class type) {
        ViewDefImpl viewDefImpl = voImpl.getViewDefinition();
        int idx = viewDefImpl.getAttributeIndexOf(voAttr);
        if (-1 == idx) {
            viewDefImpl.addViewAttribute(voAttr, null, type).setUpdateableFlag((byte) 2);
        }
    }

    /**
     * Ten CSS properties across four button states give forty mappings, followed by gradient
     * detail attributes for each background prefix.
     */
    private void addButtonAttributes(){
        addButtonAttributes("ButtonsTextColor", "color");
        addButtonAttributes("ButtonsBackground", "background");
        addButtonAttributes("ButtonsBackgroundColor", "background-color");
        addButtonAttributes("ButtonsTextStyle", "font-style");
        addButtonAttributes("ButtonsTextWeight", "font-weight");
        addButtonAttributes("ButtonsTextDecoration", "text-decoration");
        addButtonAttributes("ButtonsBorderColor", "border-color");
        addButtonAttributes("ButtonsBorderStyle", "border-style");
        addButtonAttributes("ButtonsBorderWidth", "border-width");
        addButtonAttributes("ButtonsBorderRadius", "border-radius");
        // The empty state name yields the plain "ButtonsBackground" prefix, and the others give
        // "ActiveButtonsBackground", "DisabledButtonsBackground" and "HoverButtonsBackground".
        String[] stateNames = {"", "Active","Disabled","Hover"};
        for(String stateName : stateNames) {
            addBackgroundAttributes(stateName + "ButtonsBackground");
        }
    }
    
    /**
     * For a prefix such as "PopupTitleBackground" it adds Style, Gradient, a Boolean
     * GradientRendered and a Color and Percentage for each of stops 1 to 4: eleven attributes.
     * They are not mappings, so they are never written as style properties or listed as binding
     * attributes.
     */
    private void addBackgroundAttributes(String attributePrefix){
        OAViewObjectImpl voImpl = getAdvancedThemeStyleVO1();
        addVOAtribute(voImpl, attributePrefix + "Style");
        addVOAtribute(voImpl, attributePrefix + "Gradient");
        addVOAtribute(voImpl, attributePrefix + "GradientRendered", Boolean.class);
        for(int i=1; i<=4; i++){
            addVOAtribute(voImpl, attributePrefix + "GradientStop" + i + "Color");
            addVOAtribute(voImpl, attributePrefix + "GradientStop" + i + "Percentage");
        }
    }
    
    /**
     * ("ButtonsTextColor", "color") maps ButtonsTextColor to .p_SwabuttonEnabled,
     * ActiveButtonsTextColor to its :active form, DisabledButtonsTextColor to .p_SwabuttonDisabled
     * and HoverButtonsTextColor to its :hover form.
     */
    private void addButtonAttributes(String voAttr, String cssProperty){
        voStyleMapper.addMapping(voAttr, ".p_SwabuttonEnabled", cssProperty);
        voStyleMapper.addMapping("Active" + voAttr, ".p_SwabuttonEnabled:active", cssProperty);
        voStyleMapper.addMapping("Disabled" + voAttr, ".p_SwabuttonDisabled", cssProperty);
        voStyleMapper.addMapping("Hover" + voAttr, ".p_SwabuttonEnabled:hover", cssProperty);
    }
    /**
     * Background and border properties get only a "Default" mapping on the menu content, while
     * text properties get "Default" and "Disabled" on the item text.
     */
    private void addMenusAttributes(){
        addMenusAttributes("MenusBgColor","background-color");
        addMenusTextAttributes("MenusTextColor","color");
        addMenusTextAttributes("MenusTextStyle","font-style");
        addMenusTextAttributes("MenusTextWeight","font-weight");
        addMenusTextAttributes("MenusTextDecoration","text-decoration");
        addMenusAttributes("MenusBorderColor","border-color");
        addMenusAttributes("MenusBorderStyle","border-style");
        addMenusAttributes("MenusBorderWidth","border-width");
        addMenusAttributes("MenusBorderRadius", "border-radius");
    }
    
    /**
     * The Disabled mapping targets .OraMenuItemDisabled rather than a disabled form of the text
     * selector.
     */
    private void addMenusTextAttributes(String attrName , String cssAttr){
        voStyleMapper.addMapping(attrName + "Default", ".OraMenuItemText", cssAttr);
        voStyleMapper.addMapping(attrName + "Disabled", ".OraMenuItemDisabled", cssAttr);
    }
    
    private void addMenusAttributes(String attrName , String cssAttr){
        voStyleMapper.addMapping(attrName + "Default", ".OraMenuContent", cssAttr);
    }
    
    /**
     * Tab mappings split into background, text and border groups; each adds its own state suffixes
     * to the attribute name.
     */
    private void addTabsAttributes(){
        addTabsBgAttributes("TabsBgColor","background-color");
        addTabsTextAttributes("TabsTextColor","color");
        addTabsTextAttributes("TabsTextStyle","font-style");
        addTabsTextAttributes("TabsTextWeight","font-weight");
        addTabsTextAttributes("TabsTextDecoration","text-decoration");
        addTabsBorderAttributes("TabsBorderColor","border-color");
        addTabsBorderAttributes("TabsBorderStyle","border-style");
        addTabsBorderAttributes("TabsBorderWidth","border-width");
        addTabsBorderAttributes("TabsBorderRadius", "border-radius");
    }
    
    /**
     * Text properties target the anchor inside each tab state: selected, disabled and unselected.
     */
    private void addTabsTextAttributes(String attrName , String cssAttr){
        voStyleMapper.addMapping(attrName + "Selected", ".OraSubTabBarSelected A", cssAttr);
        voStyleMapper.addMapping(attrName + "Disabled", ".OraSubTabBarDisabled A", cssAttr);
        voStyleMapper.addMapping(attrName + "Unselected", ".OraSubTabBarEnabled A",cssAttr);
    }

    
    /**
     * Border properties gain a "Highlight" mapping on the selected tab's top edge and a "Body"
     * mapping on the tab background border.
     */
    private void addTabsBorderAttributes(String attrName , String cssAttr){
        String[] attrParts = cssAttr.split("-");
        // Derives the top-edge property: "border-color" splits into "border" and "color" and gives
        // "border-top-color". The argument must contain a hyphen.
        String highlightAttr = attrParts[0] + "-top-" + attrParts[1];
        voStyleMapper.addMapping(attrName + "Highlight", ".OraSubTabBarSelected",highlightAttr);
        voStyleMapper.addMapping(attrName + "Selected", "TabsBorderSelected",cssAttr);
        voStyleMapper.addMapping(attrName + "Disabled", ".OraSubTabBarDisabled", cssAttr);
        voStyleMapper.addMapping(attrName + "Unselected", ".OraSubTabBarEnabled",cssAttr);
        voStyleMapper.addMapping(attrName + "Body", "TabsBackgroundBorder",cssAttr);
    }
    
    /**
     * Selected tab background maps to the named style TabsBackground; the other two states use
     * selectors.
     */
    private void addTabsBgAttributes(String attrName,String cssAttr){
        voStyleMapper.addMapping(attrName + "Selected", "TabsBackground",cssAttr);
        voStyleMapper.addMapping(attrName + "Disabled", ".OraSubTabBarDisabled",cssAttr);
        voStyleMapper.addMapping(attrName + "Unselected", ".OraSubTabBarEnabled",cssAttr);
    }
    
    /**
     * Logo image, title background, title text and icon color for the branding area; the image and
     * icon use the "content" property.
     */
    private void addBrandingAreaAttributes(){
        voStyleMapper.addMapping("BrandingAreaLogoImageFileText", "Branding_Logo_Image", "content");
        voStyleMapper.addMapping("BrandingAreaTitleBackgroundColor", "OraHeaderBackgroundColor", "background-color");
        voStyleMapper.addMapping("BrandingAreaTitleColor", "ChromeTextColor","color");
        voStyleMapper.addMapping("BrandingAreaIconColor", "Theme_Icon_Color","content");
    }
    
    /**
     * Label, value text and control box properties for form controls, each with a default and a
     * disabled mapping.
     */
    private void addFormControlsAttributes(){
        addFormControlsLabelAttributes("FormControlLabelTextColor","color");
        addFormControlsLabelAttributes("FormControlLabelTextWeight","font-weight");
        addFormControlsLabelAttributes("FormControlLabelTextStyle","font-style");
        addFormControlsLabelAttributes("FormControlLabelTextDecoration","text-decoration");
        addFormControlsValueAttributes("FormControlTextColor","color");
        addFormControlsValueAttributes("FormControlTextWeight","font-weight");
        addFormControlsAttributes("FormControlBgColor","background-color");
        addFormControlsAttributes("FormControlBorderColor","border-color");
        addFormControlsAttributes("FormControlBorderStyle","border-style");
        addFormControlsAttributes("FormControlBorderWidth","border-width");
        addFormControlsAttributes("FormControlBorderRadius", "border-radius");
    }
    
    private void addFormControlsLabelAttributes(String attrName , String cssAttr){
        voStyleMapper.addMapping(attrName + "Default", ".OraPromptText", cssAttr);
        // Disabled labels use the shared NOT_IMPLEMENTED name.
        voStyleMapper.addMapping(attrName + "Disabled", NOT_IMPLEMENTED, NOT_IMPLEMENTED);
    }
    
    private void addFormControlsValueAttributes(String attrName, String cssAttr){
        voStyleMapper.addMapping(attrName + "Default", ".OraFieldText", cssAttr);
        voStyleMapper.addMapping(attrName + "Disabled", ".OraFieldTextDisabled", cssAttr);
    }
    
    private void addFormControlsAttributes(String attrName, String cssAttr){
        // The control box styles are named styles, not "."-selectors.
        voStyleMapper.addMapping(attrName + "Default", "OraFormControlContent", cssAttr);
        voStyleMapper.addMapping(attrName + "Disabled", "OraFormControlContentDisabled", cssAttr);
    }
    
    /**
     * Link text properties for page content and for the branding area, each in five states.
     */
    private void addLinksAttributes(){
        addLinksAttributesInContent("LinksContentColor","color");
        addLinksAttributesInContent("LinksContentStyle","font-style");
        addLinksAttributesInContent("LinksContentWeight","font-weight");
        addLinksAttributesInContent("LinksContentDecoration","text-decoration");
        addLinksAttributesInBrandingArea("LinksBrandingAreaColor","color");
        addLinksAttributesInBrandingArea("LinksBrandingAreaStyle","font-style");
        addLinksAttributesInBrandingArea("LinksBrandingAreaWeight","font-weight");
        addLinksAttributesInBrandingArea("LinksBrandingAreaDecoration","text-decoration");
    }
    
    /**
     * Default, active, visited and hover map to named link styles, while disabled uses a selector.
     */
    private void addLinksAttributesInContent(String attrName, String cssAttr){
        voStyleMapper.addMapping(attrName + "Default", "LinkTextDefault", cssAttr);
        voStyleMapper.addMapping(attrName + "Active", "LinkTextActive", cssAttr);
        voStyleMapper.addMapping(attrName + "Disabled", ".OraLinkDisabled", cssAttr);
        voStyleMapper.addMapping(attrName + "Visited", "LinkTextVisited", cssAttr);
        voStyleMapper.addMapping(attrName + "Hover", "LinkTextHover", cssAttr);
    }

    private void addLinksAttributesInBrandingArea(String attrName, String cssAttr){
        voStyleMapper.addMapping(attrName + "Default", "LinkTextInBrandingAreaDefault", cssAttr);
        voStyleMapper.addMapping(attrName + "Active", "LinkTextInBrandingAreaActive", cssAttr);
        // Disabled branding-area links target a global button selector rather than a named link
        // style.
        voStyleMapper.addMapping(attrName + "Disabled", ".universalGlobalButtonDisabled", cssAttr);
        voStyleMapper.addMapping(attrName + "Visited", "LinkTextInBrandingAreaVisited", cssAttr);
        voStyleMapper.addMapping(attrName + "Hover", "LinkTextInBrandingAreaHover", cssAttr);
    }

    /**
     * Creates the advanced theme row once, filling every mapped attribute with the provider's
     * value for that style and property. addAttributes must have run first, or voStyleMapper is
     * null.
     */
    public void setDefaultStyleValues(StyleContext styleContext, ThemeStyleProvider styleProvider) {

        OAViewObjectImpl advancedThemeStyleVO = getAdvancedThemeStyleVO1();
        if(!advancedThemeStyleVO.isExecuted()){
            advancedThemeStyleVO.setMaxFetchSize(0);
            advancedThemeStyleVO.executeQuery();
            Row voRow = advancedThemeStyleVO.createRow();
            for(VOStyleMapper.Mapping m : voStyleMapper.getMappings()){
                String attrName = m.voAttr;
                // The provider may return null, which leaves the attribute null.
                String cssValue = styleProvider.getPropertyValue(styleContext, m.styleName, m.propertyName);
                if("background-image".equals(m.propertyName) && cssValue != null && cssValue.startsWith("url")){
                    // For "url('/OA_HTML/cabo/styles/themes/imgs/sky.png')" the text between the
                    // first pair of quotes is the path, and paths under that folder are reduced to
                    // "sky.png".
                    cssValue = cssValue.split("'")[1];
                    //for background images from oracle. we only need the file name
                    if(cssValue.startsWith("/OA_HTML/cabo/styles/themes/imgs/")){
                        int lastSlashIndex = cssValue.lastIndexOf('/');
                        cssValue = cssValue.substring((lastSlashIndex +1));
                    }
                }
                voRow.setAttribute(attrName, cssValue);
            }
            advancedThemeStyleVO.insertRow(voRow);
            // The row is made current because populateGeneralBgUI reads this view's current row.
            advancedThemeStyleVO.setCurrentRow(voRow);
        }
    }
    
    /**
     * Lists each mapping's attribute name in mapping order; the two public forms below return it
     * as an array for the advanced and simplified mapper.
     */
    private List<String> getAutoBindingVOAttrbuites(VOStyleMapper mapper){
        List <String> result = new ArrayList<>();
        for(VOStyleMapper.Mapping m : mapper.getMappings()){
            result.add(m.voAttr);
        }
        return result;
    }
    /**
     * Needs populateSingleStyleVO to have set the simplified mapper.
     */
    public String[] getSimplifiedAutoBindingVOAttributes(){
        return getAutoBindingVOAttrbuites(simplifiedStyleMapper).toArray(new String[0]);
    }
    
    public String[] getAutoBindingVOAttrbuites() {
        return getAutoBindingVOAttrbuites(voStyleMapper).toArray(new String[0]);
    }

    public OAViewObjectImpl getBackgroundRepeatVO1() {
        return (OAViewObjectImpl)findViewObject("BackgroundRepeatVO1");
    }

    public OAViewObjectImpl getBackgroundPositionVO1() {
        return (OAViewObjectImpl)findViewObject("BackgroundPositionVO1");
    }

    /**
     * Finds the advanced attributes touched by a set of changed styles: a mapping counts when its
     * style name equals a style's id and that style has a value for the mapping's property. A
     * style listed twice adds its attributes twice.
     */
    public List<String> getAffectedVOAttributes(List<Style> affectedStyles){
        List<String> result = new ArrayList<>();
        for (VOStyleMapper.Mapping mapping: voStyleMapper.mappings){
            for(Style affectedStyle: affectedStyles){
                if(mapping.styleName.equals(affectedStyle.id())){
                    // For example, a changed ".OraLinkDisabled" with only "color" set adds
                    // LinksContentColorDisabled but none of the other ".OraLinkDisabled"
                    // attributes.
                    String affectedProperty = affectedStyle.getProperty(mapping.propertyName);
                    if(affectedProperty != null){
                        result.add(mapping.voAttr);
                    }
                }
            }
        }
        return result;
    }
    
    public LinerGradientPicklistVOImpl getLinerGradientPicklistVO1() {
        return (LinerGradientPicklistVOImpl)findViewObject("LinerGradientPicklistVO1");
    }

    public BackgroundStylePickListVOImpl getBackgroundStylePickListVO1() {
        return (BackgroundStylePickListVOImpl)findViewObject("BackgroundStylePickListVO1");
    }

    public BackgroundStylePickListVOImpl getBackgroundStylePickListVO2() {
        return (BackgroundStylePickListVOImpl)findViewObject("BackgroundStylePickListVO2");
    }

    public OAViewObjectImpl getImageFileTypeVO1() {
        return (OAViewObjectImpl)findViewObject("ImageFileTypeVO1");
    }

    public OAViewObjectImpl getUIControlVO1() {
        return (OAViewObjectImpl)findViewObject("UIControlVO1");
    }

    /**
     * Adds integer header-level attributes, then title, background and info-text mappings for
     * header levels 0 to 3, nesting selectors more deeply at each level.
     */
    private void addHeadersAttributes(){        
        OAViewObjectImpl voImpl = getAdvancedThemeStyleVO1();
        addVOAtribute(voImpl,"HeaderLevel",Integer.class);
        addVOAtribute(voImpl,"HeaderLevelRendered",Integer.class);
        int maxLevel = 3;
        StringBuilder backgroundColorSelector = new StringBuilder();
        StringBuilder instructionTextSelector = new StringBuilder();

        // Level 0 uses ".OraHeader", level 1 ".OraHeaderBarText", and levels 2 and 3
        // "h3.OraHeaderSubSub" and "h4.OraHeaderSubSub", since headLevel is i + 1.
        for(int i=0; i <= maxLevel; i++) {
            int headLevel = i+1;
            String specificSelector=null;
            if(i==0){
                specificSelector = ".OraHeader";
            }
            else if(i==1){
                specificSelector = ".OraHeaderBarText";
            }
            else{
                specificSelector = "h" + headLevel  + ".OraHeaderSubSub";
            }

            // The content selector gains one ".OraHeaderContent" per level, so level 2 gives
            // ".OraHeaderContent .OraHeaderContent .OraHeaderContent".
            if(i > 0){
                backgroundColorSelector.append(' ');
            }
            // Info text gains one ".OraHeaderContentPadding " prefix per level above 0, so level 0
            // is ".OraInstructionText" and level 2 has two prefixes before it.
            if(i >= 1){
                instructionTextSelector.append(".OraHeaderContentPadding ");
            }
            backgroundColorSelector.append(".OraHeaderContent");
            voStyleMapper.addMapping("HeaderTitleTextColor" + i, specificSelector, "color");
            voStyleMapper.addMapping("HeaderTitleTextStyle" + i, specificSelector, "font-style");
            voStyleMapper.addMapping("HeaderTitleTextWeight" + i , specificSelector, "font-weight");
            voStyleMapper.addMapping("HeaderBackgroundColor" + i , specificSelector, "background-color");
            voStyleMapper.addMapping("HeaderContentBackgroundColor" + i, backgroundColorSelector.toString(), "background-color");
            // Concatenating the builder uses its current text, so each level's mapping holds the
            // selector as it stood at that pass.
            voStyleMapper.addMapping("HeaderInfoTextColor" + i, instructionTextSelector + ".OraInstructionText", "color");

        }
    }

    public HeaderLevelVOImpl getHeaderLevelVO1() {
        return (HeaderLevelVOImpl)findViewObject("HeaderLevelVO1");
    }

    public ThemeDataVOImpl getThemeDataVO1() {
        return (ThemeDataVOImpl)findViewObject("ThemeDataVO1");
    }
    
    public IconThemeVOImpl getIconStyleVO() {
        return (IconThemeVOImpl)findViewObject("IconStyleVO");
    }
    
    public IconThemeVOImpl getIconThemeVO() {
        return (IconThemeVOImpl)findViewObject("IconThemeVO");
    }

}
