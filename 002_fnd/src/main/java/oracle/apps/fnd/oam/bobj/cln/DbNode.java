package oracle.apps.fnd.oam.bobj.cln;

import java.io.File;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Enumeration;
import java.util.Hashtable;

import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.appsctx.CtxtAttribute;
import oracle.apps.fnd.oam.sdk.util.appsctx.CtxtNode;
import oracle.apps.fnd.oam.sdk.util.appsctx.CtxtSearchUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.jdbc.OracleDriver;
import oracle.xml.parser.v2.XMLElement;

/**
* Represents a database node
* 
*/
public class DbNode extends SysNode
{
    /** the revision string */
    public static final String RCS_ID = "$Header: DbNode.java 120.2 2008/01/10 15:57:06 jsmith ship $";  

    /** Property name for database hostname */
    public static final String PROP_DB_HOST = "s_dbhost";

    /** Property name for database port */
    public static final String PROP_DB_PORT = "s_dbport";

    /** Property name for database SID */
    public static final String PROP_DB_SID = "s_dbSid";

    /** Property name for database service name */
    public static final String PROP_SERVICE_NAME = "s_servicename";

    /** Property name for database user */
    public static final String PROP_DB_USER = "s_dbuser";

    /** Property name for database group */
    public static final String PROP_DB_GROUP = "s_dbgroup";

    /** Property name for Oracle home */
    public static final String PROP_DB_OH = "s_db_oh";
    
    /** Property name for JRE top */
    public static final String PROP_JRE_TOP = "s_jretop";
    
    /** Property name for db file system mt pt */
    public static final String PROP_DB_HOME = "s_dbhome";

    /** Property name for db file system mt pt 1*/
    public static final String PROP_DB_HOME1 = "s_dbhome1";

    /** Property name for db file system mt pt 2*/
    public static final String PROP_DB_HOME2 = "s_dbhome2";

    /** Property name for db file system mt pt 3*/
    public static final String PROP_DB_HOME3 = "s_dbhome3";

    /** Property name for db file system mt pt 4*/
    public static final String PROP_DB_HOME4 = "s_dbhome4";

    /** Ctxt File element sys files */
    public static final String ELT_DB_SYSFILES = "db_sysfiles";
    
    /** Ctxt File element log files */
    public static final String ELT_DB_LOGFILES = "db_logfiles";

    /** Ctxt File element data files */
    public static final String ELT_DB_DATFILES = "db_datfiles";

    /** Ctxt File element index files */
    public static final String ELT_DB_NDXFILES = "db_ndxfiles";
    
    /** dbhome type for system files mt point */
    public static final String TYPE_SYS = "sys";

    /** dbhome type for log files mt point */
    public static final String TYPE_LOG = "log";

    /** dbhome type for data files mt point */
    public static final String TYPE_DAT = "dat";

    /** dbhome type for index files mt point */    
    public static final String TYPE_NDX = "ndx";

    /**
     * Context file variables that populateFromCtxt reads for this node, in this order. Each value
     * found is stored as an attribute under the same name, so adding a name here is enough to have
     * it read. Names starting with "s_dbhome" would be stored as mount point attributes instead.
     */
    public static final String CTX_PROPERTIES[] = { PROP_DB_HOST, 
                                                    "s_domainname", 
                                                    PROP_DB_PORT, 
                                                    PROP_DB_SID, 
                                                    PROP_SERVICE_NAME,
                                                    PROP_DB_USER, 
                                                    PROP_DB_GROUP, 
                                                    PROP_DB_OH, 
                                                    PROP_JRE_TOP, 
                                                    "s_contextname", 
                                                    "s_adperlprg"};

    /**
     * The SID scopes context file lookups in populateFromCtxt and is bound as the instance name in
     * retrieveDbfMtPoints. The cloned-from SID is written to XML only when a cloned-from name is
     * present.
     */
    protected String mSid = null;
    protected String mClonedFromSid = null;

    /**
    * Default constructor
    */
    public DbNode()
    {
    }

    /**
    * Constructor
    * 
    * @param name Node name
    * @param sid Database SID
    * @param clonedFrom Name of the node this one was cloned from
    * @param clonedFromSid SID this node was cloned from
    */
    public DbNode( String name, String sid, 
                   String clonedFrom, String clonedFromSid )
    {
        // Plain setters with no checks, so null values are kept as given.
        setName( name );
        setSid( sid );
        setClonedFrom( clonedFrom );
        setClonedFromSid( clonedFromSid );

    }

