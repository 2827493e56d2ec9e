package oracle.apps.fnd.framework.server;

import java.sql.Types;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.jbo.AttributeDef;
import oracle.jbo.domain.RowID;
import oracle.jbo.server.AssociationDefImpl;
import oracle.jbo.server.AssociationEnd;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.EntityDefImpl;

/***************************************************************************
 * This class is for FND's use only. It holds static information about the
 * TL entity and its relationship with the _B entity. This information is 
 * used for making updates to the _TL table from an LOV table, for fetching
 * translated attributes from the TL table, and for inserting/updating TL
 * table rows.
 */

public class OATranslatedEntityStaticInfo
{
  public final static String RCS_ID = 
        "$Header: OATranslatedEntityStaticInfo.java 120.1 2005/06/05 21:36:35 builder noship $";
  public final static boolean RCS_ID_RECORDED = 
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.server");

  /**
   * The three results of reading OA_TRANSLATABLE: the property is absent, it is exactly "true", or
   * it has any other value.
   */
  private static final byte TRANSLATABLE_DEFAULT = 1;
  private static final byte TRANSLATABLE_TRUE    = 2;
  private static final byte TRANSLATABLE_FALSE   = 3;

  /**
   * Used only as a sample instance, to test whether an attribute's Java type can hold a RowID.
   */
  private static final RowID aRowID = new RowID("a");
  
  /**
   * This is a map from primary key attribute index in the _B entity
   *   to the same key attribute index in the _TL entity
   */
  Hashtable mKeyMap = new Hashtable();
  
  /**
   * This is a map from translatable attribute index in the _B entity
   *   to the same attribute index in the _TL entity
   */
  Hashtable mTcMap = new Hashtable();
  
  /** _TL 'language' column attribute index */
  int mLang = -1;
  /** _TL 'source_lang' column attribute index */
  int mSourceLang = -1;

  private AttributeDef[] mTlads = null;
  private AttributeDef[] mBAds = null;
  private AttributeDef[] mBPKAds = null;

  AssociationDefImpl mAdi = null;
  private OAEntityDefImpl mTLEntityDef = null;

  /**
   * This is an array of _TL table primary key pieces. These are attribute
   * indexes. If it is a foreign key to _B table then it will be the same as
   * the _B attribute index. If it is the language pk, then the value will be
   * -1.
   */
  int[] mTlKeyPieces;

  /**
   * Discovers the information needed to perform updates, fetches and
   * inserts on the _TL entity.
   * @param baseEntity is the _B entity
   */
  public OATranslatedEntityStaticInfo(OAEntityImpl baseEntity)
  {
    this(baseEntity.getEntityDef());
  }

  /**
   * Gathers the _B key attributes in attribute order and resolves the _TL association. Throws
   * OAException if no association accessor is found.
   */
  public OATranslatedEntityStaticInfo(EntityDefImpl baseEntityDef)
  {
    mBAds = baseEntityDef.getAttributeDefs();
    Vector v = new Vector();
    for (int i = 0; i < mBAds.length; i++)
    {
      if (mBAds[i].isPrimaryKey())
      {
        v.addElement(mBAds[i]);
      }
    }
    mBPKAds = new AttributeDef[v.size()];
    for (int i = 0; i < v.size(); i++)
    {
      mBPKAds[i] = (AttributeDef)v.elementAt(i);
    }

    // An absent or empty property falls back to the accessor name OA_TL_ENTITIES.
    String tlEntityAccessorName = (String)baseEntityDef.getProperty("OA_TL_ENTITY_ACCESSOR");
    if ((tlEntityAccessorName == null) || ("".equals(tlEntityAccessorName)))
    {
      tlEntityAccessorName = "OA_TL_ENTITIES";
    }
    // An attribute with this name that is not an association is ignored, and that leads to the
    // exception below.
    AttributeDef maybe = baseEntityDef.lookupAttributeDef(tlEntityAccessorName);
    if (maybe != null)
    {
      if (maybe instanceof AssociationDefImpl)
      {
        mAdi = (AssociationDefImpl)maybe;
      }
    }
    if (mAdi == null)
    {
      throw new OAException("You need to name the TL entities accessor as 'OA_TL_ENTITIES' " + 
                              "or set the OA_TL_ENTITY_ACCESSOR property value to the name of the " +
                              "TL entities accessor if it is named differently.");
    }

    // AssociationEnd for this side of the TL HasMany association
    AssociationEnd a1 = mAdi.getAssociationEnd();
    // The other end is the TL side of the association 
    AssociationEnd a2 = mAdi.getOtherAssociationEnd();

    AttributeDefImpl[] k1s = a1.getAttributeDefImpls();
    AttributeDefImpl[] k2s = a2.getAttributeDefImpls();

    // The two ends are paired by position, so the i-th _B attribute maps to the i-th _TL
    // attribute. The _TL end must have at least as many attributes as this end.
    for (int i = 0; i < k1s.length; i++)
    {
      mKeyMap.put(new Integer(k1s[i].getIndex()),
                  new Integer(k2s[i].getIndex()));
    }

    // The _TL entity def is taken from the first _TL key attribute, so an association with no
    // attributes throws ArrayIndexOutOfBoundsException here.
    mTLEntityDef = (OAEntityDefImpl)k2s[0].getDef();
    mTlads = mTLEntityDef.getAttributeDefs();
    for (int i = 0; i < mTlads.length; i++)
    {
      // to determine which attributes are translatable, look in the _TL entity def:
      AttributeDef tlad = mTlads[i];
      int sqlType = tlad.getSQLType();
      String name = tlad.getName();
      String attrTrans = (String)tlad.getProperty("OA_TRANSLATABLE");

      int attrTransValue = TRANSLATABLE_DEFAULT;
      if (attrTrans == null)
      {
        attrTransValue = TRANSLATABLE_DEFAULT;
      }
      else if ("true".equals(attrTrans))
      {
        attrTransValue =  TRANSLATABLE_TRUE;
      }
      else
      {
        attrTransValue =  TRANSLATABLE_FALSE;
      }

      // Language and SourceLang are matched by name before the translatable flag is checked, so
      // they never enter mTcMap, even when marked "true".
      if (name.equals("Language"))
      {
        mLang = tlad.getIndex();
      }
      else if (name.equals("SourceLang"))
      {
        mSourceLang = tlad.getIndex();
      }
      else if (attrTransValue == TRANSLATABLE_FALSE)
      {
        // not a factor
      }
      else if ((attrTransValue == TRANSLATABLE_TRUE) ||
               ((attrTransValue == TRANSLATABLE_DEFAULT) && (!tlad.isPrimaryKey()) && (!(tlad instanceof AssociationDefImpl)) && 
               ((sqlType == Types.VARCHAR) || (sqlType == Types.CHAR) || (sqlType == 999) || (sqlType == Types.LONGVARCHAR) || (sqlType == Types.CLOB))))
        {
          // ok, it's a translatable attribute
          // Every translatable _TL attribute must exist under the same name in the _B entity,
          // otherwise TL_ATTR_NOT_FOUND is thrown.
          AttributeDefImpl tmpba = baseEntityDef.getAttributeDefImpl(name);
          if (tmpba == null)
          {
            throw new OAException("FND", "TL_ATTR_NOT_FOUND", new MessageToken[]{new MessageToken("ATTR_NAME", name), new MessageToken("ENTITY_NAME", baseEntityDef.getFullName())});
          }
          // Keyed by the _B index, so the value gives the matching _TL index.
          mTcMap.put(new Integer(tmpba.getIndex()), new Integer(tlad.getIndex()));
        }  // end if string-like sql type
      }    //end for each attr

    // Must run after the loop above, because it compares against mLang.
    computeTLKeyPieces();
  }
  
