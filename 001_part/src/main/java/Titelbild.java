/*
 * Shows a picture file in its own fixed-size window: the image named by datname is wrapped in a
 * BackgroundPanel3 that becomes the content pane, and the window takes the given title and icon.
 */
import java.awt.FlowLayout;
import java.awt.Image;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.IOException;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.WindowConstants;

// Titelbilder

public class Titelbild extends JFrame {

        String hintergrundbild, titelicon;

      public Titelbild(String titel, String logo, String datname) throws IOException 
      {
        super(titel); titelicon = logo; hintergrundbild = datname;
        
        BackgroundPanel3 pane = new BackgroundPanel3(new ImageIcon(hintergrundbild));

        pane.setLayout(new FlowLayout());   
            
        Toolkit toolkit = Toolkit.getDefaultToolkit();
        Image icon = toolkit.getImage(logo);  setIconImage(icon);    
        
        // ======================================================
        MyWindowListener mwl = new MyWindowListener(this);
        addWindowListener(mwl); //             Schliessen des Fensters
                
        setContentPane(pane);
        pack();    
        // Automatic closing is switched off so that only MyWindowListener reacts, and it hides the
        // window rather than disposing it.
        setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);	    
        // This fixed size replaces the one computed by pack.
        setSize(407, 550); 
        setResizable(false);
        setLocation(new Point(360, 15));
        setVisible(true); 
      }
      // ==============================================
      static class MyWindowListener extends WindowAdapter
      {
        private final Titelbild owner; 
    
        MyWindowListener(Titelbild titelbild) { owner = titelbild; }
        public void windowClosing (WindowEvent we) { owner.setVisible(false);     }
      }
      // ================================================         
      public static void main(String [] args) throws IOException 
      {
      }
   } // class Titelbild
