package oracle.apps.fnd.oam.pat.graph;

import java.awt.Color;

/**
 * DiGraph is a directed graph of Vertex objects connected with Edge objects.  
 * A vertex contains the name of the node, edges descriptions, information about the node 
 * when certain actions are taken etc.  Using the coordinates of a vertex dimensions 
 * and other information, the vertex is drawn 
 *
 * <code>Edge</code> object models an Edge connecting the vertices.
 *
 */
public class Edge
{
  public static final String RCS_ID = "$Header: Edge.java 120.0 2005/07/21 11:50:57 devuser1 noship $";
  // edge name
  private String _name;

  private Vertex _src = null;
  private Vertex _dest = null;
  
  // edge text (used for <AREA ..> tag)
  private String _altText;
  
  // edge link (used for <AREA ..> tag)
  private String _link = "#";
  
  // active status flag
  private boolean _active = false;
  
  // graph drawing resource that specifies the colors used to render the edge.
  private GraphDrawingResource _drawingResource = new GraphDrawingResource();
  
  /**
   * The no-argument constructor is private and always throws, so an Edge can only be built through
   * the checked constructor below with a name and both endpoints.
   */
  private Edge()
  {
    throw new NullPointerException("Name is null");
  }

  /**
   * Constructs a new Edge.  This edge is not a part of any
   * graph.  It can be added to a graph by calling DiGraph's or Graph's add method.
   * @param name name of the edge.
   * @param source source of the edge.
   * @param destination destination of the edge.
   */
  public Edge(String name, Vertex source, Vertex destination)
  {
    if (name == null)
    {
      throw new NullPointerException("Name is null");
    }
    if (source == null)
    {
      throw new NullPointerException("Source vertex is null");
    }
    if (destination == null)
    {
      throw new NullPointerException("Destination vertex is null");
    }
    // Both endpoints must have the same parent graph, compared by reference. Graph.add also
    // requires each endpoint to be the exact instance registered under its name.
    if (source.getParent() != destination.getParent())
    {
      throw new IllegalArgumentException(
        "Source and Destination belong to different graphs");
    }
    _name = name;
    _src = source;
    _dest = destination;    
  }
  
  /**
   * Returns the name of the edge.
   * @return Name of the edge.
   */
  public String getName()
  {
    return _name;
  }
  
  /**
   * Returns the source of the edge. 
   * @return the edge source.
   */
  public Vertex getSource()
  {
    return _src;
  }

  /**
   * Returns the destination of the edge. 
   * @return the edge destination.
   */
  public Vertex getDestination()
  {
    return _dest;
  }

  /**
   * Assigns new source and destination to the edge.
   * The source and the destination must belong to the same graph.
   * @param source source.
   * @param destination destination.
   */
  public void setEndPoints(Vertex source, Vertex destination)
  {
    if (source == null)
    {
      throw new NullPointerException("Source is null");
    }
    if (destination == null)
    {
      throw new NullPointerException("Destination is null");
    }
    if (source.getParent() != destination.getParent())
    {
      throw new IllegalArgumentException(
        "Source and Destination belong to different graphs");
    }
    _src = source;
    _dest = destination;    
  }
  
  /**
   * Assigns a new source to the edge.
   * The source must belong to the same graph as the edge destination.
   * @param source source.
   */
  public void setSource(Vertex source)
  {
    if (source == null)
    {
      throw new NullPointerException("Source is null");
    }
    // Every constructor and setter rejects a null endpoint, so _dest and _src are never null when
    // these checks run.
    if (source.getParent() != _dest.getParent())
    {
      throw new IllegalArgumentException(
        "Source and Destination belong to different graphs");
    }
    _src = source;
  }

  /**
   * Assigns a new destination to the edge.
   * The destination must belong to the same graph
   * as the edge source.
   * @param destination destination
   */
  public void setDestination(Vertex destination)
  {
    if (destination == null)
    {
      throw new NullPointerException("Destination is null");
    }
    if (_src.getParent() != destination.getParent())
    {
      throw new IllegalArgumentException(
        "Source and Destination belong to different graphs");
    }
    _dest = destination;
  }

  /**
   * Sets the alternate text of this edge.  If a 
   * mouse pointer hovers over an edge object that has an 
   * alternate text specified, the hover text will 
   * instead display the specified text.
   * @param altText the text to display if a mouse hover occurs on 
   * the edge.
   */
  public void setAltText(String altText)
  {
    _altText = altText;
  }

