/*
 * Builds a tree of article groups from the grupeartikala table that fills in only when a node is
 * expanded; a group's children are the rows whose nadgrupa_id equals its grupe_id. menis() creates
 * the root with the node value "grupa" set to 0, so the root's AlrorexMeniChildren list the
 * top-level groups. Each child key is a PretragaObject turned into a PretragaNode, which gets its
 * own children object only when the database reports subgroups and is a leaf otherwise. Expanding
 * a PretragaNode reads its "grupa" value, which getDisplayName() writes, so the display name must
 * be requested before the node's children are added.
 */
package org.alrorex.api;

import java.awt.Image;
import java.awt.event.ActionEvent;
import java.beans.IntrospectionException;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JOptionPane;

import org.openide.nodes.AbstractNode;
import org.openide.nodes.Children;
import org.openide.nodes.Node;
import org.openide.util.Exceptions;
import org.openide.util.ImageUtilities;

public class PretragaNode extends AbstractNode{

    /**
     * Default group used by the no-argument constructor; its id is 0, so getDisplayName() sets
     * "grupa" to 0 and the node's children are the top-level groups.
     */
    private PretragaObject grupa = new PretragaObject(0, "Pretraga", 0, "Pretraga Tree");
      
    public PretragaNode(PretragaObject grupa) throws IntrospectionException{
        super(new AlrorexMeniChildren() );
        this.grupa = grupa;
    }
    
    /**
     * The boolean only selects this overload: the node is built as a leaf, which createNodes()
     * uses for groups with no subgroups.
     */
    public PretragaNode(PretragaObject grupa, boolean b) throws IntrospectionException {
        super(Children.LEAF);
        this.grupa = grupa;
    }

    public PretragaNode() {
        super(new AlrorexMeniChildren() );
    }
   
    
    /**
     * The root is a plain AbstractNode, so its name and its "nadgrupa" and "grupa" values are set
     * here rather than by getDisplayName().
     */
    static public Node menis() {
        //glavni parent... named Pretraga...
        AbstractNode n = new AbstractNode(new AlrorexMeniChildren() );
        n.setName("Pretraga");
        n.setValue("nadgrupa", 0);
        n.setValue("grupa", 0);
        
        return n;
    }
    
    /**
     * Besides returning the group name, this stores the parent and group ids as node values;
     * AlrorexMeniChildren.addNotify() reads "grupa" from here to know which subgroups to load.
     */
    @Override
    public String getDisplayName(){
        setValue("nadgrupa", grupa.getIdNadgrupe());
        setValue("grupa", grupa.getIdGrupe());
        
        return grupa.getNazivGrupe();
    }
    
    /**
     * Checks for any row whose parent is this group; groups with subgroups get a bold italic
     * label, and others return null so the plain display name is shown. On an SQLException the
     * trace is reported and null is returned.
     */
    @Override
    public String getHtmlDisplayName(){
        try {
            String query = "SELECT grupe_id, naziv,nadgrupa_id FROM grupeartikala WHERE nadgrupa_id = "+grupa.getIdGrupe();
            Connection conn = Konekcija.uzmiKonekciju();
            Statement statement = conn.createStatement();
            ResultSet results = statement.executeQuery(query);
            boolean imaPodgrupe = results.next();
            results.close();
            statement.close();
            if(!imaPodgrupe){
                return null;
            }
            return "<font color='!textText'>"+"<i><b>" + getDisplayName() + "</b></i></font>";
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
            return null;
        }
    }
    
    /**
     * Every node, open or closed, uses the same icon loaded from the classpath.
     */
    @Override
    public Image getIcon(int type){
        return ImageUtilities.loadImage("org/alrorex/login/bluepaw.gif");
    }
    
    @Override
    public Image getOpenedIcon(int i){
        return getIcon(i);
    }
    
    
    /**
     * Nodes built by addNotify() never receive a description, so for them the tooltip is null.
     */
    @Override
    public String getShortDescription(){
        return grupa.getOpisGrupe();
    }
    
