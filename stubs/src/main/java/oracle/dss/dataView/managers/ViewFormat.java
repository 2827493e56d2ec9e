// Stand-in for the outside class oracle.dss.dataView.managers.ViewFormat: only the members this project uses; plain bodies.
package oracle.dss.dataView.managers;

public class ViewFormat {
    public ViewFormat() {
    }

    public void setDecimalSeparator(char c) {
    }

    public void setScaleFactor(int index) {
    }

    public void setThousandSeparator(char c) {
    }
}
