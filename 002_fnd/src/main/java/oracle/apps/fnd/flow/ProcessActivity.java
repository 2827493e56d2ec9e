package oracle.apps.fnd.flow;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.util.Hashtable;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;

import oracle.apps.fnd.common.VersionInfo;

//--------------------------------------------------------------------------
// Class 
// ProcessActivity
//--------------------------------------------------------------------------
// DESCRIPTION:
// This class represents a workflow activity node on the canvas.
// It is a subclass of WorkFlowObject.  Like the latter, it keeps the instance
// of the TaskFlow associated with this object.  It provides methods
// for drawing itself on the canvas, and getting object properties.
// 
// INTERFACE:
//  public ProcessActivity(String a, TaskFlow b, Coordinate min, Coordinate max,
//                    Font cf, Color fg, Color bg, String mode_)  // constructor
//
//  public Image getIcon(String name)   
//
//  protected void parseGeometry(String geom, Coordinate min, Coordinate max) 
//  protected String icoToGif(String name)                         
//
//  public boolean iconClicked(int x,int y)           
//  public boolean iconClicked(int x,int y, double scale)    
//   
//  public void drawSelf(Graphics g, int x, int y)
//  protected void highlightSelf(Graphics g, int x, int y)
//  protected void highlightSelf(Graphics g, int x, int y, double scale)
// 
//  public boolean isProcess()
//  public boolean isFunction()
//  public boolean isNotification()
//
// RELATIONSHIPS:
//  Extends WorkFlowObject
//
// NOTES:
//  This class keeps loaded icons in a static Hashtable 
//  called iconsTable_. Since the icons are the same for most function and 
//  process activities it makes sense to load an icon once and then search
//  the Hashtable for the loaded image, rather than fetch the image for
//  each instance the icon is used.
//  The ProcessActivity class is also responsible for converting the passed
//  .ico icon name into a gif icon name.
// --------------------------------------------------------------------------

