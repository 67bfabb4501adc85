package de.galrivio.sopas.udd.jaxb;

import ae.javax.xml.bind.annotation.XmlAccessType;
import ae.javax.xml.bind.annotation.XmlAccessorType;
import ae.javax.xml.bind.annotation.XmlAttribute;
import ae.javax.xml.bind.annotation.XmlElement;
import ae.javax.xml.bind.annotation.XmlElements;
import ae.javax.xml.bind.annotation.XmlID;
import ae.javax.xml.bind.annotation.XmlSchemaType;
import ae.javax.xml.bind.annotation.XmlSeeAlso;
import ae.javax.xml.bind.annotation.XmlType;
import ae.javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import ae.javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.util.ArrayList;
import java.util.List;

import javax.xml.datatype.XMLGregorianCalendar;

/**
 * <p>Java class for tHelpType complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlSeeAlso({
        // HelpType is registered with the JAXB context together with this class, so a context
        // built from THelpType can also read and write HelpType.
        HelpType.class
})
@XmlType(name = "tHelpType", propOrder = {
        "defaultPage",
        "bookOrBookRefOrBookRefList"
})
public class THelpType {

    // Book, BookRefList and BookRef entries share one list in document order. On reading, the
    // element name picks the class. On writing, each entry's class picks the element name, so only
    // Book, TIncludeReferenceList and TIncludeReference instances belong here. Per propOrder,
    // these entries are written after DefaultPage.
    @XmlElements({
            @XmlElement(name = "Book", type = Book.class),
            @XmlElement(name = "BookRefList", type = TIncludeReferenceList.class),
            @XmlElement(name = "BookRef", type = TIncludeReference.class)
    })
    protected List<Object> bookOrBookRefOrBookRefList;
    // Date is required by the schema, but this class does not check it; a null date simply writes
    // no Date attribute.
    @XmlAttribute(name = "Date", required = true)
    @XmlSchemaType(name = "date")
    protected XMLGregorianCalendar date;
    // DefaultPage is the first child element and is required. Like the other required members, it
    // is not checked by this class.
    @XmlElement(name = "DefaultPage", required = true)
    protected TPageType defaultPage;
    @XmlAttribute(name = "DeviceName", required = true)
    protected String deviceName;
    @XmlAttribute(name = "HelpContext")
    protected String helpContext;
    // Language is whitespace-collapsed when read, so surrounding spaces in the document are
    // dropped. The setter stores its argument unchanged, and that value is what gets written.
    @XmlAttribute(name = "Language", required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String language;
    @XmlAttribute(name = "TitleNameKey", required = true)
    protected String titleNameKey;
    @XmlAttribute(name = "VariantsMap")
    protected String variantsMap;
    // Version is required and kept as text; no version parsing or comparison happens here.
    @XmlAttribute(name = "Version", required = true)
    protected String version;

    /**
     * Gets the value of the defaultPage property.
     *
     * @return possible object is
     * {@link TPageType }
     */
    public TPageType getDefaultPage() {
        return defaultPage;
    }

    /**
     * Sets the value of the defaultPage property.
     *
     * @param value allowed object is
     *              {@link TPageType }
     */
    public void setDefaultPage(TPageType value) {
        this.defaultPage = value;
    }

    /**
     * Gets the value of the bookOrBookRefOrBookRefList property.
     * <p/>
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the bookOrBookRefOrBookRefList property.
     * <p/>
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getBookOrBookRefOrBookRefList().add(newItem);
     * </pre>
     * <p/>
     * <p/>
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link THelpType.Book }
     * {@link TIncludeReferenceList }
     * {@link TIncludeReference }
     */
    public List<Object> getBookOrBookRefOrBookRefList() {
        // The list is created lazily, so this getter never returns null. An empty list writes no
        // Book, BookRef or BookRefList elements.
        if (bookOrBookRefOrBookRefList == null) {
            bookOrBookRefOrBookRefList = new ArrayList<Object>();
        }
        return this.bookOrBookRefOrBookRefList;
    }

    /**
     * Gets the value of the deviceName property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getDeviceName() {
        return deviceName;
    }

    /**
     * Sets the value of the deviceName property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setDeviceName(String value) {
        this.deviceName = value;
    }

    /**
     * Gets the value of the helpContext property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getHelpContext() {
        return helpContext;
    }

    /**
     * Sets the value of the helpContext property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setHelpContext(String value) {
        this.helpContext = value;
    }

    /**
     * Gets the value of the version property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getVersion() {
        return version;
    }

    /**
     * Sets the value of the version property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setVersion(String value) {
        this.version = value;
    }

    /**
     * Gets the value of the date property.
     *
     * @return possible object is
     * {@link XMLGregorianCalendar }
     */
    public XMLGregorianCalendar getDate() {
        return date;
    }

    /**
     * Sets the value of the date property.
     *
     * @param value allowed object is
     *              {@link XMLGregorianCalendar }
     */
    public void setDate(XMLGregorianCalendar value) {
        this.date = value;
    }

    /**
     * Gets the value of the language property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getLanguage() {
        return language;
    }

    /**
     * Sets the value of the language property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setLanguage(String value) {
        this.language = value;
    }

    /**
     * Gets the value of the titleNameKey property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getTitleNameKey() {
        return titleNameKey;
    }

    /**
     * Sets the value of the titleNameKey property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setTitleNameKey(String value) {
        this.titleNameKey = value;
    }

    /**
     * Gets the value of the variantsMap property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getVariantsMap() {
        return variantsMap;
    }

    /**
     * Sets the value of the variantsMap property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setVariantsMap(String value) {
        this.variantsMap = value;
    }


    /**
     * <p>Java class for anonymous complex type.
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
            "defaultPage",
            "chapter",
            "url",
            "externalRef",
            "indexEntryKey"
    })
    public static class Book {

        // Book maps to an anonymous type, so it exists only as a Book entry in the list above. Its
        // children are written in the order DefaultPage, Chapter, URL, ExternalRef, IndexEntryKey.
        // Only Chapter and IndexEntryKey may repeat.
        @XmlElement(name = "Chapter")
        protected List<THelpType.Book.Chapter> chapter;
        @XmlElement(name = "DefaultPage")
        protected TPageType defaultPage;
        // ExternalRef, Icon and URL are typed anyURI in the schema but held as plain strings.
        // Nothing here parses them, so a malformed value passes through unchanged.
        @XmlElement(name = "ExternalRef")
        @XmlSchemaType(name = "anyURI")
        protected String externalRef;
        // HelpID is an XML ID, so it must be unique within one document. Book and Chapter IDs
        // share that single space, so a Book and a Chapter may not reuse each other's value
        // either. It is collapsed on read, so " b1 " and "b1" become the same ID.
        @XmlAttribute(name = "HelpID")
        @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
        @XmlID
        protected String helpID;
        @XmlAttribute(name = "Icon")
        @XmlSchemaType(name = "anyURI")
        protected String icon;
        @XmlAttribute(name = "IconText")
        protected String iconText;
        // Each IndexEntryKey string is collapsed on read independently. The list keeps document
        // order and does not reject duplicates.
        @XmlElement(name = "IndexEntryKey")
        @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
        protected List<String> indexEntryKey;
        @XmlAttribute(name = "Name")
        @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
        @XmlSchemaType(name = "NMTOKEN")
        protected String name;
        // TitleNameKey is the only required attribute on Book; Name, Icon, IconText and HelpID are
        // optional.
        @XmlAttribute(name = "TitleNameKey", required = true)
        protected String titleNameKey;
        @XmlElement(name = "URL")
        @XmlSchemaType(name = "anyURI")
        protected String url;

        /**
         * Gets the value of the defaultPage property.
         *
         * @return possible object is
         * {@link TPageType }
         */
        public TPageType getDefaultPage() {
            return defaultPage;
        }

        /**
         * Sets the value of the defaultPage property.
         *
         * @param value allowed object is
         *              {@link TPageType }
         */
        public void setDefaultPage(TPageType value) {
            this.defaultPage = value;
        }

        /**
         * Gets the value of the chapter property.
         * <p/>
         * <p>
         * This accessor method returns a reference to the live list,
         * not a snapshot. Therefore any modification you make to the
         * returned list will be present inside the JAXB object.
         * This is why there is not a <CODE>set</CODE> method for the chapter property.
         * <p/>
         * <p>
         * For example, to add a new item, do as follows:
         * <pre>
         *    getChapter().add(newItem);
         * </pre>
         * <p/>
         * <p/>
         * <p>
         * Objects of the following type(s) are allowed in the list
         * {@link THelpType.Book.Chapter }
         */
        public List<THelpType.Book.Chapter> getChapter() {
            // The chapter list is created lazily and is never null once fetched. Chapters are
            // written in list order.
            if (chapter == null) {
                chapter = new ArrayList<THelpType.Book.Chapter>();
            }
            return this.chapter;
        }

        /**
         * Gets the value of the url property.
         *
         * @return possible object is
         * {@link String }
         */
        public String getURL() {
            return url;
        }

        /**
         * Sets the value of the url property.
         *
         * @param value allowed object is
         *              {@link String }
         */
        public void setURL(String value) {
            this.url = value;
        }

        /**
         * Gets the value of the externalRef property.
         *
         * @return possible object is
         * {@link String }
         */
        public String getExternalRef() {
            return externalRef;
        }

        /**
         * Sets the value of the externalRef property.
         *
         * @param value allowed object is
         *              {@link String }
         */
        public void setExternalRef(String value) {
            this.externalRef = value;
        }

        /**
         * Gets the value of the indexEntryKey property.
         * <p/>
         * <p>
         * This accessor method returns a reference to the live list,
         * not a snapshot. Therefore any modification you make to the
         * returned list will be present inside the JAXB object.
         * This is why there is not a <CODE>set</CODE> method for the indexEntryKey property.
         * <p/>
         * <p>
         * For example, to add a new item, do as follows:
         * <pre>
         *    getIndexEntryKey().add(newItem);
         * </pre>
         * <p/>
         * <p/>
         * <p>
         * Objects of the following type(s) are allowed in the list
         * {@link String }
         */
        public List<String> getIndexEntryKey() {
            if (indexEntryKey == null) {
                indexEntryKey = new ArrayList<String>();
            }
            return this.indexEntryKey;
        }

        /**
         * Gets the value of the titleNameKey property.
         *
         * @return possible object is
         * {@link String }
         */
        public String getTitleNameKey() {
            return titleNameKey;
        }

        /**
         * Sets the value of the titleNameKey property.
         *
         * @param value allowed object is
         *              {@link String }
         */
        public void setTitleNameKey(String value) {
            this.titleNameKey = value;
        }

        /**
         * Gets the value of the icon property.
         *
         * @return possible object is
         * {@link String }
         */
        public String getIcon() {
            return icon;
        }

        /**
         * Sets the value of the icon property.
         *
         * @param value allowed object is
         *              {@link String }
         */
        public void setIcon(String value) {
            this.icon = value;
        }

        /**
         * Gets the value of the iconText property.
         *
         * @return possible object is
         * {@link String }
         */
        public String getIconText() {
            return iconText;
        }

        /**
         * Sets the value of the iconText property.
         *
         * @param value allowed object is
         *              {@link String }
         */
        public void setIconText(String value) {
            this.iconText = value;
        }

        /**
         * Gets the value of the helpID property.
         *
         * @return possible object is
         * {@link String }
         */
        public String getHelpID() {
            return helpID;
        }

        /**
         * Sets the value of the helpID property.
         *
         * @param value allowed object is
         *              {@link String }
         */
        public void setHelpID(String value) {
            this.helpID = value;
        }

        /**
         * Gets the value of the name property.
         *
         * @return possible object is
         * {@link String }
         */
        public String getName() {
            return name;
        }

        /**
         * Sets the value of the name property.
         *
         * @param value allowed object is
         *              {@link String }
         */
        public void setName(String value) {
            this.name = value;
        }


        /**
         * <p>Java class for anonymous complex type.
         */
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = {
                "page",
                "url",
                "indexEntryKey"
        })
        public static class Chapter {

            // Chapter follows the same HelpID rule as Book, and Book and Chapter values may not
            // collide. Its children are written in the order Page, URL, IndexEntryKey. A Chapter
            // holds no chapter list of its own, so chapters do not nest.
            @XmlAttribute(name = "HelpID")
            @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
            @XmlID
            protected String helpID;
            @XmlElement(name = "IndexEntryKey")
            @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
            protected List<String> indexEntryKey;
            // Page is optional here, unlike the required DefaultPage of the help file.
            @XmlElement(name = "Page")
            protected TPageType page;
            @XmlAttribute(name = "TitleNameKey", required = true)
            protected String titleNameKey;
            @XmlElement(name = "URL")
            @XmlSchemaType(name = "anyURI")
            protected String url;

            /**
             * Gets the value of the page property.
             *
             * @return possible object is
             * {@link TPageType }
             */
            public TPageType getPage() {
                return page;
            }

            /**
             * Sets the value of the page property.
             *
             * @param value allowed object is
             *              {@link TPageType }
             */
            public void setPage(TPageType value) {
                this.page = value;
            }

            /**
             * Gets the value of the url property.
             *
             * @return possible object is
             * {@link String }
             */
            public String getURL() {
                return url;
            }

            /**
             * Sets the value of the url property.
             *
             * @param value allowed object is
             *              {@link String }
             */
            public void setURL(String value) {
                this.url = value;
            }

            /**
             * Gets the value of the indexEntryKey property.
             * <p/>
             * <p>
             * This accessor method returns a reference to the live list,
             * not a snapshot. Therefore any modification you make to the
             * returned list will be present inside the JAXB object.
             * This is why there is not a <CODE>set</CODE> method for the indexEntryKey property.
             * <p/>
             * <p>
             * For example, to add a new item, do as follows:
             * <pre>
             *    getIndexEntryKey().add(newItem);
             * </pre>
             * <p/>
             * <p/>
             * <p>
             * Objects of the following type(s) are allowed in the list
             * {@link String }
             */
            public List<String> getIndexEntryKey() {
                // The list is created lazily like the other lists, so this getter never returns
                // null.
                if (indexEntryKey == null) {
                    indexEntryKey = new ArrayList<String>();
                }
                return this.indexEntryKey;
            }

            /**
             * Gets the value of the titleNameKey property.
             *
             * @return possible object is
             * {@link String }
             */
            public String getTitleNameKey() {
                return titleNameKey;
            }

            /**
             * Sets the value of the titleNameKey property.
             *
             * @param value allowed object is
             *              {@link String }
             */
            public void setTitleNameKey(String value) {
                this.titleNameKey = value;
            }

            /**
             * Gets the value of the helpID property.
             *
             * @return possible object is
             * {@link String }
             */
            public String getHelpID() {
                return helpID;
            }

            /**
             * Sets the value of the helpID property.
             *
             * @param value allowed object is
             *              {@link String }
             */
            public void setHelpID(String value) {
                this.helpID = value;
            }

        }

    }

}
