// Stand-in for the outside interface oracle.ewt.graphics.ImageSet: images of one thing for each paint state.
package oracle.ewt.graphics;

import java.awt.Image;

public interface ImageSet {
    Image getImage(int state);
}
