/*
 * Turns rows holding name/value pairs into an array of Attribute objects, one for each row whose
 * name column is non-null. Metadata is positional: entry 0 gives the name column, entry 1 the
 * value column, and entries 2 to 6, when present and non-null, give columns that supply the type.
 * Null data, or data that is not a Row[], yields null. Fewer than two metadata entries throws.
 */
package oracle.apps.fnd.wf.worklist.service.rt.impl.xml.dataconverter.type;

import java.util.ArrayList;
import java.util.List;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.wf.worklist.service.rt.artifacts.ntfdetails.objects.Attribute;
import oracle.apps.fnd.wf.worklist.service.rt.common.metadata.IServiceViewAttrsMD;
import oracle.apps.fnd.wf.worklist.service.rt.impl.xml.dataconverter.IDataToXMLConverter;
import oracle.jbo.Row;

/**
 * Process Name-Value Pairs
 */
public class NameValueAttrsToXMLConverter implements IDataToXMLConverter 
{

    public static final String RCS_ID = "$Header: NameValueAttrsToXMLConverter.java 120.0.12020000.4 2016/01/06 09:05:52 devuser3 noship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

    /**
     * No Arg constructor
     */
    public NameValueAttrsToXMLConverter() 
    {

    }

    /**
     * Converts the Attribute Mdata to Generated Object
     * @param data rows after retrieving from database
     * @param mds metadata of the name-value attributes
     */
    public Object convert(Object data, IServiceViewAttrsMD[] mds) throws Exception 
    {

        Object objToRet = null;
        if (data == null) {
            return objToRet;
        }

        // NameValuePair service attributes must be atleast two.
        if (mds == null || (mds != null && mds.length < 2)) {
            throw new Exception("Incorrect view attribute definition. Atleast 2 attributes should be set for Name and Value");
        }

        // Now lets start processing
        // We have atleast 2 elements
        String nameAttribute = null;
        String valueAttribute = null;
        String valueType1Attribute = null;
        String valueType2Attribute = null;
        String valueType3Attribute = null;
        String valueType4Attribute = null;
        String valueType5Attribute = null;

        // First is name, second is value
        // The 2nd of mds is take as value

        nameAttribute = mds[0].getAttrname();
        valueAttribute = mds[1].getAttrname();

        // Metadata entries past index 6 are ignored.
        if (mds.length >= 3) {
            if (mds[2] != null)
                valueType1Attribute = mds[2].getAttrname();
        }
        if (mds.length >= 4) {
            if (mds[3] != null)
                valueType2Attribute = mds[3].getAttrname();
        }
        if (mds.length >= 5) {
            if (mds[4] != null)
                valueType3Attribute = mds[4].getAttrname();
        }
        if (mds.length >= 6) {
            if (mds[5] != null)
                valueType4Attribute = mds[5].getAttrname();
        }
        if (mds.length >= 7) {
            if (mds[6] != null)
                valueType5Attribute = mds[6].getAttrname();
        }

        Row[] nRows = null;

        if (data instanceof Row[]) {
            nRows = (Row[]) data;
        } else {
            return objToRet;
        }

        if (nRows != null) {
            List<Attribute> objList = new ArrayList<Attribute>();

            // Array of Attribute Objects returned
            Attribute[] aryRowObj = null;
            Attribute attrObj = null;

            // The id is the row index, counted before rows are skipped, so ids can have gaps: if
            // row 1 of three has a null name, the ids are 0 and 2.
            for (int i = 0; i < nRows.length; i++) {
                // Some of the Name Value Objects might be null so check it before adding
                if ((String)nRows[i].getAttribute(mds[0].getAttrname()) != null) {
                    // Every column read is cast to String, so these columns must hold strings or
                    // null; any other class makes the cast throw ClassCastException.
                    attrObj = new Attribute();
                    attrObj.setId(String.valueOf(i));
                    attrObj.setName((String)nRows[i].getAttribute(nameAttribute));
                    attrObj.setValue((String)nRows[i].getAttribute(valueAttribute));
                    // Each present type column overwrites the previous setType call, so the
                    // highest-indexed configured column wins even when its value is null. With
                    // entries 2 and 4 set, the type comes from entry 4.
                    if (valueType1Attribute != null)
                        attrObj.setType((String)nRows[i].getAttribute(valueType1Attribute));
                    if (valueType2Attribute != null)
                        attrObj.setType((String)nRows[i].getAttribute(valueType2Attribute));
                    if (valueType3Attribute != null)
                        attrObj.setType((String)nRows[i].getAttribute(valueType3Attribute));
                    if (valueType4Attribute != null)
                        attrObj.setType((String)nRows[i].getAttribute(valueType4Attribute));
                    if (valueType5Attribute != null)
                        attrObj.setType((String)nRows[i].getAttribute(valueType5Attribute));

                    objList.add(attrObj);
                }
            }
            // If every row is skipped, the result is an empty array, not null.
            aryRowObj = objList.toArray(new Attribute[0]);
            objToRet = aryRowObj;
        }
        return objToRet;
    }
}
