package com.sun.webserver.config.serverbeans;

import com.sun.webserver.config.ConfigBean;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.Vector;

import org.netbeans.modules.schema2beans.BaseBean;
import org.netbeans.modules.schema2beans.BeanComparator;
import org.netbeans.modules.schema2beans.Version;

/**
 * Holds the CGI settings. Every property is stored as an indexed list in the base bean, so each
 * one has set, get, size, add and remove accessors that take an index or a whole array.
 */
public class CgiType extends ConfigBean {

    /**
     * This list is shared by every CgiType instance. Comparators added through addComparator
     * affect all beans, not just one.
     */
    static Vector comparators = new Vector();
    private static final Version runtimeVersion = new Version(5, 0, 0);

    // This attribute is an array, possibly empty
    public static final String TIMEOUT = "Timeout";	// NOI18N
    // This attribute is an array, possibly empty
    public static final String IDLE_TIMEOUT = "IdleTimeout";	// NOI18N
    // This attribute is an array, possibly empty
    public static final String CGISTUB_PATH = "CgistubPath";	// NOI18N
    // This attribute is an array, possibly empty
    public static final String CGISTUB_IDLE_TIMEOUT = "CgistubIdleTimeout";	// NOI18N
    // This attribute is an array, possibly empty
    public static final String MIN_CGISTUBS = "MinCgistubs";	// NOI18N
    // This attribute is an array, possibly empty
    public static final String MAX_CGISTUBS = "MaxCgistubs";	// NOI18N
    // This attribute is an array, possibly empty
    public static final String ENV_VARIABLE = "EnvVariable";	// NOI18N

    public CgiType() {
        // The no-argument constructor always passes options value 1.
        this(1);
    }

    public CgiType(int options) {
        super(comparators, runtimeVersion);
        // The table size, 7, must match the number of createProperty calls below.
        this.initPropertyTables(7);
        // Each property is registered with its XML element name, its bean-property constant and
        // its Java type. The getters cast stored values to that type, so a mismatch here would
        // fail at runtime.
        this.createProperty("timeout", 	// NOI18N
            TIMEOUT, 
            65842, 
            java.lang.String.class);
        this.createProperty("idle-timeout", 	// NOI18N
            IDLE_TIMEOUT, 
            65842, 
            java.math.BigDecimal.class);
        this.createProperty("cgistub-path", 	// NOI18N
            CGISTUB_PATH, 
            65842, 
            java.lang.String.class);
        this.createProperty("cgistub-idle-timeout", 	// NOI18N
            CGISTUB_IDLE_TIMEOUT, 
            65842, 
            java.math.BigDecimal.class);
        this.createProperty("min-cgistubs", 	// NOI18N
            MIN_CGISTUBS, 
            65842, 
            java.math.BigInteger.class);
        this.createProperty("max-cgistubs", 	// NOI18N
            MAX_CGISTUBS, 
            65842, 
            java.math.BigInteger.class);
        // env-variable is registered with different flags from the scalar properties. It is the
        // only property that isMultiple reports as multiple.
        this.createProperty("env-variable", 	// NOI18N
            ENV_VARIABLE, 
            66098, 
            EnvVariableType.class);
        // initialize runs last so that it sees the fully built property table.
        this.initialize(options);
    }

    // Nothing to initialize for this bean
    void initialize(int options) {
    }

    // This attribute is an array, possibly empty
    public void setTimeout(int index, String value) {
        this.setValue(TIMEOUT, index, value);
    }

    public String getTimeout(int index) {
        return (String)this.getValue(TIMEOUT, index);
    }

    // Return the number of elements
    public int sizeTimeout() {
        return this.size(TIMEOUT);
    }

    // This attribute is an array, possibly empty
    public void setTimeout(String[] value) {
        this.setValue(TIMEOUT, value);
    }

    public String[] getTimeout() {
        return (String[])this.getValues(TIMEOUT);
    }

    // Add a new element returning its index in the list
    public int addTimeout(java.lang.String value) {
        return this.addValue(TIMEOUT,
            (java.lang.Object)value);
    }

    //
    // Remove an element using its reference
    // Returns the index the element had in the list
    //
    public int removeTimeout(java.lang.String value) {
        return this.removeValue(TIMEOUT, (java.lang.Object)value);
    }

