/*
 * Stand-in for Nutch's Metadata: no served Nutch release has the API HTMLConverter calls.
 * Names with one or more values, in the order they were first added.
 */
package org.apache.nutch.metadata;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Metadata {
    /**
     * Names keep the order they were first added, unlike Nutch's Metadata, whose hash map keeps no
     * set order.
     */
    private Map<String, List<String>> values = new LinkedHashMap<String, List<String>>();

    public void add(String name, String value) {
        List<String> list = values.get(name);
        if (list == null) {
            list = new ArrayList<String>();
            values.put(name, list);
        }
        list.add(value);
    }

    public String[] names() {
        return values.keySet().toArray(new String[values.size()]);
    }

    /**
     * The values of a name, an empty array when it has none.
     */
    public String[] getValues(String name) {
        List<String> list = values.get(name);
        return list == null ? new String[0] : list.toArray(new String[list.size()]);
    }
}
