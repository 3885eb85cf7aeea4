/*
 * Lets the user enter an issue number and a volume year for one magazine, checks and normalizes
 * both, then lists the matching articles found in a record file and offers a printout and a cover
 * image. The constructor builds the frame with input fields at the top, a list in the middle and
 * buttons below. Pressing the accept button runs eingabeAnalyse, which sets heft, jahr and
 * korrektEingabe. On valid input, zeitschriftKopf reads the cover file prefix and extension, and
 * zeitschriftInhalt scans every record, decodes it and keeps the matches in the list and in
 * druckposi. drucken and the cover button then read these shared fields, which is why both buttons
 * start disabled.
 */
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Label;
import java.awt.List;
import java.awt.Panel;
import java.awt.Point;
import java.awt.PrintJob;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.IOException;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JTextField;

/**
 * Eine interaktive Seite, durch die man eine Zeitschriftenheftnummer auswaehlt.
 */
public class Heftliste extends Frame {
/**
 * Shared state between the listener and the helper methods: heft and jahr hold the normalized
 * input, prfix and prfixerw the cover file parts, and neufeld1 to neufeld4 the fields of the last
 * decoded record. bilddatei holds the cover file path and zeittitel the title printed at the top
 * of the page.
 */
String datname, heft, jahr, prfix, prfixerw, seite, neufeld1, neufeld2, neufeld3, neufeld4,
              bilddatei, zeittitel;
/**
 * Print lines of the matches, filled from index 1 while index 0 stays unused, so at most 31 hits
 * reach the printout even when the list shows more.
 */
String[] druckposi = new String[32];
/**
 * listpos counts the matches of the last search and also serves as their insert position in the
 * list and in druckposi.
 */
int aktion, listpos;
long satznr = 0, maxsatz, zeitschSatz ;
Zeitschriftlogo myWindowLo;
String zeitschTitel;
/**
 * Set by eingabeAnalyse and read by the listener to choose between the error message and the
 * search.
 */
boolean korrektEingabe ;
Titelbild myWindow8;
String logo;
Label ursprungseingabe1, abstand1, ursprungseingabe2, kommentar1, kommentar2;
Panel topPanel, centerPanel, buttonPanel;
JLabel heftnrLabel, jahrgangLabel;
JTextField heftnrFeld, jahrgangFeld;
JButton okButton, exitButton, bildButton, druckButton;
List beitraege;

/** Die Fenster und Felderstruktur ist offen, verschiebbar, aber nicht vergroesserbar. */
   Heftliste( String titel, long zeitsatz, String titelicon, String dateiname) {
      super(titel);
   
   zeittitel = titel;    // fuer Druckseite

   logo = titelicon;
   datname = dateiname;
   zeitschSatz = zeitsatz;
                                           // The logo path is loaded through the default toolkit
                                           // and used as the window icon; getImage returns at once
                                           // and loads the image later.
                                           Toolkit toolkit = Toolkit.getDefaultToolkit();
                                           Image icon = toolkit.getImage(logo); 
                                           setIconImage(icon);

      // Closing the window disposes only this frame, so the rest of the program keeps running.
      MyWindowListener mwl = new MyWindowListener(this);
      this.addWindowListener(mwl);

      // Frame uses BorderLayout by default, so the three panels become the input row at the top,
      // the result list in the middle and the button row at the bottom.
      topPanel = new Panel();
      centerPanel = new Panel();
      buttonPanel = new Panel();
      add("North", topPanel);
      add("Center", centerPanel);
      add("South", buttonPanel);

      heftnrLabel = new JLabel("Heftnummer :");
            topPanel.add(heftnrLabel);
            heftnrFeld = new JTextField("", 8);
            topPanel.add(heftnrFeld);

      jahrgangLabel = new JLabel("Jahrgang :");
            topPanel.add(jahrgangLabel);
            jahrgangFeld = new JTextField("", 8);
            topPanel.add(jahrgangFeld);

           // The button texts also serve as action commands, and actionPerformed dispatches on
           // exactly these strings, so renaming a button means changing the matching branch there
           // too.
           okButton = new JButton("übernehmen");

            // Each button gets its own listener instance, but the listeners keep no state of their
            // own and all work on the fields of the enclosing frame.
            MyActionListener okk = new MyActionListener();
            okButton.addActionListener(okk);

            topPanel.add(okButton);

                  druckButton = new JButton("Ausdruck");

           MyActionListener dru = new MyActionListener();
                  druckButton.addActionListener(dru);

                  buttonPanel.add (druckButton) ;

                  bildButton = new JButton("Titelseite");

           MyActionListener bil = new MyActionListener();
                  bildButton.addActionListener(bil);

                  buttonPanel.add (bildButton);

           exitButton = new JButton("zurück");

           MyActionListener exi = new MyActionListener();
                  exitButton.addActionListener(exi);

                  buttonPanel.add (exitButton);

           druckButton.setEnabled(false);   // wenn es kein gültiges Ergebnis gab, sollte
           bildButton.setEnabled(false);  // er auch nicht zu benutzen sein.
      
      // A list with 13 visible rows; the separator line added at index 0 is cleared by the first
      // search, because both the accept branch and zeitschriftInhalt call removeAll.
      beitraege = new List(13);
           centerPanel.add(beitraege);
           beitraege.setBackground(Color.lightGray);
           beitraege.setEnabled(true);
           beitraege.add ("_____________________________________________________________________________",0);


      this.setBackground(Color.lightGray);
      buttonPanel.setBackground(Color.gray);
      // Fixed size of 600 by 300 at a fixed place, and the frame is made visible inside the
      // constructor, so creating a Heftliste is enough to open it.
      this.setSize(600,300);
      topPanel.setBackground(Color.cyan);
      this.setResizable(false);
      this.setLocation(new Point(70, 200));
      this.setVisible(true);
                                  
      }


