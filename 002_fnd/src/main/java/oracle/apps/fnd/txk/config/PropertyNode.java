/*
 * Holds one typed configuration property (string, int, boolean or password) that is read from and
 * written back to an XML element, and resolves placeholders in its value against layered variable
 * sets. The raw value lives in pvalue. Typed getters call getInstantiatedValue, which either
 * returns pvalue or instantiates it and re-runs doValidate, and then check the instValid flag.
 * Password values stay encrypted in pvalue and are decrypted only by getPasswordValue. setPropType
 * resets pvalue to the type's default, so it must run before a value is set, and transformToTXK
 * follows that order.
 */
package oracle.apps.fnd.txk.config;

import java.util.LinkedList;

import oracle.apps.fnd.txk.util.Instantiate;
import oracle.apps.fnd.txk.util.TXKPlatform;
import oracle.xml.parser.v2.XMLDocument;

import org.w3c.dom.Attr;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

public class PropertyNode extends TXKNode
{
  public static final String RCS_ID = "$Header: PropertyNode.java 120.0 2005/12/01 13:13:30 devuser noship $";

  /**
   * Raw stored value: the hex-encoded encrypted form for PASSWORD_TYPE, and overwritten with the
   * last instantiated value under INST_KEEP.
   */
  private String pvalue       = null;
  private int ptype           = 0;
  /**
   * setInstantiateType keeps this between INST_NO and INST_KEEP, so it can safely index instTypes.
   */
  private int instType        = 0;
  /**
   * Set by the last doValidate or typed setter; while it is false the typed getters return null, 0
   * or false.
   */
  private boolean instValid   = true;
  private TXKPlatform platform = null;

  public static final int STRING_TYPE   = 0;
  public static final int INT_TYPE      = 1;
  public static final int BOOLEAN_TYPE  = 2;
  public static final int PASSWORD_TYPE = 3;

  public static final int INST_NO      = 0;
  public static final int INST_YES     = 1;
  public static final int INST_KEEP    = 2;
  
  /**
   * Indexed by the *_TYPE and INST_* constants; names are matched ignoring case when the XML is
   * parsed.
   */
  private static String[] ptypes      = {"String", "int", "boolean", "password"};
  private static String[] instTypes   = {"no", "yes", "keep"};
  
  // used for password encryption 
  private static String PASSWORD_KEY  = "PASSWORD_KEY_PLACEHOLDER";
  
  /**
   * Upper bound on the substitution passes runInstantiation makes for each variable set.
   */
  private static int INST_LOOP_COUNT = 5;

  protected String getPValue()
  {
    return pvalue;  
  }
  
  protected void setPValue(String pvalue)
  {
    this.pvalue = pvalue;
  }
  
  /**
   * Instantiation runs first because it may change instValid, so an invalid value yields null
   * rather than the text.
   */
  public String getValue()
  {
    String inst_value = getInstantiatedValue();
    if(isValid())
      return inst_value; 
    else
      return null;
  }

  /**
   * Unlike the other typed getters this skips the isValid check, since any non-null string
   * validates as STRING_TYPE.
   */
  public String getStringValue()
  { 
    if(isString())
      return getInstantiatedValue();
    else 
      return null;
  }
  
  /**
   * Returns 0 both when the type is not INT_TYPE and when the value is invalid, so callers can't
   * tell those cases from a real 0.
   */
  public int getIntValue()
  {
    if(isInt())
    {
      String inst_value = getInstantiatedValue();
      if(isValid())
        return Integer.parseInt(inst_value);
    }
    
    return 0;
  }
  
  /**
   * Boolean's string constructor gives true only for "true" in any case, and validation has
   * already limited the text to true or false.
   */
  public boolean getBooleanValue()
  {
    if(isBoolean())
    {
      String inst_value = getInstantiatedValue();
      if(isValid())
        return (new Boolean(inst_value)).booleanValue();
    }
    return false;
  }
  
