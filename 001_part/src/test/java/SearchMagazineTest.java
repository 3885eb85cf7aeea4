/*
 * Walks the user's side of the program: starting SearchMagazine, searching by terms, choosing a
 * magazine, listing an issue's articles and opening its cover picture. daten builds one shared
 * data set through Fenster's operator helpers. The short helpers open a window by clicking as a
 * user would, fill fields on the event thread and read the list back. Each click runs through edt,
 * so the list is read only after the handler has finished.
 */
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Arrays;

import javax.imageio.ImageIO;
import javax.swing.JButton;
import javax.swing.JLabel;

import org.junit.jupiter.api.Test;

/** The user's jobs, each started from SearchMagazine; the data is made through the operator's windows. */
class SearchMagazineTest extends Fenster {

  /** optionen.dat through Einstellungen: a 640 x 140 main window. */
  static void optionen() throws Exception {
    // The third and fourth values give the icon name icon.gif, the fifth and sixth the 640 x 140
    // size checked at start, and the seventh the name in the heading label.
    einstellungen("hintergrund", "gif", "icon", "gif", "640", "140", "Stadtbibliothek");
  }

  /** optionen.dat, a deleted magazine record, then two magazines with their vsl files. */
  static void daten() throws Exception {
    optionen();
    zeitschrift("Alt", "alt", "altlogo", "gif", "A", "gif");
    zeitschrift("Rechnerwelt", "rw", "rwlogo", "gif", "R", "gif");
    zeitschrift("Programmierpraxis", "pp", "pplogo", "gif", "P", "gif");
    // Removes Alt, the first entry; from then on, list position 0 means Rechnerwelt.
    loeschen(0);
    // Each line gives issue/year/page and then the title, which show up in the lists as "Ausgabe
    // 01/1996 Seite 012".
    verschluesseln("rw", "01/1996/012 Java und Swing", "01/1996/020 JavaScript im Browser",
        "02/1996/005 Übersicht über Drucker");
    verschluesseln("pp", "01/1996/030 Swing mit java", "03/1997/040 Linux Kernel");
  }

  static JButton knopf(SearchMagazine m, int nummer) {
    // Component 0 of the content pane opens the term search and component 1 the magazine choice.
    return (JButton) m.getContentPane().getComponent(nummer);
  }

  static Suchen suche() throws Exception {
    SearchMagazine m = edt(SearchMagazine::new);
    klick(knopf(m, 0));
    return m.myWindow1;
  }

  static String[] suchen(Suchen s, String begriffe) throws Exception {
    edt(() -> { s.begriffFeld.setText(begriffe); return null; });
    klick(s.okButton);
    return s.beitraege.getItems();
  }

  static Heftliste heftliste(int listenposition) throws Exception {
    SearchMagazine m = edt(SearchMagazine::new);
    klick(knopf(m, 1));
    edt(() -> { m.myWindow2.zeitschriften.select(listenposition); return null; });
    klick(m.myWindow2.takeButton);
    // fenster gives the newest visible Heftliste, not one left open by an earlier call.
    return fenster(Heftliste.class);
  }

  static String[] anzeigen(Heftliste h, String heft, String jahr) throws Exception {
    edt(() -> { h.heftnrFeld.setText(heft); h.jahrgangFeld.setText(jahr); return null; });
    klick(h.okButton);
    return h.beitraege.getItems();
  }

  /** The message that stands, after six empty lines, in the last line of the list. */
  static String meldung(String[] zeilen) {
    assertEquals(7, zeilen.length);
    // Index 6 is the seventh line, after six empty ones.
    return zeilen[6].trim();
  }

  @Test
  void startZeigtDieEinstellungenUndOeffnetDieSuchen() throws Exception {
    optionen();
    SearchMagazine m = edt(SearchMagazine::new);
    // The size is polled rather than read once, because it can settle late.
    warte(() -> new Dimension(640, 140).equals(m.getSize()), m::getSize);
    Container inhalt = m.getContentPane();
    // Label 3 carries the seventh setting behind seven spaces.
    assertEquals("       Datenbank von Stadtbibliothek", ((JLabel) inhalt.getComponent(3)).getText());
    assertEquals("mit Suchbegriffen suchen", knopf(m, 0).getText());
    klick(knopf(m, 0));
    assertTrue(m.myWindow1.isVisible());
    assertEquals("icon.gif", m.myWindow1.logo);
    klick(knopf(m, 1));
    assertTrue(m.myWindow2.isVisible());
  }

  @Test
  void suchenFindetJedesWortGanzInAllenZeitschriften() throws Exception {
    daten();
    Suchen s = suche();
    // "Java swing" finds both entries, whatever the case or word order.
    assertArrayEquals(new String[] {
        " Rechnerwelt  Ausgabe 01/1996  Seite 012 -- Java und Swing",
        " Programmierpraxis  Ausgabe 01/1996  Seite 030 -- Swing mit java"}, suchen(s, "Java swing"));
    assertTrue(s.druckButton.isEnabled());
    // The lower-case ü of the term matches the capital Ü of the title.
    assertArrayEquals(new String[] {" Rechnerwelt  Ausgabe 02/1996  Seite 005 -- Übersicht über Drucker"},
        suchen(s, "übersicht"));

    // Every term must appear as a whole word in one entry: 012 has Java but not Browser, and 020
    // has Browser but only JavaScript, so nothing is found.
    assertEquals(">>>>>>>>>>      Es wurden keine Einträge gefunden      <<<<<<<<<<", meldung(suchen(s, "java browser")));
    assertFalse(s.druckButton.isEnabled());
    assertEquals(">>>>>>>>   Mindestlänge 3 Zeichen  <<<<<<<<", meldung(suchen(s, "ab")));
    // An empty input also replaces the field's text with <ohne Inhalt>.
    assertEquals(">>>>>>>>   keine Suchbegriffe eingegeben  <<<<<<<<", meldung(suchen(s, "")));
    assertEquals("<ohne Inhalt>", s.begriffFeld.getText());
    assertFalse(s.druckButton.isEnabled());
  }

