/*
 * Checks ec.a(parent, child) on responses built with the ek, em and en builders. vast() derives
 * every value from a name, so each assertion shows whether a merged value came from the parent,
 * the child or both, and in which order.
 */
package com.flurry.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

public class VastTest {
    /**
     * Returns a new raw hs with one URL under kind; the raw type lets the same helper take both ei
     * and ej keys.
     */
    private static hs trackers(Object kind, String url) {
        hs set = new hs();
        set.a(kind, url);
        return set;
    }

    /**
     * Builds a response with one ad, name-ad with sequence 1. Its content has the given type, ad
     * tag [tagUrl], one impression and one companion. When withCreative is set it also has one
     * creative of duration 30 with start and ClickTracking trackers and mediaFile; otherwise the
     * creative list is null.
     */
    private static ec vast(ef type, String tagUrl, String name, ep mediaFile, boolean withCreative) {
        eo content = new eo(trackers(ei.start, name + "-start"), trackers(ej.ClickTracking, name + "-click"), mediaFile);
        List creatives = withCreative ? Collections.singletonList(new en.a().a(name).a(1).a(30L).a(content).a()) : null;
        em adContent = new em.a().a(type).a(name + "-system").a(0).a(Collections.singletonList(tagUrl))
                .b(Collections.singletonList(name + "-impression")).c(Collections.singletonList(name + "-companion")).d(creatives).a();
        return new ec.a().a(Collections.singletonList(new ek.a().a(name + "-ad").a(1).a(adContent).a())).a(2).b();
    }

    @Test
    public void mergesWrapperWithItsInLineChild() {
        // The next line adds a ClickThrough to the child's creative; eo keeps that same hs object,
        // so merged.i() should report it.
        ec child = vast(ef.InLine, "tag2", "child", new ep("http://media/video.mp4"), true);
        ((en) ((ek) child.a().get(0)).c().g().get(0)).d().d().a(ej.ClickThrough, "http://click");
        ec merged = ec.a(vast(ef.Wrapper, "tag1", "parent", null, true), child);

        assertTrue(merged.c());
        assertEquals(2, merged.b());
        assertEquals(Arrays.asList("parent-start", "child-start"), merged.a(ei.start));
        assertEquals(Arrays.asList("parent-click", "child-click"), merged.a(ej.ClickTracking));
        assertEquals("http://click", merged.i());
        assertEquals("http://media/video.mp4", merged.f());
        assertEquals("tag2", merged.e());
        assertEquals(Arrays.asList("parent-impression", "child-impression"), merged.h());
        assertEquals(Arrays.asList("parent-companion", "child-companion"), merged.g());
        assertEquals("parent-ad", ((ek) merged.a().get(0)).a());
        // A kind that neither side tracks gives an empty list, as hs.a(key) does for absent keys.
        assertEquals(Collections.emptyList(), merged.a(ei.complete));

        // A Wrapper child merges one level: not yet InLine.
        assertFalse(ec.a(vast(ef.Wrapper, "tag1", "parent", null, true), vast(ef.Wrapper, "tag2", "child", null, true)).c());
    }

    @Test
    public void mergeGivesNullWhenTheAdsCannotBeMerged() {
        ec parent = vast(ef.Wrapper, "tag1", "parent", null, true);
        ec inLine = vast(ef.InLine, "tag2", "child", new ep("m"), true);
        // Each case must give null: no parent, an InLine parent, a child repeating the parent's
        // tag1, a parent with its own media file, a child without creatives, and a child without
        // ads.
        assertNull(ec.a(null, inLine));
        assertNull(ec.a(vast(ef.InLine, "tag1", "parent", null, true), inLine));
        assertNull(ec.a(parent, vast(ef.InLine, "tag1", "child", new ep("m"), true)));
        assertNull(ec.a(vast(ef.Wrapper, "tag1", "parent", new ep("own"), true), inLine));
        assertNull(ec.a(parent, vast(ef.InLine, "tag2", "child", new ep("m"), false)));
        assertNull(ec.a(parent, new ec.a().a(Collections.emptyList()).b()));
        // An empty response must give null for an ei kind but an empty list for an ej kind.
        assertNull(new ec.a().b().a(ei.start));
        assertEquals(Collections.emptyList(), new ec.a().b().a(ej.ClickThrough));
    }
}
