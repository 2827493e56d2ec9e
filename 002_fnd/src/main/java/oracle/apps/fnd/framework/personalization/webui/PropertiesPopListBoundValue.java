package oracle.apps.fnd.framework.personalization.webui;

import com.sun.java.util.collections.HashMap;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OABoundValue;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageChoiceBean;
import oracle.bali.share.collection.ArrayMap;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.ArrayDataSet;
import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.data.DictionaryData;

/**
 *  This class is the Datasource that is bound to the PopList aka Cabo Choicebean. It takes
 *  the ListValueAttribute and the ListdisplayAttribute from the OAMesageChoiceBean and puts
 *  them into a DataObject forming one seprate DataObject per two entries in the HashMap of pairs
 *  obtained for the given event and PartialPageRenderingProperty.
 */

public class PropertiesPopListBoundValue implements OABoundValue 
{
  public static final String RCS_ID="$Header: PropertiesPopListBoundValue.java 120.1 2005/06/02 10:43:32 bjones noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  private  OAMessageChoiceBean cWebBeanPickList;
  /**
   * Maps an event name to rows of {display, value} strings.
   */
  HashMap pairMap;
  
  /**
   * Constructor that obtains the Bean and the HashMap containing the event and corresponding
   * partialPageRenderingProperty.
   */
  public PropertiesPopListBoundValue(OAMessageChoiceBean cWebBeanPicklist,
                        HashMap pairMap)
  {
    this.cWebBeanPickList = cWebBeanPicklist;
    this.pairMap = pairMap;
  }
  
  /**
  * When the PopList is rendered this method is called and this method constructs
  * an array of DataObjects containing maps. Each DataObject contains
  * one element each depending upon the input from the HashMap.
  * For example if the HashMap contains one row it constructs a DataObject Array
  * containing one DataObject and each DataObject contains one map.
  */
  public  Object getValue(RenderingContext context)
  {
    DataObject []dataObjectArray;
    ArrayDataSet dataSetArray = null;
    
    if(context!=null)
    {
      DataObject dataObject = context.getCurrentDataObject();
      String event = null;
      if(dataObject!=null)
        event = (String)dataObject.selectValue(context, "property");
      String listDisplayAttribute = cWebBeanPickList.getListDisplayAttribute();
      String listValueAttribute = cWebBeanPickList.getListValueAttribute();
      
      // Unless the event, both non-empty attribute names and a non-empty pairMap are present, the
      // result is null and the list gets no entries.
      if (event != null &&
          listDisplayAttribute != null && !"".equals(listDisplayAttribute) &&
          listValueAttribute != null && !"".equals(listValueAttribute) &&
          pairMap != null
          && !pairMap.isEmpty())
      {
        // An event absent from pairMap gives null, so no list entries.
        String [][]popListArray = getPopListData(event);
        if(popListArray !=null)
        {
        dataObjectArray = new DataObject[popListArray.length];
        for(int i=0;i<popListArray.length;i++)
        {
          ArrayMap hashMap = new ArrayMap(2);
          // For example, {{"Yes","Y"}} gives one entry showing "Yes" with value "Y". Every inner
          // array needs at least two elements.
          hashMap.put(listDisplayAttribute,popListArray[i][0]);
          hashMap.put(listValueAttribute,popListArray[i][1]);
          dataObjectArray[i] = new DictionaryData(hashMap);
        }
        dataSetArray = new ArrayDataSet(dataObjectArray);
        }
      }
    }
  
    return dataSetArray;
  }
   
  /**
    * This method retrieves the partialPageRenderingPropertie for each event .
    */
  private String [][]getPopListData(String event)
  {
    String[][] unfilledPairs = null;
    unfilledPairs = (String [][]) pairMap.get(event);
    return unfilledPairs;
  }
  
}