  @Test
  void zeitschriftwahlListetUndOeffnetHeftliste() throws Exception {
    optionen();
    SearchMagazine m = edt(SearchMagazine::new);
    klick(knopf(m, 1));
    // Without content.dat the list shows a framed placeholder and the take button stays disabled.
    assertArrayEquals(new String[] {"", "--------------------------", "         keine", "         Datensätze",
        "         vorhanden", "--------------------------"}, m.myWindow2.zeitschriften.getItems());
    assertFalse(m.myWindow2.takeButton.isEnabled());

    // daten writes the files while the first window is open; the second click on the same main
    // window shows the new list.
    daten();
    klick(knopf(m, 1));
    Zeitschriftwahl wahl = m.myWindow2;
    assertArrayEquals(new String[] {"Rechnerwelt", "Programmierpraxis"},
        Arrays.stream(wahl.zeitschriften.getItems()).map(String::trim).toArray());
    // Position 1 is Programmierpraxis; taking it hides the choice and opens the logo window with
    // pplogo.gif and a second window bound to pp.
    edt(() -> { wahl.zeitschriften.select(1); return null; });
    klick(wahl.takeButton);
    assertFalse(wahl.isVisible());
    Zeitschriftlogo logo = wahl.myWindowLo;
    assertTrue(logo.isVisible());
    assertEquals("pplogo.gif", logo.hintergrundbild);
    assertTrue(logo.myWindow15.isVisible());
    assertEquals("pp", logo.myWindow15.datname);
    assertEquals(" Zeitschrift   >> Programmierpraxis <<", logo.myWindow15.getTitle());
  }

  @Test
  void heftlisteZeigtDieBeitraegeEinesHefts() throws Exception {
    daten();
    Heftliste h = heftliste(0);
    assertArrayEquals(new String[] {"  Seite 012 --- Java und Swing", "  Seite 020 --- JavaScript im Browser"},
        anzeigen(h, "1", "96"));
    assertEquals("01", h.heftnrFeld.getText());
    assertEquals("1996", h.jahrgangFeld.getText());
    assertTrue(h.druckButton.isEnabled());
    // A four-digit year is accepted as it stands.
    assertArrayEquals(new String[] {"  Seite 005 --- Übersicht über Drucker"}, anzeigen(h, "2", "1996"));

    assertEquals(">>>>>>>>>>      Ihre Eingabe ist nicht korrekt       <<<<<<<<<<", meldung(anzeigen(h, "x", "96")));
    assertFalse(h.druckButton.isEnabled());
    assertEquals(">>>>>>>>>>      Es wurden keine Einträge gefunden      <<<<<<<<<<", meldung(anzeigen(h, "3", "96")));
    assertFalse(h.druckButton.isEnabled());
  }

  @Test
  void titelseiteZeigtDasTitelbildDesHefts() throws Exception {
    daten();
    // The test writes a picture only for Rechnerwelt, prefix R, issue 01/1996, so issue 2 leaves
    // the picture button disabled.
    ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "gif", new File("R1996-01.gif"));
    Heftliste h = heftliste(0);
    anzeigen(h, "2", "96");
    assertFalse(h.bildButton.isEnabled());
    anzeigen(h, "1", "96");
    assertTrue(h.bildButton.isEnabled());
    klick(h.bildButton);
    Titelbild bild = fenster(Titelbild.class);
    assertEquals("R1996-01.gif", bild.hintergrundbild);
  }

  static String pruefe(Heftliste h, String heft, String jahr) {
    // Sets heft and jahr directly and calls eingabeAnalyse without going through the input fields;
    // the widened values are read back from the same fields.
    h.heft = heft;
    h.jahr = jahr;
    h.eingabeAnalyse();
    return h.korrektEingabe ? h.heft + "/" + h.jahr : "falsch";
  }

  @Test
  void eingabeAnalyseRegelnFuerHeftUndJahr() throws Exception {
    Heftliste h = edt(() -> new Heftliste("Heftliste", 1, "icon.gif", "rw"));
    assertEquals("07/1996", pruefe(h, "7", "96"));
    // Two-digit years are widened: 96 becomes 1996 and 45 becomes 2045.
    assertEquals("12/2045", pruefe(h, "12", "45"));
    // Leading minus signs are dropped.
    assertEquals("05/2004", pruefe(h, "-5", "-2004"));
    // Issues 0 and 100 lie outside the accepted range, and year 1699 is too early.
    assertEquals("falsch", pruefe(h, "0", "96"));
    assertEquals("falsch", pruefe(h, "100", "96"));
    assertEquals("falsch", pruefe(h, "1", "1699"));
    assertEquals("falsch", pruefe(h, "x", "96"));
    assertEquals("falsch", pruefe(h, "", "96"));
    // An empty issue is rejected and also replaced by <ohne Inhalt>.
    assertEquals("<ohne Inhalt>", h.heft);
  }
}
