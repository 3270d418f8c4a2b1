/*
 * Turns a source document into a UTF-8 HTML file that can be indexed in its place. convert first
 * asks IndexDirectory for a temporary output path under the conversion area. convertToHtml then
 * reads the whole file into memory and parses it with Nutch's ParseUtil, using one configuration
 * shared by every instance. It writes a minimal page holding the parsed title, content metadata
 * and plain text. convert returns that output path on success and null on any failure, logging the
 * reason.
 */
package com.sun.web.search.htmlconvert;

import com.sun.web.search.index.IndexDirectory;
import com.sun.web.search.index.IndexingLog;
import com.sun.web.search.util.Util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.PrintStream;

import org.apache.hadoop.conf.Configuration;
import org.apache.nutch.metadata.Metadata;
import org.apache.nutch.parse.Parse;
import org.apache.nutch.parse.ParseData;
import org.apache.nutch.parse.ParseStatus;
import org.apache.nutch.parse.ParseUtil;
import org.apache.nutch.protocol.Content;
import org.apache.nutch.util.NutchConfiguration;

public class HTMLConverter {
    private IndexDirectory directory;
    private static Configuration conf = NutchConfiguration.create();
    
    public HTMLConverter(IndexDirectory directory) { 
	this.directory = directory; 
    }
   
    /**
     * convert a source file to html
     */
    public String convert(String sourcefile) {
        String tempConversionFilename = null;
        try {
            // Kept outside the conversion try block, so a failure here returns before any
            // temporary file exists that would need deleting.
            tempConversionFilename = directory.getTempConversionFilename(sourcefile);
        } catch (Exception e) {
            IndexingLog.log("getTempConversionFilename failed", e);
            return null;
        }
        try {
            boolean success = true;
            IndexingLog.log("Converting "+sourcefile+" to html.");
            // convertToHtml returns false when Nutch reports a non-success parse status;
            // exceptions from reading, parsing or writing instead reach the catch below, which
            // deletes the temporary file.
            success = convertToHtml(sourcefile, tempConversionFilename);
            if (!success) {
                return null;
            }
            return tempConversionFilename;
        } catch (Exception e) {
            (new File(tempConversionFilename)).delete();
            IndexingLog.log(e.getMessage(), e);
            System.err.println(e.getMessage());
            return null;
        }
    }
    
    private boolean convertToHtml(String sourceFileName, String htmlFileName)
            throws Exception {

        // Open up the file and read in the contents
        FileInputStream input = new FileInputStream(sourceFileName);
        // The buffer is sized by available() and filled by a single read, so the whole source file
        // is held in memory before parsing.
        byte[] buffer = new byte[input.available()];
        input.read(buffer);
        input.close();

        // Convert the contents
        Content sourceContent = new Content
	    ("file:"+sourceFileName, "file:"+sourceFileName, buffer, "", 
	     new Metadata(), conf);
        // The content URL and base URL are both the file: form of the path, and an empty content
        // type is passed to the parser.
        Parse parse = new ParseUtil(conf).parse(sourceContent);
	ParseData pdata = parse.getData();
	ParseStatus pstatus = pdata.getStatus();

	// Only an exact STATUS_SUCCESS counts; any other status is logged with its message and nothing
	// is written to the output file.
	if (!ParseStatus.STATUS_SUCCESS.equals(pstatus)) {
	    IndexingLog.log("Could not parse "+sourceFileName+". "+pstatus.getMessage());
	    return false;
	}
	
        FileOutputStream output = new FileOutputStream(htmlFileName);
        // Uses UTF-8 to match the Content-Type meta tag written below and the UTF-8 encoding that
        // ConversionThread assigns to the converted file.
        PrintStream p = new PrintStream(output, true, "UTF-8");
        // Print out the data
	String title = pdata.getTitle();
	p.println("<html>");
	p.println("<head>");
	// A title element is written only when the title has at least one non-whitespace character.
	if (title != null && title.trim().length() > 0) {
	    p.println("<title>" + pdata.getTitle()+ "</title>");
	}
	Metadata meta = pdata.getContentMeta();
	for (String name : meta.names()) {
	    // Multi-valued metadata is joined with commas into one content attribute; a name whose
	    // joined value is empty gets no meta tag.
	    String values = Util.buildStrFromArray(meta.getValues(name), ",");
	    if (values.length() > 0) {
		p.printf("<meta name=\"%s\" content=\"%s\"/>\n", name, values);
	    }
	}
        p.println("<meta http-equiv=\"Content-Type\" content=\"text/html;charset=UTF-8\"/>");
	p.println("</head>");
	p.println("<body>");

        // The body holds the parser's extracted plain text, not the original markup.
        p.print(parse.getText());
	p.println("</body>");
	p.println("</html>");

        p.close();
        return true;
    }
}
