/*
 * Supplies the search framework's run-time configuration. Install base and supported object types
 * are fixed answers, while version, modules, UI targets, display links, search groups, table
 * owners and entity relations are delegated to EbsCommonUtil. Metadata helpers, change handlers
 * and per-type factories are created anew on each call, with no caching. Transform utilities are
 * loaded by class name through the current thread's context class loader. Session checks read the
 * user name from the context's security context.
 */
package oracle.apps.fnd.search.impl;

import java.util.ArrayList;

import oracle.apps.fnd.search.ChangeEvent;
import oracle.apps.fnd.search.ConfigManager;
import oracle.apps.fnd.search.PersistenceManager;
import oracle.apps.fnd.search.PersistenceStrategy;
import oracle.apps.fnd.search.SearchContext;
import oracle.apps.fnd.search.TransformUtil;
import oracle.apps.fnd.search.meta.EntityAttrMetaData;
import oracle.apps.fnd.search.meta.EntityMetaData;
import oracle.apps.fnd.search.meta.LocaleHelper;
import oracle.apps.fnd.search.meta.RelationalSearchableObject;
import oracle.apps.fnd.search.meta.SearchableBusinessObject;
import oracle.apps.fnd.search.meta.TaxonomyMetaFactory;
import oracle.apps.fnd.search.meta.impl.EntityAttrMetaDataImpl;
import oracle.apps.fnd.search.meta.impl.EntityMetaDataImpl;
import oracle.apps.fnd.search.meta.impl.LocaleHelperImpl;
import oracle.apps.fnd.search.meta.impl.TaxonomyMetaFactoryImpl;
import oracle.apps.fnd.search.util.EbsCommonUtil;

/** EBS version of ConfigManager used to drive run time behavior
 */
public class EbsConfigImpl
    implements ConfigManager
{
  public static final String RCS_ID = "$Header: EbsConfigImpl.java 120.2 2011/03/02 05:59:45 devuser noship $";

  /**
   * The same array instance is returned on every call, so an element changed by one caller is seen
   * by all later callers.
   */
  private static final String[] m_objectTypes = new String[]
    {"RSO", "OBJGRP"};
  public EbsConfigImpl()
  {
  }

  public String getInstallBase()
  {
    return "EBS";
  }

  public String getInstallVersion(SearchContext ctx)
  {
     return EbsCommonUtil.getVersionInfo(ctx);
  }

  public String[] getModules(SearchContext ctx, Object[] securityParams)
  {
    return EbsCommonUtil.getModules(ctx, securityParams);
  }

  public String[] getSupportedObjectTypes(SearchContext ctx)
  {
    return m_objectTypes;
  }

  public boolean isSeedEnv(SearchContext ctx){
    // Only the user name DATAMERGE, in any letter case, marks a seed environment. Calling
    // equalsIgnoreCase on the constant makes a null user name yield false instead of throwing.
    if("DATAMERGE".equalsIgnoreCase(ctx.getSecurityContext().getUserName())){
       return true;
    }
    return false;
  }
  /**
   * A session counts as anonymous when the user name is null, empty, or equal, ignoring case, to
   * the guest user from EbsCommonUtil.
   */
  public boolean checkAnonymousSession(SearchContext ctx){
    String userName = ctx.getSecurityContext().getUserName();
    // This check must precede the guest comparison, which would throw on a null name.
    if(userName==null || "".equals(userName))
      return true;
    if(userName.equalsIgnoreCase(EbsCommonUtil.getGuestUser(ctx)))
      return true;
    return false;
  }

  /**
   * Each getter here returns a fresh instance, so callers never share helper state.
   */
  public LocaleHelper getLocaleHelper(){
      return new LocaleHelperImpl();
  }
  public EntityMetaData getEntityMetaData()
  {
      return new EntityMetaDataImpl();
  }

  public EntityAttrMetaData getEntityAttrMetaData()
  {
      return new EntityAttrMetaDataImpl();
  }
  public TaxonomyMetaFactory getTaxonomyMetaFactory()
  {
      return new TaxonomyMetaFactoryImpl();
  }

  public TransformUtil getTransformUtil(String transType)
  {
    // Using the context class loader lets classes visible to the running thread be found. Each
    // call builds a new instance through the no-argument constructor.
    ClassLoader classLoader = Thread.currentThread().getContextClassLoader();
    TransformUtil transformUtil = null;
    try{
      // Type names match ignoring case, so kff and KFF both choose the key flexfield transform.
      if("KFF".equalsIgnoreCase(transType)){
        transformUtil = (TransformUtil)classLoader.loadClass("oracle.apps.fnd.search.impl.KFFTransform").newInstance();
      }else if ("VSET".equalsIgnoreCase(transType)){
        transformUtil = (TransformUtil)classLoader.loadClass("oracle.apps.fnd.search.impl.VSetTransform").newInstance();
      }else if("LOOKUP".equalsIgnoreCase(transType)){
        transformUtil = (TransformUtil)classLoader.loadClass("oracle.apps.fnd.search.impl.LookupsTransform").newInstance();
      }else{
       // This exception is caught by the enclosing handler and rethrown as a new RuntimeException.
       throw new RuntimeException("Transformation type "+transType + "not supported");
      }
    }catch(Exception ex){
       // Class loading, instantiation and cast failures all become a RuntimeException carrying
       // only the original message.
       throw new RuntimeException(ex.getMessage());
    }
    return transformUtil;
  }

  public String[] getUITargets(SearchContext ctx, Object[] module){
    return EbsCommonUtil.getUITargets(ctx,module);
  }
  
  public String getDisplayLink(SearchContext ctx, String objectId, String objectType){
    String rgn="";
    try{
      rgn = EbsCommonUtil.genAppsSearchDisplayLink(ctx, objectId, objectType);     
    }catch(Exception ex){
       rgn = "";
    }
    return rgn;
  }
  public String[] getSearchGroups(SearchContext ctx, String pageId){
    return EbsCommonUtil.getSearchGroups(ctx,pageId);    
  }
  public String getTableOwner(SearchContext ctx, String tableName){
    return EbsCommonUtil.getTableApplShortName(ctx, tableName);
  }
  /**
   * Returns a new handler each call. That handler records nothing and raises nothing.
   */
  public ChangeEvent getChangeEventHandler(){
    return new EbsBusinessEventImpl();
  }

  public SearchableBusinessObject getSearchableBusinessObject(String objectType)
  {
    // Only RSO, in any case, is accepted. Every other type, including null, throws
    // IllegalArgumentException. The two factories below follow the same rule.
    if ("RSO".equalsIgnoreCase(objectType))      
      return (SearchableBusinessObject)new RelationalSearchableObject();
    else
      throw new IllegalArgumentException("Object Type " + objectType +
                                         " unsupported");
  }

  public PersistenceStrategy getPersistenceStrategy(String objectType)
  {
    if ("RSO".equalsIgnoreCase(objectType))
      return (PersistenceStrategy)new EbsDbPersistenceStrategyImpl();
    else
      throw new IllegalArgumentException("Object Type " + objectType +
                                         " unsupported");
  }

  public PersistenceManager getPersistenceManager(String objectType)
  {
    if ("RSO".equalsIgnoreCase(objectType))
      return (PersistenceManager)new RsoPersistenceImpl();
    else
      throw new IllegalArgumentException("Object Type " + objectType +
                                         " unsupported");
  }

  public ArrayList getEntityRelations(SearchContext ctx, ArrayList entityAttrMetaData )
  {      
     return EbsCommonUtil.getEntityRelations(ctx,entityAttrMetaData);
  }


}
