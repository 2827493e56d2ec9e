package oracle.apps.fnd.gantt.timeline;

/**
 * A factory for the creation of spanning modes, which are painted by the
 * {@link SpanningPainter}.
 */
public class SpanningMaker extends ModeMaker 
{
    public static final String RCS_ID = "$Header: SpanningMaker.java 120.1 2005/07/10 00:43:00 asmith ship $";
    public static final boolean RCS_ID_RECORDED = oracle.apps.fnd.common.VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.gantt.timeline");

    //---------------------------------- public constructors ---------------------------------------

    /**
     * Create a spanning mode of the specified key.
     */
    public SpanningMaker(String key) {
        super(key);
        // Every SpanningMaker shares the single SpanningPainter instance.
        setPainter(SpanningPainter.getInstance());
    }

    //------------------------------------ public methods ------------------------------------------

    /**
     * Release the resources held by this grouping. After this method is called
     * a grouping should not be used.
     */
    public void destroy() {
        super.destroy();
        // This clears the shared instance for all makers. Other makers keep their old reference,
        // and the next getInstance builds a new painter.
        SpanningPainter.destroyInstance();
        setPainter(null);
    }
}

//////////////////////////////////////////////// EOF /////////////////////////////////////////////////