  /**
   * Returns the decrypted clear text; a stored value that is not hex pairs decrypts to an empty
   * string.
   */
  public String getPasswordValue()
  {
    if(isPassword())
    {
      String inst_value = getInstantiatedValue();
      if(isValid())
        return decrypt(inst_value);
    }
    return null;   
  }
  
  
  /**
   * Clears the flag first, so a null value or an unknown type leaves the node invalid. Example:
   * INT_TYPE with "12a" fails parseInt and stays invalid, while BOOLEAN_TYPE with "TRUE" passes.
   */
  private void doValidate(String value)
  {
    setValid(false);  // default
    
    if(value == null)
      return;
      
    switch(getPropType())
    {
       case STRING_TYPE:
         setValid(true);
         break;
      
       case INT_TYPE:
         try
         {
           Integer.parseInt(value);
           setValid(true);
         }
         catch(NumberFormatException e) {}

         break;
         
       case BOOLEAN_TYPE:
         if(value.equalsIgnoreCase("true") || value.equalsIgnoreCase("false"))
           setValid(true);
         break;

       case PASSWORD_TYPE:
         setValid(true);
         break;
         
       default:
         break;
    }
  }
  
  /**
   * Without instantiation the stored value is returned and the validity flag is left as it was.
   * With it, the value is rebuilt from pvalue on each call and revalidated; under INST_KEEP the
   * result replaces pvalue, so later calls instantiate the already substituted text.
   */
  public String getInstantiatedValue()
  {
    String value; 
    
    if(isInstantiate() == false)
    {
      value = getPValue();
    }
    else
    {
      value = doInstantiation();
      
      doValidate(value);
      if(getInstantiateType() == INST_KEEP)
        setInstantiatedValue(value);
    }
   
    return value;
  }

  /**
   * Stores the text unchanged, with no encryption even for passwords; transformToTXK uses this to
   * load the attribute value, which for passwords is already encrypted.
   */
  public void setInstantiatedValue(String value)
  {
    doValidate(value);
    setPValue(value);
  }
  
  /**
   * Entry point for clear text: password values are encrypted before they are stored, and other
   * types are stored directly.
   */
  public void setValue(String value)
  {
    doValidate(value);
    
    if(isPassword())
      setPasswordValue(value);
    else
      setPValue(value);  
  }

  public boolean isString()
  {
    return (ptype == STRING_TYPE);
  }
  
  public boolean isInt()
  {
    return (ptype == INT_TYPE);
  }

  public boolean isBoolean()
  {
    return (ptype == BOOLEAN_TYPE);
  }

  public boolean isPassword()
  {
    return (ptype == PASSWORD_TYPE);
  }
  
  public boolean isValid()
  {
    return instValid;
  }

  private void setValid(boolean instValid)
  {
    this.instValid = instValid;
  }
  
  private void setPlatform(TXKPlatform platform)
  {
    this.platform = platform;
  }
  
  public TXKPlatform getPlatform()
  {
    return platform;
  }
  
  public int getInstantiateType()
  {
    return instType;  
  }
  
  /**
   * Any code other than INST_NO, INST_YES or INST_KEEP collapses to INST_NO, so 7 becomes 0.
   * Validity is recomputed from the raw value only when the type actually changes.
   */
  public void setInstantiateType(int type)
  {
    int new_type = type;
      
    if((new_type != INST_NO) && (new_type != INST_YES))
    {  
      if(new_type == INST_KEEP)
        new_type = INST_KEEP;
      else
        new_type = INST_NO;  
    }
    
    int old_type = getInstantiateType();
    this.instType = new_type;
    
    if(new_type != old_type)
      doValidate(getPValue());
  }

  
  public boolean isInstantiate()
  {
    if((getInstantiateType() == INST_YES) || (getInstantiateType() == INST_KEEP))
      return true;
    else
      return false; 
  }
  
  private String getInstantiateTypeName()
  {
    return instTypes[getInstantiateType()];  
  }
  
  private int getInstantiateTypeByName(String name)
  {
    for(int i=0; i<instTypes.length; i++)
      if(instTypes[i].equalsIgnoreCase(name))
        return i;
    
    return INST_NO;  
  }
  
  /**
   * The typed setters store the value without calling doValidate and force the valid flag on; each
   * one does nothing if the property has another type.
   */
  public void setStringValue(String value)
  {
    if(isString())
    {  
      pvalue = value;
      setValid(true);
    }  
  }
  
  public void setIntValue(int  value)
  {
    if(isInt())
    {  
      pvalue = value+"";
      setValid(true);
    }  
  }
  
  public void setBooleanValue(boolean value)
  {
    if(isBoolean())
    {  
      pvalue = value+"";
      setValid(true);
    }   
  }
  
  public void setPasswordValue(String value)
  {
    if(isPassword())
    {  
      pvalue = encrypt(value);
      setValid(true);
    }  
  }
  

