package oracle.apps.fnd.framework.laf;

import com.sun.java.util.collections.ArrayList;
import com.sun.java.util.collections.HashMap;

import java.util.Enumeration;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAConfigurationFactory;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OARenderingContext;
import oracle.cabo.share.xml.XMLProvider;
import oracle.cabo.share.xml.XMLUtils;
import oracle.cabo.style.xml.StyleSheetDocumentUtils;
import oracle.cabo.style.xml.parse.IncludePropertyNode;
import oracle.cabo.style.xml.parse.IncludeStyleNode;
import oracle.cabo.style.xml.parse.PropertyNode;
import oracle.cabo.style.xml.parse.StyleNode;
import oracle.cabo.style.xml.parse.StyleSheetDocument;
import oracle.cabo.style.xml.parse.StyleSheetNode;
import oracle.cabo.tools.lafMetadata.LookAndFeelMetadata;
import oracle.cabo.ui.laf.LookAndFeel;
import oracle.cabo.ui.laf.LookAndFeelExtension;
import oracle.cabo.ui.laf.icon.Icon;

import org.xml.sax.InputSource;
import oracle.apps.fnd.framework.OAFwkConstants;

/**
 * Keeps per-component-type maps whose keys are "selector", "namedStyle" and "icon", built from the
 * LAF's stylesheet documents and its metadata.
 */
public class LafStyleSheetManager 
{
  public static final String  RCS_ID=
    "$Header: LafStyleSheetManager.java 120.18 2007/04/10 13:45:40 shipuser ship $";
  public static final boolean RCS_ID_RECORDED = 
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.laf");

  private ArrayList mStyleSheetDocList = new ArrayList();   
  private StyleSheetDocument mStyleSheetDocument; 
  private LafMetadataManager mLafMetadataManager; 
  private HashMap mStyleSheetMap = new HashMap();
  private String mLafId, mLafFamily, mBaseLaf, mPath; 
  
  private int mStyleSheetVersion = 1;

  public LafStyleSheetManager(OAPageContext pageContext, LookAndFeelExtension laf)
  {
    OARenderingContext context = pageContext.getRenderingContext();
    mLafId = laf.getId();
    mLafFamily = laf.getFamily();
    mBaseLaf = laf.getBaseLookAndFeel().getId();
    mPath = pageContext.getPath();

    // create LafMetadataManager.
    mLafMetadataManager = new LafMetadataManager(context, this);

    // retrieve the StyleSheetDocument from the LAF.
    mStyleSheetDocument = laf.getStyleSheetDocument(context);

    // initialize the global stylesheet version ID here
    String versionEntity = mStyleSheetDocument.getDocumentVersion();

    // Takes the digits after the last underscore of the document version, e.g. "x_12" gives 12.
    // Without an underscore the whole string is parsed. A non-numeric tail throws
    // NumberFormatException here, outside the try below.
    mStyleSheetVersion = Integer.parseInt(versionEntity.substring(versionEntity.lastIndexOf("_")+1));

    
    ArrayList baseLafMetadataList = mLafMetadataManager.getBaseLafMetadataList();
    
    XMLProvider provider = XMLUtils.getXMLProvider(context.getConfiguration(),
                                                   context.getErrorLog());
    
    try
    {
      // create a style sheet document for each base LAF.
      for(int i = 0; i < baseLafMetadataList.size(); i++)
      {
        LookAndFeelMetadata lafMetaData = (LookAndFeelMetadata)baseLafMetadataList.get(i);
        LookAndFeel lafBase = OAConfigurationFactory.getLookAndFeel(lafMetaData.getId());
        String mLafFam = lafBase.getFamily();

        InputSource input = LafIOUtils.getStyleSheetInputSource(mPath, lafMetaData.getId());

        StyleSheetDocument sd = StyleSheetDocumentUtils.createStyleSheetDocument(context,
                                                                                 provider,
                                                                                 input);
        
        // The order of this list matters: getStylesList treats document 0 as this LAF's own and
        // every other index as inherited.
        mStyleSheetDocList.add(sd);
      }
  
      // pre-populates the maps.
      initializeStyleSheetMap(pageContext);
      
    }
    catch(Exception e)
    {
      // A failure leaves the maps partly filled or empty. Getters then return null for component
      // types that were not reached.
      String msg = e.getMessage();
      if (pageContext.isLoggingEnabled(OAFwkConstants.EXCEPTION))
      {
        pageContext.writeDiagnostics(this, msg, OAFwkConstants.EXCEPTION);
      }
    }
  }
  
