/*
 * Shows a selectable list of records from the file RAFileTool handles under "content" and "dat".
 * From there it opens a Kopfdatensatz window for either a chosen record or a new record number.
 * laden first asks RAFileTool for the record count (aktion 4), then reads each record (aktion 3).
 * It lists only records whose first field does not start with a zero character and stores each
 * list position's record number in altsatz. Each button action that opens another window first
 * disposes this one, and both "zurück" and closing the window reopen Operationen.
 */
import java.awt.Button;
import java.awt.Color;
import java.awt.Frame;
import java.awt.List;
import java.awt.Panel;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.IOException;

public class Kopfdaten extends Frame {
	
     String datname;
     /**
      * satzanzahl holds the record count found by laden; uebergabesatznr holds the record number
      * handed to Kopfdatensatz on selection.
      */
     long satzanzahl = 0, uebergabesatznr;
     /**
      * Maps a 1-based list position to its record number; laden() sizes it to the record count.
      */
     long [] altsatz;
     /**
      * Count of records actually listed; it stays 0 when every record is skipped.
      */
     int listpos;
    
  Panel centerPanel = new Panel();
  Panel buttonPanel = new Panel();
  Button takeButton, insertButton, exitButton;
  List zeitschriften;
  Kopfdatensatz myWindow3, myWindow33;
  Operationen myWindow6;

  Kopfdaten( String titel ) throws IOException {
   
   super( titel );

   add("Center", centerPanel);
   add("South",  buttonPanel);

   zeitschriften = new List(12);
   	 centerPanel.add(zeitschriften);
   	 zeitschriften.setBackground( Color.white );
     zeitschriften.setEnabled( true );
        // laden runs before the buttons are built, because the button setup below depends on the
        // satzanzahl and listpos values it sets.
        laden();
     setBackground( Color.lightGray );

   MyWindowListener mwl = new MyWindowListener(this);
   addWindowListener(mwl);


    takeButton = new Button("auswählen");
      MyActionListener tak = new MyActionListener();
      takeButton.addActionListener(tak);
    insertButton = new Button("Neuanlage");
      MyActionListener ein = new MyActionListener();
      insertButton.addActionListener(ein);
    exitButton = new Button("zurück");
      MyActionListener exi = new MyActionListener();
      exitButton.addActionListener(exi);

    buttonPanel.add(takeButton);
      takeButton.setEnabled( true );
    // Selecting is disabled when the file has no records or all were skipped. For example, 3
    // records whose first fields all start with a zero character give listpos 0.
    if (( satzanzahl == 0 ) || ( listpos < 1))
        takeButton.setEnabled( false );    
    buttonPanel.add(insertButton);
      insertButton.setEnabled( true );
   buttonPanel.add(exitButton);

    setSize( 300, 280 );
    setResizable( true );
    setLocation( new Point( 200,150));
    setVisible( true );
    } // Ende des Konstruktors

