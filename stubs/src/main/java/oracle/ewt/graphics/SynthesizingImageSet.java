// Stand-in for the outside class oracle.ewt.graphics.SynthesizingImageSet: only the members this project uses; plain bodies.
package oracle.ewt.graphics;

import java.awt.Image;

public class SynthesizingImageSet {
    public SynthesizingImageSet() {
    }

    public SynthesizingImageSet(Image img1, int index) {
    }
}
