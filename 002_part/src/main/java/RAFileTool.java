/*
 * Reads and writes fixed-length records in the file datname.daterweit, doing one action per
 * constructor call, chosen by action: 1 writes a record, 2 blanks it, 3 reads it and 4 counts the
 * records. The record layout comes from the caller's width array, indexed from 1, plus a 2-byte
 * line-key slot after the last data field. The caller's arrays are changed in place, and read
 * results come back through them. The record count comes back in satznr.
 */
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

// Lesen/Schreiben von Datensaetzen fester Laenge in einer RandomAccessFile-Datei

public class RAFileTool
{
  public String dateinam, daterweiter;
  public int feldanzahl;  // incl. Zeilenschluessel abgespeicherte Feldanzahl + 1
  public int[] fields;
  public String[] feldcontent, speichfeld;
  public String speichstring;
  public long satznummer;
  public int aktionscode;
  public long  satzanzahl, satznr;

 /* Kontruktor */
 public RAFileTool (String datname, String daterweit, int fzahl, int[] feldlaenge, String[] feldin, long satzn, int action) throws IOException {
 dateinam = datname;
 daterweiter = daterweit;
 File suchFile = new File(dateinam+"."+daterweiter);
 // The arrays need at least fzahl + 2 entries: index 0 is unused and index fzahl + 1 gets the line
 // key.
 feldanzahl = fzahl + 1; // EXTRA index Zeilenschlüssel
 // These locals alias the caller's arrays, so every change below, such as fields[0] or the padded
 // contents, is visible to the caller; the public members of the same names stay unassigned.
 int[] fields = feldlaenge;
 fields[feldanzahl] = 2; // Zeilenschlüssel
 String[] feldcontent = feldin;
 feldcontent[feldanzahl] = "\n"; // Zeilenende LineFeed
 satznummer = satzn;  satznr=satzn;
 /* ermittle gewählte Satzstart-Position */
 long satzlaenge = 0;
 // Sums the widths up to and including the line key, stopping early at a zero width. Widths
 // 30,16,16,3,3,3 plus 2 give 73.
 for (int i = 1; (i < feldanzahl+1)&&(fields[i] > 0); i++)
     {
     satzlaenge = satzlaenge + fields[i];
     }
 // Record numbers start at 1: record 1 starts at byte 0 and record 3 at byte 146 for 73-byte
 // records.
 long satzstart = satznummer * satzlaenge - satzlaenge;
 aktionscode = action;
 if (aktionscode == 1) {  // write
    long feldstart;  int i;
    fields[0] = 0; /* wichtig! damit startet feldstart im satzstart! */
    feldstart = satzstart;
    RandomAccessFile rf;
    rf = new RandomAccessFile(dateinam + "." + daterweiter, "rw");
    for (i = 1; (i < feldanzahl+1)&&(fields[i] > 0); i++)
      { // Feldanfang = Ende der vorherigen Felder
       // Each field starts where the previous one ended, so field 2 of record 1 starts at 30.
       feldstart = feldstart + fields[i-1]; // [0]==0 allways!]
       // The line-key slot holds "\n" and is padded to "\n ", so each record ends with its two key
       // bytes.
       int istlang = feldcontent[i].length();
       if (istlang > fields[i])  /* Feldinhaltsstring kuerzen */
       feldcontent[i] = feldcontent[i].substring(0,fields[i]);
       if (istlang < fields[i])  /* Feldinhaltsstring ergaenzen */
       { int differ = fields[i] - istlang;
         for (int zz = 1; (zz < differ+1);zz++)
         {feldcontent[i] = feldcontent[i] + " ";}
       }
    rf.seek(feldstart);
    // writeBytes keeps only the low byte of each char.
    rf.writeBytes(feldcontent[i]);
      }
    rf.close();
  }
  if ((aktionscode == 2)&&(suchFile.exists())) // Satz loeschen
       { RandomAccessFile rf;
         rf = new RandomAccessFile(dateinam + "." + daterweiter, "rw");
         // ueberschreibe den Satz mit Null-Zeichen
         String loezei = String.valueOf((char) 0);
         // A deleted record starts with a NUL character, and its remaining data bytes are NUL too.
         feldcontent[1] = loezei;
         for (int zz=2; (zz < feldanzahl); zz++)
                     { feldcontent[zz] = ""; }
         String[] speichfeld;  speichfeld = new String[feldanzahl+1];
         for (int i = 1; (i < feldanzahl+1)&&(fields[i] > 0); i++)
           {
            int zukurzdiff;
            int istl = feldcontent[i].length();
            if (istl == fields[i])
               { speichfeld[i] = feldcontent[i]; }
            if (istl > fields[i])  // Feldinhalt kuerzen
               { speichfeld[i] = feldcontent[i].substring(0,fields[i]); }
            if (istl < fields[i])  // mit Null-Zeichen ergaenzen
               { zukurzdiff = fields[i] - istl;
                String ergaenz = "";
                for (int z = 1; (z < zukurzdiff+1);z++)
                   {ergaenz = ergaenz + loezei;}
                speichfeld[i] = feldcontent[i] + ergaenz;
               }
           }
          speichstring = "";
          // Only the data fields are joined here, followed by a single line feed.
          for (int zz=1; (zz < feldanzahl); zz++)
            { speichstring = speichstring + speichfeld[zz]; }
          speichstring = speichstring + "\n";
          rf.seek(satzstart);
          rf.writeBytes(speichstring);
          rf.close();
       }

      if ((aktionscode == 3) &&(suchFile.exists())) // Satz lesen
      { long feldstart; int i;
        feldstart = satzstart;
        RandomAccessFile rf;
        rf = new RandomAccessFile(dateinam + "." + daterweiter, "r");
        fields[0] = 0; /* wichtig! damit startet feldstart im satzstart! */
        for (i = 1; i < feldanzahl; i++)
        {  feldstart = feldstart + fields[i-1]; // [0]==0 allways!]
           rf.seek(feldstart);
           // readLine stops at the line feed, and substring expects at least fields[i] characters
           // before it, which a padded write provides.
           String gelesenLine = rf.readLine();
           String extrahier = gelesenLine.substring(0,fields[i]);
           feldcontent[i] = extrahier;
           /* loesche ueberzaehlige Leerzeichen nach rechts */
           String vorher = feldcontent[i];
           boolean nochLeerzeichen = true;
           int vorherlaenge = vorher.length();
           int leerRestLaenge = 0;
           // Counts trailing spaces only: the flag turns false at the first other character from
           // the right. "abc  " gives 2 and becomes "abc", while inner spaces and NUL padding
           // stay.
           for (int uuu = vorherlaenge; uuu > 0; uuu--)
              { char einzelzz = vorher.charAt(uuu - 1);
                byte einzelz = (byte)einzelzz;
                if (einzelz!=32) nochLeerzeichen = false;
                if (nochLeerzeichen) leerRestLaenge = (leerRestLaenge + 1);
              }
           vorher = vorher.substring(0, vorherlaenge - leerRestLaenge);
           feldcontent[i] = vorher;
        }
        rf.close();
      } /* ende aktion == 3 */

      if (aktionscode == 4) // obs. Datei+Satzanzahl
       {
            long file_laenge = 0;  satzanzahl = 0;
            if(suchFile.exists())   // falls Datei vorhanden
               {
               RandomAccessFile rf;
               rf = new RandomAccessFile(dateinam + "." + daterweiter, "rw");
               // Writing an empty string adds no bytes, so length() is the file size.
               rf.seek(0); rf.writeBytes("");
               file_laenge = rf.length();  // java.io.RandomAccessFile.length()
                   // Integer division drops a partial record at the end: 219 bytes / 73 gives 3.
                   satzanzahl = file_laenge / satzlaenge;
               satznr = satzanzahl;
               rf.close();
               }  // end falls Datei vorhanden
       } // end obs. Datei+Satzanzahl
 } // zu public RAFileTool()

// Main -------*******************------------
public static void main (String[] args) throws IOException {

 }

} // Ende der Klasse
