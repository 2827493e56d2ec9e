/*
 * Draws an icon with an optional word-wrapped label beneath it, and paints a small error icon over
 * it while flagged. Every constructor funnels into the three-argument one, which builds the image
 * canvas, then the label, then the grid-bag layout. detail() lists the media type's server and
 * login state using captions from StatusPanel. The empty menu-invoker methods let the component
 * serve as a menu's invoker.
 */
package oracle.apps.ieu.ui.plugins.status;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.ieu.client.state.MediaType;
import oracle.ewt.EwtComponent;
import oracle.ewt.imageCanvas.ImageCanvas;
import oracle.ewt.lwAWT.lwMenu.LWMenuInvoker;
import oracle.ewt.multiLineLabel.MultiLineLabel;
import oracle.ewt.textWrapper.WordWrapper;

public class ImageLabelCanvas extends EwtComponent implements LWMenuInvoker
{
   public static final String RCS_ID = "$Header: ImageLabelCanvas.java 120.0 2005/06/02 15:41:42 appldev noship $";
   public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.ui.plugins.status");

   private ImageCanvas m_canvas = null;
   private MultiLineLabel m_label = null;
   private Image m_errorImage;
   private boolean m_isError = false;
   private MediaType m_mediaType = null;

   public ImageLabelCanvas(MediaType mt)
   {
      // Needs a non-null MediaType, since its image file name and title are read before
      // delegating.
      this(StatusPanel.loadImage(mt.getImageFileName()), mt.getTitle(), mt);
   }

   public ImageLabelCanvas(Image p_image,
                           String p_label,
                           MediaType p_mediaType)
   {
      m_canvas = new ImageCanvas(p_image);

      if(p_label != null)
          setLabel(p_label);
      // The label has to exist before this call, because setLayout adds it only when the field is
      // non-null.
      setLayout();
      // Loads the error icon; every constructor, the MediaType one included, comes through here.
      m_errorImage = StatusPanel.loadImage("error.gif");
      // The error icon is scaled to 18 by 18 pixels for drawing over the canvas.
      m_errorImage = m_errorImage.getScaledInstance(18,18,Image.SCALE_DEFAULT);
      this.m_mediaType = p_mediaType;
   }

   public ImageLabelCanvas(Image p_image,
                           String p_label)
   {
      this(p_image, p_label, null);
   }

   public ImageLabelCanvas(Image p_image)
   {
      this(p_image, null);
   }

   public ImageLabelCanvas(String p_label)
   {
      // Label only: the image canvas is built with a null image.
      this(null, p_label);
   }

    public void setError(boolean b)
    {
	this.m_isError = b;
    }


   private void setLayout()
   {
      setLayout(new GridBagLayout());
      GridBagConstraints gbc = new GridBagConstraints();
      gbc.gridy = 0;
      add(m_canvas, gbc);

      if(m_label != null)
      {
         gbc.gridy = 1;
        add(m_label, gbc);
     // Wrap width is two pixels less than the component's preferred width at the moment the label
     // is added.
     m_label.setWrapWidth(((Component)this).getPreferredSize().width - 2);
      m_label.setTextWrapper(WordWrapper.getTextWrapper());
      m_label.setWrappingLocked(false);
      }
   }

   public ImageCanvas getImageCanvas()
   {
      return m_canvas;
   }

   public MultiLineLabel getLabel()
   {
      return m_label;
   }

   public void setLabel(String p_label)
   {
      if(p_label == null)
         return;

      // Only replaces the field; setLayout runs only in the constructor, so a label set later is
      // not added to the layout.
      m_label = new MultiLineLabel(p_label);
   }

   public void cancelDismissal()
   {}

   public void dismissMenu()
   {}

   public Component getInvokerComponent()
   {
      return this;
   }

   public MediaType getMediaType()
   {
      return this.m_mediaType;
   }

    public void paint(Graphics g)
    {
	super.paint(g);
	// Drawn after the normal content so it sits on top; setError itself does not repaint.
	if(m_isError == true)
	    g.drawImage(m_errorImage,
			StatusPanel.getCenterX(this),
			StatusPanel.getCenterY(this),
			this);
    }

   public String detail()
   {
      // Needs at least six captions and a non-null media type, which the constructors without a
      // MediaType leave null.
      String[] labels = StatusPanel.getDetailsArray();
      StringBuffer temp = new StringBuffer();
      temp.append(labels[0] + " = " + m_mediaType.getServerName());
      temp.append("\n" + labels[1] + " = " + m_mediaType.getServerType());
      temp.append("\n" + labels[2] + " = " + m_mediaType.getHostName());
      temp.append("\n" + labels[3] + " = " + m_mediaType.getServerPort());
      temp.append("\n" + labels[4] + ": " + m_mediaType.getSvrConnected());
      temp.append("\n" + labels[5] + ": " + m_mediaType.getLoggedIn());
      return temp.toString();
   }
}