    /**
    * Gets the databaase SID
    * 
    * @return Databaase SID
    */
    public String getSid()
    {
        return mSid;
    }
    
    /**
    * Gets the name of the clonedFromSid if applicable.
    * 
    * @return name of cloned from source
    */
    public String getClonedFromSid()
    {
        return mClonedFromSid;
    } 
    
    /**
    * Set properties of this object equal to properties of the specified DbNode object
    *
    * @param node DbNode object	
    */
    public void set( SysNode node)
    {		
        // Base fields are copied first. The cast throws ClassCastException if the argument is not
        // a DbNode.
        super.set(node);	
        setSid(((DbNode)node).getSid());
        setClonedFromSid(((DbNode)node).getClonedFromSid());
    }

    /**
    * Sets the databaase SID
    * 
    * @param sid Databaase SID
    */
    public void setSid( String sid )
    {
        mSid = sid;
    }
    
    /**
    * Sets the clonedFromSid
    * 
    * @param clonedFromSid 
    */
    public void setClonedFromSid( String clonedFromSid)
    {
        mClonedFromSid = clonedFromSid;
    }
        
    /**
    * Creates a copy of this DbNode but with the name of this node as the cloned
    * from attribute and the SID of this node as the cloned from SID attribute.
    *
    * @return New DbNode object	
    */
    public Object clone()
    {
        // Starts from an exact copy, then points the cloned-from pair at this node. For example,
        // cloning node "A" with SID "X" gives a node whose cloned-from name is "A" and cloned-from
        // SID is "X".
        DbNode node = (DbNode)createExactCopy();
        node.setClonedFrom( this.getName() );		
        node.setClonedFromSid( this.getSid() );
        return node;
    }
    
    /**
    * Creates an exact copy of this DbNode i.e. with the exact name, SID, clonedFrom etc. 
    * properties.
    *
    * @return New DbNode object	
    */
    public SysNode createExactCopy()
    {
        // Keeps the name, SID and cloned-from values unchanged. clone() depends on this and
        // overwrites only the cloned-from pair.
        DbNode node = new DbNode( this.getName(), this.getSid(), 
                                  this.getClonedFrom(), this.getClonedFromSid() );
        node.setAttributes(this.cloneAttributes());
        return node;
    }
    
    /**
    * Populate this nodes attributes from Ctxt File Information
    *
    * @param searchUtil Context File Utility
    */
    public void populateFromCtxt( CtxtSearchUtil searchUtil )
    {
        debug("DbNode: populateFromCtxt");
        // A null search utility leaves the node unchanged.
        if ( searchUtil != null )
        {
            // Get the host name
            searchUtil.setSid( getSid() );

            // The search is scoped to this node's SID before any lookup. The host name is resolved
            // first and replaces the node name, so every property lookup in the loop uses the
            // resolved name. Swapping these steps would search under the old name.
            CtxtNode ctxtNode = searchUtil.getCtxtNode( "s_hostname", 
                                                        "D", 
                                                        getName() );

            if ( ctxtNode != null )
            {
                setName( ctxtNode.getValue() );
                debug("DbNode: Set node name from ctxt file to " +
                      ctxtNode.getValue() );
            }

            
            
            // Properties not found are skipped, and any attribute already stored under that name
            // is left as it is.
            for ( int i = 0; i < CTX_PROPERTIES.length; i++ )
            {
                debug("DbNode: Lookup up value for " +
                      CTX_PROPERTIES[i]);                
                ctxtNode = searchUtil.getCtxtNode( CTX_PROPERTIES[i], 
                                                   "D", 
                                                   getName() );
                if ( ctxtNode != null )
                {
                    debug("DbNode: Found CtxtNode");
                    // See if we need to create a dbhome attribute
                    
                    if ( CTX_PROPERTIES[i].startsWith( "s_dbhome" ) )
                    {
                        // The mount point type comes from the name of the context element. An
                        // element matching none of the four names gives the type "", and the
                        // attribute is still stored.
                        String elementName = ctxtNode.getName();
                        String dbHomeType = "";
                        if ( ELT_DB_DATFILES.equals( elementName ) ) 
                            dbHomeType = TYPE_DAT;
                        else if ( ELT_DB_LOGFILES.equals( elementName ) )
                            dbHomeType = TYPE_LOG;    
                        else if ( ELT_DB_NDXFILES.equals( elementName ) )
                            dbHomeType = TYPE_NDX;
                        else if ( ELT_DB_SYSFILES.equals( elementName ) )
                            dbHomeType = TYPE_SYS;
                        
                        setAttribute( (CtxtAttribute)new DbfMtPtAttr( CTX_PROPERTIES[i],
                                                                      ctxtNode.getValue(),
                                                                      dbHomeType ) );                        
                    }
                    else
                        setAttributeVal( CTX_PROPERTIES[i], 
                                         ctxtNode.getValue() );
                    debug("DbNode: Found value " + ctxtNode.getValue() );
                }
                else
                {
                    debug("DbNode: CtxtNode not found.");
                }
            }
        }
    }

