/*
 * Holds one constraint column's name and position as strings. equals matches two such columns when
 * both the name and the position are equal ignoring case. It calls through this object's fields,
 * so both must be set.
 */
package oracle.apps.fnd.odf2;

/*****************************************************************************
  This class contains the meta information of a constraint
  column.
 ***************************************************************************/
public class FndConsColInfo
{
 public static final String RCS_ID="$Header: FndConsColInfo.java 120.0 2005/05/07 12:03:04 bbuilder noship $" ;

 private String mColumnName;
 /**
  * Position is a string compared as text, not as a number, so "01" and "1" do not match.
  */
 private String mPosition;

 public FndConsColInfo(){}

 public FndConsColInfo(String name, String position)
 {
     mColumnName = name;
     mPosition = position;
 }

 public void setColumnName(String name)
 {
   mColumnName = name;
 }

 public void setPosition(String position)
 {
   mPosition = position;
 }

 public String getColumnName()
 {
   return mColumnName;
 }

 public String getPosition()
 {
   return mPosition;
 }

 public boolean equals(FndConsColInfo constraintCol)
 {
    if(!this.mColumnName.equalsIgnoreCase(constraintCol.getColumnName()))
     return false;
    if(!this.mPosition.equalsIgnoreCase(constraintCol.getPosition()))
     return false;

   return true;
 }
}
