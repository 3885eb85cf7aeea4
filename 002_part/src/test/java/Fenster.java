import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assertions.fail;

import java.awt.Button;
import java.awt.EventQueue;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

import javax.swing.AbstractButton;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;

/**
 * Base of the window tests: each test starts in an empty working folder (target/work) and ends
 * with every window disposed. The helpers make data the way the operator does, through the
 * windows of Operationen.
 */
abstract class Fenster {

  @BeforeEach
  void leeren() {
    File ordner = new File("").getAbsoluteFile();
    assertTrue(ordner.getPath().endsWith("target" + File.separator + "work"), ordner.getPath());
    for (File f : ordner.listFiles()) assertTrue(f.delete(), f.getPath());
  }

  @AfterEach
  void schliessen() throws Exception {
    edt(() -> { for (Window w : Window.getWindows()) w.dispose(); return null; });
  }

  /** Runs the call on the event thread and hands back its result; fails after 30 seconds, so a hung event thread ends the test. */
  static <T> T edt(Callable<T> aufruf) throws Exception {
    FutureTask<T> aufgabe = new FutureTask<>(aufruf);
    EventQueue.invokeLater(aufgabe);
    try { return aufgabe.get(30, TimeUnit.SECONDS); }
    catch (ExecutionException e) { throw e.getCause() instanceof Exception ? (Exception) e.getCause() : e; }
  }

  /** Waits up to 30 seconds for the condition: a size the X server settles late, a print dialog, a PDF. */
  static void warte(BooleanSupplier bedingung, Supplier<Object> zustand) throws Exception {
    for (long ende = System.currentTimeMillis() + 30000; !bedingung.getAsBoolean(); Thread.sleep(100))
      if (System.currentTimeMillis() > ende) fail("nicht erreicht: " + zustand.get());
  }

  /** An AWT button: its own action command goes to each of its listeners, as a click sends it. */
  static void klick(Button knopf) throws Exception {
    edt(() -> {
      for (ActionListener l : knopf.getActionListeners())
        l.actionPerformed(new ActionEvent(knopf, ActionEvent.ACTION_PERFORMED, knopf.getActionCommand()));
      return null;
    });
  }

  static void klick(AbstractButton knopf) throws Exception {
    edt(() -> { knopf.doClick(); return null; });
  }

  /** The newest visible window of the class. */
  static <T extends Window> T fenster(Class<T> klasse) {
    T neuestes = null;
    for (Window w : Window.getWindows()) if (klasse.isInstance(w) && w.isVisible()) neuestes = klasse.cast(w);
    assertNotNull(neuestes, klasse.getName() + " ist nicht offen");
    return neuestes;
  }

  static String datei(String name) throws Exception {
    return new String(Files.readAllBytes(Path.of(name)), StandardCharsets.ISO_8859_1);
  }

  static Operationen menue() throws Exception {
    return edt(() -> new Operationen("Operator-Menü"));
  }

  /** Operationen, Einstellungen, its seven fields, "Daten übernehmen". */
  static Einstellungen einstellungen(String... werte) throws Exception {
    Operationen menue = menue();
    klick(menue.einstellButton);
    Einstellungen e = menue.myWindow1;
    edt(() -> {
      e.textf1.setText(werte[0]); e.textf2.setText(werte[1]); e.textf3.setText(werte[2]);
      e.textf4.setText(werte[3]); e.textf5.setText(werte[4]); e.textf6.setText(werte[5]);
      e.textf7.setText(werte[6]);
      return null;
    });
    klick(e.insertButton2);
    return e;
  }

  /** Operationen, Kopfdaten, Neuanlage, the six fields of Kopfdatensatz, "Daten übernehmen". */
  static Kopfdatensatz zeitschrift(String... werte) throws Exception {
    Operationen menue = menue();
    klick(menue.kopfdatButton);
    klick(menue.myWindow2.insertButton);
    Kopfdatensatz satz = menue.myWindow2.myWindow3;
    edt(() -> {
      satz.zeitschriftennameFeld.setText(werte[0]); satz.zeitschriftendateiFeld.setText(werte[1]);
      satz.zeitsLogoImageFeld.setText(werte[2]); satz.logerweitFeld.setText(werte[3]);
      satz.prfixnameF.setText(werte[4]); satz.prfixerw.setText(werte[5]);
      return null;
    });
    klick(satz.insertButton2);
    return satz;
  }

  /** Operationen, Kopfdaten, the entry at the list position, auswählen, "Datensatz löschen". */
  static Kopfdaten loeschen(int listenposition) throws Exception {
    Operationen menue = menue();
    klick(menue.kopfdatButton);
    edt(() -> { menue.myWindow2.zeitschriften.select(listenposition); return null; });
    klick(menue.myWindow2.takeButton);
    Kopfdatensatz satz = menue.myWindow2.myWindow33;
    klick(satz.deleteButton);
    return satz.myWindow4;
  }

  /** Writes name.txt in ISO-8859-1, one line each with its line break, and has Verschluesseln turn it into name.vsl. */
  static Verschluesseln verschluesseln(String name, String... zeilen) throws Exception {
    Files.write(Path.of(name + ".txt"), (String.join("\n", zeilen) + "\n").getBytes(StandardCharsets.ISO_8859_1));
    Operationen menue = menue();
    klick(menue.verschlButton);
    Verschluesseln v = menue.myWindow3;
    edt(() -> { v.eingabe.setText(name); return null; });
    klick(v.insertButton);
    return v;
  }
}