  /**
   * Returns the alternate text of this edge.  
   * @return the alternate text.
   */
  public String getAltText()
  {
    return _altText;
  }

  /**
   * Specifies the link associated with this edge.  If 
   * the mouse pointer hovers over an edge object that has 
   * a link specified, the pointer will change and clicking on 
   * the link will navigate to the specified link.
   * @param link the link target of the edge.
   */
  public void setLink(String link)
  {
    _link = link;
  }
  
  /**
   * Returns the link associated with this edge.
   * @return the link.
   */
  public String getLink()
  {
    return _link;
  }

  /**
   * Sets the active field of the edge.
   * Setting this value will display an active edge.
   */
  public void setActive()
  {
    _active = true;
  }
  
  /**
   * Resets the active field of the edge.
   * Setting this value will display an inactive edge.
   */
  public void resetActive()
  {
    _active = false;
  }
  
  /**
   * Returns the active field of the edge.
   * @return boolean value.
   */
  public boolean isActive()
  {
    return _active;
  }
  
  /**
   * Returns a string representation of the Edge.
   * @return string value.
   */
  public String toString()
  {
    // Only the endpoints are printed, not the name, so two edges with different names between the
    // same vertices print the same.
    return ("[" + _src.toString() + "==>" + _dest.toString() + "]"); 
  }
  
  /**
   * Copies the state of one edge to another edge
   * @param source edge source.
   * @param destination edge destination.
   */
  public Edge copy(Vertex source, Vertex destination)
  {
    // Only the name, link and alt text carry over. The copy starts inactive with its own default
    // drawing resource.
    Edge edge = new Edge(_name, source, destination);
    edge.setLink(_link);
    edge.setAltText(_altText);
    return edge;
  }
  
  /**
   * Draws the edge on to the Graphics Context 
   * @param g Graphics object
   * @param src source.
   * @param dest destination.
   * @param addArrow specifies whether an arrow should be added to the edge
   * @param shortenEdge specifies if the edge drawn will extend to the border of the destination vertex.
   * @return the AREA tag string
   */
  public String draw(
    DPFGraphics g, 
    Location src, 
    Location dest, 
    boolean addArrow, 
    boolean shortenEdge)
  {
    final int PADDING = 15;
    
    // A missing graphics context or location yields an empty AREA string and nothing is drawn.
    if ((g == null) || (src == null) || (dest == null))
    {
      return("");
    }

    // if src and dest of this edge is same, draw
    // an arc at the src
    if ((src.getXDrawPos() == dest.getXDrawPos()) &&
    (src.getYDrawPos() == dest.getYDrawPos()))
    {
      return drawArc(g, src.getXDrawPos(), src.getYDrawPos(), addArrow);
    }

    int destX;
    int destY;
    if (shortenEdge)
    {
      // if the border of dest vertex is to be approximated
      // for Auto, Grid layout (using distances of the current
      // center dest vertex coordinates

      int srcX = src.getXDrawPos();
      destX = dest.getXDrawPos();
      int srcY = src.getYDrawPos();
      destY = dest.getYDrawPos();

      // dist cannot be zero here, because equal positions returned above. For (0,0) to (30,40),
      // dist is 50.
      int dist = (int)Math.sqrt((double)(((destX - srcX) * (destX - srcX)) +
        ((destY - srcY) * (destY - srcY))));

      // Near-diagonal means |dx| and |dy| differ by less than 5. Then both axes are pulled back 15
      // px, so (0,0) to (100,100) ends at (85,85). Otherwise the end moves back 15 px along the
      // line, so (0,0) to (30,40) ends at (21,28). That branch needs an axis length of at least 5,
      // so dist is never zero there.
      if (Math.abs(Math.abs(destX - srcX) - Math.abs(destY - srcY)) < 5)
      {
        // near-diagonal edge: pull the end point back by the padding on both axes
        if (destX > srcX)
        {
          destX = destX - PADDING;
        }
        else
        {
          destX = destX + PADDING;
        }
        if (destY > srcY)
        {
          destY = destY - PADDING;
        }
        else
        {
          destY = destY + PADDING;
        }
      }
      else
      {
        // otherwise shorten the edge by the padding along its direction
        destX = (int)(srcX + (double)(dist - PADDING) / dist * (destX - srcX));
        destY = (int)(srcY + (double)(dist - PADDING) / dist * (destY - srcY));
      }
      
    }
    else
    {
      // if the border of dest node is not to
      // be approximated, use the dest coordinates
      destX = dest.getXDrawPos();
      destY = dest.getYDrawPos();
    }

    return drawLine(g, 
      src.getXDrawPos(), 
      src.getYDrawPos(), 
      destX, 
      destY,
      addArrow);
  }

