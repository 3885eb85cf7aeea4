/*
 * Paints one image icon stretched over the panel's whole current size, so the picture is rescaled
 * each time the panel is repainted.
 */
import java.awt.Graphics;

import javax.swing.ImageIcon;
import javax.swing.JPanel;

//   """""""""""""""""""   class BackgroundPanel   """""""""""""""""""""

class BackgroundPanel extends JPanel {
  private ImageIcon myIcon;

   public BackgroundPanel(ImageIcon icon) {
      myIcon = icon;
   }

    public void paintComponent(Graphics g) {
       super.paintComponent(g);
       g.drawImage(myIcon.getImage(), 0, 0, getSize().width, getSize().height, this );
    }
  }
