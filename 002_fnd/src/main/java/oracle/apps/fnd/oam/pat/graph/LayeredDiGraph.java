/*
 * Turns a directed graph into a layered drawing and renders it as an image plus an HTML image map.
 * create strips the edges that close cycles, numbers the vertices in topological order, fills
 * layers so every kept edge points to a strictly lower layer, and then adds the stripped edges
 * back. makeProper reroutes parallel edges and edges spanning several layers through dummy
 * vertices. assignCoordinates turns each layer and slot into a Location and sizes the grid, and
 * createImage draws from those locations. Layer numbers start at 1 and are stored twice: per
 * vertex in _vertexLayers, and as the vertex lists in _layers.
 */
package oracle.apps.fnd.oam.pat.graph;

import java.awt.Color;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

class LayeredDiGraph extends DiGraph {

	public static final String RCS_ID = "$Header: LayeredDiGraph.java 120.1 2010/02/22 16:03:17 asmith ship $";

	/**
	 * Dummy vertices keyed by name. isDummy checks identity against this table, so a real vertex
	 * that shares a dummy's name is not treated as a dummy.
	 */
	private Hashtable 		_dummyVertices = new Hashtable();
	/**
	 * The Integer layer of each placed vertex. Most methods here do nothing unless this table has
	 * an entry for every vertex.
	 */
	private Hashtable 		_vertexLayers = new Hashtable();
	/**
	 * One vertex list per layer, with layer n stored at index n-1.
	 */
	private Vector    		_layers = new Vector();

	// HTML image map

	private StringBuffer imageMap;



    /* Is the specified node a dummy node */
    public boolean isDummy(Vertex vertex) {
    	if (vertex == null)
	    	throw new NullPointerException("Vertex is null");
    	// Returns true only when the entry stored under this name is this very object.
    	if (_dummyVertices.get(vertex.getName()) != vertex) return false;
    	return true;
    }

    private Vertex createDummyVertex(String vertexName) {
    	// The dummy is a real member of the graph, so it gets a layer and a location, but
    	// createImage never draws it.
    	Vertex v = createVertex(vertexName);
    	_dummyVertices.put(vertexName,v);
    	return v;
    }

    
    private void setLayer(Vertex vertex, Integer layer) {
    	// Only vertices already in the graph may get a layer, which keeps the size checks against
    	// _vertices meaningful.
    	if (!exists(vertex)) 
	    	throw new InvalidVertexException("Vertex"
				+ " does not belong to the graph");
    	if (layer == null)
	    	throw new NullPointerException("layer is null"); 
    	_vertexLayers.put(vertex,layer);
    }
 

    private void setLayer(Vertex vertex, int layer) {
    	setLayer(vertex,new Integer(layer));
    }
   

    /**
     * Returns null for a vertex that has not been placed; callers that unbox the result assume
     * every vertex has a layer.
     */
    private Integer getLayer(Vertex vertex) {
		return (Integer) _vertexLayers.get(vertex);
    }
    

    /**
     * Opens an empty layer at the 1-based position layer, which may be at most one past the
     * current top. Appending changes no existing numbers. Inserting shifts every vertex at that
     * layer or above up by one. For example, with three layers, insertLayer(2) renumbers layers 2
     * and 3 as 3 and 4, keeping _vertexLayers in step with _layers.
     */
    private void insertLayer(int layer) {
    	if (layer < 1) {
        	throw new IllegalArgumentException("Cannot insert layer at "
											 + "position: " + layer + " < 1");
		}
		if (_layers == null) _layers = new Vector();
		if (_layers.size() < layer-1) {
			throw new IllegalArgumentException("Cannot insert layer at "
											 + "position: " + layer + " > "
											 + "current max.");
	
    	} else if (_layers.size() == layer-1) {
    		_layers.addElement(new Vector());
    	} else {
			_layers.insertElementAt(new Vector(),layer-1);
			int numShifts = layer;
			// Now shift the layer assignments for any nodes >= this layer 
	    	Enumeration vertices  = _vertices.elements();
			Vertex vertex;
			Integer vertexLayer;
			while (vertices.hasMoreElements()) {
			    vertex = (Vertex) vertices.nextElement();
			    vertexLayer = getLayer(vertex);
			    // Vertices without a layer are left unplaced rather than given one.
			    if (vertexLayer != null && vertexLayer.intValue() >= layer) {
			    	setLayer(vertex,vertexLayer.intValue() + 1);
			    }
			}
    	}
    
	}


