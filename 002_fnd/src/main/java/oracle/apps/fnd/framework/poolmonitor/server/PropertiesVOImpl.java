package oracle.apps.fnd.framework.poolmonitor.server;

import java.util.Enumeration;
import java.util.Hashtable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/**
 * Lists JVM system properties, filtered by case-insensitive substring matches on name and value.
 */
public class PropertiesVOImpl extends OAViewObjectImpl
{

  /**
   * This is the default constructor (do not remove)
   */
  public PropertiesVOImpl()
  {
  }
 
/**
 * Initializes the JVM Properties VO    
 */
  public void initJVMQuery(String property, String value)
  {
    clearCache();
    setMaxFetchSize(0);
    setPreparedForExecution(true);
    populateJVMVO(property, value);
    // Moves the range back to the first row after the rows are rebuilt.
    setRangeStart(0);
  }

/**
 * This is for populating JVM Properties VO      
 */
  public void populateJVMVO(String property, String value)
  {
    Hashtable h = System.getProperties();
    Enumeration keys = h.keys();
    // Relies on keys() and elements() walking the table in the same order, so each key pairs with
    // its value.
    Enumeration values = h.elements();
    int index = 0;

    if (h.size() > 0)
    {

      if (property != null)
	property = property.toLowerCase();
   
      if (value != null)
	value = value.toLowerCase();

      while (keys.hasMoreElements() && values.hasMoreElements())
      {
	boolean bDisplay = true;
	boolean bDisplay2 = true; 
	String strKey = keys.nextElement().toString(); 
	// toString() is used because property values need not be Strings.
	String strValue = values.nextElement().toString();

        // Never display java.class.path on the JVM Properties page.
        if (strKey.compareTo("java.class.path") == 0)
	  continue; 

	if (property != null)
	{
	  if (strKey.toLowerCase().indexOf(property) == -1)
	  {
	    // If the property is not a substring of key, then don't display.
	    bDisplay = false;
	  }
	}

	if (value != null)
        {
	  if (strValue.toLowerCase().indexOf(value) == -1)
	  {
	    // If the value is not a substring of the value, then don't display.
	    bDisplay2 = false;
	  }
	}

        if (bDisplay2 && bDisplay)
        {
	  PropertiesVORowImpl row1 = (PropertiesVORowImpl)createRow();
	  row1.setProperty(strKey);
	  row1.setValue(strValue);
	  // index counts only inserted rows, so the rows stay contiguous.
	  getDefaultRowSet().insertRowAt(index++, row1);
        }
      }
    }
  }

  public boolean isFetchComplete()
  {
    return true;
  }
   
  public static final String RCS_ID = 
    "$Header: PropertiesVOImpl.java 120.1 2005/06/05 19:45:17 buildusr noship $";
  public static final boolean RCS_ID_RECORDED= 
    VersionInfo.recordClassVersion(RCS_ID, 
				     "oracle.apps.fnd.framework.poolmonitor.server");

}
