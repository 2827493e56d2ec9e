/*
 * Loads images from the classpath under /oracle/apps/media/, falling back to a base URL set
 * through setImagePath, and animates image canvases. loadImage scales the result, defaulting to 16
 * by 16, while loadUnscaledImage returns the image as loaded. startImageSpin runs an ImageSpinner
 * on its own thread and records it in a shared table keyed by canvas. stopImageSpin looks the
 * spinner up in that table to end the animation, so both calls must pass the same canvas object.
 */
package oracle.apps.ieu.ui.hgrid;

import java.awt.Image;
import java.awt.Toolkit;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Hashtable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.ieu.client.Logger;
import oracle.ewt.imageCanvas.ImageCanvas;
import oracle.ewt.imageCanvas.ScalingImageCanvas;

/**
 * Image loader utility, also used to run spinning animations on image canvases.
 */
 public class ImageUtils
{
	public static final String RCS_ID = "$Header: ImageUtils.java 120.2 2006/03/24 11:51:57 devuser ship $";
	public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.ui.hgrid");
	
	private static String CLASS = "ImageUtils: ";

	/** Base URL used when an image cannot be loaded from the jar. */
	private static String s_imagePath = null;
  /**
   * Maps each canvas to the spinner most recently started for it; a second start on the same
   * canvas replaces the entry.
   */
  private static Hashtable s_SPINTABLE  = new Hashtable();

  /**
   * Must be called before any load that misses the classpath, or loadImage logs an error and
   * returns null.
   */
  public static void setImagePath(String path)
	{
		s_imagePath = path;
	}


	// **************************************public load Image method
	public static Image loadImage(String imageName)
	{
		return loadImage(imageName, 16, 16);
	}
  // **************************************end load Image method

  // **************************************public load Image method
	public static Image loadImage(String imageName, int width, int height)
	{
		Image graphicImage = null;
		String path = "/oracle/apps/media/" + imageName;
		// The leading slash makes getResource search from the classpath root rather than from the
		// class's package; a null URL means the image is not there.
		URL imageFileURL = oracle.apps.fnd.ui.AOLDebug.class.getResource(path);
		if(imageFileURL != null)
			graphicImage = Toolkit.getDefaultToolkit().getImage(imageFileURL);
    URL url = null;
    // Falls back to the base path only when the image was not found in the jar. Base and name are
    // joined as is, so the base path must end with its own separator.
    if(graphicImage == null)
    {
    	if(s_imagePath == null)
    	{
				Logger.writeError(CLASS, "Base Image path not set!!! Returning ....");
    		return null;
    	}
    	try
			{
				url = new URL(s_imagePath + imageName);
			}
			catch (MalformedURLException e)
			{
        Logger.writeLog("SlimController", "Error" + CLASS+ "StatusPanel Image: Bad URL" + "File not found "+ "for " + s_imagePath + imageName);
				// A malformed base URL is logged and reported to the caller as a
				// NullPointerException instead of the checked exception.
				throw new NullPointerException();
			}
			graphicImage = Toolkit.getDefaultToolkit().getImage(url);
		}
    // For example, loadImage("x.gif") yields a 16 by 16 instance whatever the size of the source
    // image.
    return graphicImage.getScaledInstance(width,height,Image.SCALE_DEFAULT);
	}


  public static void startImageSpin(ImageCanvas canvas, int width, int height)
  {
    // The spinner captures the canvas's current image in its constructor, so that is the image it
    // restores when stopped.
    ImageSpinner spinner = new ImageSpinner(canvas, width, height);
    Thread thread = new Thread(spinner);
    thread.start();
    s_SPINTABLE.put(canvas,spinner);
  }

  public static void stopImageSpin(ImageCanvas canvas)
  {
    // A canvas that was never started, or was already stopped, has no entry, and the remove below
    // then does nothing.
    if(s_SPINTABLE.containsKey(canvas))
    {
      ((ImageSpinner)s_SPINTABLE.get(canvas)).stopRunning();
    }
    s_SPINTABLE.remove(canvas);
  }


