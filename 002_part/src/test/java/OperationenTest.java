/*
 * Drives the operator menu Operationen through its settings, magazine record, deletion and
 * conversion jobs. It checks the bytes these jobs leave in optionen.dat, content.dat and the vsl
 * files. A magazine record is 71 bytes of space-padded ISO-8859-1 fields followed by the two-byte
 * key "\n ", so record n starts at (n - 1) * 73. Each job goes through a fresh Operationen, and
 * fenster finds the newest window of a class.
 */
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;

/** The operator's jobs, each started from Operationen as the operator starts it. */
class OperationenTest extends Fenster {

  /**
   * The first magazine record: name, file name and logo name padded with spaces, then the three
   * short fields, 71 bytes in all before "\n ".
   */
  static final String SATZ1 = "Rechnerwelt                   rw              rwlogo          gifR  gif\n ";

  @Test
  void einstellungenLaedtSpeichertUndPrueft() throws Exception {
    Einstellungen e = einstellungen("hintergrund", "gif", "icon", "gif", "640", "140", "Stadtbibliothek");
    assertFalse(e.isVisible());
    // Every value is padded to its field width with no separators between fields, and the record
    // ends in "\n ".
    String satz = "hintergrund     gificon            gif640140Stadtbibliothek               \n ";
    assertEquals(satz, datei("optionen.dat"));

    Operationen menue = menue();
    klick(menue.einstellButton);
    Einstellungen neu = menue.myWindow1;
    assertArrayEquals(new String[] {"hintergrund", "gif", "icon", "gif", "640", "140", "Stadtbibliothek"},
        new String[] {neu.textf1.getText(), neu.textf2.getText(), neu.textf3.getText(), neu.textf4.getText(),
            neu.textf5.getText(), neu.textf6.getText(), neu.textf7.getText()});

    // With the third field empty and the width set to 800, the save is refused: an error window
    // opens, the settings window stays, and optionen.dat keeps its old bytes.
    edt(() -> { neu.textf3.setText(""); neu.textf5.setText("800"); return null; });
    klick(neu.insertButton2);
    assertTrue(fenster(Fehlertext2.class).isVisible());
    assertTrue(neu.isVisible());
    assertEquals(satz, datei("optionen.dat"));
  }

  @Test
  void neuanlageSchreibtDenNaechstenSatz() throws Exception {
    zeitschrift("Rechnerwelt", "rw", "rwlogo", "gif", "R", "gif");
    Kopfdatensatz zweiter = zeitschrift("Programmierpraxis", "pp", "pplogo", "jpg", "P", "jpg");
    // Records are numbered from 1 in file order, so the second save gets 2; a new record's delete
    // button stays off.
    assertEquals(2, zweiter.satznummer);
    assertFalse(zweiter.deleteButton.isEnabled());
    assertFalse(zweiter.isVisible());
    assertEquals(SATZ1 + "Programmierpraxis             pp              pplogo          jpgP  jpg\n ",
        datei("content.dat"));
    assertArrayEquals(new String[] {"Rechnerwelt", "Programmierpraxis"}, zweiter.myWindow4.zeitschriften.getItems());

    // An empty prefix is refused: the error window is this record window's myWindow5, the window
    // stays open, and the file keeps two records, 146 bytes.
    Kopfdatensatz leer = zeitschrift("Ohne Präfix", "op", "oplogo", "gif", "", "gif");
    assertSame(fenster(Fehlertext2.class), leer.myWindow5);
    assertTrue(leer.isVisible());
    assertEquals(146, Files.size(Path.of("content.dat")));
  }

  @Test
  void auswaehlenAendertDenSatzHinterDemEintrag() throws Exception {
    zeitschrift("Alt", "alt", "altlogo", "gif", "A", "gif");
    zeitschrift("Rechnerwelt", "rw", "rwlogo", "gif", "R", "gif");
    zeitschrift("Programmierpraxis", "pp", "pplogo", "jpg", "P", "jpg");
    // With Alt deleted at record 1, list position 1 is the third record, Programmierpraxis.
    Kopfdaten liste = loeschen(0);
    String vorher = datei("content.dat");

    edt(() -> { liste.zeitschriften.select(1); return null; });
    klick(liste.takeButton);
    Kopfdatensatz satz = liste.myWindow33;
    assertEquals(3, satz.satznummer);
    assertTrue(satz.deleteButton.isEnabled());
    assertEquals("Programmierpraxis", satz.zeitschriftennameFeld.getText());
    assertEquals("pplogo", satz.zeitsLogoImageFeld.getText());
    edt(() -> { satz.zeitschriftennameFeld.setText("Programmierpraxis neu"); return null; });
    klick(satz.insertButton2);

    String nachher = datei("content.dat");
    // Saving rewrites the record in place: the first 146 bytes, records 1 and 2, are unchanged.
    assertEquals(vorher.substring(0, 146), nachher.substring(0, 146));
    assertEquals("Programmierpraxis neu         pp              pplogo          jpgP  jpg\n ", nachher.substring(146));
    assertArrayEquals(new String[] {"Rechnerwelt", "Programmierpraxis neu"}, satz.myWindow4.zeitschriften.getItems());
  }

