package com.selravan.ngdocs.util;

/**
 * Rules for page ids. A page id is a path whose first segment is its section, with an optional
 * "#hash" at its end: "guide/scope#watch" is section "guide", path "guide/scope", hash "watch".
 */
public final class DocsPathHelper {
    private DocsPathHelper() {}

    /**
     * The part after the first '#', or null when there is none.
     */
    public static String getHashFromPath(String id) {
        int i = id.indexOf('#');
        return i < 0 ? null : id.substring(i + 1);
    }

    /**
     * The part before the first '#', or the whole id when there is none.
     */
    public static String removeHashFromPath(String id) {
        int i = id.indexOf('#');
        return i < 0 ? id : id.substring(0, i);
    }

    /**
     * The first segment of the id's path.
     */
    public static String getSectionFromId(String id) {
        return removeHashFromPath(id).split("/")[0];
    }

    public static boolean idsSectionsEqual(String id1, String id2) {
        return getSectionFromId(id1).equals(getSectionFromId(id2));
    }

    /**
     * True when both ids name the same page, whatever their hashes.
     */
    public static boolean idsPathsEqual(String id1, String id2) {
        return removeHashFromPath(id1).equals(removeHashFromPath(id2));
    }
}
