package oracle.apps.fnd.framework.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.DataObject;

/**
 * OADataBoundValueRowIndex uses the OARenderingContext to get underlying 
 * dictionary data object and to get the row index value for the row.  This value
 * is always accessible from the ###VISUALROWINDEX@@@ key.
 */
public class OADataBoundValueRowIndex extends OADataBoundValue 
{
  public static final String RCS_ID=
    "$Header: OADataBoundValueRowIndex.java 120.0.12020000.3 2020/08/03 12:17:54 lmodugul noship $";
  public static final boolean RCS_ID_RECORDED = 
                                        VersionInfo.recordClassVersion(RCS_ID, "%packagename%" );


  /**
   * Constructor for OADataBoundValueRowIndex.
   */  
  public OADataBoundValueRowIndex(OAWebBean webBean)
  {
    super(webBean);
  }


  /**
   * Returns the row index from the data object as a string.
   * An empty string is returned if the input data object is not an instance
   * of either OADictionaryDataViewObject or OADictionaryDataRow.
   * 
   */
  public Object getValue(RenderingContext context)
  {
    //  If rendering context is null, return!
    if(context == null)
      return null;

    // The data object for the row being rendered comes from the source. It may be null.
    DataObject dataObject = getSource(context);
    
    // initialize result to an empty string; an OA row index is never an empty
    // string, so this cannot be mistaken for a real row index.
    String result = ""; 
    // Only these two types are read by the row index key. Any other source, including null, leaves
    // the empty string, because instanceof is false for null.
    if((dataObject instanceof OADictionaryDataRow)||(dataObject instanceof OADictionaryDataViewObject))
      result = (String)dataObject.selectValue(context, "###VISUALROWINDEX@@@");
    //  Note that we are NOT taking the index of the values list directly.  
    //  For OADictionaryDataRow and OADictionaryDataViewObject instances, you should
    //  always use this key as ###VISUALROWINDEX@@@.

    return result;
  }

}
