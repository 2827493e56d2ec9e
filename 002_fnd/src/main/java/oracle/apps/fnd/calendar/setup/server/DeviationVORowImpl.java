/*
 * Row class for the deviation view object, exposing seven attributes by fixed index: start date,
 * end date, day count, a selection flag, a status code, a status text and a generated ID. The
 * typed getters and setters read and write the row's attribute storage. The two accessor overrides
 * dispatch by index to them and pass unknown indexes to the superclass. create gives each new row
 * an ID from a counter shared by the class, so rows can be told apart by key.
 */
package oracle.apps.fnd.calendar.setup.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.AttributeList;
import oracle.jbo.domain.Date;
import oracle.jbo.domain.Number;
import oracle.jbo.server.AttributeDefImpl;

public class DeviationVORowImpl extends OAViewRowImpl {
    // -------------------------------------------------------------
    // ---リビジョン定義
    // -------------------------------------------------------------
    public static final String RCS_ID = "$Header: DeviationVORowImpl.java 120.0.12020000.3 2017/06/09 00:06:49 devuser noship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

    /**
     * These indexes must match the attribute order of the view object definition, because
     * getAttributeInternal and the switch statements below address attributes only by these
     * numbers.
     */
    public static final int STARTDATE = 0;
    public static final int ENDDATE = 1;
    public static final int DEVIATIONDAYS = 2;
    public static final int SELECTED = 3;
    public static final int STATUS = 4;
    public static final int STATUSTEXT = 5;
    /**
     * プライマリキーとして必要。
     */
    public static final int ID = 6;
    /**
     * Shared by all rows of this class in the JVM. It starts at the lowest long value and is read
     * and advanced only inside the synchronized getUniqueId.
     */
    private static long mSequence = Long.MIN_VALUE;

    // -------------------------------------------------------------
    // ---View RowクラスAPI
    // -------------------------------------------------------------
    /**
     * @return DeviationVO.STARTDATEの値
     */
    public Date getStartDate() {
        return (Date)getAttributeInternal(STARTDATE);
    }

    /**
     * @param value DeviationVO.STARTDATEに新しい値を設定します。
     */
    public void setStartDate(Date value) {
        setAttributeInternal(STARTDATE, value);
    }

    /**
     * @return DeviationVO.ENDDATEの値
     */
    public Date getEndDate() {
        return (Date)getAttributeInternal(ENDDATE);
    }

    /**
     * @param value DeviationVO.ENDDATEに新しい値を設定します。
     */
    public void setEndDate(Date value) {
        setAttributeInternal(ENDDATE, value);
    }

    /**
     *
     * @param p_index
     * @param p_attrDef
     * @return
     * @throws java.lang.Exception
     */
    @Override
    protected Object getAttrInvokeAccessor(int p_index, AttributeDefImpl p_attrDef) throws Exception {
        // Each case returns the matching typed getter, so the value read here is the same one the
        // public getter gives.
        switch (p_index) {
        case STARTDATE:
            return getStartDate();
        case ENDDATE:
            return getEndDate();
        case DEVIATIONDAYS:
            return getDeviationDays();
        case SELECTED:
            return getSelected();
        case STATUS:
            return getStatus();
        case STATUSTEXT:
            return getStatusText();
            // これがプライマリキーとして必要。
        case ID:
            return getid();
        }
        // Any index outside 0 to 6 falls through to the superclass.
        return super.getAttrInvokeAccessor(p_index, p_attrDef);
    }

