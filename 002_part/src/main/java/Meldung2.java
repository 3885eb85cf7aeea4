import java.awt.Button;
import java.awt.Color;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Label;
import java.awt.Panel;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

public class Meldung2 extends Frame { // class Frame definieren
    Panel centerPanel, buttonPanel;
    Label ln1, ln2, ln3, ln4, ln5;
    Button exitButton;
    String datname;
    Image icon;
    Toolkit toolkit = Toolkit.getDefaultToolkit();

    /**
     * Confirms that the encrypted file was written. datname is passed without extension, because
     * the label appends .vsl itself.
     */
    Meldung2(String titel, String datname){
        // FensterNamen und Groesse einstellen
        super (titel);
        setBackground(Color.lightGray);

        /* bewirkt die Aktion beim MyWindowListener
          ist KEIN INNERE Klasse !!! */
        MyWindowListener mwl = new MyWindowListener(this);
        addWindowListener(mwl);

        // PanelNamen und interne Panel-Positionierung etc
        centerPanel = new Panel();
        buttonPanel = new Panel();

        ln1 = new Label("");
        ln2 = new Label("Die verschlüsselte Datei");
        ln3 = new Label("'" + datname + ".vsl'");
        ln4 = new Label("wurde erfolgreich erstellt.");
        ln5 = new Label("");

        // Dem Button einen Namen geben
        exitButton = new Button(" ok ");
        // dem Button die ActionListener zuweisen
        MyActionListener exi=new MyActionListener();
        exitButton.addActionListener(exi);

        add("Center",centerPanel);
        add("South",buttonPanel);


        centerPanel. add(ln1);
        centerPanel. add(ln2);
        centerPanel. add(ln3);
        centerPanel. add(ln4);
        centerPanel. add(ln5);

        buttonPanel.add(exitButton);

        setSize(270,130);
        setResizable(true);
        setVisible(true);
    } // End of Meldung2()

/* Innere Klasse, die implements ActionListener realisiert
     fuer die Buttons  */

class MyActionListener implements ActionListener {
    public void actionPerformed(ActionEvent event){
        String command = event.getActionCommand();

        // Only disposes the message frame; the program keeps running.
        if (command == " ok ")
            {
            dispose();
            }

    }
}
/* bewirkt die Aktion beim exit.Windowclosing */

static class MyWindowListener extends WindowAdapter {
        /**
         * The listener is static, so it has no enclosing Meldung2 and needs the frame handed over
         * explicitly.
         */
        private final Meldung2 meldung;

        MyWindowListener(Meldung2 meldung) {
            this.meldung = meldung;
        }

        /**
         * Closing behaves like ok: the frame is disposed and nothing exits.
         */
        public void windowClosing(WindowEvent event){
            meldung.dispose();
        }
    }

public static void main(String[] args){
        }
}
