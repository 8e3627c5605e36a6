/*
 * Reads all of file.txt, from the working directory, as one token by using the end-of-input
 * delimiter \Z.
 */
package org.alrorex.api;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.Scanner;

/**
 *
 * Ucitava ceo sadrzaj datoteke file.txt
 */
public class ScannerSample {
    public static void main(String[] args) throws FileNotFoundException
    {
      new Scanner(new File("file.txt")).useDelimiter("\\Z").next();
    }
}
