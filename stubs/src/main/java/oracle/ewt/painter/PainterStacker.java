// Stand-in for the outside class oracle.ewt.painter.PainterStacker: only the members this project uses; plain bodies.
package oracle.ewt.painter;

public class PainterStacker {
    public PainterStacker() {
    }

    public PainterStacker(FGBGColorChange fgbgColorChange, Object painter) {
    }
}
