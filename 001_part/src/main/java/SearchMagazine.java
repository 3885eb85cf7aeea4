/*
 * Starts the program: reads the basic settings from record 1 of optionen.dat, then opens the main
 * window with a background image, a window icon and three buttons. dateiaktion must run first,
 * because the constructor builds the background and logo file names and the window size from the f
 * fields it sets. The first two buttons open the keyword search and the magazine selection, both
 * given the logo path. The third button and closing the window end the whole program.
 */
import java.awt.FlowLayout;
import java.awt.Image;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.IOException;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;

public class SearchMagazine extends JFrame {
      Zeitschriftwahl myWindow2;
      Suchen myWindow1;
      /**
       * f1 to f7 hold the seven fields of the options record as read, ff5, ff6, fff5 and fff6 the
       * window size as float and as int, and aktion 3 selects the read branch in dateiaktion.
       */
      String f1, f2, hintergrund, f3, f4, logo, f5, f6, f7;
      float ff5, ff6; int fff5, fff6, aktion = 3;

      /**    Liest die Grundeinstellungen aus optionen.dat und zeigt das
       * Hauptmenue mit seinen drei Buttons.
       */
       
public static void main(String[] args) throws IOException { new SearchMagazine(); }

      public SearchMagazine( ) throws IOException {

                  super( " SearchMagazine             Z E I T S C H R I F T E N  -  S U C H M A S C H I N E");
                dateiaktion();

                hintergrund = f1 + "." + f2;
                logo = f3 + "." + f4;
                // The size fields are parsed as floats and cut to int, so 640 gives 640 and 99.9
                // gives 99; a non-numeric field throws NumberFormatException out of the
                // constructor.
                ff5 = Float.parseFloat( f5 );
                ff6 = Float.parseFloat( f6 );
                fff5 = (int)ff5;
                fff6 = (int)ff6;
                
                JButton aButton = new JButton("mit Suchbegriffen suchen");

                aButton.addActionListener(new ActionListener() {
                // Each click constructs a new Suchen and replaces the reference held in myWindow1.
                public void actionPerformed(ActionEvent e) { myWindow1 = new Suchen(" mit Suchbegriffen Suchen", logo); }
                                                               });

                aButton.setOpaque(true);

                JButton bButton = new JButton("Inhalt eines Heftes");

                bButton.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                // An IOException from Zeitschriftwahl is only printed, so the main menu stays
                // usable.
                try { myWindow2 = new Zeitschriftwahl(" Zeitschriftenauswahl", logo); }
                   catch (IOException e2) { e2.printStackTrace(); } }
                                                               });

                bButton.setOpaque(true);

                JButton exitButton = new JButton("beenden");
         
                exitButton.addActionListener(new ActionListener() { public void actionPerformed(ActionEvent e) { System.exit( 0 ); }
                                                                                                               } );
                exitButton.setOpaque(true);

                    BackgroundPanel pane = new BackgroundPanel(new ImageIcon( hintergrund ));
               
                    pane.setLayout (new FlowLayout());
                    Toolkit toolkit = Toolkit.getDefaultToolkit();
                   Image icon = toolkit.getImage(logo);
                   setIconImage(icon);
                    pane.add(aButton);
                    pane.add(bButton);
                    pane.add(exitButton);
                    JLabel datenbank = new JLabel("       Datenbank von " + f7); 
                    pane.add(datenbank);

           setContentPane( pane );

           // The later setSize call replaces the packed size with the one read from optionen.dat.
           pack();  // die drei Buttons werden mit ihren Texten kompakt gehalten.

           // Default closing is switched off and the listener below calls System.exit, so closing
           // the main window ends the process along with all other windows.
           setDefaultCloseOperation( javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE );

           this.addWindowListener(new WindowAdapter() {
           public void windowClosing(WindowEvent e) { System.exit(0); } });

           setSize(fff5, fff6);
         // Fenstergroesse aus optionen.dat
           setLocation(new Point(30, 30)); setVisible(true);

                 }


/**
 * Reads seven fixed-length fields; the 3-character size fields allow at most 999 per side.
 */
public void dateiaktion() throws IOException {

      String dname = "optionen" ;
      String datsu = "dat";
      int anzahl = 7;
      int[] feldlaenge = new int[anzahl + 2];
      feldlaenge[1] = 16 ;   // 00001 Name der Hintergrunddatei
      feldlaenge[2] = 3 ;   // 00002 Endung der Hintergrunddatei
      feldlaenge[3] = 16 ;   // 00003 Name der Logodatei
      feldlaenge[4] = 3 ;    // 00004 Endung der Logodatei
      feldlaenge[5] = 3 ;    // 00005 x-size
      feldlaenge[6] = 3 ;    // 00006 y-size
      feldlaenge[7] = 30 ;   // 00007 Text hinter "Datenbank von"
      String[] feldinhalt = new String[anzahl + 2];
      long satznr = 0;

      // With aktion 0 nothing is read and f1 to f7 keep their values; as constructed, aktion is 3,
      // so the read branch runs.
      if (aktion == 0) {  return;  }   // Ausstieg

      if (aktion == 3 )       //   lesen
                        { satznr = 1 ;
                        // Only record 1 is read, and its fields are taken from feldinhalt after
                        // the call, so RAFileTool is relied on to fill the array in place.
                        new RAFileTool(  dname, datsu, anzahl, feldlaenge, feldinhalt, satznr, aktion  );
                        f1 = feldinhalt[1] ;  // Name der Hintergrunddatei
                        f2 = feldinhalt[2] ; // Endung
                        f3 = feldinhalt[3] ; // Name der Logodatei
                        f4 = feldinhalt[4] ; // Endung
                        f5 = feldinhalt[5] ; //  x-size
                        f6 = feldinhalt[6] ; //  y-size
                        f7 = feldinhalt[7] ;  // Text, der nach "Datenbank von" angezeigt wird
                        }
   
                                    }   // of dateiaktion 

      }