  // **************************************public load Image method used to load the original image (w/o scaling)
	public static Image loadUnscaledImage(String imageName)
	{
    Image graphicImage = null;

		String path = "/oracle/apps/media/" + imageName;

		URL imageFileURL = oracle.apps.fnd.ui.AOLDebug.class.getResource(path);
    // Any exception from getImage is swallowed, leaving the image null so the base-path fallback
    // below runs.
    try
    {
		  graphicImage = Toolkit.getDefaultToolkit().getImage(imageFileURL);
    }
    catch(Exception e)
    {
    }
   
    if(graphicImage == null)
    {
      Logger.writeLog(CLASS, "Error Loading image: " +
          path + " from jar " + imageFileURL);

      URL url = null;
      try
			{
				url = new URL(s_imagePath + imageName);
			}
			catch (MalformedURLException e)
			{
        Logger.writeLog(CLASS, "Error" + CLASS+
            "Image: Bad URL" + "File not found "+ "for " + s_imagePath + imageName);
				throw new NullPointerException();
			}
			graphicImage = Toolkit.getDefaultToolkit().getImage(url);

    } 
    
    return graphicImage;
	}

  // Animates a canvas by repeatedly shrinking its image horizontally until stopped,
  // then restores the original size and image.
  private static class ImageSpinner implements Runnable 
  {
    private ImageCanvas m_canvas;
    /**
     * Cleared by stopRunning; only the outer loop reads it, so it is checked once per full shrink
     * pass.
     */
    private boolean m_running = true;
    private int m_imageWidth = 0;
    private int m_imageHeight = 0;
    private Image m_origImage = null;

    public ImageSpinner(ImageCanvas canvas, int width, int height)
    {
      m_canvas = canvas;
      m_imageWidth = width;
      m_imageHeight = height;

      m_origImage = m_canvas.getImage();
    }

    public void stopRunning()
    {
      m_running = false;

      // notify wakes the spinner from its timed wait early; the rest of the current pass still
      // runs before the outer loop sees the cleared flag.
      synchronized(this)
      {
        notify();
      }
    }
    
    public void run()
    {
      while(m_running)
      {
        if(!(m_canvas instanceof ScalingImageCanvas))
        {
          // Non-scaling canvases are reset to full size at the start of each pass because each
          // step swaps in a narrower image.
          m_canvas.setSize(m_imageWidth, m_imageHeight);
        }

        int width = m_imageWidth;
        
        while(width > 0)
        {
          if(m_canvas instanceof ScalingImageCanvas)
          {
            ScalingImageCanvas tempLogo = (ScalingImageCanvas) m_canvas;

            // For example, a width of 8 out of 16 gives a horizontal scale of 0.5.
            double scalex = (double) width / (double) m_imageWidth;

            tempLogo.setXScalingFactor(scalex); 
          }

          else
          {
            Image img = 
              m_origImage.getScaledInstance(width, 
                m_imageHeight, Image.SCALE_SMOOTH);
            
            m_canvas.setImage(img);
          }
          
          try
          {
            synchronized(this)
            {
              // Spreads one pass over about two seconds: with a width of 16, each of the 16 steps
              // waits 2000/16 = 125 ms. Waiting on this monitor lets the notify in stopRunning cut
              // the current step short.
              wait(2000/m_imageWidth);
            }
          }
          
          catch(Exception e)
          {
          }
          
          width--;
        } 
      }
      
      // Restores full size and an x scale of 1.0, or the original image, so the canvas looks as it
      // did before spinning.
      if(m_canvas instanceof ScalingImageCanvas)
      {
        ScalingImageCanvas tempLogo = (ScalingImageCanvas) m_canvas;
        tempLogo.setSize(m_imageWidth, m_imageHeight);
        tempLogo.setXScalingFactor(1.0);
      }
      
      else
      {
        m_canvas.setSize(m_imageWidth, m_imageHeight);
        m_canvas.setImage(m_origImage);
      }      
    }
  }
}
