/*
 * Describes one page: its names, target, category, output settings and, in two parallel arrays,
 * the method names and the Hashtable data object bound to each method. The constructors set the
 * names and may create empty data slots; addDataObject fills a slot or grows both arrays, and
 * isDataObjectComplete reports whether every slot is filled. Some values are derived: the support
 * page name is the page name plus "_support", while getPageName and getPageDesc put the secondary
 * part in front, joined with "-". The category decides the predefined and optional checks that
 * PageDataProvider uses for removal.
 */
package oracle.apps.fnd.oam.sdk.util.support;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Hashtable;

/**
 * This class implements the PageDataProviderHolder interface. It provides a convenient way to
 * describle a Page data object including all the methods and their data objects provided by a
 * component. This is only a helper class. End users can choose to extend/implement the interface
 * themself.
 * 
 * @see PageDataProviderHolder
 * @version 120.0
 */
public class PageDataProviderAdapter implements PageDataProviderHolder {
  public static final String RCS_ID = "$Header: PageDataProviderAdapter.java 120.0 2005/05/07 10:34:28 appldev noship $";

  /**
   * Set by PageDataProvider.addPageDataProvider when the holder is stored, and used to remove it
   * later.
   */
  private String m_key;

  private String m_page_desc;

  private String m_apps_name;

  private String m_page_name;

  private String m_support_page_name;

  private String m_support_page_template_name;

  private String m_support_page_real_name;

  /**
   * m_dataobjects[i] belongs to m_method_names[i]; both arrays stay null until a method name is
   * known.
   */
  private String[] m_method_names;

  private Hashtable[] m_dataobjects;
  
  private String m_default_support_postfix = "_support";
  
  private String m_support_file_contents = null;

  private String m_support_desc_file_contents = null;
  
  private String m_html_file_name = null;
  
  private String m_page_type = null;

  private String m_output_file_path = null;
  private String m_output_file_type = null;

  /**
   * Secondary description, put in front of m_page_desc by getPageDesc.
   */
  private String m_page_desc_part_two = null;

  /**
   * Secondary page name, put in front of m_page_name by getPageName.
   */
  private String m_page_name_two = null;
  

  /**
   * Starts as USER_PAGE and setPageCategory never sets it to null, so the category checks can call
   * equalsIgnoreCase on it.
   */
  private String m_page_category = PageDataProviderHolder.USER_PAGE;

  private String m_encoding = null;
  
  /**
   * Constructs the page data object from a page name, the name of the corresponding component and
   * the names of the methods provided by the component, and binds the given data object to each
   * method.
   */
  public PageDataProviderAdapter(String pageName, String name, // the component name
      String[] method_names, Hashtable[] objects) {
    // objects must have at least as many entries as method_names; when method_names is null,
    // getLength gives -1 and nothing is bound.
    this(pageName, name, method_names);
    int length = getLength();
    for (int i = 0; i < length; i++) {
      this.addDataObject(m_method_names[i], objects[i]);
    }
  }

  public PageDataProviderAdapter(String pageName,
      String name, // the component name
      String[] method_names) {

    m_apps_name = name;
    m_page_name = pageName;
    if (m_page_name != null) {
      m_support_page_name = m_page_name + m_default_support_postfix;
    }
    m_method_names = method_names;
    

    // Slots start null, so isDataObjectComplete stays false until every method has an object; with
    // null or empty names m_dataobjects stays null and addDataObject creates it later.
    int length = getLength();
    if (length > 0) {
       m_dataobjects = new Hashtable[ length ];
       for( int i = 0; i < length; i++ ){
         m_dataobjects[ i ] = null;
       }
    }

  }
  
  public PageDataProviderAdapter(String pageName, String name) {
    m_apps_name = name;
    m_page_name = pageName;
    // The support page name is derived only from a non-null page name, for example "Home" gives
    // "Home_support"; a later setPageName2 does not change it.
    if (m_page_name != null) {
      m_support_page_name = m_page_name + m_default_support_postfix;
    }

  }


  public void setHTMLFileName(String name) {
     m_html_file_name = name;
  }
  
