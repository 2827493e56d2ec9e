/*
 * Defines what StorageUtil can send back as a serialized download: the object must be Serializable
 * and cloneable, and it supplies the default attachment file name for that download.
 */
package oracle.apps.fnd.oam.sdk.util.storage;

import java.io.Serializable;

/**
 * ClientStorage The basic storage interface for client
 * The returned Storage must be Serializable
 * The clone method needs to exist in order to be streamed back.
 *
 */
public interface ClientStorage extends Cloneable, Serializable
{
    public final static String RCS_ID = "$Header: ClientStorage.java 120.0 2005/05/07 10:33:35 appldev noship $";

    /**
     * The file name will be used as the default output file name
     * @return the file name string
     */
    public String getFileName() ;

    /**
     * The requirement to clone
     * @return this instance cloned from itself
     */
    public Object clone();
}
