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

/*  Anzahl Felder bzw. Datensatz-Anzahl
      ----------------------------------------
      Name der Zeitschrift      30
      Zeitschriftendatei        16 + Erweiterung des Dateinamens
      + vsl                         + 3
      Image / Zeitschriftenlogo 16 + Erweiterung des Dateinamens
      + jpg oder gif                + 3
      Namenspraefix je Zeitschrift f. Titelbild-Datei 3
      + jpg oder gif                + 3
  -----------------------------------------------------------------  */

public class Kopfdatensatz extends Frame { // class Frame definieren
  String datname;
  /**
   * satznummer is the 1-based record being edited. satzanzahl is the number of whole records in
   * content.dat and stays 0 until dateiaktion runs with aktion 4.
   */
  long satznummer, satzanzahl;
  /**
   * Selects what dateiaktion does: 1 writes, 2 deletes, 3 reads, 4 counts records, and 0 does
   * nothing.
   */
  int aktion;
  boolean speichOK;

  Panel centerPanel, buttonPanel;
  Label beschreibung,
    abstand1, abstand2, abstand3, abstand4, abstand5, punkt,
    zeitschriftennameLabel,
    zeitschriftendateiLabel,
    zeitsLogoImageLabel,
    logerweitLabel,
    drei, b1, b2, b3, prfixL, hinweis;
  TextField zeitschriftennameFeld,
    zeitschriftendateiFeld,
    zeitsdaterweitFeld, zeitsLogoImageFeld, logerweitFeld,
    prfixnameF, prfixerw;
  Button insertButton2, deleteButton, exitButton;

  Kopfdaten myWindow4;
  Fehlertext2 myWindow5;