	/**
	 * For each vertex with several edges to the same destination, routes one such edge through a
	 * new dummy. The dummy sits in a fresh layer at the vertex's old number, and the vertex and
	 * everything above it move up one. Returns false without changes unless every vertex has a
	 * layer.
	 */
	private boolean addDummyNodesForMultipleBranches() {
		if (_vertexLayers == null) return false;
		if (_vertexLayers.size() != _vertices.size()) return false;
		Enumeration vertices = _vertices.elements();
		while (vertices.hasMoreElements()) {
			Object vertexObj = vertices.nextElement();
			// utility variables
			Vertex vertex = (Vertex) vertexObj;
			Vertex destination;
			Vector outEdges = null;
			Edge edge = null;
			Vector newEdges;
			Hashtable destinationCount;
			Integer nodeCount;
			outEdges = getOutEdges(vertex);
			if (outEdges == null || outEdges.size() < 1) continue;
			// The loop below walks this copy while edges are removed from and added to the graph.
			newEdges = new Vector();
			destinationCount = new Hashtable();
			for (int i=0;i<outEdges.size();i++) {
				edge = (Edge) outEdges.elementAt(i);
				newEdges.addElement(edge);
				destination = edge.getDestination();
				nodeCount = (Integer) destinationCount.get(destination);
				if (nodeCount == null) {
					nodeCount = new Integer(1);
				} else {
					nodeCount = new Integer(nodeCount.intValue() + 1);
				}
				destinationCount.put(destination,nodeCount);
			}
			// All destinations are distinct, so there are no parallel edges. For example, edges to
			// B, B and C give counts {B:2, C:1}; the size 2 is not 3, so splitting goes ahead.
			if (destinationCount.size() == outEdges.size()) continue;
			// And now go through and replace edges with dummy vertices accordingly
			Vertex dummy;
			for (int k=0;k<newEdges.size();k++) {
				edge = (Edge) newEdges.elementAt(k);
				destination = edge.getDestination();
				// Self-loops are never rerouted.
				if (destination == vertex) continue;
				nodeCount = (Integer) destinationCount.get(destination);
				// A count of one means no parallel edge. A missing count means an earlier edge to
				// this destination was already rerouted in this pass, so this edge stays direct;
				// with three edges to B, only the first gets a dummy.
				if (nodeCount == null || nodeCount.intValue() == 1) continue;
				dummy = null;
				dummy = createDummyVertex(
					createDummyVertexName(k,
										  vertex.getName(),
										  destination.getName(),		
								   		  edge.getName()));
				copyEdge(edge,vertex,dummy);
				copyEdge(edge,dummy,destination);
				remove(edge);
				// Opening a layer at the vertex's number L pushes the vertex to L+1, so the dummy
				// computed next lands in the new empty layer L.
				insertLayer(getLayer(vertex).intValue());
				int layer = getLayer(vertex).intValue() - 1;
				setLayer(dummy,layer);
				((Vector) _layers.elementAt(layer-1)).addElement(dummy);
				// Now remove this node from the destinationCount hashtable
				// so that any others are replaced by dummy nodes
				destinationCount.remove(destination);
			}
		}
		return true;
	}

