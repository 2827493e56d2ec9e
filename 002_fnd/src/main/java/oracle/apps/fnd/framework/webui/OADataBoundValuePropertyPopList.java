/*
 * Builds the option list for a message choice bean from a map of property names to display/value
 * string pairs. The constructor stores the map and the property name, and each getValue call turns
 * that property's pairs into an ArrayDataSet of DictionaryData rows. Row zero is always a blank
 * option, and the remaining rows copy the pairs in order.
 */
package oracle.apps.fnd.framework.webui;

import com.sun.java.util.collections.HashMap;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageChoiceBean;
import oracle.bali.share.collection.ArrayMap;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.ArrayDataSet;
import oracle.cabo.ui.data.BoundValue;
import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.data.DictionaryData;

/**
 * OADataBoundValuePropertyPopList is used to provide value binding for
 * OAPopList.
 *
 */
public class OADataBoundValuePropertyPopList implements BoundValue
{
    static public final String RCS_ID =
        "$Header: OADataBoundValuePropertyPopList.java 120.0.12020000.1 2016/03/01 07:01:34 spunam noship $";
    static public final boolean RCS_ID_RECORDED =
                             VersionInfo.recordClassVersion(RCS_ID,
                                                            "%packagename%");

    private OAMessageChoiceBean cWebBeanPickList;

    /**
     * Maps a property name to a String[][], where each inner array holds the display text at index
     * 0 and the value at index 1.
     */
    HashMap pairMap;
    String propertyName;

    public OADataBoundValuePropertyPopList(OAMessageChoiceBean webBean, String popListName, HashMap pairs)
    {
        cWebBeanPickList = webBean;
        pairMap = pairs;
        propertyName = popListName;
    }

    /**
     * Each generated row exposes its text and value under these two keys.
     */
    final String PropertyDisplay = "PropertyDisplay";
    final String PropertyValue = "PropertyValue";

    public Object getValue(RenderingContext context)
    {

        ArrayDataSet dataSet = null;

        String[][] popListData = getPopListData(propertyName);
        // A property missing from the map yields null rather than an empty data set.
        if (popListData != null)
        {
            DataObject data[] = new DataObject[popListData.length];
            for (int i = 0; i < popListData.length; i++)
            {
                ArrayMap values = new ArrayMap(1);
                // the first entry is always blank
                if (i == 0)
                {
                    // The blank option overwrites slot 0, so popListData[0] is never read. For
                    // example, {{"x","x"},{"Red","R"}} gives a blank row followed by Red/R.
                    values.put(PropertyDisplay, "");
                    values.put(PropertyValue, "");

                }
                else
                {
                    values.put(PropertyDisplay, popListData[i][0]);
                    values.put(PropertyValue, popListData[i][1]);
                }
                data[i] = new DictionaryData(values);
            }
            dataSet = new ArrayDataSet(data);
        }

        return dataSet;
    }

    private String[][] getPopListData(String propertyName)
    {
        String[][] propertyPopListData = null;
        // The map value must be a String[][]; any other type fails this cast.
        propertyPopListData = (String[][])pairMap.get(propertyName);
        return propertyPopListData;
    }
};