  /**
   * Opens the editor for record uebergabesatz. A number above the current record count means a new
   * record, so the fields stay empty and deleting is disabled.
   */
  Kopfdatensatz(String titel, long uebergabesatz) throws IOException {
    // FensterNamen und Groesse einstellen
    super(titel);

    satznummer = uebergabesatz;
    // PanelNamen und interne Panel-Positionierung etc
    centerPanel = new Panel();
    buttonPanel = new Panel();
    add("Center", centerPanel);
    add("South", buttonPanel);

    setBackground(Color.lightGray);

    // bewirkt die Aktion beim drei x-Zeichen
    MyWindowListener mwl = new MyWindowListener(this);
    addWindowListener(mwl);

    zeitschriftennameLabel = new Label("Name der Zeitschrift (30) :");
    centerPanel.add(zeitschriftennameLabel);
    zeitschriftennameFeld = new TextField("", 30);

    centerPanel.add(zeitschriftennameFeld);
    zeitschriftennameFeld.setEnabled(true);

    abstand1 = new Label("                                       ");
    centerPanel.add(abstand1);

    zeitschriftendateiLabel = new Label("Zeitschriftendatei (16) :");
    centerPanel.add(zeitschriftendateiLabel);
    zeitschriftendateiFeld = new TextField("", 16);
    centerPanel.add(zeitschriftendateiFeld);
    zeitschriftendateiFeld.setEnabled(true);
    punkt = new Label("   .");
    centerPanel.add(punkt);
    zeitsdaterweitFeld = new TextField("vsl", 3);
    centerPanel.add(zeitsdaterweitFeld);
    // The extension is fixed at vsl and cannot be edited. dateiaktion never stores it, so field 2
    // holds the file name without extension.
    zeitsdaterweitFeld.setEnabled(false);
    drei = new Label("(3)");
    centerPanel.add(drei);
    abstand2 = new Label("                                         ");
    centerPanel.add(abstand2);
    zeitsLogoImageLabel = new Label("Image / Zeitschriften-Logo (16) :");
    centerPanel.add(zeitsLogoImageLabel);
    zeitsLogoImageFeld = new TextField("", 16);
    centerPanel.add(zeitsLogoImageFeld);
    zeitsLogoImageFeld.setEnabled(true);
    punkt = new Label("   .");
    centerPanel.add(punkt);
    logerweitFeld = new TextField("", 3);
    centerPanel.add(logerweitFeld);
    logerweitFeld.setEnabled(true);
    drei = new Label("<-- jpg oder gif (3)");
    centerPanel.add(drei);

    abstand3 = new Label("             ");
    centerPanel.add(abstand3);

    b1 = new Label("Pro Heft kann eine Titelblatt-Bilddatei verwendet werden.");
    centerPanel.add(b1);
    b2 = new Label("Format des Datei-Namens hierfür ---> 'H1996-02.jpg'");
    centerPanel.add(b2);
    b3 = new Label("( 'H' = variabler Präfix je Zeitschrift und '1996-02' = Erscheinungsjahr mit Heft-Nr. )");
    centerPanel.add(b3);
    abstand4 = new Label("                             ");
    centerPanel.add(abstand4);

    prfixL = new Label("Präfix für Titelblatt-Bilddatei der Zeitschrift (3) :");
    centerPanel.add(prfixL);
    prfixnameF = new TextField("", 3);
    centerPanel.add(prfixnameF);
    zeitsLogoImageFeld.setEnabled(true);
    punkt = new Label("   .");
    centerPanel.add(punkt);
    prfixerw = new TextField("", 3);
    centerPanel.add(prfixerw);
    prfixerw.setEnabled(true);
    drei = new Label("<-- jpg oder gif (3)");
    centerPanel.add(drei);

    // Dem Button einen Namen geben
    insertButton2 = new Button("Daten übernehmen");
    // dem Button die ActionListener zuweisen
    MyActionListener ein = new MyActionListener();
    insertButton2.addActionListener(ein);
    // Dem Button einen Namen geben
    deleteButton = new Button("Datensatz löschen");
    // dem Button die ActionListener zuweisen
    MyActionListener loe = new MyActionListener();
    deleteButton.addActionListener(loe);
    // Dem Button einen Namen geben
    exitButton = new Button("zurück");
    // dem Button die ActionListener zuweisen
    MyActionListener exi = new MyActionListener();
    exitButton.addActionListener(exi);

    buttonPanel.add(insertButton2);
    insertButton2.setEnabled(true);
    buttonPanel.add(deleteButton);
    deleteButton.setEnabled(true);
    abstand5 = new Label("                             ");
    buttonPanel.add(abstand5);
    buttonPanel.add(exitButton);

    setSize(600, 280);
    setResizable(true);
    // Location als Objekt Punkt Angabe x und y als Koordinaten
    setLocation(new Point(40, 40));
    setVisible(true);

    /* Ermittle Anzahl vorhandener Eintrage und aktiviere wichtige Eintragwerte */
    aktion = 4;
    dateiaktion();
    if (satznummer > satzanzahl) deleteButton.setEnabled(false);
    // For an existing record, its six stored fields are loaded into the text fields.
    if (satznummer <= satzanzahl) {
      deleteButton.setEnabled(true);
      aktion = 3; /* read */
      dateiaktion();
    }
  }

