package oracle.apps.fnd.oam.pat.graph;

import java.awt.Font;
import java.io.File;
import java.io.FileOutputStream;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Hashtable;

import oracle.apps.fnd.oam.pat.util.FileManager;
import oracle.apps.fnd.oam.pat.util.PatPageQuery;

/**
 * This class sets up and generates graph image, based on graph data.
 * The graph image uses the DiGraph class.
 *
 */
public class FlowGraph
{
  public static final String RCS_ID = "$Header: FlowGraph.java 120.5.12020000.2 2021/03/03 01:09:16 devuser2 ship $";
	
  /**
   * This method creates the vertices and edges to form the directed graph.
   * @param graphData Data of the graph used to generate the diagram.
   * @param nodeInfoTable graph node information
   * @param edgeInfoTable graph edge information
   * @param descriptionTable graph node descriptions
   * @return DiGraph
   */
  public DiGraph generateImage(
    ArrayList graphData, 
    Hashtable nodeInfoTable,
    Hashtable edgeInfoTable,
    Hashtable descriptionTable
    )
  {
    if (graphData == null)
    {
      throw new IllegalStateException("No graph data available");
    }
    
    if (nodeInfoTable == null)
    {
      throw new IllegalStateException("Node information is null");
    }

    if (edgeInfoTable == null)
    {
      throw new IllegalStateException("Edge information is null");
    }

    if (descriptionTable == null)
    {
      throw new IllegalStateException("Description info information is null");
    }

    // Every element must be a GraphData, or the cast throws ClassCastException.
    GraphData[] graphNodes = new GraphData[graphData.size()];
    for(int i = 0; i < graphData.size(); i++ )
    {
			graphNodes[i] = (GraphData)graphData.get(i);
    }

    DiGraph graph = new DiGraph();
    // Only consecutive pairs get edges, so at most size-1 slots are filled and the last stays
    // null.
    Edge[] edge = new Edge[graphData.size()];
  
		for(int i = 0; i < graphNodes.length; i++) 
    {
			if(graphNodes[i] == null) 
			{ 
				throw new IllegalStateException("Graph node should not be null");
			}
			// A null page name becomes "", so it is stored and looked up under the key "".
			graphNodes[i].pageName = (graphNodes[i].pageName != null)? 
				graphNodes[i].pageName : "";
			String uniqueName = graphNodes[i].pageName;
			Vertex uniqueVertex = graph.getVertex(uniqueName);
			if (uniqueVertex == null)
			{
				uniqueVertex = graph.createVertex(uniqueName);
				StringBuffer nodeInfo = 
					(StringBuffer)nodeInfoTable.get(uniqueName);
				String title = "";
				title = (String)descriptionTable.get(uniqueName);
				// Alt text reads e.g. "Home , Node Occurence:[ 1,3]", with the positions taken
				// from nodeInfoTable.
				uniqueVertex.setAltText(title + " , " + "Node Occurence:[ " +
					nodeInfo.toString() + "]" );
			}
			// The last node has no successor, so the loop stops once it is registered.
			if(i+1 >= graphNodes.length) { break; }
			if (i < graphNodes.length-1) 
      {
				graphNodes[i+1].pageName = (graphNodes[i+1].pageName != null)? 
					graphNodes[i+1].pageName : "";
				String uniqueName1 = graphNodes[i+1].pageName;
				Vertex uniqueVertex1 = graph.getVertex(uniqueName1);
				if (uniqueVertex1 == null) 
        {
					uniqueVertex1 = graph.createVertex(uniqueName1);
					StringBuffer nodeInfo = 
						(StringBuffer)nodeInfoTable.get(uniqueName1);
					String title = "";
					title = (String)descriptionTable.get(uniqueName1);
					uniqueVertex1.setAltText(title + " , " + "Node Occurence:[ " +
						nodeInfo.toString() +"]");
				}
				// One edge per consecutive pair, named from both vertices. A repeated transition
				// has the same name and endpoints, so graph.add throws DuplicateException. That is
				// swallowed, so each distinct transition appears once. A page followed by itself
				// gives a self-loop.
				edge[i] = new Edge(uniqueVertex +","+ uniqueVertex1, 
					uniqueVertex, uniqueVertex1);
        edge[i].setLink("#");
				try { graph.add(edge[i]); } catch(Exception e) { }
			}
		}
   
    return graph;
  }


  public static String createImage(String userName,
      String businessPathToken, String businessObjectToken, String flowPagesDirName, Connection connection) 
  {
    return createImage(userName, businessPathToken, businessObjectToken, 
        flowPagesDirName, connection, null);
  }
  