  /**
   * Draws an arc edge from a vertex to itself.
   * @param g Graphics object
   * @param x src x.
   * @param y src y.
   * @param addArrow specify if an arrow should be added to the edge.
   * @return the AREA tag string
   */
  public String drawArc(DPFGraphics g, int x, int y, boolean addArrow)
  {
    // Each further self-loop on the same vertex makes the arc 11 px taller.
    final int PADDING = 11;

    // store the current color so that it may be
    // restored at the end of the method
    Color prevColor = g.getColor();
    
    // get the drawing resource and set the line/poly
    // color the drawing resource specified
    GraphDrawingResource drawingResource = _drawingResource;
    // The parent graph's resource is used only when this edge has none of its own.
    if (drawingResource == null)
    {
      drawingResource = getSource().getParent().getDrawingResource();
    }
    if (isActive())
    {
      g.setColor(drawingResource.getActiveEdgeColor());
    }
    else
    {
      g.setColor(drawingResource.getEdgeColor());
    }
    
    // Height and sweep grow with the vertex's count of self-loops already drawn. The first loop is
    // 30 high and sweeps 270 degrees. The second is 41 high and sweeps about 290 degrees, since
    // atan2(11,30) is about 20 degrees.
    int arcHeight = 30;
    int arcWidth = 30;

    // compute the arcHeight based on the 
    // number of self edges being drawn from src
    arcHeight = arcHeight + (PADDING * getSource()._numSelfEdgesDrawn);
 
    // compute the arc drawing angle
    int arcAngle = 270 + 
      (int)((Math.atan2((double)(PADDING * getSource()._numSelfEdgesDrawn), arcWidth) * 180) / Math.PI);
    
    // draw the arc on the top of the vertex
    g.drawArc(x - 15, y + 5, arcWidth, arcHeight, 90, arcAngle);

    // add the arrow at the arc end
    g.fillArc(x - 5, y - 5, 30, 30, 270, 35);

    // compute the map coordinates of clickable area
    // x, y is src center coords, which needs to be
    // coverted to top left
    int mapXCen = x;
    // The clickable circle is centred in the arc with radius arcHeight/2 + 6. For the first loop
    // that is centre (x, y+20) and radius 21.
    int mapYCen = y + 5 + (arcHeight / 2);
    // The count is raised after drawing, so the next self-loop on this vertex is larger. Nothing
    // in this class resets it, so drawing again keeps growing the arcs.
    getSource()._numSelfEdgesDrawn++;

    // text to use for hover if specified, else the edge
    // text is used
    String altText = (_altText == null) ? _name : _altText;
    
    // set the color to the previous color
    g.setColor(prevColor);
    
    // Alt text falls back to the edge name. Both attribute values are escaped because they sit
    // inside double quotes.
    return ("<area shape=\"circle\" coords=\"" + 
      String.valueOf(mapXCen) + "," + 
      String.valueOf(mapYCen) + "," + 
      String.valueOf((arcHeight / 2) + 6) + "\" alt=\"" +
      escapeAttribute(altText) + "\" href=\"" + escapeAttribute(_link) + "\">");
  }
  
