// Stand-in for the outside interface oracle.jbo.ViewObject: only the members this project uses.
package oracle.jbo;

import java.util.Hashtable;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public interface ViewObject extends RowSet, ComponentObject {
    int QUERY_MODE_SCAN_DATABASE_TABLES = 1;

    AttributeDef addDynamicAttribute(String attrName);

    void applyViewCriteria(ViewCriteria criteria);

    void clearCache();

    Row createAndInitRow(AttributeList nameValuePairs);

    Key createKey(AttributeList nameValuePairs);

    RowSet createRowSet(String name);

    ViewCriteria createViewCriteria();

    AttributeDef findAttributeDef(String name);

    RowSet findRowSet(String name);

    RowSetIterator findRowSetIterator(String name);

    AttributeDef findViewLinkAccessor(ViewLink viewLink);

    int getAttributeCount();

    AttributeDef getAttributeDef(int index);

    AttributeDef[] getAttributeDefs();

    int getAttributeIndexOf(String name);

    String getDefFullName();

    String getDefName();

    String getFullName();

    AttributeDef[] getKeyAttributeDefs();

    int getMaxFetchSize();

    String getOrderByClause();

    Hashtable getProperties();

    Object getProperty(String name);

    String getQuery();

    int getQueryMode();

    RowSet[] getRowSets();

    String getSortBy();

    ViewCriteria getViewCriteria();

    String[] getViewLinkNames();

    String getWhereClause();

    boolean isPreparedForExecution();

    boolean isReadOnly();

    AttributeDef lookupAttributeDef(String name);

    void readXML(Element elem, int depth);

    void remove();

    void setIterMode(int mode);

    void setMaxFetchSize(int size);

    void setOrderByClause(String clause);

    void setQueryMode(int mode);

    void setSortBy(String sortBy);

    void setWhereClause(String clause);

    void setPreparedForExecution(boolean preparedForExecution);

    Node writeXML(int depth, long options);
}
