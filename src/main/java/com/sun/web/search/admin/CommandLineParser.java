/*
 * Turns the raw command-line arguments into an Options object by offering them to a registered
 * chain of CommandParser instances in order. It stops at the first parser that succeeds or reports
 * a hard error.
 */
package com.sun.web.search.admin;

import java.util.ArrayList;

class CommandLineParser {
    private static ArrayList _parsers = null;

    static {
        // The static initializer registers StandardParser as the first and only parser.
        addParser(new StandardParser());
    }

    private static void addParser(CommandParser parser) {
        if (_parsers == null) {
            _parsers = new ArrayList();
        }
        _parsers.add(parser);
    }

    public static Options parse(String[] args) {
        if (_parsers == null) {
            return null;
        }
        Options option = null;
        int size = _parsers.size();

        for (int i = 0; i < size; i++) {
            CommandParser parser = (CommandParser)_parsers.get(i);
            // A CannotHandleException lets the next parser try, while a ParserErrorException ends
            // the search with null. If every parser declines, option stays null because the
            // throwing call never assigns it.
            try {
                option = parser.parse(args);
                break;
            } catch (CommandParser.CannotHandleException e) {
                System.err.println(e.getMessage());
            } catch (CommandParser.ParserErrorException e) {
                System.err.println(e.getMessage());
                option = null;
                break;
            }
        }
        return option;
    }
}
