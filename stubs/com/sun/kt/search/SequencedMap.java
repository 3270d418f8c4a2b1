/*
 * Stand-in for the ordered attribute map of the search engine the search subsystem was written
 * for (com.sun.kt.search), which cannot be had: a map that keeps its entries in insertion order.
 */
package com.sun.kt.search;

import java.util.LinkedHashMap;

public class SequencedMap extends LinkedHashMap {
}
