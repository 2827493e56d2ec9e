/*
 * Plain holder for application login input, kept in public fields: user, password, connection
 * string, fndnam, gwdinfo and a dbc file index.
 */
package oracle.apps.fnd.oam.servlet.ui.handlers;

public class OAMInputCredentials
{
   public static final String RCS_ID =
      "$Header: OAMInputCredentials.java 120.1 2010/03/22 18:09:01 devuser1 ship $";

   public String applUser;
   public String applPwd;
   public String dbsConnectionString;
   public String  fndnam;
   public String  gwdinfo;
   public int dbcfileindex;

   /**
    * Gives an empty user, password and connection string, fixed defaults for fndnam and gwdinfo,
    * and index 0.
    */
   public OAMInputCredentials()
   {
      applUser             = "";
      applPwd              = "";
      dbsConnectionString  = "";
      fndnam               = "apps";
      gwdinfo              = "applsyspub/PUB";
      dbcfileindex         = 0;
   }
   public OAMInputCredentials(String user,
                           String pwd,
                           String cs,
                           String fndnam,
		                     String gwdinfo,
			             int dbcfileindex)
   {
      // Each null string argument becomes empty; a null fndnam or gwdinfo also becomes empty, not
      // the defaults the no-argument constructor sets.
      this.applUser = (user == null) ? "" : user;
      this.applPwd  = (pwd == null) ? "" : pwd;
      dbsConnectionString = (cs == null) ? "" : cs;
      this.fndnam = (fndnam == null) ? "" : fndnam;
      this.gwdinfo = (gwdinfo == null) ? "" : gwdinfo;
      this.dbcfileindex = dbcfileindex;
   }
}