  /**
   * Draws an edge between src and dest points.
   * @param g Graphics object
   * @param srcX src x.
   * @param srcY src y.
   * @param destX dest x.
   * @param destY dest y.
   * @param addArrow specify if an arrow should be added to the edge.
   * @return the AREA tag string
   */
  public String drawLine(
    DPFGraphics g, 
    int srcX, 
    int srcY,
    int destX, 
    int destY, 
    boolean addArrow)
  {
    // store the current color so that it may be
    // restored at the end of the method
    Color prevColor = g.getColor();
    
    // get the drawing resource and set the line/poly
    // color the drawing resource specified
    GraphDrawingResource drawingResource = _drawingResource;
    if (drawingResource == null)
    {
      drawingResource = getSource().getParent().getDrawingResource();
    }
    if (isActive())
    {
      g.setColor(drawingResource.getActiveEdgeColor());
    }
    else
    {
      g.setColor(drawingResource.getEdgeColor());
    }
    
    // draw the line
    g.drawLine(srcX, srcY, destX, destY);
    
    // compute the angle
    double result = (Math.atan2(srcY-destY, destX-srcX) * 180)/Math.PI;
    // Screen y grows downward, hence srcY-destY. Adding 180 turns atan2's (-180,180] into (0,360]
    // and points from dest back toward src. A rightward edge gives 180, so the arrow wedge opens
    // to the left of dest.
    double angle = result + 180;
    
    if (addArrow)
    {
      int arcHeight = 30;
      int arcWidth = 30;
      
      // The wedge spans 35 degrees, centred on the back direction.
      int arcAngle = ((int)angle) - 17;
      g.fillArc(destX - 15, destY - 15, arcWidth, arcHeight, arcAngle, 35);
    }
    
    // compute the map coordinates of clickable area
    StringBuffer buffer = new StringBuffer();
    int w = 2, h = 2;
    buffer.append("<area shape=\"poly\" coords=\"");
    // For integer inputs angle is always in (0,360], so one branch always writes the band. The
    // band is a closed polygon offset 2 px either side of the line, with corners chosen by
    // quadrant so it does not cross itself.
    if (((angle > 0.0) && (angle <= 90)) || ((angle > 180) && (angle <= 270)))
    {
      buffer.append(String.valueOf(srcX-w)).append(",");
      buffer.append(String.valueOf(srcY-h)).append(",");
      buffer.append(String.valueOf(srcX+w)).append(",");
      buffer.append(String.valueOf(srcY+h)).append(",");
      buffer.append(String.valueOf(destX+w)).append(",");
      buffer.append(String.valueOf(destY+h)).append(",");
      buffer.append(String.valueOf(destX-w)).append(",");
      buffer.append(String.valueOf(destY-h)).append(",");
      buffer.append(String.valueOf(srcX-w)).append(",");
      buffer.append(String.valueOf(srcY-h));
    }
    else if (((angle > 90) && (angle <= 180)) || ((angle > 270) && (angle <= 360)))
    {
      buffer.append(String.valueOf(srcX+w)).append(",");
      buffer.append(String.valueOf(srcY-h)).append(",");
      buffer.append(String.valueOf(srcX-w)).append(",");
      buffer.append(String.valueOf(srcY+h)).append(",");
      buffer.append(String.valueOf(destX-w)).append(",");
      buffer.append(String.valueOf(destY+h)).append(",");
      buffer.append(String.valueOf(destX+w)).append(",");
      buffer.append(String.valueOf(destY-h)).append(",");
      buffer.append(String.valueOf(srcX+w)).append(",");
      buffer.append(String.valueOf(srcY-h));
    }
    
    // text to use for hover if specified, else the edge
    // text is used
    String altText = _altText;
    if (altText == null)
    {
      altText = _name;
    }
    
    // set the color to the previous color
    g.setColor(prevColor);
    
    buffer.append("\" alt=\"").append(escapeAttribute(altText)).append("\" href=\"");
    buffer.append(escapeAttribute(_link)).append("\">");
      
    return buffer.toString();

  }

  // Encodes a value for use inside a double-quoted HTML attribute
  private static String escapeAttribute(String value)
  {
    // A null value becomes the text "null" instead of failing.
    String text = String.valueOf(value);
    StringBuffer out = new StringBuffer(text.length());
    for (int i = 0; i < text.length(); i++)
    {
      char c = text.charAt(i);
      switch (c)
      {
        case '&': out.append("&amp;"); break;
        case '<': out.append("&lt;"); break;
        case '>': out.append("&gt;"); break;
        case '"': out.append("&quot;"); break;
        case '\'': out.append("&#39;"); break;
        default: out.append(c);
      }
    }
    return out.toString();
  }
  
  // This is used as hash key to store edges in the graph
  protected String getHashString()
  {
    // This key format must match the one Graph.getEdge builds, or lookups and duplicate checks
    // miss.
    return (getName() + ":" + getSource().getName() + ":" +
      getDestination().getName());  
  }
  
}
