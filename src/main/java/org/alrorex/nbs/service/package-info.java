/** Omotaci zahteva i odgovora i zaglavlje pisu svoje elemente u imenskom prostoru servisa, kao u WSDL-u. */
@XmlSchema(namespace = "http://communicationoffice.nbs.rs", elementFormDefault = XmlNsForm.QUALIFIED)
package org.alrorex.nbs.service;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
