/*
 * Encrypts a text file of issue index lines into numbered records for a vsl file, from a small AWT
 * window. The encrypt button reads the name typed in the field; txt_lesen then walks name.txt line
 * by line and hands each non-empty line to chiffrieren through the shared field c. chiffrieren
 * cuts the line at fixed columns and shifts each field's characters by a fixed amount into
 * neufeld1 to neufeld4, then calls speichern, which numbers the record and passes it to
 * RAFileTool. The flag hatFunktioniert decides whether Meldung2 appears afterwards. Both the back
 * button and closing the window hide the frame and open an Operationen window.
 */
import java.awt.Button;
import java.awt.Color;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Panel;
import java.awt.Point;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.IOException;
import java.io.RandomAccessFile;

public class Verschluesseln extends Frame
{
  // Eigenschaften innerhalb dieser Klasse
   
 String datname;
 /**
  * Current line, written by txt_lesen and cut up by chiffrieren; it starts non-null so the first
  * loop test passes.
  */
 String c = "";
 long filelaenge;  // physische Dateilänge //
 long zeiger;
 int zeillang;
 /**
  * Shifted fields that chiffrieren leaves here for speichern to store as one record.
  */
 String neufeld1;  
 String neufeld2;
 String neufeld3;
 String neufeld4; 
 long satznr = 0;
 
 Panel centerPanel;
 Panel buttonPanel;  
  
 TextField eingabe;
 
 Label beschreibung;
 Label feldBeschriftung;
 Label abstand;
 Label besch1;
 Label besch2;
 Label besch3;
 Label besch4;
 Label besch5;
 Label besch6;
 Label besch7;
 Label besch8;
 
 Button insertButton; 
 Button exitButton; 
 
 Fehlertext1 myWindow1; 
 Operationen myWindow6;
  
 /**
  * Cleared by txt_lesen on a read or format error and set again by speichern for each stored
  * record; Meldung2 is shown only while it is true.
  */
 boolean hatFunktioniert;
 Meldung2 myWindow2;
 
 Verschluesseln (String titel)
 {
   super(titel);
    
   hatFunktioniert = true;
    
   setBackground(Color.lightGray);
    
   MyWindowListener mwl = new MyWindowListener(this);
   addWindowListener(mwl);
    
   centerPanel = new Panel();  
   buttonPanel = new Panel();   
      
   // Frame uses BorderLayout by default, so the description labels fill the centre and the input
   // row sits at the bottom.
   add("Center", centerPanel);
   add("South", buttonPanel);
    
// Inhalt Center-Panel //

   insertButton = new Button ("Verschlüsselung durchführen");
   MyActionListener ein = new MyActionListener();
   insertButton.addActionListener(ein);
    
   exitButton = new Button ("zurück");
   MyActionListener exi = new MyActionListener();
   exitButton.addActionListener(exi);
    
   besch1 = new Label("Auf Basis einer Textdatei erzeugt dieses Tool eine");
   besch2 = new Label("verschlüsselte  *.vsl-Datei für die Zeitschriften-Suchmaschine.");  
   besch3 = new Label("Eine Zeile der  *.txt-Datei muß hierbei wie folgt aufgebaut sein ..."); 
   besch4 = new Label("(1) Heft-Nr., Jahrgang und Seite in diesem Format --> 01/2004/026  "); 
   besch5 = new Label("(2) eine Leerstelle.   Danach kommt im Anschluß ..."); 
   besch6 = new Label("(3) die Beschreibung einer Inhaltsposition mit max. 68 Zeichen."); 
   besch7 = new Label("Pro Heftausgabe sind mehrere Zeilen möglich. Zeilenreihenfolge chronologisch."); 
   besch8 = new Label("Ist bereits eine gleichnamige vsl-Datei vorhanden, ist diese zuvor zu löschen."); 
    
   centerPanel.add(besch1);
   centerPanel.add(besch2);
   centerPanel.add(besch3);
   centerPanel.add(besch4);
   centerPanel.add(besch5);
   centerPanel.add(besch6);
   centerPanel.add(besch7);
   centerPanel.add(besch8);
    
// Inhalt Button-Panel //  

   feldBeschriftung = new Label ("Dateiname ( ohne .txt ) :  ");
   buttonPanel.add(feldBeschriftung);
   eingabe = new TextField("", 10);
   
   buttonPanel.add(eingabe);
   eingabe.setEnabled(true);
  
   buttonPanel.add(insertButton);
   insertButton.setEnabled(true); 
    
   abstand = new Label ("                           ");
   buttonPanel.add(abstand);
      
   buttonPanel.add(exitButton);  
    
   setSize(620,300);
   setResizable(true);
   setLocation(new Point(40,40));     
   this.setVisible(true);
 }  
  
   
   class MyActionListener implements ActionListener 
    {
      public void actionPerformed(ActionEvent event)
      {
        String command = event.getActionCommand();
        
        // Neither button sets an action command, so the command is the button label, and both
        // labels are these same literals, which is why == matches.
        if (command == "zurück") 
        {      
          setVisible(false);
          try 
          {
            // The frame is only hidden, not disposed, before the operator menu opens.
            myWindow6 = new Operationen("Operator-Menü");
       	  } 
          catch (IOException e) 
          {           
            e.printStackTrace();
          }
        }
        
        if (command == "Verschlüsselung durchführen") 
        {      
          // The name is taken without extension; txt_lesen appends .txt and speichern hands the
          // bare name on together with vsl.
          datname = eingabe.getText();
          try 
          {
            txt_lesen();          
       	  } 
       	  catch (IOException e) 
       	  {
            e.printStackTrace(); 
          }
          
          if (hatFunktioniert) 
          {
            myWindow2 = new Meldung2("Meldung", datname);  
          }
          
        }
   
      }
    }
  
