/*
 * Search window that lists magazine articles whose text field contains every word typed into the
 * search field. Pressing the accept button checks the input in eingabeAnalyse and splits it into
 * words with einzelWort. It then walks the magazine index: zeitschriftKopf first counts the index
 * records and then reads them one at a time, and for each present record zeitschriftInhalt reads
 * that magazine's article file, restores each field's characters, splits the text into words and
 * adds a result line when all search words occur. State passes through fields, so aktion,
 * nimmZeitschrift and wortErmittelCode must be set before the method that reads them is called.
 * Hits are also kept in druckposi so that drucken can print them on one page.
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
import java.io.IOException;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JTextField;

// Suchfenster fuer Beitraege in den Zeitschriften

public class Suchen extends Frame {

   /**
    * Name and data-file name of the magazine being scanned, taken from fields 1 and 2 of its index
    * record; they are used to build result lines and to open its article file.
    */
   String datname, zeitname;
   /**
    * Operation code handed to RAFileTool by zeitschriftKopf: 4 asks for the record count, 3 reads
    * the record numbered satznr.
    */
   int aktion;
   long zeitschriftSatzanzahl, nimmZeitschrift;
   boolean zeitschriftDa;
   /**
    * Record number of the index entry last read; maxsatz is the article-record count of the
    * current magazine file.
    */
   long satznr = 0;    long maxsatz;
   String seite, neufeld1, neufeld2, neufeld3, neufeld4, bilddatei;
   /**
    * Copies of the result lines for printing use slots 1 to 31 and never slot 0; listpos counts
    * the lines added to the list so far.
    */
   String[] druckposi = new String[32];   int listpos;
 
   boolean korrektEingabe;
   String fetext, sbegriffe, ergebnisZeile, gesamt;
   /**
    * Search words (soll) and the words of the current article (ist) are stored from index 1;
    * ueberein[k] records whether search word k was found in the current article.
    */
   String[] sollWort = new String[100];
   String[] istWort = new String[100]; boolean[] ueberein = new boolean[100];
   /**
    * wortErmittelCode selects which array einzelWort fills: 1 for the search words, 2 for the
    * article words.
    */
   int wortErmittelCode, sollAnzahl, istAnzahl, i;

   String logo; // Fenster-Icon
   // =================================================================
   Panel topPanel;    Panel centerPanel;    Panel buttonPanel;
   Label seingabe, abstand1; 
   JLabel begriffLabel;
   JTextField begriffFeld;
   JButton okButton, exitButton, druckButton;
   List beitraege; 
  // Konstruktor -----------------------------------------------------
   Suchen(String titel, String xlogo) {
    super(titel);    logo = xlogo;      
    Toolkit toolkit = Toolkit.getDefaultToolkit();
    Image icon = toolkit.getImage(logo); setIconImage(icon);
    
    MyWindowListener mwl = new MyWindowListener(this); // >>> Statische Klasse fuer
    addWindowListener(mwl); //             Schliessen des Fensters

    topPanel = new Panel();
    centerPanel = new Panel();
    buttonPanel = new Panel();
    // Frame lays out with BorderLayout by default, so the three panels take the top, middle and
    // bottom regions.
    add("North", topPanel);
    add("Center", centerPanel);
    add("South", buttonPanel);
    
    begriffLabel = new JLabel("Suchbegriffe :");
    topPanel.add(begriffLabel);
    begriffFeld = new JTextField("", 40); topPanel.add(begriffFeld); 
    
    okButton = new JButton("übernehmen"); 
    // Each button gets its own listener instance, but all of them branch on the action command,
    // which is the button text.
    MyActionListener okk = new MyActionListener(); okButton.addActionListener(okk); 
    topPanel.add(okButton);
 
    druckButton = new JButton("Ausdruck"); 
    MyActionListener dru = new MyActionListener(); druckButton.addActionListener(dru); 
    buttonPanel.add(druckButton);
    exitButton = new JButton("zurück"); 
    MyActionListener exi = new MyActionListener(); exitButton.addActionListener(exi); 
    buttonPanel.add(exitButton);
    // Printing stays off until a search has produced results.
    druckButton.setEnabled(false);
    
    beitraege = new List(23); centerPanel.add(beitraege);
    beitraege.setBackground(Color.lightGray); 
    beitraege.setEnabled(true);
    // This placeholder row disappears with the first search, because the accept handler clears the
    // list.
    beitraege.add("___________________________________________________________________________________________________________", 0);

    setBackground(Color.lightGray);
    buttonPanel.setBackground(Color.gray);

    setSize(800, 460);
    topPanel.setBackground(Color.cyan);
    setResizable(false);
    setLocation(new Point(65, 105));
    setVisible(true);
   }
  // ===========================================================
   public void eingabeAnalyse()
   {
    korrektEingabe = true;  
    int istlaenge1 = sbegriffe.length();
    // Input shorter than three characters is rejected; the empty case below then replaces the
    // message and the text.
    if ( istlaenge1 <3 )   { korrektEingabe = false;
       fetext = ">>>>>>>>   Mindestlänge 3 Zeichen  <<<<<<<<";
    }
    if ( istlaenge1 ==0 )  { sbegriffe = "<ohne Inhalt>";
        korrektEingabe = false; 
        fetext = ">>>>>>>>   keine Suchbegriffe eingegeben  <<<<<<<<";
    }
    // After an empty search the placeholder is written back into the field, so pressing accept
    // again submits "<ohne Inhalt>". That text passes the length check and has to be rejected
    // here.
    if ( sbegriffe.equals("<ohne Inhalt>") ) korrektEingabe = false;  
   }
  
  // ---------------------------------------------------
   public void zeitschriftKopf() throws IOException
   {
    String dname = "content", datsu = "dat";
    int anzahl = 6;
    // Fields are numbered 1 to 6 and index 0 is unused, hence the size anzahl+2.
    int[] feldlaenge = new int[anzahl+2];
    feldlaenge[1] = 30; feldlaenge[2] = 16; feldlaenge[3] = 16; // Zeitschriftname, Zeitschriftendatei, Bildlogodateiname
    feldlaenge[4] = 3;  feldlaenge[5] = 3;  feldlaenge[6] = 3; // Bild-Extension, Titelbild-Praefix, Titelbild-Extension
    String[] feldinhalt = new String[anzahl+2];
     // -- Ermitteln der Satzanzahl der Daten
     if( aktion == 4 )
     {
      // A local satznr shadows the field here; the count comes back in the satznr field of the
      // RAFileTool object and is kept in zeitschriftSatzanzahl.
      long satznr = 0;
      RAFileTool datei = new RAFileTool( dname, datsu, anzahl, feldlaenge, feldinhalt, satznr, aktion);
      zeitschriftSatzanzahl = datei.satznr;
     }
     if(aktion==3)
     {     
      // -- Nehme die satznr - te Zeitschrift
      satznr = nimmZeitschrift;
      // An entry whose name field starts with a zero byte counts as absent, so zeitschriftDa stays
      // false and the caller skips that magazine.
      zeitschriftDa = false;
      new RAFileTool( dname, datsu, anzahl, feldlaenge, feldinhalt, satznr, aktion);
      char neutestChar = feldinhalt[1].charAt(0); byte neutestByte = (byte) neutestChar;
      if( neutestByte != 0 ) { zeitschriftDa = true; 
            zeitname = feldinhalt[1]; datname = feldinhalt[2];  }
     }
   }
 // --- Oeffne Zeitschrift ---------------------------------------
   public void zeitschriftInhalt() throws IOException
   {
    String dname = datname, datsu = "vsl"; 
    int anzahl = 4;
    int[] feldlaenge = new int[anzahl+2];
    // The article file has four fixed-width fields of 2, 4, 3 and 68 characters; a result line
    // shows fields 1 and 2 as the issue, field 3 as the page and field 4 as the text.
    feldlaenge[1] = 2; feldlaenge[2] = 4; feldlaenge[3] = 3; feldlaenge[4] = 68;
    String[] feldinhalt = new String[anzahl+2];
    feldinhalt[1] = neufeld1; feldinhalt[2] = neufeld2; feldinhalt[3] = neufeld3; feldinhalt[4] = neufeld4;

    int aktion = 4; // Ermitteln der Satzanzahl
    long satznr =0;
    // A first RAFileTool call with aktion 4 yields the record count; records 1 to maxsatz
    // inclusive are then read one by one with aktion 3.
    RAFileTool datei = new RAFileTool( dname, datsu, anzahl, feldlaenge, feldinhalt, satznr, aktion);
    maxsatz = datei.satznr;
    // -- dechiffrieren -------------------------------------
    long testsatz = 1;
    while( testsatz < maxsatz+1 )
     {      
       aktion = 3;  satznr = testsatz;
       datei = new RAFileTool( dname, datsu, anzahl, feldlaenge, feldinhalt, satznr, aktion);
    
       // Each field is restored by subtracting a fixed amount from every character's byte value: 1
       // for field 1, 4 for field 2, 2 for field 3 and 3 for field 4, so byte 66 in field 1
       // becomes 65. Fields 1 to 3 must hold at least 2, 4 and 3 characters.
       int stelle; String feld1 = feldinhalt[1];   neufeld1 = "";
       for( stelle = 0; stelle < 2; stelle++)
          {
           char vorherzeichen = feld1.charAt(stelle); byte vorherbyte = (byte) vorherzeichen;
           int vorherbytezahl = vorherbyte; int nachherbytezahl = vorherbytezahl - 1;
           byte nachherbyte = (byte) nachherbytezahl; char nachherzeichen = (char) nachherbyte;
           String neuteilstring = String.valueOf(nachherzeichen);
           neufeld1 = neufeld1 + neuteilstring;       
          }
       String feld2 = feldinhalt[2]; neufeld2 = "";
        for( stelle = 0; stelle < 4; stelle++)
          {
           char vorherzeichen = feld2.charAt(stelle); byte vorherbyte = (byte) vorherzeichen;
           int vorherbytezahl = vorherbyte; int nachherbytezahl = vorherbytezahl - 4;
           byte nachherbyte = (byte) nachherbytezahl; char nachherzeichen = (char) nachherbyte;
           String neuteilstring = String.valueOf(nachherzeichen);
           neufeld2 = neufeld2 + neuteilstring;      
          }
       String feld3 = feldinhalt[3]; neufeld3 = "";
       for( stelle = 0; stelle < 3; stelle++)         
          {
            char vorherzeichen = feld3.charAt(stelle); byte vorherbyte = (byte) vorherzeichen;
            int vorherbytezahl = vorherbyte; int nachherbytezahl = vorherbytezahl - 2;
            byte nachherbyte = (byte) nachherbytezahl; char nachherzeichen = (char) nachherbyte;
            String neuteilstring = String.valueOf(nachherzeichen);
            neufeld3 = neufeld3 + neuteilstring;
          }
       String feld4 = feldinhalt[4]; neufeld4 = "";
       int feld4lang = feld4.length();
       for( stelle = 0; stelle < feld4lang; stelle++)
         {
           char vorherzeichen = feld4.charAt(stelle); byte vorherbyte = (byte) vorherzeichen;
           int vorherbytezahl = vorherbyte; int nachherbytezahl = vorherbytezahl - 3;
           // Only this field masks the result with 0xFF, so a byte above 127 after the shift
           // becomes a character from 128 to 255 instead of a sign-extended value.
           byte nachherbyte = (byte) nachherbytezahl; char nachherzeichen = (char) (nachherbyte & 0xFF);
           String neuteilstring = String.valueOf(nachherzeichen);
           neufeld4 = neufeld4 + neuteilstring; 
         }
     // ----------------------------------------------------------------------
     wortErmittelCode = 2; gesamt = neufeld4; einzelWort();
     // Match flags are reset for each article; index 0 is never used.
     for( int zurr = 1; zurr < 100; zurr++)   ueberein[zurr]=false;
     // A search word counts as found when it equals any article word ignoring case, so word order
     // and extra words don't matter; both arrays are lowercased in place.
     for( int sollZ = 1; sollZ < sollAnzahl+1; sollZ++)
        for( int istZ = 1; istZ < istAnzahl+1; istZ++)
          {  sollWort[sollZ] = sollWort[sollZ].toLowerCase();
             istWort[istZ] = istWort[istZ].toLowerCase();
             if( sollWort[sollZ].equals(istWort[istZ]) ) ueberein[sollZ]=true;
          }
     int findzahl = 0;
     for( int treff = 1; treff < sollAnzahl+1; treff++)
        if( ueberein[treff] == true ) findzahl = findzahl + 1;
     // An article is listed only if every search word was found. For example, search "java swing"
     // against the text "Swing in Java" gives soll {java, swing} and ist {swing, in, java}, so
     // findzahl 2 equals sollAnzahl and the line is added.
     if( findzahl == sollAnzahl  )
      {
       ergebnisZeile = zeitname+"  Ausgabe "+neufeld1+"/"+neufeld2+"  Seite "+neufeld3+" -- "
                          +neufeld4;
       // Lines are inserted at positions 1, 2 and so on; java.awt.List appends when the index is
       // at or beyond its item count.
       listpos = listpos+1;     
       beitraege.add(" "+ergebnisZeile, listpos); 
       // Only the first 31 hits are kept for printing, though the list shows all of them.
       if (listpos<32) druckposi[listpos] = ergebnisZeile;
      } 
     testsatz = testsatz + 1;
    } // ---- while ---
   }
   // ---- Ermittle die eingegebenen Woerter --------------------
   public void einzelWort()
   {
    // Only the array being filled is cleared, so the other word set survives between calls.
    if(wortErmittelCode==1) { 
         sollAnzahl = 0;
         for( i = 0; i < 100; i++)  sollWort[i] = "";
    }
    if(wortErmittelCode==2) { 
         istAnzahl = 0;
         for( i = 0; i < 100; i++)  istWort[i] = "";
    }
    // Words are split at spaces (byte 32) and numbered from 1, and the count becomes the number of
    // the last word begun: "ab cd" gives "ab", "cd" and a count of 2. Repeated or trailing spaces
    // create empty words, which take part in matching like any other word.
    int gesL = gesamt.length(); int wortNr = 1;    
    for( int stelle = 0; stelle < gesL; stelle++)
      {
         char einzelzz = gesamt.charAt(stelle); byte einzelz = (byte) einzelzz;
         
         if( wortErmittelCode==1 )   {
         if( einzelz == 32 ) { wortNr = wortNr + 1;  sollAnzahl = wortNr; }
         if( einzelz != 32 ) sollWort[wortNr] = sollWort[wortNr] + einzelzz; }
         
         if( wortErmittelCode==2 )  {
         if( einzelz == 32 ) { wortNr = wortNr + 1;  istAnzahl = wortNr; }
         if( einzelz != 32 ) istWort[wortNr] = istWort[wortNr] + einzelzz; }
         // A text without spaces leaves the count at 0 inside the loop, so it is raised to 1; an
         // empty text skips the loop, and a count reset at the top stays 0.
         if(sollAnzahl==0) sollAnzahl = 1;
         if(istAnzahl==0) istAnzahl = 1;
      }
   }
  // --------------------------------------------------------
   class MyActionListener implements ActionListener 
   {
      public void actionPerformed(ActionEvent x) 
      {
        String command = x.getActionCommand(); 

        if( command == "übernehmen" )  
        { 
         // Results of a previous search are cleared before the input is checked.
         sbegriffe = begriffFeld.getText(); beitraege.removeAll(); 
         eingabeAnalyse();
         // Writes back the possibly replaced text, so the field shows the placeholder after an
         // empty search.
         begriffFeld.setText(sbegriffe); 

         if( korrektEingabe == false )
         {
          druckButton.setEnabled(false);
          // Six empty rows push the error message down to the seventh row of the list.
          beitraege.add("", 1);
          beitraege.add("", 2); beitraege.add("", 3); beitraege.add("", 4);
          beitraege.add("", 5); beitraege.add("", 6);
          beitraege.add("                              "+fetext, 7);
         }   
        
         if( korrektEingabe == true ) {
            // The word arrays are emptied from index 1 before the new input is split.
            for(int zur = 1; zur < 100; zur++) { sollWort[zur]=""; istWort[zur] = ""; }
            wortErmittelCode = 1;  gesamt = sbegriffe;
            einzelWort(); // Sollwerte der Woerter der eingegebenen Begriffe

            // Printing is enabled here and switched off again below if nothing is found.
            druckButton.setEnabled(true);
            // --- Ermitteln aller Zeitschriften  ------------------------------------
            aktion = 4; try { zeitschriftKopf(); } 
              catch( IOException e ) { e.printStackTrace(); }
            
            // Index records are numbered 1 to zeitschriftSatzanzahl inclusive; each is read with
            // aktion 3 and scanned only if present.
            listpos = 0;  nimmZeitschrift = 1;             
            while(nimmZeitschrift < zeitschriftSatzanzahl+1)
            {
             aktion = 3; // Oeffne aktuelle Zeitschrift
              try { zeitschriftKopf(); } 
              catch( IOException e ) { e.printStackTrace(); } 
             // If reading an entry fails, zeitschriftDa was already set to false before the read,
             // so that magazine's contents are not scanned and the loop moves on.
             if( zeitschriftDa)
              try { zeitschriftInhalt(); } catch( IOException e ) { e.printStackTrace(); } 

             nimmZeitschrift = nimmZeitschrift+1;
            }

            // When there is no hit, the message appears in the seventh row and printing stays
            // disabled.
            if( listpos == 0 )
            {
             beitraege.add("", 1);
             beitraege.add("", 2); beitraege.add("", 3); beitraege.add("", 4);
             beitraege.add("", 5); beitraege.add("", 6);
             beitraege.add("                                                            >>>>>>>>>>      Es wurden keine Einträge gefunden      <<<<<<<<<<", 7);
             druckButton.setEnabled(false);
            }
         }      
        }
        // Going back only hides the window, so its state and last results remain.
        if( command == "zurück" ) setVisible(false);
        if( command == "Ausdruck" ) drucken();
      } // actionlisten
   }  // class actionlisten
    
   // ==============================================
    static class MyWindowListener extends WindowAdapter
    {
     private final Suchen owner;    
     MyWindowListener(Suchen suchen) { owner = suchen; }
     /**
      * Closing the window hides it instead of disposing it, so the same Suchen object can be shown
      * again.
      */
     public void windowClosing (WindowEvent we) { owner.setVisible(false);     }
    }
    // ===== Ausdruck der Woerter ===========================================
    public void drucken() {   
     // getPrintJob shows the print dialog and returns null when it is cancelled; in that case
     // nothing is printed.
     PrintJob prjob = getToolkit().getPrintJob(this, "Druckseite", null);
      if( prjob != null)
      {       
       int iPageResol = prjob.getPageResolution();        
       Dimension dimPageDimension = prjob.getPageDimension(); 
       Graphics pg = prjob.getGraphics();
       if( pg != null && iPageResol > 0 ) {
          int iAddY = 20;
          // The margin is 2 cm in device units, because the resolution is per inch and 2/2.54 inch
          // is 2 cm. At 72 dpi, round(144/2.54) = 57, so text starts at x = 57 + 14 = 71 and the
          // first line at y = 61 + 20 = 81.
          int iRand = (int) Math.round(iPageResol * 2 / 2.54);
          int iPosX = iRand + iRand/4;
          int iPosY = iPosX-(iAddY/2);          
          int iWdth = dimPageDimension.width - iRand * 2;
 
          // Fonts are sized from the 20-unit line step: 20*2/4 = 10 for most text and 20*2/3 = 13
          // for the search words.
          pg.setFont(new Font("SansSerif", Font.ITALIC, iAddY*2/4));
          pg.drawString("SearchMagazine", iPosX, iPosY+=iAddY);
          
          pg.setFont(new Font("SansSerif", Font.BOLD, iAddY*2/3));
          pg.drawString("Suchbegriffe:  "+sbegriffe, iPosX, iPosY+=iAddY);
          
          pg.setFont(new Font("SansSerif", Font.BOLD, iAddY*2/4));
          pg.drawString("_________________________________________________________________________________________ ", iPosX, iPosY+=iAddY);
          pg.drawString(" ", iPosX, iPosY+=iAddY);
          
          pg.setFont(new Font("SansSerif", Font.PLAIN, iAddY*2/4));
         // Prints the stored hits one per line, at most 31 of them, because druckposi holds only
         // slots 1 to 31.
         for( int i = 1; i < listpos+1 && i < 32; i++) pg.drawString(druckposi[ i ], iPosX, iPosY += iAddY); 

          // A frame is drawn at the margin on all four sides before the page graphics are disposed
          // and the job is ended.
          pg.drawRect(iRand, iRand, iWdth, dimPageDimension.height - iRand * 2);
         pg.dispose(); }
        prjob.end();  }
     } 
    // ==============================================
    public static void main (String[] args) throws IOException 
    {  
    }
   } // class Suchen
