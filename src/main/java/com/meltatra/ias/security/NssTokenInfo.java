package com.meltatra.ias.security;

/**
 * This class is simply a holder for an NSS token name, its PKCS#11 module
 * library name, and the NssToken-relative index of the slot to be used from the
 * token.
 */
public class NssTokenInfo {
    private String tokenName;

    private String libname;

    private int slotListIndex;

    /**
     * Values are stored as given; null names are not rejected.
     */
    public NssTokenInfo(String tokenName, String libname, int slotListIndex) {
        this.tokenName = tokenName;
        this.libname = libname;
        this.slotListIndex = slotListIndex;
    }

    public String getTokenName() {
        return tokenName;
    }

    public String getLibname() {
        return libname;
    }

    /**
     * Index is relative to the token's own slot list, not a global slot number.
     */
    public int getSlotListIndex() {
        return slotListIndex;
    }
}
