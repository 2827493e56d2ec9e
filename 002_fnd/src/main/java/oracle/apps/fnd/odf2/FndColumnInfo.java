/*
 * Holds the metadata of one table column as strings and turns it into DDL. Setters fill the raw
 * fields. getDataTypeFromTNum then maps the numeric type code, together with length, precision,
 * scale, character-set form and property, to a type name. As side effects it records mColumnType,
 * mActualDataLen and, for object types, mDataTypeOwner. addColumnSt and modifyColumnSt read those
 * side-effect fields, so they get the size suffix and owner prefix only after getDataTypeFromTNum
 * has run. objEquals decides whether two column definitions match, and compareTo orders columns by
 * name.
 */
package oracle.apps.fnd.odf2;

import java.math.BigInteger;

import oracle.xml.parser.v2.XMLElement;

import org.w3c.dom.NodeList;

/******************************************************************************
This class contains all the meta information of the column object.
******************************************************************************/

public class FndColumnInfo
{
 public static final String RCS_ID="$Header: FndColumnInfo.java 120.0.12020000.2 2019/04/11 13:23:00 jdoe ship $" ;

 /**
  * Stays "0" until setColumnId is called.
  */
 private String mColumnId = "0";
 private String mColumnName;
 private String mDataType;
 private String mDataLength;
 /**
  * Has no setter. Only the object-type branch of getDataTypeFromTNum assigns it, and both ALTER
  * builders then put it and a dot before the type name.
  */
 private String mDataTypeOwner = null;
 private String mNullFlag;
 private String mDataPrecision;
 private String mDataScale;
 private String mDataDefault;
 private String mTypeNum;
 private String mCharSetForm = null;
 /**
  * Character length used for the NCHAR and NVARCHAR2 suffixes. doCharLength also uses it when the
  * property test passes.
  */
 private String mSpare3=null;
 /**
  * Must hold a decimal integer when mSpare3 is also set, because doCharLength parses it with
  * BigInteger; a non-numeric value throws NumberFormatException.
  */
 private String mProperty=null;
 /**
  * Size suffix such as "(30)" built by getDataTypeFromTNum. It stays null for types that build no
  * suffix, and a later call for such a type does not clear it.
  */
 private String mActualDataLen=null;
 private String mCustomDefault = null;
 private String mDeferUpdate = "C";

 /**
  * Only its first node is read, for the NAME and OWNER_NAME tags, and only for type codes 58, 121,
  * 122 and 123.
  */
 private NodeList mTypemdNode=null;
 private boolean mDoUpload = false;
 /**
  * One-letter category set by getDataTypeFromTNum. It is null until that runs and keeps its old
  * value when the type code is not recognised.
  */
 private String mColumnType;

 private String mTranslateFlag = "N";
 private String mFlexFieldUCode = "N";
 private String mFlexAppId = "";
 private String mFlexName = "";
 private String mOwnerId;
 private String mLastUpdateDate;

 private String mDescription = "";
 /**
  * A value of zero counts as unset: objEquals never treats two zero hashes as a match.
  */
 private long mHashValue;

 public FndColumnInfo()
  {
    // New columns are owned by "SEED" until setOwnerId replaces it.
    mOwnerId = "SEED";
  }

 //--------------------------------------------------------------------------//
 // methods for setting the values
 //--------------------------------------------------------------------------//

 public void setColumnId(String id)
    { mColumnId = id;}

 public void setColumnName(String name)
    { mColumnName = name;}

 public void setTypeNum(String typenum)
   { mTypeNum = typenum;}

 public void setDataType(String type)
    { mDataType = type;}

 public void setDataLength(String length)
    { mDataLength = length;}

 public void setNullFlag (String nullflag)
    { mNullFlag = nullflag;}

 public void setDataPrecision (String precision)
    { mDataPrecision = precision;}

 public void setDataScale (String scale)
    { mDataScale = scale;}

 public void setDataDefault (String deftval)
  {
    // Trims surrounding whitespace so the emitted DEFAULT clause and objEquals see no padding;
    // null is stored as null.
    if(deftval != null)
      mDataDefault = deftval.trim();
    else
      mDataDefault = deftval;
  }

 public void setCustomDefault(String ctomDefault)
   {
    // Trimmed the same way as the data default; null is kept.
    if(ctomDefault != null)
      mCustomDefault = ctomDefault.trim();
    else
      mCustomDefault = ctomDefault;
   }