    /**
     *
     * @param p_index
     * @param p_value
     * @param p_attrDef
     * @throws java.lang.Exception
     */
    @Override
    protected void setAttrInvokeAccessor(int p_index, Object p_value,
                                         AttributeDefImpl p_attrDef) throws Exception {
        // Values are cast to the attribute's type, so passing, for example, an Integer for ID or a
        // java.util.Date for STARTDATE throws ClassCastException.
        switch (p_index) {
        case STARTDATE:
            setStartDate((Date)p_value);
            return;
        case ENDDATE:
            setEndDate((Date)p_value);
            return;
        case DEVIATIONDAYS:
            setDeviationDays((Number)p_value);
            return;
        case SELECTED:
            setSelected((String)p_value);
            return;
        case STATUS:
            setStatus((String)p_value);
            return;
        case STATUSTEXT:
            setStatusText((String)p_value);
            return;
            // これがプライマリキーとして必要。
        case ID:
            setid((Long)p_value);
            return;
        }
        super.setAttrInvokeAccessor(p_index, p_value, p_attrDef);
    }

    /**
     * @category PublicUsableMethod
     */
    public void sampleDeviationVORowImplExportable() {
    }

    /**
     * @category PublicUsableMethod
     * @param test
     */
    public void sampleDeviationVORowImplExportable2(String test) {
    }

    // -------------------------------------------------------------
    // ---属性アクセサ
    // -------------------------------------------------------------
    /**
     * @return DeviationVO.DEVIATIONDAYSの値
     */
    public Number getDeviationDays() {
        return (Number)getAttributeInternal(DEVIATIONDAYS);
    }

    /**
     * @param value DeviationVO.DEVIATIONDAYSに新しい値を設定します。
     */
    public void setDeviationDays(Number value) {
        setAttributeInternal(DEVIATIONDAYS, value);
    }

    /**
     * @return DeviationVO.SELECTEDの値
     */
    public String getSelected() {
        // Rows built by deserialize hold "N" here, while ConfigAMImpl.deleteRows removes the rows
        // whose value is "Y".
        return (String)getAttributeInternal(SELECTED);
    }

    /**
     * @param value DeviationVO.SELECTEDに新しい値を設定します。
     */
    public void setSelected(String value) {
        setAttributeInternal(SELECTED, value);
    }

    /**
     * @return DeviationVO.STATUSの値
     */
    public String getStatus() {
        // When set by deserialize this is caseValidDeviation or caseInvalidDeviation, and
        // STATUSTEXT is filled only in the invalid case.
        return (String)getAttributeInternal(STATUS);
    }

    /**
     * @param value DeviationVO.STATUSに新しい値を設定します。
     */
    public void setStatus(String value) {
        setAttributeInternal(STATUS, value);
    }

    /**
     * @return DeviationVO.STATUSTEXTの値
     */
    public String getStatusText() {
        return (String)getAttributeInternal(STATUSTEXT);
    }

    /**
     * @param value DeviationVO.STATUSTEXTに新しい値を設定します。
     */
    public void setStatusText(String value) {
        setAttributeInternal(STATUSTEXT, value);
    }

    /**
     * @return DeviationVO.IDの値
     */
    public Long getid() {
        return (Long)getAttributeInternal(ID);
    }

    /**
     * @param value DeviationVO.IDに新しい値を設定します。
     */
    public void setid(Long value) {
        setAttributeInternal(ID, value);
    }

    // -------------------------------------------------------------
    // ---クラスメソッド
    // -------------------------------------------------------------

    /**
     * キーの自動生成を行います。
     */
    @Override
    protected void create(AttributeList p_atts) {
        // The superclass creation runs first and the ID is set after it, so a row made through
        // createRow, as in deserialize, already has its key when the caller gets it.
        super.create(p_atts);
        setid(getUniqueId());
    }

    /**
     * キーの自動生成を行います。
     * @return 一意のID。
     */
    private static final synchronized long getUniqueId() {
        // Calls return consecutive values: Long.MIN_VALUE, then MIN_VALUE+1, and so on. Once the
        // counter reaches Long.MAX_VALUE it is reset before use, so MAX_VALUE itself is never
        // returned. Values repeat only after about 2^64 calls. Synchronization keeps two rows
        // created at once from getting the same value.
        if (mSequence == Long.MAX_VALUE)
            mSequence = Long.MIN_VALUE;
        // Post-increment returns the old value and then advances the counter. The boxed Long is
        // unboxed to the long return type.
        return new Long(mSequence++);
    }
}
