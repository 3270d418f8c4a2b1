/*
 * Holds the file-cache settings of a server configuration as a schema2beans-style bean with
 * fifteen named properties. The constructor registers each property with its XML name, Java name
 * and value type. Typed setters and getters then read and write those slots through the inherited
 * `setValue` and `getValue`. `getDefaultValue` supplies fallback values, some of them computed
 * from the surrounding document by XPath or from the build platform. `validate` checks the set
 * values against fixed ranges, lengths and an enumeration, and `dump` and `dumpBeanNode` render
 * the values as indented text.
 */
package com.sun.webserver.config.serverbeans;

import com.sun.webserver.config.ConfigBean;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.Vector;

import org.netbeans.modules.schema2beans.BeanComparator;
import org.netbeans.modules.schema2beans.Common;
import org.netbeans.modules.schema2beans.ValidateException;
import org.netbeans.modules.schema2beans.Version;

/**
 * Every property is a scalar held in the superclass's property store, keyed by the Java-name
 * constants below. The XML element names are given only in the constructor, `getDefaultValue` and
 * `getDocumentation`.
 */
public class FileCacheType extends ConfigBean {
    /**
     * One static list is handed to the superclass constructor of every instance. `addComparator`
     * and `removeComparator` therefore change the list that all `FileCacheType` beans were built
     * with.
     */
    static Vector comparators = new Vector();
    private static final Version runtimeVersion = new Version(5, 0, 0);
    /**
     * These constants are the keys passed to `setValue`, `getValue` and `dumpAttributes`. Renaming
     * one changes the key under which its value is stored.
     */
    public static final String ENABLED = "Enabled";
    public static final String MAX_AGE = "MaxAge";
    public static final String MAX_ENTRIES = "MaxEntries";
    public static final String MAX_OPEN_FILES = "MaxOpenFiles";
    public static final String SENDFILE = "Sendfile";
    public static final String COPY_FILES = "CopyFiles";
    public static final String COPY_PATH = "CopyPath";
    public static final String REPLACEMENT = "Replacement";
    public static final String CACHE_CONTENT = "CacheContent";
    public static final String MAX_HEAP_FILE_SIZE = "MaxHeapFileSize";
    public static final String MAX_HEAP_SPACE = "MaxHeapSpace";
    public static final String MAX_MMAP_FILE_SIZE = "MaxMmapFileSize";
    public static final String MAX_MMAP_SPACE = "MaxMmapSpace";
    public static final String BUFFER_SIZE = "BufferSize";
    public static final String SENDFILE_SIZE = "SendfileSize";

    /**
     * Builds with option value 1. Any options reach only `initialize`, which is empty here.
     */
    public FileCacheType() {
	this(1);
    }
    
    /**
     * Each `createProperty` call pairs an XML element name with a Java property name and the class
     * that `getValue` results are cast to in the getters. The four `Boolean` properties share one
     * flag value, and the `String` and `BigInteger` properties share another.
     */
    public FileCacheType(int options) {
        super(comparators, runtimeVersion);
        // The table size matches the fifteen `createProperty` calls that follow. Adding a property
        // means raising this count as well.
        initPropertyTables(15);
	this.createProperty("enabled", 
	    ENABLED, 
	    197392,
	    Boolean.class);
	this.createProperty("max-age", 
	    MAX_AGE, 
	    65808,
	    String.class);
	this.createProperty("max-entries", 
	    MAX_ENTRIES, 
	    65808,
	    BigInteger.class);
	this.createProperty("max-open-files", 
	    MAX_OPEN_FILES, 
	    65808,
	    BigInteger.class);
	this.createProperty("sendfile", 
	    SENDFILE, 
	    197392,
	    Boolean.class);
	this.createProperty("copy-files", 
	    COPY_FILES, 
	    197392,
	    Boolean.class);
	this.createProperty("copy-path", 
	    COPY_PATH, 
	    65808,
	    String.class);
	this.createProperty("replacement", 
	    REPLACEMENT, 
	    65808,
	    String.class);
	this.createProperty("cache-content", 
	    CACHE_CONTENT, 
	    197392,
	    Boolean.class);
	this.createProperty("max-heap-file-size", 
	    MAX_HEAP_FILE_SIZE, 
	    65808,
	    BigInteger.class);
	this.createProperty("max-heap-space", 
	    MAX_HEAP_SPACE, 
	    65808,
	    BigInteger.class);
	this.createProperty("max-mmap-file-size", 
	    MAX_MMAP_FILE_SIZE, 
	    65808,
	    BigInteger.class);
	this.createProperty("max-mmap-space", 
	    MAX_MMAP_SPACE, 
	    65808,
	    BigInteger.class);
	this.createProperty("buffer-size", 
	    BUFFER_SIZE, 
	    65808,
	    BigInteger.class);
	this.createProperty("sendfile-size", 
	    SENDFILE_SIZE, 
	    65808,
	    BigInteger.class);
	// Runs after all properties are registered, so any code added to `initialize` can rely on
	// every property slot existing.
	this.initialize(options);
    }

