// Stand-in for the outside interface oracle.jbo.AttributeList: only the members this project uses.
package oracle.jbo;

public interface AttributeList {
    Object getAttribute(int index);

    Object getAttribute(String name);

    void setAttribute(int index, Object value);

    void setAttribute(String name, Object value);

    int getAttributeCount();

    int getAttributeIndexOf(String name);

    String[] getAttributeNames();

    Object[] getAttributeValues();
}
