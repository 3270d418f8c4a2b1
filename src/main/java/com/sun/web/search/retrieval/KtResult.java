package com.sun.web.search.retrieval;

import com.sun.kt.search.Passage;
import com.sun.web.search.index.KtAttributeMapper;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A search result. This implementation is a thin wrapper around a
 * <tt>com.sun.kt.search.Result</tt> object.
 */
public class KtResult implements Result {

    /**
     * Constructs a new KtResult from a search engine Result object.
     */
    public KtResult(com.sun.kt.search.Result hit) {
        // The wrapped result is kept as given; every accessor reads from it, so a null argument
        // fails on first use rather than here.
        this.hit = hit;
        passageSet = new HashSet();
        // Defaults give red hit terms inside bold passages; callers may replace them before the
        // first getPassages call, after which the cached strings keep the old tags.
        setHighlightTags("<font color=\"#FF0000\">", "</font>", 
                "<b>", "</b>");
    }

    /*
     * Retrieves the path of the file.
     */
    public String getPath() {
        try {
            // Any non-string or absent field ends as null here, so callers cannot tell a missing
            // path from a wrong type.
            return getFieldValue("dockey");
        } catch (SearchException se) {
        }
        return null;
    }

    public String getFilename() {
        try {
            return getFieldValue("filename");
        } catch (SearchException se) {
        }
        return null;
    }

    public String getEncoding() {
        try {
            return getFieldValue("enc");
        } catch (SearchException se) {
        }
        return null;
    }

    public long getSize() {
        try {
            // The length field is read as a Float and truncated, e.g. 1024.7 becomes 1024; a
            // missing or differently typed field gives 0 instead of an exception.
            return ((Float)hit.getField("length")).longValue();
        } catch (Exception e) {
        }
        return 0;
    }

    /**
     * Retrieves the value of a field in this result.
     */
    public String getFieldValue(String fieldName) throws SearchException {
	Object obj = hit.getField(fieldName);
        // A null field value also fails this test, so an absent field throws rather than returning
        // null.
        if (!(obj instanceof String)) { // check if field value is a String
            throw new SearchException("Field " + fieldName +  
                                       " is not a string field.");
        } 
        return (String)obj;
    }
 
    public Date getDate() {
        // Throws ClassCastException if the date field holds anything but a Date; null passes
        // through.
        return (Date)hit.getField("date");
    }

    public String[] getFieldNames() {
        ArrayList names = new ArrayList();
        Iterator it = hit.getFieldIterator();    
        while (it.hasNext()) {
            // Field keys are cast to String, so a non-string key ends the listing with an
            // exception.
            String key = (String)
                            ((Map.Entry)it.next()).getKey();
            names.add(key);
        }
        String array[] = new String[names.size()];
        return (String[]) names.toArray(array);
    }

    public java.util.Map getFieldValues() {
        HashMap map = new HashMap();
        Iterator it = hit.getFieldIterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry)it.next();
            // Copies entries into a fresh map, so changes to the returned map do not reach the
            // wrapped result.
            map.put(entry.getKey(), entry.getValue());
        }
        return map;
    }

    /*
     * Sets highlight tags
     */
    public void setHighlightTags (String beginHitTag, 
                                     String endHitTag, 
                                     String beginPassageTag, 
                                     String endPassageTag) {

	this.beginHitTag = beginHitTag;
	this.endHitTag = endHitTag;
        this.beginPassageTag = beginPassageTag;
        this.endPassageTag = endPassageTag;
    }

    /*
     * Extract passages, get matching terms.
     */
    public String[] getPassages() {
        // Passages are computed once and cached; later tag changes or calls reuse this array.
        if (passages != null) return passages;

        // add fields for passage extraction
	hit.addPassageField("NonField", 1, 10, 256, true);
        // Passage fields are registered on the wrapped result each time this runs uncached, and
        // must be added before hit.getPassages below.
        hit.addPassageField("title", 2, -1, 256, true);

	ArrayList passagesList = new ArrayList();

	// obtain attributes from the passage extractor
        KtAttributeMapper attMapper = null;
        try {
            attMapper = new KtAttributeMapper(
                    getFieldValue("collection"));
        } catch (Exception e) {
        }
	// If the mapper could not be built above, an empty attribute map is used instead.
	Map attrMap = (attMapper == null) ? new HashMap() :
                attMapper.getAttributeMap(getFilename(), 
                                getEncoding());

	// store the passages
	documentPassages = hit.getPassages(attrMap, true, 1, 10, 256, 
                          true);
	Iterator fieldIt = documentPassages.entrySet().iterator();
	// iterate over all fields w/ passages
	while (fieldIt.hasNext()) {
	    // iterator over the passages in a field
	    Iterator passageIt = ((List)((Map.Entry)(fieldIt.next()))
		.getValue()).iterator();
	    if (passageIt != null) {
                // The seen set is cleared per field, so the same text may appear once from each
                // field.
                passageSet.clear();
                int pCount = 0;
		// look at no more than 3 passages per field, skipping duplicates
		while (passageIt.hasNext() && pCount < 3) {
		    Passage passage = (Passage)passageIt.next();
                    passage.highlightPassage (beginPassageTag, endPassageTag,
                            beginHitTag, endHitTag, true);
		    String p = passage.getUnHLValue(true);
		    // The count includes skipped duplicates, so a field yields at most 3 passages, fewer
		    // when repeats occur among its first three.
		    pCount++;
                    if (passageSet.contains(p)) {
                        continue;
                    } else {
                        passageSet.add(p);
                    }
		    // The unhighlighted text is the duplicate key, but the highlighted form is what gets
		    // returned.
		    passagesList.add(passage.getHLValue(true));
		}
	    }
	}

	passages = 
	    (String[])passagesList.toArray(new String[passagesList.size()]);
        return passages; 
    }

    public float getScore() {
        return hit.getScore();
    }

    /*
     * Get the list of terms which caused this doc to match a query.
     */
    public String[] getMatchingTerms() {
        // Terms come only from passages already extracted, so this returns null until getPassages
        // has run.
        if (documentPassages == null)
            return null;

        if (matchingTerms != null)
            return matchingTerms;

        HashSet termSet = new HashSet();

        Iterator fieldIt = documentPassages.entrySet().iterator();
        // iterate over all fields w/ passages
        while (fieldIt.hasNext()) {
            // iterator over the passages in a field
            Iterator passageIt = ((List)((Map.Entry)(fieldIt.next()))
                                              .getValue()).iterator();
            if (passageIt != null) {
                while (passageIt.hasNext()) {
                    Passage passage = (Passage)passageIt.next();
                    String [] terms = passage.getMatchingTerms();
                    if (terms == null)
                        continue;
                    for (int i = 0; i < terms.length; i++) {
                        if (terms[i] != null) {
                            termSet.add(terms[i]);
                        }
                    }
                }
            }
        }

	// Set order is unspecified, so the terms come back without a fixed order and without
	// duplicates.
	matchingTerms = new String[termSet.size()];
        termSet.toArray(matchingTerms);

        return matchingTerms;
    }
    
    private com.sun.kt.search.Result hit;
    private String beginHitTag, endHitTag;
    private String beginPassageTag, endPassageTag;
    private String[] passages;
    private HashSet passageSet;
    private Map documentPassages;       // map of passages for this doc
    private String[] matchingTerms;
    private static String configName = null, instanceRoot  = null;

}
