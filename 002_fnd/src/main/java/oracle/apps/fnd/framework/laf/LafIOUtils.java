package oracle.apps.fnd.framework.laf;

import com.sun.java.util.collections.ArrayList;
import com.sun.java.util.collections.HashMap;
import com.sun.java.util.collections.Iterator;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAFwkConstants;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.laf.LafConstants;
import oracle.apps.fnd.framework.webui.laf.LafUtils;
import oracle.cabo.tools.LafApiConverter;

import org.xml.sax.InputSource;

/**
 * A class that contains static helper methods to write LAF data objects into
 * the appropriate xml or xss files on the file system.
 */
public  class  LafIOUtils 
            implements LafConstants
{
  public static final String RCS_ID = "$Header: LafIOUtils.java 120.43 2011/05/05 06:22:35 builder ship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion("$Header: LafIOUtils.java 120.43 2011/05/05 06:22:35 builder ship $",
                                   "oracle.apps.fnd.framework.laf");

  /**
   * Gate for writeLAFFiles. There is one value for the whole class, set through setLafModified and
   * by isCustomTemplateRendererOn.
   */
  private static Boolean mLafModified = Boolean.FALSE;
  /** 
   * These members are declared static in order to maintain XML indenting scheme.
   * how it works is that the string indentation is tracked using the level var.
   * the level variable gets incremented when xml tags are nested one within the other.
   * For example, if the stylesheet tag is being written, then the styleSheet tag blocks
   * are written within that construct.
   * The indentation method uses this level indicator and appends two spaces
   * per level to simulate proper indentation.
   * In order to maintain this, the static members are being used to access the level var.
   */
  private static int level = 0;
    
  /**
   * Returns two spaces per nesting level; for example, level 3 gives six spaces, and a negative
   * level gives no indent. The counter is static and carries over into the next write, so every
   * method that increments level must decrement it on every path.
   */
  private static String getIndent()
  {
    if (level < 0)
        return "";
        
    StringBuffer os = new StringBuffer(2 * level);
    for (int i=0; i<level; ++i)
        os.append("  ");
    
    return os.toString();
  }
  
  // ===========================================================================
  // Methods related to writing stylesheets
  // ===========================================================================
  /**
   * This method will return a String, containing the xml representation of the in-memory LafStyleSheetManager instance.
   * This will be used when exporting the results from a Desktop instance to xml/xss files.
   * 
   * @param styleSheetMgr - LafStyleSheetManager instance.
   * @return String - xml representation of styleSheetMgr.
   */
  private static String getStyleSheetString (LafStyleSheetManager styleSheetMgr)
  {
    StringBuffer xml = new StringBuffer();

    String name = "styleSheetDocument";
    HashMap attrs = new HashMap();
    attrs.put("xmlns", "http://xmlns.oracle.com/uix/style");
    attrs.put("version", "2.0");
    // The current stylesheet version is written out and then incremented for the next write
    if (styleSheetMgr == null)
      attrs.put("documentVersion", "_0");    
    else
    {
      // The version written is the one before the increment, so every call advances the manager.
      // With version 3 this document reads "_3" and the next call writes "_4". A null manager
      // always yields "_0".
      attrs.put("documentVersion", "_" + styleSheetMgr.getStyleSheetVersion());    
      styleSheetMgr.incrementStyleSheetVersion();
    }
    
    xml.append(LafXmlGenerator.getStartTag(name, attrs));

    if (styleSheetMgr != null) 
        writeStyleSheetTag(xml, styleSheetMgr);

    // With a null manager the document is an empty root element.
    xml.append("\n" + LafXmlGenerator.getEndTag(name));
    
    return xml.toString();
  }
  
  /*
   * The hierarchy of the xml writing operation is: 
   * styleSheet
   *  (for each component) named styles, then selectors
   *    style
   *      property
   *      includeStyle
   */
  private static void writeStyleSheetTag (StringBuffer xml, LafStyleSheetManager styleSheetMgr)
  {
    ArrayList namedStyles;
    ArrayList selectors;
    String styleType;
    
    String startTag = "styleSheet";    
    // styleSheet sits one level under the root element.
    level++;
    xml.append("\n"+getIndent()+ LafXmlGenerator.getStartTag(startTag, null));
    
    // component level
    LafMetadataManager lafMetadataMgr =  styleSheetMgr.getLafMetadataManager();
    
    // Components are written in the order getComponentNames returns them, with named styles before
    // selectors for each.
    ArrayList components = lafMetadataMgr.getComponentNames();
    
    for (int i=0; i<components.size(); ++i) // iterate all components
    {
      styleType = "namedStyle";
       
      namedStyles = styleSheetMgr.getNamedStyles((String)components.get(i));
      writeStyleTag(xml, namedStyles, styleType);
      
      styleType = "selector";
      selectors = styleSheetMgr.getSelectors((String)components.get(i)); 
      
      writeStyleTag(xml, selectors, styleType);
    }
    
    xml.append("\n" +getIndent()+ LafXmlGenerator.getEndTag(startTag));
    level--;
  }

 /*
  * Utility method that outputs the styles, selectors, and style class XML.
  */
  private static void writeStyleTag (StringBuffer xml, ArrayList styleList, String styleType)
  {  
    ArrayList properties;
    LafStyle style;
    LafProperty property;
    HashMap attrs = new HashMap();
    
    // A null list writes nothing.
    if (styleList == null) return;
    
    for (int j=0; j < styleList.size(); ++j)
    {
      style = (LafStyle)styleList.get(j);
      properties =  style.getProperties();
      
      // A style is skipped unless it was modified or is not inherited. It is also skipped when it
      // has no property list, since the property loop below relies on properties being non-null.
      if (!((style.isModified()) ||
          (!style.isInherited())) || 
          (properties== null)) continue; // don't write any style if none of its attrs have been modified 
        
      attrs.clear();
      
      if ("namedStyle".equals(styleType))
        attrs.put("name", style.getName());
      else
      {
        // A selector is written with one leading dot: "button" becomes ".button", ".button" stays
        // as is, and "a.b" becomes ".a.b".
        if (style.getName().indexOf(".") != 0) 
            attrs.put("selector", "."+ style.getName());
        else
            attrs.put("selector", style.getName());
      }
      
      // resetProperties is written only when set; otherwise the attribute is absent.
      if (style.isResetProperties())
        attrs.put("resetProperties", "true");
        
      // A blank line separates consecutive style elements. The check looks only at the end of
      // everything written so far.
      if (xml.toString().endsWith(LafXmlGenerator.getEndTag("style")))
        xml.append("\n");
      // Style level
      level++;
      xml.append("\n" + getIndent()+ LafXmlGenerator.getStartTag("style", attrs));       
              
      for (int i=0; i < properties.size(); ++i)
      {
        property = (LafProperty)properties.get(i);
        
        // Same rule per property: inherited properties that were not modified are left out.
        if (!((property.isModified())||
            (!property.isInherited()))) continue; // don't write any property that is inherited and unmodified

        attrs.clear();
        if ("PROPERTY".equals(property.getType()))
        {
          attrs.put("name", property.getPropName());
          
          level++;
          xml.append("\n" + getIndent()+ LafXmlGenerator.getStartTag("property", attrs));          
          
          // The edited value wins over the loaded one when present.
          xml.append(property.getPropNewValue() != null?property.getPropNewValue(): property.getPropValue());
          xml.append("\n"+getIndent()+ LafXmlGenerator.getEndTag("property"));
          level--;
        }
        else if ("INCLUDE_STYLE".equals(property.getType())){
          // The new included style name wins when it is set.
          attrs.put("name", 
                    property.getNewIncStyleName()!=null?
                    property.getNewIncStyleName():
                    property.getIncStyleName());
          
          level++;
          xml.append("\n" + getIndent()+ LafXmlGenerator.getStartTag("includeStyle", attrs));
          xml.append("\n"+getIndent()+ LafXmlGenerator.getEndTag("includeStyle"));
          level--;
        }
        else if ("includeStyleSelector".equals(property.getType()))
        {
          attrs.put("selector", 
                    property.getNewIncStyleName()!=null?
                    property.getNewIncStyleName():
                    property.getIncStyleName());
                    
          level++;
          xml.append("\n" + getIndent()+ LafXmlGenerator.getStartTag("includeStyle", attrs));
          xml.append("\n"+getIndent()+ LafXmlGenerator.getEndTag("includeStyle"));
          level--;          
        }
        else if ("includeProperty".equals(property.getType()))
        {
          attrs.put("name", property.getIncPropStyleName());
          // For both names the edited value wins when set; the included style name is always
          // written as loaded.
          attrs.put("propertyName", (property.getNewIncPropStyleName() == null ? property.getIncPropName() : property.getNewIncPropStyleName()));
          attrs.put("localPropertyName", (property.getPropNewLocalPropName() == null ? property.getPropLocalPropName(): property.getPropNewLocalPropName()));
          level++;
          xml.append("\n" + getIndent()+ LafXmlGenerator.getStartTag("includeProperty", attrs));
          xml.append("\n"+getIndent()+ LafXmlGenerator.getEndTag("includeProperty"));
          level--;
        }
        else if ("includeStyleSelector".equals(property.getType()))
        {
          attrs.put("selector", property.getPropName());
          level++;
          xml.append("\n" + getIndent()+ LafXmlGenerator.getStartTag("includeStyle", attrs));
          xml.append( property.getPropNewValue() != null?property.getPropNewValue(): property.getPropValue());
          xml.append("\n"+getIndent()+ LafXmlGenerator.getEndTag("includeProperty"));
          level--;
        }
      } // properties
      
      xml.append("\n"+getIndent()+ LafXmlGenerator.getEndTag("style"));
      level--;
    } // styles
  }
  
  /**
   * This method will return a String, containing the xml representation of the in-memory LafMetadataManager instance.
   * This will be used when exporting the results from a Desktop instance to xml/xss files.
   * 
   * @param lafId - the name of the instance of LafStyleSheetManager (the LAF name).
   * @param baseLaf - the base laf id
   * @param styleSheetMgr - LafStyleSheetManager instance.
   * @return String - xml representation of the LafMetadataManager instance for the styleSheetMgr.
   */
  private static String getCutomLafMetadataString (String lafId, String baseLaf,                          
                                                   LafStyleSheetManager styleSheetMgr)   
  {
    String name; 
    HashMap attrs;
    StringBuffer xml;
    
    // file header
    name = "lookAndFeelMetadata";
    xml = new StringBuffer();
    xml.append(LafXmlGenerator.getXmlDocStartTag());
    xml.append("\n"+LafXmlGenerator.getStartTag(name, createLafAttrHash(lafId, baseLaf)));
          
    // With a null manager only the root lookAndFeelMetadata element is written.
    if (styleSheetMgr != null) 
    {
      LafMetadataManager lafMetadataMgr = styleSheetMgr.getLafMetadataManager(); 
  
      HashMap xmls = lafMetadataMgr.getLafMetadataHash();
      
      /* current xml node being processed */
      String element1;
       
      /* top level child node under the root Laf element */
      element1 = "globalMetadata";
      name = element1; 
      String globalElementRef =  LafXmlGenerator.getStartTag(name, null);
      level++;
      xml.append("\n"+getIndent()+ globalElementRef);
      
      // writes out the global metadata
      xml = writeStylesAndIconsMetadata(xml, 
                                        "global", 
                                        xmls);
      /* After writing out the global style/icon metadata, determine if anything was written out.  If nothing was written out,
       * then erase the global style/icon metadata xml  element to avoid outputing a blank element.  
       */
      if (xml.toString().trim().endsWith(globalElementRef))
      {
        String curXml = xml.toString();
        // The cut point is found with the current indent, so this must run before level is
        // decremented. The indent must match the one used when the start tag was appended;
        // otherwise lastIndexOf returns -1 and substring throws StringIndexOutOfBoundsException.
        int lastTagLength = curXml.lastIndexOf("\n" + getIndent() + globalElementRef);
        xml = new StringBuffer (curXml.substring(0, lastTagLength));
        level--;
      }
      else
      {
        xml.append("\n"+getIndent()+ LafXmlGenerator.getEndTag("globalMetadata"));
        level--;
      }

      element1 = "componentMetadata";
      name = element1;
      
      String componentMetadataRef =  LafXmlGenerator.getStartTag(name, null);
      level++;
      xml.append("\n"+getIndent()+ componentMetadataRef);
      
      /* 
       * Write out the component metadata (such as icons, wm tables)
       */
      
      /* Get all components metadata objects from master metadata hash */
      Iterator it = xmls.keySet().iterator();
      attrs = new HashMap();      
      
      String componentName = null;
      
      // HashMap keys come back in no defined order, so component elements may appear in a
      // different order from one write to the next.
      while (it.hasNext())    // iterate all components except global
      {
        element1 = "component";
        componentName = (String)it.next();
        
        // The global entry should have already been processed at this point, so it is skipped.
        if ("global".equals(componentName))
          continue; 
          
        attrs.clear();
        attrs.put("name", componentName);
        
        String componentRef = LafXmlGenerator.getStartTag(element1, attrs);
        level++;
        xml.append("\n"+getIndent()+ componentRef);
 
        // Same rule as for the global entry: keep the returned buffer, because trimming an empty
        // styles or icons block replaces it.
        xml = writeStylesAndIconsMetadata(xml, 
                                          componentName,
                                           xmls);
       
        /* After writing out the icon metadata, determine if anything was written out.  If nothing was written out,
         * then erase the component/icon metadata xml  elements to avoid outputing empty elements.  
         * Only write out the component xml element name assuming something was written out for it.
         */
        if (xml.toString().trim().endsWith(componentRef))
        {
          String curXml = xml.toString();
          int lastTagLength = curXml.lastIndexOf("\n" + getIndent() + componentRef);
          xml = new StringBuffer(curXml.substring(0, lastTagLength));
          level--;
        }
        else
        {
          xml.append("\n"+getIndent()+ LafXmlGenerator.getEndTag("component"));
          level--;
        }
      }  // components
      
      
      /* After writing out the icon metadata, determine if anything was written out.  If nothing was written out,
       * then erase the component metadata xml  elements to avoid outputing empty elements.  
       * Only write out the component metadata xml element name assuming something was written out for it.
       */
      if (xml.toString().trim().endsWith(componentMetadataRef))
      {
        String curXml = xml.toString();
        int lastTagLength = curXml.lastIndexOf("\n" + getIndent() + componentMetadataRef);
        xml = new StringBuffer (curXml.substring(0, lastTagLength));
        level--;
      }
      else
      {
        xml.append("\n"+getIndent()+ LafXmlGenerator.getEndTag("componentMetadata"));
        level--;
      }

    } // null sylesheet manager
    
    xml.append("\n"+LafXmlGenerator.getEndTag("lookAndFeelMetadata"));
    return xml.toString();
  }
  
  /**
   * Writes out styles metadata and icon metadata for the specified component.
   * @param xml
   * @param componentName
   * @param xmls
   */
  private static StringBuffer writeStylesAndIconsMetadata(StringBuffer xml,
                                                          String componentName,
                                                          HashMap xmls)
  {
    String root; 
    StringBuffer localxml = xml;

    // An absent component returns the buffer unchanged. That leaves the caller's start tag last in
    // the buffer, so the caller removes it.
    HashMap componentMgr = (HashMap)xmls.get(componentName);
    
    if (componentMgr == null) 
        return localxml;

    ArrayList descriptions;

    root = "styles";
    String globalStylesRef = LafXmlGenerator.getStartTag(root, null);
    level++;
    localxml.append("\n"+getIndent()+ globalStylesRef);

    descriptions = (ArrayList)componentMgr.get("styleClasses");

    writeDescriptions(localxml, descriptions, "styleClass");
        
    descriptions = (ArrayList)componentMgr.get("namedStyles");

    writeDescriptions(localxml, descriptions, "namedStyle");
            
    descriptions = (ArrayList)componentMgr.get("selectors");
        
    writeDescriptions(localxml, descriptions, "selector");

    /* After writing out the component styles metadata, determine if anything was written out.  If nothing was written out,
     * then erase the component styles metadata xml  element to avoid outputing a blank element.  
     */
    if (localxml.toString().trim().endsWith(globalStylesRef))
    {
      // styles was opened one level deeper than the caller's element. Removing it at this level
      // leaves the caller's start tag intact for the caller's own check.
      String curXml = localxml.toString();
      int lastTagLength = curXml.lastIndexOf("\n" + getIndent() + globalStylesRef);
      localxml = new StringBuffer (curXml.substring(0, lastTagLength));
      level--;
    }
    else
    {
      localxml.append("\n"+getIndent()+ LafXmlGenerator.getEndTag("styles"));
      level--;
    }
    
    root = "icons";
    
    String iconsRef = LafXmlGenerator.getStartTag(root, null);
    level++;
    localxml.append("\n"+getIndent()+ iconsRef);
    
    descriptions = (ArrayList)componentMgr.get("icons");
    
    writeDescriptions(localxml, descriptions, "icon");
    
    /* After writing out the component icons metadata, determine if anything was written out.  If nothing was written out,
     * then erase the component icons xml  element to avoid outputing a blank element.  
     */
    if (localxml.toString().trim().endsWith(iconsRef))
    {
      // Same trimming for an icons block that received no entries.
      String curXml = localxml.toString();
      int lastTagLength = curXml.lastIndexOf("\n" + getIndent() + iconsRef);
      localxml = new StringBuffer (curXml.substring(0, lastTagLength));
      level--;
    }
    else
    {
      localxml.append("\n"+getIndent()+ LafXmlGenerator.getEndTag("icons"));
      level--;
    }
    
    return localxml;
  }
  
 /*
  * Creates HashList for Laf attributes
  * 
  * @param lafId - The LAF name.
  * @param baseLaf - Base Laf id
  * 
  * @return HashMap - laf attribute list.
  */
  private static HashMap createLafAttrHash (String lafId, String baseLaf)
  {
    HashMap attrs = new HashMap();
    
    attrs.put("xmlns", "http://xmlns.oracle.com/uix/ui/laf/metadata");
    
    attrs.put("xmlns:html", "http://www.w3.org/TR/REC-html40");
    
    // id and name both carry lafId; extends names the base laf.
    attrs.put("id", lafId);
    attrs.put("name", lafId);
    
    attrs.put("extends", baseLaf);
    
    return attrs;
  }
  
 /*
  * Utility method that outputs the style, selector, style class descriptions.
  * 
  * @param xml - The StringBuffer containing the XML representation of the preceding styles processed.
  * @param descriptions - descriptions ArrayList for style, selector or style class item.
  * @param type - string denoting the metadata type (style, selector or style class ).
  */
  private static void writeDescriptions (StringBuffer xml, 
                                     ArrayList descriptions, 
                                     String type)
  {   
    LafStyle description;
    HashMap attrs = new HashMap();
    
    if (descriptions != null)
    {
      int size = descriptions.size();
      for (int i=0; i<size; ++i)
      {
        // Anything that is not a LafStyle is cast to LafIcon, so an entry of any other type throws
        // ClassCastException.
        if (descriptions.get(i) instanceof LafStyle)
        {
          description = (LafStyle)descriptions.get(i);
          // don't write any description if its inherits from the base
          if(description.isInherited()) continue; 
          
          attrs.clear();
          attrs.put("id", description.getName());
          
          // Any type other than "namedStyle" or "selector" is written as a styleClass element.
          if ("namedStyle".equals(type))
          {
            level++;
            xml.append("\n"+getIndent()+ LafXmlGenerator.getStartTag("namedStyle", attrs));
          }
          else if ("selector".equals(type))
          {
            level++;
            xml.append("\n"+getIndent()+ LafXmlGenerator.getStartTag("selector", attrs));
          }
          else
          {
            level++;
            xml.append("\n"+getIndent()+ LafXmlGenerator.getStartTag("styleClass", attrs));
          }
          
          attrs.clear();
          level++;
          xml.append("\n"+getIndent()+ LafXmlGenerator.getStartTag("description", null));
          xml.append(description.getDescription());
          xml.append("\n"+getIndent()+ LafXmlGenerator.getEndTag("description"));
          level--;
            
          if ("namedStyle".equals(type))
          {
            xml.append("\n"+getIndent()+ LafXmlGenerator.getEndTag("namedStyle"));
            level--;
          }
          else if ("selector".equals(type))
          {
            xml.append("\n"+getIndent()+ LafXmlGenerator.getEndTag("selector"));
            level--;
          }
          else
          {
            xml.append("\n"+getIndent()+ LafXmlGenerator.getEndTag("styleClass"));
            level--;
          }
        }
        else
        {
          // Icons are keyed by their icon id and written with the same styleClass and description
          // layout as style classes.
          LafIcon iconDescription = (LafIcon)descriptions.get(i);
          // don't write any description if its inherits from the base
          if(iconDescription.isInherited()) continue; 
          
          attrs.clear();
          attrs.put("id", iconDescription.getIconId());
          
          level++;
          xml.append("\n"+getIndent()+ LafXmlGenerator.getStartTag("styleClass", attrs));
          
          attrs.clear();
          level++;
          xml.append("\n"+getIndent()+ LafXmlGenerator.getStartTag("description", null));
          xml.append(iconDescription.getIconDescription());
          xml.append("\n"+getIndent()+ LafXmlGenerator.getEndTag("description"));
          level--;
            
          xml.append("\n"+getIndent()+ LafXmlGenerator.getEndTag("styleClass"));
          level--;
        }
      }
    }
  }
    
  /**
   * This method will return a String, containing the xml representation of the LAF extension.
   * 
   * @param context - OAPageContext instance from which this request was made.
   * @param lafId - the name of the instance of LafStyleSheetManager (the LAF name).
   * @param lafFamily - the LAF family
   * @param baseLafId - Base Laf id
   * @param styleSheetMgr - LafStyleSheetManager instance.
   * @return String - xml representation of the laf extention.
   */
  private static String getLafExtention (OAPageContext context, 
                                         String lafId,
                                         String lafFamily,
                                         String baseLafId,
                                         LafStyleSheetManager styleSheetMgr)
  {
    StringBuffer xml;
    HashMap attrs;
    String name; 
    
    // Initialize the extention document header
    name = "look-and-feel";
    xml = new StringBuffer();
    xml.append(LafXmlGenerator.getXmlDocStartTag());
    xml.append("\n"+LafXmlGenerator.getStartTag(name, createLafConfigAttrMap(lafId, lafFamily, baseLafId)));
    
    String root; 
    
    // With a null manager the extension holds only its root element.
    if (styleSheetMgr != null)
    {    
      HashMap xmls = styleSheetMgr.getLafMetadataManager().getLafMetadataHash();
      // ICONS LEVEL
      root = "icons";
      String exportedIconsRef = LafXmlGenerator.getStartTag(root, null);
      level++;
      xml.append("\n"+getIndent()+ exportedIconsRef);
      
      String componentReference = null;
      
      /* Get all components from the supplied master component hash */
      Iterator it = xmls.keySet().iterator();
      attrs = new HashMap();

      while (it.hasNext())    // iterate all components
      {
        componentReference = (String)it.next();
        attrs.clear();
        
        /* get current component that is being processed */
        HashMap metaMgr = (HashMap)xmls.get(componentReference);
        
        /* get all icons for this component from the component hash */
        ArrayList iconStyles = (ArrayList)metaMgr.get("icons");
                
        LafIcon iconStyle;
        for (int j=0; j < iconStyles.size(); ++j)
        {          
          /* get single icon for this component from the icon hash */
          iconStyle = (LafIcon)iconStyles.get(j);
          
          // An icon is written when it was modified, or when it was not modified but is not
          // inherited. Only unmodified inherited icons are skipped.
          if (!iconStyle.isModified()) {
            if(iconStyle.isInherited()) continue; 
          }
          
          // Icons from all components go into one flat icons element, with no grouping per
          // component.
          writeIcon(xml, iconStyle);
            
        }  // component icons      
      }  // components

      // After writing out the icon metadata, determine if anything was written out.  If nothing was written out,
      // then erase the icons xml element to avoid outputing an empty element.
      if (xml.toString().trim().endsWith(exportedIconsRef))
      {
            // Same empty-element trimming as in the metadata writer: an icons element with no
            // children is removed.
            String curXml = xml.toString();
            int lastTagLength = curXml.lastIndexOf("\n" + getIndent() + exportedIconsRef);
            xml = new StringBuffer (curXml.substring(0, lastTagLength));
            level--;
      }
      else
      {
        xml.append("\n"+getIndent()+ LafXmlGenerator.getEndTag("icons"));
        level--;
      }
            
      /* write out custom renderers */
      if (isCustomTemplateRendererOn(context))
      {
        String renderersTag = "renderers";
        level++;
        xml.append("\n"+getIndent()+ LafXmlGenerator.getStartTag(renderersTag, null));
        writeLafRenderers(context, xml);
        xml.append("\n"+getIndent()+ LafXmlGenerator.getEndTag(renderersTag));
        level--;
      }             
    }
    
    xml.append("\n"+LafXmlGenerator.getEndTag(name));
    
    return xml.toString();
  }

  /**
   * Writes out all renderer customizations to the supplied buffer.
   */
   public static synchronized void writeLafRenderers(OAPageContext context, StringBuffer xml)
   {
    if ((xml == null))
      return;
   
    // The laf is resolved from the cached manager first and from the session otherwise. Without a
    // manager, LafId and LafFamily must be in the session; if getSessionValue returns null,
    // toString throws NullPointerException.
    LafStyleSheetManager lafMgr = (LafStyleSheetManager)context.getSessionValueDirect("cachedLafMgr");      
    String lafId = null;
    String lafFamily = null;

    if (lafMgr == null)
    {  
      lafId = context.getSessionValue("LafId").toString();
      lafFamily = context.getSessionValue("LafFamily").toString();
    }
    else
    {
      lafId = lafMgr.getLafId();
      lafFamily = lafMgr.getFamily();
    }
    
     // get the directory where the uit file is located
    String templatePath = LafUtils.getTemplateDirectoryPath(context.getPath(), lafId);
    
    File uitFile = null;
    
    String componentName = null;
    
    ArrayList components = LafComponentManager.getTemplateRendererCustomizableComponents();
    
    // no customizable components
    if (components == null)
      return;
   
    for (int i=0; i<components.size(); ++i)
    {
      componentName = (String)components.get(i);
      // The component name is appended straight to templatePath, so component "x" is looked up as
      // templatePath + "x.uit".
      uitFile = new File (templatePath + componentName +".uit");

      // Only components whose template file exists get a renderer element. The template name
      // written is the bare file name, not the path.
      if (uitFile.exists())
        writeRenderer(xml, componentName, (componentName + ".uit"));
    }
  }
  
  /**
   * Writes out information representing a single renderer customization to the 
   * supplied StringBuffer.  The renderer name represents the name of the component 
   * whose renderer was customized.  The template represents the name of template 
   * being used by the component.  
   * 
   * @param xml -  StringBuffer to which the renderer information should be written to.
   * @param rendererName - name of the component whose renderer was customized.
   * @param templateName - name fo the template bengin used.
   */
  private static void writeRenderer(StringBuffer xml, 
                                    String rendererName, 
                                    String templateName)
  {
    // Any null argument writes nothing.
    if ((xml == null) || (rendererName == null) || (templateName == null))
      return;
    
    HashMap attrs = new HashMap();
    attrs.put("name", rendererName);
    // A blank line separates consecutive renderer elements.
    if (xml.toString().endsWith(LafXmlGenerator.getEndTag("renderer")))
      xml.append("\n");
    level++;
    xml.append("\n"+getIndent()+ LafXmlGenerator.getStartTag("renderer", attrs));
    attrs.clear();
    attrs.put("name", templateName);
    level++;
    xml.append("\n"+getIndent()+ LafXmlGenerator.getStartTag("template", attrs));
    xml.append("\n"+getIndent()+ LafXmlGenerator.getEndTag("template"));
    level--;
    
    xml.append("\n"+getIndent()+ LafXmlGenerator.getEndTag("renderer"));
    level--;
  }
      
 /*
  * Writes an icon's metadata to the supplied StringBuffer.
  */
  private static void writeIcon(StringBuffer xml, LafIcon icon)
  {
    HashMap attrs = new HashMap();
    
    attrs.put("name", icon.getIconId());  
    
    // A blank line separates consecutive icon elements.
    if (xml.toString().endsWith(LafXmlGenerator.getEndTag("icon")))
      xml.append("\n");
    level++;
    xml.append("\n" + getIndent()+ LafXmlGenerator.getStartTag("icon", attrs));
    attrs.clear();
    
    String src = icon.getFullURI();
    String elemType = icon.getElementType();
    // Only a "context-image" with a URI gets a child element; other icons are written as an empty
    // icon element. Height and width are optional and come from the edited values only.
    if (src != null && "context-image".equals(elemType))
    {
      attrs.put("uri", src);                                       
        
      Integer height = icon.getNewHeight();
      
      if(height != null)
        attrs.put("height", height.toString());                               
        
      Integer width = icon.getNewWidth();
      
      if(width != null)
        attrs.put("width", width.toString());
        
      level++;
      xml.append("\n"+getIndent()+ LafXmlGenerator.getStartTag(elemType,attrs));
      xml.append("\n" + getIndent()+ LafXmlGenerator.getEndTag(elemType));
      level--;
    }    
    
    xml.append("\n"+getIndent()+ LafXmlGenerator.getEndTag("icon"));
    level--;
  }
  
 /*
  * Creates the attribute map for the root element of the Laf extension file.
  */
  private static HashMap createLafConfigAttrMap (String lafId, String family, String baseLafId)
  {    
    // Both this attribute and the .xss file written by writeLAFFiles take their name from
    // getStyleSheetNameForLaf, so they stay in step.
    String stylesheetName = getStyleSheetNameForLaf(lafId);

    HashMap attrs = new HashMap();

    attrs.put("xmlns", "http://xmlns.oracle.com/uix/ui/laf");                        // namespace
    // Each laf declares a prefix named after its id. For example, lafId "x" with family "f" maps
    // xmlns:x to the base URI followed by "f".
    attrs.put("xmlns:"+lafId, "http://xmlns.example.org/laf/"+family);
    attrs.put("id", lafId);                                                         // laf id
    attrs.put("family", family);                                                    // laf family
    attrs.put("extends", baseLafId);                                                // base laf id
    attrs.put("style-sheet-name", stylesheetName);                                  // stylesheet name 
    
    return attrs;
  }

 /*
  * Write out all lookandfeel related files.
  */
  public static synchronized void writeLAFFiles (OAPageContext pageContext) 
  {
    // The flag is cleared before any file is written. A write that fails with IOException is
    // therefore not retried by a later call unless something sets the flag again.
    if (!mLafModified)
        return;
    
    // reset the flag
    mLafModified = Boolean.FALSE;
        
    String lafId = null;
    String family = null;
    String baseLafId = null;
    
    LafStyleSheetManager lafMgr = (LafStyleSheetManager)pageContext.getSessionValueDirect("cachedLafMgr");
    
    if (lafMgr == null)
    {
        // Without a cached manager the session must hold LafId and LafFamily, and BaseLafId as
        // well unless it comes as a request parameter.
        lafId = pageContext.getSessionValue("LafId").toString();
        family = pageContext.getSessionValue("LafFamily").toString();
        // the request parameter takes precedence over the session value
        baseLafId = pageContext.getParameter("BaseLafId");
        
        if (baseLafId == null)
          baseLafId = pageContext.getSessionValue("BaseLafId").toString();
    }
    else
    {
      lafId = lafMgr.getLafId();
      family = lafMgr.getFamily();
      baseLafId = lafMgr.getBaseLaf();
    }

    String metadataPath = LafUtils.getLafDirectoryPath(pageContext.getPath());
    
    try 
    {
      File outDir = new File(metadataPath);
      
      if (!outDir.exists())
      {
        // The mkdirs result is not checked. A directory that cannot be created shows up as an
        // IOException when the file is opened, which leads to the dialog in the catch block.
        outDir.mkdirs();
      }
      // Write out the lookAndFeelConfig extension file
      String lafExtentionCont = getLafExtention (pageContext,     // context
                                                 lafId,           //lafname
                                                 family,
                                                 baseLafId,       // baselaf
                                                 lafMgr);         // StyleSheetManager
      
      // Files are written in the order extension, metadata, stylesheet. An IOException stops the
      // sequence, so earlier files may already hold new content while later ones keep their old
      // content. The stylesheet text is built last, so its version counter only advances once the
      // other two files were written.
      File lafExtentionFile = new File(metadataPath+lafId+".xml");
      
      if (!lafExtentionFile.exists())
        LafApiConverter.createNewFile(lafExtentionFile);
      
      // FileWriter truncates the file, so its old content is fully replaced.
      FileWriter fileWrite = new FileWriter(lafExtentionFile);
      BufferedWriter contWrite = new BufferedWriter(fileWrite);
      
      contWrite.write(lafExtentionCont.toString());
      contWrite.flush();
      contWrite.close();
      
      
      // Write out the custom laf metadata file
      String metadataCont = getCutomLafMetadataString (lafId,      // lafname
                                                       baseLafId,       // baselaf
                                                       lafMgr);         // StyleSheetManager  
           
      File metadataFile = new File(metadataPath + File.separator + lafId + "-metadata.xml");
      
      if (!metadataFile.exists())
        LafApiConverter.createNewFile(metadataFile);
      
      fileWrite = new FileWriter(metadataFile);
      contWrite = new BufferedWriter(fileWrite);

      contWrite.write(metadataCont.toString());
      contWrite.flush();
      contWrite.close();
      
      // Building the stylesheet text advances the manager's stylesheet version.
      String stylesheetCont = getStyleSheetString (lafMgr);
      
      outDir = new File(getStyleDirectoryPath(pageContext.getPath()));
      if (!outDir.exists())
      {
        outDir.mkdirs();
      }
      
      // write out the stylesheet file
      File styleFile = new File(getStyleDirectoryPath(pageContext.getPath()) + File.separator + getStyleSheetNameForLaf(lafId));
      
      if (!styleFile.exists())
        LafApiConverter.createNewFile(styleFile);
      
      fileWrite = new FileWriter(styleFile);
      contWrite = new BufferedWriter(fileWrite);

      contWrite.write(stylesheetCont.toString());
      contWrite.flush();
      contWrite.close();
    } //try
    catch (IOException e)
    {
      e.getMessage();
      if (pageContext.isLoggingEnabled(OAFwkConstants.EXCEPTION))
      {

      }
     
      // show a permission error in the UI, naming the directory that might have failed
      String returnUrl = "/OA_HTML/OA.jsp?OAFunc=FND_CLAF_CONFIG_PAGE&retainAM=Y";
      // The directory named in the message is always cabo/lafs under the apps HTML directory,
      // whatever metadataPath is.
      String dir = pageContext.getAppsHtmlDirectory() + "cabo/lafs";
      String userName = pageContext.getUserName();
      MessageToken[] tokens = 
      { new MessageToken("DIRECTORY", dir),
                         new MessageToken("USERNAME", userName) };
      // redirect the user to the LAF configuration page
      pageContext.redirectToDialogPage(OAException.WARNING,
                                       new OAException("FND", 
                                                       "FND_LAF_NO_WRITE_PERMISSIONS", 
                                                       tokens),
                                       null,
                                       returnUrl,
                                       null);
    }
  }

  
 /*
  * Utility method to return the metadata file given a Laf definition name
  * and the laf stylesheet name
  * 
  * @Param - lafDir - base directory path.
  * @Param - lafName - LAF name.
  * @Param - stylesheetName - file name of the stylesheet 
  */
  public static File getMetadataFile(String lafDir, String lafName, String stylesheetName)
  {
    // The two built-in lafs keep their metadata under the cabo directory with hyphenated names.
    // Every other laf lives in the laf directory as lafName + "-metadata.xml".
    if ("simple.desktop".equals(lafName))
        return new File(getCaboDirectoryPath(lafDir) + File.separator + "simple-desktop-metadata.xml");
    else if ("base.desktop".equals(lafName))
        return new File(getCaboDirectoryPath(lafDir) + File.separator + "base-desktop-metadata.xml");        
    
    return new File(LafUtils.getLafDirectoryPath(lafDir) + lafName + "-metadata.xml");
  }
  
 /*
  * Utility method to return the input source of the stylesheet file
  * for the given stylesheet name
  * 
  * @Param - lafDir - base directory path.
  * @Param - stylesheetName - file name of the stylesheet 
  */
  public static InputSource getStyleSheetInputSource(String lafDir, String stylesheetName)
  {
    // Built-in stylesheet names map the same way: "simple.desktop" reads
    // styles/simple-desktop.xss. Any other name is used as given with ".xss" appended.
    if ("simple.desktop".equals(stylesheetName))
        stylesheetName = "simple-desktop";
        
    if ("base.desktop".equals(stylesheetName))
        stylesheetName = "base-desktop";
    
    return new InputSource(getStyleDirectoryPath(lafDir)
                          + File.separator
                          + stylesheetName
                          + ".xss");
  }                                      
  
 /*
  * Utility method that deletes the specified laf from the work area.
  * 
  * @param lafDir - String representing the servlet context real path.
  * @param lafId - String representing the LAF id of the LAF to delete.
  */
  public static void deleteLAFFiles(String lafDir, 
                                  String family,
                                  String lafId)
  {
    // if the Laf directory does not exist, simply return
    if (!(new File(LafUtils.getLafDirectoryPath(lafDir))).exists())
      return;
      
    // Only the extension and metadata files are deleted here; the stylesheet is left in place.
    // Failed deletions are ignored.
    String metadataPath = LafUtils.getLafDirectoryPath(lafDir);
    File tmp;
    // Remove the lookAndFeelConfig extension file      
    tmp = new File(metadataPath+lafId+".xml");
    if (tmp.exists())
      tmp.delete();
    
    // remove the custom laf metadata file
    tmp = new File(metadataPath+lafId+"-metadata.xml");
    if (tmp.exists())
      tmp.delete();
  }
  
 /*
  * Utility method that returns the stylesheet file name of the given Laf
  *
  * @param lafId - Name of the Laf
  * @return String - The stylesheet file name of the specified Laf
  */
  public static String getStyleSheetNameForLaf(String lafId)
  {
    return LafUtils.getStyleSheetNameForLaf(lafId);
  }
  
 /*
  * Utility method that returns the path of the styles directory
  * 
  * @param metadataPath - base directory path.
  * @return String - The styles directory path.
  */
  public static String getStyleDirectoryPath(String metadataPath)
  {
    // Avoids a doubled separator: with "/" as separator, "/a/" and "/a" both give
    // "/a/cabo/styles".
    if (metadataPath.endsWith(File.separator))
      return metadataPath + "cabo" + File.separator + "styles";
    else
      return metadataPath + File.separator + "cabo" + File.separator + "styles";
  }
  
  /**
   * Method that returns the path of the cabo directory.
   */
  public static String getCaboDirectoryPath(String lafDir)
  {
    // There is no separator check here, so "/a/" gives "/a//cabo".
    return lafDir + File.separator + "cabo";
  }
  
 /*
  * Writes backup versions of the specified Laf.  The backup files can later be restored or removed.
  * A backup file will be save with the extension .bak for the following Laf related files:
  * - LAF .xml file
  * - -metadata.xml file
  * - .xss file
  * 
  * @param pageContext - OAPageContext context.
  */
  public static void writeLAFBackupFiles(OAPageContext pageContext) 
  {
    String name = null;
    LafStyleSheetManager lafMgr = (LafStyleSheetManager)pageContext.getSessionValueDirect("cachedLafMgr");
    
    if (lafMgr == null)
        name = pageContext.getSessionValue("LafId").toString();
    else
        name = lafMgr.getLafId();

    String metadataPath = LafUtils.getLafDirectoryPath(pageContext.getPath());
    
    try 
    {
      File origFile = null;
      File backupFile = null;
      
      origFile = new File(metadataPath+name+".xml");
      // Backups sit next to the originals with ".bak" appended, for example "x.xml" becomes
      // "x.xml.bak". An existing backup is overwritten.
      backupFile = new File(metadataPath+name+".xml"+".bak");
      
      // Missing originals are skipped, so a backup set may be partial. An IOException stops the
      // remaining copies.
      if (origFile.exists())
        copyFile(origFile, backupFile);
      
      origFile = new File(metadataPath + File.separator + name + "-metadata.xml");
      backupFile = new File(metadataPath + File.separator + name + "-metadata.xml" 
                            + ".bak");
      
      if (origFile.exists())
        copyFile(origFile, backupFile);
      
      origFile = new File(getStyleDirectoryPath(pageContext.getPath()) + File.separator + getStyleSheetNameForLaf(name));
      backupFile = new File(getStyleDirectoryPath(pageContext.getPath()) + File.separator + getStyleSheetNameForLaf(name) + ".bak");
      
      if (origFile.exists())
        copyFile(origFile, backupFile);    
    } //try
    catch (IOException e)
    {
      e.getMessage();
      if (pageContext.isLoggingEnabled(OAFwkConstants.EXCEPTION))
      {

      }
    }
  }
  
 /*
  * Utility method that copies one file to another.
  * 
  * @param fromFile - source file to be copied.
  * @param toFile - destination file.
  */  
  private static void copyFile(File fromFile, File toFile)
   throws IOException
  {
     // Copies in 1 KB chunks until read returns -1. The destination is truncated first.
     InputStream in = new FileInputStream(fromFile);
     OutputStream out = new FileOutputStream(toFile);

     byte[] buf = new byte[1024];
     int len;

     while ((len = in.read(buf)) > 0)
        out.write(buf, 0, len);

     in.close();
     out.close();
  }
  
  /**
   * Remove Laf directory files that have the backup (.bak) suffix from the 
   * specific directory.
   * @param pageContext -  The page context
   */
  public static void removeBackupFiles(OAPageContext pageContext)
  {
    // true selects the .bak copies of the current laf.
    removeLafFiles(pageContext, 
                       true);
  }
  
  /**
   * Remove Laf directory files from the  specific directory.
   * @param pageContext -  The page context
   */
  public static void removeLafFiles(OAPageContext pageContext)
  {
    // false selects the live files of the current laf.
    removeLafFiles(pageContext, 
                       false);
  }
  
  /**
   * This method will remove the Laf directory files from the  specific directory.
   * @param pageContext - The page context
   * @param lafId - The LAF Id representing the Laf that files should be removed for.
   */
  public static void removeLafFiles(OAPageContext pageContext, String lafId)
  {
    // Removes the live files of the given laf rather than the current one.
    removeLafFiles(pageContext, 
                       lafId,
                       false);
  } 

 /*
  * Utility method that removes the laf, metadata, and stylesheet files,
  * or their .bak copies when backup is set.
  * 
  * @param pageContext
  */
  private static void removeLafFiles(OAPageContext pageContext, 
                                       String lafId,
                                       boolean backup)
  {
    String metadataPath = LafUtils.getLafDirectoryPath(pageContext.getPath());
    
    // An empty suffix targets the live files; ".bak" targets their backups.
    String suffix = "";
    
    if (backup)
    {
      suffix = ".bak";
    }
    
    // remove the Laf config file
    File lafFile  = new File(metadataPath+lafId+".xml" + suffix);
      
    if (lafFile.exists())
    {
      // The delete result is ignored, so a file that cannot be removed stays without notice.
      lafFile.delete();
    }
    
    // remove the metadata file
    File file  = new File(metadataPath + File.separator + lafId + "-metadata.xml" + suffix);
    if (file.exists())
    {
      file.delete();
    }
    
    // remove the stylesheet file
    file = new File(getStyleDirectoryPath(pageContext.getPath()) + File.separator + getStyleSheetNameForLaf(lafId) + suffix);
    if (file.exists())
    {
      file.delete();
    }
  }
  
 /*
  * Utility method that removes the laf, metadata, and stylesheet files of the
  * current Laf, or their .bak copies when backup is set.
  * 
  * @param pageContext
  */
  private static void removeLafFiles(OAPageContext pageContext, 
                                    boolean backup)
  {
    String metadataPath = LafUtils.getLafDirectoryPath(pageContext.getPath());
    
    String rootName = null;
    LafStyleSheetManager lafMgr = (LafStyleSheetManager)pageContext.getSessionValueDirect("cachedLafMgr");
    String suffix = "";
    
    if (backup)
    {
      suffix = ".bak";
    }
    
    // Resolves the current laf the same way writeLAFFiles does: cached manager first, then
    // session.
    if (lafMgr == null)
        rootName = pageContext.getSessionValue("LafId").toString();
    else
        rootName = lafMgr.getLafId();

    // remove the Laf config file
    File lafFile  = new File(metadataPath+rootName+".xml" + suffix);
      
    if (lafFile.exists())
    {
      lafFile.delete();
    }
    
    // remove the metadata file
    File file  = new File(metadataPath + File.separator + rootName + "-metadata.xml" + suffix);
    if (file.exists())
    {
      file.delete();
    }
    
    // remove the stylesheet file
    file = new File(getStyleDirectoryPath(pageContext.getPath()) + File.separator + getStyleSheetNameForLaf(rootName) + suffix);
    if (file.exists())
    {
      file.delete();
    }
  } 
      
  /**
   * Iterate all the Laf files and replace the original file with the backup file if the backup file exists.
   */
  public static void restoreBackupFiles(OAPageContext pageContext) 
  {
    String name = null;
    LafStyleSheetManager lafMgr = (LafStyleSheetManager)pageContext.getSessionValueDirect("cachedLafMgr");
    String metadataPath = LafUtils.getLafDirectoryPath(pageContext.getPath());
    if (lafMgr == null)
        name = pageContext.getSessionValue("LafId").toString();
    else
        name = lafMgr.getLafId();    
    
    // Each backup replaces its original by rename, and the result is ignored. A missing backup
    // leaves that original as it is, and the three files are handled independently of each other.
    File origFile = new File(metadataPath+name+".xml");
    File backupFile = new File(metadataPath+name+".xml"+".bak");
    
    backupFile.renameTo(origFile);
    
    origFile = new File(metadataPath + File.separator + name + "-metadata.xml");                                                 
    backupFile = new File(metadataPath + File.separator + name + "-metadata.xml" 
                            + ".bak");
    backupFile.renameTo(origFile);

    origFile = new File(getStyleDirectoryPath(pageContext.getPath()) + File.separator + getStyleSheetNameForLaf(name));
    backupFile = new File(getStyleDirectoryPath(pageContext.getPath()) + File.separator + getStyleSheetNameForLaf(name) + ".bak");
    backupFile.renameTo(origFile);    
  }
  
 /*
  * key function which checks if the active laf has a uit file for any of the 
  * template renderer customizable components.
  *  
  * @return boolean
  */
  private static boolean isCustomTemplateRendererOn(OAPageContext context)
  {
    String lafId = null;
    LafStyleSheetManager lafMgr = (LafStyleSheetManager)context.getSessionValueDirect("cachedLafMgr");

    if (lafMgr == null)
        lafId = context.getSessionValue("LafId").toString();
    else
        lafId = lafMgr.getLafId();
              
    String templatePath = LafUtils.getTemplateDirectoryPath(context.getPath(), lafId);
    File uitFile;
    
    String componentName = null;
    
    // A null list means no component can be customized, so there is nothing to check.
    ArrayList components = LafComponentManager.getTemplateRendererCustomizableComponents();
    
    // no customizable components
    if (components == null)
      return false;
    
    // traverse through all the components
    for (int i=0; i<components.size(); ++i)
    {
      componentName = (String)components.get(i);
      uitFile = new File (templatePath + componentName + ".uit");
      
      if (uitFile.exists())
      {
        // Side effect: finding any .uit file sets mLafModified. getLafExtention calls this during
        // writeLAFFiles, so after that write the flag is TRUE again whenever a custom template
        // exists.
        mLafModified = Boolean.TRUE;
        return true;
      }
      
    }     
    return false;
  }

  /**
   * Static setter method.
   */
  public static void setLafModified(Boolean lafModified)
  {
    // Setting TRUE arms the next writeLAFFiles call. The value must not be null, because
    // writeLAFFiles unboxes it.
    mLafModified = lafModified;
  }
}
