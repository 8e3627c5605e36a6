/*
 * Mutable holder for one article group row: its id, name, parent group id and description. The
 * tree uses it as each node's key and reads it for the node's label, tooltip and actions.
 */
package org.alrorex.api;

public final class PretragaObject {
   
    
    private int idGrupe;
    private String nazivGrupe;
    private int idNadgrupe;
    /**
     * Has a getter but no setter or constructor argument, so it keeps the int default 0.
     */
    private int aktivan;
    private String opisGrupe;

    /**
     * Leaves both strings null; the caller fills the fields through the setters.
     */
    public PretragaObject(){
        
    }
    
    public PretragaObject(int idGrupe, String nazivGrupe, int idNadgrupe, String opisGrupe){
        this.idGrupe = idGrupe;
        this.nazivGrupe = nazivGrupe;
        this.idNadgrupe = idNadgrupe;
        this.opisGrupe = opisGrupe;
    }
    
    public int getIdGrupe(){
        return idGrupe;
    }
    
    public String getNazivGrupe(){
        return nazivGrupe;
    }
    
    public int getIdNadgrupe(){
        return idNadgrupe;
    }
    
    public int getAktivan(){
        return aktivan;
    }
    
    public String getOpisGrupe(){
        return opisGrupe;
    }
    
    public void setIdGrupe(int idGrupe){
        this.idGrupe = idGrupe;
    }
    
    public void setNazivGrupe(String nazivGrupe){
        this.nazivGrupe = nazivGrupe;
    }
    
    public void setIdNadgrupe(int idNadgrupe){
        this.idNadgrupe = idNadgrupe;
    }
    
    public void setOpisGrupe(String opisGrupe){
        this.opisGrupe = opisGrupe;
    }
}
