/*
 * Stand-in for the search result of the search engine the search subsystem was written for
 * (com.sun.kt.search), which cannot be had: the stored fields of one hit (a date field as a
 * Date, a float field as a Float, the others as String), its Lucene score and its passages.
 */
package com.sun.kt.search;

import java.io.IOException;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class Result {
    /** The passage field that stands for the document's body text. */
    static final String NON_FIELD = "NonField";

    private Map fields;
    private float score;
    private Map<String, Set<String>> terms;      // query terms by index field
    private Map<String, int[]> passageFields = new LinkedHashMap<String, int[]>();

    Result(Map fields, float score, Map<String, Set<String>> terms) {
        this.fields = fields;
        this.score = score;
        this.terms = terms;
    }

    public Object getField(String name) {
        return fields.get(name);
    }

    /**
     * Iterates over the fields as Map.Entry objects.
     */
    public Iterator getFieldIterator() {
        return fields.entrySet().iterator();
    }

    public float getScore() {
        return score;
    }

    /**
     * Asks for passages of a field ("NonField" for the body text): type 2 takes the field value
     * whole, any other type windows around the query words; at most maxPassages of at most
     * maxSize characters (below 1: no limit), the best first when sort is set.
     */
    public void addPassageField(String field, int type, int maxPassages, int maxSize,
                                boolean sort) {
        passageFields.put(field, new int[] {type, maxPassages, maxSize, sort ? 1 : 0});
    }

    /**
     * The passages of the fields asked for, as lists by field name; fields without any query
     * word are left out. The body text is read from the IndexableFile under "file" in doc;
     * with nonField set it is also searched with the given settings when no addPassageField
     * asked for it. A field value is the stored one, or else doc's.
     */
    public Map getPassages(Map doc, boolean nonField, int type, int maxPassages, int maxSize,
                           boolean sort) {
        Map<String, int[]> wanted = new LinkedHashMap<String, int[]>();
        if (nonField && !passageFields.containsKey(NON_FIELD)) {
            wanted.put(NON_FIELD, new int[] {type, maxPassages, maxSize, sort ? 1 : 0});
        }
        wanted.putAll(passageFields);
        Map passages = new LinkedHashMap();
        for (Map.Entry<String, int[]> e : wanted.entrySet()) {
            String field = e.getKey();
            int[] p = e.getValue();
            try {
                String text;
                String indexField = field;
                if (field.equals(NON_FIELD)) {
                    Object file = doc == null ? null : doc.get("file");
                    text = file instanceof IndexableFile ? ((IndexableFile)file).getText() : null;
                    indexField = SearchEngine.BODY;
                } else {
                    Object value = fields.get(field);
                    if (!(value instanceof String) && doc != null) {
                        value = doc.get(field);
                    }
                    text = value instanceof String ? (String)value : null;
                }
                List<Passage> list = Passage.extract(text, indexField, terms.get(indexField),
                                                     p[0], p[1], p[2], p[3] == 1);
                if (!list.isEmpty()) {
                    passages.put(field, list);
                }
            } catch (IOException ex) {
                // the file is gone or unreadable: no passages from it
            }
        }
        return passages;
    }
}
