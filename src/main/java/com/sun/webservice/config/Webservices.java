/*
 * Binds a "webservices" XML root element to a schema2beans bean. The bean has four repeating
 * children (description, display-name, icon, webservice-description) and root attributes version
 * and id, all kept in a DOM graph through a GraphManager. Every constructor path runs initOptions
 * first, which registers the root, properties and attributes, and then initFromNode, which builds
 * the bean tree from a DOM node or from a fresh empty root. The static createGraph factories parse
 * files or streams into a DOM and hand it to that constructor. Java serialization stores the bean
 * as its XML text in chunks and rebuilds it through the same two steps.
 */
package com.sun.webservice.config;

import com.sun.webserver.config.webapp.IconType;

import java.util.Vector;

import org.netbeans.modules.schema2beans.BaseBean;
import org.netbeans.modules.schema2beans.Version;

public class Webservices extends BaseBean {
	 /**
	  * Comparator list shared by every instance; it is passed to the BaseBean constructor and
	  * again to init during deserialization, and addComparator/removeComparator change this one
	  * static list.
	  */
	 static Vector comparators = new Vector();
    /** Runtime version */
    private static final Version runtimeVersion = new Version(5, 0, 0);
    
    /**
     *This element is used to provide the text of a description.
     */
    public static final String DESCRIPTION = "Description";	// NOI18N
    
    /**
     *This element contains the name the provider of the Web service wants displayed.
     */
    public static final String DISPLAY_NAME = "DisplayName";	// NOI18N
    
    /**
     *This element is used to provide smaller and larger images associated with a bean intended to be used in visual builder tools.
     */
    public static final String ICON = "Icon";	// NOI18N
    
    /**
     *This element describes a particular Web service.
     */
    public static final String WEBSERVICE_DESCRIPTION = "WebserviceDescription";	// NOI18N
    
    /**
     * Passing a null node makes initFromNode create an empty "webservices" root, so a bean built
     * here starts with no children; the 1 reaches only initFromNode, since the chained this(2)
     * fixes initOptions at 2.
     */
    public Webservices() throws org.netbeans.modules.schema2beans.Schema2BeansException {
        this(null, 1);
    }
    
    /** Constructor from a Node
     * @param doc is the node from a graph
     * @param options bit flags
     */
    public Webservices(org.w3c.dom.Node doc, int options) throws org.netbeans.modules.schema2beans.Schema2BeansException {
        // this(2) must run before initFromNode because createBean needs the GraphManager and
        // property tables that initOptions sets up.
        this(2);
        initFromNode(doc, options);
    }
    
    /**
     * Uses the given node, or a freshly created root when it is null, and throws if no
     * "webservices" element can be found in it.
     */
    protected void initFromNode(org.w3c.dom.Node doc, int options) throws org.netbeans.modules.schema2beans.Schema2BeansException {
        org.w3c.dom.Node n = doc;
        if (n == null) {
            // create an empty root node
            n = org.netbeans.modules.schema2beans.GraphManager.createRootElementNode("webservices"); // NOI18N
            if (n == null)
                throw new org.netbeans.modules.schema2beans.Schema2BeansException(
                        org.netbeans.modules.schema2beans.Common.getMessage(
                                "CantCreateDOMRoot_msg", "webservices"));	// NOI18N
		}
        org.w3c.dom.Node nChild = org.netbeans.modules.schema2beans.GraphManager.getElementNode("webservices", n);
        if (nChild == null)
            throw new org.netbeans.modules.schema2beans.Schema2BeansException(
                        org.netbeans.modules.schema2beans.Common.getMessage(
                                "DocRootNotInDOMGraph_msg", "webservices", n.getFirstChild().getNodeName()));
        // The document is handed to the graph manager before createBean, so the beans made from
        // nChild are bound to this document.
        this.graphManager.setXmlDocument(n);
        // do creation
		this.createBean(nChild, this.graphManager());
		// initialize ignores options and only sets the default namespace, so the options value
		// does not change how the node is read.
		initialize(options);
	}
    
    /** Constructor from scratch
     */
    public Webservices(int options) {
		super(comparators, runtimeVersion);
        this.initOptions(options);
	}
    