    /**
     * This is an empty hook, so the `options` argument currently has no effect on the bean.
     */
    void initialize(int options) {

    }

    public void setEnabled(boolean value) {
	this.setValue(ENABLED, value? Boolean.TRUE : Boolean.FALSE);
    }

    /**
     * A stored `null` is replaced by the library's default boolean scalar, so this getter never
     * returns a null wrapper. The same fallback is repeated in `isSendfile`, `isCopyFiles` and
     * `isCacheContent`.
     */
    public boolean isEnabled() {
	Boolean ret = (Boolean) this.getValue(ENABLED);
	if (ret == null) ret = (Boolean) Common.defaultScalarValue(Common.TYPE_BOOLEAN);
	return ret.booleanValue();
    }

    public void setMaxAge(String value) {
	this.setValue(MAX_AGE, value);
    }

    // This attribute is optional
    public String getMaxAge() {
	return (String)this.getValue(MAX_AGE);
    }

    /**
     * Accepts `null`. `validate` skips range checks for any property whose getter returns `null`.
     */
    public void setMaxEntries(BigInteger value) {
	this.setValue(MAX_ENTRIES, value);
    }

    // This attribute is optional
    public BigInteger getMaxEntries() {
	return (BigInteger)this.getValue(MAX_ENTRIES);
    }

    public void setMaxOpenFiles(BigInteger value) {
	this.setValue(MAX_OPEN_FILES, value);
    }

    // This attribute is optional
    public BigInteger getMaxOpenFiles() {
	return (BigInteger)this.getValue(MAX_OPEN_FILES);
    }

    public void setSendfile(boolean value) {
	this.setValue(SENDFILE, value? Boolean.TRUE : Boolean.FALSE);
    }

    public boolean isSendfile() {
	Boolean ret = (Boolean) this.getValue(SENDFILE);
	if (ret == null) ret = (Boolean) Common.defaultScalarValue(Common.TYPE_BOOLEAN);
	return ret.booleanValue();
    }

    public void setCopyFiles(boolean value) {
	this.setValue(COPY_FILES, value? Boolean.TRUE : Boolean.FALSE);
    }

    public boolean isCopyFiles() {
	Boolean ret = (Boolean) this.getValue(COPY_FILES);
	if (ret == null) ret = (Boolean) Common.defaultScalarValue(Common.TYPE_BOOLEAN);
	return ret.booleanValue();
    }

    public void setCopyPath(String value) {
	this.setValue(COPY_PATH, value);
    }

    // This attribute is optional
    public String getCopyPath() {
	return (String)this.getValue(COPY_PATH);
    }

    public void setReplacement(String value) {
	this.setValue(REPLACEMENT, value);
    }

    // This attribute is optional
    public String getReplacement() {
	return (String)this.getValue(REPLACEMENT);
    }

    public void setCacheContent(boolean value) {
	this.setValue(CACHE_CONTENT, value? Boolean.TRUE : Boolean.FALSE);
    }

    public boolean isCacheContent() {
	Boolean ret = (Boolean) this.getValue(CACHE_CONTENT);
	if (ret == null) ret = (Boolean) Common.defaultScalarValue(Common.TYPE_BOOLEAN);
	return ret.booleanValue();
    }

    public void setMaxHeapFileSize(BigInteger value) {
	this.setValue(MAX_HEAP_FILE_SIZE, value);
    }

    // This attribute is optional
    public BigInteger getMaxHeapFileSize() {
	return (BigInteger)this.getValue(MAX_HEAP_FILE_SIZE);
    }

