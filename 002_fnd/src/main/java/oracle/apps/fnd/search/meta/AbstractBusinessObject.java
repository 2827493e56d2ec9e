package oracle.apps.fnd.search.meta;

import java.io.IOException;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Locale;

import oracle.apps.fnd.search.PersistenceManager;
import oracle.apps.fnd.search.Properties;
import oracle.apps.fnd.search.util.SearchUtil;

/**
 * Abstract business object that defines common attribute for all Business Objects
 * and interface.
 */
public abstract class AbstractBusinessObject  {
  public static final String RCS_ID = "$Header: AbstractBusinessObject.java 120.9 2011/03/02 06:21:24 builder ship $";
  
  private String m_name = null;
  /**
   * Descriptions and display names are keyed by Locale. A locale with no entry reads back as null,
   * with no fallback to the default text from the abstract getters.
   */
  private HashMap m_desc = new java.util.HashMap();
  private HashMap m_displayName = new java.util.HashMap();
  private Properties m_prop = new Properties();
  private String m_module = null;
  private String m_location = null;
  /**
   * Definition status starts as "N". Unlike the text getters, getStatus returns it without CDATA
   * trimming.
   */
  private String m_status = "N";
  
  private DefinitionMetadata m_defMeta = null;
  private Object m_context = null;
  
  protected PersistenceManager _pm = null;

  /**
   * This is an inner (non-static) class, so each instance belongs to one enclosing business
   * object. Header, footer and tag are fixed here with no setters. Namespace, schema and
   * implementation name start as empty strings until set.
   */
  class DefinitionMetadata {
    
    private String boXmlHeader = "<orcl:searchableBusinessObject xmlns='http://www.oracle.com/apps/fnd/search/bo' \n"+
          "xmlns:orcl='http://www.oracle.com/apps/fnd/search/bo' \n"+
          "xmlns:xsi='http://www.w3.org/2001/XMLSchema-instance' \n"+
          "xsi:schemaLocation='http://www.oracle.com/apps/fnd/search/bo BusinessObject.xsd'>\n\n";
    
    private String boXmlFooter =  "</orcl:searchableBusinessObject>";
    private String boXmlTag = "orcl";
    private String nameSpaceUri = "";
    private String nameSpaceTag = "";
    private String xmlSchema = "";
    private String defImplName = "";
  
    public String getBoXmlHeader() {
      return boXmlHeader;
    }

    public String getBoXmlFooter() {
      return boXmlFooter;
    }

    public String getBoXmlTag() {
      return boXmlTag;
    }

    public String getNameSpaceUri() {
      return nameSpaceUri;
    }

    public void setNameSpaceUri(String nameSpaceUri) {
      this.nameSpaceUri = nameSpaceUri;
    }

    public String getNameSpaceTag() {
      return nameSpaceTag;
    }

    public void setNameSpaceTag(String nameSpaceTag) {
      this.nameSpaceTag = nameSpaceTag;
    }
    
    public String getDefinitionSchema() {
      return xmlSchema;
    }
    
    public void setDefinitionSchema(String xmlSchema) {
      this.xmlSchema = xmlSchema;
    }
    
    public String getDefinitionImplName() {
      return defImplName;
    }
    
    public void setDefinitionImplName(String defImplName) {
      this.defImplName = defImplName;
    }
  }

  /**
   * Gets the name attribute of the object.
   * @return name of the object.
   */  
  public String getName() {
    // The name is stored as given. SearchUtil.trimCdata is applied only when reading, as in the
    // other text getters.
    return SearchUtil.trimCdata(m_name);
  }
  
  /**
   * Sets the name attribute for the object
   * @param name name for the object
   */   
  public void setName(String name) {
    // Null and empty names are both rejected with an unchecked RuntimeException. The "".equals
    // test cannot throw on null, so the order of the two checks does not matter.
    if ((!"".equals(name)) && (name != null)) {
      m_name = name;
    } else {
      throw new RuntimeException("Not null object name expected");
    }
  }

  /**
   * Gets the  default display name for the object.
   * @return display name of the object.
   */  
  public abstract String getDisplayName();
  
  /**
   * Gets the display name for the object for the Locale
   * @param locale Locale for which display name is returned
   * @return display name of the object.
   */  
  public String getDisplayName(Locale locale) {
    return 
    SearchUtil.trimCdata((String)m_displayName.get(locale));
  }
  
  /**
   * Sets the default display name for the object
   * @param name display name for the object
   */   
  public abstract void setDisplayName(String name);

  /**
   * Sets the display name for the Object for specified locale
   * @param name display name for the object
   * @param locale Locale for which display name to set
   */  
  public void setDisplayName(String name, Locale locale) {
    // The name is checked before the locale, so an empty name with a null locale reports the name
    // error. A second call for the same locale replaces the earlier name.
    if ((!"".equals(name)) && (name != null)) {
      if (locale == null) {
        throw new RuntimeException("Null Locale found");
      }
      m_displayName.put(locale, name);
    } else {
      throw new RuntimeException("Not null object display name expected");
    }
  }