    // This attribute is an array, possibly empty
    public void setIdleTimeout(int index, BigDecimal value) {
        this.setValue(IDLE_TIMEOUT, index, value);
    }

    public BigDecimal getIdleTimeout(int index) {
        return (BigDecimal)this.getValue(IDLE_TIMEOUT, index);
    }

    // Return the number of elements
    public int sizeIdleTimeout() {
        return this.size(IDLE_TIMEOUT);
    }

    // This attribute is an array, possibly empty
    public void setIdleTimeout(BigDecimal[] value) {
        this.setValue(IDLE_TIMEOUT, value);
    }

    public BigDecimal[] getIdleTimeout() {
        return (BigDecimal[])this.getValues(IDLE_TIMEOUT);
    }

    // Add a new element returning its index in the list
    public int addIdleTimeout(BigDecimal value) {
        return this.addValue(IDLE_TIMEOUT,
            (java.lang.Object)value);
    }

    //
    // Remove an element using its reference
    // Returns the index the element had in the list
    //
    public int removeIdleTimeout(BigDecimal value) {
        return this.removeValue(IDLE_TIMEOUT, (java.lang.Object)value);
    }

    // This attribute is an array, possibly empty
    public void setCgistubPath(int index, String value) {
        this.setValue(CGISTUB_PATH, index, value);
    }

    public String getCgistubPath(int index) {
        return (String)this.getValue(CGISTUB_PATH, index);
    }

    // Return the number of elements
    public int sizeCgistubPath() {
        return this.size(CGISTUB_PATH);
    }

    // This attribute is an array, possibly empty
    public void setCgistubPath(String[] value) {
        this.setValue(CGISTUB_PATH, value);
    }

    public String[] getCgistubPath() {
        return (String[])this.getValues(CGISTUB_PATH);
    }

    // Add a new element returning its index in the list
    public int addCgistubPath(java.lang.String value) {
        return this.addValue(CGISTUB_PATH,
            (java.lang.Object)value);
    }

    //
    // Remove an element using its reference
    // Returns the index the element had in the list
    //
    public int removeCgistubPath(java.lang.String value) {
        return this.removeValue(CGISTUB_PATH, (java.lang.Object)value);
    }

    // This attribute is an array, possibly empty
    public void setCgistubIdleTimeout(int index, BigDecimal value) {
        this.setValue(CGISTUB_IDLE_TIMEOUT, index, value);
    }

    public BigDecimal getCgistubIdleTimeout(int index) {
        return (BigDecimal)this.getValue(CGISTUB_IDLE_TIMEOUT, index);
    }

    // Return the number of elements
    public int sizeCgistubIdleTimeout() {
        return this.size(CGISTUB_IDLE_TIMEOUT);
    }

    // This attribute is an array, possibly empty
    public void setCgistubIdleTimeout(BigDecimal[] value) {
        this.setValue(CGISTUB_IDLE_TIMEOUT, value);
    }

    public BigDecimal[] getCgistubIdleTimeout() {
        return (BigDecimal[])this.getValues(CGISTUB_IDLE_TIMEOUT);
    }

    // Add a new element returning its index in the list
    public int addCgistubIdleTimeout(BigDecimal value) {
        return this.addValue(CGISTUB_IDLE_TIMEOUT,
            (java.lang.Object)value);
    }

    //
    // Remove an element using its reference
    // Returns the index the element had in the list
    //
    public int removeCgistubIdleTimeout(BigDecimal value) {
        return this.removeValue(CGISTUB_IDLE_TIMEOUT, (java.lang.Object)value);
    }

    // This attribute is an array, possibly empty
    public void setMinCgistubs(int index, BigInteger value) {
        this.setValue(MIN_CGISTUBS, index, value);
    }

    public BigInteger getMinCgistubs(int index) {
        return (BigInteger)this.getValue(MIN_CGISTUBS, index);
    }

    // Return the number of elements
    public int sizeMinCgistubs() {
        return this.size(MIN_CGISTUBS);
    }

    // This attribute is an array, possibly empty
    public void setMinCgistubs(BigInteger[] value) {
        this.setValue(MIN_CGISTUBS, value);
    }