    public void setMaxHeapSpace(BigInteger value) {
	this.setValue(MAX_HEAP_SPACE, value);
    }

    // This attribute is optional
    public BigInteger getMaxHeapSpace() {
	return (BigInteger)this.getValue(MAX_HEAP_SPACE);
    }

    public void setMaxMmapFileSize(BigInteger value) {
	this.setValue(MAX_MMAP_FILE_SIZE, value);
    }

    // This attribute is optional
    public BigInteger getMaxMmapFileSize() {
	return (BigInteger)this.getValue(MAX_MMAP_FILE_SIZE);
    }

    public void setMaxMmapSpace(BigInteger value) {
	this.setValue(MAX_MMAP_SPACE, value);
    }

    // This attribute is optional
    public BigInteger getMaxMmapSpace() {
	return (BigInteger)this.getValue(MAX_MMAP_SPACE);
    }

    public void setBufferSize(BigInteger value) {
	this.setValue(BUFFER_SIZE, value);
    }

    // This attribute is optional
    public BigInteger getBufferSize() {
	return (BigInteger)this.getValue(BUFFER_SIZE);
    }

    public void setSendfileSize(BigInteger value) {
	this.setValue(SENDFILE_SIZE, value);
    }

    // This attribute is optional
    public BigInteger getSendfileSize() {
	return (BigInteger)this.getValue(SENDFILE_SIZE);
    }

    /**
     * Mutates the shared static list, so it is not scoped to one bean instance.
     */
    public static void addComparator(BeanComparator c) {
	comparators.add(c);
    }

    public static void removeComparator(BeanComparator c) {
	comparators.remove(c);
    }
    /**
     * Return the default value of the field.
     */
    @Override
    public Object getDefaultValue(String propName) {
	// Each property name is matched in both its XML spelling and its Java spelling, so "max-age"
	// and "MaxAge" yield the same default.
	try {
	    Object retVal = null;
	    
		// Copy-path has a computed default only when the document has a `/server/temp-path` and
		// `copy-files` is not explicitly "false". In that case the default is that path with
		// "/file-cache" appended. Otherwise control falls through the remaining branches, none of
		// which match, and `null` is returned.
		if (propName.equals("copy-path") || propName.equals("CopyPath")) {
		    if (xpathEvaluateBoolean("boolean(/server/temp-path) and not(copy-files[enabled = 'false'])", this._getDocumentObj())) {
			return xpathEvaluate("concat(/server/temp-path,'/file-cache')", this._getDocumentObj());
		    }
		} 
	    
		if (propName.equals("enabled") || propName.equals("Enabled")) {
		    return new Boolean("true");
		} 
	    
		if (propName.equals("max-age") || propName.equals("MaxAge")) {
		    return new String("30");
		} 
	    
		if (propName.equals("max-entries") || propName.equals("MaxEntries")) {
		    return new BigInteger("1024");
		} 
	    
		if (propName.equals("sendfile") || propName.equals("Sendfile")) {
		    // Sendfile and copy-files default to true only when the build platform string equals
		    // "WINNT", and to false on every other platform.
		    if (getBuildPlatform().equals("WINNT")) {
			return new Boolean("true");
		    } else {
			return new Boolean("false");
		    }
		} 
	    
		if (propName.equals("copy-files") || propName.equals("CopyFiles")) {
		    if (getBuildPlatform().equals("WINNT")) {
			return new Boolean("true");
		    } else {
			return new Boolean("false");
		    }
		} 
	    
		if (propName.equals("replacement") || propName.equals("Replacement")) {
		    return new String("lru");
		} 
	    
		if (propName.equals("cache-content") || propName.equals("CacheContent")) {
		    return new Boolean("true");
		} 
	    
		if (propName.equals("max-heap-file-size") || propName.equals("MaxHeapFileSize")) {
		    // The heap defaults depend on the cache-content element. When `xpathEvaluateBoolean`
		    // reports a `cache-content` whose `enabled` is 'false', both heap limits default to 0;
		    // otherwise they default to 524288 and 10485760.
		    if (xpathEvaluateBoolean("cache-content[enabled = 'false']", this._getDocumentObj())) {
			return new BigInteger("0");
		    } else {
			return new BigInteger("524288");
		    }
		} 
	    
		if (propName.equals("max-heap-space") || propName.equals("MaxHeapSpace")) {
		    if (xpathEvaluateBoolean("cache-content[enabled = 'false']", this._getDocumentObj())) {
			return new BigInteger("0");
		    } else {
			return new BigInteger("10485760");
		    }
		} 
	    
		// Both mmap limits and sendfile-size default to 0 unconditionally.
		if (propName.equals("max-mmap-file-size") || propName.equals("MaxMmapFileSize")) {
		    return new BigInteger("0");
		} 
	    
		if (propName.equals("max-mmap-space") || propName.equals("MaxMmapSpace")) {
		    return new BigInteger("0");
		} 
	    
		if (propName.equals("buffer-size") || propName.equals("BufferSize")) {
		    return new BigInteger("8192");
		} 
	    
		if (propName.equals("sendfile-size") || propName.equals("SendfileSize")) {
		    return new BigInteger("0");
		} 
	    
	    // This line is reached with `null` for max-open-files, for copy-path when its XPath
	    // condition fails, and for any name not listed.
	    return retVal;
	} catch (Throwable e) {
	    return null;
	}
    }