  public String getHTMLFileName() {
      return m_html_file_name;
  }

  
  public void addDataObject(String methodName, Hashtable object) {
    // An existing method gets its object replaced. A new method is appended by copying both arrays
    // one entry longer, so names {"a"} plus "b" become {"a","b"}, and the new object goes in the
    // last slot.
    int index = _getMethodIndex( methodName );
    if( index >= 0 ){
       m_dataobjects[ index ] = object;
    } else {
       if( m_method_names == null ){
          m_method_names = new String[ 1 ];
          m_method_names[ 0 ] = methodName;
          m_dataobjects = new Hashtable[ 1 ];
          m_dataobjects[ 0 ] = object;
       } else {
          int length = getLength();
          String[] newMethodNames = new String[ length + 1 ];
          Hashtable[] newObjects = new Hashtable[ length + 1 ];
          for( int i = 0; i < length; i++ ){
            newMethodNames[ i ] = m_method_names[ i ];
            newObjects[ i ] = m_dataobjects[ i ];
          }
          // add the new method and data object
          newMethodNames[ length ] = methodName;
          newObjects[ length ] = object;
          m_method_names = null;
          m_dataobjects = null;
          m_method_names = newMethodNames;
          m_dataobjects = newObjects;
       }
    }
    
  }
  
  public boolean isDataObjectComplete(){
      boolean ret = true;
      int length = getLength();
      // No methods (length -1 or 0) counts as incomplete, and so does the first null slot.
      if( length > 0 ){
         for( int i = 0; i < length; i++ ){
            if( m_dataobjects[ i ] == null ){
              ret = false;
              break;
            }
         }
      } else {
         ret = false;
      }
      return ret;
      
  }
  

  public void setAppsName(String name) {
    m_apps_name = name;
  }

  public String getAppsName() {
    return m_apps_name;

  }

  public void setSupportPageName(String name) {
    m_support_page_name = name;
  }

  public String getPageName() {
    // With a secondary name "X" and page name "Y", the result is "X-Y".
    if (m_page_name_two == null)
      return m_page_name;
    else
      return (m_page_name_two + "-" + m_page_name);
  }

  public String getSupportPageName() {

    return m_support_page_name;

  }

  public void setRealPathForSupportUIXFile(String path) {
    m_support_page_real_name = path;
  }

  public String getRealPathForSupportUIXFile() {
    return m_support_page_real_name;
  }

  public void setSupportPageTemplateName(String name) {
    m_support_page_template_name = name;
  }

  public String getSupportPageTemplateName() {

    return m_support_page_template_name;
  }

  public String[] getMethodNames() {
    return m_method_names;
  }

  public Hashtable getDataObject(String method_name) {
    Hashtable ret = null;
    int index = _getMethodIndex( method_name );
    // Returns null both for an unknown method and for a method with no object bound yet.
    if( index >= 0 ){
       ret = m_dataobjects[ index ];
    }
    return ret;
  }

  public String getKey() {
    return m_key;
  }

  public void setKey(String key) {
    m_key = key;
  }
  
  private int _getMethodIndex( String methodName ){
    int ret = -1;
    if( m_method_names != null ){
    // Case-sensitive match that stops at the first equal name; a null methodName never matches and
    // gives -1.
    for( int i = 0; i < m_method_names.length; i++ ){
       if( m_method_names[ i ].equals( methodName ) ){
           ret = i;
           break;
       }
    }
    }
    
    return ret;
    
  }
  
  public int getLength(){
     // -1 means no name array; loops of the form i < length run zero times for both -1 and 0.
     int ret = -1;
     if( m_method_names != null ){
        ret = m_method_names.length;
     }
     return ret;
  }

  public void setSupportFileContents(String contents) {
    m_support_file_contents = contents;
  }

  public String getSupportFileContents() {
    return m_support_file_contents;

  }

  public void setSupportDescFileContents(String contents) {
    m_support_desc_file_contents = contents;
  }

  public String getSupportDescFileContents() {
    return m_support_desc_file_contents;

  }
  
  private void writeObject(ObjectOutputStream out)
    throws IOException {
  
    out.defaultWriteObject();
  
  }
  
  private void readOject(ObjectInputStream in)
    throws IOException, ClassNotFoundException {
  
    in.defaultReadObject();
  
  }
  
  private void test() {
    
  }

  private void setDataObject(Hashtable[] objects) {
    m_dataobjects = objects;
  }

  public void setPageDesc(String desc) {
    m_page_desc = desc;
  }

  public String getPageDesc() {
    // Joins the two parts with "-": part two "A" and description "B" give "A-B"; if only one is
    // set it is returned alone, and if neither is set the result is "".
    if (m_page_desc == null && m_page_desc_part_two == null)
      return "";
    if (m_page_desc == null && m_page_desc_part_two != null)
      return m_page_desc_part_two;

    if (m_page_desc != null && m_page_desc_part_two == null)
      return m_page_desc;
    if (m_page_desc != null && m_page_desc_part_two != null)
      return (m_page_desc_part_two + "-" + m_page_desc);
    else
      return "";
  }

