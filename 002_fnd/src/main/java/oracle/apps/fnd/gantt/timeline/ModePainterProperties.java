/*
 * Carries the per-request data a painter reads when drawing one mode: which mode, whether it is
 * major, the mode's start and end times, and, for each end, a tick painter, grouping and width.
 * Every field is a plain value set and read through its accessors with no checks, so an unset
 * reference stays null and an unset number stays zero. Because it extends TickPainterProperties, a
 * painter that reads the timeline orientation and range from its paint data, as FlatTickPainter
 * does, also finds them here.
 */
package oracle.apps.fnd.gantt.timeline;

import oracle.apps.fnd.gantt.timelineManager.Grouping;
import oracle.ewt.painter.Painter;

/**
 * The painter data used when painting a mode.
 */
public class ModePainterProperties extends TickPainterProperties 
{
    public static final String RCS_ID = "$Header: ModePainterProperties.java 120.0 2005/05/07 09:36:04 appldev ship $";
    public static final boolean RCS_ID_RECORDED = oracle.apps.fnd.common.VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.gantt.timeline");

////////////////////////////////////////// private members /////////////////////////////////////////

    private Mode _mode;

    private boolean _major;

    /**
     * Start and end of the mode's span as long time values; the setters accept them in any order,
     * so nothing keeps the start before the end.
     */
    private long _startingTime;

    private long _endingTime;

    /**
     * The starting tick is described by three independent parts, its painter, grouping and width,
     * and the width is not checked, so zero or a negative value is stored as given.
     */
    private Painter _startingTickPainter;

    private Grouping _startingTickGrouping;

    private int _startingTickWidth;

    /**
     * The ending tick mirrors the starting one and is set separately.
     */
    private Painter _endingTickPainter;

    private Grouping _endingTickGrouping;

    private int _endingTickWidth;

///////////////////////////////////////// public accessors /////////////////////////////////////////

    /**
     * Returns the mode corresponding to the current paint request.
     */ 
    public Mode getMode() {
        return _mode;
    }
    
    public void setMode(Mode mode) {
        _mode = mode;
    }
    
    /** 
     * Returns true if the current paint request is for a major mode.
     */
    public boolean isMajor() {
        return _major;
    }
    
    public void setMajor(boolean major) {
        _major = major;
    }
    
    public long getModeStartingTime() {
        return _startingTime;
    }
    
    public void setModeStartingTime(long startingTime) {
        _startingTime = startingTime;
    }
    
    public long getModeEndingTime() {
        return _endingTime;
    }
    
    public void setModeEndingTime(long endingTime) {
        _endingTime = endingTime;
    }
    
    public Painter getStartingTickPainter() {
        return _startingTickPainter;
    }
    
    public void setStartingTickPainter(Painter painter) {
        _startingTickPainter = painter;
    }

    public Grouping getStartingTickGrouping() {
        return _startingTickGrouping;
    }
    
    public void setStartingTickGrouping(Grouping grouping) {
        _startingTickGrouping = grouping;
    }

    public int getStartingTickWidth() {
        return _startingTickWidth;
    }
    
    public void setStartingTickWidth(int width) {
        _startingTickWidth = width;
    }
    
    public Painter getEndingTickPainter() {
        return _endingTickPainter;
    }
    
    public void setEndingTickPainter(Painter painter) {
        _endingTickPainter = painter;
    }

    public Grouping getEndingTickGrouping() {
        return _endingTickGrouping;
    }
    
    public void setEndingTickGrouping(Grouping grouping) {
        _endingTickGrouping = grouping;
    }

    public int getEndingTickWidth() {
        return _endingTickWidth;
    }
    
    public void setEndingTickWidth(int width) {
        _endingTickWidth = width;
    }
}

//////////////////////////////////////////////// EOF /////////////////////////////////////////////////
