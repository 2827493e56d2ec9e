// Stand-in for the outside class oracle.jbo.AttributeDef: only the members this project uses; plain bodies.
package oracle.jbo;

public class AttributeDef {
    public AttributeDef() {
    }

    public byte getAttributeKind() {
        return 0;
    }

    public String getColumnName() {
        return null;
    }

    public String getColumnNameForQuery() {
        return null;
    }

    public Object getElemSQLType() {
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

    public int getPrecision() {
        return 0;
    }

    public Object getProperty(String string) {
        return null;
    }

    public int getSQLType() {
        return 0;
    }

    public int getScale() {
        return 0;
    }

    public byte getUpdateableFlag() {
        return 0;
    }

    public Object isMandatory() {
        return null;
    }

    public boolean isPrimaryKey() {
        return false;
    }

    public Object isQueriable() {
        return null;
    }
}
