package oracle.apps.fnd.search.meta;

import oracle.apps.fnd.search.PersistenceManager;

/**
 * <P>
 * Convenience class to assist in creating an ObjectGroup based on its metadata
 * description. This class can be sub-classed for specific Search API
 * implementation.
 * </P>
 */
public abstract class ObjectGroup extends AbstractBusinessObject
{
  public static final String RCS_ID ="$Header: ObjectGroup.java 120.3 2011/03/02 06:32:48 vsoolapa noship $";
  /**
   * Null until isMetaDataValid() runs, an empty string after it passes, and otherwise the first
   * failed rule.
   */
  private String _invalidReason=null;

//***************************ABSTRACT BUSINESSOBJECT METHODS ******************************************
  public TaxonomyGroup[] getTaxonomyGroups() {return null;}
  public Taxonomy[] getTaxonomies(TaxonomyGroup tg) {return null;}

  public PersistenceManager getManager()
  {
    if (_pm == null) {
      try{
        _pm.setObject(this);
      } catch(Exception e) {
        throw new RuntimeException(e.getMessage());
      }
    }
    return _pm;
  }

  protected StringBuffer serializeImpl(Object obj)
  {
    return serializePvt(obj);
  }

  /**
   * @return Returns default
   * {@link AbstractBusinessObject.DefinitionMetadata}.
   **/
  public AbstractBusinessObject.DefinitionMetadata makeDefMetadata()
  {
    return new AbstractBusinessObject.DefinitionMetadata();
  }

//***************************END OF ABSTRACT BUSINESSOBJECT METHODS ***********************************

  public boolean isMetaDataValid() {
    // 204: visibility property
    String visibility = getProperty(204);
    // The checks run in order and stop at the first failure, so only one reason is kept.
    if(visibility == null || "".equals(visibility)) {
      _invalidReason="Visibility property not set";
      return false;
    }
    else if("CONTEXT".equals(visibility) && (!getName().startsWith("SESG_CTX_"))) {
      _invalidReason="Name should start with SESG_CTX_";
      return false;
    }
    else if(!getName().startsWith("SESG_")) {
      _invalidReason="Name should start with SESG_";
      return false;
    }

    _invalidReason="";
    return true;
  }
  
  public String getMetaDataInvalidReason() {
    return _invalidReason;
  }
  
  private StringBuffer serializePvt(Object obj) {
    StringBuffer strBuf=new StringBuffer();

    return strBuf;
  }
}
