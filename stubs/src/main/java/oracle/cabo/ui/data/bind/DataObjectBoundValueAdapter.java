// Stand-in for the outside class oracle.cabo.ui.data.bind.DataObjectBoundValueAdapter: only the members this project uses; plain bodies.
package oracle.cabo.ui.data.bind;

import oracle.cabo.ui.data.DictionaryData;

public class DataObjectBoundValueAdapter {
    public DataObjectBoundValueAdapter() {
    }

    public DataObjectBoundValueAdapter(DictionaryData dictionaryData, String valueBeanDataObjectKey) {
    }
}