	/**
	 * make proper attempts to reformat the DiGraph 
	 * so that layering information is actually 
	 * reflected on the display...ie., each edge 
	 * spans a single layer.  Inserts dummy nodes on 
	 * all edges spanning more than one layer.
	 */
	protected boolean makeProper() {
		if (_vertexLayers == null) return false;
		if (_vertexLayers.size() != _vertices.size()) return false;
		// Parallel edges are split first so the span loop below also sees the dummy edges, whose
		// second leg may still cross several layers.
		addDummyNodesForMultipleBranches();
		Enumeration edges = _edges.elements();
		Edge edge;
	    Vertex source;
	    Vertex destination;
	    String sourceName;
	    String destinationName;
	    Integer sourceLayer;
	    Integer destinationLayer;
	    int inc;
	    edge = null;
	    Vertex dummy;
	    String edgeName;
	    int layerIndex;
	    int count = 0;
	    while (edges.hasMoreElements()) {
	    	count++;
	    	edge = (Edge) edges.nextElement();
	    	source = edge.getSource();
	    	destination = edge.getDestination();
	    	sourceLayer = getLayer (source);
	    	destinationLayer = getLayer(destination);
	    	sourceName = source.getName();
	    	destinationName = destination.getName();
	    	// Kept edges run from a higher layer to a lower one. A negative difference marks an
	    	// edge pointing upward, such as a cycle edge restored by create, and only flips the
	    	// direction in which dummies are stacked.
	    	inc = sourceLayer.intValue() - destinationLayer.intValue();
	    	boolean forward = true;
	    	if (inc < 0) {
	    		forward = false;
	    		inc = -inc;
	    	}
	    	// A span of more than one layer gets a chain of inc-1 dummies, one per intermediate
	    	// layer. For example, source at layer 5 and destination at layer 2 give inc 3, dummies
	    	// at layers 4 and 3, and the path 5→4→3→2.
	    	if (inc > 1) {
	    		remove(edge);
	    		source = edge.getSource();
	    		edgeName = edge.getName();
	    		// dummy starts as the real source, so the first copyEdge links from the source and
	    		// the final copyEdge links from the last dummy.
	    		dummy = source;
				for (int i=1;i<inc;i++) {
	    			source = dummy;
	    			dummy = createDummyVertex(
	    				createDummyVertexName(i,sourceName,destinationName,edgeName));
	    			copyEdge(edge,source,dummy);
	    			if (forward) {
	    				layerIndex = sourceLayer.intValue() - i;
	    			} else {
    					layerIndex = sourceLayer.intValue() + i;
	    			}
	    			setLayer(dummy,layerIndex);
	    			((Vector) _layers.elementAt(layerIndex-1)).addElement(dummy);
	    		}
	    		copyEdge(edge,dummy,edge.getDestination());
			} 
	    }
	    return true;
	}

