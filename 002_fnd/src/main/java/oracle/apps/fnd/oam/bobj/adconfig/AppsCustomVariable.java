/*
 * Holds one installer page parameter: its GUI name, a tier flag, an OA variable name, an optional
 * OA type, a default value, a prompt title and help text. The type predicates classify oa_type
 * case-insensitively against the three constants, treating blank as no type and anything else as
 * another OA type. getKey joins tier and variable name into a lookup key, and clone copies every
 * field through the full constructor.
 */
package oracle.apps.fnd.oam.bobj.adconfig;

/** This class represents one parameter on an installer page.
  * 
  */
public class AppsCustomVariable 
{
public static final String RCS_ID="$Header: AppsCustomVariable.java 120.0 2005/05/07 10:15:38 builduser noship $";

public static final String OA_TYPE_PORT="PORT";
public static final String OA_TYPE_PROD_TOP="PROD_TOP";
public static final String OA_TYPE_DBC="DBC";

private String name; // GUI name
/**
 * Only "D" (any case) marks the DB tier; any other value, including null, is treated as the APPS
 * tier by isAppsTier.
 */
private String type="A";// "A" for APPS tier, "D" for DB Tier
private String oa_type=null;//OA Type: can be null string
private String oa_var;// OA variable name
private String default_value="";// the value to assume when there is no existing value
private String title; //prompt displayed before the text box
private String description; //on-line help

public AppsCustomVariable()
{
}

public AppsCustomVariable(String name,
             String type,
	     String oa_var,
	     String oa_type,
             String default_value,
             String title,
             String description)
{
    this.name = name;
    this.type = type;
    this.setOA_TYPE(oa_type);
    this.oa_var = oa_var;
    this.default_value = default_value;
    this.title = title;
    this.description = description;
}

/**
 * A null argument is ignored, so this cannot clear an existing type; call setNoType for that.
 */
public void setOA_TYPE(String oa_type)
{
 if (oa_type!=null)
  this.oa_type = oa_type;
}

public void setPortType()
{
   this.oa_type = OA_TYPE_PORT;
}

public void setDBCType()
{
   this.oa_type = OA_TYPE_DBC;
}

public void setProdTopType()
{
   this.oa_type = OA_TYPE_PROD_TOP;
}

public void setNoType()
{
   this.oa_type = null;
}

public boolean isPortType()
{
   boolean res=false;

   if (this.oa_type!=null && this.oa_type.equalsIgnoreCase(OA_TYPE_PORT))
     res=true;

   return res;
}

public boolean isProdTopType()
{
   boolean res=false;

   if (this.oa_type!=null && this.oa_type.equalsIgnoreCase(OA_TYPE_PROD_TOP))
     res=true;

   return res;
}

/**
 * True for a non-blank type matching none of PORT, PROD_TOP or DBC, e.g. "X".
 */
public boolean isOtherOAType()
{
   return (!isProdTopType() && !isPortType() && !isNoType() && !isDBCType());
}

public boolean isDBCType()
{
   boolean res=false;

   if (this.oa_type!=null && this.oa_type.equalsIgnoreCase(OA_TYPE_DBC))
     res=true;

   return res;
}

public boolean isNoType()
{
   boolean res=false;

   // A whitespace-only type counts as no type, but the other predicates compare untrimmed, so "
   // PORT" is classed as another OA type.
   if (this.oa_type == null || this.oa_type.trim().length() <= 0)
     res=true;

   return res;
}

/**
 * For example, type "A" and oa_var "s_port" give "A:s_port"; a null part appears as "null" in the
 * key.
 */
public static String getKey(String type, String oa_var)
{
    return type+":"+oa_var;
}

public String getKey()
{
    return getKey(this.type,this.oa_var);
}

public String getName()
{
    return this.name;
}

public String getType()
{
    return this.type;
}

public String getOA_VAR()
{
    return this.oa_var;
}

public String getOA_TYPE()
{
    return this.oa_type;
}

public String getDefaultValue()
{
    return this.default_value;
}

public String getTitle()
{
    return this.title;
}

public String getDescription()
{
    return this.description;
}

public void setName(String name)
{
    this.name = name;
}

public void setType(String type)
{
    this.type = type;
}

public void setOA_VAR(String oa_var)
{
    this.oa_var = oa_var;
}

public void setDefaultValue(String s)
{
    this.default_value = s;
}

public void setTitle(String title)
{
    this.title = title;
}

public void setDescription(String description)
{
    this.description = description;
}

public boolean isAppsTier()
{
   boolean res=true;
   if (this.type!=null && this.type.equalsIgnoreCase("D"))
    res=false;

   return res;
}

@Override
public Object clone()
{
     // Because Strings are immutable, passing the same references gives an independent copy.
     return (new AppsCustomVariable(this.name,
             this.type,
	     this.oa_var,
	     this.oa_type,
             this.default_value,
             this.title,
             this.description));
}

}
