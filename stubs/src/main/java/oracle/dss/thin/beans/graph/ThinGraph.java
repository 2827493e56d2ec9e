// Stand-in for the outside class oracle.dss.thin.beans.graph.ThinGraph: only the members this project uses; plain bodies.
// Its type, size and series are those of Graph, which lays it out and writes it as a GIF.
package oracle.dss.thin.beans.graph;

import java.awt.BorderLayout;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Locale;
import oracle.cabo.style.StyleContext;
import oracle.cabo.style.StyleMap;
import oracle.dss.graph.Graph;
import oracle.dss.graph.O1MajorTick;
import oracle.dss.graph.Y1MajorTick;
import oracle.dss.util.DefaultErrorHandler;

public class ThinGraph extends Graph {
    public ThinGraph() {
    }

    public void addErrorHandler(DefaultErrorHandler mErrorHandler) {
    }

    public void applyXSS(StyleContext styleContext, StyleMap styleMap) {
    }

    /**
     * Writes nothing in this stub; the real ThinGraph writes the chart to the stream as a PNG
     * image.
     */
    public void exportToPNG(OutputStream responseOutputStream) throws FileNotFoundException, IOException {
    }

    public int getColumnCount() {
        return 0;
    }

    public BorderLayout getData(int index) {
        return null;
    }

    /**
     * Always null in this stub; the real graph returns its tick object.
     */
    public O1MajorTick getO1MajorTick() {
        return null;
    }

    public int getRowCount() {
        return 0;
    }

    public String getXML(boolean flag) {
        return null;
    }

    public Y1MajorTick getY1MajorTick() {
        return null;
    }

    public boolean isDataRowShownAsASeries() {
        return false;
    }

    public void removeErrorHandler() {
    }

    public void setDataRowShownAsASeries(boolean dataRowShownAsASeries) {
    }

    public void setGraphicAntialiasing(boolean graphicAntialiasing) {
    }

    public void setImagemapAction(int index, int series, int group, String url) {
    }

    public void setLineDataLineDisplayed(boolean lineDataLineDisplayed) {
    }

    public void setLocale(Locale locale) {
    }

    public void setMarkerDisplayed(boolean markerDisplayed) {
    }

    public void setMarkerShapeInLegend(boolean markerShapeInLegend) {
    }

    public void setPieDepth(int index) {
    }

    public void setSeriesObjectCount(int fixedSizeColorPalette) {
    }

    public void setTextAntialiasing(boolean textAntialiasing) {
    }

    public void setXML(String tempGraphXML, int index) {
    }
}