    /**
    * Adds xml data representing the contents of this object to
    * the specified xml element.
    *
    * @param parentElement Parent xml element
    */
    public void addXMLChild(XMLElement parentElement)
    {
        // A null parent element makes this a no-op.
        if ( parentElement != null )
        {
            XMLElement nodeElement = new XMLElement("db_node");
            nodeElement.setAttribute( "name", getName() );

            String clonedFrom = getClonedFrom();
            // cloned_from_sid is written only together with cloned_from.
            if (!JavaUtil.isNullOrEmpty(clonedFrom))
            {
                nodeElement.setAttribute( "cloned_from", clonedFrom );
                nodeElement.setAttribute( "cloned_from_sid", getClonedFromSid() );
            }
    		
            // Add all properties of this node
            Enumeration keys = mAttributes.keys();
            
            // Hashtable enumeration order is unspecified, so the order of the property elements
            // can differ between runs.
            while ( keys.hasMoreElements() )
            {
                CtxtAttribute attr = (CtxtAttribute)mAttributes.get( keys.nextElement() );
                XMLElement element = new XMLElement("property");
                element.setAttribute( "name", attr.getName() );
                element.setAttribute( "value", attr.getValue() );

                // Only mount point attributes get a "type" XML attribute.
                if ( attr instanceof DbfMtPtAttr )
                {
                    element.setAttribute( "type", ((DbfMtPtAttr)attr).getType() );
                }
                
                nodeElement.appendChild(element);
            }
            
            parentElement.appendChild(nodeElement);
        }
    }

    /** 
     * Retrieve the dbf mt points from the database.
     */
    public void retrieveDbfMtPoints(Connection con, CtxtSearchUtil searchUtil) 
    throws SQLException
    {
        // Data file names, plus redo log members of the instance whose name equals this node's
        // SID. UNION also removes duplicate file names. The single bind is set by position 1.
        String dFileQry =
                   " select file_name from dba_data_files " +
                   " union " +
                   " select gvl.member " +
                   " from gv$logfile gvl, gv$instance gvi " + 
                   " where gvl.inst_id = gvi.inst_id " +
                   " and gvi.instance_name = :1 ";
        
        // The separator must be known before the loop, because each directory is cut at its last
        // occurrence.
        String fileSep = this.getFileSeparator(searchUtil);
        Logger.println( "DBNODE: FileSep: " + fileSep, 0 );

        // Maps each directory already seen to its attribute name, so each directory is added once.
        // Numbering starts at 1 on each call, in order of first appearance. For example,
        // /u01/d/a.dbf, /u01/d/b.dbf and /u02/l/r1.log give s_dbhome1=/u01/d and s_dbhome2=/u02/l.
        Hashtable existingDirs = new Hashtable();
        int j = 1;

        // Prepared outside the try, so a failure here leaves nothing to close.
        PreparedStatement ps = con.prepareStatement( dFileQry );
        ResultSet rs = null; 

        try
        { 
            // Set params
            ps.setString( 1, this.getSid() );

            // Execute the query
            rs = ps.executeQuery();

            // Retrieve the data files and get the directory name from it. We will assume
            // cooked devices is being used.            
            while(rs.next())
            {
                String dFile = rs.getString( 1 );

                Logger.println( "DBNODE: DBA_DATA_FILE file_name: " + dFile,
                                0 );

                if ( !JavaUtil.isNullOrEmpty( dFile ) )
                {
                    int fileSepIdx = dFile.lastIndexOf(fileSep);
                    // Names without the separator are skipped. A file directly under the root
                    // yields the directory "".
                    if ( fileSepIdx >= 0 )
                    {
                        String filePath = dFile.substring( 0, fileSepIdx );
                        if ( !existingDirs.containsKey( filePath) )
                        {
                            String dbHome = PROP_DB_HOME + j;
                            existingDirs.put( filePath, dbHome );
                            Logger.println( "DBNODE: Adding dbf mt pt attribute: " + dbHome + ": " +  filePath,
                                            0 );
                            // Every directory found here gets the type "dat", including
                            // directories that come from log members.
                            setAttribute( (CtxtAttribute)new DbfMtPtAttr( dbHome, filePath, TYPE_DAT ) );
                            j++;               
                        }
                    }
                }                
            }                        
        }
        finally
        {
            // Close cursor
            try
            {
                // Close failures are swallowed, so they cannot replace an exception thrown by the
                // query.
                if ( rs != null )
                    rs.close();
            }
            catch ( Exception ignore )
            {
            }

            try
            {
                if ( ps != null )
                    ps.close();
            }
            catch ( Exception ignore )
            {
            }
        }        
    }

