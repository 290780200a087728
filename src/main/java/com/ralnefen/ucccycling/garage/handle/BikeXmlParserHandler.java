/*
 * Extends the SAX DefaultHandler and owns a list of BrandModel objects plus a current brand and a
 * current bike object. The list is read back through getDataList.
 */
package com.ralnefen.ucccycling.garage.handle;

import com.ralnefen.ucccycling.garage.bean.BikeModel;
import com.ralnefen.ucccycling.garage.bean.BrandModel;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class BikeXmlParserHandler extends DefaultHandler {

    /**
     * The list is created once with the handler and is not cleared in startDocument. A handler
     * reused for a second parse keeps what the first parse left.
     */
    private List<BrandModel> brandModels = new ArrayList<>();
    private BrandModel brandModel = new BrandModel();
    private BikeModel bikeModel = new BikeModel();

    /**
     * This returns the handler's own list rather than a copy, so changes made by the caller affect
     * the handler's data.
     */
    public List<BrandModel> getDataList() {
        return brandModels;
    }

    @Override
    public void characters(char[] ch, int start, int length) throws SAXException {

    }



    @Override
    public void endElement(String uri, String localName, String qName) throws SAXException {

    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {

    }

    @Override
    public void startDocument() throws SAXException {
    }
}
