/*
 * Stand-in for Nutch's ParseUtil: no served Nutch release has the API HTMLConverter calls, and
 * Nutch's parsers only run from its plugin folder. The parsing is handed to Apache Tika: the
 * type is detected from the bytes and the URL's file name (or taken from the content type
 * given), and a type that no Tika parser on the class path takes fails the parse.
 */
package org.apache.nutch.parse;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.Map;

import org.apache.hadoop.conf.Configuration;
import org.apache.nutch.metadata.Metadata;
import org.apache.nutch.protocol.Content;
import org.apache.tika.io.TikaInputStream;
import org.apache.tika.metadata.TikaCoreProperties;
import org.apache.tika.mime.MediaType;
import org.apache.tika.parser.AutoDetectParser;
import org.apache.tika.parser.ParseContext;
import org.apache.tika.parser.Parser;
import org.apache.tika.sax.BodyContentHandler;

public class ParseUtil {
    /**
     * The metadata names given to the parse, each with the Tika names it is taken from; the
     * first one present wins.
     */
    private static final String[][] NAMES = {
        {"author", "dc:creator"},
        {"subject", "pdf:docinfo:subject", "cp:subject", "subject"},
        {"keywords", "meta:keyword", "pdf:docinfo:keywords", "keywords"},
        {"description", "dc:description"},
    };

    private static final AutoDetectParser PARSER = new AutoDetectParser();

    /**
     * The configuration is ignored here, while Nutch's ParseUtil builds its parser factory and
     * parse timeout from it.
     */
    public ParseUtil(Configuration conf) {
    }

    /**
     * Parses the content; a failure comes back as the status of the parse data.
     */
    public Parse parse(Content content) {
        org.apache.tika.metadata.Metadata tika = new org.apache.tika.metadata.Metadata();
        String url = content.getUrl();
        tika.set(TikaCoreProperties.RESOURCE_NAME_KEY, url.substring(url.lastIndexOf('/') + 1));
        if (content.getContentType() != null && content.getContentType().length() > 0) {
            tika.set(org.apache.tika.metadata.Metadata.CONTENT_TYPE, content.getContentType());
        }
        BodyContentHandler text = new BodyContentHandler(-1);
        ParseContext context = new ParseContext();
        try (InputStream in = TikaInputStream.get(new ByteArrayInputStream(content.getContent()))) {
            MediaType type = PARSER.getDetector().detect(in, tika);
            Map<MediaType, Parser> parsers = PARSER.getParsers(context);
            MediaType t = type.getBaseType();
            while (t != null && !parsers.containsKey(t)) {
                t = PARSER.getMediaTypeRegistry().getSupertype(t);
            }
            if (t == null || t.equals(MediaType.OCTET_STREAM)) {
                return failed("No parser for the content type " + type + ".");
            }
            PARSER.parse(in, text, tika, context);
        } catch (Exception e) {
            return failed(e.toString());
        }
        Metadata meta = new Metadata();
        Metadata given = content.getMetadata();
        for (String name : given.names()) {
            for (String value : given.getValues(name)) {
                meta.add(name, value);
            }
        }
        for (String[] names : NAMES) {
            for (int i = 1; i < names.length; i++) {
                String[] values = tika.getValues(names[i]);
                if (values.length > 0) {
                    for (String value : values) {
                        meta.add(names[0], value);
                    }
                    break;
                }
            }
        }
        ParseData data = new ParseData(ParseStatus.STATUS_SUCCESS,
                                       tika.get(TikaCoreProperties.TITLE), meta);
        return new Parse(text.toString(), data);
    }

    private static Parse failed(String message) {
        return new Parse("", new ParseData(new ParseStatus(ParseStatus.FAILED, message), null,
                                           new Metadata()));
    }
}