    public void laden() throws IOException {

     String dname = "content";   // Datei-Name
     String datsu = "dat";       // Datei-Suffix
     int anzahl = 6;             // anzahl der Felder
     int [] feldlaenge  = new int [anzahl + 2];
     feldlaenge [1] = 30;
     feldlaenge [2] =  16;
     feldlaenge [3] =  16;
	 feldlaenge [4] =  3;
     feldlaenge [5] =  3;
     feldlaenge [6] =  3;
     String [] feldinhalt = new String [anzahl + 2];
     int aktion = 4;             // zunächst Anzahl erfassen
     long satznr = 0;            // Datensatz   
     
     RAFileTool Datei = new RAFileTool( dname, datsu, anzahl, 
    		 feldlaenge, feldinhalt, satznr, aktion); // Satzanzahl wird in Record-Nr gespeichert !!
     satzanzahl = Datei.satznr;
     // Size satzanzahl + 1 leaves index 0 free, so list position 0 maps to record 0.
     altsatz = new long [(int) satzanzahl + 1];
     if ( satzanzahl == 0 ) {
           zeitschriften.setEnabled( false );
  	       // These indexes are not below the item count, so the three words are appended in order.
  	       zeitschriften.add("keine", 2);
  	       zeitschriften.add("Datensätze", 3);
  	       zeitschriften.add("vorhanden", 4);
     }
     
     if ( satzanzahl > 0 ) {           
       zeitschriften.setEnabled( true );      
       aktion = 3;             // nun Daten eintragen
        listpos = 0;
        // Record numbers run from 1 to satzanzahl inclusive, and feldinhalt is refilled for each
        // record.
        for (satznr = 1;satznr < satzanzahl + 1; satznr++) {
           Datei = new RAFileTool( dname, datsu, anzahl, feldlaenge, feldinhalt, satznr, aktion);
           // nur Datensätze aufnehmen, deren erstes Feld nicht mit einem Nullzeichen beginnt
           char neutestChar = feldinhalt [1].charAt(0);
           byte neutestByte = (byte)neutestChar;
           if ( neutestByte != 0 ) {
           listpos++;
           // Each add index equals the current item count plus one, so items are appended in
           // record order and list index i belongs to altsatz[i + 1]. Example: keeping records 1
           // and 3 gives altsatz[1] = 1 and altsatz[2] = 3.
           altsatz [listpos] = satznr;
           zeitschriften.add(feldinhalt[1], listpos);
           }
        }
        // Covers a file that has records but none listed.
        if ( listpos == 0 ) {
           zeitschriften.setEnabled( false );
    	       zeitschriften.add("keine", 2);
    	       zeitschriften.add("Datensätze", 3);
    	       zeitschriften.add("vorhanden", 4);
        }
    }
   return; }
   // --------------------------------------------------------------------------  

      class MyActionListener implements ActionListener // Klasse MyActionListener 
  
      {
       public void actionPerformed( ActionEvent x )
         {
          String command = x.getActionCommand();

        // -----------------------------------------------------------------

        if ( command == "Neuanlage" ) {
            // Disposes before opening the editor. An IOException from the new window is only
            // printed.
            dispose();
           try {
         // A new record gets the number after the counted ones, satzanzahl + 1.
         myWindow3 = new Kopfdatensatz(
       "Operator-Menü                        Zeitschriften - K O P F D A T E N", 
        satzanzahl + 1); } catch (IOException e) {e.printStackTrace();}
        } // Ende Neuanlage    

       // -----------------------------------------------------------------

        if ( command == "auswählen" ) {
           int posi = zeitschriften.getSelectedIndex();
           // getSelectedIndex returns -1 without a selection, and adding 1 turns that into 0,
           // whose altsatz slot is 0, so nothing opens. Example: selecting the third item gives
           // index 2, posi 3 and record altsatz[3].
           posi++;
           uebergabesatznr = altsatz [posi];
        if ( posi > 0 ) {
            dispose();
           try {
         myWindow33 = new Kopfdatensatz(
       "Operator-Menü                        Zeitschriften - K O P F D A T E N", 
        uebergabesatznr); } catch (IOException e) {e.printStackTrace();}
          }
        } // Ende auswählen

       // -----------------------------------------------------------------

        if ( command == "zurück" ) {
         dispose();
          try {
         myWindow6 = new Operationen("Operator-Menü"); } catch (IOException e) {e.printStackTrace();}
        } // Ende Zurück  

       // -----------------------------------------------------------------
       
     }  // Ende actionPerformed
    }  // Ende MyActionListener

    static class MyWindowListener extends WindowAdapter {
  	  
  	  private final Kopfdaten kopfdaten;
  	  
  	  MyWindowListener(Kopfdaten kopfdaten) {
  		  this.kopfdaten = kopfdaten;
  	  }
        /**
         * Closing the window returns to the Operationen menu, as "zurück" does.
         */
        public void windowClosing( WindowEvent we )
          {
		   kopfdaten.dispose();
      	      try {
      		     kopfdaten.myWindow6 = new Operationen("Operator-Menü"); } catch (IOException e) { e.printStackTrace();}
          } 
    }
    
    class MyItemListener implements ItemListener {
    // Klasse MyItemListener   
         public void itemStateChanged(ItemEvent li)
        {
           li.getItem();
      
        } // Ende itemStateChanged    
     } // Ende MyItemListener


public static void main( String args [] ) throws IOException
  {

  } // Ende main

}// Ende Kopfdaten