  /**
   * Computes the _TL table primary key pieces in key order.
   */
  private void computeTLKeyPieces()
  {
    // need to get an array of _TL primary key pieces in the standard order
    
    int[] tmp_keys = new int[mTlads.length];
    // Example: if the _TL keys are Id then Language, and Id maps from _B index 0, mTlKeyPieces
    // becomes {0, -1}.
    int tmp_key_ix = 0;

    for (int i = 0; i < mTlads.length; i++)
    {
      if (mTlads[i].isPrimaryKey())
      {
        // If no Language attribute was found, mLang is still -1 and matches no index. A language
        // key then goes through findBIndex and throws unless the association maps it.
        if (mTlads[i].getIndex() == mLang)
        {
          // the lang key piece is not in the _B entity
          tmp_keys[tmp_key_ix] = -1;
        }
        else
        {
          // k piece from _B
          tmp_keys[tmp_key_ix] = findBIndex(mTlads[i]);
        }
        tmp_key_ix++;
      }
    }

    // Copies only the slots actually filled, so the array length equals the number of _TL key
    // attributes.
    mTlKeyPieces = new int[tmp_key_ix];
    for (int i = 0; i < tmp_key_ix; i++)
    {
      mTlKeyPieces[i] = tmp_keys[i];
    }
  }

  /**
   * Reverse lookup over mKeyMap by linear scan. Returns the _B index whose mapped _TL index equals
   * tlad's, and throws if the association does not map it.
   */
  protected int findBIndex(AttributeDef tlad)
  {
    Enumeration ketys = mKeyMap.keys();
    while (ketys.hasMoreElements())
    {
      Integer ket = (Integer)ketys.nextElement();
      if (((Integer)mKeyMap.get(ket)).intValue() == tlad.getIndex())
      {
        return ket.intValue();
      }
    }
    throw new OAException("Attribute: " + tlad.getName() + 
                          " is not marked as a primary key in both _B and _TL entities.");
  }

  /**
   * True only for TIMESTAMP, TIME and DATE SQL types.
   */
  static boolean isDatish(AttributeDef ad)
  {
    switch (ad.getSQLType()) {
      case Types.TIMESTAMP:
      case Types.TIME:
      case Types.DATE:
        return true;
      default:
        return false;
    }
  }
  
  /**
   * A row id is recognised either by its SQL type or by a Java type that accepts a RowID instance.
   */
  static boolean isRowid(AttributeDef ad)
  {
    return ((ad.getSQLType() == Types.ROWID) || ad.getJavaType().isInstance(aRowID));
  }

  /**
   * CHAR, VARCHAR, LONGVARCHAR and 999 count as strings unless the Java type holds a RowID. CLOB
   * is not included here, unlike the translatable test in the constructor.
   */
  static boolean isStringy(AttributeDef ad)
  {
    switch (ad.getSQLType()) {
      case Types.CHAR:
      case Types.VARCHAR:
      case Types.LONGVARCHAR:
      case 999:
        return !ad.getJavaType().isInstance(aRowID);
      case Types.ROWID:
        return false;
      default:
        return false;
    }
  }

  /**
   * True only for the SQL types listed.
   */
  static boolean isNumbery(AttributeDef ad)
  {
    switch (ad.getSQLType()) {
      case Types.BIGINT:
      case Types.INTEGER:
      case Types.TINYINT:
      case Types.SMALLINT:
      case Types.FLOAT:
      case Types.REAL:
      case Types.DOUBLE:
      case Types.DECIMAL:
      case Types.NUMERIC:
      case Types.BINARY:
        return true;
    }
    return false;
  }

  /**
   * Get the _TL entity object definition class
   */
  protected EntityDefImpl getTLEntityDef()
  {
    return mTLEntityDef;
  }
}
