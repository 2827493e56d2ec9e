package oracle.apps.fnd.promise.graph.template;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.promise.graph.HashableNodePromise;

/**
 This interface indicates that all the parts of the Node promise 
  implementation are hashable, and thus this Node can be used in
  a Map structure whose key is the Walker it is involved with.
 
 <p> Because this derives from HashableNodePromise,
  this interface means that the <code>equals</code> and
  <code>hashCode</code> methods have operational, functioning content.
  */
public interface HashableTemplateNodePromise extends TemplateNodePromise,
                                               HashableNodePromise {
  /**
   SCCS revision information / command.
   "@(#)$Header: HashableTemplateNodePromise.java 120.0 2005/05/07 10:49:04 appldev ship $"
   */
  public static final String RCS_ID =
    "$Header: HashableTemplateNodePromise.java 120.0 2005/05/07 10:49:04 appldev ship $";
  /**
   * Implementers must give equals and hashCode working content, because walkers standing on them
   * are used as map keys.
   */
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID,
                                   "oracle.apps.fnd.promise.graph.template");

}
