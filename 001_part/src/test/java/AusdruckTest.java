/*
 * Checks the printout of the search window and the issue window by running a real print job and
 * reading back the PDF it produces. drucken records the PDFs already in the output folder and
 * presses the button on its own thread. It then answers the print dialog on the event thread and
 * polls until a changed or new PDF holds the expected heading. pdftotext turns each candidate PDF
 * into one line of text for the assertions.
 */
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Dialog;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.RootPaneContainer;

import org.junit.jupiter.api.Test;

/**
 * Ausdruck through the system's printer: here the CUPS-PDF printer that .ci/run sets up as the
 * default (README), whose PDF lands in the folder of the Out line of cups-pdf.conf.
 */
class AusdruckTest extends Fenster {

  static File ausgabeordner() throws Exception {
    // Only the first line that begins with "Out " counts, and any ${HOME} in it becomes the user's
    // home folder.
    for (String zeile : Files.readAllLines(Path.of("/etc/cups/cups-pdf.conf")))
      if (zeile.startsWith("Out "))
        return new File(zeile.substring(4).trim().replace("${HOME}", System.getProperty("user.home")));
    throw new IllegalStateException("keine Out-Zeile in cups-pdf.conf");
  }

  static Map<File, Long> pdfs(File ordner) {
    Map<File, Long> stand = new HashMap<>();
    // listFiles gives null when the folder is missing or unreadable, which yields an empty map, so
    // every PDF found later counts as new.
    File[] dateien = ordner.listFiles((d, name) -> name.endsWith(".pdf"));
    if (dateien != null) for (File f : dateien) stand.put(f, f.lastModified());
    return stand;
  }

  static Dialog druckdialog() {
    // The first visible dialog among all windows is taken to be the print dialog.
    for (Window w : Window.getWindows()) if (w instanceof Dialog && w.isVisible()) return (Dialog) w;
    return null;
  }

  /** Presses Ausdruck, then the print dialog's default button; gives the text of the new PDF, spaces folded. */
  static String drucken(JButton ausdruck, String kopf) throws Exception {
    File ordner = ausgabeordner();
    Map<File, Long> vorher = pdfs(ordner);
    // doClick runs on a separate thread so that this thread stays free to find and answer the
    // print dialog while the press is handled.
    Thread druck = new Thread(ausdruck::doClick);
    druck.start();
    warte(() -> druckdialog() != null, () -> "kein Druckdialog");
    edt(() -> { ((RootPaneContainer) druckdialog()).getRootPane().getDefaultButton().doClick(); return null; });
    // The join has a time limit and its result is not checked; the PDF wait below decides whether
    // the test passes.
    druck.join(60000);
    // A one-element array, because the lambda can only capture effectively final locals; it keeps
    // the last text read for the failure message.
    String[] text = {""};
    warte(() -> {
      // A PDF counts as fresh when its time differs from the snapshot; a new file has no entry, so
      // get gives null and equals is false.
      for (Map.Entry<File, Long> pdf : pdfs(ordner).entrySet())
        if (!pdf.getValue().equals(vorher.get(pdf.getKey()))) {
          text[0] = pdftotext(pdf.getKey());
          // A fresh PDF whose text lacks the heading is skipped and read again on the next poll.
          if (text[0].contains(kopf)) return true;
        }
      return false;
    }, () -> "kein neues PDF in " + ordner + " mit " + kopf + ": " + text[0]);
    return text[0];
  }

  static String pdftotext(File pdf) {
    try {
      Process p = new ProcessBuilder("pdftotext", pdf.getPath(), "-").redirectErrorStream(true).start();
      // All output is read before waitFor, so a full pipe cannot stall the process.
      String text = new String(p.getInputStream().readAllBytes());
      // The printer font draws a hyphen with the minus glyph.
      return p.waitFor() == 0 ? text.replaceAll("\\s+", " ").replace('\u2212', '-') : "";
    } catch (Exception e) {
      // Any failure yields empty text, which leaves the wait polling.
      return "";
    }
  }

  @Test
  void suchenDrucktDieTreffer() throws Exception {
    SearchMagazineTest.daten();
    Suchen s = SearchMagazineTest.suche();
    SearchMagazineTest.suchen(s, "java swing");
    String text = drucken(s.druckButton, "Suchbegriffe: java swing");
    assertTrue(text.contains("SearchMagazine"), text);
    // The hit line has single spaces where the on-screen list has two, because the text was folded
    // by pdftotext.
    assertTrue(text.contains("Rechnerwelt Ausgabe 01/1996 Seite 012 -- Java und Swing"), text);
    assertTrue(text.contains("Programmierpraxis Ausgabe 01/1996 Seite 030 -- Swing mit java"), text);
  }

  @Test
  void heftlisteDrucktDieBeitraege() throws Exception {
    SearchMagazineTest.daten();
    Heftliste h = SearchMagazineTest.heftliste(0);
    SearchMagazineTest.anzeigen(h, "1", "96");
    // Issue "1" and year "96" are printed in the heading as 01/1996.
    String text = drucken(h.druckButton, "Zeitschrift >> Rechnerwelt << Heft 01/1996");
    assertTrue(text.contains("SearchMagazine"), text);
    assertTrue(text.contains("Seite Inhalt"), text);
    assertTrue(text.contains("012 Java und Swing"), text);
    assertTrue(text.contains("020 JavaScript im Browser"), text);
  }
}
