/*
 * Copies a stored personalization document from one level value to several others. A page first
 * calls initalizeCopyVO with a level name, then copyCustomizations with the same name. Both
 * resolve that name through the same five-way mapping to one of five view objects, and for the
 * copy also to a matching pair of attribute names. The copy reads the source document from the
 * repository once into a buffer. It then saves one renamed copy for each row fetched in the
 * level's view object and commits the repository once after the loop.
 */
package oracle.apps.fnd.framework.personalization.server;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;

import oracle.adf.mds.repos.api.DBAccess;
import oracle.adf.mds.repos.api.DBException;
import oracle.adf.mds.repos.api.DocumentReader;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAFwkConstants;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.personalization.OAPersonalizationException;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.server.OADBTransaction;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.jbo.Row;

import org.xml.sax.InputSource;

// ---------------------------------------------------------------------------
// ---    File: CopyPersonalizationAMImpl
// ---    Desc:
// ---         the Application Module implementation for the Copy Customizations feature.
// ---------------------------------------------------------------------------
public class CopyPersonalizationAMImpl extends OAApplicationModuleImpl
{
  public static final String RCS_ID="$Header: CopyPersonalizationAMImpl.java 120.1 2011/08/04 11:53:52 devuser1 noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.personalization.server");




  /**
   * Each level's pair holds two attribute names. Index 0 is the attribute whose value is spliced
   * into the target document name, and index 1 is the attribute whose value is reported back to
   * the caller. The constructor fills all five pairs.
   */
  private String[] respAttributes = new String[2];
  private String[] funcAttributes = new String[2];
  private String[] orgAttributes = new String[2];
  private String[] locAttributes = new String[2];
  private String[] indAttributes = new String[2];




  /**
   * Each getter returns whatever findViewObject finds under its instance name, cast to
   * OAViewObjectImpl.
   */
  public OAViewObjectImpl getFunctionVO1()
  {
      return (OAViewObjectImpl)findViewObject("FunctionVO1");
  }




  public OAViewObjectImpl getIndustryVO1()
  {
      return (OAViewObjectImpl)findViewObject("IndustryVO1");
  }




  public OAViewObjectImpl getLocalizationVO1()
  {
      return (OAViewObjectImpl)findViewObject("LocalizationVO1");
  }




  public OAViewObjectImpl getOrganizationVO1()
  {
      return (OAViewObjectImpl)findViewObject("OrganizationVO1");
  }




  public OAViewObjectImpl getResponsibilityVO1()
  {
      return (OAViewObjectImpl)findViewObject("ResponsibilityVO1");
  }




    public CopyPersonalizationAMImpl()
    {

        respAttributes[0] = "ResponsibilityId";
        respAttributes[1] = "ResponsibilityName";

        funcAttributes[0] = "FunctionName";
        funcAttributes[1] = "UserFunctionName";

        orgAttributes[0] = "OrganizationId";
        orgAttributes[1] = "OrganizationName";

        locAttributes[0] = "TerritoryCode";
        locAttributes[1] = "TerritoryShortName";

        indAttributes[0] = "IndustryId";
        indAttributes[1] = "IndustryName";
    }




    /**
     * Sample main for debugging Business Components code using the tester.
     */
    public static void main(String[] args)
    {
    launchTester("oracle.apps.fnd.framework.personalization.server", "CopyPersonalizationAMLocal");
    }



    /**
     * currentLevel must be one of the five names handled by getCopyVOForLevel, otherwise vo is
     * null here. When the level's view object has no fetched rows, its maximum fetch size is set
     * to zero so later executions bring no rows back from the database and the selection starts
     * empty.
     */
    public void initalizeCopyVO( String currentLevel )
    {
        OAViewObject vo = getCopyVOForLevel( currentLevel );
        if (vo.getFetchedRowCount() == 0) {
          vo.setMaxFetchSize(0);
        }
    }



    /**
     * Obtain the viewobject created for the given personalization level.
     */
    private OAViewObject    getCopyVOForLevel(String currentLevel)
    {
        // The five level names here must stay in step with getCopyVOAttributesForLevel, because
        // copyCustomizations reads rows from one and attribute names from the other. Any other
        // name, including null, yields null.
        if ("responsibility".equals(currentLevel)) {
            return getResponsibilityVO1() ;
        }
        if ("function".equals(currentLevel)) {
            return getFunctionVO1() ;
        }
        if ("org".equals(currentLevel)) {
            return getOrganizationVO1() ;
        }
        if ("localization".equals(currentLevel)) {
            return getLocalizationVO1() ;
        }
        if ("verticalization".equals(currentLevel)) {
            return getIndustryVO1() ;
        }
        return null ;
    }



    /**
     * Obtain the array of candidate personalization levels'
     * attribute names for the given personalization level.
     */
    private String[]    getCopyVOAttributesForLevel(String currentLevel)
    {
        if ("responsibility".equals(currentLevel)) {
            return respAttributes ;
        }
        if ("function".equals(currentLevel)) {
            return funcAttributes ;
        }
        if ("org".equals(currentLevel)) {
            return orgAttributes ;
        }
        if ("localization".equals(currentLevel)) {
            return locAttributes ;
        }
        if ("verticalization".equals(currentLevel)) {
            return indAttributes ;
        }
        return null ;
    }




    /**
     * Copy a set of personalizations to the given personalization level.
     * <p>
     * The personalization to be copied from is identified by the
     * given personalization level.
     * <p>
     * The personalization is copied to the set of selections made
     * on the view object corresponding to the personalization level.
     *
     * @param currentLevel  current personalization level
     * @param documentName  personalization document
     * @param level         personalization level to copy personalization to
     */
    public ArrayList<String>  copyCustomizations(String currentLevel, String documentName, String level)
    {
        OADBTransaction txn = getOADBTransaction() ;
        // trim() makes whitespace-only arguments count as blank. Any blank argument is logged and
        // answered with null rather than an exception.
        if (currentLevel==null
            || currentLevel.trim().equals("")
            || documentName==null
            || documentName.trim().equals("")
            || level==null
            || level.trim().equals("")) {
            if (txn.isLoggingEnabled(OAFwkConstants.ERROR)) {
                writeDiagnostics(this, "CopyCustomization Parameter is NULL", OAFwkConstants.ERROR);
            }
            return null ;
        } else {
            ArrayList<String> result = null ;

            DocumentReader dr = null ;
            StringReader  sr = null ;

            //to maintain the contents of the document
            StringBuffer   buffer = new StringBuffer();
            try
            {
                OAViewObject  curVO = getCopyVOForLevel(currentLevel) ;
                // For an unknown level curVO is null, nothing is copied and the method returns
                // null, as it does for blank input.
                if (curVO != null) {

                    // Every row fetched into the level's view object counts as a chosen target, so
                    // selectedCount is both the number of copies made and the capacity of the
                    // result list.
                    int selectedCount = curVO.getFetchedRowCount() ;
                    if (selectedCount == 0) {
                        // throw exception here
                        throw new OAPersonalizationException("No personalization level value is selected") ;
                    }

                    DBAccess  db = new DBAccess(txn.getJdbcConnection()) ;
                    dr = db.loadDocumentAsXML(documentName, true, true, true) ;

                    String who = txn.getUserName() ;
                    if (dr != null)
                    {
                      BufferedReader br = new BufferedReader(dr) ;
                      String line = "";
                      // readLine drops line terminators, so the buffer holds the document's lines
                      // joined with nothing between them.
                      while ((line = br.readLine()) != null)
                      {
                         buffer.append(line);
                      }
                      dr.close() ;
                      br.close();
                      buffer.trimToSize();

                      // A document that loads but contains no characters is rejected before any
                      // copy is written.
                      if (buffer.length() == 0) {
                        throw new OAPersonalizationException("Unable to copy the selected personalization document: the selected personalization document is empty");
                      }
                    }
                    else
                    {
                      throw new OAPersonalizationException("Unable to copy the selected personalization document: the selected personalization document was not found");
                    }

                    String[] attrs = getCopyVOAttributesForLevel(currentLevel) ;

                    result = new ArrayList<>(selectedCount);
                    // reset moves the view object before its first row, so the first next()
                    // returns row 0 and the loop visits the first selectedCount rows in order.
                    curVO.reset() ;
                    for(int i = 0; i < selectedCount; i++) {

                        Row curRow = curVO.next();
                        String targetLevelValue = curRow.getAttribute(attrs[0]).toString();
                        if (targetLevelValue!=null) {

          // A fresh StringReader over the same buffer is built for each target, because each save
          // reads its InputSource's reader through.
          sr = new StringReader(buffer.toString());
                          result.add(curRow.getAttribute(attrs[1]).toString()) ;
                          // String.replace swaps every occurrence of level in the name. For
                          // example, with documentName /x/responsibility/20420/Page, level 20420
                          // and a row whose attrs[0] value is 50001, the copy is saved as
                          // /x/responsibility/50001/Page, and that row's attrs[1] value has just
                          // been added to the result.
                          db.saveDocument(who,
                                          documentName.replace(level, targetLevelValue),
                                          new InputSource(sr),
                                          false) ;
                        }
                    }
                    // A single commit after the loop persists all copies together. An exception
                    // partway through the loop skips it.
                    db.commit() ;
                    sr.close();
                    // Clearing the cache discards the rows that served as copy targets.
                    curVO.clearCache() ;
                }

            }
// catch exception
            catch (DBException e) {
                // Repository failures are logged at error level with their original message. They
                // are then replaced by an OAPersonalizationException whose text names the
                // repository connection, and the original exception is not attached to it.
                if (txn.isLoggingEnabled(OAFwkConstants.ERROR)) {
                    writeDiagnostics(this, "CopyCustomization Exception " + e.getMessage(), OAFwkConstants.ERROR);
                }
                throw new OAPersonalizationException("Unable to copy the selected personalization document: error while connecting to the MDS Repository") ;
            }
            catch (IOException ie) {
                // Read failures on the loaded document are handled the same way, with a message
                // about reading the document instead.
                if (txn.isLoggingEnabled(OAFwkConstants.ERROR)) {
                    writeDiagnostics(this, "CopyCustomization Exception " + ie.getMessage(), OAFwkConstants.ERROR);
                }
                throw new OAPersonalizationException("Unable to copy the selected personalization document: error while reading the personalization document") ;
            }
            // result holds one attrs[1] value per copied row, in row order, or stays null when no
            // view object matched the level.
            return result;
        }
    }
}
