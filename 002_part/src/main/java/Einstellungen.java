/*
 * Settings window that edits seven text values, labelled as two image names with their extensions,
 * two frame size values and a database manager entry, and keeps them in one record of a file
 * handled by RAFileTool under the name "optionen" and suffix "dat". The constructor builds the
 * form, sets aktion to 3 and calls dateiaktion to fill the fields from the stored record. Pressing
 * "Daten übernehmen" sets aktion to 1 and calls dateiaktion again, which writes only when every
 * field is filled. The shared speichOK flag tells the listener whether to hide the window. Both
 * "zurück" and closing the window only hide the frame.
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

public class Einstellungen extends Frame {

  /**
   * Fixed record number used for both loading and saving, so this class reads and writes the
   * settings in the same single record.
   */
  long satznummer = 1;
  /**
   * Mode read by dateiaktion: 0 returns at once, 1 validates and saves, 3 loads. Callers must set
   * it before each call, because dateiaktion takes no parameter.
   */
  int aktion;
  /**
   * Result of the last save check. The button listener reads it after dateiaktion returns to
   * decide whether to hide the window.
   */
  boolean speichOK = true;
  
  Panel centerPanel = new Panel();
  Panel buttonPanel = new Panel();
  
  Label punkt;
  Label abstand0, abstand1, abstand2, abstand3, abstand4,
           label1, label2, label3, label4, label5, label6;
  TextField textf1, textf2, textf3, textf4, textf5, textf6, textf7;
  Button insertButton2, exitButton;
  Fehlertext2 myWindow5;
    
  /**
   * Adds spacer labels, captions and fields to the center panel in visual order. The declared
   * IOException comes from the initial load at the end.
   */
  Einstellungen(String titel) throws IOException {

    super(titel);

    add("Center", centerPanel);
    add("South",  buttonPanel);
  
    setBackground( Color.lightGray );
    MyWindowListener mwl = new MyWindowListener(this);
    addWindowListener(mwl);
  
       abstand0 = new Label("    ");
       centerPanel.add(abstand0);
    label1 = new Label( "Hintergrundbild (16) :");
      centerPanel.add(label1 );
    
      textf1=new TextField("",16);
      centerPanel.add(textf1);
      textf1.setEnabled( true );
       
       punkt = new Label ("   .");
       centerPanel.add(punkt);
      textf2=new TextField("",3);
      centerPanel.add(textf2);
      textf2.setEnabled( true );
    label2 = new Label( "<-- jpg oder gif (3)");
      centerPanel.add(label2 );
    
       abstand1 = new Label("            ");
       centerPanel.add(abstand1);
    label3 = new Label( "Titel - ICON (16) :");
      centerPanel.add(label3 );
    
      textf3=new TextField("",16);
      centerPanel.add(textf3);
      textf3.setEnabled( true );
       
       punkt = new Label ("   .");
       centerPanel.add(punkt);
      textf4=new TextField("",3);
      centerPanel.add(textf4);
      textf4.setEnabled( true );
    label4 = new Label( "<-- jpg oder gif (3)");
      centerPanel.add(label4 );
     
       abstand2 = new Label("   ");
       centerPanel.add(abstand2);
    label5 = new Label( "Framegröße (3 / 3) :");
      centerPanel.add(label5);
      
      textf5=new TextField("",3);
      centerPanel.add(textf5);
      textf5.setEnabled( true );
       
      textf6=new TextField("",3);
      centerPanel.add(textf6);
      textf6.setEnabled( true );
      
       abstand4 = new Label("                                                    ");
       centerPanel.add(abstand4);
    label6 = new Label( "Datenbankmanager (30) :");
      centerPanel.add(label6);
    
      textf7=new TextField("",30);
      centerPanel.add(textf7);
      textf7.setEnabled( true );
     
    insertButton2 = new Button("Daten übernehmen");
      MyActionListener ein = new MyActionListener();
      insertButton2.addActionListener(ein);
      exitButton = new Button("zurück");
      MyActionListener exi = new MyActionListener();
      exitButton.addActionListener(exi);

    abstand3 = new Label("                                                                           ");
    buttonPanel.add(abstand3);
    buttonPanel.add(insertButton2);
      insertButton2.setEnabled( true );
    buttonPanel.add(exitButton);

    setSize( 550, 180 );
    setResizable( true );
    setLocation( new Point( 65,80));
    setVisible( true );

    // Loading runs only after setVisible, so the window first appears with empty fields and then
    // shows the record's values.
    aktion = 3;
    dateiaktion();
        
  } // Ende des Konstruktors

  public void dateiaktion() throws IOException {

    String dname = "optionen"; // Datei-Name
    String datsu = "dat";      // Datei-Suffix
    int anzahl = 7;            // anzahl der Felder   
    // Lengths are indexed 1 to 7 to match the field numbers, so the array has anzahl + 2 = 9
    // slots, and slots 0 and 8 stay 0. Each length matches the number in brackets on its label,
    // for example 16 for the background image name.
    int [] feldlaenge  = new int [anzahl + 2];
    feldlaenge [1] = 16;
    feldlaenge [2] =  3;
    feldlaenge [3] = 16;
    feldlaenge [4] =  3;
    feldlaenge [5] =  3;
    feldlaenge [6] =  3;
    feldlaenge [7] = 30;
    // Uses the same 1-based indexing as feldlaenge. For aktion 3 the text fields are set from this
    // array once RAFileTool has been constructed.
    String [] feldinhalt = new String [anzahl + 2];
    long satznr = 0;           // Datensatz
    RAFileTool Datei;

    // if ( aktion == 0 ) normale Fensterinitialisation ohne Dateizugriff
    if ( aktion == 0 )
       return;

    // if ( aktion == 1 ) Speichern Record
    if ( aktion == 1) {
           feldinhalt [1] = textf1.getText();
           feldinhalt [2] = textf2.getText();
           feldinhalt [3] = textf3.getText();
           feldinhalt [4] = textf4.getText();
           feldinhalt [5] = textf5.getText();
           feldinhalt [6] = textf6.getText();
           feldinhalt [7] = textf7.getText();
           speichOK = true;        

         // Any empty field clears speichOK, but a field holding only spaces has a length above 0
         // and passes. Example: if every field except textf6 is filled, speichOK becomes false,
         // the hint window opens and nothing is written.
         for ( int i = 1; i < 8; i++ ) {
            int istlaenge = feldinhalt [i].length();
           // muss ausgefüllt sein, ob Hintergrundbild oder Icon muss man selbst wissen 
            if (( istlaenge < 1)
                 )
              speichOK = false;
         }
         if (! speichOK ) {
           myWindow5 = new Fehlertext2("Fehler");
         }
       // Only a fully filled form reaches RAFileTool, with aktion 1 and record satznummer.
       if ( speichOK ) {
           satznr = satznummer;
           Datei  = new RAFileTool( dname, datsu, anzahl, feldlaenge, feldinhalt, satznr, aktion);
       }
    }

    // if ( aktion == 3 ) krame Felder aus zugehörigem Datensatz 
    if ( aktion == 3 ) {
       satznr = satznummer;
       // The fields are copied from feldinhalt right after this constructor returns, in the same 1
       // to 7 order used when saving.
       Datei  = new RAFileTool( dname, datsu, anzahl, feldlaenge, feldinhalt, satznr, aktion);

           textf1.setText(feldinhalt [1]);
           textf2.setText(feldinhalt [2]);
           textf3.setText(feldinhalt [3]);
           textf4.setText(feldinhalt [4]);
           textf5.setText(feldinhalt [5]);
           textf6.setText(feldinhalt [6]);
           textf7.setText(feldinhalt [7]);
    }

    return; }

  class MyActionListener implements ActionListener { // Klasse MyActionListener 

 public void actionPerformed( ActionEvent x )
    {
     String command = x.getActionCommand();
     
     // -----------------------------------------------------------------

       if ( command == "Daten übernehmen" )  {
          try {
       // Switches the mode before the call, since dateiaktion reads the aktion field.
       aktion = 1;
       dateiaktion();
       // If validation failed, the window stays open behind the hint so the user can complete the
       // fields.
       if ( speichOK )
        setVisible( false );
          } catch (IOException e) {
          // Reuses the missing-file message window and replaces its second line with a not-saved
          // text.
          new Fehlertext1("Fehler").ln2.setText("Datei nicht gespeichert !");
          e.printStackTrace();
          }
       } // Ende daten übernehmen.

     // -----------------------------------------------------------------
     
      if ( command == "zurück" )  {
       // Hides instead of disposing, so the frame and its field contents remain.
       setVisible( false );
      } // Ende zurück
    
   } // Ende actionPerformed
  }
 
  static class MyWindowListener extends WindowAdapter {
	  
	  private final Einstellungen einstellungen;
	  
	  MyWindowListener(Einstellungen einstellungen) {
		  this.einstellungen = einstellungen;
	  }
    /**
     * Closing the window hides the frame in the same way as "zurück".
     */
    public void windowClosing( WindowEvent we )
      {
       einstellungen.setVisible( false );
      } 
} 

public static void main( String args [] ) throws IOException
    {

    } // Ende main 

} // Ende Einstellungen
