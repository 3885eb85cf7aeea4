import java.awt.Button;
import java.awt.Color;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Panel;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.IOException;

/**
 * Main operator menu and program entry point. Each button opens one work window.
 */
public class Operationen extends Frame {
    /* erklaeren und initialisieren in einem Arbeitsgang */
    Panel topPanel=new Panel();
    Panel centerPanel=new Panel();
    Panel buttonPanel=new Panel();

    /* deklarieren */
    Button einstellButton, kopfdatButton, verschlButton, exitButton;
    Label space;
    /* wird in actionPerformed() belegt,
        Referenz auf einen Objekttyp*/
    Einstellungen myWindow1;
    Kopfdaten myWindow2;
    Verschluesseln myWindow3;


    Operationen (String titel) throws IOException {
        super (titel);
        /* interne Panel-Positionierung etc */
        add("North", topPanel);
        add("Center",centerPanel);
        add("South",buttonPanel);

        setBackground(Color.lightGray);

        /* bewirkt die Aktion beim drei x-Zeichen */
        MyWindowListener mwl=new MyWindowListener(this);
        addWindowListener(mwl);
/* objectname=(object)newobject (schafft ein neues Objekt)
   Constructor transferiert Parameter.
   Dem Button einen Namen geben   */
        einstellButton=new Button("Einstellungen");
        /* dem Button einen ActionListener zuweisen
           Innere Klasse MyActionListener existiert          */
        MyActionListener ein=new MyActionListener();
        einstellButton.addActionListener(ein);

        kopfdatButton=new Button("Zeitschriften - Kopfdaten");
        MyActionListener kop=new MyActionListener();
        kopfdatButton.addActionListener(kop);

        verschlButton=new Button("Textdateien verschlüsseln");
        MyActionListener vsl=new MyActionListener();
        verschlButton.addActionListener(vsl);

        exitButton=new Button("beenden");
        MyActionListener exi=new MyActionListener();
        exitButton.addActionListener(exi);

        space  = new Label("   ");
        topPanel.add(space);
        centerPanel.add(einstellButton);
        centerPanel.add(kopfdatButton);
        centerPanel.add(verschlButton);
        buttonPanel.add(exitButton);
        setSize(550,155);
        setResizable(true);
        setLocation(new Point(140,230));
        setVisible(true);

    } // End of Operationen()

/* Innere Klasse, die implements ActionListener realisiert
     fuer die Buttons  */
    class MyActionListener implements ActionListener {
        public void actionPerformed(ActionEvent event){
        String command = event.getActionCommand();

        // The compared strings are the button labels, so a renamed button must be renamed here
        // too.
        if (command == "Einstellungen")
            {
            // The menu stays visible while the settings window is open.
            try {
                String titel1 =
                "Operator-Menü             E I N S T E L L U N G E N   für Einstiegsmaske";
                myWindow1 = new Einstellungen(titel1);
                } catch (IOException e) {
                e.printStackTrace();
                }
            }
        if (command == "Zeitschriften - Kopfdaten")
            {
            try {
               // The menu is disposed once the header-data window has opened, and stays open
               // when it fails. Nothing in this class shows it again.
               String titel2 = "Operator-Menü    K O P F D A T E N";
               myWindow2 = new Kopfdaten(titel2);
               dispose();
                } catch (IOException e) {
               e.printStackTrace();
                }
            }
        if (command == "Textdateien verschlüsseln")
            {
            String titel3 =
               "Operator-Menü                            V E R S C H L Ü S S E L N";
            // There is no try block here because this constructor declares no IOException, unlike
            // the other windows.
            myWindow3 = new Verschluesseln(titel3);
            }
        if (command == "beenden")
            {
            // Ends the JVM at once and closes every open window along with it.
            System.exit(0);
            }
    }
}
/* bewirkt die Aktion beim drei x-Zeichen */
    static class MyWindowListener extends WindowAdapter {
        private final Operationen operationen;

        MyWindowListener(Operationen operationen) {
            this.operationen = operationen;
        }

        /**
         * Closing the menu window ends the whole program, the same as beenden.
         */
        public void windowClosing(WindowEvent event){
            System.exit(0);
        }
    }

     /* Main-Methode fuer Standalone-Applikation */
    public static void main(String[] args) throws IOException {
        new Operationen("Operator-Menü");
    }
}
