/*
 * Fronts the entity and entity-attribute metadata handlers taken from the context's ConfigManager.
 * It passes the stored SearchContext as the first argument of every call, so callers supply only
 * the remaining arguments. Entity lists, relations and entity creation go to the entity handler;
 * attribute lists and attribute creation go to the attribute handler.
 */
package oracle.apps.fnd.search.meta;

import oracle.apps.fnd.search.ConfigManager;
import oracle.apps.fnd.search.SearchContext;
import oracle.apps.fnd.search.util.SearchUtil;

public class MetaDataFactory {
  public static final String RCS_ID="$Header: MetaDataFactory.java 120.8 2011/03/02 06:30:52 vsoolapa ship $";
  private EntityMetaData     _entityMD;
  private EntityAttrMetaData _entityAttrMD;
  private SearchContext      _sCtx;

  /**
   * Both handlers are fetched here and kept, so every later call on this instance uses the
   * handlers that were current when it was built.
   */
  public MetaDataFactory(SearchContext sCtx) {
    _sCtx = sCtx;
    ConfigManager cm = SearchUtil.getConfigManager(sCtx);
    _entityMD     = cm.getEntityMetaData();
    _entityAttrMD = cm.getEntityAttrMetaData();
  }

  public String[] getEntities(Object[] args) {
    return _entityMD.getEntities(_sCtx, args);
  }

  public String[] getReferredEntities(String refName, Object[] args) {
    return _entityMD.getReferredEntities(_sCtx, refName, args);
  }

  public String[] getReferringEntities(String refName, Object[] args) {
    return _entityMD.getReferringEntities(_sCtx, refName, args);
  }

  public EntityRelDef[] getEntityRelations(EntityDef[] ed, Object[] args) {
    return _entityMD.getEntityRelations(_sCtx, ed, args);
  }

  public EntityDef makeEntity(Object[] args) {
    // The args array must have been created as a String[] (for example new String[]{"X"}); an
    // Object[] that only holds strings still fails this cast with ClassCastException.
    return _entityMD.makeEntity(_sCtx, (String[]) args);
  }

  public EntityDef makeEntity(String name) {
    return _entityMD.makeEntity(_sCtx, name);
  }

  public EntityAttrDef[] getEntityAttrs(EntityDef ed, Object[] args) {
    return _entityAttrMD.getEntityAttrs(_sCtx, ed, args);
  }

  public EntityAttrDef makeEntityAttr(Object[] args) {
    return _entityAttrMD.makeEntityAttr(_sCtx, args);
  }
}