    /**
     * returns true if property "name" is an array, otherwise false.
     */
    @Override
    public boolean isMultiple(String name) {
	// Every property registered in the constructor is single-valued, so no name is treated as an
	// array.
	return false;
    }

    /**
     * Returns the documentation for the given property.  
     */
    @Override
    public String getDocumentation(String name) {
	// Returns the document path of the property. The four boolean properties have no entry, so
	// they and unknown names get `null`.
	if (name.equals("max-age") || name.equals("MaxAge")) {
	    return "/server/file-cache/max-age";
	} 
	if (name.equals("max-entries") || name.equals("MaxEntries")) {
	    return "/server/file-cache/max-entries";
	} 
	if (name.equals("max-open-files") || name.equals("MaxOpenFiles")) {
	    return "/server/file-cache/max-open-files";
	} 
	if (name.equals("copy-path") || name.equals("CopyPath")) {
	    return "/server/file-cache/copy-path";
	} 
	if (name.equals("replacement") || name.equals("Replacement")) {
	    return "/server/file-cache/replacement";
	} 
	if (name.equals("max-heap-file-size") || name.equals("MaxHeapFileSize")) {
	    return "/server/file-cache/max-heap-file-size";
	} 
	if (name.equals("max-heap-space") || name.equals("MaxHeapSpace")) {
	    return "/server/file-cache/max-heap-space";
	} 
	if (name.equals("max-mmap-file-size") || name.equals("MaxMmapFileSize")) {
	    return "/server/file-cache/max-mmap-file-size";
	} 
	if (name.equals("max-mmap-space") || name.equals("MaxMmapSpace")) {
	    return "/server/file-cache/max-mmap-space";
	} 
	if (name.equals("buffer-size") || name.equals("BufferSize")) {
	    return "/server/file-cache/buffer-size";
	} 
	if (name.equals("sendfile-size") || name.equals("SendfileSize")) {
	    return "/server/file-cache/sendfile-size";
	} 
	return null;
    }

    
    // This method will validate the contents of an Xml Tree 
    public void validate() throws ValidateException {
	// `restrictionFailure1` serves the simple range checks, while `restrictionFailure2`,
	// `restrictionPassed0` and `restrictionPassed1` serve max-age's either/or rule and the
	// enumeration. Each block resets its flag so the next property starts clean.
	boolean restrictionFailure1 = false;
	boolean restrictionPassed1 = false;
	boolean restrictionFailure2 = false;
	boolean restrictionPassed0 = false;
	// Max-age passes if it is either a decimal in the range 0.001 to 3600 with at most three
	// fractional digits, or exactly the integer -1. It is stored as a `String`, so unparsable text
	// fails both alternatives.
	if (this.getMaxAge() != null) {
	    restrictionFailure2 = false;
	    restrictionPassed0 = false;
	    try {
		// Each bound is checked in its own try. A `NumberFormatException` from parsing counts as a
		// failure of this alternative rather than propagating.
		if (new BigDecimal(this.getMaxAge()).
			compareTo(new BigDecimal("0.001")) < 0) {
		    restrictionFailure2 = true;
		}
	    } catch (Exception e) {
		restrictionFailure2 = true;
	    }
	    try {
		if (new BigDecimal(this.getMaxAge()).
			compareTo(new BigDecimal("3600")) > 0) {
		    restrictionFailure2 = true;
		}
	    } catch (Exception e) {
		restrictionFailure2 = true;
	    }
	    // This counts the digits after the point in `BigDecimal.toString()`, so trailing zeros
	    // count. For example, "30.5" has one digit and passes, while "1.2345" has four and fails
	    // this alternative.
	    try {
		java.math.BigDecimal   facetInput = new BigDecimal(this.getMaxAge());
		String        asString = facetInput.toString().trim();
		int    decLocation = asString.indexOf('.');
		if (decLocation >= 0) {
		    String        fractionalDigits = asString.substring(decLocation + 1, asString.length());
		    int    digitCount = 0;
		    for (int i = 0; i < fractionalDigits.length(); ++i) {
			if (Character.isDigit(fractionalDigits.charAt(i))) {
			    digitCount += 1;
			    if (digitCount > 3) {
				restrictionFailure2 = true;
				break;
			    }
			} 
		    } 
		} 
	    } catch (Exception e) {
		restrictionFailure2 = true;
	    }
	    // Records whether the decimal alternative passed, then clears the failure flag so the -1
	    // test below starts from a clean state.
	    restrictionPassed0 = !restrictionFailure2;
	    restrictionFailure2 = false;
	    boolean localPass1ForOred = restrictionPassed0;
	    if (!restrictionPassed0) {
		try {
		    // Requiring the value to be neither below nor above -1 means it must equal -1. For
		    // example, "-1" fails the decimal range because it is below 0.001, then parses here
		    // and passes. "0.0005" fails both, because `BigInteger` cannot parse it.
		    if (new BigInteger(this.getMaxAge()).
			    compareTo(new BigInteger("-1")) < 0) {
			restrictionFailure2 = true;
		    }
		} catch (Exception e) {
		    restrictionFailure2 = true;
		}
		try {
		    if (new BigInteger(this.getMaxAge()).
			    compareTo(new BigInteger("-1")) > 0) {
			restrictionFailure2 = true;
		    }
		} catch (Exception e) {
		    restrictionFailure2 = true;
		}
		restrictionPassed0 = !restrictionFailure2;
		restrictionFailure2 = false;
	    } 
	    // `restrictionPassed0` is reused. If the first alternative passed it is still true;
	    // otherwise it now holds the -1 result. The exception is thrown only when neither
	    // alternative held.
	    localPass1ForOred = (localPass1ForOred || restrictionPassed0);
	    if (localPass1ForOred == false) {
		throw new ValidateException("getMaxAge()", 
		    ValidateException.FailureType.ALL_RESTRICTIONS, "maxAge",
		    this);
	    } 
	    restrictionFailure2 = false;
	} 
	// Max-entries and max-open-files must lie in 1 to 1073741824 inclusive. Zero or a negative
	// value is rejected by the lower bound.
	if (this.getMaxEntries() != null) {
	    if (this.getMaxEntries().
		    compareTo(new BigInteger("1")) < 0) {
		restrictionFailure1 = true;
	    }
	    // The lower bound throws before the upper bound is tested, so a value can trigger only one
	    // of the two messages.
	    if (restrictionFailure1)
		throw new ValidateException(
		    "getMaxEntries() minInclusive (1)", 
		    ValidateException.FailureType.DATA_RESTRICTION, 
		    "maxEntries", this);
	    if (this.getMaxEntries().
		    compareTo(new BigInteger("1073741824")) > 0) {
		restrictionFailure1 = true;
	    }
	    if (restrictionFailure1)
		throw new ValidateException(
		    "getMaxEntries() maxInclusive (1073741824)", 
		    ValidateException.FailureType.DATA_RESTRICTION, 
		    "maxEntries", this);
	    // The reset happens only on success. Any failure has already thrown by this point.
	    restrictionFailure1 = false;
	} 
	if (this.getMaxOpenFiles() != null) {
	    if (this.getMaxOpenFiles().
		    compareTo(new BigInteger("1")) < 0) {
		restrictionFailure1 = true;
	    }
	    if (restrictionFailure1)
		throw new ValidateException(
		    "getMaxOpenFiles() minInclusive (1)", 
		    ValidateException.FailureType.DATA_RESTRICTION, 
		    "maxOpenFiles", this);
	    if (this.getMaxOpenFiles().
		    compareTo(new BigInteger("1073741824")) > 0) {
		restrictionFailure1 = true;
	    }
	    if (restrictionFailure1)
		throw new ValidateException(
		    "getMaxOpenFiles() maxInclusive (1073741824)", 
		    ValidateException.FailureType.DATA_RESTRICTION, 
		    "maxOpenFiles", this);
	    restrictionFailure1 = false;
	} 
	// Copy-path needs at least one character. An empty string is rejected, but an absent (`null`)
	// value is not checked.
	if (this.getCopyPath() != null) {
	    if (this.getCopyPath().length() < 1) {
		restrictionFailure1 = true;
	    }
	    if (restrictionFailure1)
		throw new ValidateException("getCopyPath() "+
		    "minLength (1)", 
		    ValidateException.FailureType.DATA_RESTRICTION, 
		    "copyPath", this);
	    restrictionFailure1 = false;
	} 
	if (this.getReplacement() != null) {
	    restrictionPassed1 = false;
	    // The comparison is case-sensitive `equals`, so "LRU" fails the enumeration while "lru",
	    // "lfu" and "false" pass.
	    String facetValues[] = {"lru",
	"lfu",
	"false"};
	    for (int facetIndex = 0; facetIndex < facetValues.length; ++facetIndex) {
		if (facetValues[facetIndex].equals(this.getReplacement())) {
		    restrictionPassed1 = true;
		    break;
		} 
	    } 
	    restrictionFailure1 = !restrictionPassed1;
	    if (restrictionFailure1)
		throw new ValidateException("getReplacement() "+
		    "enumeration test", 
		    ValidateException.FailureType.ENUM_RESTRICTION, 
		    "replacement", this);
	    restrictionFailure1 = false;
	} 
	// Both file-size limits accept -1 as their lowest value, up to 2147483647, the largest `int`.
	// The space limits below start at 0 instead.
	if (this.getMaxHeapFileSize() != null) {
	    if (this.getMaxHeapFileSize().
		    compareTo(new BigInteger("-1")) < 0) {
		restrictionFailure1 = true;
	    }
	    if (restrictionFailure1)
		throw new ValidateException(
		    "getMaxHeapFileSize() minInclusive (-1)", 
		    ValidateException.FailureType.DATA_RESTRICTION, 
		    "maxHeapFileSize", this);
	    if (this.getMaxHeapFileSize().
		    compareTo(new BigInteger("2147483647")) > 0) {
		restrictionFailure1 = true;
	    }
	    if (restrictionFailure1)
		throw new ValidateException(
		    "getMaxHeapFileSize() maxInclusive (2147483647)", 
		    ValidateException.FailureType.DATA_RESTRICTION, 
		    "maxHeapFileSize", this);
	    restrictionFailure1 = false;
	} 
	// Max-heap-space and max-mmap-space allow 0 up to 1099511627776 inclusive.
	if (this.getMaxHeapSpace() != null) {
	    if (this.getMaxHeapSpace().
		    compareTo(new BigInteger("0")) < 0) {
		restrictionFailure1 = true;
	    }
	    if (restrictionFailure1)
		throw new ValidateException(
		    "getMaxHeapSpace() minInclusive (0)", 
		    ValidateException.FailureType.DATA_RESTRICTION, 
		    "maxHeapSpace", this);
	    if (this.getMaxHeapSpace().
		    compareTo(new BigInteger("1099511627776")) > 0) {
		restrictionFailure1 = true;
	    }
	    if (restrictionFailure1)
		throw new ValidateException(
		    "getMaxHeapSpace() maxInclusive (1099511627776)", 
		    ValidateException.FailureType.DATA_RESTRICTION, 
		    "maxHeapSpace", this);
	    restrictionFailure1 = false;
	} 
	if (this.getMaxMmapFileSize() != null) {
	    if (this.getMaxMmapFileSize().
		    compareTo(new BigInteger("-1")) < 0) {
		restrictionFailure1 = true;
	    }
	    if (restrictionFailure1)
		throw new ValidateException(
		    "getMaxMmapFileSize() minInclusive (-1)", 
		    ValidateException.FailureType.DATA_RESTRICTION, 
		    "maxMmapFileSize", this);
	    if (this.getMaxMmapFileSize().
		    compareTo(new BigInteger("2147483647")) > 0) {
		restrictionFailure1 = true;
	    }
	    if (restrictionFailure1)
		throw new ValidateException(
		    "getMaxMmapFileSize() maxInclusive (2147483647)", 
		    ValidateException.FailureType.DATA_RESTRICTION, 
		    "maxMmapFileSize", this);
	    restrictionFailure1 = false;
	} 
	if (this.getMaxMmapSpace() != null) {
	    if (this.getMaxMmapSpace().
		    compareTo(new BigInteger("0")) < 0) {
		restrictionFailure1 = true;
	    }
	    if (restrictionFailure1)
		throw new ValidateException(
		    "getMaxMmapSpace() minInclusive (0)", 
		    ValidateException.FailureType.DATA_RESTRICTION, 
		    "maxMmapSpace", this);
	    if (this.getMaxMmapSpace().
		    compareTo(new BigInteger("1099511627776")) > 0) {
		restrictionFailure1 = true;
	    }
	    if (restrictionFailure1)
		throw new ValidateException(
		    "getMaxMmapSpace() maxInclusive (1099511627776)", 
		    ValidateException.FailureType.DATA_RESTRICTION, 
		    "maxMmapSpace", this);
	    restrictionFailure1 = false;
	} 
	// Buffer-size must be between 512 and 1048576 inclusive. Its default of 8192 from
	// `getDefaultValue` lies within this range.
	if (this.getBufferSize() != null) {
	    if (this.getBufferSize().
		    compareTo(new BigInteger("512")) < 0) {
		restrictionFailure1 = true;
	    }
	    if (restrictionFailure1)
		throw new ValidateException(
		    "getBufferSize() minInclusive (512)", 
		    ValidateException.FailureType.DATA_RESTRICTION, 
		    "bufferSize", this);
	    if (this.getBufferSize().
		    compareTo(new BigInteger("1048576")) > 0) {
		restrictionFailure1 = true;
	    }
	    if (restrictionFailure1)
		throw new ValidateException(
		    "getBufferSize() maxInclusive (1048576)", 
		    ValidateException.FailureType.DATA_RESTRICTION, 
		    "bufferSize", this);
	    restrictionFailure1 = false;
	} 
	// Sendfile-size allows 0 up to 2147483647.
	if (this.getSendfileSize() != null) {
	    if (this.getSendfileSize().
		    compareTo(new BigInteger("0")) < 0) {
		restrictionFailure1 = true;
	    }
	    if (restrictionFailure1)
		throw new ValidateException(
		    "getSendfileSize() minInclusive (0)", 
		    ValidateException.FailureType.DATA_RESTRICTION, 
		    "sendfileSize", this);
	    if (this.getSendfileSize().
		    compareTo(new BigInteger("2147483647")) > 0) {
		restrictionFailure1 = true;
	    }
	    if (restrictionFailure1)
		throw new ValidateException(
		    "getSendfileSize() maxInclusive (2147483647)", 
		    ValidateException.FailureType.DATA_RESTRICTION, 
		    "sendfileSize", this);
	    restrictionFailure1 = false;
	} 
    }

