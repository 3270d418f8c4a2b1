package com.sun.webserver.util;

import com.sun.webserver.logging.LogDomains;

import java.io.StringReader;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.xml.sax.EntityResolver;
import org.xml.sax.ErrorHandler;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

/**
 * Entity resolver and error handler for reading descriptors such as sun-web.xml.
 *
 * Every external entity (the DTD named by a DOCTYPE, in the first place) resolves to an empty
 * document, so parsing never fetches anything over the network or from the disk. Fatal errors
 * (a document that is not well formed) always stop the parse. Validation errors stop it only
 * when the handler was made with throwOnError true; otherwise they are logged and the parse
 * goes on. Warnings are logged.
 */
public class XMLValidationHandler implements EntityResolver, ErrorHandler {

    private static Logger _logger = LogDomains.getLogger(LogDomains.UTIL_LOGGER);

    private boolean _throwOnError;

    /**
     * @param throwOnError whether a validation error makes the parse fail
     */
    public XMLValidationHandler(boolean throwOnError) {
        _throwOnError = throwOnError;
    }

    public InputSource resolveEntity(String publicId, String systemId) {
        // Every external entity, the DTD first of all, is read as an empty document, so nothing is
        // fetched and no declarations from it take effect.
        InputSource source = new InputSource(new StringReader(""));
        // Keeping both ids lets errors inside the entity still report where they came from.
        source.setPublicId(publicId);
        source.setSystemId(systemId);
        return source;
    }

    public void warning(SAXParseException e) {
        log(Level.WARNING, "xmlValidation.warning", e);
    }

    public void error(SAXParseException e) throws SAXException {
        if (_throwOnError) {
            // Rethrowing ends the parse at the first validation error.
            throw e;
        }
        log(Level.WARNING, "xmlValidation.error", e);
    }

    public void fatalError(SAXParseException e) throws SAXException {
        // Not-well-formed input always ends the parse, whatever throwOnError says.
        throw e;
    }

    private void log(Level level, String key, SAXParseException e) {
        // The arguments are built only when the message will actually be written.
        if (_logger.isLoggable(level)) {
            // A parse with no system id reports null here, so the message names "the document"
            // instead.
            String doc = (e.getSystemId() != null) ? e.getSystemId() : "the document";
            // These fill {0} to {3} of the message for the key: document, line, column, then the
            // parser's text.
            Object[] args = { doc, Integer.toString(e.getLineNumber()),
                              Integer.toString(e.getColumnNumber()), e.getMessage() };
            _logger.log(level, key, args);
        }
    }
}
