package oracle.apps.fnd.wf;

import java.util.NoSuchElementException;
import java.util.StringTokenizer;

import oracle.apps.fnd.common.VersionInfo;

/**
 * This class stores x,y coordinates.
 *
 */

public class Coordinate {

    public static final String RCS_ID="$Header: Coordinate.java 120.0 2005/05/07 11:31:11 appldev ship $";
    public static final boolean RCS_ID_RECORDED =
            VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf");

    public int x;
    public int y;

    /**
    * Create a new Coordinate object.
    */
    public Coordinate(){
        x = 0;
        y = 0;
    }

    /**
    * Create a new Coordinate object.
    * @param xPos The X coordinate value
    * @param yPos The Y coordinate value
    */
    public Coordinate(int xPos, int yPos) {
        x = xPos;
        y = yPos;
    }

    /**
    * Create a new Coordinate object, given another Coordinate object.
    * @param point The Coordinate to copy
    */
    public Coordinate(Coordinate point) {
        x = point.x;
        y = point.y;
    }

    /**
    * Create a new Coordinate object, given a "x,y" string.
    * @param coord A string containing the format "x,y".
    */
    public Coordinate (String coord)
    {
        // An empty string leaves the coordinate at (0, 0).
        StringTokenizer st = new StringTokenizer(coord,",");
        if (coord.equals(""))
            return;

        // Tokens after the second are ignored. If y is missing, x keeps its parsed value, y stays
        // 0 and the error is logged. A non-numeric token throws NumberFormatException, which is
        // not caught here.
        try {
            x = Integer.parseInt(st.nextToken());
            y = Integer.parseInt(st.nextToken());
        } catch (NoSuchElementException e){
            WFUtil.error("Parsing error, coordinate "+coord+" improperly formatted.");
        }
    }

}
