package oracle.apps.fnd.oam.pat.graph;

import java.awt.Color;
import java.awt.Font;

/**
 * This class has the properties for a vertex in a graph. It cannot exist
 * unless there is a <code>Graph</code> which is its parent. It has the name
 * to be displayed with the vertex in the graph drawing area.
 */
public class Vertex
{
  public static final String RCS_ID = "$Header: Vertex.java 120.0 2005/07/21 12:08:38 dev01 noship $";

  protected int _numSelfEdgesDrawn = 0;
  private String _name = null;
  private Graph _parent = null;
  private String _altText = null;
  /**
   * Defaults to "#" so that a vertex with no link set still gives its image map area an href.
   */
  private String _link = "#";
  private boolean _active = false;
  private GraphDrawingResource _drawingResource = new GraphDrawingResource();
  
  /**
   * Always throws, so every vertex, including those built by subclasses, must go through the
   * name-and-graph constructor.
   */
  protected Vertex()
  {
    throw new NullPointerException("Name is null");
  }

  /**
   * Both arguments are required: draw prints the name and may take the drawing resource from the
   * parent graph.
   */
  protected Vertex(String name, Graph graph)
  {
    if (name == null)
    {
      throw new NullPointerException("Name is null");
    }
    
    if (graph == null)
    {
      throw new NullPointerException("Parent graph is null");
    }

    _name = name;
    _parent = graph;
  }

  public String getName()
  {
    return _name;
  }
  
  public Graph getParent()
  {
    return _parent;
  }
  
  public void setAltText(String altText)
  {
    _altText = altText;
  }
  
  public String getAltText()
  {
    return _altText;
  }
  
  public void setLink(String link)
  {
    _link = link;
  }
  
  public String getLink()
  {
    return _link;
  }
  
  public void setActive()
  {
    _active = true;
  }
  
  public void resetActive()
  {
    _active = false;
  }
  
  public boolean isActive()
  {
    return _active;
  }

  protected Vertex copy(Graph graph)
  {
    // The copy belongs to the given graph. Its self-edge count starts at zero, and it gets a fresh
    // default drawing resource.
    Vertex vertex = new Vertex(_name, graph);
    vertex.setLink(_link);
    vertex._active = _active;
    vertex.setAltText(_altText);

    return vertex;
  }

  public String toString()
  {
    return "[" + _name + "]";
  }

  /**
   * Draw the vertex centered at <code>loc</code>.
   * Return the HTML image map area fragment for this vertex for the given
   * location.
   *
   * The vertex is drawn as a filled circle of radius 10 pixels in the
   * vertex color with a filled inner circle of radius 8 pixels, white for
   * an inactive vertex and in the active vertex color for an active one.
   * The vertex name is drawn above the circle.
   *
   * @param graphicsCtx the graphics context
   * @param loc location of the vertex center in the drawing area.
   */
  public String draw(DPFGraphics graphicsCtx, Location loc)
  {
    GraphDrawingResource drawList = _drawingResource;
    
    if (drawList == null)
    {
      drawList = _parent.getDrawingResource();
    }

    // Saved here and restored before returning, so the caller's color and font are unchanged.
    Color graphicsColor = graphicsCtx.getColor();
    Font graphicsFont = graphicsCtx.getFont();

    if (isActive())
    {
      // The active name is drawn without anti-aliasing. Anti-aliasing is then switched on for the
      // circles and left on.
      graphicsCtx.setAntiAliasing(false);
      graphicsCtx.setFont(drawList.getActiveTextFont());
      graphicsCtx.setColor(drawList.getActiveTextColor());
      // The name baseline is 15 pixels above the center, 5 above the circle's top. Example: center
      // (100, 50) puts the text at y 35 and the outer circle in a 20 by 20 box at (90, 40).
      graphicsCtx.drawString(_name, loc.getXDrawPos(), loc.getYDrawPos() - 15);
      graphicsCtx.setAntiAliasing(true);
      // draw the filled circle.
      graphicsCtx.setColor(drawList.getVertexColor());
      graphicsCtx.fillArc(loc.getXDrawPos() - 10, loc.getYDrawPos() - 10,
                          20, 20, 0, 360);
      // draw the filled inner circle in the active color.
      graphicsCtx.setColor(drawList.getActiveVertexColor());
      graphicsCtx.fillArc(loc.getXDrawPos() - 8, loc.getYDrawPos() - 8, 16,
                          16, 0, 360);
    }
    else
    {
      graphicsCtx.setColor(drawList.getTextColor());
      graphicsCtx.drawString(_name, loc.getXDrawPos(), loc.getYDrawPos() - 15);
  
      // draw the filled circle.
      graphicsCtx.setColor(drawList.getVertexColor());
      graphicsCtx.fillArc(loc.getXDrawPos() - 10, loc.getYDrawPos() - 10,
                          20, 20, 0, 360);
  
      // draw the filled white circle to give the look.
      graphicsCtx.setColor(Color.white);
      graphicsCtx.fillArc(loc.getXDrawPos() - 8, loc.getYDrawPos() - 8, 16,
                          16, 0, 360);
    }

    graphicsCtx.setColor(graphicsColor);
    graphicsCtx.setFont(graphicsFont);
    
    // The area uses the same center and radius 10 as the outer circle, for example coords
    // "100,50,10". Alt falls back to the name when no alt text is set.
    return "<area shape=\"circle\" coords=\"" + loc.getXDrawPos() +
              "," + loc.getYDrawPos() + "," + 10 + "\" alt=\"" +
              (_altText == null ? _name : _altText) + "\" href=\"" + _link +
              "\">";
  }

}
