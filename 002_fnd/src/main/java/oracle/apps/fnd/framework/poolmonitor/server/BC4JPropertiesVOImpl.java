package oracle.apps.fnd.framework.poolmonitor.server;

import java.util.Enumeration;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.jbo.common.PropertyMetadata;

/**
 * View object with no query of its own. Its rows are built in memory from PropertyMetadata.
 */
public class BC4JPropertiesVOImpl extends OAViewObjectImpl
{
  /**
   * This is the default constructor (do not remove)
   */
  public BC4JPropertiesVOImpl()
  {
  }

  /**
   * Order matters. A fetch size of 0 and prepared-for-execution stop the framework from running a
   * query that would replace the inserted rows. clearCache drops rows from an earlier search
   * before the new ones go in. The range is reset to the first row only after the rows exist.
   */
  public void initBC4JQuery(String name,String value)
  {
    setMaxFetchSize(0);
    setPreparedForExecution(true);
    clearCache();
    populateBC4JVO(name,value);
    setRangeStart(0);      
  }
  
  /**
   * Both filters are case-insensitive substring matches: name against the property name, value
   * against the displayed text. A null filter accepts every property, and a property is kept only
   * when both filters pass.
   */
  public void populateBC4JVO(String name,String value)
  {
    // flag to determine whether a property needs to be included
    boolean includeName, includeValue;
    
    // new row to be inserted into this VO
    BC4JPropertiesVORowImpl row;
    PropertyMetadata metaProp;
    String pName, pDefault, propDescr;
    String lfName = null;
    String lfValue = null;
    
    // preprocess strings
    if (name != null)  lfName = name.toLowerCase();
    if (value != null) lfValue = value.toLowerCase();
    
    {    
      // property names and values are stored in this
      Enumeration enum1 = PropertyMetadata.elements();
      
      // Position for the next insert, which keeps rows in enumeration order.
      int idx = 0;
     
      // for each element
      while (enum1.hasMoreElements())
      {
        // flag that determine for each property, value and name exclusion
        includeName=true; includeValue=true;
        
        // obtain values to examine
        metaProp    = (PropertyMetadata) enum1.nextElement();
        pName    = metaProp.pName;
        propDescr = metaProp.getProperty();
        // An unset property shows its default in square brackets, or a fixed text when it has
        // none. The else pairs with the inner if.
        if (propDescr == null)
          if (metaProp.pDefault != null)
          {
            pDefault = metaProp.pDefault;
            propDescr = "[" + pDefault + "]";
          }
          else 
            propDescr = "no default/not set";
        
        // determine condition to exclude from results
        if (lfName != null) {if (pName.toLowerCase().indexOf(lfName) == -1) includeName = false;}
        // The value filter runs against the text after that substitution, so it can match the
        // brackets or the fixed text.
        if (lfValue != null){if (propDescr.toLowerCase().indexOf(lfValue) == -1) includeValue = false;}
        
        if (includeValue && includeName) 
        {
          // create each row and insert the rows into VO 
          row = (BC4JPropertiesVORowImpl)createRow();
          row.setName(pName);
          row.setValue(propDescr);
          getDefaultRowSet().insertRowAt(idx++, row);
        } 
      }
           
    }
   
  }
  /**
   * After a search is done display complete results to users
   */
  public boolean isFetchComplete()
  {
    // Rows come only from populateBC4JVO, so the framework is told there is nothing more to fetch.
    return true;
  }

  /**
   * Contains the Revision String of the class
   */
  public static final String RCS_ID = "$Header: BC4JPropertiesVOImpl.java 120.1 2005/06/05 19:11:20 builduser noship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, 
                                                    "oracle.apps.fnd.framework.poolmonitor.server");

}