  /**
   * Must run while mStyleSheetDocList is still set, because getStylesList reads it. The list is
   * nulled at the end, so this can only run once. A kind with null or empty metadata gets no key,
   * so the matching getter returns null.
   */
  private void initializeStyleSheetMap(OAPageContext pageContext)
  {
    OARenderingContext context = pageContext.getRenderingContext();
    
    //get list of component types from metadata information
    ArrayList componentTypes = mLafMetadataManager.getComponentNames();
    int noOfComponentTypes = componentTypes.size();
    String key = "";
    HashMap tempMap = null;
    String componentType = null;
    
    for (int i = 0; i < noOfComponentTypes; i++)
    {
      //populate a new map using component type as key.
      componentType = (String)componentTypes.get(i);
      tempMap = new HashMap();
      
      // populate selectors in the map for the current component.
      ArrayList selectorsMetadata = mLafMetadataManager.getSelectors(componentType);
      if (selectorsMetadata != null && selectorsMetadata.size() > 0)
      {
        key = "selector";
        tempMap.put(key, getStylesList(selectorsMetadata, context, "selector"));
      }
      
      // populate namedStyles in the map for the current component.
      ArrayList namedStylesMetadata = mLafMetadataManager.getNamedStyles(componentType);
      if (namedStylesMetadata != null && namedStylesMetadata.size() > 0)
      {
        key = "namedStyle";
        tempMap.put(key, getStylesList(namedStylesMetadata, context, "namedStyle"));
      }
      
      // populate icons in the map for the current component.
      ArrayList icons = mLafMetadataManager.getIcons(componentType);
      
      // register the icons.
      setIcons(icons, pageContext);
      
      // An empty icon list leaves the "icon" key absent, so getIcons returns null rather than an
      // empty list.
      if (icons != null && icons.size() > 0) 
      {
        key = "icon";
        tempMap.put(key, icons);
      }
      // Finally add the map to the componentMap
      mStyleSheetMap.put(componentType, tempMap);
    }    

    // We don't need these anymore - let them garbage collect.
    mStyleSheetDocList = null;
    // After this, getStylesList and getResolvedValueForIncludeProperty cannot be called again,
    // since both read mStyleSheetDocList.
    mStyleSheetDocument = null;
  }
  
  public ArrayList getNamedStyles(String componentType)
  {
    HashMap stylesMap = (HashMap)mStyleSheetMap.get(componentType);
    if (stylesMap != null)
      return (ArrayList)stylesMap.get("namedStyle");
    
    return null;
  }
  
  public ArrayList getSelectors(String componentType)
  {
    HashMap stylesMap = (HashMap)mStyleSheetMap.get(componentType);
    if (stylesMap != null)
      return (ArrayList)stylesMap.get("selector");
    
    return null;
  }
  
  public ArrayList getIcons(String componentType)
  {
    HashMap stylesMap = (HashMap)mStyleSheetMap.get(componentType);
    if (stylesMap != null)
      return (ArrayList)stylesMap.get("icon");
    
    return null;
  }
  
  /**
   * Icons are resolved from the LAF named by mLafId in the UIX namespace. Nothing is set when that
   * LAF is not found.
   */
  private void setIcons(ArrayList gobalIcons, OAPageContext context)
  {
    // LAF corresponding to the stylesheet.
    LookAndFeel laf = OAConfigurationFactory.getLookAndFeel(mLafId);

    if (laf != null)
    {
      for (int i = 0; i < gobalIcons.size(); i++)
      {
        LafIcon lafIcon = (LafIcon)gobalIcons.get(i);
        String iconName = lafIcon.getIconId();
        Icon icon = laf.getIcon("http://xmlns.oracle.com/uix/ui", iconName);
        
        lafIcon.setIcon(icon,context.getRenderingContext());
        // An icon is modified when it is not the same object as the icon of any base LAF.
        lafIcon.setModified(!isIconInBaseLaf(laf, icon, iconName));
      }
    }
  }
  
