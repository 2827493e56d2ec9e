/*
 * Defines the "users" worklist function, which searches users for the reassign list of values and
 * turns the result rows into a directory-services XML document. The constructor creates a
 * VOExecutor, and initialize gives it the parent application module, which is also kept for
 * finding child modules and writing diagnostics. Callers fill the ten parameter slots with
 * setParameters. They then call execute, which runs the user query on the reassign module with the
 * first eight values and passes only the search type and text on to the executor. getUser then
 * reads the executor's rows and estimated count into the XML tree.
 */
package oracle.apps.fnd.wf.worklist.service.rt.impl.common.execute.functions;

import java.io.Serializable;
import java.util.List;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAFwkConstants;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.wf.worklist.server.LovReassignToAMImpl;
import oracle.apps.fnd.wf.worklist.service.rt.artifacts.directoryservices.objects.Directoryservices;
import oracle.apps.fnd.wf.worklist.service.rt.artifacts.directoryservices.objects.User;
import oracle.apps.fnd.wf.worklist.service.rt.impl.common.execute.Executable;
import oracle.apps.fnd.wf.worklist.service.rt.impl.common.execute.VOExecutor;
import oracle.apps.fnd.wf.worklist.service.rt.impl.xml.artifacts.worklist.objects.XMLOutput;
import oracle.apps.fnd.wf.worklist.service.util.WLUtils;
import oracle.jbo.Row;

import org.w3c.dom.Node;

/**
 * File        : Users.java
 * Content     : implements the interface to fetch the users
 *               through the reassign LOV application module
 * Description : This implementation is done using VOExecutor. 
 * 
 */
