/*
 * Flattens a nested tree of spatial access methods into one new spatial access method that holds
 * only leaf objects, each at an absolute position. flatten creates the output from the input and
 * starts the recursive _flatten at offset zero. _flatten enumerates the objects and reads each
 * one's rectangle. It descends into any object that is itself a spatial access method and inserts
 * every other object into the one shared output.
 */
package oracle.apps.fnd.gantt.timeCanvas.timeBrowser;

import java.util.Enumeration;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.gantt.timeCanvas.BrowserSpatialAccessMethod;
import oracle.apps.fnd.rehosted.balijle.geom.Rectangle2D;

public
class DefaultKeyNavigationAssist
  {
    public static final String RCS_ID = "$Header: DefaultKeyNavigationAssist.java 120.0 2005/05/07 09:35:09 appldev noship $";
    public static final boolean RCS_ID_RECORDED =
      VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.gantt.timeCanvas.timeBrowser.objects");
  
    protected
    BrowserSpatialAccessMethod
    flatten
      (BrowserSpatialAccessMethod saMethod)
      {
        BrowserSpatialAccessMethod  output = saMethod.createNewSpatialAccessMethod("Flattened");
          
        _flatten(saMethod, output, (double)0.0, (double)0.0);
        return(output);
      }
              
    private
    void
    _flatten
      (final BrowserSpatialAccessMethod browserSaMethod, // input
       final BrowserSpatialAccessMethod output,          // output
       final double                     deltaX,          // input
       final double                     deltaY)          // input
      {
        Enumeration                 objectList      = browserSaMethod.getObjects();

        while ( objectList.hasMoreElements() )
          {
            Object      object    = objectList.nextElement();
            // Rectangles are relative to the method currently being walked, which is why a running
            // offset is carried down the recursion.
            Rectangle2D objectRect = browserSaMethod.getRectangle(object);
                          
            if ( object instanceof BrowserSpatialAccessMethod )
              {  
                  // A nested method is not inserted itself; its origin joins the offset, so a leaf
                  // at (3,4) inside one at (10,20) lands at (13,24) with its width and height
                  // unchanged.
                  _flatten( (BrowserSpatialAccessMethod)object, output, 
                            deltaX + objectRect.getX(), deltaY + objectRect.getY() );
              }
            else
              {
                output.insert( object, deltaX + objectRect.getX(), deltaY + objectRect.getY(), 
                               objectRect.getWidth(), objectRect.getHeight() );
              } // end else
          }
      } // end _flatten()
  } // end DefaultKeyNavigationAssist