	/**
	 * Creates a LayeredDiGraph from the input graph
	 */
	public static LayeredDiGraph create(DiGraph graph, int maxPerLayer) {
		// Removes the cycle-closing edges from the passed graph itself, so the caller's graph is
		// changed; the removed edges are copied back only into the result.
		Vector reverseEdges = findAndRemoveReverseEdges(graph,null,null);
		
		// Numbers the vertices in topological order. If fewer numbers come back than there are
		// vertices, the ordering stalled and create returns null.
		Hashtable vertexLevels = orderVertices(graph);

	    if (vertexLevels == null || graph == null || 
			vertexLevels.size() != graph._vertices.size()) return null;
    
		LayeredDiGraph layeredGraph = new LayeredDiGraph();

		graph.copyInto(layeredGraph);

		// The result shares the same drawing resource object as the input graph.
		layeredGraph.setDrawingResource(graph.getDrawingResource());

		// create the layering
		if (vertexLevels == null) return layeredGraph;
		int nodesLeft = vertexLevels.size();
		layeredGraph._layers = new Vector();    
		Vector currentLayer = new Vector();
		layeredGraph._layers.addElement(currentLayer);
		// maintain remaining vertexLevels hash table
		Hashtable remaining = vertexLevels;
		// maintain new layering of existing nodes
		Hashtable newLayering = new Hashtable();
		Vertex vertex = null;
		// Each pass looks at the unplaced vertices whose out-edge destinations all sit below the
		// current top layer and picks the one with the highest order number. If none qualifies, a
		// new top layer opens and the pass repeats. For example, with A→B→C: C takes layer 1, B
		// waits until layer 2 opens, then A waits until layer 3 opens.
		while (newLayering.size() != nodesLeft) {
		    vertex = null;
		    Enumeration rem = remaining.keys();
		    while (rem.hasMoreElements()) {
		    	Integer layer;
		    	Vertex candidateNode = (Vertex) rem.nextElement();
		    	IntegerElement candidateLevel;
		    	boolean complete = true;
		    	Vector outEdges = graph.getOutEdges(candidateNode);
		    	Edge edge = null;
		    	int edgesSize = outEdges.size();
		    	for (int i=0;i<edgesSize;i++) {
		    		edge = (Edge) outEdges.elementAt(i);
					// A destination that is unplaced or in the current top layer blocks the
					// candidate; this keeps every edge pointing to a strictly lower layer.
					if ((layer = (Integer) newLayering.get(edge.getDestination())) == null ||
						layer.intValue() >= layeredGraph._layers.size()) {
						complete = false;
						break;
					}
		    	}
		    	if (!complete) continue;
		    	// we need to remove this one (ordered properly)
		    	if (vertex == null) {
		    		vertex = candidateNode;
		    		continue;
		    	} else {
		    		IntegerElement maxLevel = (IntegerElement) 
		    			remaining.get(vertex);
		    		candidateLevel = (IntegerElement)
		    			remaining.get(candidateNode);
					// The higher order number wins; on a tie, the candidate found first is kept.
					if (IntegerElement.compare(candidateLevel,maxLevel) > 0)
					{
			    		vertex = candidateNode;
			    		continue;
		    		}
		    	}
		    }
		    if (vertex == null) {
		    	currentLayer = new Vector();
				layeredGraph._layers.addElement(currentLayer);
				continue;
		    }
		    // A full layer forces a new one. With maxPerLayer of zero or less, every vertex opens
		    // its own layer.
		    if (currentLayer.size() < maxPerLayer) {
	    		currentLayer.addElement (layeredGraph.getVertex(vertex.getName()));
		    } else {
				currentLayer = new Vector();
	    		currentLayer.addElement (layeredGraph.getVertex(vertex.getName()));
				layeredGraph._layers.addElement(currentLayer);
			}
			// Add this node to the new layering
			Vertex newNode = layeredGraph.getVertex(vertex.getName());
			// The vertex's layer is the size of _layers, i.e. the current top layer.
			layeredGraph.setLayer(newNode,layeredGraph._layers.size());
			// Keyed by the input graph's vertex, because the edges checked above come from the
			// input graph.
			newLayering.put(vertex,new Integer(layeredGraph._layers.size()));
			// Now remove node and continue
			remaining.remove(vertex);
		}
		// Now we need to add the reverse edges
		if(reverseEdges != null)
		{
			// Restored edges join result vertices looked up by name. They ignore the layering and
			// may point upward until makeProper handles them.
			for(int i=0;i<reverseEdges.size();i++)
			{
				Edge edge = (Edge) reverseEdges.elementAt(i);
				layeredGraph.copyEdge(edge,
									  layeredGraph.getVertex(edge.getSource().getName()),
									  layeredGraph.getVertex(edge.getDestination().getName()));
			}
		}
		return layeredGraph;
	}


	/**
	 * minimize number of edge crossings
	 * NO-OP
	 */
	protected boolean minimizeCrossings() {
		// Vertex order within each layer stays as create placed it.
		return true;
	}

	/**
	 * Want to assign each vertex a new position 
	 * corresponding to its layer and position in the layer
	 */

	protected boolean assignCoordinates() {
	    if (_vertices == null || _vertexLayers == null ||
		_vertices.size() != _vertexLayers.size()) {
		return false;
	    }
	    
	    // find the longest name, ignoring dummy vertices
	    int longestName = 0;
	    int numLayers = _layers.size();
	    Vector layer;
	    Vertex vertex;
	    for (int i=0;i<numLayers;i++) {
			layer = (Vector) _layers.elementAt(i);
			if (layer == null) continue;
			int layerSize = layer.size();
			for (int j=0;j<layerSize;j++) {
		    	vertex = (Vertex) layer.elementAt(j);
		    	if (!isDummy(vertex)) {    
		    		if (vertex.getName().length() > longestName) 
						longestName = vertex.getName().length();
				}
				// Layer index i goes to column numLayers-i-1, so the highest layer is column 0 and
				// layer 1 is rightmost; the slot within the layer is the row.
				_vertexLocations.put(vertex, 
						     new Location(numLayers-i-1,j));
			}
	    }
	    // Column width is 7 per character of the longest real name plus 15; for example, 10
	    // characters give 85. Location never goes below 70, and because the multiplier is static
	    // it applies to every Location.
	    Location.setXMult(7 * longestName + 15);

	    // now find the maximum number of self edges on a vertex
	    // (needed for offset of y-value)
	    int maxEdges = 0;
	    Enumeration vertices = _vertices.elements();
	    while (vertices.hasMoreElements()) {
	    	Object vertexObj = vertices.nextElement();
	    	Vector outEdges = getOutEdges((Vertex) vertexObj);
	    	if (outEdges == null) continue;
	    	Edge edge;
			int selfEdges = 0;
			for (int k=0;k<outEdges.size();k++) {
				edge = (Edge) outEdges.elementAt(k);
		   		// Self-edges are counted by identity. Each one adds 12 to the row height, so two
		   		// self-edges give a height of 74.
		   		if (edge.getDestination() == vertexObj) {
		   			selfEdges++;
		   		}
			}
			if (selfEdges > maxEdges) maxEdges = selfEdges;
		}
		Location.setYMult(50 + maxEdges*12);
		return true;	
	}



