/*
 * Adds meta tag values from HTML files to a document's attribute map before KtIndexer indexes it.
 * For names ending in HTML or HTM in any case, it parses the file's meta tags and copies values
 * for the configured keys. If the page declares a different valid charset, it updates enc,
 * sourcefile-encoding and file to use it.
 */
package com.sun.web.search.index;

import com.sun.kt.search.IndexableFile;
import com.sun.web.search.util.Util;

import java.io.IOException;
import java.util.Map;

/**
 * A meta tag indexer extracts meta tag information from the HTML files and
 * adds those fields to the index Map.
 */
public class MetaTagIndexer {
  private String[] keys;
  
  public MetaTagIndexer(String[] keys) {
    this.keys = keys;
  }
  
  public void addMetatags(Map attrs) {
    String enc = (String)attrs.get("enc");
    String filespec = (String)attrs.get("filename");

    // Both attributes are needed to open and decode the file; without them the map is left
    // unchanged.
    if (enc == null || filespec == null) {
        return;
    }
    // Matches any name ending in those letters, with or without a dot.
    if (filespec.toUpperCase().endsWith("HTML") ||
    	filespec.toUpperCase().endsWith("HTM")) {
      try {
        Map metaMap = null;
        try {
          metaMap = MetaTagParser.parse(filespec, enc);
        } catch (Exception ex) {
          // On failure with the given encoding, the parse is retried with null, which the parser
          // turns into its default.
          metaMap = MetaTagParser.parse(filespec, null);
        }
        if (metaMap == null || metaMap.isEmpty()) {
          return;
        }
        
	for (int i = 0; i < keys.length; i++) {
          String metaVal = (String)metaMap.get(keys[i]);
          if (metaVal != null) {
            attrs.put(keys[i], metaVal);
  	  }
	}

        /*
         * If the HTML file declares a different valid charset, use it
         * as the document encoding.
         */
        String docEnc = (String)metaMap.get("charset");
	// The parser always fills charset with the encoding it used, so this differs from enc only if
	// the page declared another charset or the fallback parse ran.
	if (docEnc != null && !docEnc.equalsIgnoreCase(enc) &&
            Util.isValidEncoding(docEnc)) {
	    IndexingLog.log("Using charset " + docEnc + " for " +
			    attrs.get("sourcefile"));
	    attrs.put("enc", docEnc);
	    attrs.put("sourcefile-encoding", docEnc);
	    attrs.put("file", new IndexableFile(filespec, docEnc));
	}
      } catch (IOException ex) {
        IndexingLog.log("Error in opening the file : " + filespec, ex);
        System.err.println("Error in opening the file : " + filespec +
        		" " + ex.getMessage());
      }
      return;
    }
  }
}