  public static String createImage(String userName,
      String businessPathToken, String businessObjectToken, String flowPagesDirName, Connection connection, String font) 
  {
      try {
        String FLOW_BUSINESS_PATH_TOKEN = businessPathToken;
        String FLOW_BUSINESS_OBJECT_TOKEN = businessObjectToken;
        
        // The location of the directory in which to place the images 
        // to be displayed by the browser.
        String FLOW_IMAGES_DIRECTORY_PATH = flowPagesDirName;
        
        // Clean up the flow images directory before generating a new image.
        FileManager.cleanup(FLOW_IMAGES_DIRECTORY_PATH);
        
        FlowGraph flowGraph = new FlowGraph();
        
        // A failed query yields null, which getGraphData treats as empty. For empty data
        // getGraphNodeEdgeInfo returns null, the next get throws, and the outer catch returns
        // null, so no image is made.
        String[][] resultSet = getTableData(userName, FLOW_BUSINESS_PATH_TOKEN, 
      				FLOW_BUSINESS_OBJECT_TOKEN, connection);
        ArrayList graphData  = flowGraph.getGraphData(resultSet);
      
        Hashtable nodeEdgeTable = flowGraph.getGraphNodeEdgeInfo(graphData);
        Hashtable nodeTable = (Hashtable)nodeEdgeTable.get("NODE INFO");
        Hashtable edgeTable = (Hashtable)nodeEdgeTable.get("EDGE INFO");
        Hashtable descriptionInfo = (Hashtable)nodeEdgeTable.get("DESCRIPTION INFO");
        DiGraph di = flowGraph.generateImage(graphData, nodeTable, edgeTable, 
        	descriptionInfo);
        if (di == null) { return null; }
        
        // Set font if font is specified.
        if (font != null) {
        	// Only the font family changes; style and size keep the defaults.
        	GraphDrawingResource res = new GraphDrawingResource();
        	Font fonti = res.getTextFont();
        	res.setTextFont(new Font(font, fonti.getStyle(), fonti.getSize()));
        	fonti = res.getActiveTextFont();
        	res.setActiveTextFont(new Font(font, fonti.getStyle(), fonti.getSize()));
        	di.setDrawingResource(res);
        }
      
        // This code block generates the image to be viewed.
        DPFImage image = di.createLayeredDrawing();
        try
        {
          if (image != null)
          {
            // The file is created in the directory just cleaned and is removed when the JVM exits.
            File imageFile = File.createTempFile("PFGraph", ".gif", 
        			new File(FileManager.convertToOSFormat(FLOW_IMAGES_DIRECTORY_PATH)));
            image.gifEncode(new FileOutputStream(imageFile));
            imageFile.deleteOnExit();
            return imageFile.getCanonicalPath();
          }
        }
        catch (Exception e) 
        {
          return null; 
        }
          
        
      } catch (Exception ee) {
        return null;
      }  
          
      return null;
  }
  
  /**
   * This method gets the table data for a given business path and business object.
   * @param userID The user whose page flow is queried.
   * @param businessPathToken The business path to process.
   * @param businessObjectToken The business object to process.
   * @param connection The database connection.
   * @return the queried rows
   */
  static String[][] getTableData(String userID, String businessPathToken, 
		String businessObjectToken, Connection connection)
  {
    ResultSet resultSet = null;
    ArrayList tempArraylist = new ArrayList();
    String tokenArrayToBeQueried[][] = null;
    PreparedStatement preparedStatement = null;
    // Get the business path and business object that the 
    // pages were accessed from.
    		
    if(userID != null && !"".equals(userID) && !"[ANONYMOUS]".equals(userID))
    {
      preparedStatement = 
        PatPageQuery.patPageFlowQuery(
          userID, 
          businessPathToken, 
          businessObjectToken, 
          connection);
    }
    else
    {
      preparedStatement = 
        PatPageQuery.patPageFlowQueryNoSession(
        businessPathToken, businessObjectToken, connection);
    }
    
    try
    {
      resultSet = preparedStatement.executeQuery();
      String row[];
      while (resultSet.next())
      {
        row = new String[4];
        // Result columns 4 to 7 become row[0] to row[3]. getGraphData reads row[1] as the page
        // name and row[3] as the description.
        for (int i = 1; i <= 4; i++)
          row[i - 1] = resultSet.getString(i + 3);
        
        tempArraylist.add(row);
      }
      tokenArrayToBeQueried = new String[tempArraylist.size()][11];	
      for(int i = 0; i < tempArraylist.size(); i++) 
      {
        tokenArrayToBeQueried[i] = (String[])tempArraylist.get(i);
      }
    }
    catch (Exception e) { /* query failures are ignored */ }
    finally
    {
      try
      {
        resultSet.close();
        preparedStatement.close();
      }
      catch (Exception e) { /* This is tolerable - do nothing */ }
    }
    // This is null if the query failed.
    return tokenArrayToBeQueried;
  }
  
  
  /**
   * This method generates graph data arraylist from a given resultset.  
   * @param data Contains graph data
   * @return resultSet, an array list of graph data
   */
  public ArrayList getGraphData(Object[][] data)
  {
    ArrayList resultSet = new ArrayList();
    if (data == null || data.length <= 0)
    { 
      return resultSet; 
    }
		for(int i = 0 ; i < data.length; i++)
    {
			String pName = (String)data[i][1];
      if(pName == null)
      { 
        throw new IllegalStateException("jsp name cannot be null");
      }

			String description = (String)data[i][3];
      if(description == null)
      {
        description = pName;
      }

			String pgName = pName;
			String pgDescription = description;
			// A name may carry "name>description". "home.jsp>Home" gives "home.jsp" and "Home".
			// "home.jsp>" gives "home.jsp" for both. Without '>', the description is row[3], or
			// the name if that is null.
			int index = pName.indexOf('>');
      if (index >= 0) 
      {
        pgName = pName.substring(0, index);
        if((pName.length() <= (index + 1)))
        {
          pgDescription = pgName;
        }
        else
        {
          pgDescription = pName.substring(index + 1); // assume the description is after the character ">" 
        }
      }
			resultSet.add(new GraphData(pgName, pgDescription));
		}
		return resultSet;
	}