	/**
	 * Draws from _vertexLocations and rebuilds imageMap. assignCoordinates must have run first so
	 * every vertex has a location and the grid multipliers are set.
	 */
	public DPFImage createImage() {
	    imageMap = new StringBuffer();
	    // get the xmax and ymax for image size creation
	    int xMax = Location.getXOffset() + Location.getXMult() * _layers.size();
		Vector layer;
		Vertex vertex = null;
		int ymax = 0;
		for (int i=0;i<_layers.size();i++) {
	    	layer = (Vector) _layers.elementAt(i);
	    	if(layer.size() > ymax)
	    		ymax = layer.size();
		}
		// Height comes from the largest layer. For example, 4 vertices at yMult 50 give
		// 40+200=240, and 3 layers at xMult 85 give a width of 40+255=295.
		ymax = Location.getYOffset() + Location.getYMult() * ymax;
		DPFImage image;
		DPFGraphics g;
		if (_vertexLocations == null)
		{	
			return null;
		}
	    image = new DPFFrame().createImage(xMax,ymax);
	    g = image.getGraphics();
	    g.setColor(Color.white);
		g.fillRect(0,0,xMax,ymax);
	    g.setFont(_drawingResource.getTextFont());
		imageMap.append("<map name=\"flow\">\n");
		// Edges are drawn before vertices so the vertex shapes paint over the line ends.
		g.setColor(_drawingResource.getEdgeColor());
		StringBuffer edgeMap = new StringBuffer();

	    Edge edge;
		Vertex source;
		Vertex destination;
		Enumeration edges = _edges.elements();
	    while (edges.hasMoreElements()) {
	    	edge = (Edge) edges.nextElement();
	    	source = edge.getSource();
	    	destination = edge.getDestination();
	    	// Both flags are true only when the destination is a real vertex, which is the last
	    	// segment of a dummy chain.
	    	edgeMap.append (edge.draw(g,
				 		  		  (Location)_vertexLocations.get(source),
					      		  (Location)_vertexLocations.get(destination),
								  !isDummy(destination),
								  !isDummy(destination)));
		}
		g.setColor(_drawingResource.getVertexColor());
		Enumeration vertices = _vertexLocations.keys();
		while (vertices.hasMoreElements()) {
	    		vertex = (Vertex) vertices.nextElement();
	    		// Dummy vertices have a location but are not drawn and get no map entry.
	    		if (isDummy(vertex)) continue;
	    		imageMap.append(vertex.draw(g,
				   		 	(Location)_vertexLocations.get(vertex))).append("\n");
		}
		// Vertex areas come before edge areas in the map.
		imageMap.append(edgeMap);
		imageMap.append("</map>");
	    return image;
	}

    /**
     * Only meaningful after createImage; until then imageMap is null.
     */
    public String getImageMap()
    {
	return imageMap.toString();
    }


