package com.sun.web.search.index;

public class FSMElement{

    protected char target;       // character that we are looking for
    protected int  onMatch;      // go to this state on match
    protected int  onFail;       // go to this state on fail
    protected int  attrType;     // type of attribute

    public static final char BLANK = ' ';
    public static final char NL = '\n';
    public static final char DATA = 0x0;
    
    // private to avoid instantiation

    private FSMElement() {
    }

    public static FSMElement getFSM() {
        return new FSMElement();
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

    // TOKEN[state] is the character a state expects (DATA takes any
    // character); MFA[state] holds { onMatch, onFail, attrType }.
    // An onFail of REPEAT skips the character and stays in the state.

    static char TOKEN[] = {
        '<', '!',                           // 0-1   START: tag or comment
        'm', 'e', 't', 'a',                 // 2-5   META
        '-', '-', '-', '-', '>',            // 6-10  COMMENT: skip to -->
        '>',                                // 11    END of the tag
        BLANK, NL, TAB, '\r',               // 12-15 WS between attributes
        BLANK, NL, TAB, '>',                // 16-19 SKIPTOKEN: other attribute
        DATA,                               // 20    SKIPTOKENDATA
        BLANK, NL, TAB, '=',                // 21-24 EQUALS
        BLANK, NL, TAB,                     // 25-27 blanks after '='
        '"', '"', DATA,                     // 28-30 ATTR: "value"
        QUOTE, QUOTE, DATA,                 // 31-33 'value'
        BLANK, NL, TAB, '>', DATA,          // 34-38 value without quotes
        'n', 'a', 'm', 'e',                 // 39-42 NAME
        'c', 'o', 'n', 't', 'e', 'n', 't'   // 43-49 CONTENT
    };

    static int MFA [][] = {
        { 1, REPEAT, UNKNOWN_ATTR },                // 0  START
        { COMMENT, META, UNKNOWN_ATTR },            // 1
        { 3, START, UNKNOWN_ATTR },                 // 2  META
        { 4, START, UNKNOWN_ATTR },                 // 3
        { 5, START, UNKNOWN_ATTR },                 // 4
        { WS, START, UNKNOWN_ATTR },                // 5
        { 7, START, UNKNOWN_ATTR },                 // 6  COMMENT
        { 8, START, UNKNOWN_ATTR },                 // 7
        { 9, REPEAT, UNKNOWN_ATTR },                // 8
        { 10, 8, UNKNOWN_ATTR },                    // 9
        { START, 9, UNKNOWN_ATTR },                 // 10
        { START, NAME, UNKNOWN_ATTR },              // 11 END
        { WS, 13, UNKNOWN_ATTR },                   // 12 WS
        { WS, 14, UNKNOWN_ATTR },                   // 13
        { WS, 15, UNKNOWN_ATTR },                   // 14
        { WS, END, UNKNOWN_ATTR },                  // 15
        { WS, 17, UNKNOWN_ATTR },                   // 16 SKIPTOKEN
        { WS, 18, UNKNOWN_ATTR },                   // 17
        { WS, 19, UNKNOWN_ATTR },                   // 18
        { START, SKIPTOKENDATA, UNKNOWN_ATTR },      // 19
        { SKIPTOKEN, DONTCARE, UNKNOWN_ATTR },      // 20 SKIPTOKENDATA
        { EQUALS, 22, UNKNOWN_ATTR },               // 21 EQUALS
        { EQUALS, 23, UNKNOWN_ATTR },               // 22
        { EQUALS, 24, UNKNOWN_ATTR },               // 23
        { 25, SKIPTOKEN, UNKNOWN_ATTR },            // 24
        { 25, 26, UNKNOWN_ATTR },                   // 25
        { 25, 27, UNKNOWN_ATTR },                   // 26
        { 25, ATTR, UNKNOWN_ATTR },                 // 27
        { 29, 31, UNKNOWN_ATTR },                   // 28 ATTR
        { FOUND, 30, UNKNOWN_ATTR },                // 29
        { 29, DONTCARE, UNKNOWN_ATTR },             // 30
        { 32, 34, UNKNOWN_ATTR },                   // 31
        { FOUND, 33, UNKNOWN_ATTR },                // 32
        { 32, DONTCARE, UNKNOWN_ATTR },             // 33
        { FOUND, 35, UNKNOWN_ATTR },                // 34
        { FOUND, 36, UNKNOWN_ATTR },                // 35
        { FOUND, 37, UNKNOWN_ATTR },                // 36
        { FOUND, 38, UNKNOWN_ATTR },                // 37
        { 34, DONTCARE, UNKNOWN_ATTR },             // 38
        { 40, CONTENT, UNKNOWN_ATTR },              // 39 NAME
        { 41, SKIPTOKEN, UNKNOWN_ATTR },            // 40
        { 42, SKIPTOKEN, UNKNOWN_ATTR },            // 41
        { EQUALS, SKIPTOKEN, NAME_ATTR },           // 42
        { 44, SKIPTOKEN, UNKNOWN_ATTR },            // 43 CONTENT
        { 45, SKIPTOKEN, UNKNOWN_ATTR },            // 44
        { 46, SKIPTOKEN, UNKNOWN_ATTR },            // 45
        { 47, SKIPTOKEN, UNKNOWN_ATTR },            // 46
        { 48, SKIPTOKEN, UNKNOWN_ATTR },            // 47
        { 49, SKIPTOKEN, UNKNOWN_ATTR },            // 48
        { EQUALS, SKIPTOKEN, CONTENT_ATTR }         // 49
    };

}
