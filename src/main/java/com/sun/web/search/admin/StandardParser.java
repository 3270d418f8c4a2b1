/*
 * Handles the "action -switch value ..." syntax, where args[0] names the action and the remaining
 * arguments are switch/value pairs. Each switch is looked up first among the common switches and
 * then among those allowed for the chosen action. Its value reaches the shared Options through
 * setValue, and isInputComplete decides whether the result is returned.
 */
package com.sun.web.search.admin;

class StandardParser extends CommandParser {
    private static final Object[][] _switches = {
        {"-instance", new Integer(CommandParser.INSTANCEID)},
        {"-vs", new Integer(CommandParser.VSID)},
        {"-collection", new Integer(CommandParser.COLLNAME)},
        {"-user", new Integer(CommandParser.UID)},
    };

    private static final Object[][] _addDocsSwitches = {
        {"-recursive", new Integer(CommandParser.RECURSIVE)},
        {"-pattern", new Integer(CommandParser.PATTERN)},
        {"-enc", new Integer(CommandParser.ENCODING)},
    };

    private static final Object[][] _removeDocsSwitches = {
        {"-pattern", new Integer(CommandParser.PATTERN)},
    };


    /**
     * An odd number of arguments after the action leaves a switch without a value and throws
     * ParserErrorException. An unknown switch throws CannotHandleException, so CommandLineParser
     * may try another parser. For example, "adddocs -instance a -vs b -collection c -pattern
     * *.html" passes all four pairs and the completeness check.
     */
    public Options parse(String[] args) throws CannotHandleException, ParserErrorException {

        getAction(args[0]);
        _options = Options.getInstance();
        _options.setAction(_action);
        for (int i = 1; i < args.length; i+=2) {
            if (i+1 >= args.length) {
                throw new ParserErrorException("Incomplete arguments.");
            }
            if (!evaluate(args[i], args[i+1])) {
                System.err.println("Invalid switch:: switch = " + args[i]);
                throw new CannotHandleException("Invalid switch:: switch = " + args[i]);
            }
        }

        if (isInputComplete()) return _options;

        throw new ParserErrorException("Incomplete arguments.");
    }

    /**
     * isAction becomes true when the switch is not a common one, and the action's own table is
     * then consulted. reindexcoll has no action switches, so any such switch is rejected. A
     * repeated switch overwrites its earlier value.
     */
    private boolean evaluate(String switch1, String switch2) {
        boolean isAction = false;

        int switchIndex = checkSwitch(switch1, _switches);

        if (switchIndex == -1)
            isAction = true;
        else
            isAction = false;

        if (isAction) {
            switch (_action) {
                case Options.ADDDOCS:
                    switchIndex = checkSwitch(switch1, _addDocsSwitches);
                    break;
                case Options.REMOVEDOCS:
                    switchIndex = checkSwitch(switch1, _removeDocsSwitches);
                    break;
                case Options.REINDEX:
                    return false;
            }
            if (switchIndex == -1) return false;
        }

        if (!isAction) {
            setValue(((Integer)_switches[switchIndex][1]).intValue(), switch2);
        } else {
            setOption(switch2, switchIndex, _action);
        }
        return true;
    }

    /**
     * index is a position in the action-specific table that evaluate searched, so it must be read
     * from that same table.
     */
    private void setOption(String value, int index, int action) {
        switch (action) {
            case Options.ADDDOCS:
                setValue(((Integer)_addDocsSwitches[index][1]).intValue(), value);
                break;
            case Options.REMOVEDOCS:
                setValue(((Integer)_removeDocsSwitches[index][1]).intValue(), value);
                break;
            case Options.REINDEX:
                break;
        }
    }

    private int checkSwitch(String switchName, Object[][] switches){
        for (int i = 0; i < switches.length; i++) {
            if (switchName.equals((String)switches[i][0])) return i;
        }
        return -1;
    }
}