   public void eingabeAnalyse() {

   /**  Es wird geprueft, ob Heft- und Jahrgangnummer "stimmen".
    * Wenn nicht, wird die Interaktion abgebrochen, in dem die Bearbeitungstaste desabled wird.
    * Wenn doch, werden die fuehrenden Nullen gesetzt und
    * das Zuschlagen des Jahrhunderts realisiert. */

   korrektEingabe = false ;
   // Both lengths are taken before empty texts are replaced, so an empty field keeps
   // korrektEingabe false, and the placeholder is what gets written back into that field.
   int istlaenge1 = heft.length() ;
   int istlaenge2 = jahr.length();

   if (istlaenge1 == 0) { heft = "<ohne Inhalt>";  }
   if (istlaenge2 == 0) { jahr = "<ohne Inhalt>";  }

   // Float parsing accepts values such as 3.0 or -7, which are then cut to whole numbers and made
   // positive; any other text throws and ends as incorrect input.
   if ( (istlaenge1 > 0) && (istlaenge2 > 0) )  { try {

                                            korrektEingabe = true ;

                                            float fheft = Float.parseFloat(heft);
                                            float fjahr = Float.parseFloat(jahr);
                                            int iheft = (int)fheft;
                                            int ijahr = (int)fjahr;

                                            if (iheft < 0) {iheft = iheft * -1 ; }
                                            // Issue numbers must lie between 1 and 99; for
                                            // example, 0 or 120 are rejected but are still written
                                            // back as text.
                                            if (  (iheft > 99) | (iheft == 0) ) {korrektEingabe = false;}
                                            heft = String.valueOf(iheft);    // zurueck in String heft

                                            // A leading zero makes the issue two characters long,
                                            // like the stored issue field, so input 3 becomes 03
                                            // and can equal the decoded record value.
                                            if ( (iheft > 0) & (iheft < 10) ) { heft = "0" + heft;  }

                                            if (ijahr < 0) {ijahr = ijahr * -1 ; }
                                            // Years from 101 to 1699 are rejected. The three
                                            // following steps run only while the input is still
                                            // valid, and their order makes each year change at
                                            // most once.
                                            if (  (ijahr > 100) & (ijahr < 1700)  ) { korrektEingabe = false; }
                                            // Examples: 87 becomes 1987, 12 becomes 2012, 100
                                            // becomes 2000 through the last step, and a four-digit
                                            // 1990 passes all three unchanged.
                                            if (  (ijahr > 45) & (ijahr < 100) & korrektEingabe  ) { ijahr = ijahr + 1900; }
                                            if ((ijahr <= 45) & korrektEingabe ) { ijahr = ijahr + 2000; }
                                            if (  (ijahr > 99) & (ijahr < 1900)  & korrektEingabe  )  { ijahr = ijahr + 1900; }

                                            jahr = String.valueOf(ijahr);  }    // zurueck in String jahr

                                         catch (NumberFormatException e) {  e.printStackTrace( );
                                         korrektEingabe = false; }
                                        }  // if > 0
                               }


