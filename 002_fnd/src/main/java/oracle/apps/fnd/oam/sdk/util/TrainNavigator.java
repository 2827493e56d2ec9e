/*
 * Tracks which station of a multi-step train the user is on and turns that position into data the
 * page renders. m_currentPosition holds a zero-based index bounded by m_finalPosition.
 * updateStation sets it from a page event that carries a one-based value, and the move methods
 * step it or jump it while keeping it inside 0..m_finalPosition. getDOTrainNavIndexes and
 * getDOButtonsRenderMap both read that same position, so any move must happen before the page asks
 * for these maps.
 */
package oracle.apps.fnd.oam.sdk.util;

import oracle.apps.fnd.oam.sdk.common.OAMConstants;
import oracle.apps.fnd.oam.sdk.common.OAMHandler;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.bali.share.collection.ArrayMap;
import oracle.cabo.servlet.BajaContext;
import oracle.cabo.servlet.event.PageEvent;
import oracle.cabo.servlet.ui.BajaRenderingContext;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.data.DictionaryData;

public class TrainNavigator implements OAMConstants
{
    public static final String RCS_ID=
      "$Header: TrainNavigator.java 120.0 2005/05/07 10:35:25 appldev noship $";

    //*************************************************************************
    //                          attributes
    //*************************************************************************

    String m_source;
    /**
     * Zero-based index of the current station. The move methods keep it within 0..m_finalPosition,
     * while updateStation assigns it from the event value as given.
     */
    int    m_currentPosition;
    /**
     * Zero-based index of the last station, one less than the station count: four stations give 3,
     * and a count of 0 gives -1.
     */
    int    m_finalPosition;

    //*************************************************************************
    //                          constants
    //*************************************************************************

    public static final String TRAIN_NAVIGATOR = "TRAIN_NAVIGATOR";


    //*************************************************************************
    //                          Local  attributes
    //*************************************************************************
    private static boolean DEBUG = false;
    static public final String clNm = "oaosu.TrainNavigator";

    //*************************************************************************
    //                          Constructors
    //*************************************************************************

    /**
     * Creates a navigator for the train identified by iSource with iStari stations.
     */

    public TrainNavigator(String iSource, int iStari)
    {
        // save housekeeping  attributes
        m_source = iSource;

        // initialize positions
        m_currentPosition = 0;
        m_finalPosition =iStari - 1;

    }


    public void updateStation( BajaContext iBC, PageEvent iPageEvent)
    {
        String clMeSignature =  "updateStation";
        String lCntx = OAMHandler.oamLogCntx( clNm, clMeSignature, iBC);
        Logger.println(lCntx, "In", 0);

        // Events from other trains on the same page carry a different source, so they are ignored
        // and the position stays unchanged.
        String  lSrc = iPageEvent.getParameter( "source" )                  ;
        Logger.println(lCntx, " lSrc=" + lSrc, 0);

        // Check to see that we are receiving events only for this train.
        if ( JavaUtil.areEqual(lSrc, m_source))
        {
          String lNavIndexStr = iPageEvent.getParameter( "value" );
          Logger.println(lCntx, " lNavIndexStr=" + lNavIndexStr, 0);

          // The event value is one-based, so "3" selects index 2. A null or non-numeric value
          // makes Integer.parseInt throw NumberFormatException, which reaches the caller.
          m_currentPosition = Integer.parseInt(lNavIndexStr) - 1;
        }

        Logger.println(lCntx, "Out", 0);

    }

    public void moveToNextStation()
    {
       m_currentPosition++;

       // Stepping past the end is clamped: with m_finalPosition 3 and the position at 3, the
       // increment gives 4 and this resets it to 3.
       if (m_currentPosition > m_finalPosition)
       {
         m_currentPosition = m_finalPosition;
       }
    }

    public void moveToStation(int iStari)
    {
       // An index outside 0..m_finalPosition is ignored without error, and the current station
       // stays as it was.
       if (iStari >= 0 && iStari <= m_finalPosition)
       {
         m_currentPosition = iStari;
       }
    }

    public void moveToPreviousStation()
    {
       m_currentPosition--;

       // Clamps at the first station, so repeated back moves never go below 0.
       if (m_currentPosition < 0 )
       {
          m_currentPosition = 0;
       }
    }



    /**
     * iSrc and iUUID are not read; the map is built only from the current position.
     */
    public DataObject getDOTrainNavIndexes(RenderingContext iRC,
                                           String iSrc,
                                           String iUUID)
    {
        String clMeSignature =  "getTrainNavIndexes";
        String lClnm = clNm ;
        String lCntx = OAMHandler.oamLogCntx( lClnm, clMeSignature, iRC);
        Logger.println(lCntx, "In", 0);

        ArrayMap lMap = new ArrayMap();

        // Both values are strings, the zero-based selectedPageIndex and the one-based navIndex, so
        // position 2 yields "2" and "3".
        lMap.put("selectedPageIndex", String.valueOf(getCurrentStaionIndex()  ));
        lMap.put("navIndex",       String.valueOf(getCurrentStaionIndex() + 1));

        Logger.println(lCntx, "selectedPageIndex: " +
                        getCurrentStaionIndex(), 0);

        Logger.println(lCntx, "Out", 0);

        return  new DictionaryData( lMap );

    }


    public DataObject getDOButtonsRenderMap(RenderingContext iRC,
                                            String iSrc,
                                            String iUUID)
    {
        String clMeSignature =  "getDOButtonsRenderMap";
        String lClnm = clNm ;
        String lCntx = OAMHandler.oamLogCntx( lClnm, clMeSignature, iRC);
        Logger.println(lCntx, "In", 0);

        BajaContext lBc = BajaRenderingContext.getBajaContext( iRC );

        int lCurrPagePosition = getCurrentStaionIndex();

        //By default we Return false for all wizard navigation buttons and true for Cancel Button.
        String lRenderCancel         = "true";
        String lRenderSubmit         = "false";
        String lRenderContinue       = "false";
        String lRenderNavBar         = "false";
        String lRenderBack           = "false";

        if ( m_currentPosition == m_finalPosition)
        {
                  lRenderSubmit = "true";
        }

        ArrayMap lMap = new ArrayMap();

        lMap.put("renderCancel",        lRenderCancel);
        lMap.put("renderSubmit",        lRenderSubmit);

        // With three or more stations (m_finalPosition above 1), only renderNavBar is added, and
        // the map has no renderContinue or renderBack keys.
        if (  m_finalPosition > 1)
        {
          lRenderNavBar   = "true";
          lMap.put("renderNavBar",       lRenderNavBar);
        }
        else
        {
          // With one or two stations, Continue takes the place of the nav bar. For two stations,
          // position 0 gives Continue true and Back false, while position 1 gives Submit true,
          // Continue false and Back true.
          lRenderContinue = "true";
          lRenderBack = "false";

          if (JavaUtil.areEqual(lRenderSubmit, "true"))
          {
             lRenderContinue = "false";
             lRenderBack = "true";
          }

          lMap.put("renderContinue",      lRenderContinue);
          lMap.put("renderBack",          lRenderBack);
        }


        Logger.println(lCntx, "Out", 0);

        return  new DictionaryData( lMap );

    }


    public int getCurrentStaionIndex()
    {
        return m_currentPosition;
    }


    public int getCurrentStationIndex()
    {
        return getCurrentStaionIndex();
    }

}