  /**
   * Codes outside 0..3 fall back to STRING_TYPE. Changing the type discards the old value:
   * setPropType(INT_TYPE) leaves pvalue "0" and the node valid. For passwords, instantiation is
   * turned off before the empty value is encrypted.
   */
  public void setPropType(int type)
  {
    int new_type = type;
    if((type != STRING_TYPE) && 
       (type != INT_TYPE) && 
       (type != BOOLEAN_TYPE) &&
       (type != PASSWORD_TYPE))
       new_type = STRING_TYPE;
    
    ptype = new_type;  
    
    // initialize default values (w/o instantiating)
    switch(getPropType())
    {
       case STRING_TYPE:
         setStringValue("");
         break;
          
       case INT_TYPE:
         setIntValue(0);
         break;
     
       case BOOLEAN_TYPE:
         setBooleanValue(false);
         break;

       case PASSWORD_TYPE:
         setInstantiateType(INST_NO);  // turn off instantiate
         setPasswordValue("");   
         break;
         
       default:
         break;
    }
  }
  
  public int getPropType()
  {
    return ptype;  
  }

  private String getPropTypeName()
  {
    return ptypes[getPropType()]; 
  }

  /**
   * Matches against ptypes ignoring case; an unknown name such as "double" yields STRING_TYPE.
   */
  private int getPropTypeByName(String name)
  {
    for(int i=0; i<ptypes.length; i++)
      if(ptypes[i].toUpperCase().equals(name.toUpperCase()))
        return i;
    
    return STRING_TYPE;
  }

  
  /**
   * With no topology, or a null topology, the raw value is returned untouched. Otherwise
   * substitution runs in a fixed order: the current config document's TXK variables, then its
   * property variables, then each earlier linked document going back until getConfigDoc returns
   * null, then the runtime config, and last the system defaults. An earlier set therefore resolves
   * a placeholder before a later one sees it.
   */
  public String doInstantiation()
  {
    String instValue = getPValue();
    if(getTopology() == null)
      return instValue;

    if(getTopology().isNullTopology())
      return instValue;
    
    Instantiate instObj    = getTopology().getInstantiateObj();
    ConfigNode currentNode = getCurrentConfigDoc();
    
    if(currentNode != null)
    {
      instValue = runInstantiation(instObj, currentNode.getTXKVars(), instValue);
      instValue = runInstantiation(instObj, currentNode.getPropertyVars(), instValue);
    }

    // getPreviousConfigLink starts the walk, and passing the current link steps one document
    // further back.
    LinkedList current_list = null;
    while(true)
    {
      if(current_list == null)
        current_list = getPreviousConfigLink();
      else
        current_list = getPreviousConfigLink(current_list);
      
      ConfigNode prevNode = getConfigDoc(current_list);
      
      if(prevNode == null)
        break;

      instValue = runInstantiation(instObj, prevNode.getPropertyVars(), instValue);
    }
    
    instValue = runInstantiation(instObj, getTopology().getRuntimeConfig(), instValue);
    instValue = runInstantiation(instObj, getTopology().getSystemDefaults(), instValue);
    
    return instValue;
  }
  
  /**
   * Each pass feeds the last output back into create, so a value that expands into another
   * placeholder is resolved as well. It stops when a pass changes nothing or after INST_LOOP_COUNT
   * passes; if passes 1 and 2 change the text and pass 3 returns it unchanged, three passes run.
   */
  private String runInstantiation(Instantiate instObj, ConfigVars vars, String instValue)
  {
    String instValue2 = instValue;
    
    // make sure all instantiates complete - handles chaining
    for(int inst_cnt=0; inst_cnt<INST_LOOP_COUNT; inst_cnt++)
    {  
      instValue = instValue2;
      instValue2 = instObj.create(vars, instValue);

      if(instValue2.equals(instValue))
        break;
    }
    
    return instValue2;
  }

  /**
   * Reads the text as pairs of hex digits, turns each pair into a char and XORs the result with
   * the key; any pair that is not hex makes the whole result an empty string.
   */
  private String decrypt(String value)
  {
    if(value == null)
      return value;
    
    StringBuffer buf = new StringBuffer(value.length());
    
    int idx =0;
    while(idx < value.length())
    {
      try
      {
        buf.append((char)Long.parseLong(value.substring(idx, idx+2), 16));
      }
      catch(NumberFormatException e) 
      {
        return "";
      }
      
      idx+=2;
    }
    
    return doEncrypt(buf.toString()).toString();
  }
  