  /**  Holt aus der Datei content.dat zum Satz der Zeitschrift Praefix und
   *   Endung der Titelbilddatei.  */

  public void zeitschriftKopf() throws IOException {

                                         // Reads one six-field record of content.dat, the one
                                         // whose number was passed to the constructor as zeitsatz;
                                         // the field arrays are sized anzahl plus 2 and used from
                                         // index 1.
                                         String dname = "content" ;
                                         String datsu = "dat";
                                         int anzahl = 6;
                                         int[] feldlaenge = new int[anzahl + 2];
                                         feldlaenge[1] = 30 ;  // 00001
                                         feldlaenge[2] = 16 ;  // 00002
                                         feldlaenge[3] = 16 ;  // 00003
                                         feldlaenge[4] = 3 ;    // 00004
                                         feldlaenge[5] = 3 ;    // 00005
                                         feldlaenge[6] = 3 ;    // 00006
                                         String[] feldinhalt = new String[anzahl + 2];
                                         long satznr = 0;
                                         // aktion 3 is the read mode also used in the record loop
                                         // of zeitschriftInhalt; the local satznr hides the field
                                         // of the same name.
                                         aktion = 3 ;
                                         satznr = zeitschSatz ;
                                         new RAFileTool(dname, datsu, anzahl, feldlaenge, feldinhalt, satznr, aktion);

                                         // The fields are taken from feldinhalt after the
                                         // RAFileTool call, so that call is relied on to fill the
                                         // array in place; fields 5 and 6 give the prefix and
                                         // extension of the cover image file.
                                         prfix = feldinhalt[5] ;
                                         prfixerw = feldinhalt[6] ;
                                  }   // zeitschriftKopf hier


      /**  Wenn eine korrekte Angabe fuer Jahr und Heft gemacht wurde, steht die entsprechende
       *   Datei als Parameter zur Verfuegung.
       */

