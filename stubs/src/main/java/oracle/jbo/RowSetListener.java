// Stand-in for the outside interface oracle.jbo.RowSetListener: only the members this project uses.
package oracle.jbo;

public interface RowSetListener extends java.util.EventListener {
    void rangeRefreshed(RangeRefreshEvent event);

    void rangeScrolled(ScrollEvent event);

    void rowDeleted(DeleteEvent event);

    void rowInserted(InsertEvent event);

    void rowUpdated(UpdateEvent event);

    void navigated(NavigationEvent event);
}
