/*
 * Shows the magazines stored in a record file as a list in a fixed-size frame, so one can be
 * picked and opened in a Zeitschriftlogo window. The constructor builds the panels and buttons and
 * calls laden, which asks RAFileTool for the record count and then reads each record. laden fills
 * the list only with non-empty records and keeps two arrays, indexed by list position, for the
 * record number and the name. The action listener uses those arrays to turn the selected row into
 * a record number, then disposes this frame and opens the chosen magazine.
 */
import java.awt.Color;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Label;
import java.awt.List;
import java.awt.Panel;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.IOException;

import javax.swing.JButton;

//    Zeitschriftenverwaltung   Frame
//    Auswahl der anzuzeigenden Zeitschrift
//

	public class Zeitschriftwahl extends Frame {
	String datname;
	long satzanzahl = 0;
	/**
	 * Record number of the chosen magazine, taken from altsatz and passed to the Zeitschriftlogo
	 * window.
	 */
	long uebergabesatznr;
	long altsatz[];
	/**
	 * Count of non-empty records shown in the list, and so the highest used index of altsatz and
	 * zeitname.
	 */
	int listpos;
	/**
	 * Unpadded magazine name per list position, starting at index 1; index 0 stays null.
	 */
	String zeitname[];
	String uebergabetitel;
	Panel topPanel, centerPanel, buttonPanel;
	Label hinweis;
	JButton takeButton, exitButton;
	List zeitschriften;
	String logo;
	Zeitschriftlogo myWindowLo;
	
      	Zeitschriftwahl(String titel, String logox) throws IOException{  // Constructor
        super(titel);

        logo = logox;

        if (titel == "Zeitschriftenwahl") { myWindowLo.setVisible(false);};  // schliesse Logo Fenster

        topPanel    = new Panel();
        centerPanel = new Panel();
        buttonPanel = new Panel();

        add("North",topPanel);
        add("Center",centerPanel);
        add("South",buttonPanel);

        zeitschriften        = new List(8);
        centerPanel.add(zeitschriften);
        zeitschriften.setBackground(Color.white);
        zeitschriften.setEnabled(true);

        // laden has to run before the button setup below, because it sets satzanzahl and listpos,
        // which decide whether the select button is enabled.
        laden();                  // Liste der Zeitschriftendateien

        setBackground(Color.lightGray);
        buttonPanel.setBackground(Color.gray);

		MyWindowListener mwl;
    	mwl = new MyWindowListener(this);
        addWindowListener(mwl);

    	takeButton = new JButton("auswählen");
        MyActionListener tak = new MyActionListener();
        takeButton.addActionListener(tak);
        	              
        exitButton = new JButton("zurück");
        MyActionListener exi = new MyActionListener();
        exitButton.addActionListener(exi);
        
       		Toolkit toolkit =  Toolkit.getDefaultToolkit ();    // Icon 
       	 	Image icon = toolkit.getImage(logo);
    		setIconImage(icon);	 		

	    hinweis = new Label("Zeitschrift wählen ...");
    	topPanel.add(hinweis);

		buttonPanel.add(takeButton);
    	takeButton.setEnabled(true);
		
    	// The select button is disabled when there are no records or when every record is empty,
    	// so only the placeholder text is shown.
    	if((satzanzahl == 0)||(listpos < 1)) {takeButton.setEnabled(false);};
				
		buttonPanel.add(exitButton);

        setSize (300,260);    	
        setResizable(false);	
        setLocation(new Point(70,200));
        setVisible(true);
    	}  
    	
	public void laden () throws IOException {


    String dname = "content";                   // Dateiname
    String datsu = "dat";                          // Dateisuffix
    int anzahl = 6;                             // Anzahl der Datenfelder
    // Fields use indices 1 to 6, so the arrays get anzahl+2 slots and index 0 is left unused.
    int feldlaenge[] = new int [anzahl +2];     // Feldlänge
    feldlaenge[1] = 30;                         // Name Zeitschrift
    feldlaenge[2] = 16;                         // Zeitschriftendatei (vsl)
    feldlaenge[3] = 16;                         // Logodatei
    feldlaenge[4] = 3;						     // Endung Logodatei
    feldlaenge[5] = 3;                          // Präfix Titelbilddatei
    feldlaenge[6] = 3;                         // Endung Titelbilddatei
    String feldinhalt[] = new String [anzahl +2]; // Inhalte
    int aktion = 4;                              // zunächst Anzahl erfassen
    long satznr = 0;                             // Satz Zähler
    
    RAFileTool Datei = new RAFileTool(dname, datsu, anzahl, feldlaenge, feldinhalt, satznr, aktion);        

    // After the count call the record count is read back from the tool's satznr field.
    satzanzahl = Datei.satznr;                      // Satzanzahl
    // Slot 0 is never used. For example, 3 records give indices 0 to 3, and list positions 1 to 3
    // fill the upper three.
    altsatz = new long[(int) satzanzahl + 1];        // je Listenposition ein Platz
    zeitname = new String[(int) satzanzahl + 1];

    // With no records the list is disabled and only shows a framed text line.
    if(satzanzahl == 0) {                          // Hinweis bei keinen Datensätzen
       zeitschriften.setEnabled(false);
       zeitschriften.add("",                             0);
       zeitschriften.add("--------------------------",   1);
       zeitschriften.add("         keine",               2);
       zeitschriften.add("         Datensätze",          3);
       zeitschriften.add("         vorhanden",           4);
       zeitschriften.add("--------------------------",   5);
       }

    if(satzanzahl > 0) {                           // wenn Datasätze existieren

       zeitschriften.setEnabled(true);

       aktion = 3;                                  // Datei öffnen

       listpos = 0;
       // Record numbers run from 1 to satzanzahl inclusive. Each pass builds a new RAFileTool in
       // read mode and then reads the fields back from feldinhalt.
       for ( satznr =1; satznr < (satzanzahl+1); satznr = satznr + 1) {
       
       Datei = new RAFileTool(dname, datsu, anzahl, feldlaenge, feldinhalt, satznr, aktion);

         char neutestChar=feldinhalt[1].charAt(0);
         byte neutestByte = (byte)neutestChar;  

         // A name whose first character is a zero byte marks an empty slot. It is skipped, so list
         // positions can be fewer than record numbers.
         if(neutestByte != 0) {

            listpos++;

            // altsatz maps the 1-based list position to the record number. The arrays have a slot
            // for each record.
            altsatz[listpos] =satznr;                // neue Dateiordnung, wenn Satz vorhanden ist
            zeitname[listpos] = feldinhalt[1];
         
            int vorherlang = feldinhalt[1].length();           // für Auffüllblanks
            // Pads the name with zusatz-1 blanks. For example, a 10-character name gives zusatz
            // 20, 19 blanks, and a 29-character entry.
            int zusatz =30-vorherlang;
            String hinzu="";
            for (int zuz=1; zuz < zusatz; zuz++) {hinzu = hinzu + " ";};
            feldinhalt[1]=feldinhalt[1] + hinzu;

            // The list starts empty, so index listpos is past its end and AWT appends the entry.
            // List index 0 therefore holds list position 1.
            zeitschriften.add(feldinhalt[1], listpos);

            }           // end if(neutestByte != 0) {

       }        // end for ( satznr =1; satznr < (satzanzahl+1); satznr = satznr + 1) {

    // Records exist but all of them are empty, so the same placeholder is shown as when there are
    // no records.
    if(listpos == 0) {
       zeitschriften.setEnabled(false);
       zeitschriften.add("",                               0);
       zeitschriften.add("--------------------------",     1);
       zeitschriften.add("         keine",                 2);
       zeitschriften.add("         Datensätze",            3);
       zeitschriften.add("         vorhanden",             4);
       zeitschriften.add("--------------------------",     5);
       }



    }           // end if(satzanzahl > 0){
    
    } 
    
class MyActionListener implements ActionListener {
     public void actionPerformed (ActionEvent x) {

         String command = x.getActionCommand();
         
         if (command == "auswählen") {
            // With nothing selected getSelectedIndex gives -1. posi then becomes 0, the selection
            // maps to the unused slot 0, and the check below does nothing.
            int posi = zeitschriften.getSelectedIndex();
            posi++;                                          // wegen leerer Position
            uebergabesatznr= altsatz[posi];
            uebergabetitel = " Zeitschrift   >> " + zeitname[posi] + " <<";
            // Only a real selection closes this frame and opens the logo window with the title,
            // icon path and record number.
            if(posi > 0) {dispose();
                        try {
                        	                        	
     					myWindowLo = new Zeitschriftlogo(uebergabetitel, logo, uebergabesatznr);
     		       	
                    	} catch(IOException e) {  
                    	e.printStackTrace();
                    	}
                    	};  			// Aufruf der übergebenen Zeitschrift
        
            }

		// Going back only disposes this frame and opens nothing.
		if (command == "zurück") {dispose();}
		
                                }
                         }

		/**
		 * Static nested listener that gets the frame passed in its constructor, because it has no
		 * outer instance.
		 */
		static class MyWindowListener extends WindowAdapter{
			private final Zeitschriftwahl zeitschriftwahl;
             	MyWindowListener(Zeitschriftwahl zeitschriftwahl)  {
			    	this.zeitschriftwahl = zeitschriftwahl;
                		}
             	/**
             	 * Closing disposes the frame.
             	 */
             	public void windowClosing(WindowEvent we){
						zeitschriftwahl.dispose();}}
			
class MyItemListener implements ItemListener {
      public void itemStateChanged (ItemEvent li) { 
		li.getItem();
         }
          }
      


	public static void main(String[] args) throws IOException{
	
		}


}