    /**
     * Only groups with a nonzero parent id get a default action; top-level groups, whose parent is
     * 0, return null.
     */
    @Override
    public Action getPreferredAction(){
        if(grupa.getIdNadgrupe() != 0){
            return new IzborAction();
        }
        else{
            return null;
        }       
    }
    
    /**
     * The popup offers the single MyAction for every node, whatever its group.
     */
    @Override
    public Action[] getActions(boolean popup){
        return new Action[]{new MyAction()};
        
    }
    
    /**
     * Popup action that shows a message dialog with no parent component.
     */
    private static class MyAction extends AbstractAction{
       
        public MyAction(){
            putValue(NAME, "Otvori putValue");
        }

        public void actionPerformed(ActionEvent e) {
            JOptionPane.showMessageDialog(null,"Otvaram popup");
        }
    }
    
    /**
     * Captures the group's name when the action is created.
     */
    private class IzborAction extends AbstractAction{
     
        private String nazivMeni = grupa.getNazivGrupe();
        
        public IzborAction(){
            
        }
        
        public void actionPerformed(ActionEvent e) {
        }
    }
    
    /**
     * Children keyed by PretragaObject: the keys are loaded on first expansion in addNotify(), and
     * each key becomes one node in createNodes().
     */
    private static class AlrorexMeniChildren extends Children.Keys{
       
        public AlrorexMeniChildren(){
            
        }
        
        /**
         * Reads only the first row of the subgroup query to learn whether any subgroup exists;
         * with none the group becomes a leaf PretragaNode, otherwise an expandable one. If the
         * query fails, the key yields no node.
         */
        @Override
        protected Node[] createNodes(Object t) {
            try {
                PretragaObject grupa = (PretragaObject) t;
                String query = "SELECT grupe_id, naziv,nadgrupa_id FROM grupeartikala WHERE nadgrupa_id = "+grupa.getIdGrupe();
                Connection conn = Konekcija.uzmiKonekciju();
                Statement statement = conn.createStatement();
                ResultSet results = statement.executeQuery(query);
                boolean imaPodgrupe = results.next();
                results.close();
                statement.close();
                if(!imaPodgrupe){
                try {  
                       return new Node[]{new PretragaNode(grupa, true)};
                   }catch (IntrospectionException ex) {
                       assert false:ex;
                       statement.close();
                       results.close();
                       return new Node[0];
                   }
                }
                try {  
                   return new Node[]{new PretragaNode(grupa)};
                } catch (IntrospectionException ex) {
                    assert false:ex;
                    statement.close();
                    results.close();
                    return new Node[0];
                }
            } catch (SQLException ex) {
                Exceptions.printStackTrace(ex);
                return new Node[0];
            }          
        }
        
        /**
         * Loads the direct subgroups of the owning node's "grupa" value and sets them as keys in
         * result order; for the root that value is 0, for other nodes it is the id written by
         * getDisplayName(). Only id, name and parent id are filled. If the query fails, no keys
         * are set and the node shows no children.
         */
        @Override
        protected void addNotify(){
            try {
                ArrayList<PretragaObject> list_meni = new ArrayList<>();
                String query = "SELECT grupe_id, naziv,nadgrupa_id FROM grupeartikala WHERE nadgrupa_id = "+getNode().getValue("grupa");
                Connection conn = Konekcija.uzmiKonekciju();
                Statement statement = conn.createStatement();
                ResultSet results = statement.executeQuery(query);
                while(results.next()){
                    PretragaObject ogrupa = new PretragaObject();
                    ogrupa.setIdGrupe(results.getInt("grupe_id"));
                    ogrupa.setNazivGrupe(results.getString("naziv"));
                    ogrupa.setIdNadgrupe(results.getInt("nadgrupa_id"));
                    list_meni.add(ogrupa);
                }
                
                statement.close();
                results.close();
                setKeys(list_meni);
            } catch (SQLException ex) {
               Exceptions.printStackTrace(ex);
            }   
           
           
        }
    }
  
}
