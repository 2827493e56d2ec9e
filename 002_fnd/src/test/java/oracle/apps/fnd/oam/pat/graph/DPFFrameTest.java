/*
 * Checks that createImage with zero width still returns an image, and that the image has the
 * requested height of 5.
 */
package oracle.apps.fnd.oam.pat.graph;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class DPFFrameTest {

    @Test
    public void zeroWidthGivesImage() {
        DPFImage image = new DPFFrame().createImage(0, 5);
        assertEquals(5, image.getHeight());
    }
}
