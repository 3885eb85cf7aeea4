/*
 * Small window that shows one magazine's logo and then opens either the issue list for that
 * magazine or the magazine selection. The constructor first reads the magazine's index record
 * through dateiaktion, which fills the name, logo image and data-file fields. The logo path is
 * built from those fields before the background panel is created, so that call has to come first.
 * A title of "*" hides this window and opens Zeitschriftwahl instead of Heftliste. Closing the
 * window disposes it and opens a new Zeitschriftwahl.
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

// Bild des Zeitschriftlogos im Dialogfenster fuer Zeitschriften-Verwaltung

public class Zeitschriftlogo extends JFrame {

      long satznummer; int aktion;
      String zeitschriftenname, zeitsLogoImage, logerweit, dateiname;
      String hintergrundbild; Zeitschriftwahl myWindow6; Heftliste myWindow15;
      String zeittitel; long zeitsatz; String uebergabetitel; String titelicon;
    // --------------------------------------------------------------------
     public Zeitschriftlogo(String titel, String logo, long uebergabesatznr) throws IOException 
     {
      // The record number is kept twice: satznummer drives dateiaktion, and zeitsatz is passed on
      // to Heftliste.
      zeittitel = titel; titelicon = logo; satznummer = uebergabesatznr; zeitsatz = satznummer;
      // aktion 3 makes dateiaktion read record satznummer; this must happen before hintergrundbild
      // is used on the next line.
      aktion = 3; dateiaktion();
      BackgroundPanel2 pane = new BackgroundPanel2(new ImageIcon(hintergrundbild));

        pane.setLayout(new FlowLayout());   
            
        Toolkit toolkit = Toolkit.getDefaultToolkit();
        Image icon = toolkit.getImage(logo);  setIconImage(icon);         
        
        // ======================================================
        MyWindowListener mwl = new MyWindowListener(this);
        addWindowListener(mwl); //             Schliessen des Fensters
                
        setContentPane(pane);
        pack();    
        // Window closing is handled only by MyWindowListener.
        setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);	    
        setSize(200, 100); 
        setResizable(false);
        setLocation(new Point(70, 470));
        setVisible(true); 
        
        // Heftliste receives the magazine title, its record number, the icon and the data-file
        // name from field 2 of the record.
        if( titel != "*" ) myWindow15 = new Heftliste( zeittitel, zeitsatz, titelicon, dateiname );  
        if( titel == "*" ) { setVisible(false);
           try { myWindow6 = new Zeitschriftwahl(" Zeitschriftenwahl", titelicon); } 
           catch( IOException e ) { e.printStackTrace(); }
        
        }
      } // Konstruktor  

        // ======================================================
      static class MyWindowListener extends WindowAdapter
      {
       private final Zeitschriftlogo owner;
       
       MyWindowListener(Zeitschriftlogo zeitschriftlogo) { owner = zeitschriftlogo;  } 
       /**
        * Disposing releases this window for good, unlike the other windows here that hide; control
        * goes to a new selection window, and an error creating it is only printed.
        */
       public void windowClosing (WindowEvent we) { owner.dispose(); 
          try { owner.myWindow6 = new Zeitschriftwahl(" Zeitschriftenauswahl", owner.titelicon); } 
          catch( IOException e ) { e.printStackTrace(); }
       }
      } // class MyWindowListener 
      //     ====================================================================
      public void dateiaktion() throws IOException
      {
            
      String dname = "content", datsu = "dat";
      int anzahl = 6; 
      int[] feldlaenge = new int[anzahl+2];
      feldlaenge[1] = 30; feldlaenge[2] = 16; feldlaenge[3] = 16;
      feldlaenge[4] = 3;  feldlaenge[5] = 3;  feldlaenge[6] = 3;
      String[] feldinhalt = new String[anzahl+2];
      long satznr = 0;
      
      // aktion 0 leaves all fields untouched, and any value other than 3 reads nothing either.
      if( aktion==0 ) return;
             
      if( aktion == 3 ) { 
         satznr = satznummer;
              
         new RAFileTool( dname, datsu, anzahl, feldlaenge, feldinhalt, 
                                       satznr, aktion);  // Wahl bestimmte Zeitschrift
         
         zeitschriftenname = feldinhalt[1]; zeitsLogoImage = feldinhalt[3];
         // The image name joins field 3 and the extension in field 4 with a dot, so "logo" and
         // "gif" give "logo.gif".
         logerweit = feldinhalt[4]; hintergrundbild = zeitsLogoImage+"."+logerweit;
         dateiname = feldinhalt[2]; 
        }  
    } // dateiaktion         

    // =================================================================
 public static void main(String [] args) throws IOException 
 {                                   
 }

} // class Zeitschriftlogo
