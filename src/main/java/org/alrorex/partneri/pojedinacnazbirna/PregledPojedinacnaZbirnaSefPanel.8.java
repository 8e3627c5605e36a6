package org.alrorex.partneri.pojedinacnazbirna;

import java.awt.Rectangle;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.math.BigDecimal;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;

import javax.net.ssl.HttpsURLConnection;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import org.alrorex.VOObjekti.izvoz.KnjigaIzvozZaglavljeVO;
import org.alrorex.api.Konekcija;
import org.alrorex.api.ParametriNadzor;
import org.alrorex.api.PdvNalogXmlUpload;
import org.alrorex.api.XmlUploadAvans;
import org.openide.DialogDisplayer;
import org.openide.NotifyDescriptor;
import org.openide.util.Exceptions;
import org.openswing.swing.client.OptionPane;
import org.openswing.swing.form.client.Form;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class PregledPojedinacnaZbirnaSefPanel extends JPanel {
    
    Connection conn = Konekcija.uzmiKonekciju();
    DecimalFormat formatter = new DecimalFormat("#,##0.00");
    private Rectangle bounds;
    private String strPrikaziPodatkeUlaz = "";
    private String vrstaDokumentaUlaz = "";
    
    private Form formZaglavlje;
    
    private void prikaziRacunIzlazU(Integer key, String response){
        
        try {
            DocumentBuilderFactory dbFactory
            = DocumentBuilderFactory.newInstance();
            dbFactory.setNamespaceAware(true);
            // zabrana DOCTYPE deklaracija (spoljni entiteti)
            dbFactory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            DocumentBuilder dBuilder = dbFactory.newDocumentBuilder();
            Document doc;
            doc = dBuilder.parse(new InputSource(new StringReader(response)));
            doc.getDocumentElement().normalize();
            
            String strNazivFirme = "";
            String strMesto = "";
            String strTotalRacuna = "";   
            String strDatumR = "";
            String strBrojR = "";
            int intImaAvansa = 0;
            String strKonRacun = "";
            String strTipDokumenta = "";
            String strImaAvansa = "";
            String strDatumPrometa = "";
            
            SimpleDateFormat formatters = new SimpleDateFormat("dd-MM-YYYY");
            
            // The "*" wildcard matches ExtensionContent in any namespace. It only works because
            // the factory is namespace aware. Any match at all marks the invoice as an advance:
            // avans "A".
            NodeList nodeListAvans = doc.getDocumentElement().getElementsByTagNameNS("*", "ExtensionContent");
            
            //Imamo racun za avans
            if(nodeListAvans.getLength() > 0) {
                System.out.println("ima avansa");
                intImaAvansa = 1;
                strImaAvansa = "A";
                strKonRacun = "KR";
            }
            
            // The field is cleared before detection. It is overwritten again by
            // prikaziRacunIzlazSef, so its value depends on which method ran last.
            vrstaDokumentaUlaz = "";
            
            // The match can be anywhere in the raw response text, in tags or content, but a match
            // at index 0 is not counted. Anything without a match is treated as Invoice.
            if(response.indexOf("CreditNote") > 0){
                vrstaDokumentaUlaz = "CreditNote";
                System.out.println("CreditNote...");
            }else{
                vrstaDokumentaUlaz = "Invoice";
                System.out.println("Invoice...");
            }

            String vrstaDokumenta = vrstaDokumentaUlaz;

            NodeList nodeList = doc.getDocumentElement().getElementsByTagNameNS("*", vrstaDokumenta);
                for (int temp = 0; temp < nodeList.getLength(); temp++) {
                    Node nNode = nodeList.item(temp);
                    NodeList nodeListInvoice = nNode.getChildNodes();
                    for (int tempc = 0; tempc < nodeListInvoice.getLength(); tempc++) {
                        Node nNodeInvoice = nodeListInvoice.item(tempc);
                        if (nNodeInvoice.getNodeType() == Node.ELEMENT_NODE) {
                            // The cast uses the outer node, nNode, not the child element. So the
                            // type code is looked up on the whole document element once for every
                            // element child. Each pass gives the same result, and the last value
                            // found is the one kept.
                            Element eElement = (Element) nNode;
                        //CreditNote
                            if(vrstaDokumenta.contentEquals("CreditNote")){
                                strTipDokumenta = getTagValueNS("CreditNoteTypeCode", eElement);
                            }else{
                                strTipDokumenta = getTagValueNS("InvoiceTypeCode", eElement);
                            }
                        }
                    }
                }
                System.out.println("Tip dokumenta..."+strTipDokumenta);
            
            PdvNalogXmlUpload pdvXmlUpload = new PdvNalogXmlUpload(response, strTipDokumenta);
            
            // The recipient's trading name is preferred. The registered name is used only when the
            // trading name is empty.
            if(pdvXmlUpload.getPdvNalogXmlDetalji().getNazivPrimaoca().length() > 0) 
                strNazivFirme = pdvXmlUpload.getPdvNalogXmlDetalji().getNazivPrimaoca();
            else 
                strNazivFirme = pdvXmlUpload.getPdvNalogXmlDetalji().getRegistracioniNazivPrimaoca();
            
            strMesto = pdvXmlUpload.getPdvNalogXmlDetalji().getMestoPrimaoca();
            strTotalRacuna = pdvXmlUpload.getTotalRacuna();
            strDatumR = pdvXmlUpload.getDatumRacuna();
            strDatumPrometa = pdvXmlUpload.getDatumPrometa();
            strBrojR = pdvXmlUpload.getPdvNalogXmlDetalji().getBrojRacuna();

            String strDatumRacuna = strDatumR;
            
            // A missing type code becomes "999" so that Integer.parseInt for eventId always gets a
            // number instead of an empty string.
            if (!(strTipDokumenta != null && strTipDokumenta.length() > 0)) {
                strTipDokumenta = "999";
            }
            
            String strImaNalog = "";
            
            // nalog is set to "N" when a dokumenta row or a nalog_pdv row already points at this
            // sales invoice id. Otherwise it stays an empty string.
            boolean proveraNalog = proveraNalogPdvSef(key);
            
            if (proveraNalog) {
                strImaNalog = "N";
            }
            
            NumberFormat format = NumberFormat.getNumberInstance();
            format.setMinimumIntegerDigits(2);
            Double amount = pdvXmlUpload.getPdvNalogXmlDetalji().getDbIznosRacuna();
            BigDecimal bdIznosRacuna = pdvXmlUpload.getPdvNalogXmlDetalji().getBdIznosRacuna();
            
            // The pattern "#,###.00" always prints two decimals but no leading zero below one.
            // With the default locale, 1234.5 gives "1,234.50" and 0.5 gives ".50". This text goes
            // into subscriptionkey, while the exact BigDecimal goes into iznos_racuna.
            DecimalFormat formatter = new DecimalFormat("#,###.00");
            String strPrikazIznosaRacuna = formatter.format(amount);
            
            try (PreparedStatement stmtu = conn.prepareStatement(
                                    ("update efaktura_change set datum=?, comment=?, cirinvoiceid=?, subscriptionkey=?, eventId = ?, avans = ?, nalog = ?, datum_prometa = ?, datum_racuna = ?, iznos_racuna = ? where id=?"))) {
                stmtu.setString(1, strBrojR);
                stmtu.setString(2, strNazivFirme);
                stmtu.setString(3, strMesto);
                stmtu.setString(4, strPrikazIznosaRacuna);
                // eventId gets the document type code as an integer, for example 380 for an
                // invoice or 381 for a credit note.
                stmtu.setInt(5, Integer.parseInt(strTipDokumenta));
                stmtu.setString(6, strImaAvansa);
                stmtu.setString(7, strImaNalog);
                stmtu.setString(8, strDatumPrometa);
                stmtu.setString(9, strDatumRacuna);
                stmtu.setBigDecimal(10, bdIznosRacuna);
                stmtu.setLong(11, key);
                stmtu.execute();
                // The update is committed right away. The finally block commits again, so that
                // anything already done on this connection is committed even after a parse or IO
                // failure.
                conn.commit();
                stmtu.close();
            } catch (SQLException ex2) {
            }
            
            
            
        } catch (ParserConfigurationException ex) {
            Exceptions.printStackTrace(ex);
        } catch (SAXException ex) {
            Exceptions.printStackTrace(ex);
        } catch (IOException ex) {
            Exceptions.printStackTrace(ex);
        }finally{
            // This runs on every path, including parse errors, and any commit failure here is
            // ignored.
            try { conn.commit(); } catch (SQLException ex) {}
        }
        
    }
    
    //Vraca response za pojedinacni racun
    private void vratiXMLSalesSef(Integer key, String tipDokumenta){
        try{
            
            KnjigaIzvozZaglavljeVO voZagl = (KnjigaIzvozZaglavljeVO) formZaglavlje.getVOModel().getValueObject();
            
            // The base URL and the ApiKey both depend on the subject from the header form. A
            // different subject calls a different endpoint with its own key.
            String strUrlPoreska = vratiUrlPoreska(voZagl.getSubjektiId());
            
            URL url = new URL(strUrlPoreska+"/sales-invoice/xml");
            String query = "invoiceId=" + key;
            // The invoice id is sent as the invoiceId query parameter, for example
            // ".../sales-invoice/xml?invoiceId=12345".
            URLConnection urlConnection = new URL(url + "?" + query).openConnection();
            HttpsURLConnection connection = (HttpsURLConnection) urlConnection;
            
            System.out.println(voZagl.getKrajnjiDatum());
            
            String strApiKeySubjekt = vratiApiKeySubjekta(voZagl.getSubjektiId());
            
            connection.setRequestProperty("ApiKey", strApiKeySubjekt);
            
            connection.setRequestMethod("GET");
            connection.setDoOutput(true);
            
            int responseCode = connection.getResponseCode();
            System.out.println("responseCode.....");
            System.out.println(responseCode);
            
            // Only HTTP 200 leads to parsing and display. Any other code shows a dialog with the
            // code and the invoice id, and nothing is written.
            if (responseCode == HttpsURLConnection.HTTP_OK) { // 200
                String fileName = "";
                String disposition = connection.getHeaderField("Content-Disposition");
                String contentType = connection.getContentType();
                int contentLength = connection.getContentLength();
                
                //iseca filename
                if (disposition != null) {
                    int index = disposition.indexOf("filename=");
                    int intexxml = disposition.indexOf(".xml");
                    System.out.println("filename= index:" + index);
                    System.out.println(".xml index" + intexxml);
                    
                    // A "filename=" at index 0 is not counted. The file name is used only for the
                    // log output here.
                    if (index > 0) {
                        // The start skips the nine characters of "filename=", and the end includes
                        // the four characters of ".xml". For example, "attachment;
                        // filename=abc.xml" gives "abc.xml".
                        fileName = disposition.substring(index + 9, intexxml + 4);
                        System.out.println("Ociscen fileName= " + fileName);
                    }
                } else {
                    fileName = "probaXML";
                }
                
                System.out.println("Content-Type = " + contentType);
                System.out.println("Content-Disposition = " + disposition);
                System.out.println("Content-Length = " + contentLength);
                System.out.println("fileName = " + fileName);
                
                // opens input stream from the HTTP connection
                StringBuilder response;
                try (InputStream inputStream = connection.getInputStream()) {
                    byte[] res = new byte[2048];
                    int i=0;
                    response = new StringBuilder();
                    // bajtovi se skupljaju pa dekodiraju zajedno da se UTF-8 znak ne prelomi
                    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                    // The loop reads in chunks of up to 2048 bytes until end of stream. Only i
                    // bytes of each read are valid, so only those are written.
                    while ((i=inputStream.read(res))!=-1) {
                        bytes.write(res, 0, i);
                    }
                    response.append(bytes.toString("UTF-8"));
                }
                
                // The whole body is passed on as one string, which is then parsed again by
                // PdvNalogXmlUpload and XmlUploadAvans.
                prikaziRacunIzlazSef(response.toString(), key, tipDokumenta);
                System.out.println("File downloaded..................");
            } else {
                NotifyDescriptor d = new NotifyDescriptor.Message("Nije uradjen download XML:\nServer replied HTTP code:"+responseCode+"-"+key);
                d.setTitle("Ais-Pmm poruka za vas");
                DialogDisplayer.getDefault().notify(d);
                
                System.out.println("No file to download. Server replied HTTP code: " + responseCode);
            }
            connection.disconnect();
        }catch(MalformedURLException ex) {
            Exceptions.printStackTrace(ex);
        }catch(IOException ex) {
            Exceptions.printStackTrace(ex);
        }
    }
    
    //Proverava da li postoji dokument ili nalog PDV za dati sales invoice id
    private boolean proveraNalogPdvSef(Integer key){
        boolean imaNalogPdv = false;
        try {
            Statement stmtbar = conn.createStatement();
            // The dokumenta table is checked first, and nalog_pdv is queried only when no document
            // row exists. Either hit returns true.
            String sql = "SELECT dokumenta.dokumenta_id FROM dokumenta WHERE dokumenta.sales_invoice_id = "+key;
            ResultSet rsetbar = stmtbar.executeQuery(sql);
            if (rsetbar.next()) {
                imaNalogPdv = true;
            } else {
                String sqln = "SELECT nalog_pdv.nalog_pdv_id FROM nalog_pdv WHERE nalog_pdv.sales_invoice_id = "+key;
                // The same Statement is reused. Under JDBC, running a new query closes the
                // previous ResultSet, so rsetbar must not be read after this point.
                ResultSet rsetbarn = stmtbar.executeQuery(sqln);
                if (rsetbarn.next()) {imaNalogPdv = true; }
            }
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
        return imaNalogPdv;
    }
    
    //Prikazuje racun i formira dokument koji korisnik izabere
    private void prikaziRacunIzlazSef(String response, Integer key, String tipDokumenta){
        
        System.out.println("Tip Dokumenta..." + tipDokumenta);
        
        PdvNalogXmlUpload pdvXmlUpload = new PdvNalogXmlUpload(response, tipDokumenta);
        XmlUploadAvans xmlUploadAvans = new XmlUploadAvans(response);
        
        // The dialog text is the sales summary followed by the advance data, both built from the
        // same response.
        strPrikaziPodatkeUlaz = pdvXmlUpload.toStringSales() + xmlUploadAvans.toString();
        vrstaDokumentaUlaz = pdvXmlUpload.getVrstaDokumenta();
        
        System.out.println("Vrsta dokumenta Ulaz: " + vrstaDokumentaUlaz);
        
        InfoDialogSef racdlg = new InfoDialogSef(null, true, strPrikaziPodatkeUlaz);
        
        bounds = getGraphicsConfiguration().getBounds();
        // The dialog's top left corner is placed 200 pixels left of and above the screen centre.
        // On a 1920x1080 screen this is (760, 340).
        racdlg.setLocation((int) bounds.getWidth() / 2 - 200, (int) bounds.getHeight() / 2 - 200);
        
        racdlg.setVisible(true);
        // The choice is read only after setVisible returns, so it reflects the button the user
        // pressed in the dialog.
        int izborDokumenta = racdlg.getPotvrda();
        // Choices 2, 3, 4, 5, 7 and 8 all require their parameter, XML_KALK or XML_PDV, to equal
        // 1. They also require kontrolaSalesInvoiceId(key) to be false, and after that each one is
        // limited to its own type codes. Choice 6 and any other value do nothing.
        switch(izborDokumenta){
            case 1:
                // A 386 document only gets the notice. Every other type is offered the item check,
                // which runs only on YES.
                if(tipDokumenta.contentEquals("386")){
                    OptionPane.showMessageDialog(this,
                        "Kontrola artikala samo za 380"+
                        "\n 381, 383 Prekid kontrole"+"\n",
                        "Ais-Pmm poruka za vas",
                        JOptionPane.INFORMATION_MESSAGE);
                }else{
                    int izborKontrola=OptionPane.showConfirmDialog(this,"da li vrsite kontrolu","Kontrola artikala",JOptionPane.YES_NO_CANCEL_OPTION);
                    if(izborKontrola==JOptionPane.YES_OPTION){
                        kontrolaArtikala(response, tipDokumenta);
                    }
                }
                break;
            case 2:
                if(ParametriNadzor.getIntegerVrednost("XML_KALK") == 1){
                    if(this.kontrolaSalesInvoiceId(key)){
                        OptionPane.showMessageDialog(this,
                            "SalesInvoiceId..."+key+
                            " - knjizen"+"\n"+
                            "Prekid formiranja"+"\n"+
                            "Otpremnice - racuna PDV"+"\n",
                            "Ais-Pmm poruka za vas",
                            JOptionPane.INFORMATION_MESSAGE);
                    }else{
                        // A goods document is made only from a 380 invoice.
                        if(tipDokumenta.contentEquals("380")){
                            napraviRacunSef(pdvXmlUpload, key, response, tipDokumenta);                    
                        }else{
                            OptionPane.showMessageDialog(this,
                                "Racun samo za 380"+"\n"+
                                "Prekid formiranja dokumenta"+"\n",
                                "Ais-Pmm poruka za vas",
                                JOptionPane.INFORMATION_MESSAGE);
                        }
                    }
                }else{
                    OptionPane.showMessageDialog(this,
                        "Opcija nije dostupna XML_KALK"+"\n",
                        "AisPmm (greška)",
                        JOptionPane.INFORMATION_MESSAGE);
                }
                break;
            case 3:
                if(ParametriNadzor.getIntegerVrednost("XML_PDV") == 1){
                    if(this.kontrolaSalesInvoiceId(key)){
                        OptionPane.showMessageDialog(this,
                            "SalesInvoiceId..."+key+
                            " - knjizen"+"\n"+
                            "Prekid formiranja"+"\n"+
                            "Naloga PDV"+"\n",
                            "Ais-Pmm poruka za vas",
                            JOptionPane.INFORMATION_MESSAGE);
                    }else{
                        // A VAT order is allowed for 380 and for the 386 advance invoice, and it
                        // also receives the advance data.
                        if(tipDokumenta.contentEquals("380") || tipDokumenta.contentEquals("386")){
                            napraviNalogPdvSubjekt(pdvXmlUpload, xmlUploadAvans, key);                    
                        }else{
                            OptionPane.showMessageDialog(this,
                                "Nalog PDV samo za 380 i 386"+"\n"+
                                "Prekid Formiranja dokumenta"+"\n",
                                "Ais-Pmm poruka za vas",
                                JOptionPane.INFORMATION_MESSAGE);
                        }
                    }
                }else{
                    OptionPane.showMessageDialog(this,
                        "Opcija nije dostupna XML_PDV"+"\n",
                        "AisPmm (greška)",
                        JOptionPane.INFORMATION_MESSAGE);
                }
                break;
            case 4:
                if(ParametriNadzor.getIntegerVrednost("XML_PDV") == 1){
                    if(this.kontrolaSalesInvoiceId(key)){
                        OptionPane.showMessageDialog(this,
                            "SalesInvoiceId..."+key+
                            " - knjizen"+"\n"+
                            "Prekid formiranja"+"\n"+
                            "Dokumenta O/Z"+"\n",
                            "Ais-Pmm poruka za vas",
                            JOptionPane.INFORMATION_MESSAGE);
                    }else{
                        // The credit and debit note options, by value here and by quantity in
                        // choice 5, accept only 381 and 383.
                        if(tipDokumenta.contentEquals("381") || tipDokumenta.contentEquals("383") ){
                            napraviKnjiznoOZ( pdvXmlUpload, key);                  
                        }else{
                            OptionPane.showMessageDialog(this,
                                "Knjizno odobrenje/razduzenje"+"za\n"+
                                "samo za 381 i 383"+"\n"+
                                "Prekid Formiranja Dokumenta"+"\n",
                                "Ais-Pmm poruka za vas",
                                JOptionPane.INFORMATION_MESSAGE);
                        }
                    }
                }else{
                    OptionPane.showMessageDialog(this,
                        "Opcija nije dostupna XML_PDV"+"\n",
                        "AisPmm (greška)",
                        JOptionPane.INFORMATION_MESSAGE);
                }
                break;
            case 5:
                if(ParametriNadzor.getIntegerVrednost("XML_PDV") == 1){
                    if(this.kontrolaSalesInvoiceId(key)){
                        OptionPane.showMessageDialog(this,
                            "SalesInvoiceId..."+key+
                            " - knjizen"+"\n"+
                            "Prekid formiranja"+"\n"+
                            "Dokumenta O/Z kolicina"+"\n",
                            "Ais-Pmm poruka za vas",
                            JOptionPane.INFORMATION_MESSAGE);
                    }else{
                        if(tipDokumenta.contentEquals("381") || tipDokumenta.contentEquals("383") ){
                            napraviKnjiznoOZKolicina( pdvXmlUpload, key, response, tipDokumenta);                    
                        }else{
                            OptionPane.showMessageDialog(this,
                                "Knjizno odobrenje/razduzenje"+"\n"+
                                "samo za 381 i 383"+"\n"+
                                "Prekid formiranja dokumenta"+"\n",
                                "Ais-Pmm poruka za vas",
                                JOptionPane.INFORMATION_MESSAGE);
                        }
                    }
                }else{
                    OptionPane.showMessageDialog(this,
                        "Opcija nije dostupna XML_PDV"+"\n",
                        "AisPmm (greška)",
                        JOptionPane.INFORMATION_MESSAGE);
                }
                break;
            case 6:
                break;
            case 7:
                if(ParametriNadzor.getIntegerVrednost("XML_KALK") == 1){
                    if(this.kontrolaSalesInvoiceId(key)){
                        OptionPane.showMessageDialog(this,
                            "SalesInvoiceId..."+key+
                            " - knjizen"+"\n"+
                            "Prekid formiranja"+"\n"+
                            "Dokumenta"+"\n",
                            "Ais-Pmm poruka za vas",
                            JOptionPane.INFORMATION_MESSAGE);
                    }else{                
                        if(tipDokumenta.contentEquals("380")){
                            napraviRacunObjekatStavke( pdvXmlUpload, key, response, tipDokumenta); 
                        }else{
                            OptionPane.showMessageDialog(this,
                                "Racun samo za 380"+"\n"+
                                "Prekid formiranja dokumenta"+"\n",
                                "Ais-Pmm poruka za vas",
                                JOptionPane.INFORMATION_MESSAGE);
                        }
                    }
                }else{
                    OptionPane.showMessageDialog(this,
                        "Opcija nije dostupna XML_KALK"+"\n",
                        "AisPmm (greška)",
                        JOptionPane.INFORMATION_MESSAGE);
                }
                break;
            case 8:
                if(ParametriNadzor.getIntegerVrednost("XML_KALK") == 1){
                    if(this.kontrolaSalesInvoiceId(key)){
                        OptionPane.showMessageDialog(this,
                            "SalesInvoiceId..."+key+
                            " - knjizen"+"\n"+
                            "Prekid formiranja"+"\n"+
                            "Naloga PDV"+"\n",
                            "Ais-Pmm poruka za vas",
                            JOptionPane.INFORMATION_MESSAGE);
                    }else{
                        // Choice 8 has the same rules as choice 7, except that it uses
                        // napraviRacunObjekatStavkeSifre. Its blocking message says "Naloga PDV".
                        if(tipDokumenta.contentEquals("380")){
                            napraviRacunObjekatStavkeSifre (pdvXmlUpload, key, response, tipDokumenta);                    
                        }else{
                            OptionPane.showMessageDialog(this,
                                "Racun samo za 380"+"\n"+
                                "Prekid formiranja dokumenta"+"\n",
                                "Ais-Pmm poruka za vas",
                                JOptionPane.INFORMATION_MESSAGE);
                        }
                    }
                }else{
                    OptionPane.showMessageDialog(this,
                        "Opcija nije dostupna XML_KALK"+"\n",
                        "AisPmm (greška)",
                        JOptionPane.INFORMATION_MESSAGE);
                }
                break;
        }
    }
    
}
