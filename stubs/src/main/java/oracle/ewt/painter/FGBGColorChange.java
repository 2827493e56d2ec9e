// Stand-in for the outside class oracle.ewt.painter.FGBGColorChange: only the members this project uses; plain bodies.
package oracle.ewt.painter;

public class FGBGColorChange {
    public FGBGColorChange() {
    }

    public FGBGColorChange(Object object, boolean flag) {
    }
}