      public void zeitschriftInhalt() throws IOException {

                           // Clears hits of an earlier search, then scans the record file named by
                           // datname with suffix vsl, whose records have four fields of lengths 2,
                           // 4, 3 and 68.
                           beitraege.removeAll();
                           String dname = datname;
                           String datsu = "vsl";
                           int anzahl = 4;
                           int[] feldlaenge = new int[anzahl + 2];
                           feldlaenge[1] = 2 ;
                           feldlaenge[2] = 4 ;
                           feldlaenge[3] = 3 ;
                           feldlaenge[4] = 68 ;
                           String[] feldinhalt = new String[anzahl + 2];
                           feldinhalt[1] = neufeld1;  // heft
                           feldinhalt[2] = neufeld2 ;  // jahr
                           feldinhalt[3] = neufeld3 ; // seite
                           feldinhalt[4] = neufeld4 ; // titel

                    int aktion = 4 ;
                    long satznr = 0 ;

                    // The first call uses aktion 4 and reads back the object's satznr as the
                    // number of records, which bounds the read loop below.
                    RAFileTool Datei = new RAFileTool(  dname, datsu, anzahl, feldlaenge, feldinhalt, satznr, aktion  ); 
                    maxsatz = Datei.satznr ;  //  erstmal Anzahl der Saetze festhalten

                    listpos = 0;
         
      // Records are numbered from 1 to maxsatz inclusive; each pass reuses feldlaenge and
      // feldinhalt, so feldinhalt holds only the current record.
      for  (long testsatz = 1; testsatz < (maxsatz + 1) ; testsatz = testsatz + 1 )  { aktion = 3 ;
                satznr = testsatz ;

                    new RAFileTool(  dname, datsu, anzahl, feldlaenge, feldinhalt, satznr, aktion  );

         // die Felder sind zeichenweise verschoben gespeichert und werden hier zurueckgerechnet

         String feld1 = feldinhalt[1] ;  //   heft
               neufeld1 = "" ;
         // Each stored issue character is one code higher than the original, so subtracting 1
         // restores it; for example, a stored 2 (code 50) gives 1 (code 49). The loop reads
         // exactly two characters, so a shorter field makes charAt throw.
         for (int stelle = 0 ; stelle < 2; stelle = stelle + 1) { char vorherzeichen = feld1.charAt(stelle);
         byte vorherbyte = (byte)vorherzeichen;
         int vorherbytezahl =  vorherbyte;
         int nachherbytezahl = vorherbytezahl - 1;
         byte nachherbyte = (byte)nachherbytezahl;
         char nachherzeichen = (char)nachherbyte;
         String neuteilstring = String.valueOf(nachherzeichen);
                  neufeld1 = neufeld1 + neuteilstring;
                             }

         String feld2 = feldinhalt[2] ;  //   jahr
                  neufeld2 = "" ;
         // The year field is shifted by 4 and read over four characters, matching the four-digit
         // jahr built by eingabeAnalyse.
         for (int stelle = 0 ; stelle < 4; stelle = stelle + 1) { char vorherzeichen = feld2.charAt(stelle);
         byte vorherbyte = (byte)vorherzeichen;
         int vorherbytezahl =  vorherbyte;
         int nachherbytezahl = vorherbytezahl - 4;
         byte nachherbyte = (byte)nachherbytezahl;
         char nachherzeichen = (char)nachherbyte;
         String neuteilstring = String.valueOf(nachherzeichen);
                  neufeld2 = neufeld2 + neuteilstring;
                            }

         String feld3 = feldinhalt[3] ;  //   seite
                  neufeld3 = "" ;
         // The page field is shifted by 2 and kept at all three characters without trimming, so
         // the page column in the list has a fixed width.
         for (int stelle = 0 ; stelle < 3; stelle = stelle + 1) { char vorherzeichen = feld3.charAt(stelle);
         byte vorherbyte = (byte)vorherzeichen;
         int vorherbytezahl =  vorherbyte;
         int nachherbytezahl = vorherbytezahl - 2;
         byte nachherbyte = (byte)nachherbytezahl;
         char nachherzeichen = (char)nachherbyte;
         String neuteilstring = String.valueOf(nachherzeichen);
                  neufeld3 = neufeld3 + neuteilstring;
                            }

         String feld4 = feldinhalt[4] ;  //   titel
                  neufeld4 = "" ;
        // The title is decoded over its actual length rather than a fixed one, with a shift of 3.
        int feld4lang = feld4.length() ;

         for (int stelle = 0 ; stelle < feld4lang; stelle = stelle + 1) { char vorherzeichen = feld4.charAt(stelle);
         byte vorherbyte = (byte)vorherzeichen;
         int vorherbytezahl =  vorherbyte;
         int nachherbytezahl = vorherbytezahl - 3;
         byte nachherbyte = (byte)nachherbytezahl;
         // Masking with 0xFF turns the signed byte back into a code from 0 to 255, so a byte above
         // 127 gives the character with that code instead of one near 65535.
         char nachherzeichen = (char)(nachherbyte & 0xFF);
         String neuteilstring = String.valueOf(nachherzeichen);
                  neufeld4  = neufeld4 + neuteilstring;
                            }

         // Both comparisons must succeed, so input 3/87 matches only records whose decoded fields
         // read exactly 03 and 1987.
         if (  neufeld1.equals(heft) & neufeld2.equals(jahr) ) {
                  String gefunden = " Seite " + neufeld3 + " --- " + neufeld4;
                  String druckgefunden = neufeld3 + "     " + neufeld4;
                            // listpos is raised before use, so the first hit goes to list index 1
                            // and druckposi[1]. On the cleared list, an index past the end
                            // appends, so hits appear in file order.
                            listpos +=1 ;
                  beitraege.add(" " + gefunden,listpos);
            
                  // Hits beyond the 31st still show in the list but are not stored for printing,
                  // which keeps the index inside the 32-slot array.
                  if(listpos < 32) { druckposi[listpos]  = druckgefunden;}
            
                                                                               }
                                                }
               
               }


