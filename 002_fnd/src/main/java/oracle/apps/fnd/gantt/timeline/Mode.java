/*
 * Declares what a timeline mode supplies: a preferred major mode, six string forms of a time
 * (long, text-abbreviated and number-abbreviated, each for major and for minor use), and the
 * painter that draws it. ModeMaker implements it by shifting each time by its minute offset and
 * formatting it with one of six stored date formats.
 */
package oracle.apps.fnd.gantt.timeline;

import oracle.apps.fnd.gantt.timelineManager.Grouping;
import oracle.ewt.painter.Painter;

/**
 * Interface implemented by time line "modes." Modes are used to determine the increments on time 
 * 
 */
public interface Mode extends Grouping
{
    public static final String RCS_ID = "$Header: Mode.java 120.0 2005/05/07 09:36:01 appldev ship $";
    public static final boolean RCS_ID_RECORDED = oracle.apps.fnd.common.VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.gantt.timeline");

    ////////////////////////////////////// abstract methods ////////////////////////////////////////

    public Mode getPreferredMajorMode();

    /**
     * ModeMaker stores the given mode as is, and passing null clears it.
     */
    public void setPreferredMajorMode(Mode mode);

    public String getMajorLongString(long time);

    public String getMajorTextAbbrevString(long time);

    public String getMajorNumAbbrevString(long time);

    public String getMinorLongString(long time);

    public String getMinorTextAbbrevString(long time);

    public String getMinorNumAbbrevString(long time);

    public Painter getPainter();

}

//////////////////////////////////////////////// EOF /////////////////////////////////////////////////