    public BigInteger[] getMinCgistubs() {
        return (BigInteger[])this.getValues(MIN_CGISTUBS);
    }

    // Add a new element returning its index in the list
    public int addMinCgistubs(java.math.BigInteger value) {
        return this.addValue(MIN_CGISTUBS,
            (java.lang.Object)value);
    }

    //
    // Remove an element using its reference
    // Returns the index the element had in the list
    //
    public int removeMinCgistubs(java.math.BigInteger value) {
        return this.removeValue(MIN_CGISTUBS, (java.lang.Object)value);
    }

    // This attribute is an array, possibly empty
    public void setMaxCgistubs(int index, BigInteger value) {
        this.setValue(MAX_CGISTUBS, index, value);
    }

    public BigInteger getMaxCgistubs(int index) {
        return (BigInteger)this.getValue(MAX_CGISTUBS, index);
    }

    // Return the number of elements
    public int sizeMaxCgistubs() {
        return this.size(MAX_CGISTUBS);
    }

    // This attribute is an array, possibly empty
    public void setMaxCgistubs(BigInteger[] value) {
        this.setValue(MAX_CGISTUBS, value);
    }

    public BigInteger[] getMaxCgistubs() {
        return (BigInteger[])this.getValues(MAX_CGISTUBS);
    }

    // Add a new element returning its index in the list
    public int addMaxCgistubs(java.math.BigInteger value) {
        return this.addValue(MAX_CGISTUBS,
            (java.lang.Object)value);
    }

    //
    // Remove an element using its reference
    // Returns the index the element had in the list
    //
    public int removeMaxCgistubs(java.math.BigInteger value) {
        return this.removeValue(MAX_CGISTUBS, (java.lang.Object)value);
    }

    // This attribute is an array, possibly empty
    public void setEnvVariable(int index, EnvVariableType value) {
        this.setValue(ENV_VARIABLE, index, value);
    }

    public EnvVariableType getEnvVariable(int index) {
        return (EnvVariableType)this.getValue(ENV_VARIABLE, index);
    }

    // Return the number of elements
    public int sizeEnvVariable() {
        return this.size(ENV_VARIABLE);
    }

    // This attribute is an array, possibly empty
    public void setEnvVariable(EnvVariableType[] value) {
        this.setValue(ENV_VARIABLE, value);
    }

    public EnvVariableType[] getEnvVariable() {
        return (EnvVariableType[])this.getValues(ENV_VARIABLE);
    }

    // Add a new element returning its index in the list
    public int addEnvVariable(com.sun.webserver.config.serverbeans.EnvVariableType value) {
        return this.addValue(ENV_VARIABLE,
            (java.lang.Object)value);
    }

    //
    // Remove an element using its reference
    // Returns the index the element had in the list
    //
    public int removeEnvVariable(com.sun.webserver.config.serverbeans.EnvVariableType value) {
        return this.removeValue(ENV_VARIABLE, (java.lang.Object)value);
    }

    //
    // Create a new bean using it's default constructor.
    // This does not add it to any bean graph.
    //
    public EnvVariableType newEnvVariableType() {
        return new EnvVariableType();
    }

    public static void addComparator(BeanComparator bc) {
        // Adding the same comparator twice keeps two entries in the shared list. One
        // removeComparator call then removes only one of them.
        comparators.add(bc);
    }

    public static void removeComparator(BeanComparator bc) {
        comparators.remove(bc);
    }

    @Override
    public Object getDefaultValue(String propertyName) {
        try {
            Object value = null;
            if (propertyName.equals("timeout")
                        || propertyName.equals(TIMEOUT))	// NOI18N
                return new String("-1");
            else
            if (propertyName.equals("idle-timeout")
                        || propertyName.equals(IDLE_TIMEOUT))	// NOI18N
                return new BigDecimal("300");
            else
            if (propertyName.equals("cgistub-idle-timeout")
                        || propertyName.equals(CGISTUB_IDLE_TIMEOUT))	// NOI18N
                return new BigDecimal("30");
            else
            if (propertyName.equals("min-cgistubs")
                        || propertyName.equals(MIN_CGISTUBS))	// NOI18N
                return new BigInteger("0");
            else
            if (propertyName.equals("max-cgistubs")
                        || propertyName.equals(MAX_CGISTUBS))	// NOI18N
                return new BigInteger("16");
            return value;
        } catch (Throwable t) {
            return null;
        }
    }