    /**
     * Makes a new GraphManager and registers the root, each child property with its id/xml:lang
     * attributes, and the root attributes; the numeric arguments are schema2beans flags passed
     * through unchanged.
     */
    protected void initOptions(int options) {
        this.graphManager = new org.netbeans.modules.schema2beans.GraphManager(this);
        this.createRoot("webservices", "Webservices",
                544, Webservices.class);
        // The table size 4 matches the four createProperty calls that follow.
        this.initPropertyTables(4);
        this.createProperty("description", 
                Webservices.DESCRIPTION, 
                65840, 
                String.class);
        this.createAttribute(DESCRIPTION, "id", "Id",
                        513, 
                        null, null);
        this.createAttribute(DESCRIPTION, "xml:lang", "XmlLang",
                        513, 
                        null, null);
        this.createProperty("display-name", 
                Webservices.DISPLAY_NAME, 
                65840, 
                String.class);
        this.createAttribute(DISPLAY_NAME, "id", "Id",
                        513, 
                        null, null);
        this.createAttribute(DISPLAY_NAME, "xml:lang", "XmlLang",
                        513, 
                        null, null);
        this.createProperty("icon", 
                Webservices.ICON, 
                66096, 
                IconType.class);
        this.createAttribute(ICON, "xml:lang", "XmlLang",
                513, 
                null, null);
        this.createAttribute(ICON, "id", "Id",
        513, 
        null, null);
        this.createProperty("webservice-description", 
                Webservices.WEBSERVICE_DESCRIPTION, 
                66112, 
                WebserviceDescriptionType.class);
        this.createAttribute(WEBSERVICE_DESCRIPTION, "id", "Id",
        513, 
        null, null);
        // Root version attribute, with "1.1" as its default value.
        this.createAttribute("version", "Version", 
				769, 
				null, "1.1");
        this.createAttribute("id", "Id",
        513, 
        null, null);
        this.initialize(options);
	}
    
    /**
     * Called from both initOptions and initFromNode, so the namespace is set again after a node is
     * read.
     */
    void initialize(int options) {
        setDefaultNamespace("http://java.sun.com/xml/ns/j2ee");
    }
    
    // This attribute is an array, possibly empty
    public void setDescription(int index, String value) {
        this.setValue(DESCRIPTION, index, value);
    }

    public String getDescription(int index) {
        return (String)this.getValue(DESCRIPTION, index);
    }

    public int sizeDescription() {
        return this.size(DESCRIPTION);
    }

    public void setDescription(String[] value) {
        this.setValue(DESCRIPTION, value);
    }
    
    public String[] getDescription() {
        return (String[])this.getValues(DESCRIPTION);
    }

    /**
     * Delegates to BaseBean.addValue under the DESCRIPTION name and returns its int result
     * unchanged.
     */
    public int addDescription(String value) {
        return this.addValue(DESCRIPTION, value);
    }
    
    public int removeDescription(String value) {
        return this.removeValue(DESCRIPTION, value);
    }
    
    // This attribute is an array, possibly empty
    public void setDisplayName(int index, String value) {
        this.setValue(DISPLAY_NAME, index, value);
    }

    public String getDisplayName(int index) {
        return (String)this.getValue(DISPLAY_NAME, index);
    }

    public int sizeDisplayName() {
        return this.size(DISPLAY_NAME);
    }

    public void setDisplayName(String[] value) {
        this.setValue(DISPLAY_NAME, value);
    }
    
    public String[] getDisplayName() {
        return (String[])this.getValues(DISPLAY_NAME);
    }

    public int addDisplayName(String value) {
        return this.addValue(DISPLAY_NAME, value);
    }
    
    public int removeDisplayName(String value) {
        return this.removeValue(DISPLAY_NAME, value);
    }
    
    // This attribute is an array, possibly empty
    public void setIcon(int index, IconType value) {
        this.setValue(ICON, index, value);
    }

    public IconType getIcon(int index) {
        return (IconType)this.getValue(ICON, index);
    }

    public int sizeIcon() {
        return this.size(ICON);
    }

    public void setIcon(IconType[] value) {
        this.setValue(ICON, value);
    }
    
    public IconType[] getIcon() {
        return (IconType[])this.getValues(ICON);
    }

    public int addIcon(IconType value) {
        return this.addValue(ICON, value);
    }
    
    public int removeIcon(IconType value) {
        return this.removeValue(ICON, value);
    }
    