  /**
   * XORs with the key, then writes each char as lowercase hex padded to at least two digits, so a
   * char of value 0x5 becomes "05".
   */
  private String encrypt(String value)
  {
    if(value == null)
      return value;
    
    StringBuffer eval = doEncrypt(value);
    StringBuffer outval = new StringBuffer(eval.length() * 2);
    
    for(int i=0; i<eval.length(); i++)
    {
      String t1 = Long.toHexString((long)eval.charAt(i));
      if( t1.length() < 2 )
        outval.append("0");
      outval.append(t1);
    }
    
    return outval.toString();
  }
  
  /**
   * XORs the input with the key repeated along its length, so applying it twice gives the input
   * back; encrypt and decrypt both rely on this.
   */
  private StringBuffer doEncrypt(String in_value)
  {
    StringBuffer out_value = new StringBuffer(in_value);
    String temp_key = PASSWORD_KEY;
    
    int in_value_len = in_value.length();
    int key_len = temp_key.length();
    
    int key_idx = 0;
    for(int in_value_idx=0; in_value_idx<in_value_len; in_value_idx++)
    {
      if( key_idx >= key_len )
        key_idx = 0;
      long xor_value = (long)(in_value.charAt(in_value_idx) ^ temp_key.charAt(key_idx));
      out_value.setCharAt(in_value_idx,(char)xor_value);
      key_idx++;
    }
    
    return out_value;
  }
  
  /**
   * Calling this instantiates the value, so under INST_KEEP it also rewrites pvalue and the valid
   * flag.
   */
  public String toString()
  {
    StringBuffer buf = new StringBuffer(super.toString());
    
    buf.append(" PropType=" + getPropType() + 
                      " PropName=" + getPropTypeName() + 
                      " PropValue=" + getPValue() +
                      " Valid=" + isValid() +
                      " Instantiate=" + getInstantiateTypeName()+ 
                      " InstValue=" + (isPassword()?getInstantiatedValue() :getInstantiatedValue()) + 
                      " Platform=" + getPlatform());
    return buf.toString();
  }

  /**
   * Writes the raw pvalue, so password attributes carry the encrypted hex form that transformToTXK
   * reads back.
   */
  protected Element transformToXML(XMLDocument doc, Element parent)
  {
    Element el = super.transformToXML(doc, parent);
    el.setAttribute("type", getPropTypeName());
    el.setAttribute("value", getPValue());
    el.setAttribute("instantiate", getInstantiateTypeName());
    
    if(getPlatform() != null)
      el.setAttribute("platform", getPlatform().getShortformName());
    
    return el;
  }

  /**
   * Order matters here. The type and instantiate defaults are reset first. The type is applied
   * before the value because setPropType replaces the value. The instantiate mode is applied last,
   * which revalidates the loaded value if the mode changed.
   */
  protected void transformToTXK(Node node, TXKTopologyParserCtx ctx) throws InvalidTXKNode
  {
    super.transformToTXK(node, ctx);
 
    Attr prop_attr = null;
    Attr inst_attr = null;
    Attr value_attr = null;
    Attr plat_attr = null;
    NamedNodeMap attrMap = node.getAttributes();
       
    if(attrMap != null)
    {
      setPropType(STRING_TYPE);  // default
      setInstantiateType(INST_NO);  // default
      
      if((prop_attr = (Attr)attrMap.getNamedItem("type")) != null)
        setPropType(getPropTypeByName(prop_attr.getNodeValue()));
        
      if((value_attr = (Attr)attrMap.getNamedItem("value")) != null)
        setInstantiatedValue(value_attr.getNodeValue());
        
      if((inst_attr = (Attr)attrMap.getNamedItem("instantiate")) != null)
        setInstantiateType(getInstantiateTypeByName(inst_attr.getNodeValue()));
        
      if((plat_attr = (Attr)attrMap.getNamedItem("platform")) != null)
        setPlatform(new TXKPlatform(plat_attr.getNodeValue()));  
    }
    
    // Passwords are never instantiated, whatever the XML asks for.
    if(isPassword() && isInstantiate())
      setInstantiateType(INST_NO);
    
    // re-encrypt 
    if(isPassword() && 
       getPasswordValue() != null && 
       getPasswordValue().equals(""))
    {
      setValue(getPValue());
    }
    
    // Called for its side effect: under INST_KEEP it stores the instantiated value and updates
    // validity.
    getInstantiatedValue();  // cache instantiate value
  }

}
