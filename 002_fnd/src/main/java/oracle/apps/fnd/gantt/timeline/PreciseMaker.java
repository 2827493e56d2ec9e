/*
 * Creates modes that draw with the shared PrecisePainter instance, fetched when the maker is
 * constructed. destroy releases the parent's resources, then drops that shared instance and this
 * maker's reference to it, so any other maker still holding the painter keeps the old object while
 * later getInstance calls build a new one.
 */
package oracle.apps.fnd.gantt.timeline;

/**
 * A factory to create modes whose text renders using the precise font look.
 */
public class PreciseMaker extends ModeMaker
{
    public static final String RCS_ID = "$Header: PreciseMaker.java 120.1 2005/07/10 00:42:41 asmith ship $";
    public static final boolean RCS_ID_RECORDED = oracle.apps.fnd.common.VersionInfo.recordClassVersion(
                                                                              RCS_ID, 
                                                                              "oracle.apps.fnd.gantt.timeline");

    //---------------------------------- public constructors ---------------------------------------

    public PreciseMaker(String key) {
        super(key);
        setPainter(PrecisePainter.getInstance());
    }

    //------------------------------------ public methods ------------------------------------------

   public void destroy() {
       super.destroy();
       PrecisePainter.destroyInstance();
       setPainter(null);
    }
}

//////////////////////////////////////////////// EOF /////////////////////////////////////////////////
