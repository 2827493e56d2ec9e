package oracle.apps.fnd.promise.graph;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.promise.NamedPromise;

/**
 *
 * This interface definition merely unifies the APIs for separate
 * NodePromise and NamedPromise classes so that the hashing and duplicate
 * detection mechanisms are able to evaluate across both types.
 *
 **/
public interface HashableNodePromise extends NodePromise, NamedPromise {

    /**
     * This interface adds no members. An implementation must satisfy both NodePromise and
     * NamedPromise, as MaterialNode does.
     */
    public static final String RCS_ID =
        "$Header: HashableNodePromise.java 120.0 2005/05/07 10:48:53 buildacct ship $";

    public static final boolean RCS_ID_RECORDED =
                                VersionInfo.recordClassVersion(RCS_ID,
                                            "oracle.apps.fnd.promise.graph");

}