  /**
   * Static, so it gets the frame through its constructor in order to hide it and store the new
   * menu window on it.
   */
  static class MyWindowListener extends WindowAdapter 
  {
    private final Verschluesseln fenster;

    MyWindowListener(Verschluesseln verschluesseln)
    {
      fenster = verschluesseln;
    }

    // Fenster schließen führt zurück ins Operator-Menü //
    public void windowClosing (WindowEvent we) 
    {
      fenster.setVisible(false);
      try
      {
        fenster.myWindow6 = new Operationen("Operator-Menü");
      }
      catch (IOException e)
      {
        e.printStackTrace();
      }
    }
  }
 
  public void txt_lesen() throws IOException 
  {
  	// A missing file throws FileNotFoundException, which is an IOException and lands in the first
  	// catch below.
  	try (RandomAccessFile rf = new RandomAccessFile(datname + ".txt", "r"))
  	{   
  	  filelaenge = rf.length();
  	  rf.seek(0);
  	  satznr = 0;	// jede vsl-Datei beginnt mit Satz 1 //
  	  
	  while ( (rf.getFilePointer() < filelaenge) && c != null)
	  {   
        zeiger = rf.getFilePointer();       
        // Steps back over the byte skipped at the end of the previous pass, so readLine starts
        // right after the line end it already consumed. For AB CR LF CD CR LF, readLine leaves the
        // pointer at 4, the skip moves it to 5, and here it returns to 4. On the first pass the
        // pointer is 0 and nothing moves.
        if ( zeiger - 1 > 0) 
        {
          zeiger = zeiger - 1;
          rf.seek(zeiger);
        }       
        c = rf.readLine();
        // RandomAccessFile.readLine fills each char from one byte, so every character here lies in
        // 0 to 255.
        zeillang = c.length();
        
        // Empty lines are passed over and use no record number.
        if (c != null && zeillang > 0) 
        {         
          chiffrieren();	// Zeile rein //
        }         	  	 
        // At the end of the file skipBytes stops at the file length, so the loop then ends.
        rf.skipBytes(1);	// Zeilenendemarkierer 0D-0A, auch nach einer Leerzeile // 
	  }
	}
    catch (IOException e) 
    {
      hatFunktioniert = false;
      myWindow1 = new Fehlertext1 ("Fehler");
      e.printStackTrace();
    }
    catch (IndexOutOfBoundsException e)	// Zeile kürzer als 12 Zeichen //
    {
      // substring in chiffrieren throws StringIndexOutOfBoundsException, a subclass caught here;
      // lines before the faulty one have already gone to speichern.
      hatFunktioniert = false;
      myWindow1 = new Fehlertext1 ("Fehler");
      myWindow1.ln2.setText("Textdatei fehlerhaft !");
    }
  
  }
  