      // """"""""""""""""""""""" class  MyActionListener """""""""""""""""""""""""""""

      class MyActionListener implements ActionListener {

                        /**
                         * Dispatches on the button text through four independent checks; only the
                         * accept branch changes the search state.
                         */
                        public void actionPerformed(ActionEvent x) {
                        String command = x.getActionCommand();

         // Reads the input, clears the list and runs eingabeAnalyse, then writes the normalized
         // values back, so typed 3 and 87 show as 03 and 1987.
         if (command == "übernehmen") { heft = heftnrFeld.getText();
                                    jahr = jahrgangFeld.getText();
                            beitraege.removeAll();
                                    eingabeAnalyse() ;
                                       heftnrFeld.setText(heft);  jahrgangFeld.setText(jahr) ;

                         //    Wenn etwas in der Eingabe schief war, wird kein Bearbeitungseintrag ermoeglicht,
                         //    man bekommt ensprechenden Eintrag in der Liste.

         if ( !(korrektEingabe) ) { druckButton.setEnabled(false);  bildButton.setEnabled(false);
                                    // Six empty rows push the message down to row 7, roughly the
                                    // middle of the 13 visible rows.
                                    beitraege.add("",1);beitraege.add("",2);beitraege.add("",3); beitraege.add("",4); beitraege.add("",5); beitraege.add("",6);
                                    beitraege.add("                                   >>>>>>>>>>      Ihre Eingabe ist nicht korrekt       <<<<<<<<<<",7);  }

         if (korrektEingabe) { druckButton.setEnabled(true); bildButton.setEnabled(true);

                              // If reading fails, prfix and prfixerw keep their old values, and
                              // a null prefix becomes "null".
                              try { zeitschriftKopf( ) ; }  catch (IOException e) { e.printStackTrace(); }

                                  // The cover file name joins prefix, year, a dash, issue, a dot
                                  // and extension; for year 1987 and issue 03 the middle part
                                  // reads 1987-03. The cover button is enabled only when that file
                                  // exists.
                                  bilddatei = prfix + jahr + "-" + heft + "." + prfixerw;
                              File isHere = new File(bilddatei);
                              boolean istDa = isHere.exists() ;
                              if (istDa)  {bildButton.setEnabled(true); }
                              if (!istDa)  {bildButton.setEnabled(false); }

                              // The content search runs after the cover check and sets listpos and
                              // druckposi; an IOException is only printed, and hits added before
                              // it stay in the list.
                              try {  zeitschriftInhalt( ) ; }   catch (IOException e) { e.printStackTrace(); }

                              // No hits means nothing to print, so the print button is disabled
                              // again, while the cover button keeps its state from the file check.
                              if (listpos == 0) {
                                                beitraege.add("",1);beitraege.add("",2);beitraege.add("",3); beitraege.add("",4); beitraege.add("",5); beitraege.add("",6);
                                                beitraege.add("                                >>>>>>>>>>      Es wurden keine Eintr\u00e4ge gefunden      <<<<<<<<<<",7);                                             
                                                druckButton.setEnabled(false);
                                                                   }
 
                                             }  // korrekt true
                                  
                                             }    // der erste Button "uebernehmen"

             // Going back only disposes this window, the same as closing it.
             if (command == "zurück") { dispose(); }

    if (command == "Ausdruck") { drucken(); }

     // Opens the cover window with the path built by the last valid search; this button is enabled
     // only after such a search found the file.
     if (command == "Titelseite") { try { myWindow8 = new Titelbild (" ", logo, bilddatei); }
                                            catch (IOException e) { e.printStackTrace(); } }


                        }    // actionPerformed.

               }  // class MyActionListener.


