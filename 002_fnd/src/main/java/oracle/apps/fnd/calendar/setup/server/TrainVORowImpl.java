package oracle.apps.fnd.calendar.setup.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.server.AttributeDefImpl;

/**
 * Row with one String attribute, FILECONTENT, holding file content as text.
 */
public class TrainVORowImpl extends OAViewRowImpl {
    public static final String RCS_ID = "$Header: TrainVORowImpl.java 120.0.12020000.1 2017/02/09 01:25:15 devuser noship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

    /**
     * Index of the only attribute; the switches below dispatch on it.
     */
    public static final int FILECONTENT = 0;

    /**
     * @return TrainVO.FILECONTENTの値
     */
    public String getFileContent() {
        return (String)getAttributeInternal(FILECONTENT);
    }

    /**
     * @param value TrainVO.FILECONTENTに新しい値を設定します。
     */
    public void setFileContent(String value) {
        setAttributeInternal(FILECONTENT, value);
    }

    // Protected methods used by ViewObject to perform get and set of Attributes.

    /**
     * Generated method for protected getAttrInvokeAccessor().
     * @param index the index identifying the attribute
     * @param attrDef unused
     * @return value of the attribute
     * @throws Exception
     */
    @Override
    protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) throws Exception {
        // Only FILECONTENT is handled; other indexes go to the framework default.
        switch (index) {
        case FILECONTENT:
            return getFileContent();
        }
        return super.getAttrInvokeAccessor(index, attrDef);
    }

    /**
     * Generated method for protected setAttrInvokeAccessor().
     * @param index the index identifying the attribute
     * @param value the value to assign to the FileContent
     * @param attrDef unused
     * @throws Exception
     */
    @Override
    protected void setAttrInvokeAccessor(int index, Object value,
                                         AttributeDefImpl attrDef) throws Exception {
        switch (index) {
        case FILECONTENT:
            // value must be a String or null; any other type throws ClassCastException.
            setFileContent((String)value);
            return;
        }
        super.setAttrInvokeAccessor(index, value, attrDef);
    }

}
