// Stand-in for the outside class oracle.ewt.painter.Painter: only the members this project uses; plain bodies.
package oracle.ewt.painter;

import oracle.apps.fnd.gantt.timeCanvas.treeBrowser.objects.DefaultLabelPainter;
import oracle.ewt.UIDefaults;

public class Painter extends DefaultLabelPainter {
    public Painter() {
        super((UIDefaults) null);
    }
}