  /**
   * Walks the base chain and compares icons by reference, so an equal but separately registered
   * icon counts as not in a base. Returns false at the end of the chain or when a base is null.
   */
  private boolean isIconInBaseLaf(LookAndFeel laf, Icon icon, String iconName)
  {
    if (laf instanceof LookAndFeelExtension)
    {
      LookAndFeel baseLaf = ((LookAndFeelExtension)laf).getBaseLookAndFeel();
      
      if (baseLaf == null)
      {
        return false;
      }

      Icon baseIcon = baseLaf.getIcon("http://xmlns.oracle.com/uix/ui", iconName);
      if (icon == baseIcon)
      {
        return true;
      }

      return isIconInBaseLaf(baseLaf, icon, iconName);
    }

    return false;
  }

  /**
   * Pushes the LafIcon's current icon into the LAF so rendering picks it up. The LAF id must
   * resolve to a non-null LookAndFeel.
   */
  public void reRegisterIcon(LafIcon lafIcon)
  {
    // LAF corresponding to the stylesheet.
    LookAndFeel laf = OAConfigurationFactory.getLookAndFeel(mLafId);
    
    laf.registerIcon("http://xmlns.oracle.com/uix/ui", lafIcon.getIconId(), lafIcon.getIcon());
  }
  
  /**
   * Builds one LafStyle per metadata entry by scanning every stylesheet document from the last
   * index down to 0. Each match adds its properties to the same LafStyle. A match in document 0
   * marks it modified and a match in any other document marks it inherited, so one style can carry
   * both flags. Entries found in no document are left out of the returned list.
   */
  private ArrayList getStylesList(ArrayList selectorsMetadata,
                                  OARenderingContext context,
                                  String namedStyleOrSelector)
  {
    LafProperty lafProperty = null;
    
    String styleNameOrSelector = null;
    String styleName = null;
    String styleSelector = null;
    String propertyName = null;
    String propertyValue = null;
   
    StyleNode style = null;
    
    StyleSheetNode styleSheet = null;
    
    PropertyNode property = null;
   
    IncludePropertyNode incProperty = null;
    IncludeStyleNode incStyleNode = null;
    
    Enumeration properties = null;
    Enumeration incProperties = null;
    
    boolean resetStyle = false; 
    boolean propertyInherited = false;
    
    int noOfStyles = selectorsMetadata.size();
    
    ArrayList styles_list = new ArrayList();
    Enumeration enums = null;
    
    
    int styleSheetsSize = mStyleSheetDocList.size();
    
    // Retrieve all styles(with their styleName/selector and their properties)
    for (int i= 0; i < noOfStyles; i++)
    {
     LafStyle lafStyleHelper = (LafStyle)selectorsMetadata.get(i);
      
      // the styleNameOrSelector can be either a style name or a selector.
      styleNameOrSelector = lafStyleHelper.getName();
      
      // iterate the different stylesheets to retrieve the style information.
      for(int j = styleSheetsSize - 1; j >= 0; j--)
      {
        enums = ((StyleSheetDocument)mStyleSheetDocList.get(j)).getStyleSheets();
        while(enums.hasMoreElements())
        {
          // only style sheets without browser or locale restrictions are used.
          styleSheet = (StyleSheetNode)enums.nextElement();
          
          Enumeration browsers = styleSheet.getBrowsers();
          Enumeration locales  = styleSheet.getLocales();
          
          // Only stylesheets with no browser and no locale restriction contribute.
          if(browsers.hasMoreElements() || locales.hasMoreElements()) continue;
            
          // Retrieve the style/selector from the style sheet
          if ("namedStyle".equals(namedStyleOrSelector))
            style = getStyle(styleSheet, styleNameOrSelector, "namedStyle");
          else
          {
            style = getStyle(styleSheet, styleNameOrSelector, "selector");

            // In the metadata file the styleSelector may or may not have a dot 
            // in the beginning. So if the style is not found in the style sheet,
            // check if affixing the dot to the selector can help to find the
            // style in the stylesheet.
            if(style == null && styleNameOrSelector.indexOf(".") != 0)
            {
              style = getStyle(styleSheet, "." + styleNameOrSelector, "selector");

              // Change the name of the style to ".<name>" so that all
              // subsequent changes happen on the style with this name.
              if(style != null)
              {
                styleNameOrSelector = "." + styleNameOrSelector;
                lafStyleHelper.setName(styleNameOrSelector);
              }
            }
          }
  
          if ( style == null ) continue;

          if (j != 0 ) 
          {
            lafStyleHelper.setInherited(true);
          }
          else
          {
            lafStyleHelper.setModified(true);
          }
          
          // A flag to indicate the presence or absence of a reset tag for
          // this style.
          resetStyle = style.getResetProperties(); 
          
          // The reset flag is only ever set, never cleared, so a reset in any document marks the
          // style.
          if (resetStyle)
          {
            lafStyleHelper.setResetProperties(true);
          }
          
          // get the property information for each property of this style      
          // An include-property occurrence looks like
          // 	<include-property name="a_fonts_library_style_name_1" property-name="a-prop-1"/>
          
          incProperties = style.getIncludedProperties();
          while (incProperties.hasMoreElements())
          {
            propertyInherited = false;
              
            // create a new property and set the name and value.
             incProperty = (IncludePropertyNode)incProperties.nextElement();

             styleName = incProperty.getName();
             propertyName = incProperty.getPropertyName();
             styleSelector = incProperty.getSelector();
                
             String localName = null;
             if (styleName == null)
             {
               styleName =  styleSelector;
               localName = incProperty.getLocalPropertyName();   
             }
             else
             {
               localName = incProperty.getLocalPropertyName();   
             }

             // The lookup kind follows the list being built (named styles or selectors), not
             // whether the include gives a name or a selector.
             propertyValue = getResolvedValueForIncludeProperty(context,
                                                                styleName, 
                                                                propertyName,
                                                                namedStyleOrSelector);

             // A local name takes precedence. Example: property-name "a-prop-1" with local name
             // "color" is stored as "color" with the resolved value.
             if (localName != null)
               lafProperty = new LafProperty(localName, propertyValue);
             else
              lafProperty = new LafProperty(propertyName, propertyValue);
             
             if (j != 0 )
               lafProperty.setInherited(true);
              
             if (j == 0) lafProperty.setModified(true);
             
             lafStyleHelper.addProperty(lafProperty);
           } 
          
          
          // iterate over the list of properties defined in this style.
          properties = style.getProperties();
          while(properties.hasMoreElements())
          {
            propertyInherited = false;
            
            
            property = (PropertyNode)properties.nextElement();
            // create a new property and set the name and value.
            lafProperty =  new LafProperty (property.getName(),
                                            property.getValue());                
            if (j != 0 )
            {
              propertyInherited = true;
              lafProperty.setInherited(propertyInherited);
            }
            
            if (j == 0) lafProperty.setModified(true);
            
            lafStyleHelper.addProperty(lafProperty);
          }
          
	        Enumeration includeStyles = style.getIncludedStyles();

	        while (includeStyles.hasMoreElements())
	        {
            propertyInherited = false;
            incStyleNode = (IncludeStyleNode)includeStyles.nextElement();
            
            propertyInherited = false;
	          styleName = incStyleNode.getName();
            styleSelector = null; 
            // set when the included style is referenced by its selector
            boolean bySelector = false;

	          if (styleName == null)
            {
              styleSelector = incStyleNode.getSelector();
              styleName = styleSelector; 
              bySelector = true;
            }

            // An included style is stored as a LafProperty holding the style's name, or its
            // selector when bySelector is true.
            lafProperty =  new LafProperty(styleName, bySelector);                
            
            if (j != 0 )
            {
              propertyInherited = true;
              lafProperty.setInherited(propertyInherited);
            }
            
            if (j == 0) lafProperty.setModified(true);
            
            lafStyleHelper.addProperty(lafProperty);
          }
          
          // Add the style to the list, replacing an earlier entry with the
          // same name.
          addStyleToList(styles_list, lafStyleHelper);
        }
      }
    }
    
    return styles_list;
  }
  