    /** 
     * Gets the file separator used in the context file. If it's not there for whatever
     * reason, use the system file separator.
     */
    private String getFileSeparator(CtxtSearchUtil searchUtil)
    {
        // Looks up the context entry named "/" for this node. If it is missing or empty, the
        // separator of the JVM running this code is used instead.
        CtxtNode ctxtNode = 
             searchUtil.getCtxtNode( "/", "D", getName() );

        String fileSep = null;
    
        if ( ctxtNode != null )
            fileSep = ctxtNode.getValue();

        if ( JavaUtil.isNullOrEmpty( fileSep ) )
        {
            fileSep = File.separator;
            Logger.println( "DBNODE: OA_VAR / in Ctxt File is " +
                          "null or empty, using system file sep: " + fileSep,
                          0 );
        }

        return fileSep;
    }
    
    /** 
     * Obtain the service name from the database.
     */
    public void retrieveServiceName(Connection con) 
    throws SQLException
    {
        // Matches the host and instance case-insensitively. It uses the host and SID attributes,
        // not mSid, so both attributes must be set before this is called.
        String svcNameQry =  
               "select name, value" + 
               " from gv$parameter p, gv$instance i " +
               " where p.inst_id = i.inst_id " + 
               " and upper(i.host_name) = upper(:1) " +
               " and upper(i.instance_name) = upper(:2) " +
               " and name = 'service_names' ";
        
        PreparedStatement ps = con.prepareStatement( svcNameQry );
        ResultSet rs = null; 

        try
        { 
            // Set params
            ps.setString( 1, getAttributeVal(PROP_DB_HOST) );
            ps.setString( 2, getAttributeVal(PROP_DB_SID) );

            // Execute the query
            rs = ps.executeQuery();

            // Take the service names value of the matching instance
            if(rs.next())
            {
                // Only the first matching row is used. If no row matches, the service name
                // attribute stays unchanged.
                String svcName = rs.getString( 2 );
                // A SQL NULL is stored as "" rather than null.
                if ( rs.wasNull() )
                    svcName = "";               
                
                setAttributeVal( PROP_SERVICE_NAME, svcName );
            }                        
        }
        finally
        {
            // Close cursor
            try
            {
                if ( rs != null )
                    rs.close();
            }
            catch ( Exception ignore )
            {
            }

            try
            {
                if ( ps != null )
                    ps.close();
            }
            catch ( Exception ignore )
            {
            }
        }        
    }        
    

    /**
     * Standalone run against one database. The host and SID attributes are set first because
     * retrieveServiceName binds them.
     */
    public static void main(String[] args)
    {
       
        String dburl = "jdbc:oracle:thin:@dbhost01.example:1521:oamdev";

        // Connect to the database
        try
        {
            // Load the Oracle JDBC driver
            Class.forName("oracle.jdbc.OracleDriver");
        }
        catch (ClassNotFoundException e)
        {
            Logger.print_stack_trace(e);
        }
        
        try
        {
            DriverManager.registerDriver(new oracle.jdbc.OracleDriver());
            Connection con = DriverManager.getConnection(dburl, "apps", "APPS_PASSWORD");
            con.setAutoCommit(false);

            CtxtSearchUtil searchUtil = new CtxtSearchUtil("oamdev");
            searchUtil.initialize(con);

            DbNode dbNode = new DbNode("dbhost01", "oamdev", null, null);
            dbNode.setAttributeVal(PROP_DB_HOST, "dbhost01");
            dbNode.setAttributeVal(PROP_DB_SID, "oamdev");
            dbNode.retrieveServiceName(con);
            dbNode.retrieveDbfMtPoints(con, searchUtil);
            
            con.commit();

            con.close();    
        }
        catch(Exception e)
        {
            Logger.print_stack_trace(e);
        }    
    }
}
