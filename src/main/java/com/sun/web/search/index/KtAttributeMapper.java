package com.sun.web.search.index;

import com.sun.kt.search.IndexableFile;
import com.sun.kt.search.SequencedMap;

import java.io.File;
import java.util.Date;
import java.util.Map;

/**
 * Mapping from source file to KT search engine attributes.
 */
public class KtAttributeMapper implements AttributeMapper {
    protected String collection;

    public KtAttributeMapper(String collection) {
	this.collection = collection;
    }

    public Map getAttributeMap(String filespec, String encoding) {
	    File file = new File(filespec);
	    Map map = new SequencedMap();
	    // The path itself is the document key, so one file maps to one indexed document.
	    map.put("dockey", filespec);   // key for doc lookup
	    map.put("enc", encoding);
	    // The date comes from the file's modification time; a missing file gives time 0 and length
	    // 0 rather than an error.
	    map.put("date", new Date(file.lastModified()).toString());
	    // The length is stored as float text, so 1234 bytes becomes "1234.0".
	    map.put("length", new Float(file.length()).toString());
	    map.put("sourcefile", filespec);  // path to source file
	    map.put("filename", filespec);
	    map.put("sourcefile-encoding", encoding);   // encoding of source file
	    // Later steps may replace this entry and "enc" when the HTML declares another charset.
	    map.put("file", new IndexableFile(filespec, encoding));  // source file to index
	    map.put("collection", collection);

	    return map;
    }
}
