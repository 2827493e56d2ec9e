/*
 * Turns a delimited string of selected keys into the data a multi-select choice displays. Each key
 * is matched against the list-value attribute of the choice's child data set. The result is a
 * Vector holding three items, in order: the joined display values, the joined key tokens, and the
 * indexes of the matching rows. When there is no source, no keys or no data set, the same
 * three-item shape is returned with empty strings and an empty index list.
 */
package oracle.apps.fnd.framework.webui;

import java.util.Arrays;
import java.util.List;
import java.util.Vector;
import java.util.regex.Pattern;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanPickList;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageChoiceBean;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.DataSet;

public class OADataBoundValueMultiChoiceSelectionData extends OADataBoundValuePickListSelectionIndex
{
  public static final String RCS_ID = "$Header: OADataBoundValueMultiChoiceSelectionData.java 120.0.12020000.5 2018/12/25 09:09:23 builder noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");


  OADataBoundValueMultiChoiceSelectionData(OAWebBeanPickList bean)
  {
    super(bean);
  }

  /**
   * The order of the output follows the data set, not the order of the source keys.
   */
  public Object getValue(RenderingContext rc)
  {
    Object datasource = getSourceData(rc);
    List selectedIndexes = null;
    selectedIndexes = new Vector();
    DataSet dataset = (DataSet)mOAWebBean.getAttributeValue(rc, CHILD_DATA_ATTR);
    String dispValueList = "";
    String tokenKey = "";
    Vector selectedIndexStore = new Vector();
    Vector selData = new Vector();
    if(datasource == null || "".equals(datasource))
    {
        selData.add(dispValueList);
        selData.add(tokenKey);
        selData.add(selectedIndexStore);
        return selData;
    }
    if(!(datasource instanceof String))
    {
        datasource = datasource.toString();
    }
    // With no delimiter set on the bean, ";" is used, both for splitting and for joining the
    // output.
    String keyDelim = ((OAMessageChoiceBean)mOAWebBean).getDelimiter();
    if(keyDelim == null)
        keyDelim = ";";
    // Pattern.quote makes the delimiter literal, so "|" or "." split as plain characters rather
    // than regex syntax.
    String keysTemp[] = ((String)datasource).split(Pattern.quote(keyDelim));
    if(keysTemp == null || keysTemp != null && keysTemp.length <= 0)
    {
        selData.add(dispValueList);
        selData.add(tokenKey);
        selData.add(selectedIndexStore);
        return selData;
    }
    if(dataset == null)
    {
        selData.add(dispValueList);
        selData.add(tokenKey);
        selData.add(selectedIndexStore);
        return selData;
    }
    // The keys are copied into a list so that contains can test membership by equals.
    List keysTempCol = new Vector(Arrays.asList(keysTemp));

    int x = dataset.getLength();
    String listValueAttr = ((OAWebBeanPickList)mOAWebBean).getListValueAttribute();
    String listDispAttr = ((OAWebBeanPickList)mOAWebBean).getListDisplayAttribute();
    // For example, source "A;C" against rows valued A, B, C gives indexes [0, 2], tokenKey "A;C;"
    // and matching display text. Each appended value keeps a trailing delimiter.
    for(int y = 0; y < x; y++)
    {

      Object val = dataset.getItem(y).selectValue(rc, listValueAttr);
      if(val != null)
      {
        // The keys are Strings and contains uses equals, so list values are compared by their
        // String form.
        boolean contains = keysTempCol.contains(val.toString());
        if(contains)
        {
          selectedIndexStore.add(Integer.valueOf(y));
          String dispVal = (String) convertValue(rc,(dataset.getItem(y)).selectValue(rc, listDispAttr),mOAWebBean);
          String tokenVal = (String) convertValue(rc,val,mOAWebBean);
          dispValueList = dispValueList + dispVal + keyDelim;
          tokenKey = tokenKey + tokenVal + keyDelim;
        }
      }
    }
    selData.add(dispValueList);
    selData.add(tokenKey);
    selData.add(selectedIndexStore);
    return selData;

  }
}