public class ProcessActivity extends WorkFlowObject
{
  public static final String RCS_ID = "$Header: ProcessActivity.java 120.1 2005/11/04 14:56:11 wfdev ship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.flow");

  // Static Data

  public static final int ICON_WIDTH   = 32;
  public static final int ICON_HEIGHT  = 32;
  /**
   * The origin is the icon's center, so the top-left corner is origin minus 16 on each axis.
   */
  public static final int ICON_OFFSET  = ICON_WIDTH / 2;

  /**
   * Shared by all instances and keyed by gif name. Entries are never removed, and names that
   * failed to load are not stored.
   */
  protected static Hashtable iconsTable_ = new Hashtable(50,.7f);


  // Data

  protected Coordinate origin_;
  protected Image icon_;

  protected String itemType_;
  protected String activityName_;
  protected String displayName_;
  protected String version_;
  protected String activityType_;
  protected String iconName_;
  protected String instanceId_;
  protected boolean isStartNode_ = false;
  protected boolean isEndNode_ = false;
  protected String iconGeometry_;
  protected String usageResult_ = "" ;
  protected String activityStatus_ = "";

  // Constructor

  public ProcessActivity(String actargs, TaskFlow handle_, Coordinate min, Coordinate max,
                    Font cf, Color fg,Color bg, String mode_) 
  {
    super(handle_, cf, fg, bg, mode_);

    // An empty string returns before geometry and icon are set, so origin_ and icon_ stay null and
    // drawSelf cannot be used.
    if(actargs.equals("")) return;

    // tab-separated activity data with geometry

    StringTokenizer st = new StringTokenizer(actargs,"\t");
    // Token order: item type, name, display name, version, type, icon, instance id, node type,
    // geometry, and in mode "I" also result and status. StringTokenizer merges consecutive tabs,
    // so an empty field shifts every later field.
    try
      {
        itemType_ = st.nextToken();
        activityName_ = st.nextToken();
        displayName_  = st.nextToken();
        version_      = st.nextToken();
        activityType_ = st.nextToken();
        iconName_     = st.nextToken();
        instanceId_   = st.nextToken();
        String nodeType = st.nextToken();
        if(nodeType.equals("START")) isStartNode_ = true;
        else if(nodeType.equals("END")) isEndNode_ = true;
        iconGeometry_ = st.nextToken();
        if(viewMode_.equals("I"))
         { 
          usageResult_ = st.nextToken();
          activityStatus_ = st.nextToken(); 
        }
      }
    catch(NoSuchElementException e)
      { }

    // Needs the geometry token. A null iconGeometry_ makes the Coordinate constructor throw.
    parseGeometry(iconGeometry_, min, max);

    // icoToGif needs an icon name of at least four characters.
    iconName_ = icoToGif(iconName_);
    icon_ = getIcon(iconName_);
  }


  /**      
   * Method getIcon             
   *                            
   * This method must return the image associated with the      
   * iconName_.   If this icon has already been loaded,         
   * use the private Hashtable describing icons to retrieve it. 
   * Otherwise, load the icon image by hand.                    
   */
  public Image getIcon(String iconName_)
  {
    // A cache hit returns before any loading. The tracker is only used on a miss.
    Image icon_ = (Image) iconsTable_.get(iconName_);

    MediaTracker tracker = new MediaTracker(theHandle_);
    if(icon_ != null) return icon_;

    // otherwise load the icon through the handle

    icon_ = theHandle_.getImage( iconName_);
    theHandle_.getContainerApplet().prepareImage(icon_, theHandle_.getContainerApplet());

    // The start and process markers load at their natural size, matching drawSelf, which draws
    // them without a width and height. Other icons are scaled to 32x32.
    if (iconName_.equals("wfstart.gif") || iconName_.equals("wfproc.gif")) 
        tracker.addImage(icon_, 0);
    else
        tracker.addImage(icon_, 0, ICON_WIDTH, ICON_HEIGHT);

    try 
    {
      // Blocks until the image loads or fails. An interrupted wait falls through and caches the
      // image as it stands.
      tracker.waitForID(0);
      if (tracker.isErrorID(0)) 
      {      // try the default icon 
        // These names return null instead of falling back, which stops endless recursion when
        // default_.gif itself fails. drawSelf checks the markers for null.
        if (iconName_.equals("default_.gif") || 
            iconName_.equals("wfstart.gif") ||
            iconName_.equals("wfstop.gif"))  
          return null;

        // The failed name is not cached, so every later request for it retries the load before
        // falling back.
        return getIcon("default_.gif");
      }
    }
    catch (InterruptedException e) { }

    // we have the icon so add it to the table of icons
    iconsTable_.put(iconName_, icon_);
    return icon_;
  }

  // ------------------------------------------------------------------
  //  Private methods 
  //   used internally for processing the location arguments 
  // ------------------------------------------------------------------

  protected void parseGeometry(String geometry, Coordinate min, Coordinate max)
   {
     origin_  = new Coordinate(geometry);
     // top holds the x value and left the y value of the icon's top-left corner. For origin
     // (100,50) they are 84 and 34. The min and max passed in are widened to include this corner.
     int top  = origin_.x - ICON_OFFSET;
     int left = origin_.y - ICON_OFFSET;
     if(top < min.x) min.x = top;
     if(left< min.y) min.y = left;
     if(top > max.x) max.x = top;
     if(left> max.y) max.y = left;
   }

  protected String icoToGif(String iconName_)
   { 
     int len   = iconName_.length();
     // Drops the last four characters and lowercases the result, so "WFFUNC.ICO" becomes
     // "wffunc.gif". Names shorter than four characters throw StringIndexOutOfBoundsException.
     String temp     = iconName_.substring(0, len-4);    
     return temp.concat(".gif").toLowerCase(); 
    }


  // ------------------------------------------------------------------
  //  Public methods 
  // ------------------------------------------------------------------

  /*  
  * Method drawSelf                  
  *                                  
  * Draw the icon associated with this process activity 
  * onto the diagram at the corresponding xy coordinates. 
  * Note that the top-left hand corner of the image
  * is drawn at xy.
  */
  public void drawSelf(Graphics g, int offsetX, int offsetY) 
  {
    // Centers the icon on the origin, then shifts it by the scroll offset.
    int  x = origin_.x - ICON_OFFSET + offsetX;
    int  y = origin_.y - ICON_OFFSET + offsetY;

    // draw icon  
    g.drawImage(icon_, x, y, ICON_WIDTH, ICON_HEIGHT,theHandle_);

    // draw start, end or process activity marker
    if(isStartNode_)
      {
        Image proc_ = getIcon("wfstart.gif");
        if(proc_ != null) g.drawImage(proc_, x, y, theHandle_);
      }
    else if(isEndNode_)
      {
       Image proc_ = getIcon("wfstop.gif");
       if(proc_ != null) g.drawImage(proc_, x, y, ICON_WIDTH, ICON_HEIGHT,theHandle_);
      }
    else if(isProcess() &&  !(iconName_.equals("default_.gif")) )
      {
        Image proc_ = getIcon("wfproc.gif");
        if(proc_ != null) g.drawImage(proc_, x, y, theHandle_);
      }

    // draw activity label  
    Color oldColor = g.getColor();
    g.setColor(Color.black);
     
    // if is an end node, add result activity label only if result exists

    if(isEndNode_ && !usageResult_.equals(" ") && !usageResult_.equals(""))
     drawLabel(g,displayName_+" ("+usageResult_+") ",origin_.x + offsetX, y + ICON_HEIGHT );
    else
     drawLabel(g,displayName_,origin_.x + offsetX, y + ICON_HEIGHT );

    // When nothing is selected yet, the first NOTIFIED activity drawn becomes the selection.
    if(activityStatus_.equals("NOTIFIED") && (theHandle_.selected_ == null) )
       theHandle_.setSelected(this);

    drawStatusSquare( g, x, y );   // draw colored square around objects by status
    g.setColor( oldColor );
  }

  /**
   * Method drawStatusSquare
   *  
   * activity status colors:
   * red = error
   * yellow = suspended or on hold
   * green = notified, active or deferred
   */
  protected void drawStatusSquare( Graphics g, int x, int y )
   {
    Color oldColor=g.getColor(); 
    if ( activityStatus_.equals( "ERROR" ))  
        g.setColor( Color.red );
    else if ( activityStatus_.equals( "SUSPEND" ) || activityStatus_.equals( "HOLD" )) 
        g.setColor(new Color(255,235,0)); 
    else if ( activityStatus_.equals( "NOTIFIED" ) ||
         activityStatus_.equals( "ACTIVE" ) ||
         activityStatus_.equals( "DEFERRED" ))  
        g.setColor( new Color(0,220,0) ); 
    else return;
    // Two outlines, one and two pixels outside the 32x32 icon. For x = 0 they span -1..32 and
    // -2..34.
    g.drawRect(x-1,y-1, ICON_WIDTH+1, ICON_HEIGHT+1);
    g.drawRect(x-2,y-2, ICON_WIDTH+4, ICON_HEIGHT+4);
    g.setColor(oldColor);
  }

  /*
  * Method highlightSelf                  
  * 
  * This method is called to highlight this object
  * when it is clicked or selected.
  */
  protected void highlightSelf(Graphics g, int x, int y) 
  {
    highlightSelf(g,x,y,1.0);
  }  

  /*
  * Method highlightSelf                  
  *                                  
  * This method is called to highlight this object
  * when it is clicked or selected.
  */
  protected void highlightSelf(Graphics g, int offsetX, int offsetY, double magFactor) 
  {
    int x = origin_.x - ICON_OFFSET + offsetX;
    int y = origin_.y - ICON_OFFSET + offsetY;

    Color oldColor = g.getColor();
    g.setColor(hlColor_);
    // XOR drawing means a second identical call restores the original pixels, which removes the
    // highlight.
    g.setXORMode(Color.white);
    // The scale is applied after the offset, so offsets are given in unscaled units.
    g.fillRect((int)(magFactor*x), (int)(magFactor*y), (int)(magFactor*ICON_WIDTH), (int)(magFactor*ICON_HEIGHT));
    g.setColor(oldColor);

    // highlight  activity name
    highlightLabel(g,displayName_,origin_.x + offsetX , y + ICON_HEIGHT , magFactor);
  }  

  /*
  * Method iconClicked
  * 
  * Check to see if the icon has been clicked and if so 
  * return true, false otherwise.
  */
  public boolean iconClicked(int x,int y)
  {
    return iconClicked(x,y,1.0);
  }

  /*
  * Method iconClicked
  * 
  * Check to see if the icon has been clicked and if so 
  * return true, false otherwise.
  */
  public boolean iconClicked(int x,int y, double magFactor)
  {
    // make sure all values are truncated to integer before comparing 
    int top   = (int)(magFactor*(origin_.x - ICON_OFFSET));
    int left  = (int)(magFactor*(origin_.y - ICON_OFFSET));
    int right = (int)(magFactor*(origin_.x + ICON_OFFSET));
    int bot   = (int)(magFactor*(origin_.y + ICON_OFFSET));
    // The comparisons are strict, so a point on the edge misses. At scale 1 with origin (100,50),
    // a hit needs 84 < x < 116 and 34 < y < 66.
    if(top < x && x < right && left < y && y < bot)
       return true;
    return false;
  }

  // Property getters

   public String getItemType() {return itemType_;}
   public String getName() {return activityName_;}
   public String getDisplayName()  {return displayName_;} 
   public String getVersion()  { return version_; }
   public String getInstanceId() { return instanceId_; }
   public String getActivityType() { return activityType_; }
   public String getActivityStatus() {return activityStatus_;}
   public String getUsageResult() {return usageResult_;}

  /*
  * Method isProcess
  */
  
  public boolean isProcess()       
   { return activityType_.equals("PROCESS"); }

  /*
  * Method isFunction
  */
  
  public boolean isFunction()      
   { return activityType_.equals("FUNCTION"); }

  /*
  * Method isNotification
  */
  
  public boolean isNotification()  
   { return activityType_.equals("NOTE"); }
};
