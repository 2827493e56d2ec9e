/*
 * Forwards drawing calls to a wrapped java.awt.Graphics, casting the stored object on each call.
 * Construction turns anti-aliasing on. setAntiAliasing looks up the RenderingHints constants and
 * Graphics2D.setRenderingHint through reflection, then invokes that method with a key and value
 * pair.
 */
package oracle.apps.fnd.oam.pat.graph;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.lang.reflect.Method;

/**
 * Wraps the Graphics object of a DPFImage.
 *
 * @see DPFFrame
 * @see DPFImage
 */

public class DPFGraphics
{
    public static final String RCS_ID="$Header: DPFGraphics.java 120.0 2005/07/21 11:48:53 tlee noship $";

    private Object _graphics;

    public DPFGraphics(Object graphics)
    {
        _graphics = graphics;

        setAntiAliasing(true);
    }
    public void setAntiAliasing(boolean aa)
    {
       // With no graphics object there is nothing to configure, so construction with null still
       // completes.
       if(_graphics == null)
          return;
       try{
          Class renderingHintsClass =Class.forName("java.awt.RenderingHints");
          Object values[] =new Object[2];
          values[0] =renderingHintsClass.getField("KEY_ANTIALIASING").get(null);
          if(aa)
             values[1] = renderingHintsClass.getField("VALUE_ANTIALIAS_ON").get(null);
          else
             values[1] =renderingHintsClass.getField("VALUE_ANTIALIAS_OFF").get(null);
          Method m =null;
          // The first public method named setRenderingHint is taken. Graphics2D has one such
          // method, which takes a key and a value and so matches the two-element array.
          Method methods[] =Class.forName("java.awt.Graphics2D").getMethods();
          for(int i=0; i<methods.length ; i++)
          {
              if(methods[i].getName().equals("setRenderingHint"))
              {
                 m =methods[i];
                 break;
              }
          }
          m.invoke(_graphics, values);
       }
       catch(Exception e)
       {
          // Any reflection failure, including a wrapped object that is not a Graphics2D, is
          // printed and leaves the hint unchanged instead of aborting construction.
          e.printStackTrace();
       }
    }

    /**
     * Each drawing method casts to Graphics, so the wrapped object must be a Graphics or a
     * ClassCastException follows.
     */
    public void drawLine (int x1, int y1, int x2, int y2)
    {
        ((Graphics)_graphics).drawLine(x1, y1, x2, y2);
    }

    public void drawString(String s, int x, int y)
    {
        ((Graphics)_graphics).drawString(s, x, y);
    }

    public void fillArc(int x, int y, int width, int height
                      , int startAngle, int arcAngle)
    {
        ((Graphics)_graphics).fillArc(x, y, width, height, startAngle, arcAngle);
    }
    public void drawArc(int x, int y, int width, int height
                      , int startAngle, int arcAngle)
    {
        ((Graphics)_graphics).drawArc(x, y, width, height, startAngle, arcAngle);
    }
    public void fillRect(int x, int y, int width, int height)
    {
        ((Graphics)_graphics).fillRect(x, y, width, height);
    }
    public void setColor(Color c)
    {
        ((Graphics)_graphics).setColor(c);
    }
    public void setFont(Font font)
    {
        ((Graphics)_graphics).setFont(font);
    }
    public Color getColor()
    {
        return ((Graphics)_graphics).getColor();
    }
    public Font getFont()
    {
        return ((Graphics)_graphics).getFont();
    }
}