    /**
     * Numbers the vertices 1 to n in topological order. At step i, among the unnumbered vertices
     * whose in-edge sources are all numbered, it picks the one whose set of predecessor numbers
     * isLessThan the rest, and a source has an empty set. If no vertex qualifies at a step,
     * nothing is numbered then or later, and the table comes back short.
     */
    private static Hashtable orderVertices (DiGraph graph) {
    	Hashtable vertlevels = new Hashtable();
    	if (graph._vertices == null) return vertlevels;
    	Vertex vertex = null;
    	OrderedSet oset = null;
    	int numVertices = graph._vertices.size();
    	for (int i=1;i<=numVertices;i++) {
	    	vertex = null;
			oset = null;
			Enumeration vertices = graph._vertices.elements();
			while (vertices.hasMoreElements()) {
			    Vertex candidate = (Vertex) vertices.nextElement();
		    	if (vertlevels.get(candidate) != null) continue;
				Edge edge;
				Vector in;
				boolean complete = true;
		    	in = graph.getInEdges(candidate);
		    	// Take a vertex out of the data structure 
		    	// if all inputs are assigned levels
		    	OrderedSet candidateoset = new OrderedSet();
				IntegerElement inputVertexLevel;
				for (int k=0;k<in.size();k++) {
				    edge = (Edge)in.elementAt(k);
				    inputVertexLevel = (IntegerElement) vertlevels.get(edge.getSource());
				    if (inputVertexLevel == null) {
						complete = false;
						break;
					}
				    candidateoset.addElement(inputVertexLevel);
				}
				if (!complete) continue;
				if (oset == null) {
				    vertex = candidate;
		   			oset = candidateoset;
	    			continue;
				}
				// The current pick is replaced only when isLessThan returns true, so on a tie the
				// earlier candidate stays.
				if (candidateoset.isLessThan(oset)) {
				    oset = candidateoset;	    	
				    vertex = candidate;
				}
			}
			if (vertex != null) vertlevels.put(vertex,new IntegerElement(i));
		}
    	return vertlevels;
    }

	/*
	 * Breadth-first walk starting at the sources (or, if there are none,
	 * at the vertices with the most outgoing edges). Edges leading to an
	 * already visited vertex are removed from the graph and returned, so
	 * that the remaining graph is acyclic.
	 */
	private static Vector findAndRemoveReverseEdges(DiGraph graph, 
	Vector vertices, Hashtable visited) {
		Vector reverse = new Vector();
		if(vertices == null)
			vertices = new Vector();
		if(visited == null)
			visited = new Hashtable();
		// The vertices argument actually carries the current frontier of edges; an empty one
		// starts a new walk.
		if (vertices.size() == 0) {
	    	Vector sources = graph.getSources();
	    	if (sources == null || sources.size() == 0)
	    		sources = graph.getVerticesWithMaxOutEdges();    		
			for (int i=0;i<sources.size();i++) {
			    Vertex vertex = (Vertex) sources.elementAt(i);
	    		visited.put(vertex,vertex);
				Vector outEdges = graph.getOutEdges(vertex);
				Edge edge = null;
				if (outEdges == null) continue;
				for (int j=0;j<outEdges.size();j++) {
				    edge = (Edge)outEdges.elementAt(j);
					vertices.addElement(edge);
				}
			}
		} else {
			Vector edges = vertices;
			vertices = new Vector();
			// Check edges for all outgoing vertices that
			// have been visited...i.e., remove the edges
			// to make this a DAG as necessary.
			for (int i=0;i<edges.size();i++) {
				Edge edge = (Edge) edges.elementAt(i);
				Vertex output = edge.getDestination();
				if (visited.get(output) != null) {
					graph.remove(edge);
					reverse.addElement(edge);	
				}			
			}
			// Removal is checked before newly reached vertices are marked, so two frontier edges
			// into the same newly reached vertex both survive.
			for (int i=0;i<edges.size();i++) {
			    Vertex vertex = ((Edge) edges.elementAt(i)).getDestination();
				if (visited.get(vertex) == null) {
					visited.put(vertex,vertex);
					Vector outEdges = null;
					outEdges = graph.getOutEdges(vertex); 
					Edge edge = null;
					if (outEdges == null) continue;
		    		for (int j=0;j<outEdges.size();j++) {
						edge = (Edge)outEdges.elementAt(j);
						vertices.addElement(edge);
					}
				}
			}
		}
		// Recurses once per level until the frontier is empty. Edges among vertices never reached
		// from the start set are never examined.
		if (vertices.size() == 0) {
			return reverse;
		} else {
			Vector rev = findAndRemoveReverseEdges(graph,vertices,visited);
			for(int i=0;i<rev.size();i++)
				reverse.addElement(rev.elementAt(i));
			return reverse;
		}
	}




}
