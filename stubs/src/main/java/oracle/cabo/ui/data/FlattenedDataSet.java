// Stand-in for the outside class oracle.cabo.ui.data.FlattenedDataSet: only the members this project uses; plain bodies.
package oracle.cabo.ui.data;

public class FlattenedDataSet {
    public FlattenedDataSet() {
    }

    public static String getLengthKey(String mDataSetName) {
        return null;
    }
}