 public void setCharSetForm (String charsetform)
    { mCharSetForm = charsetform;}

 public void setProperty(String property)
    { mProperty = property;}

 public void setSpare3(String spare3)
   { mSpare3 = spare3;}

 public void setDeferUpdate(String defer)
    { mDeferUpdate = defer;}

 public void setTypemdNode (NodeList nodelist)
  {
    mTypemdNode = nodelist;
   }

 public void setDoUpload(boolean val)
   {
     mDoUpload = val;
   }

 public void setTranslateFlag(String translate)
   {
     mTranslateFlag = translate;
   }

 public void setFlexFieldUCode(String ucode)
   {
     mFlexFieldUCode = ucode;
   }

 public void setFlexAppId(String appId)
   {
     mFlexAppId = appId;
   }

 public void setFlexName(String flexname)
   {
     mFlexName = flexname;
   }

 public void setOwnerId(String ownerid)
   { mOwnerId = ownerid;}

 public void setLastUpdateDate(String date)
   { mLastUpdateDate = date;}

 public void setDescription(String desc)
  { mDescription = desc; }

 public void setHashValue(long val)
 {
   mHashValue = val;
 }

 //--------------------------------------------------------------------------//
 // methods for getting the values
 //--------------------------------------------------------------------------//

 public String getColumnId ()
    { return mColumnId;}

 public String getColumnName ()
    { return mColumnName;}

 public String getDataType ()
    { return mDataType;}

 public String getDataLength ()
    { return mDataLength;}

 public String getNullFlag ()
    { return mNullFlag;}

 public String getDataPrecision()
    { return mDataPrecision;}

 public String getDataScale()
    { return mDataScale;}

 public String getDataDefault ()
    { return mDataDefault;}

 public String getTypeNum()
    { return mTypeNum;}

 public String getActualDataLen()
    { return mActualDataLen;}

 public String getCustomDefault()
   { return mCustomDefault;}

 public String getCharSetForm()
   { return mCharSetForm;}

 public String getProperty()
  { return mProperty;}

 public String getSpare3()
   { return mSpare3;}

 public String getDeferUpdate()
  { return mDeferUpdate;}

 public NodeList getTypemd()
   { return mTypemdNode; }

 public boolean getDoUpload()
  {
   return mDoUpload;
  }

 public String getTranslateFlag()
   {
     return mTranslateFlag;
   }

 public String getFlexFieldUCode()
   {
     return mFlexFieldUCode;
   }

 public String getFlexAppId()
   {
     return mFlexAppId;
   }

 public String getFlexName()
   {
     return mFlexName;
   }


 public String getDataTypeOwner()
   {
     return mDataTypeOwner;
   }

 public String getOwnerId()
   {return mOwnerId;}

 public String getLastUpdateDate()
   {return mLastUpdateDate;}

 public String getColumnType()
  { return mColumnType; }

 public String getDescription()
  { return mDescription; }

  public long getHashValue()
 {
   return mHashValue;
 }
 //--------------------------------------------------------------------------//
 // Other Methods
 //--------------------------------------------------------------------------//

 /*-----------------------------------------------------------------------
  This method compares two column objects on the basis of its name,
  datatype, length and precision
 -----------------------------------------------------------------------*/

 public boolean objEquals(FndColumnInfo columninfo)
 {
   // A matching non-zero hash settles equality at once. Otherwise every attribute below is
   // compared.
   if(!(this.mHashValue==0) && this.mHashValue == columninfo.getHashValue())
    return true;

    // The calls go through this object's fields, so this column's name, type, length and null flag
    // must be non-null or a NullPointerException follows.
    if(!this.mColumnName.equals(columninfo.getColumnName()))
      return false;
    if(!this.mDataType.equals(columninfo.getDataType()))
      return false;
    if(!this.mDataLength.equals(columninfo.getDataLength()))
       return false;
    if(!this.mNullFlag.equals(columninfo.getNullFlag()))
       return false;

    // Precision matches when both sides are null or both hold equal strings. Exactly one null
    // means no match, and scale below follows the same rule.
    if((mDataPrecision != null) && (columninfo.getDataPrecision()== null))
        return false;
    if((mDataPrecision == null) && (columninfo.getDataPrecision() != null))
        return false;
    if((mDataPrecision != null) && (columninfo.getDataPrecision() != null))
        if(!(this.mDataPrecision.equals(columninfo.getDataPrecision())))
          return false;

    if((mDataScale != null) && (columninfo.getDataScale()== null))
        return false;
    if((mDataScale == null) && (columninfo.getDataScale() != null))
       return false;
    if((mDataScale != null) && (columninfo.getDataScale() != null))
        if(!(this.mDataScale.equals(columninfo.getDataScale())))
          return false;

    if((mDataDefault == null) && (columninfo.getDataDefault() != null))
         return false;
    if((mDataDefault != null) && (columninfo.getDataDefault() == null))
        return false;
    // Both defaults are trimmed again before comparing, so values set without the trimming setter
    // still match, e.g. "0 " against "0".
    if((mDataDefault != null) && (columninfo.getDataDefault() != null))
        if(!(this.mDataDefault.trim().equals(columninfo.getDataDefault().trim())))
         return false;

   return true;
 }