    @Override
    public boolean isMultiple(String propName) {
        if (propName.equals("env-variable")
                        || propName.equals(ENV_VARIABLE))	// NOI18N
                return true;
        return false;
    }

    @Override
    public String getDocumentation(String propName) {
        if (propName.equals("timeout")	// NOI18N
                    || propName.equals(TIMEOUT))
            return "/server/cgi/timeout";	// NOI18N
        else
        if (propName.equals("idle-timeout")	// NOI18N
                    || propName.equals(IDLE_TIMEOUT))
            return "/server/cgi/idle-timeout";	// NOI18N
        else
        if (propName.equals("cgistub-path")	// NOI18N
                    || propName.equals(CGISTUB_PATH))
            return "/server/cgi/cgistub-path";	// NOI18N
        else
        if (propName.equals("cgistub-idle-timeout")	// NOI18N
                    || propName.equals(CGISTUB_IDLE_TIMEOUT))
            return "/server/cgi/cgistub-idle-timeout";	// NOI18N
        else
        if (propName.equals("min-cgistubs")	// NOI18N
                    || propName.equals(MIN_CGISTUBS))
            return "/server/cgi/min-cgistubs";	// NOI18N
        else
        if (propName.equals("max-cgistubs")	// NOI18N
                    || propName.equals(MAX_CGISTUBS))
            return "/server/cgi/max-cgistubs";	// NOI18N
        else return null;
    }

