/*
 * Turns a stream of tyre elements into BikeModel entries that carry only tyre and wheelsize.
 * startElement creates and fills a fresh model for each tyre element, and endElement appends it to
 * the list. After parsing, getDataList hands that list back. Every other element is ignored.
 */
package com.ralnefen.ucccycling.garage.handle;

import com.ralnefen.ucccycling.garage.bean.BikeModel;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class WheelsizeXmlParseHandler extends DefaultHandler {

    private List<BikeModel> bikeModels = new ArrayList<>();
    private BikeModel bikeModel = new BikeModel();

    public List<BikeModel> getDataList() {
        return bikeModels;
    }

    @Override
    public void characters(char[] ch, int start, int length) throws SAXException {

    }

    @Override
    public void endElement(String uri, String localName, String qName) throws SAXException {
        // Matching uses qName, so a tyre element written with a namespace prefix would not match.
        switch (qName) {
            case "tyre":
                bikeModels.add(bikeModel);
                break;
            default:
                break;
        }
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
        switch (qName) {
            case "tyre":
                // A new object is made for each tyre element so that list entries are never the
                // same instance.
                bikeModel = new BikeModel();
                // Attributes are read by position, not by name. For `<tyre x="A" y="B"/>`, tyre is
                // set to A and wheelsize to B. If an attribute is missing, getValue returns null.
                bikeModel.tyre = attributes.getValue(0);
                bikeModel.wheelsize = attributes.getValue(1);
                break;
            default:
                break;
        }
    }

    @Override
    public void startDocument() throws SAXException {
    }
}
