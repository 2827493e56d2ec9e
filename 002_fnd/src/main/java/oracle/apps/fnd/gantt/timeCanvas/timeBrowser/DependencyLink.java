/*
 * Holds the two endpoints of one link, the offset from source to destination and a container
 * position, all as plain double values read through getters. Only the source and destination
 * coordinates can be changed afterwards.
 */
package oracle.apps.fnd.gantt.timeCanvas.timeBrowser;

public
class DependencyLink
  {
    public static final String RCS_ID = "$Header: DependencyLink.java 120.0 2005/05/07 09:34:06 appldev noship $";
  
    private double sourceX; 
    private double sourceY; 
    private double destinationX; 
    private double destinationY; 
    private double width;
    private double height;
    /**
     * The container position is stored exactly as given and has no setter.
     */
    private double containerX;
    private double containerY;
    
    public DependencyLink(final double sourceX, final double sourceY, final double destinationX, 
                          final double destinationY, final double containerX, final double containerY)
      {
        this.sourceX        = sourceX;
        this.sourceY        = sourceY;
        // Width and height are signed offsets fixed here: source (10,5) and destination (40,2)
        // give width 30 and height -3. The endpoint setters below leave both unchanged.
        this.width          = destinationX - sourceX;
        this.height         = destinationY - sourceY;
        this.destinationX   = destinationX;
        this.destinationY   = destinationY;
        this.containerX     = containerX;
        this.containerY     = containerY;
      }

    public double getSourceX() { return(this.sourceX); }
    public double getSourceY() { return(this.sourceY); }
    public double getDestinationX() { return(this.destinationX); }
    public double getDestinationY() { return(this.destinationY); }
    public double getWidth() { return(this.width); }
    public double getHeight() { return(this.height); }
    public double getContainerX() { return(this.containerX); }
    public double getContainerY() { return(this.containerY); }
    public void setSourceX(double sourceX) { this.sourceX = sourceX; }
    public void setSourceY(double sourceY) { this.sourceY = sourceY; }
    public void setDestinationX(double destinationX) { this.destinationX = destinationX; }
    public void setDestinationY(double destinationY) { this.destinationY = destinationY; }
  }
