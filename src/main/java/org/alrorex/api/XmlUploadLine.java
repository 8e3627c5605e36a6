/*
 * Reads one invoice or credit-note line element into an XmlLineDetalji holder, then turns the
 * collected text into numeric quantity, unit price, tax percent, line amount and up to five
 * discount percentages. The constructor does all the work in a fixed order: it clears the five
 * discount slots, calls ocitajStavkuArtikla to walk the DOM node, converts the strings (commas
 * replaced by dots) into Double and BigDecimal pairs, and may then recompute the percentages.
 * Which AllowanceCharge elements are taken, and whether percentages are recomputed from amount,
 * quantity and price, depends on the static mode in XmlVrstaRabata. That mode must therefore be
 * set before lines are built. Callers read the results through the getters afterwards.
 */
package org.alrorex.api;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;

import org.w3c.dom.Attr;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class XmlUploadLine {
    
    DecimalFormat formatter=new DecimalFormat("#,##0.00");
    
    /**
     * The line node given to the constructor; ocitajStavkuArtikla also uses it for its log output.
     */
    private Node nNodePrenos;
    
    /**
     * Document type code; "381" makes the quantity come from CreditedQuantity instead of
     * InvoicedQuantity.
     */
    private String tipDokumentaPrenosLine="";
    
    /**
     * Each numeric value is kept as a Double/BigDecimal pair, and the BigDecimal is built with
     * BigDecimal.valueOf from the Double, so "12,5" ends up as 12.5 in both.
     */
    private Double dbKolicina=0.00;
    private BigDecimal bdKolicina=BigDecimal.ZERO; 
    
    /**
     * Unit price pair, taken from PriceAmount.
     */
    private Double dbCena=0.00;
    private BigDecimal bdCena=BigDecimal.ZERO; 
    
    /**
     * Tax percent pair, taken from ClassifiedTaxCategory Percent.
     */
    private Double dbStopa=0.00;
    private BigDecimal bdStopa=BigDecimal.ZERO; 
    
    /**
     * Amount text of the last accepted AllowanceCharge, with a dot as separator; stays "" when
     * that amount is missing or empty.
     */
    private String strPopustV="";
    
    private String strKolicina="";
    
    /**
     * Line amount pair, taken from LineExtensionAmount.
     */
    private Double dbLineExtensionAmount=0.00;
    private BigDecimal bdLineExtensionAmount=BigDecimal.ZERO; 
    
    /**
     * These five-slot arrays belong to each instance; the constructor clears and fills them for
     * its own line.
     */
    private String[] chargeIndicatorNizLine=new String[5];   
    private String[] multiplierFactorNumericNizLine=new String[5]; 
    private String[] allowanceChargeAmountNizLine=new String[5];  
    private String[] allowanceChargeReasonNizLine=new String[5]; 
    private String[] allowanceChargeBaseAmountNizLine=new String[5];
    /**
     * Discount percent per slot: MultiplierFactorNumeric when present, otherwise Amount divided by
     * BaseAmount times 100; in mode 1 the constructor replaces each slot.
     */
    private BigDecimal[] bdStopaPopustNizLine=new BigDecimal[5]; 
    
    /**
     * Filled by ocitajStavkuArtikla; its single-valued fields keep the value of the last matching
     * element seen.
     */
    private XmlLineDetalji xmlLineDetajli;
    
    /**
     * Leaves every number at zero and every string at "", but the five-slot arrays keep null
     * entries because the clearing loop runs only in the other constructor.
     */
    public XmlUploadLine() {
   
    }
        
    /**
     * Parses the node at once. A non-numeric quantity, price, percent or amount makes
     * Double.valueOf throw NumberFormatException, which ends construction.
     */
    public XmlUploadLine(Node nNode, String tipDokumentaPrenos) {
        
        this.nNodePrenos=nNode;
        this.tipDokumentaPrenosLine=tipDokumentaPrenos;
        
        xmlLineDetajli=new XmlLineDetalji();
        
        // Clears all five slots before reading, so slots this line does not fill stay ""
        // and zero instead of null.
        for(int j=0; j<=4; j++) {
    
            chargeIndicatorNizLine[j]="";
            multiplierFactorNumericNizLine[j]="";
            allowanceChargeAmountNizLine[j]="";
            allowanceChargeReasonNizLine[j]="";
            allowanceChargeBaseAmountNizLine[j]="";
             
            bdStopaPopustNizLine[j]=BigDecimal.ZERO;
            
        }
  
        
        // Must run before the conversions below, because they read the strings this call stores in
        // xmlLineDetajli.
        ocitajStavkuArtikla(this.nNodePrenos, this.tipDokumentaPrenosLine);
        
        String invoicedQuantity = xmlLineDetajli.getInvoicedQuantity();
        // A null value leaves the field defaults of zero and an empty string sets zero explicitly,
        // so both end as 0; for example "3,50" becomes "3.50" and then 3.5.
        if(invoicedQuantity!=null) {
            if(invoicedQuantity.length()>0) {
                invoicedQuantity=invoicedQuantity.replace(",", ".");
                dbKolicina=Double.valueOf(invoicedQuantity); 
                bdKolicina=BigDecimal.valueOf(dbKolicina); 
            }else {
                dbKolicina=0.00;
                bdKolicina=BigDecimal.ZERO;   
            }
        }
        
        // Keeps only the amount of the last accepted charge, because each accepted AllowanceCharge
        // overwrites the holder's single amount field.
        String allowanceChargeAmount = xmlLineDetajli.getAllowanceChargeAmount();  
        if(allowanceChargeAmount!=null && allowanceChargeAmount.length()>0) {
            allowanceChargeAmount=allowanceChargeAmount.replace(",", ".");
            strPopustV=allowanceChargeAmount;
        }
        
        String classifiedTaxCategoryPercent = xmlLineDetajli.getClassifiedTaxCategoryPercent();
        // Same null, empty and comma handling as the quantity; for example "20,00" gives 20.0.
        if(classifiedTaxCategoryPercent!=null) {
        if(classifiedTaxCategoryPercent.length()>0) {
        classifiedTaxCategoryPercent=classifiedTaxCategoryPercent.replace(",", ".");
        dbStopa=Double.valueOf(classifiedTaxCategoryPercent);
        bdStopa=BigDecimal.valueOf(dbStopa);
        }else {
            dbStopa=0.00;
            bdStopa=BigDecimal.ZERO;
        }
        }
        
        String lineExtensionAmount = xmlLineDetajli.getLineExtensionAmount();
        // Same conversion for the line amount.
        if(lineExtensionAmount!=null) {
        if(lineExtensionAmount.length()>0) {
        lineExtensionAmount=lineExtensionAmount.replace(",", ".");
        dbLineExtensionAmount=Double.valueOf(lineExtensionAmount);
        bdLineExtensionAmount=BigDecimal.valueOf(dbLineExtensionAmount);
        }else {
            dbLineExtensionAmount=0.00;
            bdLineExtensionAmount=BigDecimal.ZERO;
        }
       }

        String priceAmountArtikal = xmlLineDetajli.getPriceAmountArtikal();
        
        // Same conversion for the unit price.
        if(priceAmountArtikal!=null) {
        if(priceAmountArtikal.length()>0) {
        priceAmountArtikal=priceAmountArtikal.replace(",", ".");
        dbCena=Double.valueOf(priceAmountArtikal);
        bdCena=BigDecimal.valueOf(dbCena);
        }else {
            dbCena=0.00;
            bdCena=BigDecimal.ZERO;
        }
        }
        
        // izracunavanje procenta rabata za svaku stavku iz iznosa rabata, kolicine i cene
        int indikatorRabata = XmlVrstaRabata.getIndikatorVrstaRabata();
        // Only mode 1 recomputes the percentages; in other modes the slots keep what
        // ocitajStavkuArtikla stored.
        if(indikatorRabata==1) {
        
        for(int j=0; j<=4; j++) {
            
        // An empty slot yields amount 0, so that slot ends with percent 0.
        String strVrednostPopusta = allowanceChargeAmountNizLine[j];
        
        // Quantity and price are re-read as raw text on each pass rather than taken from
        // dbKolicina and dbCena.
        String strKolicina = xmlLineDetajli.getInvoicedQuantity();
        
        String strCena = xmlLineDetajli.getPriceAmountArtikal();
        
        Double dobKolicina=0.00;
        Double dobCena=0.00;
        Double dobVrednostPopusta=0.00;
        Double dobProcenatPopusta=0.00;
        
        if(strKolicina.length()>0) {
         strKolicina=strKolicina.replace(",", ".");
         dobKolicina=Double.valueOf(strKolicina); 
        }
        
        if(strCena.length()>0) {
         strCena=strCena.replace(",", "."); 
         dobCena=Double.valueOf(strCena);
        }
         
        if(strVrednostPopusta.length()>0) {
         strVrednostPopusta=strVrednostPopusta.replace(",", "."); 
         dobVrednostPopusta=Double.valueOf(strVrednostPopusta);
        }
        
        
        System.out.println(dobKolicina.toString());
        System.out.println(dobCena.toString());
        System.out.println(dobVrednostPopusta.toString());
        
        
        
        // The zero checks keep the division from running with a zero quantity or price. For
        // example, amount 10, quantity 4 and price 12.5 give 10/50*100 = 20.0.
        if(dobVrednostPopusta!=0.00 && dobKolicina!=0.00 && dobCena!=0.00) {
         
        dobProcenatPopusta = (dobVrednostPopusta/(dobKolicina*dobCena))*100;
        dobProcenatPopusta=roundDouble(dobProcenatPopusta, 2);
        
        }
        
        // Overwrites the slot's earlier value, including one taken from MultiplierFactorNumeric.
        bdStopaPopustNizLine[j]=BigDecimal.valueOf(dobProcenatPopusta);

        }
        

        }
        
    }
    

    /**
     * Works only when the node is an element. Every lookup takes the first descendant in document
     * order with the given local name in any namespace, and the holder's setters keep the last
     * match when several elements match.
     */
    private void ocitajStavkuArtikla(Node nNode, String tipDokumenta) {
        System.out.println("Pozvan node--------------------------------------"+nNodePrenos.getNodeName());
 
                if (nNode.getNodeType() == Node.ELEMENT_NODE) {
 
                    Element eElement = (Element) nNode;
 
                    // The first ID descendant in document order becomes the line number.
                    xmlLineDetajli.setBrojStavkeRacuna(getTagValueNS("ID", eElement));
                    
                    // The unitCode attribute is read from the same quantity element that supplies
                    // the quantity text.
                    if(tipDokumenta.contentEquals("381")) {
                      xmlLineDetajli.setInvoicedQuantity(getTagValueNS("CreditedQuantity", eElement));
                      xmlLineDetajli.setJedinicaMere(getAttributeValueNS("CreditedQuantity", eElement, "unitCode"));
                    }else {
                      xmlLineDetajli.setInvoicedQuantity(getTagValueNS("InvoicedQuantity", eElement));
                      xmlLineDetajli.setJedinicaMere(getAttributeValueNS("InvoicedQuantity", eElement, "unitCode"));
                    }
                    
                    xmlLineDetajli.setLineExtensionAmount(getTagValueNS("LineExtensionAmount", eElement));
                    
                    // The "*" wildcard matches by local name at any depth, so charges nested under
                    // Price are returned as well; the condition below chooses between them by
                    // parent.
                    NodeList nListAllowanceCharge = eElement.getElementsByTagNameNS("*", "AllowanceCharge");
                    
                    if (nListAllowanceCharge.getLength() > 0) {
                    
                    // Counts accepted charges only, so slots are filled densely from 0 whatever
                    // the element's position in the list.
                    int slot=0;
                    for (int temp1 = 0; temp1 < nListAllowanceCharge.getLength(); temp1++) {

                        Node nNode1 = nListAllowanceCharge.item(temp1);
                        
                        int indikatorRabata = XmlVrstaRabata.getIndikatorVrstaRabata();
                        // Mode below 2 accepts charges whose parent is InvoiceLine or
                        // CreditNoteLine, and mode 2 accepts only charges under Price. Any other
                        // mode accepts none, so the slots stay "" and zero.
                        if(  (  (  (indikatorRabata < 2) && ( nNode1.getParentNode().getLocalName().contentEquals("InvoiceLine") )   )  ||    (  (indikatorRabata < 2) && ( nNode1.getParentNode().getLocalName().contentEquals("CreditNoteLine") )   )     ||  ((indikatorRabata == 2) && ( nNode1.getParentNode().getLocalName().contentEquals("Price") ) )  )
                            && 
                        (nNode1.getNodeType() == Node.ELEMENT_NODE) && slot < chargeIndicatorNizLine.length) {

                        Element eElementRabat = (Element) nNode1;
                        // The slot is the position among accepted AllowanceCharge elements; matches
                        // beyond the five slots are skipped.
                        int idx = slot++;
                        chargeIndicatorNizLine[idx] = getTagValueNS("ChargeIndicator", eElementRabat);
                        // The holder fields are overwritten for each accepted charge, so after the
                        // loop they hold the last one.
                        xmlLineDetajli.setChargeIndicator(getTagValueNS("ChargeIndicator", eElementRabat));
                            
                        multiplierFactorNumericNizLine[idx] = getTagValueNS("MultiplierFactorNumeric", eElementRabat);
                        xmlLineDetajli.setMultiplierFactorNumeric(getTagValueNS("MultiplierFactorNumeric", eElementRabat));
                            
                        allowanceChargeAmountNizLine[idx] = getTagValueNS("Amount", eElementRabat);
                        xmlLineDetajli.setAllowanceChargeAmount(getTagValueNS("Amount", eElementRabat));
                          
                        allowanceChargeReasonNizLine[idx] = getTagValueNS("AllowanceChargeReason", eElementRabat);
                        allowanceChargeBaseAmountNizLine[idx] = getTagValueNS("BaseAmount", eElementRabat);
                        
                        // This local shadows the field dbStopa, so the line's tax percent is not
                        // touched here.
                        Double dbStopa=0.00;
                        
                        // A multiplier is taken as the percent itself, for example "5,5" gives
                        // 5.5. The dot form is written back into the array, so the array getters
                        // return it.
                        if(multiplierFactorNumericNizLine[idx].length()>0) {
                        multiplierFactorNumericNizLine[idx]=multiplierFactorNumericNizLine[idx].replace(",", ".");
                        dbStopa=Double.valueOf(multiplierFactorNumericNizLine[idx]);
                        bdStopaPopustNizLine[idx]=BigDecimal.valueOf(dbStopa);
                        }
                        else {
                        // Without a multiplier, the percent is Amount divided by BaseAmount times
                        // 100, for example 15 and 200 give 7.5. A missing or zero base leaves the
                        // slot at the zero set by the constructor.
                        Double dbIznosRabata=0.00;  
                        Double dbOsnovicaRabat=0.00;    
                        if(allowanceChargeAmountNizLine[idx].length()>0) {    
                        // Writing back the dot form here and below means the array getters return
                        // normalized text.
                        allowanceChargeAmountNizLine[idx]=allowanceChargeAmountNizLine[idx].replace(",", ".");
                        dbIznosRabata=Double.valueOf(allowanceChargeAmountNizLine[idx]);    
                        }
                        if(allowanceChargeBaseAmountNizLine[idx].length()>0) {          
                        allowanceChargeBaseAmountNizLine[idx]=allowanceChargeBaseAmountNizLine[idx].replace(",", ".");
                        dbOsnovicaRabat=Double.valueOf(allowanceChargeBaseAmountNizLine[idx]);      
                        }
                        
                        if(dbOsnovicaRabat!=0) {
                        dbStopa=(dbIznosRabata/dbOsnovicaRabat)*100;
                        dbStopa=roundDouble(dbStopa, 2);
 
                        bdStopaPopustNizLine[idx]=BigDecimal.valueOf(dbStopa);  
                        }
                        
                        
                        }
                        
                        
                        }
                        
                    }
                    
                    
                    }      
                        
                    
                    // Item elements are searched at any depth under the line; for each one, name,
                    // identifiers and tax category go into the holder.
                    NodeList nListItem = eElement.getElementsByTagNameNS("*", "Item");
                        
                    if (nListItem.getLength() > 0) {
                    
                        for (int temp1 = 0; temp1 < nListItem.getLength(); temp1++) {

                        Node nNode1 = nListItem.item(temp1);

                        if (nNode1.getNodeType() == Node.ELEMENT_NODE) {

                        Element eElement1 = (Element) nNode1;
                        
                        // The first Name descendant of the Item becomes the article name.
                        xmlLineDetajli.setNazivArtikla(getTagValueNS("Name", eElement1));
                        
                        NodeList nListSalersItemIdentification = eElement1.getElementsByTagNameNS("*", "SellersItemIdentification");
                        
                        if (nListSalersItemIdentification.getLength() > 0) {
                            
                            for (int temp11 = 0; temp11 < nListSalersItemIdentification.getLength(); temp11++) {

                            Node nNode11 = nListSalersItemIdentification.item(temp11);

                            if (nNode11.getNodeType() == Node.ELEMENT_NODE) {

                            Element eElement11 = (Element) nNode11;
                            
                            xmlLineDetajli.setSalersItemIdentificationId(getTagValueNS("ID", eElement11));

                            }
                            }

                            }
                        
                        NodeList nListStandardItemIdentification = eElement1.getElementsByTagNameNS("*", "StandardItemIdentification");
                        
                        if (nListStandardItemIdentification.getLength() > 0) {
                            
                            for (int temp12 = 0; temp12 < nListStandardItemIdentification.getLength(); temp12++) {

                            Node nNode12 = nListStandardItemIdentification.item(temp12);

                            if (nNode12.getNodeType() == Node.ELEMENT_NODE) {

                            Element eElement12 = (Element) nNode12;
                            
                            xmlLineDetajli.setStandardItemIdentificationId(getTagValueNS("ID", eElement12));

                            }
                            }

                            }
                        
                        // The Percent read here is what the constructor later turns into dbStopa
                        // and bdStopa.
                        NodeList nListClassifiedTaxCategory = eElement1.getElementsByTagNameNS("*", "ClassifiedTaxCategory");
                        
                        if (nListClassifiedTaxCategory.getLength() > 0) {
                            
                            for (int temp13 = 0; temp13 < nListClassifiedTaxCategory.getLength(); temp13++) {

                            Node nNode13 = nListClassifiedTaxCategory.item(temp13);

                            if (nNode13.getNodeType() == Node.ELEMENT_NODE) {

                            Element eElement13 = (Element) nNode13;
                            
                            System.out.println("cbc:ID : "+ getTagValueNS("ID", eElement13));
                            xmlLineDetajli.setClassifiedTaxCategoryId(getTagValueNS("ID", eElement13));
                            xmlLineDetajli.setClassifiedTaxCategoryPercent(getTagValueNS("Percent", eElement13));
                            
                            // Matches elements whose tag name is literally cac:TaxScheme, prefix
                            // included, rather than by local name as the other lookups do.
                            NodeList nListTaxScheme = eElement13.getElementsByTagName("cac:TaxScheme");
                        
                            if (nListTaxScheme.getLength() > 0) {
                            
                            for (int temp131 = 0; temp131 < nListTaxScheme.getLength(); temp131++) {

                            Node nNode131 = nListTaxScheme.item(temp131);

                            if (nNode131.getNodeType() == Node.ELEMENT_NODE) {

                            Element eElement131 = (Element) nNode131;
                            
                            xmlLineDetajli.setTaxSchemeArtikla(getTagValueNS("ID", eElement131));

                            }
                            }

                            }
                            
                            

                            }
                            }

                            }
                        
                        }
                        }
                        
                        // Searched from the line element, not from Item; with several Price
                        // elements the last one sets the price.
                        NodeList nListPrice = eElement.getElementsByTagNameNS("*", "Price");
                        
                        if (nListPrice.getLength() > 0) {
                        
                            for (int temp2 = 0; temp2 < nListPrice.getLength(); temp2++) {

                            Node nNode2 = nListPrice.item(temp2);

                            if (nNode2.getNodeType() == Node.ELEMENT_NODE) {

                            Element eElement2 = (Element) nNode2;
                            
                            xmlLineDetajli.setPriceAmountArtikal(getTagValueNS("PriceAmount", eElement2));
                            xmlLineDetajli.setBaseQuantityArtikla(getTagValueNS("cbc:BaseQuantity", eElement2));

                            }
                            }
                       }
                        
                        

                        }
                        
 
                }
                
                System.out.println("Zavrsen Node artikla--------------------------------------"+nNodePrenos.getNodeName());
            }

    public Double getDbKolicina() {
        return dbKolicina;
    }

    public void setDbKolicina(Double dbKolicina) {
        this.dbKolicina = dbKolicina;
    }

    public BigDecimal getBdKolicina() {
        return bdKolicina;
    }

    public void setBdKolicina(BigDecimal bdKolicina) {
        this.bdKolicina = bdKolicina;
    }

    public Double getDbCena() {
        return dbCena;
    }

    public void setDbCena(Double dbCena) {
        this.dbCena = dbCena;
    }

    public BigDecimal getBdCena() {
        return bdCena;
    }

    public void setBdCena(BigDecimal bdCena) {
        this.bdCena = bdCena;
    }

    public Double getDbStopa() {
        return dbStopa;
    }

    public void setDbStopa(Double dbStopa) {
        this.dbStopa = dbStopa;
    }

    public BigDecimal getBdStopa() {
        return bdStopa;
    }

    public void setBdStopa(BigDecimal bdStopa) {
        this.bdStopa = bdStopa;
    }

    public String getStrKolicina() {
        return strKolicina;
    }

    public XmlLineDetalji getXmlLineDetajli() {
        return xmlLineDetajli;
    }

    /**
     * Returns the instance's own array, so changes made by the caller show up in this object.
     */
    public String[] getChargeIndicatorNizLine() {
        return chargeIndicatorNizLine;
    }

    public String[] getMultiplierFactorNumericNizLine() {
        return multiplierFactorNumericNizLine;
    }

    public String[] getAllowanceChargeAmountNizLine() {
        return allowanceChargeAmountNizLine;
    }

    public String[] getAllowanceChargeReasonNizLine() {
        return allowanceChargeReasonNizLine;
    }

    public String[] getAllowanceChargeBaseAmountNizLine() {
        return allowanceChargeBaseAmountNizLine;
    }

    /**
     * Returns the instance's own percent array; the entries are whatever the constructor left, or
     * null after the no-argument constructor.
     */
    public BigDecimal[] getBdStopaPopustNizLine() {
        return bdStopaPopustNizLine;
    }
    
  
    /**
     * Returns only a fixed header line, without any of the line's values.
     */
    @Override
    public String toString() {
        
        DecimalFormat formatter = new DecimalFormat("#,###.00");
        
        StringBuilder sb=new StringBuilder();
        
        sb.append("Xml Details..."+"\n");
        
        return sb.toString();
        
    }
    
    
    /**
     * Returns the node value of the first child of the first matching element, or "" when there is
     * no such element or it has no children. When that child is itself an element, DOM gives null,
     * which is why the constructor checks for null.
     */
    private static String getTagValueNS(String sTag, Element eElement) {
        String strVrednost="";
        if(eElement.getElementsByTagNameNS("*", sTag).item(0)!=null) {
        NodeList nlList = eElement.getElementsByTagNameNS("*", sTag).item(0).getChildNodes();
 
        if(nlList.getLength()>0) {
        Node nValue = nlList.item(0);
        strVrednost=nValue.getNodeValue();
        }
        }
        return strVrednost;
    }
    
    /**
     * Reads the named attribute of the first element with the given local name; returns "" when
     * there is no such element or attribute.
     */
    private static String getAttributeValueNS(String sTag, Element eElement, String nameAttribute) {
        String strVrednost="";
        
        NodeList elementList = eElement.getElementsByTagNameNS("*", sTag);
        if(elementList.getLength()>0) {
        Node nValue = elementList.item(0);
             
        if(nValue.hasAttributes()) {
        Attr attr = (Attr) nValue.getAttributes().getNamedItem(nameAttribute);   
        if(attr!=null) {    
        String attribute=attr.getValue();
        strVrednost=attribute;
        }
        }
        
        }
        return strVrednost;
    }
    
    
    /**
     * Rounds half up through the double's decimal form, for example 7.125 becomes 7.13 and 33.3333
     * becomes 33.33. Negative places are rejected.
     */
    private Double roundDouble(double value, int places) {
    if (places < 0) throw new IllegalArgumentException();

    BigDecimal bd = BigDecimal.valueOf(value);
    bd = bd.setScale(places, RoundingMode.HALF_UP);
    return bd.doubleValue();


    }
    
}
