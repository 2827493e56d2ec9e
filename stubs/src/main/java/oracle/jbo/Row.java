// Stand-in for the outside interface oracle.jbo.Row: only the members this project uses.
package oracle.jbo;

public interface Row extends AttributeList {
    byte STATUS_NEW = 0;
    byte STATUS_INITIALIZED = -1;

    Key getKey();

    void remove();

    void removeAndRetain();

    void removeFromCollection();

    void setNewRowState(byte state);

    void validate();
}
