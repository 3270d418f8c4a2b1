/*
 * Keeps one on/off flag for each of 32 named SSL and TLS cipher suites as a schema2beans config
 * bean, storing the values in the ConfigBean property store. The constructor registers each flag
 * under an uppercase name and a camel-case name. Every setter and getter reaches the store through
 * setValue and getValue using the camel-case name. getDefaultValue answers by the uppercase name
 * with a per-suite default, which the getters themselves never consult. dump and dumpBeanNode read
 * every flag back through its getter to build an indented text listing.
 */
package com.sun.webserver.config.serverbeans;

import com.sun.webserver.config.ConfigBean;

import java.util.Vector;

import org.netbeans.modules.schema2beans.BeanComparator;
import org.netbeans.modules.schema2beans.Common;
import org.netbeans.modules.schema2beans.ValidateException;
import org.netbeans.modules.schema2beans.Version;

/**
 * Bean for a block of cipher-suite flags; all state lives in the inherited property store, and the
 * class adds only the schema for it, typed accessors, defaults and a text dump.
 */
public class Ssl3TlsCiphersType
  extends ConfigBean
{
  /**
   * Comparator list shared at class level: every instance passes this same Vector to the
   * superclass constructor, and addComparator and removeComparator change it for all of them at
   * once.
   */
  static Vector comparators = new Vector();
  
  /**
   * Runtime version handed to the superclass together with the comparator list on each
   * construction.
   */
  private static final Version runtimeVersion = new Version(5, 0, 0);
  
  /**
   * Each constant holds the camel-case name that the matching accessors pass to setValue and
   * getValue and that is the second argument of the matching createProperty call, while the
   * constant's own identifier equals the first, uppercase argument that getDefaultValue matches.
   */
  public static final String SSL_RSA_WITH_RC4_128_MD5 = "SslRsaWithRc4128Md5";
  public static final String SSL_RSA_WITH_RC4_128_SHA = "SslRsaWithRc4128Sha";
  public static final String SSL_RSA_WITH_3DES_EDE_CBC_SHA = "SslRsaWith3desEdeCbcSha";
  public static final String SSL_RSA_WITH_DES_CBC_SHA = "SslRsaWithDesCbcSha";
  public static final String SSL_RSA_EXPORT_WITH_RC4_40_MD5 = "SslRsaExportWithRc440Md5";
  public static final String SSL_RSA_EXPORT_WITH_RC2_CBC_40_MD5 = "SslRsaExportWithRc2Cbc40Md5";
  public static final String SSL_RSA_WITH_NULL_MD5 = "SslRsaWithNullMd5";
  public static final String SSL_RSA_WITH_NULL_SHA = "SslRsaWithNullSha";
  public static final String SSL_RSA_FIPS_WITH_3DES_EDE_CBC_SHA = "SslRsaFipsWith3desEdeCbcSha";
  public static final String SSL_RSA_FIPS_WITH_DES_CBC_SHA = "SslRsaFipsWithDesCbcSha";
  public static final String TLS_ECDHE_RSA_WITH_AES_128_CBC_SHA = "TlsEcdheRsaWithAes128CbcSha";
  public static final String TLS_ECDHE_RSA_WITH_NULL_SHA = "TlsEcdheRsaWithNullSha";
  public static final String TLS_ECDHE_RSA_WITH_RC4_128_SHA = "TlsEcdheRsaWithRc4128Sha";
  public static final String TLS_ECDHE_RSA_WITH_3DES_EDE_CBC_SHA = "TlsEcdheRsaWith3desEdeCbcSha";
  public static final String TLS_ECDHE_RSA_WITH_AES_256_CBC_SHA = "TlsEcdheRsaWithAes256CbcSha";
  public static final String TLS_ECDH_RSA_WITH_AES_128_CBC_SHA = "TlsEcdhRsaWithAes128CbcSha";
  public static final String TLS_ECDH_RSA_WITH_RC4_128_SHA = "TlsEcdhRsaWithRc4128Sha";
  public static final String TLS_ECDH_RSA_WITH_3DES_EDE_CBC_SHA = "TlsEcdhRsaWith3desEdeCbcSha";
  public static final String TLS_ECDH_RSA_WITH_AES_256_CBC_SHA = "TlsEcdhRsaWithAes256CbcSha";
  public static final String TLS_ECDH_ECDSA_WITH_AES_128_CBC_SHA = "TlsEcdhEcdsaWithAes128CbcSha";
  public static final String TLS_ECDH_ECDSA_WITH_RC4_128_SHA = "TlsEcdhEcdsaWithRc4128Sha";
  public static final String TLS_ECDH_ECDSA_WITH_3DES_EDE_CBC_SHA = "TlsEcdhEcdsaWith3desEdeCbcSha";
  public static final String TLS_ECDH_ECDSA_WITH_AES_256_CBC_SHA = "TlsEcdhEcdsaWithAes256CbcSha";
  public static final String TLS_ECDHE_ECDSA_WITH_AES_128_CBC_SHA = "TlsEcdheEcdsaWithAes128CbcSha";
  public static final String TLS_ECDHE_ECDSA_WITH_NULL_SHA = "TlsEcdheEcdsaWithNullSha";
  public static final String TLS_ECDHE_ECDSA_WITH_RC4_128_SHA = "TlsEcdheEcdsaWithRc4128Sha";
  public static final String TLS_ECDHE_ECDSA_WITH_3DES_EDE_CBC_SHA = "TlsEcdheEcdsaWith3desEdeCbcSha";
  public static final String TLS_ECDHE_ECDSA_WITH_AES_256_CBC_SHA = "TlsEcdheEcdsaWithAes256CbcSha";
  public static final String TLS_RSA_EXPORT1024_WITH_DES_CBC_SHA = "TlsRsaExport1024WithDesCbcSha";
  public static final String TLS_RSA_EXPORT1024_WITH_RC4_56_SHA = "TlsRsaExport1024WithRc456Sha";
  public static final String TLS_RSA_WITH_AES_128_CBC_SHA = "TlsRsaWithAes128CbcSha";
  public static final String TLS_RSA_WITH_AES_256_CBC_SHA = "TlsRsaWithAes256CbcSha";
  
  /**
   * Delegates with options set to 1; because initialize is empty, the value has no effect inside
   * this class.
   */
  public Ssl3TlsCiphersType()
  {
    this(1);
  }
  
  /**
   * Builds the property schema before anything can read or write a flag, so accessors only work on
   * instances that have been through this constructor.
   */
  public Ssl3TlsCiphersType(int options)
  {
    // The shared comparator list and version go to ConfigBean first, as Java requires the
    // superclass call before any other statement.
    super(comparators, runtimeVersion);
    // 32 is the number of createProperty calls below and of the name constants above; the table
    // size and the registration count are kept equal.
    initPropertyTables(32);
    // Each call pairs the uppercase name that getDefaultValue matches with the camel-case name the
    // accessors use, declares Boolean as the value type, and passes the same flag value 197392 as
    // every other call here.
    createProperty("SSL_RSA_WITH_RC4_128_MD5", "SslRsaWithRc4128Md5", 197392, Boolean.class);
    
    createProperty("SSL_RSA_WITH_RC4_128_SHA", "SslRsaWithRc4128Sha", 197392, Boolean.class);
    
    createProperty("SSL_RSA_WITH_3DES_EDE_CBC_SHA", "SslRsaWith3desEdeCbcSha", 197392, Boolean.class);
    
    createProperty("SSL_RSA_WITH_DES_CBC_SHA", "SslRsaWithDesCbcSha", 197392, Boolean.class);
    
    createProperty("SSL_RSA_EXPORT_WITH_RC4_40_MD5", "SslRsaExportWithRc440Md5", 197392, Boolean.class);
    
    createProperty("SSL_RSA_EXPORT_WITH_RC2_CBC_40_MD5", "SslRsaExportWithRc2Cbc40Md5", 197392, Boolean.class);
    
    createProperty("SSL_RSA_WITH_NULL_MD5", "SslRsaWithNullMd5", 197392, Boolean.class);
    
    createProperty("SSL_RSA_WITH_NULL_SHA", "SslRsaWithNullSha", 197392, Boolean.class);
    
    createProperty("SSL_RSA_FIPS_WITH_3DES_EDE_CBC_SHA", "SslRsaFipsWith3desEdeCbcSha", 197392, Boolean.class);
    
    createProperty("SSL_RSA_FIPS_WITH_DES_CBC_SHA", "SslRsaFipsWithDesCbcSha", 197392, Boolean.class);
    
    // TLS suites start here, in the same order as the constants and as the entries dump writes.
    createProperty("TLS_ECDHE_RSA_WITH_AES_128_CBC_SHA", "TlsEcdheRsaWithAes128CbcSha", 197392, Boolean.class);
    
    createProperty("TLS_ECDHE_RSA_WITH_NULL_SHA", "TlsEcdheRsaWithNullSha", 197392, Boolean.class);
    
    createProperty("TLS_ECDHE_RSA_WITH_RC4_128_SHA", "TlsEcdheRsaWithRc4128Sha", 197392, Boolean.class);
    
    createProperty("TLS_ECDHE_RSA_WITH_3DES_EDE_CBC_SHA", "TlsEcdheRsaWith3desEdeCbcSha", 197392, Boolean.class);
    
    createProperty("TLS_ECDHE_RSA_WITH_AES_256_CBC_SHA", "TlsEcdheRsaWithAes256CbcSha", 197392, Boolean.class);
    
    createProperty("TLS_ECDH_RSA_WITH_AES_128_CBC_SHA", "TlsEcdhRsaWithAes128CbcSha", 197392, Boolean.class);
    
    createProperty("TLS_ECDH_RSA_WITH_RC4_128_SHA", "TlsEcdhRsaWithRc4128Sha", 197392, Boolean.class);
    
    createProperty("TLS_ECDH_RSA_WITH_3DES_EDE_CBC_SHA", "TlsEcdhRsaWith3desEdeCbcSha", 197392, Boolean.class);
    
    createProperty("TLS_ECDH_RSA_WITH_AES_256_CBC_SHA", "TlsEcdhRsaWithAes256CbcSha", 197392, Boolean.class);
    
    createProperty("TLS_ECDH_ECDSA_WITH_AES_128_CBC_SHA", "TlsEcdhEcdsaWithAes128CbcSha", 197392, Boolean.class);
    
    createProperty("TLS_ECDH_ECDSA_WITH_RC4_128_SHA", "TlsEcdhEcdsaWithRc4128Sha", 197392, Boolean.class);
    
    createProperty("TLS_ECDH_ECDSA_WITH_3DES_EDE_CBC_SHA", "TlsEcdhEcdsaWith3desEdeCbcSha", 197392, Boolean.class);
    
    createProperty("TLS_ECDH_ECDSA_WITH_AES_256_CBC_SHA", "TlsEcdhEcdsaWithAes256CbcSha", 197392, Boolean.class);
    
    createProperty("TLS_ECDHE_ECDSA_WITH_AES_128_CBC_SHA", "TlsEcdheEcdsaWithAes128CbcSha", 197392, Boolean.class);
    
    createProperty("TLS_ECDHE_ECDSA_WITH_NULL_SHA", "TlsEcdheEcdsaWithNullSha", 197392, Boolean.class);
    
    createProperty("TLS_ECDHE_ECDSA_WITH_RC4_128_SHA", "TlsEcdheEcdsaWithRc4128Sha", 197392, Boolean.class);
    
    createProperty("TLS_ECDHE_ECDSA_WITH_3DES_EDE_CBC_SHA", "TlsEcdheEcdsaWith3desEdeCbcSha", 197392, Boolean.class);
    
    createProperty("TLS_ECDHE_ECDSA_WITH_AES_256_CBC_SHA", "TlsEcdheEcdsaWithAes256CbcSha", 197392, Boolean.class);
    
    createProperty("TLS_RSA_EXPORT1024_WITH_DES_CBC_SHA", "TlsRsaExport1024WithDesCbcSha", 197392, Boolean.class);
    
    createProperty("TLS_RSA_EXPORT1024_WITH_RC4_56_SHA", "TlsRsaExport1024WithRc456Sha", 197392, Boolean.class);
    
    createProperty("TLS_RSA_WITH_AES_128_CBC_SHA", "TlsRsaWithAes128CbcSha", 197392, Boolean.class);
    
    createProperty("TLS_RSA_WITH_AES_256_CBC_SHA", "TlsRsaWithAes256CbcSha", 197392, Boolean.class);
    
    // Runs only after all 32 properties are registered, so any initialization code added later can
    // already address every flag.
    initialize(options);
  }
  
  /**
   * Hook for the constructor's options argument; its body is empty, so options changes nothing
   * here.
   */
  void initialize(int options) {}
  
  /**
   * Passes the shared Boolean.TRUE or Boolean.FALSE constant rather than building a new object, so
   * this setter never hands null to setValue; the uppercase key SSL_RSA_WITH_RC4_128_MD5 defaults
   * to true in getDefaultValue.
   */
  public void setSslRsaWithRc4128Md5(boolean value)
  {
    setValue("SslRsaWithRc4128Md5", value ? Boolean.TRUE : Boolean.FALSE);
  }
  
  /**
   * A null from getValue, as for a flag never set, falls back to the generic boolean default from
   * Common.defaultScalarValue, not to the true that getDefaultValue lists for this suite, so an
   * unset flag can read differently from its declared default.
   */
  public boolean isSslRsaWithRc4128Md5()
  {
    Boolean ret = (Boolean)getValue("SslRsaWithRc4128Md5");
    if (ret == null) {
      // The cast is needed because defaultScalarValue returns Object; asking for TYPE_BOOLEAN is
      // what makes the cast match.
      ret = (Boolean)Common.defaultScalarValue(Common.TYPE_BOOLEAN);
    }
    return ret.booleanValue();
  }
  
  /**
   * Stores the flag registered as SSL_RSA_WITH_RC4_128_SHA, whose listed default is true.
   */
  public void setSslRsaWithRc4128Sha(boolean value)
  {
    setValue("SslRsaWithRc4128Sha", value ? Boolean.TRUE : Boolean.FALSE);
  }
  
  /**
   * Same null fallback as isSslRsaWithRc4128Md5; the per-suite default of true is not applied
   * here.
   */
  public boolean isSslRsaWithRc4128Sha()
  {
    Boolean ret = (Boolean)getValue("SslRsaWithRc4128Sha");
    if (ret == null) {
      ret = (Boolean)Common.defaultScalarValue(Common.TYPE_BOOLEAN);
    }
    return ret.booleanValue();
  }
  
  /**
   * Flag for SSL_RSA_WITH_3DES_EDE_CBC_SHA, listed with a default of true.
   */
  public void setSslRsaWith3desEdeCbcSha(boolean value)
  {
    setValue("SslRsaWith3desEdeCbcSha", value ? Boolean.TRUE : Boolean.FALSE);
  }
  
  /**
   * Unset reads take the generic boolean default, not the listed true.
   */
  public boolean isSslRsaWith3desEdeCbcSha()
  {
    Boolean ret = (Boolean)getValue("SslRsaWith3desEdeCbcSha");
    if (ret == null) {
      ret = (Boolean)Common.defaultScalarValue(Common.TYPE_BOOLEAN);
    }
    return ret.booleanValue();
  }
  
  /**
   * Flag for SSL_RSA_WITH_DES_CBC_SHA, the first suite in the list whose default is false.
   */
  public void setSslRsaWithDesCbcSha(boolean value)
  {
    setValue("SslRsaWithDesCbcSha", value ? Boolean.TRUE : Boolean.FALSE);
  }
  
  /**
   * Reads the stored value, with the same generic fallback when nothing is stored.
   */
  public boolean isSslRsaWithDesCbcSha()
  {
    Boolean ret = (Boolean)getValue("SslRsaWithDesCbcSha");
    if (ret == null) {
      ret = (Boolean)Common.defaultScalarValue(Common.TYPE_BOOLEAN);
    }
    return ret.booleanValue();
  }
  
  /**
   * Flag for SSL_RSA_EXPORT_WITH_RC4_40_MD5, listed with a default of false.
   */
  public void setSslRsaExportWithRc440Md5(boolean value)
  {
    setValue("SslRsaExportWithRc440Md5", value ? Boolean.TRUE : Boolean.FALSE);
  }
  
  /**
   * Returns the stored flag or the generic boolean default when none is stored.
   */
  public boolean isSslRsaExportWithRc440Md5()
  {
    Boolean ret = (Boolean)getValue("SslRsaExportWithRc440Md5");
    if (ret == null) {
      ret = (Boolean)Common.defaultScalarValue(Common.TYPE_BOOLEAN);
    }
    return ret.booleanValue();
  }
  
  /**
   * Flag for SSL_RSA_EXPORT_WITH_RC2_CBC_40_MD5, listed with a default of false.
   */
  public void setSslRsaExportWithRc2Cbc40Md5(boolean value)
  {
    setValue("SslRsaExportWithRc2Cbc40Md5", value ? Boolean.TRUE : Boolean.FALSE);
  }
  
  /**
   * Generic fallback applies when this flag has no stored value.
   */
  public boolean isSslRsaExportWithRc2Cbc40Md5()
  {
    Boolean ret = (Boolean)getValue("SslRsaExportWithRc2Cbc40Md5");
    if (ret == null) {
      ret = (Boolean)Common.defaultScalarValue(Common.TYPE_BOOLEAN);
    }
    return ret.booleanValue();
  }
  
  /**
   * Flag for SSL_RSA_WITH_NULL_MD5, listed with a default of false.
   */
  public void setSslRsaWithNullMd5(boolean value)
  {
    setValue("SslRsaWithNullMd5", value ? Boolean.TRUE : Boolean.FALSE);
  }
  
  /**
   * Reads the stored flag, with the generic fallback on null.
   */
  public boolean isSslRsaWithNullMd5()
  {
    Boolean ret = (Boolean)getValue("SslRsaWithNullMd5");
    if (ret == null) {
      ret = (Boolean)Common.defaultScalarValue(Common.TYPE_BOOLEAN);
    }
    return ret.booleanValue();
  }
  
  /**
   * Flag for SSL_RSA_WITH_NULL_SHA, listed with a default of false.
   */
  public void setSslRsaWithNullSha(boolean value)
  {
    setValue("SslRsaWithNullSha", value ? Boolean.TRUE : Boolean.FALSE);
  }
  
  /**
   * Returns the stored value or the generic boolean default.
   */
  public boolean isSslRsaWithNullSha()
  {
    Boolean ret = (Boolean)getValue("SslRsaWithNullSha");
    if (ret == null) {
      ret = (Boolean)Common.defaultScalarValue(Common.TYPE_BOOLEAN);
    }
    return ret.booleanValue();
  }
  
  /**
   * Flag for SSL_RSA_FIPS_WITH_3DES_EDE_CBC_SHA, listed with a default of true.
   */
  public void setSslRsaFipsWith3desEdeCbcSha(boolean value)
  {
    setValue("SslRsaFipsWith3desEdeCbcSha", value ? Boolean.TRUE : Boolean.FALSE);
  }
  
  /**
   * Unset reads use the generic default rather than the listed true.
   */
  public boolean isSslRsaFipsWith3desEdeCbcSha()
  {
    Boolean ret = (Boolean)getValue("SslRsaFipsWith3desEdeCbcSha");
    if (ret == null) {
      ret = (Boolean)Common.defaultScalarValue(Common.TYPE_BOOLEAN);
    }
    return ret.booleanValue();
  }
  
  /**
   * Flag for SSL_RSA_FIPS_WITH_DES_CBC_SHA, listed with a default of false.
   */
  public void setSslRsaFipsWithDesCbcSha(boolean value)
  {
    setValue("SslRsaFipsWithDesCbcSha", value ? Boolean.TRUE : Boolean.FALSE);
  }
  
  /**
   * Same read pattern with the generic fallback on null.
   */
  public boolean isSslRsaFipsWithDesCbcSha()
  {
    Boolean ret = (Boolean)getValue("SslRsaFipsWithDesCbcSha");
    if (ret == null) {
      ret = (Boolean)Common.defaultScalarValue(Common.TYPE_BOOLEAN);
    }
    return ret.booleanValue();
  }
  
  /**
   * Flag for TLS_ECDHE_RSA_WITH_AES_128_CBC_SHA; all five ECDHE_RSA suites are listed with a
   * default of false.
   */
  public void setTlsEcdheRsaWithAes128CbcSha(boolean value)
  {
    setValue("TlsEcdheRsaWithAes128CbcSha", value ? Boolean.TRUE : Boolean.FALSE);
  }
  
  /**
   * Returns the stored flag, or the generic default when unset.
   */
  public boolean isTlsEcdheRsaWithAes128CbcSha()
  {
    Boolean ret = (Boolean)getValue("TlsEcdheRsaWithAes128CbcSha");
    if (ret == null) {
      ret = (Boolean)Common.defaultScalarValue(Common.TYPE_BOOLEAN);
    }
    return ret.booleanValue();
  }
  
  /**
   * Flag for TLS_ECDHE_RSA_WITH_NULL_SHA, default false.
   */
  public void setTlsEcdheRsaWithNullSha(boolean value)
  {
    setValue("TlsEcdheRsaWithNullSha", value ? Boolean.TRUE : Boolean.FALSE);
  }
  
  /**
   * Generic fallback on a null stored value.
   */
  public boolean isTlsEcdheRsaWithNullSha()
  {
    Boolean ret = (Boolean)getValue("TlsEcdheRsaWithNullSha");
    if (ret == null) {
      ret = (Boolean)Common.defaultScalarValue(Common.TYPE_BOOLEAN);
    }
    return ret.booleanValue();
  }
  
  /**
   * Flag for TLS_ECDHE_RSA_WITH_RC4_128_SHA, default false.
   */
  public void setTlsEcdheRsaWithRc4128Sha(boolean value)
  {
    setValue("TlsEcdheRsaWithRc4128Sha", value ? Boolean.TRUE : Boolean.FALSE);
  }
  
  /**
   * Reads the stored flag with the generic fallback.
   */
  public boolean isTlsEcdheRsaWithRc4128Sha()
  {
    Boolean ret = (Boolean)getValue("TlsEcdheRsaWithRc4128Sha");
    if (ret == null) {
      ret = (Boolean)Common.defaultScalarValue(Common.TYPE_BOOLEAN);
    }
    return ret.booleanValue();
  }
  
  /**
   * Flag for TLS_ECDHE_RSA_WITH_3DES_EDE_CBC_SHA, default false.
   */
  public void setTlsEcdheRsaWith3desEdeCbcSha(boolean value)
  {
    setValue("TlsEcdheRsaWith3desEdeCbcSha", value ? Boolean.TRUE : Boolean.FALSE);
  }
  
  /**
   * Returns the stored value or the generic default.
   */
  public boolean isTlsEcdheRsaWith3desEdeCbcSha()
  {
    Boolean ret = (Boolean)getValue("TlsEcdheRsaWith3desEdeCbcSha");
    if (ret == null) {
      ret = (Boolean)Common.defaultScalarValue(Common.TYPE_BOOLEAN);
    }
    return ret.booleanValue();
  }
  
  /**
   * Flag for TLS_ECDHE_RSA_WITH_AES_256_CBC_SHA, default false.
   */
  public void setTlsEcdheRsaWithAes256CbcSha(boolean value)
  {
    setValue("TlsEcdheRsaWithAes256CbcSha", value ? Boolean.TRUE : Boolean.FALSE);
  }
  
  /**
   * Generic fallback when nothing is stored.
   */
  public boolean isTlsEcdheRsaWithAes256CbcSha()
  {
    Boolean ret = (Boolean)getValue("TlsEcdheRsaWithAes256CbcSha");
    if (ret == null) {
      ret = (Boolean)Common.defaultScalarValue(Common.TYPE_BOOLEAN);
    }
    return ret.booleanValue();
  }
  
  /**
   * Flag for TLS_ECDH_RSA_WITH_AES_128_CBC_SHA; all four ECDH_RSA suites are listed with a default
   * of true.
   */
  public void setTlsEcdhRsaWithAes128CbcSha(boolean value)
  {
    setValue("TlsEcdhRsaWithAes128CbcSha", value ? Boolean.TRUE : Boolean.FALSE);
  }
  
  /**
   * Unset reads use the generic default, not the listed true.
   */
  public boolean isTlsEcdhRsaWithAes128CbcSha()
  {
    Boolean ret = (Boolean)getValue("TlsEcdhRsaWithAes128CbcSha");
    if (ret == null) {
      ret = (Boolean)Common.defaultScalarValue(Common.TYPE_BOOLEAN);
    }
    return ret.booleanValue();
  }
  
  /**
   * Flag for TLS_ECDH_RSA_WITH_RC4_128_SHA, default true.
   */
  public void setTlsEcdhRsaWithRc4128Sha(boolean value)
  {
    setValue("TlsEcdhRsaWithRc4128Sha", value ? Boolean.TRUE : Boolean.FALSE);
  }
  
  /**
   * Same read pattern; the listed default is not consulted.
   */
  public boolean isTlsEcdhRsaWithRc4128Sha()
  {
    Boolean ret = (Boolean)getValue("TlsEcdhRsaWithRc4128Sha");
    if (ret == null) {
      ret = (Boolean)Common.defaultScalarValue(Common.TYPE_BOOLEAN);
    }
    return ret.booleanValue();
  }
  
  /**
   * Flag for TLS_ECDH_RSA_WITH_3DES_EDE_CBC_SHA, default true.
   */
  public void setTlsEcdhRsaWith3desEdeCbcSha(boolean value)
  {
    setValue("TlsEcdhRsaWith3desEdeCbcSha", value ? Boolean.TRUE : Boolean.FALSE);
  }
  
  /**
   * Returns the stored flag or the generic default.
   */
  public boolean isTlsEcdhRsaWith3desEdeCbcSha()
  {
    Boolean ret = (Boolean)getValue("TlsEcdhRsaWith3desEdeCbcSha");
    if (ret == null) {
      ret = (Boolean)Common.defaultScalarValue(Common.TYPE_BOOLEAN);
    }
    return ret.booleanValue();
  }
  
  /**
   * Flag for TLS_ECDH_RSA_WITH_AES_256_CBC_SHA, default true.
   */
  public void setTlsEcdhRsaWithAes256CbcSha(boolean value)
  {
    setValue("TlsEcdhRsaWithAes256CbcSha", value ? Boolean.TRUE : Boolean.FALSE);
  }
  
  /**
   * Generic fallback on null.
   */
  public boolean isTlsEcdhRsaWithAes256CbcSha()
  {
    Boolean ret = (Boolean)getValue("TlsEcdhRsaWithAes256CbcSha");
    if (ret == null) {
      ret = (Boolean)Common.defaultScalarValue(Common.TYPE_BOOLEAN);
    }
    return ret.booleanValue();
  }
  
  /**
   * Flag for TLS_ECDH_ECDSA_WITH_AES_128_CBC_SHA; all four ECDH_ECDSA suites are listed with a
   * default of true.
   */
  public void setTlsEcdhEcdsaWithAes128CbcSha(boolean value)
  {
    setValue("TlsEcdhEcdsaWithAes128CbcSha", value ? Boolean.TRUE : Boolean.FALSE);
  }
  
  /**
   * Unset reads take the generic default instead of the listed true.
   */
  public boolean isTlsEcdhEcdsaWithAes128CbcSha()
  {
    Boolean ret = (Boolean)getValue("TlsEcdhEcdsaWithAes128CbcSha");
    if (ret == null) {
      ret = (Boolean)Common.defaultScalarValue(Common.TYPE_BOOLEAN);
    }
    return ret.booleanValue();
  }
  
  /**
   * Flag for TLS_ECDH_ECDSA_WITH_RC4_128_SHA, default true.
   */
  public void setTlsEcdhEcdsaWithRc4128Sha(boolean value)
  {
    setValue("TlsEcdhEcdsaWithRc4128Sha", value ? Boolean.TRUE : Boolean.FALSE);
  }
  
  /**
   * Returns the stored value or the generic default.
   */
  public boolean isTlsEcdhEcdsaWithRc4128Sha()
  {
    Boolean ret = (Boolean)getValue("TlsEcdhEcdsaWithRc4128Sha");
    if (ret == null) {
      ret = (Boolean)Common.defaultScalarValue(Common.TYPE_BOOLEAN);
    }
    return ret.booleanValue();
  }
  
  /**
   * Flag for TLS_ECDH_ECDSA_WITH_3DES_EDE_CBC_SHA, default true.
   */
  public void setTlsEcdhEcdsaWith3desEdeCbcSha(boolean value)
  {
    setValue("TlsEcdhEcdsaWith3desEdeCbcSha", value ? Boolean.TRUE : Boolean.FALSE);
  }
  
  /**
   * Same generic fallback when unset.
   */
  public boolean isTlsEcdhEcdsaWith3desEdeCbcSha()
  {
    Boolean ret = (Boolean)getValue("TlsEcdhEcdsaWith3desEdeCbcSha");
    if (ret == null) {
      ret = (Boolean)Common.defaultScalarValue(Common.TYPE_BOOLEAN);
    }
    return ret.booleanValue();
  }
  
  /**
   * Flag for TLS_ECDH_ECDSA_WITH_AES_256_CBC_SHA, default true.
   */
  public void setTlsEcdhEcdsaWithAes256CbcSha(boolean value)
  {
    setValue("TlsEcdhEcdsaWithAes256CbcSha", value ? Boolean.TRUE : Boolean.FALSE);
  }
  
  /**
   * Reads the stored flag with the generic fallback.
   */
  public boolean isTlsEcdhEcdsaWithAes256CbcSha()
  {
    Boolean ret = (Boolean)getValue("TlsEcdhEcdsaWithAes256CbcSha");
    if (ret == null) {
      ret = (Boolean)Common.defaultScalarValue(Common.TYPE_BOOLEAN);
    }
    return ret.booleanValue();
  }
  
  /**
   * Flag for TLS_ECDHE_ECDSA_WITH_AES_128_CBC_SHA, default true; unlike the ECDHE_RSA group, four
   * of the five ECDHE_ECDSA suites default to true.
   */
  public void setTlsEcdheEcdsaWithAes128CbcSha(boolean value)
  {
    setValue("TlsEcdheEcdsaWithAes128CbcSha", value ? Boolean.TRUE : Boolean.FALSE);
  }
  
  /**
   * Generic fallback rather than the listed true when unset.
   */
  public boolean isTlsEcdheEcdsaWithAes128CbcSha()
  {
    Boolean ret = (Boolean)getValue("TlsEcdheEcdsaWithAes128CbcSha");
    if (ret == null) {
      ret = (Boolean)Common.defaultScalarValue(Common.TYPE_BOOLEAN);
    }
    return ret.booleanValue();
  }
  
  /**
   * Flag for TLS_ECDHE_ECDSA_WITH_NULL_SHA, the only ECDHE_ECDSA suite listed with a default of
   * false.
   */
  public void setTlsEcdheEcdsaWithNullSha(boolean value)
  {
    setValue("TlsEcdheEcdsaWithNullSha", value ? Boolean.TRUE : Boolean.FALSE);
  }
  
  /**
   * Returns the stored value or the generic default.
   */
  public boolean isTlsEcdheEcdsaWithNullSha()
  {
    Boolean ret = (Boolean)getValue("TlsEcdheEcdsaWithNullSha");
    if (ret == null) {
      ret = (Boolean)Common.defaultScalarValue(Common.TYPE_BOOLEAN);
    }
    return ret.booleanValue();
  }
  
  /**
   * Flag for TLS_ECDHE_ECDSA_WITH_RC4_128_SHA, default true.
   */
  public void setTlsEcdheEcdsaWithRc4128Sha(boolean value)
  {
    setValue("TlsEcdheEcdsaWithRc4128Sha", value ? Boolean.TRUE : Boolean.FALSE);
  }
  
  /**
   * Same read pattern with the generic fallback.
   */
  public boolean isTlsEcdheEcdsaWithRc4128Sha()
  {
    Boolean ret = (Boolean)getValue("TlsEcdheEcdsaWithRc4128Sha");
    if (ret == null) {
      ret = (Boolean)Common.defaultScalarValue(Common.TYPE_BOOLEAN);
    }
    return ret.booleanValue();
  }
  
  /**
   * Flag for TLS_ECDHE_ECDSA_WITH_3DES_EDE_CBC_SHA, default true.
   */
  public void setTlsEcdheEcdsaWith3desEdeCbcSha(boolean value)
  {
    setValue("TlsEcdheEcdsaWith3desEdeCbcSha", value ? Boolean.TRUE : Boolean.FALSE);
  }
  
  /**
   * Unset reads use the generic default.
   */
  public boolean isTlsEcdheEcdsaWith3desEdeCbcSha()
  {
    Boolean ret = (Boolean)getValue("TlsEcdheEcdsaWith3desEdeCbcSha");
    if (ret == null) {
      ret = (Boolean)Common.defaultScalarValue(Common.TYPE_BOOLEAN);
    }
    return ret.booleanValue();
  }
  
  /**
   * Flag for TLS_ECDHE_ECDSA_WITH_AES_256_CBC_SHA, default true.
   */
  public void setTlsEcdheEcdsaWithAes256CbcSha(boolean value)
  {
    setValue("TlsEcdheEcdsaWithAes256CbcSha", value ? Boolean.TRUE : Boolean.FALSE);
  }
  
  /**
   * Returns the stored flag or the generic default.
   */
  public boolean isTlsEcdheEcdsaWithAes256CbcSha()
  {
    Boolean ret = (Boolean)getValue("TlsEcdheEcdsaWithAes256CbcSha");
    if (ret == null) {
      ret = (Boolean)Common.defaultScalarValue(Common.TYPE_BOOLEAN);
    }
    return ret.booleanValue();
  }
  
  /**
   * Flag for TLS_RSA_EXPORT1024_WITH_DES_CBC_SHA; both EXPORT1024 suites default to false.
   */
  public void setTlsRsaExport1024WithDesCbcSha(boolean value)
  {
    setValue("TlsRsaExport1024WithDesCbcSha", value ? Boolean.TRUE : Boolean.FALSE);
  }
  
  /**
   * Generic fallback when nothing is stored.
   */
  public boolean isTlsRsaExport1024WithDesCbcSha()
  {
    Boolean ret = (Boolean)getValue("TlsRsaExport1024WithDesCbcSha");
    if (ret == null) {
      ret = (Boolean)Common.defaultScalarValue(Common.TYPE_BOOLEAN);
    }
    return ret.booleanValue();
  }
  
  /**
   * Flag for TLS_RSA_EXPORT1024_WITH_RC4_56_SHA, default false.
   */
  public void setTlsRsaExport1024WithRc456Sha(boolean value)
  {
    setValue("TlsRsaExport1024WithRc456Sha", value ? Boolean.TRUE : Boolean.FALSE);
  }
  
  /**
   * Reads the stored value with the generic fallback.
   */
  public boolean isTlsRsaExport1024WithRc456Sha()
  {
    Boolean ret = (Boolean)getValue("TlsRsaExport1024WithRc456Sha");
    if (ret == null) {
      ret = (Boolean)Common.defaultScalarValue(Common.TYPE_BOOLEAN);
    }
    return ret.booleanValue();
  }
  
  /**
   * Flag for TLS_RSA_WITH_AES_128_CBC_SHA, default true.
   */
  public void setTlsRsaWithAes128CbcSha(boolean value)
  {
    setValue("TlsRsaWithAes128CbcSha", value ? Boolean.TRUE : Boolean.FALSE);
  }
  
  /**
   * Unset reads use the generic default instead of the listed true.
   */
  public boolean isTlsRsaWithAes128CbcSha()
  {
    Boolean ret = (Boolean)getValue("TlsRsaWithAes128CbcSha");
    if (ret == null) {
      ret = (Boolean)Common.defaultScalarValue(Common.TYPE_BOOLEAN);
    }
    return ret.booleanValue();
  }
  
  /**
   * Flag for TLS_RSA_WITH_AES_256_CBC_SHA, the last registered suite, default true.
   */
  public void setTlsRsaWithAes256CbcSha(boolean value)
  {
    setValue("TlsRsaWithAes256CbcSha", value ? Boolean.TRUE : Boolean.FALSE);
  }
  
  /**
   * Same read pattern as every other getter in this class.
   */
  public boolean isTlsRsaWithAes256CbcSha()
  {
    Boolean ret = (Boolean)getValue("TlsRsaWithAes256CbcSha");
    if (ret == null) {
      ret = (Boolean)Common.defaultScalarValue(Common.TYPE_BOOLEAN);
    }
    return ret.booleanValue();
  }
  
  /**
   * Adds to the class-wide list, so the comparator is in the Vector that every instance was
   * constructed with.
   */
  public static void addComparator(BeanComparator c)
  {
    comparators.add(c);
  }
  
  /**
   * Removes by equals from the shared Vector; a comparator that was never added leaves the list as
   * it was.
   */
  public static void removeComparator(BeanComparator c)
  {
    comparators.remove(c);
  }
  
  /**
   * Checks the uppercase constructor names one by one and returns a new Boolean at the first
   * match, 18 names giving true and 14 giving false. Any other string, including the camel-case
   * names the accessors use, falls through to null: "TLS_RSA_WITH_AES_128_CBC_SHA" returns true
   * while "TlsRsaWithAes128CbcSha" returns null.
   */
  public Object getDefaultValue(String propertyName)
  {
    try
    {
      // Stays null unless a branch assigns it, which is what the final return hands back when no
      // name matched.
      Object result = null;
      if ((propertyName.equals("SSL_RSA_WITH_RC4_128_MD5")) || (propertyName.equals("SSL_RSA_WITH_RC4_128_MD5")))
      {
        // new Boolean("true") parses the string, so each call returns a fresh Boolean object equal
        // to Boolean.TRUE rather than the shared constant.
        result = new Boolean("true");
        return result;
      }
      if ((propertyName.equals("SSL_RSA_WITH_RC4_128_SHA")) || (propertyName.equals("SSL_RSA_WITH_RC4_128_SHA")))
      {
        result = new Boolean("true");
        return result;
      }
      if ((propertyName.equals("SSL_RSA_WITH_3DES_EDE_CBC_SHA")) || (propertyName.equals("SSL_RSA_WITH_3DES_EDE_CBC_SHA")))
      {
        result = new Boolean("true");
        return result;
      }
      if ((propertyName.equals("SSL_RSA_WITH_DES_CBC_SHA")) || (propertyName.equals("SSL_RSA_WITH_DES_CBC_SHA")))
      {
        // First name in order whose default is false; string parsing of "false" gives a Boolean
        // equal to Boolean.FALSE.
        result = new Boolean("false");
        return result;
      }
      if ((propertyName.equals("SSL_RSA_EXPORT_WITH_RC4_40_MD5")) || (propertyName.equals("SSL_RSA_EXPORT_WITH_RC4_40_MD5")))
      {
        result = new Boolean("false");
        return result;
      }
      if ((propertyName.equals("SSL_RSA_EXPORT_WITH_RC2_CBC_40_MD5")) || (propertyName.equals("SSL_RSA_EXPORT_WITH_RC2_CBC_40_MD5")))
      {
        result = new Boolean("false");
        return result;
      }
      if ((propertyName.equals("SSL_RSA_WITH_NULL_MD5")) || (propertyName.equals("SSL_RSA_WITH_NULL_MD5")))
      {
        result = new Boolean("false");
        return result;
      }
      if ((propertyName.equals("SSL_RSA_WITH_NULL_SHA")) || (propertyName.equals("SSL_RSA_WITH_NULL_SHA")))
      {
        result = new Boolean("false");
        return result;
      }
      if ((propertyName.equals("SSL_RSA_FIPS_WITH_3DES_EDE_CBC_SHA")) || (propertyName.equals("SSL_RSA_FIPS_WITH_3DES_EDE_CBC_SHA")))
      {
        result = new Boolean("true");
        return result;
      }
      if ((propertyName.equals("SSL_RSA_FIPS_WITH_DES_CBC_SHA")) || (propertyName.equals("SSL_RSA_FIPS_WITH_DES_CBC_SHA")))
      {
        result = new Boolean("false");
        return result;
      }
      // The ECDHE_RSA block that starts here returns false for all five of its names.
      if ((propertyName.equals("TLS_ECDHE_RSA_WITH_AES_128_CBC_SHA")) || (propertyName.equals("TLS_ECDHE_RSA_WITH_AES_128_CBC_SHA")))
      {
        result = new Boolean("false");
        return result;
      }
      if ((propertyName.equals("TLS_ECDHE_RSA_WITH_NULL_SHA")) || (propertyName.equals("TLS_ECDHE_RSA_WITH_NULL_SHA")))
      {
        result = new Boolean("false");
        return result;
      }
      if ((propertyName.equals("TLS_ECDHE_RSA_WITH_RC4_128_SHA")) || (propertyName.equals("TLS_ECDHE_RSA_WITH_RC4_128_SHA")))
      {
        result = new Boolean("false");
        return result;
      }
      if ((propertyName.equals("TLS_ECDHE_RSA_WITH_3DES_EDE_CBC_SHA")) || (propertyName.equals("TLS_ECDHE_RSA_WITH_3DES_EDE_CBC_SHA")))
      {
        result = new Boolean("false");
        return result;
      }
      if ((propertyName.equals("TLS_ECDHE_RSA_WITH_AES_256_CBC_SHA")) || (propertyName.equals("TLS_ECDHE_RSA_WITH_AES_256_CBC_SHA")))
      {
        result = new Boolean("false");
        return result;
      }
      // The ECDH_RSA and ECDH_ECDSA blocks that start here return true for all eight of their
      // names.
      if ((propertyName.equals("TLS_ECDH_RSA_WITH_AES_128_CBC_SHA")) || (propertyName.equals("TLS_ECDH_RSA_WITH_AES_128_CBC_SHA")))
      {
        result = new Boolean("true");
        return result;
      }
      if ((propertyName.equals("TLS_ECDH_RSA_WITH_RC4_128_SHA")) || (propertyName.equals("TLS_ECDH_RSA_WITH_RC4_128_SHA")))
      {
        result = new Boolean("true");
        return result;
      }
      if ((propertyName.equals("TLS_ECDH_RSA_WITH_3DES_EDE_CBC_SHA")) || (propertyName.equals("TLS_ECDH_RSA_WITH_3DES_EDE_CBC_SHA")))
      {
        result = new Boolean("true");
        return result;
      }
      if ((propertyName.equals("TLS_ECDH_RSA_WITH_AES_256_CBC_SHA")) || (propertyName.equals("TLS_ECDH_RSA_WITH_AES_256_CBC_SHA")))
      {
        result = new Boolean("true");
        return result;
      }
      if ((propertyName.equals("TLS_ECDH_ECDSA_WITH_AES_128_CBC_SHA")) || (propertyName.equals("TLS_ECDH_ECDSA_WITH_AES_128_CBC_SHA")))
      {
        result = new Boolean("true");
        return result;
      }
      if ((propertyName.equals("TLS_ECDH_ECDSA_WITH_RC4_128_SHA")) || (propertyName.equals("TLS_ECDH_ECDSA_WITH_RC4_128_SHA")))
      {
        result = new Boolean("true");
        return result;
      }
      if ((propertyName.equals("TLS_ECDH_ECDSA_WITH_3DES_EDE_CBC_SHA")) || (propertyName.equals("TLS_ECDH_ECDSA_WITH_3DES_EDE_CBC_SHA")))
      {
        result = new Boolean("true");
        return result;
      }
      if ((propertyName.equals("TLS_ECDH_ECDSA_WITH_AES_256_CBC_SHA")) || (propertyName.equals("TLS_ECDH_ECDSA_WITH_AES_256_CBC_SHA")))
      {
        result = new Boolean("true");
        return result;
      }
      if ((propertyName.equals("TLS_ECDHE_ECDSA_WITH_AES_128_CBC_SHA")) || (propertyName.equals("TLS_ECDHE_ECDSA_WITH_AES_128_CBC_SHA")))
      {
        result = new Boolean("true");
        return result;
      }
      // NULL_SHA is the one ECDHE_ECDSA name answered with false.
      if ((propertyName.equals("TLS_ECDHE_ECDSA_WITH_NULL_SHA")) || (propertyName.equals("TLS_ECDHE_ECDSA_WITH_NULL_SHA")))
      {
        result = new Boolean("false");
        return result;
      }
      if ((propertyName.equals("TLS_ECDHE_ECDSA_WITH_RC4_128_SHA")) || (propertyName.equals("TLS_ECDHE_ECDSA_WITH_RC4_128_SHA")))
      {
        result = new Boolean("true");
        return result;
      }
      if ((propertyName.equals("TLS_ECDHE_ECDSA_WITH_3DES_EDE_CBC_SHA")) || (propertyName.equals("TLS_ECDHE_ECDSA_WITH_3DES_EDE_CBC_SHA")))
      {
        result = new Boolean("true");
        return result;
      }
      if ((propertyName.equals("TLS_ECDHE_ECDSA_WITH_AES_256_CBC_SHA")) || (propertyName.equals("TLS_ECDHE_ECDSA_WITH_AES_256_CBC_SHA")))
      {
        result = new Boolean("true");
        return result;
      }
      // Both EXPORT1024 names are answered with false.
      if ((propertyName.equals("TLS_RSA_EXPORT1024_WITH_DES_CBC_SHA")) || (propertyName.equals("TLS_RSA_EXPORT1024_WITH_DES_CBC_SHA")))
      {
        result = new Boolean("false");
        return result;
      }
      if ((propertyName.equals("TLS_RSA_EXPORT1024_WITH_RC4_56_SHA")) || (propertyName.equals("TLS_RSA_EXPORT1024_WITH_RC4_56_SHA")))
      {
        result = new Boolean("false");
        return result;
      }
      if ((propertyName.equals("TLS_RSA_WITH_AES_128_CBC_SHA")) || (propertyName.equals("TLS_RSA_WITH_AES_128_CBC_SHA")))
      {
        result = new Boolean("true");
        return result;
      }
      if ((propertyName.equals("TLS_RSA_WITH_AES_256_CBC_SHA")) || (propertyName.equals("TLS_RSA_WITH_AES_256_CBC_SHA")))
      {
        result = new Boolean("true");
        return result;
      }
      // Reached only when no name matched, so result is still null here.
      return result;
    }
    catch (Throwable th) {}
    return null;
  }
  
  /**
   * Answers false for every name, since each cipher flag holds one value and none is indexed.
   */
  public boolean isMultiple(String propertyName)
  {
    return false;
  }
  
  /**
   * No documentation text is supplied for any property.
   */
  public String getDocumentation(String propertyName)
  {
    return null;
  }
  
  public void validate()
    throws ValidateException
  {
    boolean restrictionFailure = false;
    boolean restrictionPassed = false;
  }
  
  /**
   * Writes one entry per flag in constructor order: indent, the camel-case name, indent plus a
   * tab, then "true" or "false" read through the getter, so an unset flag prints its generic
   * fallback, not its getDefaultValue entry.
   */
  public void dump(StringBuffer str, String indent)
  {
    str.append(indent);
    str.append("SslRsaWithRc4128Md5");
    str.append(indent + "\t");
    str.append(isSslRsaWithRc4128Md5() ? "true" : "false");
    // Index 0 is passed for every flag, matching isMultiple's report that no flag repeats.
    dumpAttributes("SslRsaWithRc4128Md5", 0, str, indent);
    
    // The same four-step pattern repeats for each remaining flag; adding a flag to the schema
    // without an entry here would leave it out of the dump.
    str.append(indent);
    str.append("SslRsaWithRc4128Sha");
    str.append(indent + "\t");
    str.append(isSslRsaWithRc4128Sha() ? "true" : "false");
    dumpAttributes("SslRsaWithRc4128Sha", 0, str, indent);
    
    str.append(indent);
    str.append("SslRsaWith3desEdeCbcSha");
    str.append(indent + "\t");
    str.append(isSslRsaWith3desEdeCbcSha() ? "true" : "false");
    dumpAttributes("SslRsaWith3desEdeCbcSha", 0, str, indent);
    
    str.append(indent);
    str.append("SslRsaWithDesCbcSha");
    str.append(indent + "\t");
    str.append(isSslRsaWithDesCbcSha() ? "true" : "false");
    dumpAttributes("SslRsaWithDesCbcSha", 0, str, indent);
    
    str.append(indent);
    str.append("SslRsaExportWithRc440Md5");
    str.append(indent + "\t");
    str.append(isSslRsaExportWithRc440Md5() ? "true" : "false");
    dumpAttributes("SslRsaExportWithRc440Md5", 0, str, indent);
    
    str.append(indent);
    str.append("SslRsaExportWithRc2Cbc40Md5");
    str.append(indent + "\t");
    str.append(isSslRsaExportWithRc2Cbc40Md5() ? "true" : "false");
    dumpAttributes("SslRsaExportWithRc2Cbc40Md5", 0, str, indent);
    
    str.append(indent);
    str.append("SslRsaWithNullMd5");
    str.append(indent + "\t");
    str.append(isSslRsaWithNullMd5() ? "true" : "false");
    dumpAttributes("SslRsaWithNullMd5", 0, str, indent);
    
    str.append(indent);
    str.append("SslRsaWithNullSha");
    str.append(indent + "\t");
    str.append(isSslRsaWithNullSha() ? "true" : "false");
    dumpAttributes("SslRsaWithNullSha", 0, str, indent);
    
    str.append(indent);
    str.append("SslRsaFipsWith3desEdeCbcSha");
    str.append(indent + "\t");
    str.append(isSslRsaFipsWith3desEdeCbcSha() ? "true" : "false");
    dumpAttributes("SslRsaFipsWith3desEdeCbcSha", 0, str, indent);
    
    str.append(indent);
    str.append("SslRsaFipsWithDesCbcSha");
    str.append(indent + "\t");
    str.append(isSslRsaFipsWithDesCbcSha() ? "true" : "false");
    dumpAttributes("SslRsaFipsWithDesCbcSha", 0, str, indent);
    
    // TLS entries begin here and keep the same order as the constants and the createProperty
    // calls.
    str.append(indent);
    str.append("TlsEcdheRsaWithAes128CbcSha");
    str.append(indent + "\t");
    str.append(isTlsEcdheRsaWithAes128CbcSha() ? "true" : "false");
    dumpAttributes("TlsEcdheRsaWithAes128CbcSha", 0, str, indent);
    
    str.append(indent);
    str.append("TlsEcdheRsaWithNullSha");
    str.append(indent + "\t");
    str.append(isTlsEcdheRsaWithNullSha() ? "true" : "false");
    dumpAttributes("TlsEcdheRsaWithNullSha", 0, str, indent);
    
    str.append(indent);
    str.append("TlsEcdheRsaWithRc4128Sha");
    str.append(indent + "\t");
    str.append(isTlsEcdheRsaWithRc4128Sha() ? "true" : "false");
    dumpAttributes("TlsEcdheRsaWithRc4128Sha", 0, str, indent);
    
    str.append(indent);
    str.append("TlsEcdheRsaWith3desEdeCbcSha");
    str.append(indent + "\t");
    str.append(isTlsEcdheRsaWith3desEdeCbcSha() ? "true" : "false");
    dumpAttributes("TlsEcdheRsaWith3desEdeCbcSha", 0, str, indent);
    
    str.append(indent);
    str.append("TlsEcdheRsaWithAes256CbcSha");
    str.append(indent + "\t");
    str.append(isTlsEcdheRsaWithAes256CbcSha() ? "true" : "false");
    dumpAttributes("TlsEcdheRsaWithAes256CbcSha", 0, str, indent);
    
    str.append(indent);
    str.append("TlsEcdhRsaWithAes128CbcSha");
    str.append(indent + "\t");
    str.append(isTlsEcdhRsaWithAes128CbcSha() ? "true" : "false");
    dumpAttributes("TlsEcdhRsaWithAes128CbcSha", 0, str, indent);
    
    str.append(indent);
    str.append("TlsEcdhRsaWithRc4128Sha");
    str.append(indent + "\t");
    str.append(isTlsEcdhRsaWithRc4128Sha() ? "true" : "false");
    dumpAttributes("TlsEcdhRsaWithRc4128Sha", 0, str, indent);
    
    str.append(indent);
    str.append("TlsEcdhRsaWith3desEdeCbcSha");
    str.append(indent + "\t");
    str.append(isTlsEcdhRsaWith3desEdeCbcSha() ? "true" : "false");
    dumpAttributes("TlsEcdhRsaWith3desEdeCbcSha", 0, str, indent);
    
    str.append(indent);
    str.append("TlsEcdhRsaWithAes256CbcSha");
    str.append(indent + "\t");
    str.append(isTlsEcdhRsaWithAes256CbcSha() ? "true" : "false");
    dumpAttributes("TlsEcdhRsaWithAes256CbcSha", 0, str, indent);
    
    str.append(indent);
    str.append("TlsEcdhEcdsaWithAes128CbcSha");
    str.append(indent + "\t");
    str.append(isTlsEcdhEcdsaWithAes128CbcSha() ? "true" : "false");
    dumpAttributes("TlsEcdhEcdsaWithAes128CbcSha", 0, str, indent);
    
    str.append(indent);
    str.append("TlsEcdhEcdsaWithRc4128Sha");
    str.append(indent + "\t");
    str.append(isTlsEcdhEcdsaWithRc4128Sha() ? "true" : "false");
    dumpAttributes("TlsEcdhEcdsaWithRc4128Sha", 0, str, indent);
    
    str.append(indent);
    str.append("TlsEcdhEcdsaWith3desEdeCbcSha");
    str.append(indent + "\t");
    str.append(isTlsEcdhEcdsaWith3desEdeCbcSha() ? "true" : "false");
    dumpAttributes("TlsEcdhEcdsaWith3desEdeCbcSha", 0, str, indent);
    
    str.append(indent);
    str.append("TlsEcdhEcdsaWithAes256CbcSha");
    str.append(indent + "\t");
    str.append(isTlsEcdhEcdsaWithAes256CbcSha() ? "true" : "false");
    dumpAttributes("TlsEcdhEcdsaWithAes256CbcSha", 0, str, indent);
    
    // ECDHE_ECDSA entries follow the ECDH_ECDSA ones, as in the constructor.
    str.append(indent);
    str.append("TlsEcdheEcdsaWithAes128CbcSha");
    str.append(indent + "\t");
    str.append(isTlsEcdheEcdsaWithAes128CbcSha() ? "true" : "false");
    dumpAttributes("TlsEcdheEcdsaWithAes128CbcSha", 0, str, indent);
    
    str.append(indent);
    str.append("TlsEcdheEcdsaWithNullSha");
    str.append(indent + "\t");
    str.append(isTlsEcdheEcdsaWithNullSha() ? "true" : "false");
    dumpAttributes("TlsEcdheEcdsaWithNullSha", 0, str, indent);
    
    str.append(indent);
    str.append("TlsEcdheEcdsaWithRc4128Sha");
    str.append(indent + "\t");
    str.append(isTlsEcdheEcdsaWithRc4128Sha() ? "true" : "false");
    dumpAttributes("TlsEcdheEcdsaWithRc4128Sha", 0, str, indent);
    
    str.append(indent);
    str.append("TlsEcdheEcdsaWith3desEdeCbcSha");
    str.append(indent + "\t");
    str.append(isTlsEcdheEcdsaWith3desEdeCbcSha() ? "true" : "false");
    dumpAttributes("TlsEcdheEcdsaWith3desEdeCbcSha", 0, str, indent);
    
    str.append(indent);
    str.append("TlsEcdheEcdsaWithAes256CbcSha");
    str.append(indent + "\t");
    str.append(isTlsEcdheEcdsaWithAes256CbcSha() ? "true" : "false");
    dumpAttributes("TlsEcdheEcdsaWithAes256CbcSha", 0, str, indent);
    
    str.append(indent);
    str.append("TlsRsaExport1024WithDesCbcSha");
    str.append(indent + "\t");
    str.append(isTlsRsaExport1024WithDesCbcSha() ? "true" : "false");
    dumpAttributes("TlsRsaExport1024WithDesCbcSha", 0, str, indent);
    
    str.append(indent);
    str.append("TlsRsaExport1024WithRc456Sha");
    str.append(indent + "\t");
    str.append(isTlsRsaExport1024WithRc456Sha() ? "true" : "false");
    dumpAttributes("TlsRsaExport1024WithRc456Sha", 0, str, indent);
    
    str.append(indent);
    str.append("TlsRsaWithAes128CbcSha");
    str.append(indent + "\t");
    str.append(isTlsRsaWithAes128CbcSha() ? "true" : "false");
    dumpAttributes("TlsRsaWithAes128CbcSha", 0, str, indent);
    
    // Last entry; nothing is appended after its attributes, so the text ends with this flag's
    // attribute output.
    str.append(indent);
    str.append("TlsRsaWithAes256CbcSha");
    str.append(indent + "\t");
    str.append(isTlsRsaWithAes256CbcSha() ? "true" : "false");
    dumpAttributes("TlsRsaWithAes256CbcSha", 0, str, indent);
  }
  
  /**
   * Returns the bean name on its own line followed by every flag. Example: with
   * SslRsaWithRc4128Md5 set to true the text begins "Ssl3TlsCiphersType\n\n  SslRsaWithRc4128Md5\n
   * \ttrue", followed by whatever dumpAttributes adds.
   */
  public String dumpBeanNode()
  {
    StringBuffer str = new StringBuffer();
    str.append("Ssl3TlsCiphersType\n");
    // Starting the indent with a newline puts each name and each value on its own line, two spaces
    // in, with the value line also carrying a tab.
    dump(str, "\n  ");
    return str.toString();
  }
}
