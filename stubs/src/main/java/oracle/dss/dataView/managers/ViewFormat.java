// Stand-in for the outside class oracle.dss.dataView.managers.ViewFormat: only the members this project uses; plain bodies.
package oracle.dss.dataView.managers;

public class ViewFormat {
    public ViewFormat() {
    }

    private int decimalDigit = -1;

    /** Digits shown after the decimal separator; -1 for as many as there are. */
    public void setDecimalDigit(int digits) {
        decimalDigit = digits;
    }

    public void setDecimalSeparator(char c) {
    }

    public void setScaleFactor(int index) {
    }

    public void setThousandSeparator(char c) {
    }
}