  // jedes Feld wird zeichenweise um einen festen Wert verschoben //
  public void chiffrieren() throws IOException  
  {
    int stelle;

    // Fixed columns: for 01/2004/026 Text, feld1 is 01, feld2 2004, feld3 026 and feld4 Text; the
    // characters at 2, 7 and 11 are dropped.
    String feld1 = c.substring(0, 2);
    String feld2 = c.substring(3, 7);
    String feld3 = c.substring(8, 11);     
    String feld4 = c.substring(12, zeillang);
    
    neufeld1 = "";
    // Issue number digits shift by 1, so 01 becomes 12.
    for (stelle = 0; stelle < 2; stelle++) {
	  char vorherzeichen = feld1.charAt(stelle);	
      byte vorherbyte = (byte) vorherzeichen;
      int vorherbytezahl = vorherbyte;
      int nachherbytezahl = vorherbytezahl + 1;
      // The byte cast wraps past 127, and char from a negative byte sign-extends: a tilde (126)
      // plus 3 gives 129, byte -127, char 0xFF81.
      byte nachherbyte = (byte) nachherbytezahl;
      char nachherzeichen = (char) nachherbyte;
	  String neuteilstring = String.valueOf(nachherzeichen);
	  neufeld1 = neufeld1 + neuteilstring;
	}
     
    neufeld2 = "";
    // Year digits shift by 4, so 2004 becomes 6448.
    for (stelle = 0; stelle < 4; stelle++) {
	  char vorherzeichen = feld2.charAt(stelle);	
      byte vorherbyte = (byte) vorherzeichen;
      int vorherbytezahl = vorherbyte;
      int nachherbytezahl = vorherbytezahl + 4;
      byte nachherbyte = (byte) nachherbytezahl;
      char nachherzeichen = (char) nachherbyte;
	  String neuteilstring = String.valueOf(nachherzeichen);
	  neufeld2 = neufeld2 + neuteilstring;
	}
	
	neufeld3 = "";
    // Page digits shift by 2, so 026 becomes 248.
    for (stelle = 0; stelle < 3; stelle++) {
	  char vorherzeichen = feld3.charAt(stelle);	
      byte vorherbyte = (byte) vorherzeichen;
      int vorherbytezahl = vorherbyte;
      int nachherbytezahl = vorherbytezahl + 2;
      byte nachherbyte = (byte) nachherbytezahl;
      char nachherzeichen = (char) nachherbyte;
	  String neuteilstring = String.valueOf(nachherzeichen);
	  neufeld3 = neufeld3 + neuteilstring;
	}
	
	neufeld4 = "";
	int feld4lang = feld4.length();
    // The text runs to the line end and shifts by 3, so Text becomes Wh{w; its length is not cut
    // to 68 here.
    for (stelle = 0; stelle < feld4lang; stelle++) {
	  char vorherzeichen = feld4.charAt(stelle);	
      byte vorherbyte = (byte) vorherzeichen;
      int vorherbytezahl = vorherbyte;
      int nachherbytezahl = vorherbytezahl + 3;
      byte nachherbyte = (byte) nachherbytezahl;
      char nachherzeichen = (char) nachherbyte;
	  String neuteilstring = String.valueOf(nachherzeichen);
	  neufeld4 = neufeld4 + neuteilstring;
	}
	
	// Each line is stored as soon as it is encrypted, while the read loop is still running.
	speichern();	 
	
  }
  
  public void speichern() throws IOException   
  {
    String dname = datname;    
    String datsu = "vsl";  
    int anzahl = 4;	 // Anzahl Eigenschaften //
	// Indexes 1 to 4 carry the four fields in the order chiffrieren built them.
	int [ ] feldlaenge = new int [anzahl + 2];
	feldlaenge[1] = 2;
	feldlaenge[2] = 4; 
	feldlaenge[3] = 3;
	feldlaenge[4] = 68;  
    String [ ] feldinhalt = new String [anzahl + 2];  
    
    feldinhalt[1] = neufeld1;  // Heft_nr 01, 02, 03 ,04 //
    feldinhalt[2] = neufeld2; // Jahrgang
    feldinhalt[3] = neufeld3; // Seite mit führenden Nullen
    feldinhalt[4] = neufeld4; // Beschreibungstext
    
    int aktion = 1;
    
    // Raised before the call, so the numbers handed on count stored lines only and skip nothing
    // for blank lines.
    satznr = satznr + 1;  
        
    // Name and extension go in separately, with the field widths and contents; the tool object is
    // not kept.
    RAFileTool rr = new RAFileTool(dname, datsu, anzahl, feldlaenge,
                   feldinhalt, satznr, aktion );   // Übergabe der Werte //  
    
    // Clearing the input does not affect later lines, because datname was read before the loop
    // began.
    eingabe.setText("");
    hatFunktioniert = true;   
  }
   
  public static void main(String[] args) throws IOException           
  {   
    
  } 
}
