/*
 * Server-side module that fills the LookUpVO1 view object with the lookup rows for one type.
 * getLookUpCodes reads the security group from the apps context and builds a where clause with one
 * bind per language, checked against the installed list from LanguageLookUpVO. It then hands the
 * binds to executeLookupQuery. The results stay in the view object for the caller to read, since
 * nothing is returned. The all-languages wrapper passes a null language.
 */
package oracle.apps.fnd.framework.service.lookups.server;

import java.util.ArrayList;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.jbo.NameValuePairs;
import oracle.jbo.Row;
import oracle.jdbc.OracleCallableStatement;
import oracle.jdbc.OracleConnection;

public class LookUpAMImpl extends OAApplicationModuleImpl
{
  public static final String RCS_ID = "$Header: LookUpAMImpl.java 120.7.12020000.3 2015/10/12 08:35:25 dev2 ship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.service.lookups.server");

  /**
   * This is the default constructor (do not remove).
   */
  public LookUpAMImpl()
  {
  }

  /**
   * Container's getter for LookUpVO1.
   * @return LookUpVO1
   */
  public LookUpVOImpl getLookUpVO1()
  {
    return (LookUpVOImpl)findViewObject("LookUpVO1");
  }

  /**
   * This is where the local Java tester can be launched.
   * @param args
   */
  public static void main(String[] args)
  {
    launchTester("oracle.apps.fnd.framework.service.lookups.server",
                 "LookUpAMLocal");
  }

  /**
   * Convenience wrapper for getLookUpCodes, for clients who don't
   * care in which language they want to fetch the lookups
   * @see getLookUpCodes
   */
  public void getAllLangLookUpCodes(String lookupType)
  {
    // A null language selects the branch that binds every installed language.
    getLookUpCodes(lookupType, null);    
  }
  /**
   * This method fetches all the LookupCodes for a specific lookuptype,
   * either in the given language or in all installed languages.
   */
  public void getLookUpCodes(String lookupType, String language)
  {
    WebAppsContext war = (WebAppsContext)((OADBTransactionImpl)getOADBTransaction()).getAppsContext();

    if (war == null)
      throw new OAException("WebAppsContext is null");
      

    OracleConnection con = (OracleConnection)war.getJDBCConnection();

       

    // Get the instance of LookUpVOImpl
    LookUpVOImpl luvo = this.getLookUpVO1();        

    if (luvo == null)
    {
      MessageToken[] errTokens = { new MessageToken("OBJECT_NAME",
                                                    "LookUpVO1") };
      throw new OAException("AK", "FWK_TBX_OBJECT_NOT_FOUND", errTokens);
    }

    // A max fetch size of -1 removes the row limit, so every matching lookup row is fetched.
    luvo.setMaxFetchSize(-1);

    // Fetched before the branch below because both branches need the installed list; null means no
    // languages were found.
    String[] languages = this.LangsInstInApps(); 
    StringBuffer sqlbuff = new StringBuffer();
    int securityGroupid=((OADBTransactionImpl)getOADBTransaction()).getAppsContext().getSecurityGroupID();
    
    // -1 is treated as unset and stops the request before any query is built.
    if (securityGroupid == -1)
      throw new OAException("Security Group ID value has not been set : "+securityGroupid);
    // A null, empty or literal "null" language, in any case, counts as no language and falls to
    // the all-languages branch.
    if ((language != null)&&(!("".equalsIgnoreCase(language)))&&
        (!("null".equalsIgnoreCase(language)))) 
    {
      String [] singleLaguage = new String[1];
      singleLaguage[0] = language;
    sqlbuff.append("LOOKUP_TYPE=:1 AND LANGUAGE=:2");
    if (languages != null)
    {
      boolean langPresent = false;
      // The match is case-insensitive, but the caller's string, not the installed code, is what
      // gets bound to :2.
      for (String lang : languages)
      {
        if (language.equalsIgnoreCase(lang))
        {
          langPresent = true;
          break;
        }
      }
      if (!langPresent)
      throw new OAException("FND", "Language "+language+" is not installed on the APPS instance");
      
    }
    else
    {
      // With no installed languages, nothing is queried and no error is raised.
      return;
    }

    luvo.setWhereClause(sqlbuff.toString());
    luvo.executeLookupQuery(lookupType,singleLaguage);
  

    }
    else if(languages!=null) 
    {     int len = languages.length;
          // For three installed languages the loop yields "LOOKUP_TYPE=:1 AND(LANGUAGE=:2 OR
          // LANGUAGE=:3 OR LANGUAGE=:4)", matching the bind positions executeLookupQuery fills in
          // array order.
          sqlbuff.append("LOOKUP_TYPE=:1 AND") ;
          
          // One bind variable per installed language, starting at :2
           for (int i = 0; i < len; i++)
            {              
              if (i == 0)
              {
                sqlbuff.append("(LANGUAGE=:");
              }
              else
              {
                sqlbuff.append(" OR LANGUAGE=:");
              }
              sqlbuff.append(String.valueOf(i+2));

            }

            sqlbuff.append(")");
            
           luvo.setWhereClause(sqlbuff.toString());
           
          luvo.executeLookupQuery(lookupType,languages);
          return ;
          } else
          {
            return;
          }

   } 

     /**
      * Finds or creates LanguageLookUpVO, runs it and collects each row's LanguageCode. An empty
      * result gives null rather than an empty array, which getLookUpCodes treats as nothing to
      * query.
      */
     private String[] LangsInstInApps() 
     // This method returns all the Languages Installed in the APPS Schema 
     { 
      String[] langCode = null;
 
      ArrayList<String> langList = new ArrayList<String>();
 
      OAViewObject langVO = 
              (OAViewObject)findViewObject("LanguageLookUpVO");
      // Reusing the existing instance keeps later calls from creating a second view object under
      // the same name.
      if (langVO == null) 
      {
        langVO = 
                (OAViewObject)createViewObject("LanguageLookUpVO", "oracle.apps.fnd.framework.service.lookups.server.LanguageLookUpVO");
      }
 

      if (langVO != null) 
      {
        langVO.executeQuery();
        while (langVO.hasNext()) 
        {
          Row row = langVO.next();
          langList.add((String)row.getAttribute("LanguageCode"));
        }
      }
      if (langList.size() > 0) 
      {
        langCode = (String[])langList.toArray(new String[langList.size()]);
      }
      return langCode;
    }


}