  // This methods adds a new LafStyle to the list of styles or replaces an old one
  // with the same name.
  private void addStyleToList(ArrayList styles_list, LafStyle lafStyle)
  {
    // Only the first entry with an equal name is removed. The new style is always appended, so a
    // replaced style moves to the end of the list.
    for(int k = 0 ; k < styles_list.size(); k++)
    {
      LafStyle test = (LafStyle)styles_list.get(k);
      if(test.getName().equals(lafStyle.getName()) )
      {
        styles_list.remove(k);
        break;
      }
    }
    
    styles_list.add(lafStyle);
 }
  
  private StyleNode getStyle(StyleSheetNode styleSheet, String styleNameOrSelector, String namedStyleOrSelector)
  {
    Enumeration styles = styleSheet.getStyles();
    StyleNode style = null;
    
    while(styles.hasMoreElements())
    {
      style = (StyleNode)styles.nextElement();
      // && binds tighter than ||, so a style matches by name for "namedStyle" or by selector for
      // "selector". Any other kind string never matches.
      if("namedStyle".equals(namedStyleOrSelector) && 
            styleNameOrSelector.equals(style.getName())  ||
         "selector".equals(namedStyleOrSelector) && 
            styleNameOrSelector.equals(style.getSelector()))
        return style;
    } 
    
    return null;
  }
  
