/*
 * Turns the interface search form's fields into positional bind values for this view object's
 * query. initSearch first maps blank and "*" fields to null. It then derives flag values for
 * source type, visibility, status and category. Finally it binds everything in a fixed order with
 * a running index and marks the object prepared, but it does not execute the query.
 */
package oracle.apps.fnd.rep.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.apps.fnd.rep.util.GenericStrings;

public class InterfacesTableVOImpl extends OAViewObjectImpl
{

  /**
   * Treats "*" and "" the same as an omitted field, so a wildcard or blank entry is bound as null.
   * Any other value, including one with spaces, is returned unchanged.
   */
  private String setNullIfEmpty( String pString )
  {
    if( pString == null )
      return null;
    if( ( pString.equals("*") ) || ( pString.equals("") ) )
      return null;
    return pString;
  }


  public void initSearch( String pName , String pDesc , String pMethodName , String pProgName ,
                          String pSourceType , String pInstallCode , String pOwner ,
                          String pVisibility , String pStatus , String pManPackage ,
                          String pPathPrefix , String pSubPath , String pSubName ,
                          String pGroup , String pScope , Boolean pIsPrivate ,
                          Boolean pIsInternal , Boolean pIsDeprecated, Boolean pIsPlanned, Boolean pIsObsolete, String pCategory ,
                            String pServiceDoc, String pPattern , String pLastItem,
                            String pObjectType )
  {

    // Each bind below takes position i and then increments it, so adding, removing or reordering a
    // bind shifts every later position.
    int i=0;
    // Drops cached rows and earlier binds so that nothing from a previous search is left in place.
    clearCache( );
    setWhereClause( null );
    setWhereClauseParams( null );


    // pLastItem and the Boolean flags are not normalized, and a "*" in pLastItem is bound as
    // given.
    pName         =  setNullIfEmpty( pName );
    pDesc        =  setNullIfEmpty( pDesc );
    pMethodName   =  setNullIfEmpty( pMethodName );
    pProgName   =  setNullIfEmpty( pProgName );
    pSourceType    =  setNullIfEmpty( pSourceType );
    pInstallCode   =  setNullIfEmpty( pInstallCode );
    pOwner       = setNullIfEmpty( pOwner );
    pVisibility  = setNullIfEmpty( pVisibility );
    pStatus      = setNullIfEmpty( pStatus );
    pManPackage  = setNullIfEmpty( pManPackage );
    pPathPrefix   = setNullIfEmpty( pPathPrefix );
    pSubPath      = setNullIfEmpty( pSubPath );
    pSubName      = setNullIfEmpty( pSubName );
    pGroup       = setNullIfEmpty( pGroup );
    pScope       = setNullIfEmpty( pScope );
    pCategory    = setNullIfEmpty( pCategory );
    pServiceDoc    = setNullIfEmpty( pServiceDoc );
    pPattern    = setNullIfEmpty( pPattern );
    pObjectType    = setNullIfEmpty( pObjectType );

    String searchString = null;
    String pMethodNameOut = pMethodName;


    // searchString is derived only when a package filter is given; otherwise it stays null.
    if ( pManPackage != null )
      searchString =  GenericStrings.appendtoString( pManPackage );

    String pInstMod = null ;
    String pIsInst = null;

    // With pSourceType null, pIsInst is "Y" and pInstMod is "N". With "OPENINTERFACE", both are
    // "Y" and the source type becomes "CONCURRENTPROGRAM", so every later pSourceType bind carries
    // that value. Any other value, for example "JAVA", gives "N" and "N".
    if ( !( "OPENINTERFACE".equals(pSourceType ) ) )
    {
      if ( pSourceType == null )
        pIsInst ="Y";
      else
        pIsInst ="N";

      pInstMod = "N";

    }
    else
    {
      pInstMod = "Y";
      pIsInst ="Y";
      pSourceType ="CONCURRENTPROGRAM";
    }

    String pVisModPublic;
    String pVisModPrivate;
    String pVisModInternal;

    // The Boolean flags are auto-unboxed here and in the status block, so a null flag throws
    // NullPointerException when its branch is reached.
    if (pVisibility == null)
    {
      // With no visibility chosen, public rows are always included and the flags add the others.
      // For example, pIsPrivate true and pIsInternal false give "PUBLIC", "PRIVATE", "PUBLIC".
      pVisModPublic = "PUBLIC";
      if ( pIsPrivate )
        pVisModPrivate = "PRIVATE";
      else
        pVisModPrivate = "PUBLIC";
      if ( pIsInternal )
        pVisModInternal = "INTERNAL";
      else
        pVisModInternal = "PUBLIC";
    }
    else
    {
      // A chosen visibility fills all three slots with the same value. "PRIVATE" or "INTERNAL"
      // counts only if its flag is set; otherwise, as with any unknown value, all three slots get
      // the empty string.
      if ( pVisibility.equals("PUBLIC") )
      {
        pVisModPublic = "PUBLIC";
        pVisModPrivate = "PUBLIC";
        pVisModInternal = "PUBLIC";

      }
      else if ( ( pVisibility.equals("PRIVATE") ) && pIsPrivate)
      {
        pVisModPublic = "PRIVATE";
        pVisModPrivate = "PRIVATE";
        pVisModInternal = "PRIVATE";
      }
      else if ( ( pVisibility.equals("INTERNAL") ) && pIsInternal )
      {
        pVisModPublic = "INTERNAL";
        pVisModPrivate = "INTERNAL";
        pVisModInternal = "INTERNAL";
      }
      else
      {
        pVisModPublic = "";
        pVisModPrivate = "";
        pVisModInternal = "";
      }
    }

    String pStatusActive;
    String pStatusDeActive;
    String pStatusObsolete;
    String pStatusPLanned;

    String pCatModOracle = null;
    String pCatModCustom = null;

    // "SEEDED" sets only the Oracle value, "CUSTOM" sets only the Custom value, and anything else,
    // including null, leaves both null.
    if ( "SEEDED".equals (pCategory ))
      pCatModOracle = "Oracle";
    else if ( "CUSTOM".equals (pCategory ))
      pCatModCustom = "Custom";
    // Status follows the visibility pattern. For example, with no status chosen and only
    // pIsPlanned true, the four values are "ACTIVE", "ACTIVE", "ACTIVE", "PLANNED".
    if ( pStatus == null )
    {
      pStatusActive = "ACTIVE";
      if ( pIsDeprecated )
        pStatusDeActive = "DEPRECATED";
      else
        pStatusDeActive = "ACTIVE";

      if( pIsObsolete )
        pStatusObsolete = "OBSOLETE";
      else
        pStatusObsolete = "ACTIVE";

      if( pIsPlanned )
        pStatusPLanned = "PLANNED";
      else
        pStatusPLanned = "ACTIVE";

    }
    else
    {
      // "ACTIVE" needs no flag. Any other named status needs its matching flag, or all four values
      // become the empty string.
      if ( pStatus.equals("ACTIVE") )
      {
        pStatusActive =  "ACTIVE" ;
        pStatusDeActive = "ACTIVE";
        pStatusObsolete = "ACTIVE";
        pStatusPLanned = "ACTIVE";
      }
      else if ( ( pStatus.equals("DEPRECATED") ) && pIsDeprecated )
      {
        pStatusActive = "DEPRECATED" ;
        pStatusDeActive = "DEPRECATED" ;
        pStatusObsolete = "DEPRECATED" ;
        pStatusPLanned = "DEPRECATED" ;
      }
      else if ( ( pStatus.equals("OBSOLETE") ) && pIsObsolete )
      {
        pStatusActive = "OBSOLETE" ;
        pStatusDeActive = "OBSOLETE" ;
        pStatusObsolete = "OBSOLETE" ;
        pStatusPLanned = "OBSOLETE" ;
      }
      else if ( ( pStatus.equals("PLANNED") ) && pIsPlanned )
      {
        pStatusActive = "PLANNED" ;
        pStatusDeActive = "PLANNED" ;
        pStatusObsolete = "PLANNED" ;
        pStatusPLanned = "PLANNED" ;
      }
      else
      {
        pStatusActive = "";
        pStatusDeActive = "";
        pStatusObsolete = "";
        pStatusPLanned = "";
      }

    }


    // Start of the first bind block. Its positions must match the placeholders of the query's
    // first part, in order.
    setWhereClauseParam( i++, pOwner );

    setWhereClauseParam( i++, pOwner );
    setWhereClauseParam( i++, pOwner );


    // Path Prefix and SubPath Parameters

    setWhereClauseParam( i++, pPathPrefix );
    setWhereClauseParam( i++, pPathPrefix );

    setWhereClauseParam( i++, pSubPath );

    // Builds a prefix pattern: pPathPrefix "A:B" is bound as "A:B:%".
    setWhereClauseParam( i++, ( pPathPrefix == null ) ? null : pPathPrefix + ":%"  );
    setWhereClauseParam( i++, ( pPathPrefix == null ) ? null : pPathPrefix + ":%"  );

    // Parameters for matching the last key

    setWhereClauseParam( i++, pSubName );
    setWhereClauseParam( i++, pSubName );
    // Builds a suffix pattern: pSubName "X" is bound as "%:X".
    setWhereClauseParam( i++, ( pSubName == null ) ? null : "%:" + pSubName  );
    setWhereClauseParam( i++, ( pSubName == null ) ? null : "%:" + pSubName  );

    setWhereClauseParam( i++, pScope );

    setWhereClauseParam( i++, pScope );
    setWhereClauseParam( i++, pManPackage );

    setWhereClauseParam( i++, pScope );
    setWhereClauseParam( i++, pManPackage );


    setWhereClauseParam( i++, pName );

    setWhereClauseParam( i++, pName );
    setWhereClauseParam( i++, searchString );

    setWhereClauseParam( i++, searchString );
    // The source type, install and visibility/status values are bound in this first block only.
    setWhereClauseParam( i++, pSourceType );

    setWhereClauseParam( i++, pSourceType );
    setWhereClauseParam( i++, pVisModPublic );
    setWhereClauseParam( i++, pVisModPrivate );
    setWhereClauseParam( i++, pVisModInternal );
    setWhereClauseParam( i++, pStatus );
    setWhereClauseParam( i++, pStatus );
    setWhereClauseParam( i++, pSourceType );
    setWhereClauseParam( i++, pInstMod );
    setWhereClauseParam( i++, pIsInst );
    setWhereClauseParam( i++, pMethodNameOut );
    setWhereClauseParam( i++, pMethodNameOut );
    setWhereClauseParam( i++, pGroup );
    setWhereClauseParam( i++, pGroup );

    setWhereClauseParam( i++, pCatModOracle );
    setWhereClauseParam( i++, pCatModCustom );

    setWhereClauseParam( i++, pObjectType );
    setWhereClauseParam( i++, pServiceDoc );
    setWhereClauseParam( i++, pPattern );
    setWhereClauseParam( i++, pObjectType );
    setWhereClauseParam( i++, pObjectType );
    setWhereClauseParam( i++, pServiceDoc );
    setWhereClauseParam( i++, pPattern );
    setWhereClauseParam( i++, pObjectType );
    setWhereClauseParam( i++, pObjectType );
    setWhereClauseParam( i++, pObjectType );
    setWhereClauseParam( i++, pServiceDoc );
    setWhereClauseParam( i++, pObjectType );
    setWhereClauseParam( i++, pServiceDoc );
    setWhereClauseParam( i++, pPattern );
    setWhereClauseParam( i++, pObjectType );
    setWhereClauseParam( i++, pPattern );
    setWhereClauseParam( i++, pLastItem );
    setWhereClauseParam( i++, pPattern );
    setWhereClauseParam( i++, pLastItem );

    // When pServiceDoc is "N", fixed values are bound instead of nulls. The same test is repeated
    // in the next block, and both blocks always bind two values, so the position count is the same
    // either way.
    if ( "N".equals(pServiceDoc) )
    {
      setWhereClauseParam( i++, "NOT_GENERATED" );
      setWhereClauseParam( i++, "NOT_GENERATED" );
    }
    else
    {
      setWhereClauseParam( i++, null );
      setWhereClauseParam( i++, null );
    }

    if ( "N".equals(pServiceDoc) )
    {
      setWhereClauseParam( i++, "SOAPSERVICEDOC" );
      setWhereClauseParam( i++, "SOAPSERVICEDOC" );
    }
    else
    {
      setWhereClauseParam( i++, pSourceType );
      setWhereClauseParam( i++, pSourceType );
    }



    // Start of the second bind block. It repeats the first block's filters but has no source type,
    // install or service document binds, so its positions differ from the first block's.
    setWhereClauseParam( i++, pOwner );

    setWhereClauseParam( i++, pOwner );
    setWhereClauseParam( i++, pOwner );

    setWhereClauseParam( i++, pPathPrefix );
    setWhereClauseParam( i++, pPathPrefix );
    setWhereClauseParam( i++, pSubPath );

    // Same prefix and suffix patterns as in the first block.
    setWhereClauseParam( i++, ( pPathPrefix == null ) ? null : pPathPrefix + ":%"  );
    setWhereClauseParam( i++, ( pPathPrefix == null ) ? null : pPathPrefix + ":%"  );

    // Parameters for matching the last key

    setWhereClauseParam( i++, pSubName );
    setWhereClauseParam( i++, pSubName );
    setWhereClauseParam( i++, ( pSubName == null ) ? null : "%:" + pSubName  );
    setWhereClauseParam( i++, ( pSubName == null ) ? null : "%:" + pSubName  );

    setWhereClauseParam( i++, pScope );

    setWhereClauseParam( i++, pScope );
    setWhereClauseParam( i++, pManPackage );

    setWhereClauseParam( i++, pScope );
    setWhereClauseParam( i++, pManPackage );


    setWhereClauseParam( i++, pName );

    setWhereClauseParam( i++, pName );
    setWhereClauseParam( i++, searchString );
    setWhereClauseParam( i++, searchString );

    // Visibility and status use the same derived values as in the first block.
    setWhereClauseParam( i++, pVisModPublic );
    setWhereClauseParam( i++, pVisModPrivate );
    setWhereClauseParam( i++, pVisModInternal );
    setWhereClauseParam( i++, pStatus );
    setWhereClauseParam( i++, pStatus );
    setWhereClauseParam( i++, pMethodNameOut );
    setWhereClauseParam( i++, pMethodNameOut );
    setWhereClauseParam( i++, pGroup );
    setWhereClauseParam( i++, pGroup );

    setWhereClauseParam( i++, pCatModOracle );
    setWhereClauseParam( i++, pCatModCustom );

    // This tail of object type, service document, pattern and last item binds is in the same order
    // as in the first block.
    setWhereClauseParam( i++, pObjectType );
    setWhereClauseParam( i++, pServiceDoc );
    setWhereClauseParam( i++, pPattern );
    setWhereClauseParam( i++, pObjectType );
    setWhereClauseParam( i++, pObjectType );
    setWhereClauseParam( i++, pServiceDoc );
    setWhereClauseParam( i++, pPattern );
    setWhereClauseParam( i++, pObjectType );
    setWhereClauseParam( i++, pObjectType );
    setWhereClauseParam( i++, pObjectType );
    setWhereClauseParam( i++, pServiceDoc );
    setWhereClauseParam( i++, pObjectType );
    setWhereClauseParam( i++, pServiceDoc );
    setWhereClauseParam( i++, pPattern );
    setWhereClauseParam( i++, pObjectType );
    setWhereClauseParam( i++, pPattern );
    setWhereClauseParam( i++, pLastItem );
    setWhereClauseParam( i++, pPattern );
    setWhereClauseParam( i++, pLastItem );

    // Only marks the object ready; the caller or the framework runs the query afterwards.
    setPreparedForExecution( true );
  }

  public static final String RCS_ID = "$Header: InterfacesTableVOImpl.java 120.8.12020000.2 2015/02/26 11:26:23 buser ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.rep.server");
}
