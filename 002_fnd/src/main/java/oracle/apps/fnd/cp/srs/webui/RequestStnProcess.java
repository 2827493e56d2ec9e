/*
 * Steers the request submission pages through their stations, keeping the current and previous
 * station numbers in the page's transaction values. moveToNextPage finds the next station not
 * marked Hide, records both numbers and selects the matching sub tab. hideStations stops the train
 * from rendering hidden steps, and getPreviousStnValue reads back the recorded previous station.
 * Station n maps to STATION_REGIONS[n - 1] and to sub tab or train step n - 1.
 */
package oracle.apps.fnd.cp.srs.webui;

import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OASubTabLayoutBean;
import oracle.apps.fnd.framework.webui.beans.nav.OATrainBean;

/**
 * Moves between the stations (program, parameters, layout, notification,
 * print, delivery, schedule) of the request submission pages. Stations are
 * numbered from 1 and are the sub tabs of the Fndcpsubtabregion region; a
 * station whose region transaction value is "Hide" is skipped.
 */
public class RequestStnProcess
{
    /** Transaction value names of the station regions, in station order. */
    private static final String[] STATION_REGIONS = {
        "tPROGRAMREGION", "tPARAMETERREGION", "tLAYOUTREGION", "tNOTIFICATIONREGION",
        "tPRINTREGION", "tDELIVERYREGION", "tSCHEDULEREGION"
    };

    private static final String SUBTAB_REGION = "Fndcpsubtabregion";
    private static final String CURRENT_STATION = "currentStation";
    private static final String PREVIOUS_STATION = "previousStation";

    private RequestStnProcess()
    {
    }

    /**
     * The station the user came from, or -1 when the flow has just started.
     */
    public static int getPreviousStnValue(OAPageContext pageContext)
    {
        Object v = pageContext.getTransactionValue(PREVIOUS_STATION);
        // Anything other than an Integer, including no value at all, counts as the start of the
        // flow.
        return v instanceof Integer ? ((Integer) v).intValue() : -1;
    }

    /**
     * Hides the train steps of the hidden stations after the given station.
     */
    public static void hideStations(OATrainBean train, OAPageContext pageContext,
                                    OAWebBean webBean, int stationIndex)
    {
        if (train == null)
            return;
        // Walks from the last station down to the one after stationIndex; with stationIndex 0
        // every station is checked.
        for (int station = STATION_REGIONS.length; station > stationIndex; station--)
        {
            if (isHidden(pageContext, station))
            {
                OAWebBean step = train.getRenderedTrainStep(station - 1);
                if (step != null)
                    step.setRendered(false);
            }
        }
    }

    /**
     * Shows the next station that is not hidden after the given one (the last
     * station stays).
     *
     * @param validated true when the caller checked the current station's
     *        values; the move itself checks nothing
     */
    public static void moveToNextPage(OAPageContext pageContext, OAWebBean webBean,
                                      int stationIndex, boolean validated)
    {
        int next = stationIndex + 1;
        // From station 2, with station 3 hidden and 4 shown, next becomes 4 and sub tab index 3 is
        // selected. When every later station is hidden, or station 7 is current, next passes 7 and
        // the current station is kept.
        while (next <= STATION_REGIONS.length && isHidden(pageContext, next))
            next++;
        if (next > STATION_REGIONS.length)
            next = stationIndex;
        pageContext.putTransactionValue(PREVIOUS_STATION, new Integer(stationIndex));
        pageContext.putTransactionValue(CURRENT_STATION, new Integer(next));
        OASubTabLayoutBean subTab =
            (OASubTabLayoutBean) webBean.findIndexedChildRecursive(SUBTAB_REGION);
        // When the sub tab region is absent the transaction values still change, so the stored
        // station and the shown tab can differ.
        if (subTab != null)
            subTab.setSelectedIndex(pageContext, next - 1);
    }

    private static boolean isHidden(OAPageContext pageContext, int station)
    {
        return "Hide".equals(pageContext.getTransactionValue(STATION_REGIONS[station - 1]));
    }
}
