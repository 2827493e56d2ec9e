/*
 * FlexException for a listener failure that keeps the segment involved and the underlying
 * exception; DescriptiveFlexfield.loadValues reads both to build its error message.
 */
package oracle.apps.fnd.flexj;

import oracle.apps.fnd.common.VersionInfo;

public class FlexListenerException extends FlexException
{
    public static final String RCS_ID =
        "$Header: FlexListenerException.java 120.1.12020000.2 2015/03/02 11:15:20 devuser ship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.flexj");



    /**
     * Reuses the segment's error stack, so s must not be null.
     */
    public FlexListenerException(Segment s, Exception e)
    {
        super(s.getErrorStack());
        this.s = s;
        this.e = e;
    }



    public Segment getSegment()
    {
        return s;
    } // FlexListenerException::getSegment



    public Exception getException()
    {
        return e;
    } // FlexListenerException::getException



    private Segment s;
    private Exception e;
}
