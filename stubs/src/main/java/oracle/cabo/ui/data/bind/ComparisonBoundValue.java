// Stand-in for the outside class oracle.cabo.ui.data.bind.ComparisonBoundValue: only the members this project uses; plain bodies.
package oracle.cabo.ui.data.bind;

public class ComparisonBoundValue {
    public ComparisonBoundValue() {
    }

    public ComparisonBoundValue(int index, Object dbv, Object currentTheme) {
    }
}