 //--------------------------------------------------------------------------//

 public String addColumnSt(String tablename)
 {
   // For example, table T, column C, type VARCHAR2, mActualDataLen "(30)", no default and flag "N"
   // give "ALTER TABLE T ADD ( C VARCHAR2(30) NOT NULL  )".
   StringBuffer addSt = new StringBuffer("ALTER TABLE ");
   addSt.append(tablename).append(" ADD ( ");
   addSt.append(this.mColumnName).append(" ");

   if(this.mDataTypeOwner != null)
   {
     addSt.append(this.mDataTypeOwner).append(".");
   }

   addSt.append(this.mDataType);

   // mDataType is appended as is, so the size comes only from mActualDataLen, which
   // getDataTypeFromTNum fills.
   if(this.mActualDataLen != null)
   {
     addSt.append(this.mActualDataLen);
   }

   if(this.mDataDefault != null)
   {
     addSt.append(" DEFAULT ").append(this.mDataDefault);
   }

   // Any flag other than "Y", including null-safe values like "N", yields NOT NULL. A null flag
   // throws here.
   if (!mNullFlag.equals("Y"))
   {
     addSt.append(" NOT NULL ");
   }
   else
   {
     addSt.append(" NULL ");
   }

   addSt.append(" )");

   return addSt.toString();

  }

 //--------------------------------------------------------------------------//

  public String modifyColumnSt(String tablename, FndColumnInfo columninfo)
 {
   // Builds the same text as addColumnSt with MODIFY in place of ADD. The nullability clause
   // depends on the other column passed in.
   StringBuffer modifySt = new StringBuffer("ALTER TABLE ");
   modifySt.append(tablename).append(" MODIFY ( ");
   modifySt.append(this.mColumnName).append(" ");

   if(this.mDataTypeOwner != null)
   {
     modifySt.append(this.mDataTypeOwner).append(".");
   }

   modifySt.append(this.mDataType);

   if(this.mActualDataLen != null)
   {
     modifySt.append(this.mActualDataLen);
   }

   if(this.mDataDefault != null)
   {
     modifySt.append(" DEFAULT ").append(this.mDataDefault);
   }

   // Oracle rejects a MODIFY that sets a column to the nullability it already has, so the clause
   // is added only when the two flags differ. Equal flags leave nullability out entirely.
   if (!mNullFlag.equals(columninfo.getNullFlag()))
   {
     if(!mNullFlag.equals("Y"))
     {
       modifySt.append(" NOT NULL ");
     }
     else
     {
       modifySt.append(" NULL ");
     }
   }

   modifySt.append(" )");

   return modifySt.toString();
  }

 //--------------------------------------------------------------------------//
 /*----------------------------------------------------------------------
  This method converts column type_number into datatype and length.
 type_number is the way of mapping datatypes in Oracle Internals.
  ----------------------------------------------------------------------*/