      /**
       * Static, so it holds an explicit reference to its frame, which it disposes instead of
       * ending the program.
       */
      static class MyWindowListener extends WindowAdapter {
           private final Heftliste owner;
           MyWindowListener(Heftliste heftliste) { owner = heftliste; }
           public void windowClosing(WindowEvent we) {
               owner.dispose();
               }
      }


/** Druckt Zeitschrift, Heft und Jahrgang mit den gefundenen Beitraegen. */

public void drucken() {

                  // getPrintJob shows the print dialog and returns null when the user cancels, in
                  // which case nothing is printed.
                  PrintJob prjob = getToolkit().getPrintJob(this, "Druckseite", null);
										if (prjob != null) {
                	   		int iPageResol = prjob.getPageResolution();
                       int iRand, iWdth, iPosX, iPosY;

				            Dimension dimPageDimension = prjob.getPageDimension();
				            Graphics pg = prjob.getGraphics();
	            			// Without a graphics context or with a resolution of zero, no page is
	            			// drawn, but the job is still ended below.
	            			if (pg != null && iPageResol > 0) {
	     				                          				// we have a page to print

				                        int iAddY = 20 ;
    //  Rand von 2 cm, umgerechnet aus der Druckeraufloesung in dpi (1 inch = 2,54 cm).

            iRand = (int) Math.round((iPageResol * 2) / 2.54);
            // Text starts a quarter margin inside the frame. At 72 dpi the margin is
            // round(144/2.54)=57, so iPosX is 57+14=71 and iPosY starts at 71-10=61, which puts
            // the first line at 81.
            iPosX = iRand + (iRand / 4);
            iPosY = iPosX - (iAddY / 2) ;
            iWdth = (dimPageDimension.width - (iRand * 2));

            // Font sizes derive from the line step of 20: 40/4 gives 10 points for normal lines
            // and 40/3 gives 13 for the title line.
            pg.setFont(new Font( "SansSerif", Font.ITALIC, (iAddY * 2) / 4)) ;
			// Each drawString advances iPosY by iAddY inside its own argument, so every line sits
			// 20 units below the previous one.
			pg.drawString("SearchMagazine", iPosX, iPosY = iPosY + iAddY);
			pg.setFont(new Font( "SansSerif", Font.BOLD, (iAddY * 2) / 3)) ;
                        // heft and jahr here are the normalized values of the last accepted input.
                        pg.drawString( zeittitel + "  Heft " + heft + "/" + jahr, iPosX, iPosY = iPosY + iAddY);
                        pg.setFont(new Font( "SansSerif", Font.BOLD, (iAddY * 2) / 4)) ;
			pg.drawString("_________________________________________________________________________________________ ", iPosX, iPosY = iPosY + iAddY);
			pg.drawString("Seite    Inhalt", iPosX, iPosY = iPosY + iAddY);
            pg.setFont(new Font( "SansSerif", Font.PLAIN, (iAddY * 2) / 4)) ;
            
                  // Prints druckposi entries 1 to listpos, capped at 31 to stay within the array;
                  // each entry holds the page and title without the list's Seite prefix.
                  for(int i = 1; i < (listpos + 1) && i < 32  ; i++)  {

			     	pg.drawString( druckposi[i], iPosX, iPosY = iPosY + iAddY);

                                                  }

			// The frame is drawn at the 2 cm margin on all four sides of the single page.
			pg.drawRect(iRand, iRand, iWdth, dimPageDimension.height - (iRand * 2));   // an allen (!) Seiten

			// Disposing the page graphics finishes the page, and end then closes the print job.
			pg.dispose();
	           }       //   if (pg != null && iPageResol > 0) {
			prjob.end();
            }   //    if (prjob != null) {

	         	             }


public static void main(String[] args) throws IOException { }

						    }
