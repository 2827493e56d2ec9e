/*
 * Serializable holder with public fields; the no-argument constructor leaves name and mediaType
 * null and length 0, to be filled field by field.
 */
package oracle.apps.cct.network.common;

import java.io.Serializable;

/**
 * Length of one queue of the media server.
 */
public class QueueData implements Serializable {

    public int length;
    public String mediaType;
    public String name;

    public QueueData() {
    }

    public QueueData(String name, String mediaType, int length) {
        this.name = name;
        this.mediaType = mediaType;
        this.length = length;
    }
}
