package org.alrorex.api;

/*  
    Klasa koja, kada se instancira, daje naslov za svaku kolonu tabele i moze da dodeli
    svakoj koloni posebno poravnanje teksta.
*/

public class ColumnData {
    
    public ColumnData() {}
    
    /**
     * The alignment is kept as given, with no range check.
     */
    public ColumnData(String title, int alignment) {
        m_title = title;
        m_alignment = alignment;
    }
    
    public String getTitle() {return m_title;}
    public int getAlignment() {return m_alignment;}
    
    /**
     * The fields are public, so callers can change them without going through the constructor.
     */
    public String m_title;
    public int m_alignment;
}
