/*
 * Defines how painter properties travel on a paint context. An implementation wraps the parent
 * context in a ConfiguredContext, whose getPaintData answers the fixed key with the properties
 * object itself. Every other key and every other question is forwarded to the wrapped parent.
 */
package oracle.apps.fnd.util.graphics;

import oracle.ewt.painter.PaintContext;
import oracle.ewt.painter.PaintContextProxy;

/**
 * Ad hoc properties for a painter. The properties reach the painter through a paint context
 * configured from them: the painters read them back as the "Painter Properties" paint data.
 */
public interface PainterProperties
{
  /**
   * Returns a paint context that answers from these properties and hands every other question
   * to the given parent context.
   */
  public PaintContext getConfiguredPaintContext(PaintContext parent);

  /**
   * A paint context configured from a PainterProperties: the properties are its
   * "Painter Properties" paint data, everything else comes from the wrapped context.
   * Subclasses override the answers their properties change.
   */
  public static class ConfiguredContext extends PaintContextProxy
  {
    /** The paint data key the painters read the properties under. */
    private static final String PROPERTIES_KEY = "Painter Properties";

    /**
     * Set only by the constructor and returned as-is for the properties key.
     */
    private PainterProperties properties;

    public ConfiguredContext(PainterProperties properties, PaintContext context)
    {
      super(context);
      this.properties = properties;
    }

    /**
     * The properties this context was configured from.
     */
    public PainterProperties getProperties()
    {
      return properties;
    }

    public Object getPaintData(Object key)
    {
      // The constant is the receiver of equals, so a null or non-string key falls through to the
      // parent without an exception.
      if (PROPERTIES_KEY.equals(key))
        return properties;
      return super.getPaintData(key);
    }
  }
}