    // Append the content of this bean to the given buffer
    @Override
    public void dump(StringBuffer str, String indent){
	// Properties are written in constructor order, each preceded by `indent`. `dumpBeanNode`
	// passes an indent that begins with a newline, so each name starts a new line.
	Object o;
	str.append(indent);
	str.append("Enabled");
	str.append(indent+"\t");
	// Boolean properties go through the `is...` getters, so an unset flag is printed as the
	// library's default boolean. Unlike the other properties, they are not wrapped in angle
	// brackets or followed by a newline.
	str.append((this.isEnabled()?"true":"false"));
	// Attribute index 0 is used because every property is single-valued.
	this.dumpAttributes(ENABLED, 0, str, indent);

	str.append(indent);
	str.append("MaxAge");
	str.append(indent+"\t");
	str.append("<");
	o = this.getMaxAge();
	// Non-boolean values print as "null" when unset, and otherwise as their trimmed `toString()`
	// inside angle brackets.
	str.append((o==null?"null":o.toString().trim()));
	str.append(">\n");
	this.dumpAttributes(MAX_AGE, 0, str, indent);

	str.append(indent);
	str.append("MaxEntries");
	str.append(indent+"\t");
	str.append("<");
	o = this.getMaxEntries();
	str.append((o==null?"null":o.toString().trim()));
	str.append(">\n");
	this.dumpAttributes(MAX_ENTRIES, 0, str, indent);

	str.append(indent);
	str.append("MaxOpenFiles");
	str.append(indent+"\t");
	str.append("<");
	o = this.getMaxOpenFiles();
	str.append((o==null?"null":o.toString().trim()));
	str.append(">\n");
	this.dumpAttributes(MAX_OPEN_FILES, 0, str, indent);

	str.append(indent);
	str.append("Sendfile");
	str.append(indent+"\t");
	str.append((this.isSendfile()?"true":"false"));
	this.dumpAttributes(SENDFILE, 0, str, indent);

	str.append(indent);
	str.append("CopyFiles");
	str.append(indent+"\t");
	str.append((this.isCopyFiles()?"true":"false"));
	this.dumpAttributes(COPY_FILES, 0, str, indent);

	str.append(indent);
	str.append("CopyPath");
	str.append(indent+"\t");
	str.append("<");
	o = this.getCopyPath();
	str.append((o==null?"null":o.toString().trim()));
	str.append(">\n");
	this.dumpAttributes(COPY_PATH, 0, str, indent);

	str.append(indent);
	str.append("Replacement");
	str.append(indent+"\t");
	str.append("<");
	o = this.getReplacement();
	str.append((o==null?"null":o.toString().trim()));
	str.append(">\n");
	this.dumpAttributes(REPLACEMENT, 0, str, indent);

	str.append(indent);
	str.append("CacheContent");
	str.append(indent+"\t");
	str.append((this.isCacheContent()?"true":"false"));
	this.dumpAttributes(CACHE_CONTENT, 0, str, indent);

	str.append(indent);
	str.append("MaxHeapFileSize");
	str.append(indent+"\t");
	str.append("<");
	o = this.getMaxHeapFileSize();
	str.append((o==null?"null":o.toString().trim()));
	str.append(">\n");
	this.dumpAttributes(MAX_HEAP_FILE_SIZE, 0, str, indent);

	str.append(indent);
	str.append("MaxHeapSpace");
	str.append(indent+"\t");
	str.append("<");
	o = this.getMaxHeapSpace();
	str.append((o==null?"null":o.toString().trim()));
	str.append(">\n");
	this.dumpAttributes(MAX_HEAP_SPACE, 0, str, indent);

	str.append(indent);
	str.append("MaxMmapFileSize");
	str.append(indent+"\t");
	str.append("<");
	o = this.getMaxMmapFileSize();
	str.append((o==null?"null":o.toString().trim()));
	str.append(">\n");
	this.dumpAttributes(MAX_MMAP_FILE_SIZE, 0, str, indent);

	str.append(indent);
	str.append("MaxMmapSpace");
	str.append(indent+"\t");
	str.append("<");
	o = this.getMaxMmapSpace();
	str.append((o==null?"null":o.toString().trim()));
	str.append(">\n");
	this.dumpAttributes(MAX_MMAP_SPACE, 0, str, indent);

	str.append(indent);
	str.append("BufferSize");
	str.append(indent+"\t");
	str.append("<");
	o = this.getBufferSize();
	str.append((o==null?"null":o.toString().trim()));
	str.append(">\n");
	this.dumpAttributes(BUFFER_SIZE, 0, str, indent);

	str.append(indent);
	str.append("SendfileSize");
	str.append(indent+"\t");
	str.append("<");
	o = this.getSendfileSize();
	str.append((o==null?"null":o.toString().trim()));
	str.append(">\n");
	this.dumpAttributes(SENDFILE_SIZE, 0, str, indent);

    }
    @Override
    public String dumpBeanNode(){
	// Produces a standalone text dump, headed by the type name, of the values currently stored in
	// this bean.
	StringBuffer str = new StringBuffer();
	str.append("FileCacheType\n");
	// The two-space indent after the newline sets the nesting level for every property line that
	// `dump` writes.
	this.dump(str, "\n  ");
	return str.toString();
    }
}