  public void setPageType(String pageType) {
    m_page_type = pageType;
  }

  /**
   * Returns the page type; UIX is the default.
   */
  public String getPageType() {
    return (m_page_type == null) ? this.UIX_PAGE_TYPE : m_page_type;

  }


  public boolean isOptionalDefinedPage() {
    return (this.m_page_category.equalsIgnoreCase(this.OPTIONAL_PAGE)) ? true : false;
  }

  public void setPageCategory(String category) {
    // A null category is ignored, so the previous category stays in place.
    if (category != null) {
      m_page_category = category;
    }
  }


  public String getPageCategory() {
    return m_page_category;
  }

  public boolean isPredefinedPage() {
    return (m_page_category.equalsIgnoreCase(this.PREDEFINED_PAGE)) ? true : false;
  }


  public boolean isPredefinedPageDynamic() {
    return (m_page_category.equalsIgnoreCase(this.DYNAMIC_APPS_SIG_PAGE)) ? true : false;
  }

  public void setOutputFilePath(String file) {
    m_output_file_path = file;
  }

  public String getOutputFilePath() {
    return m_output_file_path;
  }

  public void setOutputFileType(String type) {
    m_output_file_type = type;
  }

  public String getOutputFileType() {
    return m_output_file_type;
  }

  public String getSupportFileType(String filename) {

    // Substring tests run in a fixed order and the first match wins: "ps_report.pdf" gives "ps"
    // because "ps" is tested before "pdf", and a name with none of the type strings, such as
    // "data.csv", gives "txt".
    String retFileType = this.TEXT_PAGE_TYPE;
    if (filename.indexOf(this.PCL_PAGE_TYPE) >= 0) {
      retFileType = this.PCL_PAGE_TYPE;
    } else if (filename.indexOf(this.PS_PAGE_TYPE) >= 0) {
      retFileType = this.PS_PAGE_TYPE;
    } else if (filename.indexOf(this.PDF_PAGE_TYPE) >= 0) {
      retFileType = this.PDF_PAGE_TYPE;
    } else if (filename.indexOf(this.TEXT_PAGE_TYPE) >= 0) {
      retFileType = this.TEXT_PAGE_TYPE;
    } else if (filename.indexOf(this.HTML_PAGE_TYPE) >= 0) {
      retFileType = this.HTML_PAGE_TYPE;
    } else if (filename.indexOf(this.XML_PAGE_TYPE) >= 0) {
      retFileType = this.XML_PAGE_TYPE;
    }
    return retFileType;
  }

  public String getEncoding() {
    return this.m_encoding;
  }

  public void setEncoding(String enc) {
    m_encoding = enc;
  }

  public void setPageDesc2(String desc2) {
    m_page_desc_part_two = desc2;
  }

  public String getPageDesc2() {
    return m_page_desc_part_two;
  }

  public void setPageName2(String pageName2) {
    m_page_name_two = pageName2;
  }

  public String getPageName2() {
    return m_page_name_two;
  }
  
  public Object clone(){
    // The name and data arrays are the same objects as in the original: replacing the object of an
    // existing method in either copy shows in both, while appending a new method gives only that
    // copy new arrays.
    PageDataProviderAdapter newAdapter = new PageDataProviderAdapter( m_page_name, m_apps_name, m_method_names );
    newAdapter.setSupportFileContents( m_support_file_contents );
    newAdapter.setKey( m_key );
    newAdapter.setSupportPageName( m_support_page_name );
    newAdapter.setSupportPageTemplateName( m_support_page_template_name );
    newAdapter.setDataObject( m_dataobjects );
    newAdapter.setRealPathForSupportUIXFile( m_support_page_real_name );
    newAdapter.setPageDesc( m_page_desc );
    newAdapter.setHTMLFileName( m_html_file_name );
    newAdapter.setPageType( m_page_type );
    newAdapter.setPageCategory( m_page_category );
    newAdapter.setSupportDescFileContents( m_support_desc_file_contents );
    newAdapter.setOutputFilePath( m_output_file_path );
    newAdapter.setOutputFileType( m_output_file_type );
    newAdapter.setEncoding( m_encoding );
    newAdapter.setPageDesc2( m_page_desc_part_two );
    newAdapter.setPageName2( m_page_name_two );
    return newAdapter;
    
  }

}
