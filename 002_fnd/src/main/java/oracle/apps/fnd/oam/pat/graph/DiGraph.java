/*
 * Extends Graph with direction. add and remove keep two tables, one mapping each vertex to the
 * edges entering it and one to the edges leaving it, in step with the base graph's edges. The in
 * and out queries return copies of those lists, and the source, sink-count and max-out-edge
 * helpers build on them. createLayeredDrawing hands the graph to LayeredDiGraph, calls makeProper,
 * minimizeCrossings and assignCoordinates in that order, then draws, keeping the image size and
 * image map for the getters.
 */
package oracle.apps.fnd.oam.pat.graph;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class DiGraph extends Graph {
  public static final String RCS_ID="$Header: DiGraph.java 120.0 2005/07/21 11:47:14 tlee noship $";

  /**
   * These stay 0 until a drawing yields an image; a later call that yields no image keeps the
   * earlier size.
   */
  private int imageHeight = 0;
  private int imageWidth  = 0;

  private String _imageMap;

  /**
   * Keyed by Vertex object. A vertex gets an entry only once an edge touches it, so a missing
   * entry means no edges in that direction.
   */
  private Hashtable _inEdges;
  private Hashtable _outEdges;

  public DiGraph( ) {
    _inEdges = new Hashtable( );
    _outEdges = new Hashtable( );
  }

  public Edge add(Edge e) {
    // The edge returned by the base add is the one indexed and returned, which need not be the
    // argument.
    e = super.add(e);
    Vertex to  = e.getDestination( );
    Vertex from = e.getSource( );
    Vector inEdgeList = (Vector)_inEdges.get(to);
    // no edges incoming
    if ( inEdgeList == null ) {
      inEdgeList = new Vector( );
      _inEdges.put(to, inEdgeList);
    }
    // A self-loop such as v1 to v1 lands in both the in-list and the out-list of the same vertex.
    inEdgeList.addElement(e);
    Vector outEdgeList = (Vector)_outEdges.get(from);
    if ( outEdgeList == null ) {
      outEdgeList = new Vector( );
      _outEdges.put(from, outEdgeList);
    }
    outEdgeList.addElement(e);
    return e;
  }

  public void remove(Edge e) {
    super.remove(e);
    // The lists are read without a null check, so both endpoints must already have lists from an
    // earlier add. A list emptied here stays in the table, and the getters then return an empty
    // copy.
    Vector outEdgeList = (Vector) _outEdges.get(e.getSource( ));
    outEdgeList.removeElement(e);
    Vector inEdgeList = (Vector) _inEdges.get(e.getDestination( ));
    inEdgeList.removeElement(e);
  }

  public Vector getInEdges(Vertex v) {
    if ( v == null ) {
      throw new NullPointerException("Vertex is null");
    }
    // This is an identity check against the vertex registered under the same name, so a separate
    // Vertex object with an equal name is rejected.
    if ( v != getVertex(v.getName( )) ) {
      throw new InvalidVertexException("Vertex does not exist in the Graph");
    }
    Vector inEdges = (Vector)_inEdges.get(v);
    // no incoming edges
    if ( inEdges == null ) {
      // return an empty Vector
      return new Vector( );
    }
    // A copy is returned so callers can change the list without altering this graph's index.
    Vector returnList = new Vector( );
    for ( int i=0; i < inEdges.size(); i++ ) {
      returnList.addElement(inEdges.elementAt(i));
    }
    return returnList;
  }

  public Vector getOutEdges(Vertex v) {
    if ( v == null ) {
      throw new NullPointerException("Vertex is null");
    }
    if ( v != getVertex(v.getName( )) ) {
      throw new InvalidVertexException("Vertex does not exist in the Graph");
    }
    Vector outEdges = (Vector)_outEdges.get(v);
    // no outgoing edges
    if ( outEdges == null ) {
      // return an empty Vector
      return new Vector( );
    }
    Vector returnList = new Vector( );
    for ( int i=0; i < outEdges.size(); i++ ) {
      returnList.addElement(outEdges.elementAt(i));
    }
    return returnList;
  }

  protected Vector getSources( ) {
    Vector sources = new Vector( );
    Enumeration e = _vertices.elements( );
    while ( e.hasMoreElements() ) {
      Vertex v = (Vertex)e.nextElement();
      // A vertex whose only in-edge is a self-loop still has an in-edge, so it is not a source.
      Vector inEdges = getInEdges(v);
      // find all vertices with no in-edges
      if ( (inEdges == null) || (inEdges.size() == 0) ) {
        sources.addElement(v);
      }
    }
    return sources;
  }

  /**
   * Return those vertices with the maximum difference between out edges
   * and in edges. If no vertex has out edges, the last vertex visited is
   * returned.
   */
  protected Vector getVerticesWithMaxOutEdges( ) {
    Vertex lastV = null;
    // Starting at -1, a first vertex whose difference is exactly -1 (out 1, in 2) is kept through
    // the equality branch, while one at -2 or below never qualifies.
    int currentMax = -1;
    Vector mins = new Vector( );
    Enumeration e = _vertices.elements( );
    while ( e.hasMoreElements() ) {
      Vertex v = (Vertex)e.nextElement();
      lastV = v;
      Vector outEdges = getOutEdges(v);
      // only vertices with out-edges are considered
      if ( (outEdges != null) && (outEdges.size() != 0) ) {
        Vector inEdges = getInEdges(v);
        // Example: out 3 and in 1 gives 2. A later vertex also at 2 joins the result, and one at 3
        // replaces the whole list.
        int difference = outEdges.size() - inEdges.size( );
        if ( difference > currentMax ) {
          mins = new Vector( );
          mins.addElement(v);
          currentMax = difference;
        } else if ( difference == currentMax ) {
          mins.addElement(v);
        }
      }
    }
    if ( (lastV != null) && (mins.size( ) == 0) ) {
      mins.addElement(lastV);
    }
    return mins;
  }

  private int getNumOfSinks( ) {
    int numOfSinks = 0;
    Enumeration e = _vertices.elements( );
    while ( e.hasMoreElements() ) {
      Vertex v = (Vertex)e.nextElement();
      Vector outEdges = null;
      try {
        outEdges = getOutEdges(v);
      } catch(InvalidVertexException exc) {
        exc.printStackTrace( );
      }
      // find all vertices with no out-edges
      if ( (outEdges == null) || (outEdges.size() == 0) ) {
        numOfSinks++;
      }
    }

    // report at least two sinks
    if ( numOfSinks < 2 ) {
      return 2;
    }
    return numOfSinks;
  }

  /**
   * Draws this graph in layers and returns the image, or null if the
   * graph has no vertices or could not be layered. The image size and
   * image map of the drawing are kept for later retrieval.
   */

  public DPFImage createLayeredDrawing( ) {
    Hashtable adjMatrix = new Hashtable( );

    //If no vertices, there is nothing to draw
    if ( _vertices == null || _vertices.size() == 0) return null;

    // create can return null. Nothing is drawn then, and the earlier size and image map are kept.
    LayeredDiGraph ldGraph = LayeredDiGraph.create(this,getNumOfSinks());
    if ( ldGraph == null ) {
      return null;
    }

    // make the graph proper
    ldGraph.makeProper();

    // minimize crossings
    ldGraph.minimizeCrossings();
    ldGraph.assignCoordinates();

    DPFImage image = ldGraph.createImage( );

    if ( image != null ) {
      imageHeight = image.getHeight();
      imageWidth  = image.getWidth();
    }

    // The image map is taken even when no image was produced.
    _imageMap = ldGraph.getImageMap();

    return image;
  }

  public String getImageMap( ) {
    return _imageMap;
  }

  public int getImageHeight( ) {
    return imageHeight;
  }

  public int getImageWidth( ) {
    return imageWidth;
  }

  public String toString( ) {
    StringBuffer sb = new StringBuffer( );
    Vertex v;
    Vector outEdges;

    Enumeration elements = _vertices.elements( );
    while (elements.hasMoreElements( )) {
      v = (Vertex)elements.nextElement( );
      sb.append("Vertex is: ").append(v.toString( )).append("\n");

      sb.append("   In Edges are:\n");
      // Reads the tables directly rather than through the copying getters, so no existence check
      // runs, and a vertex without edges prints empty sections.
      Vector inEdges = (Vector)_inEdges.get(v);
      if (inEdges != null)
        for (int i = 0; i < inEdges.size(); i++)
          sb.append("      ").append(inEdges.elementAt(i).toString( )).append("\n");

      sb.append("   Out Edges are:\n");
      outEdges = (Vector)_outEdges.get(v);
      if (outEdges != null)
        for (int i = 0; i < outEdges.size(); i++)
          sb.append("      ").append(outEdges.elementAt(i).toString( )).append("\n");
    }
    sb.append("\n");
    elements = _edges.elements( );
    while (elements.hasMoreElements( ))
      sb.append("Edge is: ").append(elements.nextElement( ).toString( )).append("\n");

    return sb.toString( );
  }

  ///////////////////////////////////////////////////////
  /////////////////// Test Methods //////////////
  ///////////////////////////////////////////////////////

  public static DiGraph createTestGraph( ) {
    try {
      DiGraph graph = new DiGraph( );
      // Four vertices are joined by repeated self-loops and pairs of opposite edges, so every
      // vertex lies on a cycle and getSources finds none.
      Vertex v1 = graph.createVertex("OA_HTML/amscampt.jsp0,1,2,3,4,5,7,8,9,10");
      Vertex v11 = graph.createVertex("/OA_HTML/amscampt.jsp6");
      Vertex v2 = graph.createVertex("OA_HTML/amshome.jsp11,13,14,15,16,17,18,19,20,21");
      Vertex v3 = graph.createVertex("/OA_HTML/amshome.jsp12");

      graph.add(new Edge("junk",v1,v1));
      graph.add(new Edge("junk1",v1,v1));
      graph.add(new Edge("junk2",v1,v1));
      graph.add(new Edge("junk3",v1,v1));
      graph.add(new Edge("junk",v1,v11));
      graph.add(new Edge("junk",v1,v2));
      graph.add(new Edge("junk",v11,v1));
      graph.add(new Edge("junk",v2,v2));
      graph.add(new Edge("junk",v2,v3));
      graph.add(new Edge("junk",v3,v2));
      graph.add(new Edge("junk",v3,v3));
      graph.add(new Edge("junk1",v3,v3));
      graph.add(new Edge("junk2",v3,v3));
      graph.add(new Edge("junk3",v3,v3));
      graph.add(new Edge("junk4",v3,v3));

      graph.getVertex("/OA_HTML/amshome.jsp12").setLink("http://www.yahoo.com\" target=\"new");
      return graph;
    } catch ( Exception e ) {
      e.printStackTrace( );
    }
    return null;
  }

  public static DPFImage test( ) {
      return null;
  }

  public static void main(String args[]) {
    test( );
  }

}
