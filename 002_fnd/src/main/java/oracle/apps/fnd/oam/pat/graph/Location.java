/*
 * Maps a vertex's column and row to pixel positions: 40 plus the index times a multiplier. For
 * example, column 2 with xMult 85 gives 210. The multipliers are static and shared by every
 * Location, and the setters never let them drop below 70 and 50.
 */
package oracle.apps.fnd.oam.pat.graph;

class Location {

	public static final String RCS_ID = "$Header: Location.java 120.0 2005/07/21 12:06:49 jdoe noship $";

	private static int  		xMult = 70;
	private static int  		yMult = 50;
	private static int          xOffset = 40;
	private static int          yOffset = 40;

	private int _xPos;
	private int _yPos;

	public Location(int xpos, int ypos) {
		_xPos = xpos;
		_yPos = ypos;
	}

	public void setXPos(int xpos) {
		_xPos = xpos;
	}

	public void setYPos(int ypos) {
		_yPos = ypos;
	}

	public static synchronized void setXMult(int xmult) { 
		if (xmult > 70) {
			xMult = xmult;
		} else {
			xMult = 70;
		}
	}
	
	public static synchronized void setYMult(int ymult) { 
		if (ymult > 50) {
			yMult = ymult;
		} else {
			yMult = 50;
		}
	}

	public static synchronized int getXMult() { return xMult; }
	public static synchronized int getYMult() { return yMult; }
	public static int getXOffset() { return xOffset; }
	public static int getYOffset() { return yOffset; }
		

	/**
	 * Uses the multiplier current at call time, so positions change if it is set again later.
	 */
	public int getXDrawPos() { return xOffset + _xPos * xMult; }
	public int getYDrawPos() { return yOffset + _yPos * yMult; }
	public int getXPos() { return _xPos; }
	public int getYPos() { return _yPos; }



}