    /**
     * Unlike the three properties above, webservice-description must have at least one entry,
     * which validate enforces.
     */
    public void setWebserviceDescription(int index, WebserviceDescriptionType value) {
        this.setValue(WEBSERVICE_DESCRIPTION, index, value);
    }

    public WebserviceDescriptionType getWebserviceDescription(int index) {
        return (WebserviceDescriptionType)this.getValue(WEBSERVICE_DESCRIPTION, index);
    }

    public int sizeWebserviceDescription() {
        return this.size(WEBSERVICE_DESCRIPTION);
    }

    public void setWebserviceDescription(WebserviceDescriptionType[] value) {
        this.setValue(WEBSERVICE_DESCRIPTION, value);
    }
    
    public WebserviceDescriptionType[] getWebserviceDescription() {
        return (WebserviceDescriptionType[])this.getValues(WEBSERVICE_DESCRIPTION);
    }

    public int addWebserviceDescription(WebserviceDescriptionType value) {
        return this.addValue(WEBSERVICE_DESCRIPTION, value);
    }
    
    public int removeWebserviceDescription(WebserviceDescriptionType value) {
        return this.removeValue(WEBSERVICE_DESCRIPTION, value);
    }
    
    /**
     * Returns a new bean that is not yet part of this graph; it joins the document only once
     * passed to addIcon or setIcon.
     */
    public IconType newIconType() {
        return new IconType();
    }
    
    public WebserviceDescriptionType newWebserviceDescriptionType() {
        return new WebserviceDescriptionType();
    }
    
    /**
     * Changes the static list, so the change applies to every Webservices instance that uses it,
     * not just one bean.
     */
    public static void addComparator(org.netbeans.modules.schema2beans.BeanComparator c) {
        comparators.add(c);
    }
    
    public static void removeComparator(org.netbeans.modules.schema2beans.BeanComparator c) {
        comparators.remove(c);
    }
    
    /**
     * Option 2 is the same value the no-arg chain passes to initOptions.
     */
    public static Webservices createGraph(org.w3c.dom.Node doc) throws org.netbeans.modules.schema2beans.Schema2BeansException {
        return new Webservices(doc, 2);
    }
    
    /**
     * The stream is closed in the finally block, so it is released even when parsing throws; the
     * file is never validated against its schema.
     */
    public static Webservices createGraph(java.io.File f) throws org.netbeans.modules.schema2beans.Schema2BeansException, java.io.IOException {
        java.io.InputStream in = new java.io.FileInputStream(f);
        try {
            return createGraph(in, false);
        } finally {
            in.close();
        }
    }
    
    public static Webservices createGraph(java.io.InputStream in) throws org.netbeans.modules.schema2beans.Schema2BeansException {
        return createGraph(in, false);
    }
    
    /**
     * The validate flag goes straight to createXmlDocument, so it decides whether parsing checks
     * the document.
     */
    public static Webservices createGraph(java.io.InputStream in, boolean validate) throws org.netbeans.modules.schema2beans.Schema2BeansException {
        org.w3c.dom.Document doc = org.netbeans.modules.schema2beans.GraphManager.createXmlDocument(in, validate);
        return createGraph(doc);
    }
    
    /**
     * Converts the checked Schema2BeansException into an unchecked RuntimeException with the
     * original as cause, so callers need no throws clause.
     */
    public static Webservices createGraph() {
        try {
            return new Webservices();
        } catch (org.netbeans.modules.schema2beans.Schema2BeansException ex) {
            throw new RuntimeException(ex);
        }
    }
    			