    // Validate property values
    public void validate() throws org.netbeans.modules.schema2beans.ValidateException {
        // These flags are shared by all property loops that follow. Once restrictionFailure is
        // true, the next facet check throws.
        boolean restrictionFailure = false;
        boolean restrictionPassed = false;
        // Validating property timeout: either a decimal in [0.001, 3600]
        // with at most 3 fraction digits, or the integer -1
        for (int _index = 0; _index < sizeTimeout(); ++_index) {
            String _value = getTimeout(_index);
            if (_value != null) {
                //restriction facet minInclusive java.math.BigDecimal
                try {
                    // Text that does not parse as a BigDecimal throws. The catch then counts the
                    // entry as failing this rule set rather than letting the exception escape
                    // validate().
                    if ((new BigDecimal(_value)).compareTo(new BigDecimal("0.001")) < 0) {
                       restrictionFailure = true;
                    }
                } catch (Exception e) {
                    restrictionFailure = true;
                }
                //restriction facet maxInclusive java.math.BigDecimal
                try {
                    if ((new BigDecimal(_value)).compareTo(new BigDecimal("3600")) > 0) {
                       restrictionFailure = true;
                    }
                } catch (Exception e) {
                    restrictionFailure = true;
                }
                //restriction facet fractionDigits java.math.BigDecimal
                try {
                    // The fraction is checked on the BigDecimal's string form, not on the raw
                    // text. For example, "1.2500" still has four fraction digits and fails,
                    // because BigDecimal keeps trailing zeros in its scale.
                    String _text = (new BigDecimal(_value)).toString();
                    int _dot = _text.indexOf('.');
                    if (_dot >= 0) {
                        String _fraction = _text.substring(_dot + 1, _text.length());
                        int _digits = 0;
                        for (int _pos = 0; _pos < _fraction.length(); _pos++) {
                            // Counting stops at the fourth digit. One extra digit is enough to
                            // fail, so the rest need not be scanned.
                            if (Character.isDigit(_fraction.charAt(_pos)) && ++_digits > 3) {
                                restrictionFailure = true;
                                break;
                            }
                        }
                    }
                } catch (Exception e) {
                    restrictionFailure = true;
                }
                // The result of the decimal rules is recorded before the integer rules run, so a
                // pass from either set is enough.
                if (!restrictionPassed) {
                    restrictionPassed = !restrictionFailure;
                }
                // integerFailure is kept apart from restrictionFailure so that a failed decimal
                // check cannot also mark the -1 alternative as failed.
                boolean integerFailure = false;
                //restriction facet minInclusive java.math.BigInteger
                try {
                    // Together with the next bound, this makes the integer range [-1, -1]. Only -1
                    // passes, and text such as "-1.0" fails because BigInteger will not parse it.
                    if ((new BigInteger(_value)).compareTo(new BigInteger("-1")) < 0) {
                        integerFailure = true;
                    }
                } catch (Exception e) {
                    integerFailure = true;
                }
                //restriction facet maxInclusive java.math.BigInteger
                try {
                    if ((new BigInteger(_value)).compareTo(new BigInteger("-1")) > 0) {
                        integerFailure = true;
                    }
                } catch (Exception e) {
                    integerFailure = true;
                }
                if (!restrictionPassed) {
                    restrictionPassed = !integerFailure;
                }
                // restrictionFailure is cleared here because the later property checks read the
                // same flag and throw as soon as it is true.
                restrictionFailure = false;
                if (!restrictionPassed) {
                    // This is reached only when neither rule set passed, so the failure type is
                    // ALL_RESTRICTIONS rather than a single facet.
                    throw new org.netbeans.modules.schema2beans.ValidateException("element", org.netbeans.modules.schema2beans.ValidateException.FailureType.ALL_RESTRICTIONS, "timeout", this);	// NOI18N
                }
            }
        }

        // Validating property idle-timeout
        for (int _index = 0; _index < sizeIdleTimeout(); ++_index) {
            BigDecimal _value = getIdleTimeout(_index);
            if (_value != null) {
                //restriction facet minInclusive java.math.BigDecimal
                if (_value.compareTo(new BigDecimal("0.001")) < 0) {
                    restrictionFailure = true;
                }
                // Each facet throws on its own, so the exception names the first bound that was
                // broken. For example, 0 reports the minInclusive bound before the other facets
                // are checked.
                if (restrictionFailure) {
                    throw new org.netbeans.modules.schema2beans.ValidateException("element minInclusive (0.001)", org.netbeans.modules.schema2beans.ValidateException.FailureType.DATA_RESTRICTION, "idleTimeout", this);	// NOI18N
            	}
                //restriction facet maxInclusive java.math.BigDecimal
                if (_value.compareTo(new BigDecimal("3600")) > 0) {
                    restrictionFailure = true;
                }
                if (restrictionFailure) {
                    throw new org.netbeans.modules.schema2beans.ValidateException("element maxInclusive (3600)", org.netbeans.modules.schema2beans.ValidateException.FailureType.DATA_RESTRICTION, "idleTimeout", this);	// NOI18N
            	}
                //restriction facet fractionDigits java.math.BigDecimal
                String _text = _value.toString();
                int _dot = _text.indexOf('.');
                if (_dot >= 0) {
                    String _fraction = _text.substring(_dot + 1, _text.length());
                    int _digits = 0;
                    for (int _pos = 0; _pos < _fraction.length(); _pos++) {
                        if (Character.isDigit(_fraction.charAt(_pos)) && ++_digits > 3) {
                            restrictionFailure = true;
                            break;
                        }
                    }
                }
                if (restrictionFailure) {
                    throw new org.netbeans.modules.schema2beans.ValidateException("element fractionDigits (3)", org.netbeans.modules.schema2beans.ValidateException.FailureType.DATA_RESTRICTION, "idleTimeout", this);	// NOI18N
            	}
            }
        }

        // Validating property cgistub-path
        for (int _index = 0; _index < sizeCgistubPath(); ++_index) {
            String _value = getCgistubPath(_index);
            if (_value != null) {
                //restriction facet minLength java.lang.String
                if (_value.length() < 1) {
                    restrictionFailure = true;
                }
                if (restrictionFailure) {
                    throw new org.netbeans.modules.schema2beans.ValidateException("element minLength (1)", org.netbeans.modules.schema2beans.ValidateException.FailureType.DATA_RESTRICTION, "cgistubPath", this);	// NOI18N
            	}
            }
        }

        // Validating property cgistub-idle-timeout
        for (int _index = 0; _index < sizeCgistubIdleTimeout(); ++_index) {
            BigDecimal _value = getCgistubIdleTimeout(_index);
            if (_value != null) {
                //restriction facet minInclusive java.math.BigDecimal
                if (_value.compareTo(new BigDecimal("0.001")) < 0) {
                    restrictionFailure = true;
                }
                if (restrictionFailure) {
                    throw new org.netbeans.modules.schema2beans.ValidateException("element minInclusive (0.001)", org.netbeans.modules.schema2beans.ValidateException.FailureType.DATA_RESTRICTION, "cgistubIdleTimeout", this);	// NOI18N
            	}
                //restriction facet maxInclusive java.math.BigDecimal
                if (_value.compareTo(new BigDecimal("3600")) > 0) {
                    restrictionFailure = true;
                }
                if (restrictionFailure) {
                    throw new org.netbeans.modules.schema2beans.ValidateException("element maxInclusive (3600)", org.netbeans.modules.schema2beans.ValidateException.FailureType.DATA_RESTRICTION, "cgistubIdleTimeout", this);	// NOI18N
            	}
                //restriction facet fractionDigits java.math.BigDecimal
                String _text = _value.toString();
                int _dot = _text.indexOf('.');
                if (_dot >= 0) {
                    String _fraction = _text.substring(_dot + 1, _text.length());
                    int _digits = 0;
                    for (int _pos = 0; _pos < _fraction.length(); _pos++) {
                        if (Character.isDigit(_fraction.charAt(_pos)) && ++_digits > 3) {
                            restrictionFailure = true;
                            break;
                        }
                    }
                }
                if (restrictionFailure) {
                    throw new org.netbeans.modules.schema2beans.ValidateException("element fractionDigits (3)", org.netbeans.modules.schema2beans.ValidateException.FailureType.DATA_RESTRICTION, "cgistubIdleTimeout", this);	// NOI18N
            	}
            }
        }

        // Validating property min-cgistubs
        for (int _index = 0; _index < sizeMinCgistubs(); ++_index) {
            BigInteger _value = getMinCgistubs(_index);
            if (_value != null) {
                //restriction facet minInclusive java.math.BigInteger
                if (_value.compareTo(new BigInteger("0")) < 0) {
                    restrictionFailure = true;
                }
                if (restrictionFailure) {
                    throw new org.netbeans.modules.schema2beans.ValidateException("element minInclusive (0)", org.netbeans.modules.schema2beans.ValidateException.FailureType.DATA_RESTRICTION, "minCgistubs", this);	// NOI18N
            	}
                //restriction facet maxInclusive java.math.BigInteger
                if (_value.compareTo(new BigInteger("4096")) > 0) {
                    restrictionFailure = true;
                }
                if (restrictionFailure) {
                    throw new org.netbeans.modules.schema2beans.ValidateException("element maxInclusive (4096)", org.netbeans.modules.schema2beans.ValidateException.FailureType.DATA_RESTRICTION, "minCgistubs", this);	// NOI18N
            	}
            }
        }

        // Validating property max-cgistubs
        for (int _index = 0; _index < sizeMaxCgistubs(); ++_index) {
            BigInteger _value = getMaxCgistubs(_index);
            if (_value != null) {
                //restriction facet minInclusive java.math.BigInteger
                if (_value.compareTo(new BigInteger("1")) < 0) {
                    restrictionFailure = true;
                }
                if (restrictionFailure) {
                    throw new org.netbeans.modules.schema2beans.ValidateException("element minInclusive (1)", org.netbeans.modules.schema2beans.ValidateException.FailureType.DATA_RESTRICTION, "maxCgistubs", this);	// NOI18N
            	}
                //restriction facet maxInclusive java.math.BigInteger
                if (_value.compareTo(new BigInteger("4096")) > 0) {
                    restrictionFailure = true;
                }
                if (restrictionFailure) {
                    throw new org.netbeans.modules.schema2beans.ValidateException("element maxInclusive (4096)", org.netbeans.modules.schema2beans.ValidateException.FailureType.DATA_RESTRICTION, "maxCgistubs", this);	// NOI18N
            	}
            }
        }

        // Validating property env-variable
        for (int _index = 0; _index < sizeEnvVariable(); ++_index) {
            EnvVariableType _value = getEnvVariable(_index);
            if (_value != null) {
                // Nested env-variable beans apply their own rules, and any ValidateException they
                // throw passes up unchanged.
                _value.validate();
            }
        }
    }

