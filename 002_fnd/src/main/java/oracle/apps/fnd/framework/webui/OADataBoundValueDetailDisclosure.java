/*
 * Builds the per-row disclosed flags for a table's detail region. getValue finds the table's
 * DataSet in the rendering context and reads the detail view attribute from each row. It returns a
 * ListDataObjectList, in row order, whose entries each hold a single disclosed Boolean. Without a
 * context, data set, attribute name or any rows it returns null.
 */
package oracle.apps.fnd.framework.webui;

import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanBaseTable;
import oracle.apps.fnd.framework.webui.beans.table.OATableBean;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.data.DataSet;
import oracle.cabo.ui.data.DictionaryData;
import oracle.cabo.ui.data.ListDataObjectList;

public class OADataBoundValueDetailDisclosure extends OADataBoundValue
{
  public static final String RCS_ID = "$Header: OADataBoundValueDetailDisclosure.java 120.1 2005/06/02 17:31:13 atgops1 noship $";
  public static final boolean RCS_ID_RECORDED = 
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");



  public OADataBoundValueDetailDisclosure(OAWebBeanBaseTable tableBean)
  {
    super((OAWebBean)tableBean);
  }

  public OADataBoundValueDetailDisclosure(OATableBean tableBean)
  {
    this((OAWebBeanBaseTable)tableBean);
  }


  public Object getValue(RenderingContext renderingContext)
  {

    ListDataObjectList listDataObjects = null;

    if (renderingContext == null)
      return null;

    OAPageContext oapageContext =
      OARenderingContext.getOAPageContext(renderingContext);

    DataSet dataSet = (DataSet)renderingContext.getDataObject("oracle.apps.fnd.framework",
                                                              mOAWebBean.getDataObjectName());

    if (dataSet == null)
      return null;

    int dataSetSize = dataSet.getLength();

    Vector aDataObjectsVector = new Vector(dataSetSize);

    String attrName = ((OAWebBeanBaseTable)mOAWebBean).getDetailViewAttributeName();

    // Only the first row's value is type-checked, and only in developer mode does a non-null value
    // that is neither Boolean nor String raise FND_DETAIL_INCORRECT_TYPE.
    if ((attrName != null) && (dataSetSize > 0))
    {
        Object detailValue =
          dataSet.getItem(0).selectValue(renderingContext,attrName);

        // The detailValue should be either Boolean or String, if neither throw a tidy message
        if((detailValue instanceof Boolean) ||
           (detailValue instanceof String))
        {
          // OK
        }
        else if(oapageContext.isDeveloperMode())
        {
          if(detailValue != null)
            throw new OAException("FND", "FND_DETAIL_INCORRECT_TYPE");
        }

        for (int index=0; index < dataSetSize; index++)
        {
          DataObject dObj = dataSet.getItem(index);
          DictionaryData aDict = null;
          detailValue = dObj.selectValue(renderingContext,attrName);
          Boolean disclosedValue;
          // A String maps to TRUE only for Y in any case, so y is disclosed but N or yes is not;
          // other values are cast to Boolean.
          if(detailValue instanceof String)
          {
              if("Y".equalsIgnoreCase(detailValue.toString()))
                  disclosedValue = Boolean.TRUE;
              else
                  disclosedValue = Boolean.FALSE;
          }
          else
              disclosedValue = (Boolean) detailValue;

          //If the details view is a Boolean attribute and the value returned
          //by the get method is null then set its values to false.
          if(disclosedValue == null)
          {
            disclosedValue = Boolean.FALSE;
          }
          aDict = new DictionaryData("disclosed",
                                     disclosedValue);
          // Inserting at index keeps the list aligned with the data set's row order, since index
          // always equals the vector's current size here.
          aDataObjectsVector.insertElementAt(aDict, (int)index);
        }
        // now create the datasetobjects out of vector
        listDataObjects = new ListDataObjectList(aDataObjectsVector);
    }

    return listDataObjects;
  }
}
