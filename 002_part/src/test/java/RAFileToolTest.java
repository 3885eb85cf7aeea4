/*
 * Uses RAFileTool directly on probe.dat with two fields of 5 and 4 bytes, so each record with its
 * "\n " takes 5 + 4 + 2 = 11 bytes.
 */
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;

import org.junit.jupiter.api.Test;

/** The record rules that every window relies on: fixed field lengths and a two-byte line key. */
class RAFileToolTest extends Fenster {

  static RAFileTool satz(int aktion, long satznr, String... werte) throws IOException {
    String[] inhalt = new String[4];
    // Values fill slots 1 and 2, since slots 0 and 3 have length 0; copying the slots back
    // afterwards hands read values to the caller.
    System.arraycopy(werte, 0, inhalt, 1, werte.length);
    RAFileTool datei = new RAFileTool("probe", "dat", 2, new int[] {0, 5, 4, 0}, inhalt, satznr, aktion);
    System.arraycopy(inhalt, 1, werte, 0, werte.length);
    return datei;
  }

  @Test
  void schreibenKuerztUndFuellt() throws Exception {
    // "Zeitschrift" is cut to Zeits, and ab is padded to four bytes.
    satz(1, 1, "Zeitschrift", "ab");
    satz(1, 2, "a b", "c d ");
    assertEquals("Zeitsab  \n a b  c d \n ", datei("probe.dat"));
  }

  @Test
  void lesenNimmtNurDieLeerzeichenAmEnde() throws Exception {
    satz(1, 1, "x", "y");
    satz(1, 2, " a b", "c d ");
    String[] werte = {"", ""};
    satz(3, 2, werte);
    // Leading spaces survive a read; only trailing ones are removed.
    assertArrayEquals(new String[] {" a b", "c d"}, werte);
  }

  @Test
  void zaehltNurGanzeSaetze() throws Exception {
    // Action 4 puts the record count in satznr; with no file yet, the count is 0.
    assertEquals(0, satz(4, 0, "", "").satznr);
    satz(1, 1, "x", "y");
    satz(1, 2, "x", "y");
    Files.write(Path.of("probe.dat"), "halb".getBytes(StandardCharsets.ISO_8859_1), StandardOpenOption.APPEND);
    // Two 11-byte records plus the 4 appended bytes make 26 bytes, which still count as 2 records.
    assertEquals(2, satz(4, 0, "", "").satznr);
  }
}