  /**
   * Runs the operation chosen by aktion on content.dat through RAFileTool. The field lengths
   * 30+16+16+3+3+3 plus the 2-byte line key that RAFileTool adds give 73 bytes per record, so
   * record 3 starts at byte 146.
   */
  public void dateiaktion() throws IOException {
    /* Dateinamen und belegte Feldanzahl wählen,
     um die Feldlaengen an das Profil anzupassen */
    String dname = "content";
    String datsu = "dat";
    int anzahl = 6;
    // Fields are numbered from 1, and RAFileTool writes the line key into index anzahl+1. Both
    // arrays therefore need anzahl+2 slots.
    int[] feldlaenge = new int[anzahl + 2];
    feldlaenge[1] = 30;
    feldlaenge[2] = 16;
    feldlaenge[3] = 16;
    feldlaenge[4] = 3;
    feldlaenge[5] = 3;
    feldlaenge[6] = 3;
    String[] feldinhalt = new String[anzahl + 2];
    long satznr = 0;
    if (aktion == 0) return;
    if (aktion == 1) {   // write
      feldinhalt[1] = zeitschriftennameFeld.getText();
      feldinhalt[2] = zeitschriftendateiFeld.getText();
      feldinhalt[3] = zeitsLogoImageFeld.getText();
      feldinhalt[4] = logerweitFeld.getText();
      feldinhalt[5] = prfixnameF.getText();
      feldinhalt[6] = prfixerw.getText();
      speichOK = true;
      // All six fields must be non-empty. If one is empty, nothing is written, the error window
      // opens, and speichOK stays false, so this window stays open.
      for (int i = 1; i < 7; i++) {
        int istlaenge = feldinhalt[i].length();
        if (istlaenge < 1) speichOK = false;
      }
      if (speichOK == false) myWindow5 = new Fehlertext2("Fehler");
      if (speichOK == true) {
        satznr = satznummer;
        // RAFileTool cuts text longer than its field and pads shorter text with spaces.
        new RAFileTool(dname, datsu, anzahl, feldlaenge, feldinhalt, satznr, aktion);
      }
    }
    if (aktion == 2) { // delete
      satznr = satznummer;
      new RAFileTool(dname, datsu, anzahl, feldlaenge, feldinhalt, satznr, aktion);
    }

    if (aktion == 3) {  // read
      satznr = satznummer;
      // RAFileTool fills feldinhalt in place, so the read values, with trailing spaces removed,
      // are here once the constructor returns.
      new RAFileTool(dname, datsu, anzahl, feldlaenge, feldinhalt, satznr, aktion);
      zeitschriftennameFeld.setText(feldinhalt[1]);
      zeitschriftendateiFeld.setText(feldinhalt[2]);
      zeitsLogoImageFeld.setText(feldinhalt[3]);
      logerweitFeld.setText(feldinhalt[4]);
      prfixnameF.setText(feldinhalt[5]);
      prfixerw.setText(feldinhalt[6]);
    }
    if (aktion == 4) {  // file-infos
      // For the count, RAFileTool hands back the record count in satznr. If the file does not
      // exist, satznr stays 0.
      RAFileTool Datei = new RAFileTool(dname, datsu, anzahl, feldlaenge, feldinhalt, satznr, aktion);
      satzanzahl = Datei.satznr;
    }
  }

  /* Innere Klasse, die implements ActionListener realisiert
         fuer die Buttons  */

  class MyActionListener implements ActionListener {
    /**
     * The compared strings are the button labels, so a renamed button must be renamed here too.
     * Every action that leaves the editor disposes this window and opens a new Kopfdaten menu.
     */
    public void actionPerformed(ActionEvent event) {
      String command = event.getActionCommand();

      if (command == "Daten übernehmen") {
        try {
          aktion = 1;
          dateiaktion();
          // Only a successful save leaves the editor. After an empty-field error the window stays
          // open for correction.
          if (speichOK == true) {
            dispose();
            String hd = "Operator-Menü    K O P F D A T E N";
            myWindow4 = new Kopfdaten(hd);
          }
        } catch (IOException e) {
          new Fehlertext1("Fehler").ln2.setText("Datei nicht gespeichert !");
          e.printStackTrace();
        }
      }

      if (command == "zurück") {
        dispose();
        try {
          String hd = "Operator-Menü    K O P F D A T E N";
          myWindow4 = new Kopfdaten(hd);
        } catch (IOException e) {
          e.printStackTrace();
        }
      }
      if (command == "Datensatz löschen") {
        try {
          // Deleting asks for no confirmation and returns to the menu afterwards.
          aktion = 2;
          dateiaktion();
          dispose();
          String hd = "Operator-Menü    K O P F D A T E N";
          myWindow4 = new Kopfdaten(hd);
        } catch (IOException e) {
          e.printStackTrace();
        }
      }

    }
  } // Ende der inneren Klasse MyActionListener


  // bewirkt die Aktion beim drei x-Zeichen
  static class MyWindowListener extends WindowAdapter {
    private final Kopfdatensatz kopfdatensatz;

    MyWindowListener(Kopfdatensatz kopfdatensatz) {
      this.kopfdatensatz = kopfdatensatz;
    }

    /**
     * Closing works like zurück: the frame is disposed and a new Kopfdaten menu opens.
     */
    public void windowClosing(WindowEvent event) {
      kopfdatensatz.dispose();
      try {
        String hd = "Operator-Menü    K O P F D A T E N";
        kopfdatensatz.myWindow4 = new Kopfdaten(hd);
      } catch (IOException e) {
        e.printStackTrace();
      }

    }
  } // Ende der Klasse MyWindowListener

  // Main-Methode fuer Standalone-Applikation
  public static void main(String[] args) throws IOException {

  }
}
