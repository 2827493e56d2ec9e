package oracle.apps.fnd.flow;

import java.awt.Point;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;

import oracle.apps.fnd.common.VersionInfo;

//--------------------------------------------------------------------------
// Class 
// Coordinate
//--------------------------------------------------------------------------
// DESCRIPTION:
// This class represents an xy coordinate on the workflow monitor diagram.
// It is essentially a subclass of java.awt.Point but adds a constructor
// for parsing the xy coordinate information associated 
// with workflow activities and arcs.
// 
// INTERFACE:
//  public Coordinate()              // constructor
//  public Coordinate(int x, int y)  // constructor
//  public Coordinate(Coordinate c)  // constructor
//  public Coordinate(String s)      // constructor
//--------------------------------------------------------------------------

public class Coordinate extends Point 
{
   public static final String RCS_ID="$Header: Coordinate.java 120.1 2005/11/01 15:54:59 wfdev ship $";
   public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.flow");
   

   public Coordinate()             
     { super(0, 0); }  
    
   public Coordinate(int x_, int y_)   
     { super(x_, y_); }

   public Coordinate(Coordinate c)    
     { super(c.x, c.y); }

   /**
    * Parses "x,y". For example "120,45" gives (120,45), "120" gives (120,0) and "" gives (0,0). A
    * non-numeric token, or one with spaces, throws NumberFormatException. A null string throws
    * NullPointerException.
    */
   public Coordinate(String str_)        
     { 
       // parses "x,y"; values that are missing stay 0
       StringTokenizer st = new StringTokenizer(str_, ",");
       // Checked after the tokenizer is built, so a null string fails before reaching this check.
       if (str_.equals("")) return;
       try
         {
           // x is assigned before y is read, so a lone value keeps its x.
           x = Integer.parseInt(st.nextToken());
           y = Integer.parseInt(st.nextToken());
         }
       catch(NoSuchElementException e)
         { }
     }
}
