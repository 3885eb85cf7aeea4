/*
 * Draws its icon's image scaled to the panel's full width and height, after the standard
 * background painting has run.
 */
import java.awt.Graphics;

import javax.swing.ImageIcon;
import javax.swing.JPanel;

class BackgroundPanel2 extends JPanel {
     private ImageIcon myIcon;

     public BackgroundPanel2(ImageIcon icon) {
        myIcon = icon;
     }
     
     public void paintComponent(Graphics g) {
        super.paintComponent(g);
        g.drawImage(myIcon.getImage(), 0, 0, getSize().width, getSize().height, this );
     }
    }
