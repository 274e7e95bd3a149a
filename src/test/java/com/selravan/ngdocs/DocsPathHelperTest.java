/*
 * Plain unit tests of DocsPathHelper: splitting a page id's hash from its path, taking its section
 * from the first segment, and comparing two ids by section or by path.
 */
package com.selravan.ngdocs;

import com.selravan.ngdocs.util.DocsPathHelper;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Page ids: a path whose first segment is its section, with an optional hash.
 */
public class DocsPathHelperTest {
    @Test
    public void splitsTheHashFromThePath() {
        assertEquals("watch", DocsPathHelper.getHashFromPath("guide/scope#watch"));
        assertEquals("guide/scope", DocsPathHelper.removeHashFromPath("guide/scope#watch"));
        // Without a hash, the hash is null and the path comes back unchanged.
        assertNull(DocsPathHelper.getHashFromPath("guide/scope"));
        assertEquals("guide/scope", DocsPathHelper.removeHashFromPath("guide/scope"));
    }

    @Test
    public void sectionIsTheFirstSegment() {
        assertEquals("api", DocsPathHelper.getSectionFromId("api/ngClick"));
        // A hash ends the first segment just as a slash does.
        assertEquals("api", DocsPathHelper.getSectionFromId("api#top"));
        assertTrue(DocsPathHelper.idsSectionsEqual("guide/scope#watch", "guide/index"));
        assertFalse(DocsPathHelper.idsSectionsEqual("guide/index", "api/index"));
    }

    @Test
    public void pathsAreEqualWhateverTheirHashes() {
        assertTrue(DocsPathHelper.idsPathsEqual("guide/scope#watch", "guide/scope"));
        assertFalse(DocsPathHelper.idsPathsEqual("guide/scope", "guide/compiler"));
    }
}
