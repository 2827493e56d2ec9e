package oracle.apps.fnd.oam.pat.graph;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Graph is a graph of Vertex objects connected with Edge objects.  
 * A vertex contains the name of the node, edges descriptions, information about the node 
 * when certain actions are taken etc.  Using the coordinates of a vertex dimensions 
 * and other information, the vertex is drawn 
 *
 * <code>Graph</code> object models operations such as adding/deleting 
 * vertices, edges and other graph related operations.
 *
 */

public class Graph 
{
  public static final String RCS_ID = "$Header: Graph.java 120.0 2005/07/21 11:52:42 devuser1 noship $";
  /**
   * Edges are keyed by Edge.getHashString and vertices by name.
   */
  protected Hashtable _edges;
  protected Hashtable _vertices;
  
  // Stores the coordinates, real and draw dimensions 
  // of this graph's vertices
  protected Hashtable _vertexLocations;
  
  // Stores the drawing resource to set properties in the graph
  // GDI resources including color, font etc 
  protected GraphDrawingResource _drawingResource = new GraphDrawingResource();

  public Graph()
  {
    _edges = new Hashtable();
    _vertices = new Hashtable();
    _vertexLocations = new Hashtable();
  }

  /**
   * Creates a new vertex with the given name.
   * @param name name of the vertex.
   * @return the new vertex.
   */
  public Vertex createVertex(String name)
  {
    Vertex vertex = null;

    // Vertex names are unique within a graph.
    if (getVertex(name) != null)
    {
      throw new DuplicateException("A Vertex with the same name already exists");
    }
    vertex = new Vertex(name, this);
    _vertices.put(name, vertex);
    return vertex;
  }

  /**
   * Copies a vertex into this graph and adds the copy to it.
   * A vertex with the same name must not already exist in this graph.
   * @param vertex vertex to copy into this graph.
   * @return the new vertex.
   */
  public Vertex copyVertex(Vertex vertex)
  {
    if (getVertex(vertex.getName()) != null)
    {
      throw new DuplicateException("A Vertex with the same name already exists");
    }
    Vertex vtx = vertex.copy(this);
    _vertices.put(vtx.getName(), vtx);
    return(vtx);
  }

  /**
   * Adds a new edge to the graph.  This 
   * edge does not already exist in this graph or any other 
   * graph.   Copies the edge to this graph.
   * @return the copied edge.
   */
  public Edge copyEdge(Edge edge, Vertex source, Vertex destination)
  {
    Edge eg = edge.copy(source, destination);
    return(this.add(eg));
  }
  
  /**
   * Returns true if the vertex exists in this graph.
   * @param vertex vertex.
   * @return true if the vertex exists else false.
   */
  public boolean exists(Vertex vertex)
  {
    // This is an identity check, so a same-named vertex from another graph does not count.
    if(this.getVertex(vertex.getName()) != vertex)
      return false;
    return true;
  }
  
  /**
   * Adds a new edge to the graph.  This 
   * edge does not already exist in this graph or any other 
   * graph.  It can be added only if its source and destination 
   * vertices already exist in the graph.
   * @return the added edge.
   */
  public Edge add(Edge edge)
  {
    if (edge == null)
    {
      throw new NullPointerException("Edge is null");
    }
    // Both endpoints must be the exact instances registered here under their names. An equal name
    // alone fails.
    Vertex source = edge.getSource();
    Vertex destination = edge.getDestination();
    
    // Check if source is a part of this graph
    if (source != getVertex(source.getName()))
    {
      throw new InvalidVertexException("Source is invalid");
    }
    
    // Check if destination is a part if this graph
    if (destination != getVertex(destination.getName()))
    {
      throw new InvalidVertexException("Destination is invalid");
    }
    
    // An edge is a duplicate when its name, source name and destination name all match.
    if (getEdge(edge.getName(), edge.getSource(), edge.getDestination()) != null)
    {
      throw new DuplicateException("The Edge already exists");
    }
    _edges.put(edge.getHashString(), edge);
    return edge;
  }
  
  /**
   * Removes an edge from the graph.  
   * @param edge edge to remove.
   */
  public void remove(Edge edge)
  {
    if (edge == null)
    {
      throw new NullPointerException("Edge is null");
    }
    // Removing an edge that is not present does nothing, and vertices are left untouched.
    _edges.remove(edge.getHashString());
  }
  
  /**
   * Returns the vertex in this graph corresponding
   * to the specified name parameter.
   * @param name name of the vertex.
   * @return vertex
   */
  public Vertex getVertex(String name)
  {
    return (Vertex)_vertices.get(name);
  }
 
  /**
   * Returns the edge in this graph corresponding to the
   * specified name and source, destination.
   * @param name name of the edge.
   * @param source source of the edge.
   * @param destination destination fo the edge.
   * @return The edge in this graph identified by the name, source, destination
   */
  public Edge getEdge(String name, Vertex source, Vertex destination)
  {
    // Check if name is null
    if (name == null)
    {
      throw new NullPointerException("name is null");
    }
    // This must match Edge.getHashString.
    String hashKey = name + ":" + source.getName() + ":" + destination.getName();
    return (Edge)_edges.get(hashKey);
  }

  /**
   * Specifies the drawing resource for use with drawing the 
   * graph, vertices and edges.
   * @param drawingResource specifies all necessary drawing resources.
   */
  public void setDrawingResource(GraphDrawingResource drawingResource)
  {
    if (_drawingResource == null)
    {
      throw new NullPointerException("Drawing Resource is null");
    }
    _drawingResource = drawingResource;
  }

  /**
   * Returns the drawing resource.
   * @return the drawing resource.
   */
  public GraphDrawingResource getDrawingResource()
  {
    return _drawingResource;
  }
  
  // Copies this graph into the graph specified as a parameter
  public Graph copyInto(Graph g)
  {
    // Vertices are copied first, because copyEdge needs the target's own vertices to exist. A name
    // already present in g throws DuplicateException.
    for(Enumeration vertices = _vertices.elements(); 
      vertices.hasMoreElements();)
    {
      Vertex tempVertex = (Vertex)vertices.nextElement();
      g.copyVertex(tempVertex);
    }

    // Copy edges from this graph into the graph specified
    Enumeration edges = _edges.elements();
    while(edges.hasMoreElements())
    {
      Edge tempEdge = (Edge)edges.nextElement();
      g.copyEdge(tempEdge, g.getVertex(tempEdge.getSource().getName()), 
        g.getVertex(tempEdge.getDestination().getName()));
    }  // end while(edges) 
    return g;
  }
  
  protected String createDummyVertexName(int step, String srcName, String destName, String level)
  {
    // For step 2, "A", "B", "1" this gives "dummy_2_A_B_1".
    return new String ("dummy_" + step + "_" + srcName + "_" + destName + "_" + level);   
  }

}