 public String getDataTypeFromTNum(FndParameters parameters)
 {
   StringBuffer dataType = new StringBuffer();
   // Collects the size suffix. It is copied into mActualDataLen only at the end and only when a
   // branch built one.
   StringBuffer spare = null;

  if(mTypeNum.compareTo("1")==0)
  {
   // Character-set form "2" selects NVARCHAR2 with the mSpare3 length. Anything else, including
   // null, gives VARCHAR2 with the length from doCharLength.
   if (mCharSetForm != null && mCharSetForm.compareTo("2")==0)
   {
      mColumnType = "V";
      dataType.append("NVARCHAR2");
      if(mSpare3 != null)
      {
        spare = new StringBuffer("(").append(mSpare3).append(")");
      }
   }
   else
   {
      dataType.append("VARCHAR2");
      mColumnType = "V";
      spare = new StringBuffer(doCharLength());
   }
  }
  else if (mTypeNum.equals("2"))
  {
    mColumnType = "N";
    // Precision without scale gives FLOAT, anything else gives NUMBER. For example, precision 126
    // with no scale gives FLOAT and "(126)", and precision 10 with scale 2 gives NUMBER and
    // "(10,2)". With neither set the suffix is "", which still overwrites mActualDataLen.
    if (this.mDataPrecision != null && this.mDataScale == null)
    {
      dataType.append("FLOAT");
    }
    else
    {
      dataType.append("NUMBER");
    }
   spare = new StringBuffer(doPrecisionScale());
  }
  else if (mTypeNum.equals("8"))
  {
     mColumnType = "L";
     dataType.append("LONG");
  }
  else if (mTypeNum.equals("12"))
  {
     mColumnType = "D";
     dataType.append("DATE");
  }
  // datetime and interval datatypes
   else if(mTypeNum.equals("178"))
  {
    // The datetime and interval branches put scale or precision inside the returned name rather
    // than in spare, so they never set mActualDataLen.
    mColumnType = "D";
    dataType.append("TIME(");
    dataType.append(mDataScale);
    dataType.append(")");
  }
  else if (mTypeNum.equals("179"))
  {
     mColumnType = "D";
     dataType.append("TIME(");
     dataType.append(mDataScale);
     dataType.append(")");
     dataType.append(" WITH TIME ZONE");
  }
   else if (mTypeNum.equals("180"))
  {
     mColumnType = "D";
     dataType.append("TIMESTAMP(");
     dataType.append(mDataScale);
     dataType.append(")");
  }
   else if (mTypeNum.equals("181"))
  {
     mColumnType = "D";
     dataType.append("TIMESTAMP(");
     dataType.append(mDataScale);
     dataType.append(")");
     dataType.append(" WITH TIME ZONE");
  }
   else if(mTypeNum.equals("231"))
  {
    mColumnType = "D";
    dataType.append("TIMESTAMP(");
    dataType.append(mDataScale);
    dataType.append(")");
    dataType.append(" WITH LOCAL TIME ZONE");
  }
    else if(mTypeNum.equals("182"))
  {
    mColumnType = "D";
    dataType.append("INTERVAL YEAR(");
    dataType.append(mDataPrecision);
    dataType.append(")");
    dataType.append(" TO MONTH ");
  }
    else if (mTypeNum.equals("183"))
  {
     mColumnType = "D";
     dataType.append("INTERVAL DAY(");
     dataType.append(mDataPrecision);
     dataType.append(")");
     dataType.append(" TO SECOND(");
     dataType.append(mDataScale);
     dataType.append(")");
  }
  //ends
  else if (mTypeNum.equals("23"))
  {
     mColumnType = "R";
     dataType.append("RAW");
     spare = new StringBuffer(doLength());
  }
  else if (mTypeNum.equals("24"))
  {
     mColumnType = "X";
     dataType.append("LONG RAW");
  }
  else if (mTypeNum.equals("69"))
  {
    mColumnType = "I";
    dataType.append("ROWID");
  }
  else if (mTypeNum.equals("208"))
  {
     mColumnType = "U";
     dataType.append("UROWID");
     // UROWID takes its suffix straight from the data length, e.g. length 4000 gives "(4000)".
     spare = new StringBuffer("(").append(mDataLength);
     spare.append(")");
  }
  else if (mTypeNum.equals("96"))
  {
     mColumnType = "V";
     if (mCharSetForm != null && mCharSetForm.equals("2"))
     {
       // CHAR and NCHAR also carry their length inside the returned name, leaving spare null.
       dataType.append("NCHAR(").append(mSpare3).append(")");
     }
     else
     {
       dataType.append("CHAR").append(doCharLength());
     }
  }
  else if (mTypeNum.equals("105"))
  {
     mColumnType = "M";
     dataType.append("MLSLABEL");
  }
  else if (mTypeNum.equals("112"))
  {
    if (mCharSetForm != null && mCharSetForm.equals("2"))
    {
      mColumnType = "A";
      dataType.append("NCLOB");
    }
    else
    {
      mColumnType = "E";
      dataType.append("CLOB");
    }
  }
  else if (mTypeNum.equals("113"))
  {
    mColumnType = "B";
    dataType.append("BLOB");
  }
  else if (mTypeNum.equals("114"))
  {
    mColumnType = "F";
    dataType.append("BFILE");
  }
  else if (mTypeNum.equals("121") || mTypeNum.equals("122") ||
           mTypeNum.equals("123") || mTypeNum.equals("58"))
  {
    // Object types return the NAME tag of the first typemd node, or an empty string when there is
    // no node or no NAME.
    mColumnType = "U";
    if (mTypemdNode != null && mTypemdNode.getLength()!=0)
    {
      XMLElement typeMDNode = (XMLElement)mTypemdNode.item(0);
      String typeName = FndObjectInfo.getTagNameValue(typeMDNode, parameters,"NAME");
      String ownerName = FndObjectInfo.getTagNameValue(typeMDNode, parameters,
                                                                    "OWNER_NAME");
      if (typeName != null)
         dataType.append(typeName);
      if(ownerName != null)
      {
        // An owner of SYS, SYSTEM, MDSYS or CTXSYS is kept as is. APPS maps to the apps user from
        // the parameters, and any other owner maps to the schema user.
        if(ownerName.equalsIgnoreCase("SYS") || ownerName.equalsIgnoreCase("SYSTEM")
          || ownerName.equalsIgnoreCase("MDSYS") || ownerName.equalsIgnoreCase("CTXSYS"))
        {
          mDataTypeOwner = ownerName;
        }
        else if (ownerName.equalsIgnoreCase("APPS"))
        {
          mDataTypeOwner = parameters.getAppsUserName();
        }
        else
        {
          mDataTypeOwner = parameters.getSchemaUserName();
        }
     }
    }
  }
  else
  {
     // An unrecognised code returns null before the suffix step, so mActualDataLen and mColumnType
     // keep whatever an earlier call left.
     return null;
  }

  if(spare != null)
   {
     mActualDataLen = spare.toString();
   }

 return dataType.toString();
 }