    public void validate() throws org.netbeans.modules.schema2beans.ValidateException {
		boolean restrictionFailure = false;
		boolean restrictionPassed = false;
		// has whitespace restriction
		for(int i = 0; i< this.sizeDisplayName(); ++i) {
			if(getDisplayName(i)!=null) {
				restrictionFailure = false;
				restrictionPassed = false;
				if (!restrictionFailure) restrictionPassed = true;
				if (!restrictionPassed) throw new org.netbeans.modules.schema2beans.ValidateException("element whiteSpace (collapse)", org.netbeans.modules.schema2beans.ValidateException.FailureType.DATA_RESTRICTION, "displayName", this);	// NOI18N
			}
		}
		// Validation recurses into each icon bean; null slots in the icon list are skipped.
		for(int i = 0; i< this.sizeIcon(); ++i) {
			IconType element = (IconType) this.getIcon(i);
			if(element!=null) {
				element.validate();
			}
		}
		// An empty webservice-description list fails at once with a NULL_VALUE failure, before any
		// entry is checked.
		if( sizeWebserviceDescription() == 0)
			throw new org.netbeans.modules.schema2beans.ValidateException("sizeWebserviceDescription() == 0", org.netbeans.modules.schema2beans.ValidateException.FailureType.NULL_VALUE, "webserviceDescription", this);	// NOI18N
		// Each non-null description bean validates itself, so a failure deep in the tree surfaces
		// here as its ValidateException.
		for(int i = 0; i< this.sizeWebserviceDescription(); ++i) {
			WebserviceDescriptionType element = (WebserviceDescriptionType) this.getWebserviceDescription(i);
			if(element!=null) {
				element.validate();
			}
		}
	}
    
    private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
        out.defaultWriteObject();
        // save the contents of this bean
        java.io.ByteArrayOutputStream bout = new java.io.ByteArrayOutputStream();
        // write renders the whole bean graph as XML into the in-memory buffer, so the serialized
        // form is the document text, not the bean fields.
        write(bout);
        // Each chunk is cut from the text as a whole, so no multi-byte character is split. The
        // text is made with the platform default charset, and readObject turns the joined text
        // back into bytes the same way, so the round trip depends on both sides using a matching
        // default charset.
        String data = new String(bout.toByteArray());
        // Serialized form after the default fields: a chunk count, then the chunk size 21845, then
        // the text cut into 21845-char pieces, each written with writeUTF, which takes at most 3
        // bytes a char and so stays within its 65535-byte limit. For 50000 chars that gives
        // iterations 2 and modNumb 6310, so the count written is 3.
        int iterations = data.length()/21845;
        int modNumb = data.length()%21845;
        out.writeInt(iterations + (0  == modNumb ? 0 : 1)); // number of chunks
        out.writeInt(21845);
        
        int beginOffset = 0;
            
        for (int i = 0; i< iterations; i++) {
            // Each pass cuts exactly 21845 chars and moves beginOffset on by that amount, so after
            // the loop it points at the start of the tail.
            String chunk = data.substring(beginOffset, beginOffset + 21845);
            beginOffset += 21845;
            out.writeUTF(chunk);
        }
        
