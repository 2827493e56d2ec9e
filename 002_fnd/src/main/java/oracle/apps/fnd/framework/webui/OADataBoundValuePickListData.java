package oracle.apps.fnd.framework.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanChoice;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanPickList;
import oracle.bali.share.collection.ArrayMap;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.ArrayDataSet;
import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.data.DataSet;

class OADataBoundValuePickListData extends OADataBoundValue
{
  public final static String   RCS_ID = "$Header: OADataBoundValuePickListData.java 120.6 2006/06/18 13:23:37 atgops1 noship $";
  public final static boolean  RCS_ID_RECORDED =
          VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");

  /**
   * Create an instance of this class in the context of a specified web bean.
   **/
  public OADataBoundValuePickListData(OAWebBeanPickList bean)
  {
    super(bean);
  }

  /**
   * Overridable method that returns the data bound value.
   **/
  public Object getValue(RenderingContext context)
  {
    if (context == null)
      return null;

    Object dataSet = null;

    // To avoid recomputation, always cache this bean's data set in the
    // rendering context
    String token = getCachedName(context);

    // Check if the value has already been computed for this rendering pass
    dataSet = context.getProperty("oracle.apps.fnd.framework", token);
    // A data set already built in this rendering pass is returned as is, so later changes to the
    // bean's settings do not show until the next pass.
    if (dataSet != null)
    {
      return dataSet;
    }

    OAWebBeanPickList bean = (OAWebBeanPickList)mOAWebBean;

    // bad metadata - no value returned
    String dispAttribute = bean.getListDisplayAttribute();
    String valueAttribute = bean.getListValueAttribute();
    // Without both a display and a value attribute the result is null, and nothing is cached.
    if (dispAttribute == null || "".equals(dispAttribute) ||
        valueAttribute == null || "".equals(valueAttribute))
    {
      return dataSet;
    }

    DataObject dataObject = bean.getList(context);
    if (dataObject == null)
    {
      return dataSet;
    }

    OAPageContext pageContext = getOAPageContext(context);

    String beanDoName = bean.getDataObjectName();

    // Before attempting to look up the current data object, check to see
    // if the state of the bean implies that we should use the current data
    // object.
    String underAttachTable = (String)mOAWebBean.getAttributeValue(UNDER_ATTACH_INNER_TABLE);

    DataObject currentDataObject = context.getCurrentDataObject();
    // Inside an attach inner table, or when there is no current row, the selected value comes from
    // the bean's named data object.
    if (("Y".equals(underAttachTable)) || (currentDataObject == null))
    {
      currentDataObject = pageContext.getNamedDataObject(beanDoName);
    }

    Object selectValue = null;
    if (currentDataObject != null)
    {
      selectValue = currentDataObject.selectValue(context, bean.getDataAttributeName());
    }

    // the list is used as a data set
    DataSet ds = (DataSet) dataObject;
    int rowCount = ds.getLength();

    String style = (String)bean.getAttributeValue(context,STYLE);
    // The list counts as required unless the attribute is exactly "no". Null also counts as
    // required.
    boolean required = !"no".equals(bean.getAttributeValue(context,REQUIRED));
    String defaultValue = bean.getDefaultValue();

    String requiredIconState = (String)bean.getAttributeValue(context,REQUIRED_ICON_STATE);
    // An empty default counts as no default.
    if ("".equals(defaultValue))
    {
        defaultValue = null;
    }

    boolean listIsPoplist = ("POPLIST".equals(style) ||"MESSAGE_POPLIST".equals(style));
    boolean allowBlankValue = true;

    if (listIsPoplist)
        allowBlankValue = ((OAWebBeanChoice)bean).isAllowBlankValue();

    // A blank row is added only to poplists whose icon state is not "no", and only when nothing is
    // selected and there is no default, or when the list is not required and allows blanks.
    boolean addNullRow = listIsPoplist && !("no".equals(requiredIconState)) &&
        ((selectValue == null && defaultValue == null) ||
         (!required && allowBlankValue));

    // a poplist gets no blank row when its required icon state is "no"
    // or blank values are not allowed
    if(listIsPoplist && ( ("no".equals(requiredIconState)) || (!allowBlankValue) ))
    {
      addNullRow = false;
    }

    if (addNullRow)
      ++rowCount;

    // With 3 list rows and a blank row the array has length 4: the blank row is at index 0 and the
    // list rows follow in order.
    DataObject[] dataObjects = new DataObject[rowCount];

    int i = 0;
    if (addNullRow)
    {
      ArrayMap entryMap = new ArrayMap(2);
      entryMap.put(dispAttribute, ""); // display blank
      // The blank row shows an empty label and carries a null value.
      entryMap.put(valueAttribute, null);
      dataObjects[i++] = new OADictionaryDataString(entryMap);
    }

    for (int j=0; j<ds.getLength(); j++)
      dataObjects[i++] = ds.getItem(j);

    dataSet = new ArrayDataSet(dataObjects);

    // Cache in the rendering context
    if (dataSet != null)
    {
      context.setProperty("oracle.apps.fnd.framework", token, dataSet);
    }

    return dataSet;
  }

  /**
   * @param context RenderingContext
   * @return String the token under which it should be cached
   */
  private String getCachedName(RenderingContext context)
  {
    String token;
    // Poplists under a container are keyed by their NAME value, for example "foo_pickListData". A
    // null NAME gives "null_pickListData". Other lists use the transformed UI node name.
    if (Boolean.TRUE.equals(
          mOAWebBean.getAttributeValue(OAWebBeanConstants._OA_FND_POPLIST_UNDER_CONTAINER)))
    {
       token = String.valueOf(mOAWebBean.getAttributeValue(context, NAME_ATTR));
       token = token + "_pickListData";
    }
    else
    {
       token = context.transformName(mOAWebBean.getUINodeName());
       token = token + "_pickListData";
    }
    return token;
  }
}