  private boolean isStyleInherited(OARenderingContext context,
                                   LafStyle lafStyle,
                                   String namedStyleOrSelector,
                                   String styleNameOrSelector)
  {

    for (int i = mStyleSheetDocList.size()-1; i >= 0; i--)
    {
      StyleSheetDocument styleSheetDoc = (StyleSheetDocument)mStyleSheetDocList.get(i);

      StyleNode styleNode = null;
      
      if ("selector".equals(namedStyleOrSelector))
      {
        // selectors defined in metadata may not specify the beginning dot. To find the style
        // we might need to check if the style is available either with or without the dot.
        // If the style is found with the dot, the lafStyle is renamed accordingly.

        styleNode = mStyleSheetDocument.getStyleBySelector(context, styleNameOrSelector); 
        if (styleNode == null)
        {
          styleNode = mStyleSheetDocument.getStyleBySelector(context, "." + styleNameOrSelector); 

          // we found the style in the stylesheet, but the style name from the metadata did not match
          // the style name from the stylesheet, so the lafStyle takes the name from the stylesheet.
           if (styleNode != null)
           {
              styleNameOrSelector = "." + styleNameOrSelector;
              lafStyle.setName(styleNameOrSelector);
           }
        }  
      }
      else
      {
        styleNode = mStyleSheetDocument.getStyleByName(context, styleNameOrSelector);
      }

      if (styleNode != null)
      {
        if (i != 0) 
          return true;
        else 
        {
          break;
        }
      }
    }
    return false;
  }

  public LafMetadataManager getLafMetadataManager()
  {
    return mLafMetadataManager;
  }
  
  public String getLafId()
  {
    return mLafId;
  }
  
  public String getFamily()
  {
    return mLafFamily;
  }

  public String getBaseLaf()
  {
    return mBaseLaf;
  }
  
  public String getLafsDirPath()
  {
    return mPath;
  }

  public LafStyle getNamedStyle(String componentType, String namedStyle)
  {
    //retrieve the namedStyles corresponding to this componentType.
   
    ArrayList namedStyles = getNamedStyles(componentType);
    LafStyle lafNamedStyle = getStyle(namedStyles, namedStyle); //return value
    return lafNamedStyle; 
  }
  
  public LafIcon getIcon(String componentType, String iconName)
  {
    ArrayList icons = getIcons(componentType);
    LafIcon lafIcon = getNamedIcon(icons, iconName); //return value
    return lafIcon; 
  }
  