    // Dump the content of this bean into the given buffer
    @Override
    public void dump(StringBuffer str, String indent){
        String s;
        BaseBean n;
        str.append(indent);
        str.append("Timeout[" + this.sizeTimeout() + "]");
        for(int i=0; i<this.sizeTimeout(); i++)
        {
            str.append(indent+"\t");
            str.append("#"+i+":");
            str.append(indent+"\t");
            str.append("<");
            s = this.getTimeout(i);
            str.append((s == null?"null":s.toString().trim()));
            str.append(">\n");
            this.dumpAttributes(TIMEOUT, i, str, indent);
        }
        str.append(indent);
        str.append("IdleTimeout[" + this.sizeIdleTimeout() + "]");
        for(int i=0; i<this.sizeIdleTimeout(); i++)
        {
            str.append(indent+"\t");
            str.append("#"+i+":");
            str.append(indent+"\t");
            str.append("<");
            java.math.BigDecimal m = this.getIdleTimeout(i);
            str.append((m == null?"null":m.toString().trim()));
            str.append(">\n");
            this.dumpAttributes(IDLE_TIMEOUT, i, str, indent);
        }
        str.append(indent);
        str.append("CgistubPath[" + this.sizeCgistubPath() + "]");
        for(int i=0; i<this.sizeCgistubPath(); i++)
        {
            str.append(indent+"\t");
            str.append("#"+i+":");
            str.append(indent+"\t");
            str.append("<");
            s = this.getCgistubPath(i);
            str.append((s == null?"null":s.toString().trim()));
            str.append(">\n");
            this.dumpAttributes(CGISTUB_PATH, i, str, indent);
        }
        str.append(indent);
        str.append("CgistubIdleTimeout[" + this.sizeCgistubIdleTimeout() + "]");
        for(int i=0; i<this.sizeCgistubIdleTimeout(); i++)
        {
            str.append(indent+"\t");
            str.append("#"+i+":");
            str.append(indent+"\t");
            str.append("<");
            java.math.BigDecimal m = this.getCgistubIdleTimeout(i);
            str.append((m == null?"null":m.toString().trim()));
            str.append(">\n");
            this.dumpAttributes(CGISTUB_IDLE_TIMEOUT, i, str, indent);
        }
        str.append(indent);
        str.append("MinCgistubs[" + this.sizeMinCgistubs() + "]");
        for(int i=0; i<this.sizeMinCgistubs(); i++)
        {
            str.append(indent+"\t");
            str.append("#"+i+":");
            str.append(indent+"\t");
            str.append("<");
            java.math.BigInteger bi = this.getMinCgistubs(i);
            str.append((bi == null?"null":bi.toString().trim()));
            str.append(">\n");
            this.dumpAttributes(MIN_CGISTUBS, i, str, indent);
        }
        str.append(indent);
        str.append("MaxCgistubs[" + this.sizeMaxCgistubs() + "]");
        for(int i=0; i<this.sizeMaxCgistubs(); i++)
        {
            str.append(indent+"\t");
            str.append("#"+i+":");
            str.append(indent+"\t");
            str.append("<");
            java.math.BigInteger bi = this.getMaxCgistubs(i);
            str.append((bi == null?"null":bi.toString().trim()));
            str.append(">\n");
            this.dumpAttributes(MAX_CGISTUBS, i, str, indent);
        }
        str.append(indent);
        str.append("EnvVariable[" + this.sizeEnvVariable() + "]");
        for(int i=0; i<this.sizeEnvVariable(); i++)
        {
            str.append(indent+"\t");
            str.append("#"+i+":");
            n = (BaseBean) this.getEnvVariable(i);
            // Nested beans dump themselves with one more tab of indent. A null entry prints as
            // "null".
            if (n != null)
                n.dump(str, indent + "\t");
            else
                str.append(indent+"\tnull");
            this.dumpAttributes(ENV_VARIABLE, i, str, indent);
        }
    }

    @Override
    public String dumpBeanNode(){
        StringBuffer str = new StringBuffer();
        str.append("CgiType\n");
        // The indent starts with a newline, so every property header in the dump starts on its own
        // line.
        this.dump(str, "\n  ");
        return str.toString();
    }
}
