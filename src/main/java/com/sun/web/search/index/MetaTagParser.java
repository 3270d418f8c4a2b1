/*
 * Finds HTML meta tags in the first 4096 characters of a file using a state machine from
 * FSMElement, collecting name/content pairs into a map. The map also records the encoding in use
 * under "charset". If a value matched without a name yields a charset different from the current
 * encoding, results are cleared, the file is reopened in that encoding and the scan restarts.
 * charSetFound allows only one such restart. Read errors are logged and the partial map returned;
 * errors opening the file propagate from the constructor.
 */
package com.sun.web.search.index;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;

public class MetaTagParser {
  private File file;
  private String encoding;
  private InputStreamReader reader;
  private FileInputStream fin;
  private FSMElement FSM;
  private int bufferPos = 0;
  /**
   * Limits how much of the file is scanned; meta tags past this point are not found.
   */
  private static final int MAX_BUFFER = 4096;
  private int fileSize = 0;
  private char[] buffer;
  private HashMap metaHash = new HashMap();
  private boolean charSetFound = false;
  
  private MetaTagParser(File file, String enc) throws IOException {
    this.file = file;
    this.encoding = enc;

    fin = new FileInputStream(file);
    // fileSize is the file's byte length, capped below, but it sizes a char buffer; with multibyte
    // encodings, the tail of the buffer past end of file is left unfilled.
    fileSize = (int)(new Long(file.length()).intValue());
    
    //set max fileSize to a reasonable limit
    if (fileSize > MAX_BUFFER) {
      fileSize = MAX_BUFFER;
    }

    buffer = new char[fileSize];
    reader = new InputStreamReader(fin, encoding);

    // finite state machine for the HTML parser.
    FSM = FSMElement.getFSM();
    // Seeded so callers always see the encoding that was used, even when no charset tag exists.
    metaHash.put("charset", encoding);
  }

  // resets the encoding and file reader
  private void rewind() throws IOException {
    reader.close();
    // The same buffer is reused; the next readFile overwrites it from the start.
    metaHash.put("charset", encoding);
    fin = new FileInputStream(file);
    reader = new InputStreamReader(fin, encoding);
  }

  // read into the memory using a char buffer
  private void readFile() throws IOException {
    int read = 0;
    int size = 0;

    // Reads until the buffer is full or read returns -1 at end of file.
    while (size < fileSize && read >= 0) {
    	read = reader.read(buffer, size, (fileSize - size));
      if (read > 0) size += read;
    }
  }

  private HashMap getMeta() {
    char inChar;
    boolean nameFound = false;
    boolean valueFound = false;
    int TOKEN = 0;
    int state = 0;
    int start = 0;
    int longth = 0;
    int attrType = 0;
    int i = 0;
    StringBuffer attrName = new StringBuffer();
    StringBuffer attrValue = new StringBuffer();
    
    try {
      readFile();
      // The first character is consumed before the loop, so i always points one past inChar.
      inChar = buffer[i++];

      while (i < fileSize) {
	    // Each state's row supplies the character to match, the next state on a match and the
	    // state to go to on a failure. TOKEN[state] gives the attribute kind being read.
	    FSM.setVal(FSMElement.TOKEN[state], FSMElement.MFA[state][0], 
			 		FSMElement.MFA[state][1], 
			 		FSMElement.MFA[state][2]);
        TOKEN = FSM.attrType;

        // attrType stays set until the attribute completes, so states without a kind keep the last
        // one.
        if (TOKEN != 0) attrType = TOKEN;
        // A target of 0 accepts any character and adds it to the current span, except in state 20,
        // which advances without recording. start is 0 until the span begins.
        if (FSM.target == 0) {
          if (state != 20) {
            if (start == 0) start = i - 1;
            longth++;
          }

          inChar = buffer[i++];
          state = FSM.onMatch;
        } else if (FSM.target == Character.toLowerCase(inChar)) {
          inChar = buffer[i++];
          state = FSM.onMatch;

          // -1 marks a completed attribute match
          if (state == -1) {
            // Kind 1 is read as the attribute name and kind 2 as its value.
            if (attrType == 1) {
              nameFound = true;
              attrName.append(buffer, start, longth);
            }

            if (attrType == 2) {
              valueFound = true;
              attrValue.append(buffer, start, longth);
            }

            // A complete pair is stored only when both parts are non-blank after trimming; the
            // buffers are then cleared for the next tag.
            if (nameFound && valueFound) {
              // dont add if empty strings
              if (attrName.toString().trim().length() > 0 &&
                  attrValue.toString().trim().length() > 0) {
                metaHash.put(attrName.toString().trim(), attrValue.toString().trim());
              }

              nameFound = false;
              valueFound = false;
              attrName.delete(0, attrName.length());
              attrValue.delete(0, attrValue.length());
            }

            // A value with no name is tested as a charset declaration.
            if (!nameFound && valueFound) {
              String htmlEncoding = null;
              if (!charSetFound) {
                  htmlEncoding = FSMElement.getCharSet(attrValue.toString());
              } else {
                  // After one switch the current encoding is used, so no further restart can
                  // happen.
                  htmlEncoding = encoding;
              }
              
              if (htmlEncoding != null && htmlEncoding.length() > 0 &&
                  !htmlEncoding.equalsIgnoreCase(encoding)) {
                metaHash.clear();
                encoding = htmlEncoding;
                charSetFound = true;
                rewind();
                // Restarts on a freshly opened reader with new local state; rewind puts charset
                // back in the cleared map.
                return getMeta();
              } else {
                valueFound = false;
                attrValue.delete(0, attrValue.length());
              }
            }

            attrType = 0;
            start = 0;
            longth = 0;
            // Resume scanning from state 12 after each completed attribute.
            state = 12;
          }
        } else if (FSM.onFail == -1) {
          // onFail of -1 skips the character and stays in the same state.
          inChar = buffer[i++];
        } else {
          // Otherwise the state changes without consuming the character, so it is tested again in
          // the fail state.
          state = FSM.onFail;
        }
      }

      reader.close();
    } catch (IOException ex) {
      // The map built so far is still returned.
      IndexingLog.log("Error in reading the file :" + file.getName() +
      		          " with encoding " + encoding);
      System.err.println("Error in reading the file : " + file.getName() +
      			" with encoding " + encoding);
    }

    return metaHash;
  }

  public static HashMap parse(String filespec,
  				String encoding) throws IOException {
    return parse(new File(filespec), encoding);
  }
  
  public static HashMap parse(File file, String encoding) throws IOException {    
    if (encoding == null) {
        // A null encoding falls back to the parser's default.
        encoding = "8859_1";
    }
    
    return (new MetaTagParser(file, encoding)).getMeta();
  }
}