  public LafStyle getSelector(String componentType, String selector)
  {
    //retrieve the selectors corresponding to this componentType.
    
    ArrayList selectors = getSelectors(componentType);
    LafStyle lafSelector = getStyle(selectors, selector); //return value
    return lafSelector; 
  }
  
  /**
   * Linear search returning the first match by name. Returns null for a null list or a null or
   * empty name.
   */
  private LafStyle getStyle(ArrayList sList, String name)
  {
    LafStyle lafStyle = null;
    LafStyle stylePair = null;
    
    if (sList == null || name == null || "".equals(name))
      return lafStyle;
    
    
    for(int i = 0 ; i < sList.size(); i++)
    {
      stylePair = (LafStyle)sList.get(i);
      if(name.equals(stylePair.getName()) )
      {
        lafStyle = stylePair;
        break;
      }
    }

    return lafStyle;
  }
  
  /**
   * Linear search returning the first match by icon id. Returns null for a null list or a null or
   * empty id.
   */
  private LafIcon getNamedIcon(ArrayList iList, String iconName)
  {
    LafIcon icon = null;
    LafIcon iconPair = null;
    
    if (iList == null || iconName == null || "".equals(iconName))
      return icon;
    
    
    for(int i = 0 ; i < iList.size(); i++)
    {
      iconPair = (LafIcon)iList.get(i);
      if(iconName.equals(iconPair.getIconId()) )
      {
        icon = iconPair;
        break;
      }
    }

    return icon;
  }
  
  /**
   * Every document is scanned from the last index down to 0, and each match overwrites the value.
   * The value from the lowest-index document that defines the property is returned, so document 0
   * overrides its bases. Within one style the first property with that name wins. Returns null
   * when no document defines it.
   */
  private String getResolvedValueForIncludeProperty(OARenderingContext context,
                                                    String incStyleName,
                                                    String incPropertyName,
                                                    String namedStyleOrSelector)
  {
    String resolvedPropertyValue = null;
   
    StyleNode incStyle = null; 
    PropertyNode property = null;

    Enumeration properties = null;
    

    //The style referenced by the include-property is resolved manually over the
    //style sheet documents; the value from the first document defining it wins.
    int styleSheetsSize = mStyleSheetDocList.size();
    
    for(int j = styleSheetsSize-1; j >= 0; j--)
    { 
      if ("namedStyle".equals(namedStyleOrSelector))
        incStyle  =  ((StyleSheetDocument)mStyleSheetDocList.get(j)).getStyleByName(context,incStyleName);
      else
        incStyle  =  ((StyleSheetDocument)mStyleSheetDocList.get(j)).getStyleBySelector(context,incStyleName);
      
      if(incStyle == null) continue;

      //iterate over the list of properties defined in this include style.
      properties = incStyle.getProperties();
      while(properties.hasMoreElements())
      {

        property = (PropertyNode)properties.nextElement();
        
        if(property.getName().equals(incPropertyName))
        {
          resolvedPropertyValue = property.getValue();
          break;
        }
      }
    }
    
    return resolvedPropertyValue;
  }
  
  /**
   * Returns the first stylesheet without browser or locale restrictions, treating null
   * enumerations as empty, or null if there is none.
   */
  private StyleSheetNode getCurrentStyleSheet(StyleSheetDocument doc)
  {
    Enumeration styleSheetEnum = null;
    StyleSheetNode styleSheetNode = null;
    
    styleSheetEnum = doc.getStyleSheets();
    while (styleSheetEnum.hasMoreElements())
    {
       styleSheetNode = (StyleSheetNode)styleSheetEnum.nextElement();

       Enumeration browsers = styleSheetNode.getBrowsers();
       Enumeration locales  = styleSheetNode.getLocales();
       
       if((browsers == null || !browsers.hasMoreElements()) && (locales == null || !locales.hasMoreElements()))
       {
         return styleSheetNode;
       }
    }

    return null;
  }

