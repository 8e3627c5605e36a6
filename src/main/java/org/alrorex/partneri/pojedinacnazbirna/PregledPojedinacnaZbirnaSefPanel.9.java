package org.alrorex.partneri.pojedinacnazbirna;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.StringReader;
import java.io.Writer;
import java.math.BigDecimal;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Base64;

import javax.net.ssl.HttpsURLConnection;
import javax.swing.JOptionPane;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.apache.commons.io.IOUtils;
import org.alrorex.VOObjekti.izvoz.KnjigaIzvozZaglavljeVO;
import org.alrorex.api.Konekcija;
import org.alrorex.api.PdvNalogXmlUpload;
import org.alrorex.api.WaitDialog;
import org.alrorex.api.XmlUploadLine;
import org.alrorex.api.XmlVrstaRabata;
import org.openide.DialogDisplayer;
import org.openide.NotifyDescriptor;
import org.openide.util.Exceptions;
import org.openswing.swing.client.GridControl;
import org.openswing.swing.client.OptionPane;
import org.openswing.swing.form.client.Form;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class PregledPojedinacnaZbirnaSefPanel extends javax.swing.JPanel {
    Connection conn=Konekcija.uzmiKonekciju();
    private Form formZaglavlje;
    private GridControl gridStatusPregledIzlazSef;
    private javax.swing.JTabbedPane jTabbedPane1;
    private javax.swing.JTextArea jTextAreaBackup;

    private String strPrikaziPodatkeUlaz = "";
    
    

    
     private void snimiXML(File file, Integer key)
    {
       
    String outputFileName;
    try {
            KnjigaIzvozZaglavljeVO voZagl=(KnjigaIzvozZaglavljeVO)formZaglavlje.getVOModel().getValueObject();
            String strUrlPoreska=vratiUrlPoreska(voZagl.getSubjektiId());
            // Create URL
            URL url = new URL(strUrlPoreska +"/sales-invoice/xml");
            String query = "invoiceId="+key;

            // Now create HttpsURLConnection

            URLConnection urlConnection = new URL(url + "?" +   query).openConnection();
            HttpsURLConnection con = (HttpsURLConnection) urlConnection;
            System.out.println(voZagl.getKrajnjiDatum());
            String strApiKeySubjekt=vratiApiKeySubjekta(voZagl.getSubjektiId());
            con.setRequestProperty("ApiKey", strApiKeySubjekt);
            con.setRequestMethod("GET");
            con.setDoOutput(true);
            int responseCode = con.getResponseCode();
            if (responseCode == HttpsURLConnection.HTTP_OK) {
                String fileName = "";
                String disposition = con.getHeaderField("Content-Disposition");
                String contentType = con.getContentType();
                int contentLength = con.getContentLength();
                
                if (disposition != null) {
                    // extracts file name from header field
                    int index = disposition.indexOf("filename=");
                    int indexXML=disposition.indexOf(".xml");
            
                    // indexOf returns -1 when absent, so index > 0 skips a header without
                    // "filename="; if ".xml" is missing, indexXML is -1 and substring would throw.
                    if (index > 0) {
                        System.out.println(disposition.substring(index + 9, indexXML));
                        // The name is cut from just after "filename=" (9 characters) up to ".xml",
                        // so the extension is dropped; it is only logged, and the saved file path
                        // always comes from the file argument.
                        fileName = disposition.substring(index + 9, indexXML);
                    }
                } else {
                    //ako nije definisan naziv fajla od servisa uradi odredjivanjr
                    fileName =  "probaXML";


                }
                
                System.out.println("Content-Type = " + contentType);
                System.out.println("Content-Disposition = " + disposition);
                System.out.println("Content-Length = " + contentLength);
                System.out.println("fileName = " + fileName);
                
                InputStream inputStream = con.getInputStream();
                String result = IOUtils.toString(inputStream, StandardCharsets.UTF_8);
                        
                outputFileName=file.getPath();
                FileOutputStream outStream = new FileOutputStream(outputFileName);
                
                // The output file is opened twice: outStream on this path is never written and
                // only closed after the writer, so the file content comes solely from the
                // OutputStreamWriter, in UTF-8 regardless of the response's declared charset.
                Writer out = new OutputStreamWriter(new FileOutputStream(outputFileName), StandardCharsets.UTF_8);
                out.write(result);
                out.close();
                outStream.close();
                inputStream.close();
                NotifyDescriptor d = new NotifyDescriptor.Message("Završen DownloadXML:\n" +file.getPath());
                d.setTitle("Ais-Pmm poruka za vas");
                DialogDisplayer.getDefault().notify(d);
                
                System.out.println("File downloaded");
                
                // The PDF is extracted from the XML just written, so this call must follow closing
                // the writer; otherwise the parser could read a partly written file.
                snimiPdfSales(file.getPath());
                
            } else {
                NotifyDescriptor d = new NotifyDescriptor.Message("Nije uradjen download XML:\n" +"Server replied HTTP code:"+responseCode +"-"+key);
                d.setTitle("Ais-Pmm poruka za vas");
                DialogDisplayer.getDefault().notify(d);
                System.out.println("No file to download. Server replied HTTP code: " + responseCode);
            }
            con.disconnect();
        }
        catch (MalformedURLException ex) {
            Exceptions.printStackTrace(ex);
        }
        catch (IOException ex) {
            Exceptions.printStackTrace(ex);
        }
        
    }
     
    private void snimiPdfSales(
            String imeXmlFajla

        )
    {
        
        try {
            File fXmlFile = new File(imeXmlFajla);
            // Only the first ".xml" sequence is replaced; a path containing ".xml" elsewhere is
            // altered there too, and a path without it yields the same name, so the PDF would
            // overwrite the XML.
            String imePdfFile=imeXmlFajla.replace(".xml",".pdf");
            System.out.println("ImeXmlFile..."+imeXmlFajla);
            System.out.println("ImePdfFile,,,"+imePdfFile);
	    DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
            dbFactory.setNamespaceAware(true);
            // DOCTYPE declarations are rejected to keep external entities out
            dbFactory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
	    DocumentBuilder dBuilder = dbFactory.newDocumentBuilder();
	    Document doc = dBuilder.parse(fXmlFile);

            //optional, but recommended
            doc.getDocumentElement().normalize();

            // The "*" namespace wildcard matches DocumentHeader under any prefix or namespace,
            // which only works because the factory is namespace-aware.
            NodeList nListPdf = doc.getDocumentElement().getElementsByTagNameNS("*", "DocumentHeader");     
	   System.out.println("-----------------------");

            for (int  temp = 0; temp < nListPdf.getLength(); temp++) {

                    Node nNode = nListPdf.item(temp);

                    if (nNode.getNodeType() == Node.ELEMENT_NODE) {

                            Element eElement = (Element) nNode;
                            

                            String strMime=getTagValueNS("DocumentPdf",eElement);
                            byte[] decodedBytes = Base64.getDecoder().decode(strMime);
                            // Every DocumentHeader writes to the same PDF path, so with several
                            // headers the last one wins; a missing DocumentPdf gives an empty
                            // string and an empty PDF file.
                            writeByteArraysToFile(imePdfFile, decodedBytes);
                    }
            }	    
            // This confirmation is shown even when no DocumentHeader was found; parse and IO
            // failures are swallowed silently by the empty catch below.
            NotifyDescriptor d = new NotifyDescriptor.Message("Završen Download PDF:\n" +imePdfFile);
            d.setTitle("Ais-Pmm poruka za vas");
            DialogDisplayer.getDefault().notify(d);
      } catch (ParserConfigurationException  | SAXException | IOException e) {
        }       
    }
    
    private void writeByteArraysToFile(String fileName, byte[] content) throws IOException {

        File file = new File(fileName);
        try (BufferedOutputStream writer = new BufferedOutputStream(new FileOutputStream(file))) {
            writer.write(content);
            writer.flush();
        }
    }
   
    /**
     * Returns the value of the first child node of the first matching element, or "" when the
     * element is absent or empty; if that first child is an element rather than text, getNodeValue
     * returns null.
     */
    private static String getTagValueNS(String sTag,  Element eElement) {
        String strVrednost="";
        if(eElement.getElementsByTagNameNS("*", sTag).item(0) !=null)
        {
            NodeList nlList = eElement.getElementsByTagNameNS("*", sTag).item(0).getChildNodes(); 
 
            if(nlList.getLength() > 0)
            {
                Node nValue = (Node) nlList.item(0);
                strVrednost=nValue.getNodeValue();
            }
        }
    return strVrednost;
       
    }

    /**
     * Checks each invoice or credit-note line against the article table by the seller's item id
     * and logs the result to the backup text area; any unmatched, empty or missing id sets
     * statusBarKodova so the red summary is shown.
     */
    private void kontrolaArtikala(String response,String strTipDokumenta)
    {
            
            System.out.println("Obrada XML fajla...");
            jTextAreaBackup.selectAll();
            jTextAreaBackup.replaceSelection("");
            jTextAreaBackup.append("Pocetak kntrole\n");
            Konekcija.uzmiIdReferenta();
            String prikaziKontrolu="";
            int statusBarKodova=0;
        
                
            try {
                    String strCena="";
                    String strKolicina="";
                    String nazivA="";
                    String strStopa="";
                    String sifraArtikla="";
                    
                    WaitDialog.setPoruka("Ucitavam XML...");
                    WaitDialog.showDialog();
                    DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
        
                    dbFactory.setNamespaceAware(true);
                    // DOCTYPE declarations are rejected to keep external entities out
                    dbFactory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
                    DocumentBuilder dBuilder = dbFactory.newDocumentBuilder();
		    Document doc = dBuilder.parse(new InputSource(new StringReader(response)));
            
                    //optional, but recommended
                    doc.getDocumentElement().normalize();

                    String vrstaLine="InvoiceLine";
                    // Document type "381" is handled as a credit note, whose lines are
                    // CreditNoteLine instead of InvoiceLine; any other type is read as an invoice.
                    if(strTipDokumenta.contentEquals("381"))
                        vrstaLine="CreditNoteLine";
                        
                    NodeList nListInvoiceLine = doc.getDocumentElement().getElementsByTagNameNS("*", vrstaLine);     

                for (int  tempDok = 0; tempDok < nListInvoiceLine.getLength(); tempDok++) {
                
                        Node nNodeDok = nListInvoiceLine.item(tempDok);
                        XmlUploadLine xmlUploadLine=new XmlUploadLine(nNodeDok,strTipDokumenta);
                        sifraArtikla=xmlUploadLine.getXmlLineDetajli().getSalersItemIdentificationId();
                        Integer idArtikla=0;
                        if(sifraArtikla != null)
                        {
                            if(sifraArtikla.length()>0)
                            {
                                idArtikla=vratiIdArtikla(sifraArtikla.trim());
                                // vratiIdArtikla returns 0 both for no match and for a database
                                // error, so either case is reported as a missing article.
                                if(idArtikla==0)
                                {
                                    statusBarKodova=1;
                                    prikaziKontrolu="Nema sifru artikla:"+sifraArtikla;
                                    prikaziKontrolu=prikaziKontrolu+"- Naziv:"+xmlUploadLine.getXmlLineDetajli().getNazivArtikla()+"- Kolicina:"+xmlUploadLine.getBdKolicina()+"- Cena:"+xmlUploadLine.getBdCena();
                                    jTextAreaBackup.append(prikaziKontrolu+"\n");
                                }
                                else
                                {
                                    prikaziKontrolu=" OK sifra artikla:"+sifraArtikla+"- Naziv:"+xmlUploadLine.getXmlLineDetajli().getNazivArtikla()+"- Kolicina:"+xmlUploadLine.getBdKolicina()+"- Cena:"+xmlUploadLine.getBdCena();
                                    jTextAreaBackup.append(prikaziKontrolu+"\n");
                                }
                            }
                            else
                            {
                                statusBarKodova=1;
                                prikaziKontrolu="Prazno sifra artikla:"+sifraArtikla;
                                prikaziKontrolu=prikaziKontrolu+"- Prazno:"+xmlUploadLine.getXmlLineDetajli().getStandardItemIdentificationId()+ "- Naziv:"+xmlUploadLine.getXmlLineDetajli().getNazivArtikla()+"- Kolicina:"+xmlUploadLine.getBdKolicina()+"- Cena:"+xmlUploadLine.getBdCena();
                                jTextAreaBackup.append(prikaziKontrolu+"\n");
                             }      
                        }
                        else
                        {
                            statusBarKodova=1;
                            prikaziKontrolu="";
                            prikaziKontrolu=prikaziKontrolu+"Nije popunjena sifra artikla - Naziv:"+xmlUploadLine.getXmlLineDetajli().getNazivArtikla()+"- Kolicina:"+xmlUploadLine.getBdKolicina()+"- Cena:"+xmlUploadLine.getBdCena();
                            jTextAreaBackup.append(prikaziKontrolu+"\n");
                        }
                   
                    
                }
        
            
            } 
            catch (Exception e) {
                    e.printStackTrace();
            }
            jTextAreaBackup.append("zvrsena kontrola...");
            WaitDialog.hideDialog();
            
            if(statusBarKodova==0)
            {
                OptionPane.showMessageDialog(this,"<html><font color=green size = 5>Zavrsena Kontrola<br>Artikala<br></html>",
                        "Ais-Pmm poruka za vas",JOptionPane.INFORMATION_MESSAGE);
            }
            else
            {
               OptionPane.showMessageDialog(this,"<html><font color=red size = 5>Zavrsena Kontrola<br>imate Artikala<br>bez bar kodova<br></html>",
                        "Ais-Pmm poruka za vas",JOptionPane.INFORMATION_MESSAGE);
               // Switches to the tab at index 3 so the user sees the log of lines without a known
               // code.
               jTabbedPane1.setSelectedIndex(3);
            }
    }
    
    /**
     * Looks the code up first as a barcode, then as the article's own code; returns 0 when neither
     * matches or SQL fails. Statements and result sets are not closed here.
     */
    private Integer vratiIdArtikla(String barCode)
    {
        PreparedStatement  stmtbar;
        ResultSet rsetbar;
        Integer IdArtikla=0;

        try {
            String sql = "SELECT artikli.artikli_id FROM artikli, barkod WHERE artikli.artikli_id = barkod.artikli_id   AND barkod.barkod_id = ?";
            stmtbar = conn.prepareStatement(sql);
            stmtbar.setString(1, barCode);
            rsetbar = stmtbar.executeQuery();

            if (rsetbar.next())
            {
                IdArtikla= rsetbar.getInt(1);
            }
            // The second query runs only when the barcode lookup found nothing or returned id 0.
            if(IdArtikla==0)
            {
                sql = "SELECT artikli.artikli_id FROM artikli WHERE artikli.sifra = ?";
                stmtbar = conn.prepareStatement(sql);
                stmtbar.setString(1, barCode);
                rsetbar = stmtbar.executeQuery();

                if (rsetbar.next())
                {
                    IdArtikla= rsetbar.getInt(1);
                }
            }        
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
        return IdArtikla;
    }

    private void napraviRacunSef(PdvNalogXmlUpload pdvXmlUpload,Integer key,String response,String tipDokumenta )
    {
        KnjigaIzvozZaglavljeVO voZagl=(KnjigaIzvozZaglavljeVO)formZaglavlje.getVOModel().getValueObject();
        
        // Here the PIB is passed without removing "RS", unlike in napraviRacunXmlSef, so the two
        // lookups may see different strings.
        Integer idPartnera=vratiPartnera(pdvXmlUpload.getPibPrimaoca());
        if(idPartnera==0)
        {
            OptionPane.showMessageDialog(this,"Nema te pib partnera\n","Ais-Pmm poruka za vas",JOptionPane.INFORMATION_MESSAGE);
            return;
        }
        System.out.println("Id partnera...");
        System.out.println(idPartnera);
           
        String strDatumPrometa=pdvXmlUpload.getDatumPrometa();
        // The dialog is modal, so the values read below are available only after the user closes
        // it.
        RacunObjekatDialog racdlg=new RacunObjekatDialog(null, true,voZagl.getSubjektiId(),strDatumPrometa,strPrikaziPodatkeUlaz);
        java.awt.Rectangle bounds = this.getGraphicsConfiguration().getBounds();
        // Centres a roughly 400x400 dialog: on a 1920x1080 screen the top-left corner is at
        // 760,340.
        racdlg.setLocation((int)bounds.getWidth() / 2 - 200, (int)bounds.getHeight()/2 - 200);
        racdlg.setVisible(true);   
        Integer vrstaDokumenta=racdlg.getVd();
        Integer objekat=racdlg.getObjekat();
        Integer vrstaRabata=racdlg.getVrstaRabata();
        Date  datmDokumenta= new Date(racdlg.getDatumOs().getTime());
        String poruka="Naziv VD: "+racdlg.getNazivVd()+"\n\nVD: "+vrstaDokumenta+"\n\nObjekat: "+racdlg.getNazivObjekta()+ "\n\nDatum: " + datmDokumenta+"\n\nRabat: "+racdlg.getVrstaRabata()+"\nOpis rabata: "+racdlg.getNazivVrsteRabata()+"\n\nFormirate Knjizno O/Z kolicina ?\n\n";
        // Only a confirmed dialog (potvrda 1) followed by OK in the confirmation creates the
        // document.
        if(racdlg.getPotvrda()==1)
        {     
            NotifyDescriptor d = new NotifyDescriptor.Confirmation(poruka,"Formiranje Knjiznog O/Z", NotifyDescriptor.OK_CANCEL_OPTION);
            if (DialogDisplayer.getDefault().notify(d) == NotifyDescriptor.OK_OPTION) 
            {
                System.out.println("pozovi fnkciju formiranje Odobrenja zaduzenja");
                // The chosen discount type is stored statically before line processing, which
                // reads it when computing discounts.
                XmlVrstaRabata.setIndikatorVrstaRabata(vrstaRabata);
                napraviRacunXmlSef(pdvXmlUpload,voZagl.getSubjektiId(),objekat,vrstaDokumenta,datmDokumenta,key,response,tipDokumenta);
            }
        }    
        
    }
   
    private void napraviRacunXmlSef(PdvNalogXmlUpload pdvXmlUpload,Integer idSubjekta,Integer idObjekta,Integer idVrstadokumenta,Date datumDokumenta,Integer key,String response,String strTipDokumenta )
    {
        
            
            System.out.println("Obrada XML fajla...");
            System.out.println("Subjekt..."+idSubjekta);
            System.out.println("Objekat..."+idObjekta);
            System.out.println("Vrstadokumenta..."+idVrstadokumenta);
            System.out.println("Datum dokumenta..."+datumDokumenta);

            int idReferenta=0;
            idReferenta=Konekcija.uzmiIdReferenta();
           
            String strBrojR =pdvXmlUpload.getPdvNalogXmlDetalji().getBrojRacuna();           
            // The document header is created before the XML is parsed, so a later parse failure
            // leaves a header with no lines.
            Integer idDokumenta = vratiIdDokuumentaRacun(idSubjekta,idObjekta,idVrstadokumenta,datumDokumenta,idReferenta,key,strBrojR);
            System.out.println("Id dokumenta..."+idDokumenta);
            
            try {
                    int idPartnera=vratiPartnera(pdvXmlUpload.getPdvNalogXmlDetalji().getPibPrimaoca().replace("RS", ""));
                    
                    
                    String strValuta =pdvXmlUpload.getPdvNalogXmlDetalji().getValutaPlacanja();
                    String strDatumDospevaIsporukeIzv =pdvXmlUpload.getPdvNalogXmlDetalji().getDatumIsporuke();

                    strBrojR =pdvXmlUpload.getPdvNalogXmlDetalji().getBrojRacuna();
                    String strDatumR =pdvXmlUpload.getPdvNalogXmlDetalji().getDatumRacuna();
                    String strNazivPrimaoca =pdvXmlUpload.getPdvNalogXmlDetalji().getNazivPosiljaoca();
                    String strNazivTipa =pdvXmlUpload.getPdvNalogXmlDetalji().getTipDokumenta();
                    String brojO=pdvXmlUpload.getPdvNalogXmlDetalji().getBrojDokDespatchDocumentReference();
                    // The "RS" prefix is stripped from the recipient PIB before it is stored or
                    // matched.
                    String pibP=pdvXmlUpload.getPdvNalogXmlDetalji().getPibPrimaoca().replace("RS", "");
                    upisiDok(strBrojR,strDatumR,strDatumR,pibP,brojO,idDokumenta);
                                       
                    
                    String sifraArtikla="";
                    DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
                    dbFactory.setNamespaceAware(true);
                    // DOCTYPE declarations are rejected to keep external entities out
                    dbFactory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
                    DocumentBuilder dBuilder = dbFactory.newDocumentBuilder();
		    Document doc = dBuilder.parse(new InputSource(new StringReader(response)));
            
                    //optional, but recommended
                    doc.getDocumentElement().normalize();
                    BigDecimal bdKolicina=BigDecimal.ZERO;
                    BigDecimal bdCena=BigDecimal.ZERO;
                    Double dPopust=0.0;
                    BigDecimal bdPopust =BigDecimal.ZERO;
                    String nazivA="";
                    BigDecimal bdStopa=BigDecimal.ZERO;
                    String strPopustV="";
                    String vrstaLine="InvoiceLine";
                    if(strTipDokumenta.contentEquals("381"))
                        vrstaLine="CreditNoteLine";
                    NodeList nListInvoiceLine = doc.getDocumentElement().getElementsByTagNameNS("*", vrstaLine);                        
                    for (int  tempDok = 0; tempDok < nListInvoiceLine.getLength(); tempDok++) {
                    
		    Node nNodeDok = nListInvoiceLine.item(tempDok);
                    XmlUploadLine xmlUploadLine=new XmlUploadLine(nNodeDok,strTipDokumenta);

                    sifraArtikla=xmlUploadLine.getXmlLineDetajli().getSalersItemIdentificationId();
                    System.out.println(xmlUploadLine.getXmlLineDetajli().getSalersItemIdentificationId());
                    System.out.println("Kraj Podaci iz zmlLineUpload............");

                          bdKolicina =xmlUploadLine.getBdKolicina();
                          bdCena=xmlUploadLine.getBdCena();
                          nazivA=xmlUploadLine.getXmlLineDetajli().getNazivArtikla();
                          bdStopa=xmlUploadLine.getBdStopa();

                          if(strTipDokumenta.contentEquals("381"))
                          {
                              // Credit-note quantities are negated so the entry reverses the
                              // original invoice; prices and rates keep their sign.
                              bdKolicina=bdKolicina.negate();
                          }
                          if(sifraArtikla != null)
                          {
                              if(sifraArtikla.length()>0)
                              {
                                  // Lines with a null or empty seller code are skipped with a
                                  // message instead of stopping the transfer, so the document can
                                  // end up with fewer lines than the XML.
                                  upisiStavkuRacuna(sifraArtikla, bdKolicina,bdCena, xmlUploadLine.getBdStopaPopustNizLine(),idDokumenta,idObjekta);
                              }
                              else
                              {
                                  WaitDialog.hideDialog();
                                  OptionPane.showMessageDialog(this,"Artikal nema Barkod: "+sifraArtikla+"\nNaziv: "+nazivA+"\n",
                                  "Ais-Pmm poruka za vas",JOptionPane.INFORMATION_MESSAGE);
                              }
                          }
                          else
                          {
                              WaitDialog.hideDialog();
                              OptionPane.showMessageDialog(this,"Artikal nema Barkod: "+sifraArtikla+"\nNaziv: "+nazivA+"\n",
                              "Ais-Pmm poruka za vas",JOptionPane.INFORMATION_MESSAGE);
                          }
                    }
                
                    WaitDialog.hideDialog();
                    OptionPane.showMessageDialog(this,"<html><font color=green size = 5>Zavrsen prenos XML<br>u Racun O/Z<br></html>",
                        "Ais-Pmm poruka za vas",JOptionPane.INFORMATION_MESSAGE);
                
                    // Marks the selected row's column 10 as "N"; this runs after the success
                    // message and assumes the row selected when the transfer started is still
                    // selected.
                    int row=gridStatusPregledIzlazSef.getSelectedRow();
                    gridStatusPregledIzlazSef.getVOListTableModel().setValueAt("N", row, 10);
          
                } catch (Exception e) {
                    e.printStackTrace();
		}
    }
 
}