public class Users extends Executable {
    public static final String RCS_ID =
        "$Header: Users.java 120.0.12020000.5 2016/08/31 05:48:14 wfdev2 noship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");
    public String _name = "users";

    /**
     * Ten parameter rows, whose second entry holds the value. Rows 0 to 7 go to the reassign
     * module's query and rows 8 and 9 go to the executor.
     */
    public String[][] params =
    { { "Partition ", null, "String", "0" }, 
                 { "Default Value", null, "String", "1" }, 
                 { "Reassign Lov", null, "String", "2" },
                 { "Login User Name ", null, "String", "3" },
                 { "Worklist User Name", null, "String", "4" },
                 { "Is Workflow Admin", null, "String", "5" },
                 { "Excluded Partition", null, "String", "6" },
                 { "Excluded User", null, "String", "7" },
                  { "searchType",  null, "String", "8" },
                  { "searchText", null, "String", "9" }  
    };

    public String[][] viewAttributes =
    { { "Name", "Name", "String", "0", null, null, "Name" }, 
                  { "DisplayName", "Display Name", "String", "1", null, null, "Display Name" }, 
                  { "EmailAddress", "Email Address", "String", "2", null, null, "EmailAddress" }
    };
    
    /**
     * Stays null until initialize runs; execute and the error path of getUser dereference it, so
     * initialize must come first.
     */
    OAApplicationModuleImpl _am = null;
    
    public Users() {
        super();
        setExecutor();
    }

    /**
     * Any object passed here is cast to OAApplicationModuleImpl, so a different type fails with
     * ClassCastException once the executor has already received it.
     */
    public void initialize(Object parentAM) throws Exception {
        if (_exec == null)
            throw new Exception("Executor not initialized");
        _exec.setParams(parentAM); 
        
        _am = (OAApplicationModuleImpl)parentAM;        
    }

    /**
     * The order is fixed: the reassign module's query is run first, and only then is the executor
     * invoked on this object with the reduced parameter set.
     */
    public void execute()  throws Exception
    {
      if (_exec == null)
            throw new Exception("No executor set");
       

      // Copies the values of rows 0 to 7 in order, so the position of each value in setParameters
      // decides its bind position in executeNtfUserQuery.
      Serializable[] paramsAM = new Serializable[]{params[0][1], params[1][1], params[2][1], params[3][1], 
                              params[4][1], params[5][1], params[6][1], params[7][1]};
      // The child module is reused when the parent already holds one by this name, and is created
      // only on the first call.
      LovReassignToAMImpl lovReassignToAMImpl = 
      (LovReassignToAMImpl)_am.findApplicationModule("LovReassignToAM");
       if (lovReassignToAMImpl == null)
       {
           lovReassignToAMImpl = 
           (LovReassignToAMImpl)_am.createApplicationModule("LovReassignToAM", "oracle.apps.fnd.wf.worklist.server.LovReassignToAM");
                   
       }

      // Runs the user query on the reassign module with the eight values gathered above.
      lovReassignToAMImpl.invokeMethod("executeNtfUserQuery", paramsAM);
      
      // only the search type and search text are passed on to the executor
      String[][] searchParams = {{params[8][0], params[8][1], params[8][2], params[8][3]}, 
                           {params[9][0], params[9][1], params[9][2], params[9][3]}};
      // The params field is replaced for good: after execute, getParams returns only the two rows
      // for search type and search text, now at indexes 0 and 1.
      this.params = searchParams;
        
        _exec.execute(this);
    }
    
    public String getName() {
        return _name;
    }

    public String[][] getParams() {
        return params;
    }
    
    public String[][] getAttributes() {
        return viewAttributes;
    }

    /**
     * Each argument fills the value slot at the index matching its position, so partition goes to
     * row 0 and searchText goes to row 9.
     */
    public void setParameters(String partition, String defaultValue, String repordLov, String loginUsername, 
                              String username, String isWorkflowAdmin, String ExPartition,String ExUserName,String searchType, String searchText)    {
        params[0][1] = partition;
        params[1][1] = defaultValue;
        params[2][1] = repordLov;
        params[3][1] = loginUsername;
        params[4][1] = username;
        params[5][1] = isWorkflowAdmin;
        params[6][1] = ExPartition;
        params[7][1] = ExUserName;
        params[8][1] = searchType;
        params[9][1] = searchText;
        
    }
    
    /**
     * A new Directoryservices entry is appended, but the users collection is attached to the first
     * entry. These are the same entry only when the XML held no directory services before the
     * call.
     */
    public Node getUser(XMLOutput xml) {
      xml.getDirectoryservices().add(new Directoryservices());
      oracle.apps.fnd.wf.worklist.service.rt.artifacts.directoryservices.objects.Users usersCollection =
                          new oracle.apps.fnd.wf.worklist.service.rt.artifacts.directoryservices.objects.Users();
      xml.getDirectoryservices().get(0).getUsers().add(usersCollection);
      // Users added to this list below end up inside the XML tree, because the list belongs to the
      // collection that is already attached to it.
      List users = usersCollection.getUsers();
      try {
        
        Row[] rset = (Row[]) _exec.getData(this);
        // The count written to the XML is the executor's estimate, not the number of rows read in
        // the loop below.
        long estimatedCount = _exec.getEstimatedCount();
        usersCollection.setCount(estimatedCount);
        // A null row set leaves an empty users collection, but the XML document is still built and
        // returned.
        if (rset != null)
            {
                for (int i = 0; i < rset.length; i++)
                {
                  // Reads the Name, DisplayName and EmailAddress attributes by the names in
                  // viewAttributes, so reordering that array changes which value reaches each User
                  // constructor argument.
                  User userList = new User((String)rset[i].getAttribute(viewAttributes[0][0]), 
                                            (String)rset[i].getAttribute(viewAttributes[1][0]), 
                                            (String)rset[i].getAttribute(viewAttributes[2][0]));
                  
                    users.add(userList);
                }
            }
        return xml.toXMLDoc();
      }
      catch(Exception e)
      {
          // On any failure, the details are logged at error level when that level is enabled, and
          // null is returned; the empty collection has already been added to the XML by this
          // point.
          OADBTransactionImpl oAdbti = (OADBTransactionImpl)_am.getOADBTransaction();
          if(oAdbti.isLoggingEnabled(OAFwkConstants.ERROR))
          {
            oAdbti.writeDiagnostics(this,"Error while popuating user infor to node", OAFwkConstants.ERROR);
            oAdbti.writeDiagnostics(this,"Error stack => "+WLUtils.message(e), OAFwkConstants.ERROR);
          }

           return null;
      }
        
    }

    public void setExecutor() {
        _exec = new VOExecutor();

    }

    public String getCannonicalAMName() {

        return "oracle.apps.fnd.wf.worklist.server.LovReassignToAM";
    }

    public String getVOName() {
        return "NtfUserVO";
    }

    public String getImplMethod() {
        return "getUser";
    }
}
