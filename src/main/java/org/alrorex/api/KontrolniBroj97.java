/*
 * Computes a two-character check number for a reference string. Letters are replaced by two-digit
 * numbers, and the resulting digit string, multiplied by 100, is taken modulo 97. The check number
 * is 98 minus that remainder, padded to two digits.
 */
package org.alrorex.api;

public class KontrolniBroj97 {

    /**
     * Empty input gives the digit string "", a remainder of 0 and so the result "98".
     */
    public static String KontrolniBroj(String broj) {
        int duzina = broj.length();
        String noviBroj = "";
        for (int i = 0; i < duzina; i++) {
            String cifra = broj.substring(i, i + 1);
            // Each letter, in either case, maps to a number from A=10 through Z=35, so "1A"
            // becomes the digit string "110". Digits pass through unchanged.
            if (cifra.toUpperCase().equals("A")) {
                cifra = "10";
            }
            if (cifra.toUpperCase().equals("B")) {
                cifra = "11";
            }
            if (cifra.toUpperCase().equals("C")) {
                cifra = "12";
            }
            if (cifra.toUpperCase().equals("D")) {
                cifra = "13";
            }
            if (cifra.toUpperCase().equals("E")) {
                cifra = "14";
            }
            if (cifra.toUpperCase().equals("F")) {
                cifra = "15";
            }
            if (cifra.toUpperCase().equals("G")) {
                cifra = "16";
            }
            if (cifra.toUpperCase().equals("H")) {
                cifra = "17";
            }
            if (cifra.toUpperCase().equals("I")) {
                cifra = "18";
            }
            if (cifra.toUpperCase().equals("J")) {
                cifra = "19";
            }
            if (cifra.toUpperCase().equals("K")) {
                cifra = "20";
            }
            if (cifra.toUpperCase().equals("L")) {
                cifra = "21";
            }
            if (cifra.toUpperCase().equals("M")) {
                cifra = "22";
            }
            if (cifra.toUpperCase().equals("N")) {
                cifra = "23";
            }
            if (cifra.toUpperCase().equals("O")) {
                cifra = "24";
            }
            if (cifra.toUpperCase().equals("P")) {
                cifra = "25";
            }
            if (cifra.toUpperCase().equals("Q")) {
                cifra = "26";
            }
            if (cifra.toUpperCase().equals("R")) {
                cifra = "27";
            }
            if (cifra.toUpperCase().equals("S")) {
                cifra = "28";
            }
            if (cifra.toUpperCase().equals("T")) {
                cifra = "29";
            }
            if (cifra.toUpperCase().equals("U")) {
                cifra = "30";
            }
            if (cifra.toUpperCase().equals("V")) {
                cifra = "31";
            }
            if (cifra.toUpperCase().equals("W")) {
                cifra = "32";
            }
            if (cifra.toUpperCase().equals("X")) {
                cifra = "33";
            }
            if (cifra.toUpperCase().equals("Y")) {
                cifra = "34";
            }
            if (cifra.toUpperCase().equals("Z")) {
                cifra = "35";
            }
            noviBroj = noviBroj + cifra;
        }
        // The loop works from the rightmost digit. os holds the weight of the current position,
        // 100 times its power of ten, reduced modulo 97 after each step, so kb and os stay small
        // however long the string is.
        Integer kb = 0;
        Integer os = 100;
        for (int i = noviBroj.length() - 1; i >= 0; i--) {
            Integer cif = Character.getNumericValue(noviBroj.charAt(i));
            kb = (kb + (os * cif)) % 97;
            os = (os * 10) % 97;
        }
        // Example: for "12" the first step gives kb = 200 % 97 = 6 and os = 30. The second gives
        // kb = (6 + 30) % 97 = 36, which equals 1200 mod 97. The result is 98 - 36 = 62.
        Integer kontBro = 98 - kb;
        String kontrolniBroj = kontBro.toString();
        // kb lies in 0..96, so the result lies in 2..98. A single digit such as 5 is returned as
        // "05".
        if (kontrolniBroj.length() < 2) {
            kontrolniBroj = "0" + kontrolniBroj;
        }
        return kontrolniBroj;
    }
}
