// Stand-in for the outside interface oracle.ewt.dataSource.OneDDataSource: a list of items that views show and listen to.
package oracle.ewt.dataSource;

public interface OneDDataSource {
    int getItemCount();

    Object getData(int index);

    void setData(int index, Object data);

    void addDataSourceListener(OneDDataSourceListener listener);

    void removeDataSourceListener(OneDDataSourceListener listener);
}