        // When the length is an exact multiple of 21845 the count written has no extra chunk, so
        // this tail is skipped and readObject reads exactly that many strings. An empty document
        // gives a count of 0.
        if (modNumb > 0) {
            String chunk = data.substring(beginOffset);
            out.writeUTF(chunk);
        }
    }
    
    /**
     * Reverses writeObject: reads the chunk count and size, joins the chunks into the XML text,
     * parses it, and rebuilds the bean from that DOM.
     */
    private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
        try {
            in.defaultReadObject();
            // Gives the restored bean the shared comparator list and runtime version, as the
            // constructor does through super.
            this.init(comparators, runtimeVersion);
            int iteration = in.readInt();
            int size = in.readInt();
            // Capacity is count times chunk size, an upper bound on the text length; for 3 chunks
            // of 21845 that is 65535 chars.
            StringBuffer buf = new StringBuffer(iteration*size);
            for (int i = 0; i< iteration; i++) {
                // Chunks are appended in the order written, so joining them restores the original
                // text.
                buf.append((String) in.readUTF());
            }
            org.w3c.dom.Document doc = org.netbeans.modules.schema2beans.GraphManager.createXmlDocument(
                    new java.io.ByteArrayInputStream(buf.toString().getBytes()), false);
            // initOptions creates a new GraphManager and property tables, which initFromNode needs
            // before it can read the parsed document.
            this.initOptions(2);
            this.initFromNode(doc, 2);
        } catch (org.netbeans.modules.schema2beans.Schema2BeansException ex) {
            throw new RuntimeException(ex);
        }

    }
    
    /**
     * The first call registers the xmlns:xsi attribute, sets it to the XML Schema instance
     * namespace, and registers xsi:schemaLocation; each call then sets schemaLocation to loc.
     */
    public void _setSchemaLocation(String loc) {
        if (beanProp().getAttrProp("xsi:schemaLocation", true)==null) { //NOI18N
            this.createAttribute("xmlns:xsi", "xmlns:xsi",
                                                               513,
                                                               null, "http://www.w3.org/2001/XMLSchema-instance"); //NOI18N
        setAttributeValue("xmlns:xsi", "http://www.w3.org/2001/XMLSchema-instance"); //NOI18N
            this.createAttribute("xsi:schemaLocation", "xsi:schemaLocation",
                                                               513,
                                                               null, loc); //NOI18N
        }
        setAttributeValue("xsi:schemaLocation", loc); //NOI18N
    }
    
    /**
     * The getter has a side effect: if schemaLocation is not registered yet, it registers both xsi
     * attributes (schemaLocation with a null default) and sets xmlns:xsi before reading the value.
     */
    public String _getSchemaLocation() {
        if (beanProp().getAttrProp("xsi:schemaLocation", true)==null) { //NOI18N
            this.createAttribute("xmlns:xsi", "xmlns:xsi",
                                                               513,
                                                               null, "http://www.w3.org/2001/XMLSchema-instance"); //NOI18N
        setAttributeValue("xmlns:xsi", "http://www.w3.org/2001/XMLSchema-instance"); //NOI18N
            this.createAttribute("xsi:schemaLocation", "xsi:schemaLocation",
                                                               513,
                                                               null, null); //NOI18N
        }
        return getAttributeValue("xsi:schemaLocation"); //NOI18N
    }
    
    /**
     * Writes each property as a "Name[count]" header followed by its entries, for example
     * "Description[2]" then "#0:" and "#1:".
     */
    @Override
    public void dump(StringBuffer str, String indent) {
        String s;
        org.netbeans.modules.schema2beans.BaseBean n;

        str.append(indent);
        str.append("Description["+this.sizeDescription()+"]");
        for(int i=0; i<this.sizeDescription(); i++) {
            str.append(indent+"\t");
            str.append("#"+i+":");
            str.append(indent+"\t");
            str.append("<");
            s = this.getDescription(i);
            // String entries are trimmed inside angle brackets, and a missing entry prints as the
            // word null.
            str.append((s == null ? "null" : s.toString().trim()));
            str.append(">\n");
            this.dumpAttributes(DESCRIPTION, i, str, indent);
        }

        str.append(indent);
        str.append("DisplayName["+this.sizeDisplayName()+"]");
        for(int i=0; i<this.sizeDisplayName(); i++) {
            str.append(indent+"\t");
            str.append("#"+i+":");
            str.append(indent+"\t");
            str.append("<");
            s = this.getDisplayName(i);
            str.append((s == null ? "null" : s.toString().trim()));
            str.append(">\n");
            this.dumpAttributes(DISPLAY_NAME, i, str, indent);
        }

        str.append(indent);
        str.append("Icon["+this.sizeIcon()+"]");
        for(int i=0; i<this.sizeIcon(); i++) {
            str.append(indent+"\t");
            str.append("#"+i+":");
            // Icon entries are beans, so each one dumps itself with one more tab of indent and
            // prints null when absent.
            n = (org.netbeans.modules.schema2beans.BaseBean) this.getIcon(i);
            if (n != null) {
                n.dump(str, indent + "\t");
            }
            else {
                str.append(indent+"\tnull");
            }
            // The entry's attributes, for example id or xml:lang, follow its value.
            this.dumpAttributes(ICON, i, str, indent);
        }

        str.append(indent);
        str.append("WebserviceDescription["+this.sizeWebserviceDescription()+"]");
        for(int i=0; i<this.sizeWebserviceDescription(); i++) {
            str.append(indent+"\t");
            str.append("#"+i+":");
            n = (org.netbeans.modules.schema2beans.BaseBean) this.getWebserviceDescription(i);
            if (n != null) {
                n.dump(str, indent + "\t");
            }
            else {
                str.append(indent+"\tnull");
            }
            this.dumpAttributes(WEBSERVICE_DESCRIPTION, i, str, indent);
        }

    }
	/**
	 * Starts the indent with a newline, so each indent the dump appends also begins a new line
	 * under the "Webservices" heading.
	 */
	@Override
	public String dumpBeanNode(){
		StringBuffer str = new StringBuffer();
		str.append("Webservices\n");
		this.dump(str, "\n  ");
		return str.toString();
	}
}
