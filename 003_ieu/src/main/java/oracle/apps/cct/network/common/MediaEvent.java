/*
 * Serializable pair of an event type and a data table, built by either constructor.
 */
package oracle.apps.cct.network.common;

import java.io.Serializable;
import java.util.Hashtable;

/**
 * An event the media server sends to an agent: its type (e.g. "TerminateInteraction") and
 * its data.
 */
public class MediaEvent implements Serializable {

    private String mType;
    private Hashtable mData;

    public MediaEvent() {
        this(null, null);
    }

    public MediaEvent(String type, Hashtable data) {
        mType = type;
        // A null table becomes an empty one, so getHashtable never returns null; it returns the
        // live table, not a copy.
        mData = (data == null) ? new Hashtable() : data;
    }

    public Hashtable getHashtable() {
        return mData;
    }

    public String getType() {
        return mType;
    }
}
