// Stand-in for the outside class oracle.dss.graph.Graph (chart host): a chart of the rows (series) and
// columns (groups) of its data source. The chart library is not rebuilt: this lays the chart out in its
// image size (title, legend, plot area with bars or a pie, tick and group labels), keeps the areas of its
// bars, slices and legend markers for an image map, and writes the image as a GIF with the JDK's imaging.
package oracle.dss.graph;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.geom.Arc2D;
import java.awt.geom.PathIterator;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import javax.imageio.ImageIO;
import oracle.dss.dataView.DataComponentHandle;
import oracle.dss.dataView.SeriesComponentHandle;
import oracle.dss.util.DataAccess;

public class Graph {
    /** Width and height of a graph in virtual units (component rectangles), whatever its size in pixels. */
    static final int VIRTUAL = 32768;
    private static final int PIE = 55;
    private static final int BAR_VERT_STACK = 18;
    private static final int BAR_HORIZ_CLUST = 24;
    private static final int BAR_HORIZ_STACK = 25;
    private static final int PAD = 6;
    private static final Font LABEL_FONT = new Font(Font.DIALOG, Font.PLAIN, 11);

    private final LegendArea mLegendArea = new LegendArea();
    private final PlotArea mPlotArea = new PlotArea();
    private final GraphTitle mTitle = new GraphTitle();
    private final GraphTitle mSubtitle = new GraphTitle();
    private final GraphTitle mO1Title = new GraphTitle();
    private final GraphTitle mX1Title = new GraphTitle();
    private final GraphTitle mY1Title = new GraphTitle();
    private final GraphTitle mY2Title = new GraphTitle();

    private final GraphModel mModel = new GraphModel();
    private final Axis mX1Axis = new Axis();
    private final Axis mY1Axis = new Axis();
    private final SliceLabel mSliceLabel = new SliceLabel();
    private final Series mSeries = new Series();
    private Dimension mImageSize = new Dimension(400, 300);
    private int mGraphType;
    private final List<ImagemapComponent> mDataAreas = new ArrayList<ImagemapComponent>();
    private final List<ImagemapComponent> mSeriesAreas = new ArrayList<ImagemapComponent>();

    public GraphModel getModel() {
        return mModel;
    }

    public Axis getX1Axis() {
        return mX1Axis;
    }

    public Axis getY1Axis() {
        return mY1Axis;
    }

    public SliceLabel getSliceLabel() {
        return mSliceLabel;
    }

    public PlotArea getPlotArea() {
        return mPlotArea;
    }

    public GraphTitle getX1Title() {
        return mX1Title;
    }

    public GraphTitle getY2Title() {
        return mY2Title;
    }

    public Graph() {
    }

    /** Lays the graph out, which gives the areas of getImagemapEnumeration. */
    public void calculatePlacement() {
        draw();
    }