  /**
   * This method gets the traversal information for the Diagram  
   * @param graphData Graph data
   * @return Graph traversal information
   */

  public Hashtable getGraphNodeEdgeInfo(ArrayList graphData) 
  {
    long start = System.currentTimeMillis();
    Hashtable nodeTable = new Hashtable(16);
    Hashtable edgeTable = new Hashtable(16);
		Hashtable descriptionTable = new Hashtable(16);
    Integer currentEdgeCount = null;
    Integer finalCount = null;
    int i = 0;
    GraphData currentEdgeStart = null;
    GraphData currentEdgeEnd = null;
    // An empty list returns null, not empty tables.
    if (graphData.size() <= 0)
    { 
      return null; 
    }
    for (i = 0; i < graphData.size(); i++)
    {
      currentEdgeStart = (GraphData)graphData.get(i);
      
      // On the last element currentEdgeEnd keeps its previous value, but it is only read when a
      // successor exists.
      if(i < graphData.size()-1)
        currentEdgeEnd = (GraphData)graphData.get(i+1);
      /*
       * if this page has not been visited yet
       */
      StringBuffer buff;
      // nodeTable maps each page to its 1-based positions. For A,B,A that is A:"1,3" and B:"2".
      // descriptionTable keeps the last description seen.
      if((buff = (StringBuffer)nodeTable.get(currentEdgeStart.pageName)) == null) {
        buff = new StringBuffer(16);
        buff.append("" + (i + 1));
        nodeTable.put(currentEdgeStart.pageName, buff);
				descriptionTable.put(currentEdgeStart.pageName, currentEdgeStart.pageDescription);
      }
      else
      {
        buff.append(""+","+(i + 1)+"");
        nodeTable.put(currentEdgeStart.pageName, buff);
				descriptionTable.put(currentEdgeStart.pageName, currentEdgeStart.pageDescription);
      }
      
      // starts here for edges
      if (i < graphData.size() - 1)
      {
        // Each consecutive transition is counted under "src-dest". For A,B,A,B that is A-B:2 and
        // B-A:1.
        if((currentEdgeCount = (Integer)edgeTable.get(currentEdgeStart.pageName+"-"+ 
					currentEdgeEnd.pageName)) == null)
        {
          finalCount = new Integer(1);
          edgeTable.put(currentEdgeStart.pageName+"-"+currentEdgeEnd.pageName, finalCount);
        }
        else
        {
          // Add the occurrence of the edge to a previous edge
          finalCount = new Integer(currentEdgeCount.intValue() + 1);
          edgeTable.put(currentEdgeStart.pageName+"-"+currentEdgeEnd.pageName, finalCount);
        }
      }
    }
    long end = System.currentTimeMillis();
		Hashtable returnTable = new Hashtable();
		returnTable.put("NODE INFO",nodeTable);
    returnTable.put("EDGE INFO",edgeTable);
		returnTable.put("DESCRIPTION INFO",descriptionTable);
    return returnTable;
  }

  /**
   * This is an inner class, so instances need an enclosing FlowGraph.
   */
  public class GraphData
  {
    public String pageName;
		public String pageDescription;
	  
		public GraphData(String name, String description)
    {
      pageName = name;
			pageDescription = description;
    }
  }


}
