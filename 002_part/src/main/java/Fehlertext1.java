import java.awt.Button;
import java.awt.Color;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Small message window shown when a text file is missing, or with its second line changed by the
 * caller, when a file is faulty or not saved. It only disposes itself and reports nothing back to
 * the window that opened it.
 */
public class Fehlertext1 extends Frame
{
  Panel centerPanel, buttonPanel;
  Label ln1, ln2, ln3, ln4, ln5;
  Button exitButton;
    
  Fehlertext1( String titel )
  {
    super ( titel );
  
    setBackground( Color.lightGray );
    MyWindowListener mwl = new MyWindowListener(this);
    addWindowListener(mwl);

    centerPanel = new Panel();
    buttonPanel = new Panel();
    
    // Empty labels add blank lines around the two message lines.
    ln1 = new Label("");
    ln2 = new Label("Textdatei nicht gefunden !");
    ln3 = new Label("");
    ln4 = new Label("Bitte überprüfen.");
    ln5 = new Label("");

    exitButton = new Button(" ok ");
      MyActionListener exi = new MyActionListener();
      exitButton.addActionListener(exi);

  add("Center", centerPanel);
  add("South",  buttonPanel);

  centerPanel.add(ln1);  
  centerPanel.add(ln2);  
  centerPanel.add(ln3);  
  centerPanel.add(ln4);  
  centerPanel.add(ln5);  
  
  buttonPanel.add(exitButton);

  setSize( 200, 140 );
    setResizable( true );
    setVisible( true );

  } // Ende des Konstruktors

    class MyActionListener implements ActionListener // Klasse MyActionListener 
	{
	 public void actionPerformed( ActionEvent x )
       	{
    	String command = x.getActionCommand();
    	
    	// Must match the button label including its surrounding spaces, since that label is the
    	// action command.
    	if ( command == " ok " )  {
    	 dispose();  
        } // Ende ok
	}
   } // Ende MyActionListener

   static class MyWindowListener extends WindowAdapter {
		  
		  private final Fehlertext1 fehlertext;
		  
		  MyWindowListener(Fehlertext1 fehlertext) {
			  this.fehlertext = fehlertext;
		  }
	  /**
	   * Closing the window disposes it, just like the ok button.
	   */
	  public void windowClosing( WindowEvent we )
		{
		  fehlertext.dispose();
		} 
  } 
public static void main( String args [] )
  {

  } // Ende main

} // Ende Fehlertext1