    public void exportToGIF(ByteArrayOutputStream image) {
        try {
            ImageIO.write(draw(), "gif", image);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The areas of the last layout: 1 the data (DataComponentHandle), 2 the legend markers (SeriesComponentHandle). */
    public Enumeration getImagemapEnumeration(int index) {
        return Collections.enumeration(index == 1 ? mDataAreas : index == 2 ? mSeriesAreas
            : Collections.<ImagemapComponent>emptyList());
    }

    public LegendArea getLegendArea() {
        return mLegendArea;
    }

    public GraphTitle getO1Title() {
        return mO1Title;
    }

    public Series getSeries() {
        return mSeries;
    }

    public GraphTitle getSubtitle() {
        return mSubtitle;
    }

    public GraphTitle getTitle() {
        return mTitle;
    }

    public GraphTitle getY1Title() {
        return mY1Title;
    }

    public void setDataSource(Object dataSource) {
        mModel.setDataSource(dataSource);
    }

    public void setDepthRadius(int mDepth) {
    }

    public void setGraphType(int mGraphType) {
        this.mGraphType = mGraphType;
    }

    public void setImageSize(Dimension dimension) {
        mImageSize = new Dimension(dimension);
    }

    private BufferedImage draw() {
        mDataAreas.clear();
        mSeriesAreas.clear();
        int w = Math.max(1, mImageSize.width);
        int h = Math.max(1, mImageSize.height);
        BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.white);
        g.fillRect(0, 0, w, h);

        DataAccess data = mModel.getDataAccess();
        int rows = data == null ? 0 : data.getEdgeExtent(1);
        int columns = data == null ? 0 : data.getEdgeExtent(0);
        double[][] values = new double[rows][columns];
        for (int i = 0; i < rows; i++) {
            for (int j = 0; j < columns; j++) {
                Object value = data.getValue(i, j, "data");
                values[i][j] = value instanceof Number ? ((Number) value).doubleValue() : 0;
            }
        }

        int top = PAD;
        int bottom = h - PAD;
        if (hasText(mTitle)) {
            g.setFont(mTitle.getGraphFont().getFont());
            g.setColor(mTitle.getGraphFont().getColor());
            FontMetrics fm = g.getFontMetrics();
            g.drawString(mTitle.getText(), (w - fm.stringWidth(mTitle.getText())) / 2, top + fm.getAscent());
            top += fm.getHeight() + PAD;
        }
        g.setFont(LABEL_FONT);
        if (mLegendArea.isVisible() && rows > 0) {
            bottom = Math.min(bottom, drawLegend(g, labels(data, 1, rows), w, h) - PAD);
        }
        Rectangle plot = new Rectangle(PAD, top, w - 2 * PAD, bottom - top);
        // Every graph type other than PIE is drawn as bars in this stub, unlike the chart library,
        // which draws line, area and its other types in their own form.
        if (mGraphType == PIE) {
            drawPie(g, values, plot);
        } else {
            drawBars(g, values, labels(data, 0, columns), plot);
        }
        g.dispose();
        return image;
    }

    /** Draws the legend in its rectangle (clipped to the image); returns its top edge in pixels. */
    private int drawLegend(Graphics2D g, String[] series, int w, int h) {
        Rectangle v = mLegendArea.getRect();
        Rectangle r = new Rectangle(pixels(v.x, w), pixels(v.y, h), pixels(v.width, w), pixels(v.height, h))
            .intersection(new Rectangle(0, 0, w, h));
        if (r.isEmpty()) {
            return h;
        }
        FontMetrics fm = g.getFontMetrics();
        int perRow = mLegendArea.getMarkersPerRow(r.width);
        int cellWidth = r.width / perRow;
        int line = fm.getHeight() + 4;
        for (int i = 0; i < series.length; i++) {
            Rectangle cell = new Rectangle(r.x + i % perRow * cellWidth, r.y + i / perRow * line, cellWidth, line);
            g.setColor(mSeries.getColor(i));
            g.fillRect(cell.x + PAD, cell.y + (line - 10) / 2, 10, 10);
            g.setColor(Color.black);
            if (series[i] != null) {
                g.drawString(series[i], cell.x + PAD + 14, cell.y + (line + fm.getAscent() - fm.getDescent()) / 2);
            }
            mSeriesAreas.add(new ImagemapComponent(polygon(cell), new SeriesComponentHandle(i)));
        }
        return r.y;
    }

    /** One slice per row, of the sum of its positive values. */
    private void drawPie(Graphics2D g, double[][] values, Rectangle plot) {
        int d = Math.min(plot.width, plot.height) - 2 * PAD;
        if (d <= 0) {
            return;
        }
        int x = plot.x + (plot.width - d) / 2;
        int y = plot.y + (plot.height - d) / 2;
        double[] slices = new double[values.length];
        double total = 0;
        for (int i = 0; i < values.length; i++) {
            for (int j = 0; j < values[i].length; j++) {
                slices[i] += Math.max(0, values[i][j]);
            }
            total += slices[i];
        }
        double start = 90;
        for (int i = 0; i < slices.length; i++) {
            if (slices[i] > 0) {
                double extent = 360 * slices[i] / total;
                Arc2D slice = new Arc2D.Double(x, y, d, d, start, -extent, Arc2D.PIE);
                g.setColor(mSeries.getColor(i));
                g.fill(slice);
                mDataAreas.add(new ImagemapComponent(polygon(slice), new DataComponentHandle(i, 0)));
                start -= extent;
            }
        }
        g.setColor(Color.gray);
        g.drawOval(x, y, d, d);
    }

    /** Bars of each row in each column (group), side by side or stacked, on a value axis from zero. */
    private void drawBars(Graphics2D g, double[][] values, String[] groups, Rectangle plot) {
        boolean stacked = mGraphType == BAR_VERT_STACK || mGraphType == BAR_HORIZ_STACK;
        boolean horizontal = mGraphType == BAR_HORIZ_CLUST || mGraphType == BAR_HORIZ_STACK;
        int rows = values.length;
        int columns = groups.length;
        double min = 0;
        double max = 0;
        for (int j = 0; j < columns; j++) {
            double up = 0;
            double down = 0;
            for (int i = 0; i < rows; i++) {
                double v = values[i][j];
                up = stacked ? up + Math.max(0, v) : Math.max(up, v);
                down = stacked ? down + Math.min(0, v) : Math.min(down, v);
            }
            max = Math.max(max, up);
            min = Math.min(min, down);
        }
        if (max == min) {
            max = min + 1;
        }
        double step = mY1Axis.majorTickStep;
        if (mY1Axis.majorTickStepAutomatic || step <= 0 || (max - min) / step > 50) {
            step = niceStep((max - min) / 5);
        }
        max = Math.ceil(max / step) * step;
        min = Math.floor(min / step) * step;

        FontMetrics fm = g.getFontMetrics();
        DecimalFormat format = new DecimalFormat("#,##0.##");
        int tickWidth = Math.max(fm.stringWidth(format.format(max)), fm.stringWidth(format.format(min)));
        int groupWidth = 0;
        for (int j = 0; j < columns; j++) {
            groupWidth = Math.max(groupWidth, groups[j] == null ? 0 : fm.stringWidth(groups[j]));
        }
        GraphTitle underTitle = horizontal ? mY1Title : mO1Title;
        GraphTitle sideTitle = horizontal ? mO1Title : mY1Title;
        int side = (hasText(sideTitle) ? fm.getHeight() : 0) + Math.min(horizontal ? groupWidth : tickWidth, plot.width / 3) + PAD;
        int under = (hasText(underTitle) ? fm.getHeight() : 0) + fm.getHeight() + PAD;
        Rectangle area = new Rectangle(plot.x + side, plot.y + fm.getAscent() / 2,
            plot.width - side - (horizontal ? tickWidth / 2 : 0), plot.height - fm.getAscent() / 2 - under);
        if (area.width <= 0 || area.height <= 0) {
            return;
        }

        // value axis: its ticks and grid lines
        int lowEnd = horizontal ? area.x : area.y + area.height;
        int highEnd = horizontal ? area.x + area.width : area.y;
        for (int k = 0; k <= Math.round((max - min) / step); k++) {
            double tick = min + k * step;
            int p = lowEnd + (int) Math.round((tick - min) / (max - min) * (highEnd - lowEnd));
            String label = format.format(tick);
            g.setColor(tick == 0 ? Color.gray : Color.lightGray);
            if (horizontal) {
                g.drawLine(p, area.y, p, area.y + area.height);
            } else {
                g.drawLine(area.x, p, area.x + area.width, p);
            }
            g.setColor(Color.black);
            if (horizontal) {
                g.drawString(label, p - fm.stringWidth(label) / 2, area.y + area.height + PAD / 2 + fm.getAscent());
            } else {
                g.drawString(label, area.x - PAD / 2 - fm.stringWidth(label), p + fm.getAscent() / 2);
            }
        }

        // group axis: a slot per column, its bars in nine tenths of it
        int groupStart = horizontal ? area.y : area.x;
        int groupSize = (horizontal ? area.height : area.width) / Math.max(1, columns);
        int barSize = Math.max(1, groupSize * 8 / 10 / (stacked ? 1 : Math.max(1, rows)));
        for (int j = 0; j < columns; j++) {
            int slot = groupStart + j * groupSize + groupSize / 10;
            double up = 0;
            double down = 0;
            for (int i = 0; i < rows; i++) {
                double v = values[i][j];
                double from = stacked ? (v >= 0 ? up : down + v) : Math.min(0, v);
                double to = stacked ? (v >= 0 ? up + v : down) : Math.max(0, v);
                up = v >= 0 ? up + v : up;
                down = v < 0 ? down + v : down;
                int p0 = lowEnd + (int) Math.round((from - min) / (max - min) * (highEnd - lowEnd));
                int p1 = lowEnd + (int) Math.round((to - min) / (max - min) * (highEnd - lowEnd));
                int s = stacked ? slot : slot + i * barSize;
                Rectangle bar = horizontal ? new Rectangle(p0, s, p1 - p0, barSize) : new Rectangle(s, p1, barSize, p0 - p1);
                g.setColor(mSeries.getColor(i));
                g.fill(bar);
                mDataAreas.add(new ImagemapComponent(polygon(bar), new DataComponentHandle(i, j)));
            }
            String label = groups[j];
            if (label != null) {
                int centre = groupStart + j * groupSize + groupSize / 2;
                g.setColor(Color.black);
                if (horizontal) {
                    g.drawString(label, area.x - PAD / 2 - fm.stringWidth(label), centre + fm.getAscent() / 2);
                } else {
                    g.drawString(label, centre - fm.stringWidth(label) / 2, area.y + area.height + PAD / 2 + fm.getAscent());
                }
            }
        }
        g.setColor(Color.gray);
        g.drawRect(area.x, area.y, area.width, area.height);

        g.setColor(Color.black);
        if (hasText(underTitle)) {
            String t = underTitle.getText();
            g.drawString(t, area.x + (area.width - fm.stringWidth(t)) / 2, plot.y + plot.height - fm.getDescent());
        }
        if (hasText(sideTitle)) {
            String t = sideTitle.getText();
            Graphics2D turned = (Graphics2D) g.create();
            turned.translate(plot.x + fm.getAscent(), area.y + area.height / 2);
            turned.rotate(-Math.PI / 2);
            turned.drawString(t, -fm.stringWidth(t) / 2, 0);
            turned.dispose();
        }
    }

    /** The slice labels of an edge; none where the source has none (its label array is missing). */
    private static String[] labels(DataAccess data, int edge, int count) {
        String[] labels = new String[count];
        for (int k = 0; k < count; k++) {
            try {
                Object label = data.getSliceLabel(edge, k, "label");
                labels[k] = label == null ? null : label.toString();
            } catch (RuntimeException e) {
                labels[k] = null;
            }
        }
        return labels;
    }

    private static boolean hasText(GraphComponent c) {
        return c.isVisible() && c.getText() != null && c.getText().length() > 0;
    }

    private static int pixels(int virtual, int size) {
        return (int) ((long) virtual * size / VIRTUAL);
    }

    /** 1, 2 or 5 times a power of ten, at least the given step. */
    private static double niceStep(double raw) {
        double magnitude = Math.pow(10, Math.floor(Math.log10(raw)));
        double n = raw / magnitude;
        return (n <= 1 ? 1 : n <= 2 ? 2 : n <= 5 ? 5 : 10) * magnitude;
    }

    /** The outline of a shape, its curves as straight lines. */
    private static Polygon polygon(Shape shape) {
        Polygon polygon = new Polygon();
        double[] point = new double[6];
        for (PathIterator it = shape.getPathIterator(null, 1.0); !it.isDone(); it.next()) {
            if (it.currentSegment(point) != PathIterator.SEG_CLOSE) {
                polygon.addPoint((int) Math.round(point[0]), (int) Math.round(point[1]));
            }
        }
        return polygon;
    }
}