  /**
   * Gets the default description for the Object.
   * @return description of the object.
   */   
  public abstract String getDescription();

  /**
   * Gets the description for the Object for the Locale
   * @param locale Locale for which description returned
   * @return description of the object.
   */   
  public String getDescription(Locale locale) {
    return SearchUtil.trimCdata((String)m_desc.get(locale));

  }

  /**
   * Sets the default description for the Object 
   * @param value description of the object
   */   
  public abstract void setDescription(String value);

  /**
   * Sets the description for the Object for specified Locale
   * @param value description of the object
   * @param locale Locale for which description to set
   */   
  public void setDescription(String value, Locale locale) {
    // Unlike setDisplayName, the value is not checked. Null or empty text is stored as is, and a
    // null entry reads back as null.
    if (locale == null) {
      throw new RuntimeException("Null Locale found");
    }
    m_desc.put(locale, value);
  }

  /**
   * Gets the module for the Object
   * @return Module of the object.
   */   
  public String getModule() {
    return SearchUtil.trimCdata(m_module);
  }

  /**
   * Sets the module for the Object 
   * @param value module to which the object belongs to 
   */   
  public void setModule(String value) {
    m_module = value;
  }

  /**
   * Gets the location of the Object
   * @return Locaiton of the object.
   */   
  public String getLocation() {
    return SearchUtil.trimCdata(m_location);
  }

  /**
   * Sets the location for the Object 
   * @param value location of the object 
   */   
  public void setLocation(String value) {
    m_location = value;
  }

  /**
   * Gets the property attribute for the Object 
   * @param index of the property. Index of constants from Properties object.
   * @return property value for the index
   */   
  public String getProperty(int index) {
    // index is one of the constant indexes defined by Properties. The value is trimmed like the
    // other text getters.
    return SearchUtil.trimCdata(m_prop.getSpecific(index));
  }

  /**
   * Sets the property for the Object
   * @param index of the property
   * @param value property value for the index
   */   
  public void setProperty(int index, String value) {
    m_prop.setProperty(index, value);
  }
  
  /**
   * Gets the taxonomy groups of the Object 
   * @return taxonomy groups of the object
   */   
  public abstract TaxonomyGroup[] getTaxonomyGroups();

  /**
   * Gets the taxonomies of the taxonomy group
   * @param group for which taxonomies returned
   * @return taxonomies of the taxonomy group
   */     
  public abstract Taxonomy[] getTaxonomies(TaxonomyGroup group);
  
  /**
   * Gets the definition status for the Business Object 
   * @return status of the object
   */   
  public String getStatus() {
    return m_status;
  }

  /**
   * Sets the definition status for the Object 
   * @param status of the object
   */   
  public void setStatus(String status) {
    m_status = status;
  }
  
  /**
   * Gets the context for the Object form which the object instatiated
   * @return context for the object.
   */   
  public Object getRuntimeContext() {
    return m_context;
  }

  /**
   * Sets the context for the Object
   * @param context runtime context of the object
   */   
  public void setRuntimeContext(Object context) {
    m_context = context;
  }

  /**
   * Checks whether the metadata of the object is valid
   * @return true if the metadata is valid else false
   */   
  public abstract boolean isMetaDataValid();
  
  /**
   * Gets the reason for metadata of the object is invalid
   * @return reason why metadata is invalid
   */   
  public abstract String getMetaDataInvalidReason();

  /**
   * Serialize the object into XML for the given primary keys
   * @param primaryKey Data criteria to build XML
   * @return XML string for the data
   */   
  public abstract StringBuffer serialize(Object primaryKey);
  
  
  /**
   * Serialize the object into XML for the given primary keys
   * @param os OutputStream to which byte stream is written
   * @param primaryKey Data criteria to build XML
   * @throws IOException
   */   
  public abstract void serialize(OutputStream os, Object primaryKey) throws IOException;

  /**
   * Get XML definition meta data
   * @return XML definition meta data
   */   
  public DefinitionMetadata getDefMetadata() {
    
    // Built on first use and then cached for the life of the object. If makeDefMetadata returns
    // null, it is called again on every request.
    if (m_defMeta == null) {
      m_defMeta = makeDefMetadata();
    }
    return m_defMeta;
  }
  
  /**
   * Creates XML definition meta data
   * @return XML definition meta data
   */   
  public abstract DefinitionMetadata makeDefMetadata();

  /**
   * Get persistence manager being used
   * @return PersistenceManager current persistence manager
   */   
  public abstract PersistenceManager getManager();
}
