// Stand-in for the outside class oracle.jbo.server.AttributeDefImpl: only the members this project uses.
package oracle.jbo.server;

import java.sql.SQLException;
import java.sql.Types;
import oracle.jbo.AttributeDef;
import oracle.jbo.common.NamedObjectImpl;

public class AttributeDefImpl extends NamedObjectImpl implements AttributeDef {
    private int mIndex = -1;
    private byte mKind = ATTR_PERSISTENT;
    private String mColumnName;
    private String mColumnNameForQuery;
    private Class mJavaType = Object.class;
    private Class mElemType;
    private int mSQLType = Types.VARCHAR;
    private int mPrecision;
    private int mScale;
    private byte mUpdateableFlag = UPDATEABLE;
    private boolean mMandatory;
    private boolean mPrimaryKey;
    private boolean mQueriable = true;
    private boolean mRetrievedOnInsert;
    private boolean mRetrievedOnUpdate;
    private byte mAttrLoad;
    private Object mDefaultValue;
    private EntityDefImpl mEntityDef;

    public AttributeDefImpl() {
    }

    public AttributeDefImpl(String name, int index, Class javaType) {
        super(name);
        mIndex = index;
        if (javaType != null) {
            mJavaType = javaType;
        }
    }

    /** Converts a value to the attribute's Java type where the JDK can. */
    public Object convertToStorage(Object value, DBTransactionImpl txn) throws SQLException {
        if (value == null || mJavaType.isInstance(value)) {
            return value;
        }
        if (mJavaType == oracle.jbo.domain.Number.class) {
            return new oracle.jbo.domain.Number(value);
        }
        if (mJavaType == oracle.jbo.domain.Date.class) {
            return new oracle.jbo.domain.Date(value);
        }
        if (mJavaType == String.class) {
            return value.toString();
        }
        return value;
    }

    public byte getAttributeKind() {
        return mKind;
    }

    public void setAttributeKind(byte kind) {
        mKind = kind;
    }

    public String getColumnName() {
        return mColumnName != null ? mColumnName : getName();
    }

    public void setColumnName(String columnName) {
        mColumnName = columnName;
    }

    public String getColumnNameForQuery() {
        return mColumnNameForQuery != null ? mColumnNameForQuery : getColumnName();
    }

    public Object getDefaultValue() {
        return mDefaultValue;
    }

    public void setDefaultValue(Object defaultValue) {
        mDefaultValue = defaultValue;
    }

    /** The definition the attribute belongs to. */
    public NamedObjectImpl getDef() {
        // No member in this stub sets mEntityDef, so getDef and getEntityDef always give null
        // here, whereas ADF returns the definition that owns the attribute.
        return mEntityDef;
    }

    public EntityDefImpl getEntityDef() {
        return mEntityDef;
    }

    public int getIndex() {
        return mIndex;
    }

    public void setIndex(int index) {
        mIndex = index;
    }

    public Class getJavaType() {
        return mJavaType;
    }

    public Class getElemType() {
        return mElemType;
    }

    public void setElemType(Class elemType) {
        mElemType = elemType;
    }

    public String getObjectType() throws SQLException {
        return mJavaType.getName();
    }

    public com.sun.java.util.collections.HashMap getPropertiesMap() {
        return new com.sun.java.util.collections.HashMap(getProperties());
    }

    public int getSQLType() {
        return mSQLType;
    }

    /** Attributes here hold no collections, so an attribute's element type is its own type. */
    public int getElemSQLType() {
        return mSQLType;
    }

    public void setSQLType(int sqlType) {
        mSQLType = sqlType;
    }

    public static String getSQLTypeIdToString(int sqlType) {
        switch (sqlType) {
        case Types.NUMERIC:
            return "NUMERIC";
        case Types.VARCHAR:
            return "VARCHAR";
        case Types.CHAR:
            return "CHAR";
        case Types.DATE:
            return "DATE";
        case Types.TIMESTAMP:
            return "TIMESTAMP";
        case Types.CLOB:
            return "CLOB";
        case Types.BLOB:
            return "BLOB";
        default:
            return String.valueOf(sqlType);
        }
    }

    public int getPrecision() {
        return mPrecision;
    }

    public int getScale() {
        return mScale;
    }

    public void setPrecisionScale(int precision, int scale) {
        mPrecision = precision;
        mScale = scale;
    }

    public byte getUpdateableFlag() {
        return mUpdateableFlag;
    }

    public void setUpdateableFlag(byte updateableFlag) {
        mUpdateableFlag = updateableFlag;
    }

    public boolean isMandatory() {
        return mMandatory;
    }

    public void setMandatory(boolean mandatory) {
        mMandatory = mandatory;
    }

    public boolean isPrimaryKey() {
        return mPrimaryKey;
    }

    public void setPrimaryKey(boolean primaryKey) {
        mPrimaryKey = primaryKey;
    }

    public boolean isQueriable() {
        return mQueriable;
    }

    public void setQueriable(boolean queriable) {
        mQueriable = queriable;
    }

    public void setAttrLoad(byte value) {
        mAttrLoad = value;
    }

    public void setRetrievedOnInsert(boolean retrievedOnInsert) {
        mRetrievedOnInsert = retrievedOnInsert;
    }

    public void setRetrievedOnUpdate(boolean retrievedOnUpdate) {
        mRetrievedOnUpdate = retrievedOnUpdate;
    }
}
