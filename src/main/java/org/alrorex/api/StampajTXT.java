/*
 * Sends a file's raw bytes to the default print service. When there is no default printer it tells
 * the user in a dialog, and it reports I/O or print errors without rethrowing them.
 */
package org.alrorex.api;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.print.Doc;
import javax.print.DocFlavor;
import javax.print.DocPrintJob;
import javax.print.PrintException;
import javax.print.PrintService;
import javax.print.PrintServiceLookup;
import javax.print.SimpleDoc;
import javax.swing.JOptionPane;

import org.openide.util.Exceptions;

/**
 * Salje tekstualni fajl (izvezen izvestaj) na podrazumevani stampac.
 */
public class StampajTXT {

    public static void PrintFileToPrinter(String imeFajla) {
        // Looked up on every call, so a change of default printer is picked up.
        PrintService stampac = PrintServiceLookup.lookupDefaultPrintService();
        if (stampac == null) {
            JOptionPane.showMessageDialog(null, "Nema podrazumevanog štampača.");
            return;
        }
        try {
            InputStream ulaz = new FileInputStream(imeFajla);
            // AUTOSENSE leaves it to the print service to detect the data format from the bytes;
            // no attributes are passed.
            Doc dok = new SimpleDoc(ulaz, DocFlavor.INPUT_STREAM.AUTOSENSE, null);
            DocPrintJob posao = stampac.createPrintJob();
            posao.print(dok, null);
            ulaz.close();
        } catch (IOException ex) {
            Exceptions.printStackTrace(ex);
        } catch (PrintException ex) {
            Exceptions.printStackTrace(ex);
        }
    }
}
