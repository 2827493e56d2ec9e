package oracle.apps.ieu.util.collections;

import oracle.apps.fnd.common.VersionInfo;

/**
 * Specification for a queue.
 */
public interface Queue
{
    public final static java.lang.String  RCS_ID = "$Header: Queue.java 120.0 2005/06/02 15:53:38 appldev noship $";
    /**
     * The result is kept in a field so the version is recorded when this type is initialized.
     */
    public final static boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.util.collections" );

    /**
     * Remove an object from the queue, returning a pointer to the
     * item stored in the queue.
     *
     * @return Object removed from queue
     */
    public Object dequeue();
}
