/*
 * Lists the remote connection choices for a combo box by reading xml/Login.xml. The file is parsed
 * into a DOM, the text of each konekcijaremote element becomes one KonekcijaLookupVO, and the list
 * is returned as a VOListResponse in document order.
 */
package org.alrorex.api;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.alrorex.VOObjekti.restoran.KonekcijaLookupVO;
import org.openide.util.Exceptions;
import org.openswing.swing.items.client.ItemsDataLocator;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOListResponse;
import org.w3c.dom.Document;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * Ova klasa vrsi punjenje combo box-a za odabir konekcije
 */

public class KonekcijaComboDataLocator extends ItemsDataLocator {
    
    public Response loadData(Class valueObjectType) {
    DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
    try {
         // spoljni entiteti se ne ucitavaju
         dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
         dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
      } catch (ParserConfigurationException ex) {
        Exceptions.printStackTrace(ex);
      }
    DocumentBuilder db = null;
    InputStream loginFile = RetreiveFileStream.getFileStream("xml/Login.xml");
    try {
         db = dbf.newDocumentBuilder();
      } catch (ParserConfigurationException ex) {
        Exceptions.printStackTrace(ex);
      }
    Document doc = null;
    try {
       // Read and parse failures are printed, not returned as an ErrorResponse.
       doc = db.parse(loginFile);
    } catch (SAXException ex) {
       Exceptions.printStackTrace(ex);
    } catch (IOException ex) {
       Exceptions.printStackTrace(ex);
    }
    doc.getDocumentElement().normalize();  
    
    ArrayList list = new ArrayList();
    KonekcijaLookupVO vo;
    // getElementsByTagName searches the whole tree, so matching elements at any depth count. If
    // there are none, the combo gets an empty list.
    NodeList konekcija = doc.getElementsByTagName("konekcijaremote");
    for (int i=0; i < konekcija.getLength(); i++) {
          vo = new KonekcijaLookupVO();
          // getTextContent joins all text inside the element, including any surrounding
          // whitespace.
          vo.setKonekcija(konekcija.item(i).getTextContent());
          list.add(vo);
    }
    return new VOListResponse(list, false, list.size());   
  }       
}