  /**
   * Adds a new named style to the metadata manager and to this manager.
   */
  public LafStyle addNamedStyle(String componentType, 
                             String styleName,
                             String jbo)
  {
    // Add to the metadatamanager
    ArrayList xmlList = mLafMetadataManager.getNamedStyles(componentType);
    
    // The same LafStyle object goes into the metadata list and this manager's list, so edits show
    // in both. The component must already have named styles here, because getNamedStyles returns
    // null when the "namedStyle" key was never set.
    LafStyle newStyle = new LafStyle(styleName, jbo, "namedStyle");
    newStyle.setInherited(false);
    xmlList.add(newStyle);
    mLafMetadataManager.setNamedStyles(componentType, xmlList);

    // Add to the style sheet manager
    ArrayList styleList = getNamedStyles(componentType);
    styleList.add(newStyle);

    return newStyle;
  }
  
  /**
   * removeStyle
   * @param componentType
   * @param styleRemove - LafStyle (styleName || selector)
   * @param styleKind - String 
   */
  public void removeStyle(String componentType, 
                          LafStyle styleRemove, 
                          String styleKind)
  {
    // Kind strings are capitalized "NamedStyle" and "Selector", unlike the lowercase map keys. Any
    // other value does nothing. Both lists remove by LafStyle equality.
    if (styleKind.equals("NamedStyle"))
    {
      // Remove from metadata manager
      ArrayList xmlStyleList = mLafMetadataManager.getNamedStyles(componentType);
      if (xmlStyleList != null) xmlStyleList.remove(styleRemove);
      mLafMetadataManager.setNamedStyles(componentType, xmlStyleList);
      
      ArrayList styleList = getNamedStyles(componentType);
      if (styleList != null) styleList.remove(styleRemove);
    }
    else if (styleKind.equals("Selector"))
    {
      // Remove from metadata manager
      ArrayList xmlStyleList = mLafMetadataManager.getSelectors(componentType);
      if (xmlStyleList != null) xmlStyleList.remove(styleRemove);
      mLafMetadataManager.setSelectors(componentType, xmlStyleList);
      
      ArrayList styleList = getSelectors(componentType);
      if (styleList != null) styleList.remove(styleRemove);
    }
  }

  /**
   * Adds a new selector to the metadata manager and to this manager.
   */
  public LafStyle addSelector(String componentType, 
                           String styleName,
                           String selector)
  {
    // Add to the metadatamanager
    ArrayList styleList = mLafMetadataManager.getSelectors(componentType);
    
    // Same rule as addNamedStyle: the component must already have selectors, or ssList is null.
    LafStyle newSelector = new LafStyle(styleName, selector, "selector");
    newSelector.setInherited(false);
    styleList.add(newSelector);
    mLafMetadataManager.setSelectors(componentType, styleList);

    // Add to the style sheet manager
    ArrayList ssList = getSelectors(componentType);
    ssList.add(newSelector);

    return newSelector;
  }
  
  /**
   * Adds a new icon to the metadata manager's list and to this manager.
   */
  public LafIcon addIcon(String componentType, 
                         String iconName,
                         String iconValue)
  {
    // Add to the metadatamanager
    ArrayList iconList = mLafMetadataManager.getIcons(componentType);
    
    // The metadata list is changed in place and no setter is called. The icon is not registered
    // with the LAF here. The component must already have icons, or ssList is null.
    LafIcon newIcon = new LafIcon(iconName, iconValue);
    newIcon.setInherited(false);
    iconList.add(newIcon);

    // Add to the stylesheet manager
    ArrayList ssList = getIcons(componentType);
    ssList.add(newIcon);
    return newIcon;
  }
  
  /**
   * Get the stylesheet version ID that is being used by the manager
   *
   * @return A number that identifies the stylesheet structure
   */
  public int getStyleSheetVersion() {
    return mStyleSheetVersion;
  }
  
  /**
   * Increment the stylesheet version ID associated with this manager
   *
   * @return A number that identifies the stylesheet structure
   */
  public int incrementStyleSheetVersion() {
    // Only the in-memory counter changes. It starts from the document version parsed in the
    // constructor.
    mStyleSheetVersion++;
    return mStyleSheetVersion;  
  }
}
