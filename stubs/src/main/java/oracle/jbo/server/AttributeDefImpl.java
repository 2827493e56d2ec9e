// Stand-in for the outside class oracle.jbo.server.AttributeDefImpl: only the members this project uses; plain bodies.
package oracle.jbo.server;

import com.sun.java.util.collections.HashMap;
import java.io.Serializable;
import java.sql.SQLException;
import oracle.apps.fnd.framework.laf.theme.webui.popup.PopupParamsParser;
import oracle.jbo.AttributeDef;

public class AttributeDefImpl extends AttributeDef {
    public AttributeDefImpl() {
    }

    public Object convertToStorage(Object oValue, DBTransactionImpl dbTransactionImpl) throws SQLException {
        return null;
    }

    public byte getAttributeKind() {
        return 0;
    }

    public String getColumnName() {
        return null;
    }

    public Object getDef() {
        return null;
    }

    public PopupParamsParser getDefaultValue() {
        return null;
    }

    public EntityDefImpl getEntityDef() {
        return null;
    }

    public int getIndex() {
        return 0;
    }

    public Class getJavaType() {
        return null;
    }

    public String getName() {
        return null;
    }

    public Object getObjectType() throws SQLException {
        return null;
    }

    public HashMap getPropertiesMap() {
        return null;
    }

    public Object getProperty(String string) {
        return null;
    }

    public int getSQLType() throws SQLException {
        return 0;
    }

    public static String getSQLTypeIdToString(int sqlType) {
        return null;
    }

    public boolean isPrimaryKey() {
        return false;
    }

    public void setAttrLoad(byte value) {
    }

    public void setDefaultValue(String defaultValue) {
    }

    public void setElemType(Serializable serializable) {
    }

    public void setMandatory(boolean mandatory) {
    }

    public void setPrecisionScale(int precision_scale, int index) {
    }

    public void setPrimaryKey(boolean flag) {
    }

    public void setProperty(String string, Object pFFTag) {
    }

    public void setQueriable(boolean queriable) {
    }

    public void setRetrievedOnInsert(boolean flag) {
    }

    public void setRetrievedOnUpdate(boolean flag) {
    }

    public void setSQLType(int sqlType) {
    }

    public void setUpdateableFlag(byte updateableFlag) {
    }
}
