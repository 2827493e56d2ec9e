// Stand-in for the outside interface oracle.jbo.AttributeDef: only the members this project uses.
package oracle.jbo;

public interface AttributeDef {
    byte ATTR_PERSISTENT = 0;
    byte ATTR_SQL_DERIVED = 1;

    byte READONLY = 0;
    byte UPDATEABLE = 2;
    byte UPDATEABLE_WHILE_NEW = 1;

    byte getAttributeKind();

    String getColumnName();

    String getColumnNameForQuery();

    Class getElemType();

    int getIndex();

    Class getJavaType();

    String getName();

    int getPrecision();

    Object getProperty(String name);

    int getSQLType();

    /** The SQL type of the attribute's elements. */
    int getElemSQLType();

    int getScale();

    byte getUpdateableFlag();

    boolean isMandatory();

    boolean isPrimaryKey();

    boolean isQueriable();
}
