package com.sun.web.search.index;

public class FSMElement{

    protected char target;       // character that we are looking for
    protected int  onMatch;      // go to this state on match
    protected int  onFail;       // go to this state on fail
    protected int  attrType;     // type of attribute

    private static FSMElement selfRef = null;   // singleton !!

    public static final char BLANK = ' ';
    public static final char NL = '\n';
    public static final char DATA = 0x0;
    
    // private to avoid instantiation

    private FSMElement() {
    }

    public static FSMElement getFSM() {
        if ( selfRef == null ) 
            selfRef = new FSMElement();
   
        return selfRef;
    }

    public static String getCharSet(String contentOfMetaTag) {
        String cType = contentOfMetaTag.substring( 
                contentOfMetaTag.indexOf(";")+1);
        String str1, str2;

        // simplest way to find charset. if present it follows ; 
        // at end of content string

        if ( cType.toLowerCase().indexOf("charset") < 0 ) 
            return null;
        
        str1 = cType.substring( cType.toLowerCase().indexOf("charset")+1 );
        if ( str1.indexOf("=") < 0 ) 
            return null;
	
	str2 = str1.substring( str1.indexOf("=")+1);
	str2 = str2.trim();
	return str2;
    }

    public void setVal(char tg , int onM , int onF , int aType ) {
        this.target = tg ; 
        this.onMatch = onM;
        this.onFail = onF;
        this.attrType = aType;
    }

    //
    // definitions and data-structures for FSM whose purpose is to
    // scan a document for recognizing HTML meta tags.
    //

    // global values

    public static char TAB = '\t' ; public static char QUOTE = '\'';
    public static int COMMENT = 6;  public static int CONTENT = 43;

    // constants for next state in FSM

    public static final int ATTR = 28;
    public static final int END = 11;
    public static final int EQUALS = 21;
    public static final int META = 2;
    public static final int NAME = 39;
    public static final int SKIPTOKEN = 16;
    public static final int SKIPTOKENDATA = 20;
    public static final int WS = 12;

    // other constants needed in state transitions, 
    // if the character is not any of values defined above, subsequent
    // tables provide alternate options.

    public static final int DONTCARE = -1;  // don't care what state it is in
    public static final int FOUND = -1;         // stop parsing; a meta tag is found, 
    public static final int REPEAT = -1;        // same state as before
    public static final int START = 0;

    // states for which attribute is being searched

    public static final int UNKNOWN_ATTR = 0;
    public static final int NAME_ATTR = 1;
    public static final int CONTENT_ATTR = 2;

    // tables for HTML metatag recognition

    static char TOKEN[] = {};

    static int MFA [][] = {
    };

}