  @Test
  void loeschenLeertDenSatzAnSeinemPlatz() throws Exception {
    zeitschrift("Alt", "alt", "altlogo", "gif", "A", "gif");
    zeitschrift("Rechnerwelt", "rw", "rwlogo", "gif", "R", "gif");
    Kopfdaten liste = loeschen(0);
    // Deleting fills the record's 71 field bytes with zero bytes and keeps its key, so later
    // records keep their offsets.
    assertEquals("\0".repeat(71) + "\n " + SATZ1, datei("content.dat"));
    // satzanzahl still counts the emptied slot.
    assertEquals(2, liste.satzanzahl);
    assertArrayEquals(new String[] {"Rechnerwelt"}, liste.zeitschriften.getItems());

    // The second deletion removes Rechnerwelt, which leaves only placeholder lines and a disabled
    // take button.
    loeschen(0);
    Kopfdaten leer = fenster(Kopfdaten.class);
    assertArrayEquals(new String[] {"keine", "Datensätze", "vorhanden"}, leer.zeitschriften.getItems());
    assertFalse(leer.takeButton.isEnabled());
  }

  @Test
  void verschluesselnSchreibtEineVslDatei() throws Exception {
    Verschluesseln v = verschluesseln("rw", "01/1996/012 Java und Swing", "02/1996/005 Übersicht");
    String vsl = datei("rw.vsl");
    // Each line becomes a 79-byte record ending in "\n ", so two lines give 158 bytes, with keys
    // at offsets 77 and 156.
    assertEquals(2 * 79, vsl.length());
    assertEquals("\n \n ", vsl.substring(77, 79) + vsl.substring(156));
    assertEquals("'rw.vsl'", fenster(Meldung2.class).ln3.getText());

    Files.write(Path.of("pp.txt"), "03/1997/040 Linux\n".getBytes(StandardCharsets.ISO_8859_1));
    edt(() -> { v.eingabe.setText("pp"); return null; });
    klick(v.insertButton);
    assertEquals(79, Files.size(Path.of("pp.vsl")));
    Meldung2 meldung = fenster(Meldung2.class);

    // A missing text file opens an error window, writes no vsl file and shows no new message.
    edt(() -> { v.eingabe.setText("fehlt"); return null; });
    klick(v.insertButton);
    assertTrue(fenster(Fehlertext1.class).isVisible());
    assertSame(meldung, fenster(Meldung2.class));
    assertFalse(Files.exists(Path.of("fehlt.vsl")));

    // The empty second line is skipped and the last line needs no line break, so three records are
    // written.
    Files.write(Path.of("lz.txt"), "01/1996/012 Java\n\n02/1996/005 Swing\n03/1996/007 Ende".getBytes(StandardCharsets.ISO_8859_1));
    edt(() -> { v.eingabe.setText("lz"); return null; });
    klick(v.insertButton);
    assertEquals(3 * 79, Files.size(Path.of("lz.vsl")));
    meldung = fenster(Meldung2.class);
    assertEquals("'lz.vsl'", meldung.ln3.getText());

    // A line as short as 02/1996 stops the job with an error; the record for the line before it
    // stays in kurz.vsl.
    Files.write(Path.of("kurz.txt"), "01/1996/012 Java\n02/1996\n".getBytes(StandardCharsets.ISO_8859_1));
    edt(() -> { v.eingabe.setText("kurz"); return null; });
    klick(v.insertButton);
    assertEquals("Textdatei fehlerhaft !", fenster(Fehlertext1.class).ln2.getText());
    assertSame(meldung, fenster(Meldung2.class));
    assertEquals(79, Files.size(Path.of("kurz.vsl")));
  }
}
