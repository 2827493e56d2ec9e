/*
 * Represents a service entry in a TXK topology that runs its process children in one mode:
 * shutdown, startup, status or none. Mode and error handling are read from the "mode" and
 * "ignore_errors" XML attributes in transformToTXK and written back in transformToXML. runService
 * may redirect through the first reference child to another ServiceNode, then runs each process
 * child of the chosen node. The calling node's mode is passed down in every case. Mode integers
 * double as indexes into the modes name array.
 */
package oracle.apps.fnd.txk.config;

import java.util.ArrayList;

import oracle.apps.fnd.txk.util.ProcessException;
import oracle.apps.fnd.txk.util.TXKEnv;
import oracle.xml.parser.v2.XMLDocument;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

public class ServiceNode extends TXKNode
{
  public static final String RCS_ID = "$Header: ServiceNode.java 120.0 2005/12/01 13:14:31 jdoe noship $";

  private boolean ignoreErrors = false;
 	/**
 	 * Only ever set through setServiceMode, so it stays one of the four constants and is a valid
 	 * index into modes.
 	 */
 	private int mode = NULL_MODE;

  public static final int NULL_MODE     = 0;
  public static final int SHUTDOWN_MODE = 1;  
  public static final int STARTUP_MODE  = 2;
  public static final int STATUS_MODE   = 3;
  /**
   * Equals the length of modes and bounds the static name lookup.
   */
  private static final int MAX_MODE  = 4;

	private static String[] modes = { "", "shutdown", "startup", "status"};

  public boolean isIgnoreErrors()
  {
    return ignoreErrors;
  }

  private void setIgnoreErrors( boolean ignoreErrors )
  {
    this.ignoreErrors = ignoreErrors;
  }

	private void setServiceMode( int mode )
  {
    // Any other value, for example 7, becomes NULL_MODE, whose name is the empty string.
    if ( mode != NULL_MODE  && 
		   	mode != SHUTDOWN_MODE &&
         mode != STARTUP_MODE &&
         mode != STATUS_MODE )
    {
      mode = NULL_MODE;
    }
    this.mode = mode;
    return;
  }

 	public int getServiceMode()
  {
    return( mode );
  }

  public boolean isModeShutdown()
  {
    return( getServiceMode() == SHUTDOWN_MODE);
  }

  private String getServiceModeName()
  {
    return( modes[getServiceMode()] );
  }

  /**
   * Out-of-range input such as -1 or 4 returns the empty string instead of throwing.
   */
  public static String getServiceModeName( int idx )
  {
    if ( idx >= 0 && idx < MAX_MODE )
    {
      return( modes[idx] );
    }
    return( "" );
  }

  /**
   * Matching ignores case, so "Startup" gives 2; an unknown or null name finds no match and gives
   * NULL_MODE.
   */
  private int getServiceModeByName( String name )
  {
    for ( int idx = 0; idx < modes.length; idx++ )
    {
      if ( modes[idx].equalsIgnoreCase(name) )
      {
        return( idx );
      }
    }
    return( NULL_MODE );
  }

  public void runService( boolean ignoreErrors )
    throws ProcessException
  {
    // children of node type 15 are reference entries
    ArrayList children = getTopology().getChildListByType( this, new int[]{ 15 } );
    ServiceNode refNode = this;

    // Only the first reference child is checked; if its target is missing or not a ServiceNode,
    // this node's own processes run.
    if ( children.size() != 0 )
    {
      ReferenceNode pref = (ReferenceNode)children.get(0);
      if ( pref.getRefNode() != null && pref.getRefNode() instanceof ServiceNode )
      {
        refNode = (ServiceNode)pref.getRefNode();
      }
    }
    // The mode and the ignoreErrors argument come from this node even when a referenced node
    // supplies the processes; the ignoreErrors field is not used here.
    runServicePrivate( refNode, ignoreErrors, getServiceMode() );
  }

  private void runServicePrivate( ServiceNode runNode, boolean ignoreErrors, int mode )
    throws ProcessException
  {
		String msg =  "Running Service " + runNode.getName();
    
    if ( runNode != this )
    {
      msg += " [ By Ref - Parent = " + getName() + " ] ";
    }

		TXKEnv.getThreadLogger().info( msg + " IgnoreErrors=" + ignoreErrors + " Mode=" + getServiceModeName( mode) );

    // children of node type 11 are process entries
    ArrayList children = getTopology().getChildListByType( runNode, new int[]{ 11 } );
    for ( int idx = 0; idx < children.size(); idx++ )
    {
      ProcessNode p = (ProcessNode)children.get(idx);
			// Passes this node, not runNode, so processes run under the calling service.
			p.runProcess( this, ignoreErrors, mode );
    }
    return;
  }


  public String toString()
  {
    String mbean = super.toString();
    mbean += " Mode=" + getServiceModeName();
    mbean += " IgnoreErrors=" + isIgnoreErrors();
    return( mbean );
  }

  protected Element transformToXML( XMLDocument docFactory, Element node )
  {
    node = super.transformToXML( docFactory, node );

    node.setAttribute( "mode",getServiceModeName()  );
    node.setAttribute( "ignore_errors",isIgnoreErrors()+"" );

    return( node );
  }

  protected void transformToTXK( Node node, TXKTopologyParserCtx ctx )
    throws InvalidTXKNode
  {

    super.transformToTXK( node, ctx );

    NamedNodeMap attrList = node.getAttributes();
    if ( attrList != null )
    {
      Node n = attrList.getNamedItem( "mode" );
      if ( n != null )
      {
        setServiceMode( getServiceModeByName( n.getNodeValue() ) );
      }
      n = attrList.getNamedItem( "ignore_errors" );
      if ( n != null )
      {
        // Boolean.valueOf yields true only for "true" in any case; every other value gives false.
        setIgnoreErrors( Boolean.valueOf( n.getNodeValue() ).booleanValue() );
      }
    }

    return;
  }
}