 //-------------------------------------------------------------------------//

  public String doCharLength()
 {
   // Takes the mSpare3 length with CHAR when property mod 16777216 is at least 8388608; otherwise
   // it takes the data length. For example, property "8388608" with mSpare3 "20" gives "(20CHAR)",
   // while property "0" with length 80 gives "(80)". Without both property and mSpare3 the data
   // length is used.
   StringBuffer length = new StringBuffer("(");
   if(mProperty != null && mSpare3 != null)
      if(getMod(mProperty,"16777216").compareTo(new BigInteger("8388608")) >= 0)
      {
        length.append(mSpare3).append("CHAR");
      }
      else
      {
        length.append(mDataLength);
      }
      else
      {
        length.append(mDataLength);
      }

    length.append(")");

   return length.toString();
 }

 public BigInteger getMod(String a, String b )
 {
  // BigInteger keeps property values beyond the long range exact. Either argument being
  // non-numeric throws NumberFormatException.
  return (new BigInteger(a)).mod(new BigInteger(b));
 }

 //-------------------------------------------------------------------------//

 private String doPrecisionScale()
 {
   // Precision 10 with scale 2 gives "(10,2)" and with scale "0" gives "(10)". Scale 2 without
   // precision gives "(*,2)", and neither gives "".
   String additional = "";
   if (mDataPrecision !=null)
   {
     additional = additional+"("+mDataPrecision;
     if(mDataScale != null && !mDataScale.equals("0"))
     {
       additional = additional + "," + mDataScale;
     }
     additional = additional+")";
   }
   else if(mDataScale != null)
   {
     additional = additional + "(*" + "," + mDataScale+")";
   }

 return additional;
 }

 //-------------------------------------------------------------------------//

 private String doLength()
 {
  // Length 16 with scale null or "0" gives "(16)". A non-zero scale such as 2 gives "(16,2)".
  StringBuffer length = new StringBuffer("(");
  length.append(mDataLength);
  if( mDataScale !=null && !mDataScale.equals("0"))
   {
     length.append(",").append(mDataScale);
   }
   length.append(")");
 return length.toString();
 }

 //-------------------------------------------------------------------------//
  // Compares columns by column name

 public int compareTo(Object otherColObject)
 {
   // Casts the argument, so a non-FndColumnInfo throws ClassCastException. It compares the other
   // name to this one in that order, so the sign is the reverse of
   // this.getColumnName().compareTo(other.getColumnName()).
   return ((FndColumnInfo)(otherColObject)).getColumnName().compareTo(this.mColumnName);
 }

}
