/*
 * Feeds six style files, in insertion order, to the manager's reload call and checks what it
 * keeps. Two styles are valid and four break a rule, and only the two valid ones stay. A kept
 * style then maps a distance to a sprite under the hud/locator_bar_dot/ folder of its own
 * namespace.
 */
package net.galvalor.brecher_backport.feature.chase_the_skies.locator;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.class_2960;

import org.junit.jupiter.api.Test;

/** Locator-bar styles read from resource packs on reload, through their codec. */
class LocatorStyleManagerTest {
    @Test
    void reloadDecodesStylesWithTheirDefaultsAndSkipsInvalidOnes() {
        // A LinkedHashMap hands the files to the reload call in the order they are put, so
        // decoding runs in a fixed order.
        Map<class_2960, JsonElement> files = new LinkedHashMap<>();
        files.put(id("default"), json("{\"sprites\": [\"minecraft:default_0\", \"minecraft:default_1\"]}"));
        files.put(id("near"), json("{\"near_distance\": 10, \"far_distance\": 20, \"sprites\": [\"pack:dot\"]}"));
        // Each of these four files breaks one rule: a near distance above the far one, an empty
        // sprite list, a negative near distance, or a sprite that is not a valid id. The key-set
        // check below shows that none of them is kept.
        files.put(id("far_before_near"), json("{\"near_distance\": 50, \"far_distance\": 20, \"sprites\": [\"pack:dot\"]}"));
        files.put(id("no_sprites"), json("{\"sprites\": []}"));
        files.put(id("negative"), json("{\"near_distance\": -1, \"sprites\": [\"pack:dot\"]}"));
        files.put(id("bad_id"), json("{\"sprites\": [\"Not An Id\"]}"));

        LocatorStyleManager manager = new LocatorStyleManager();
        // The last two arguments are null, so decoding the map must not need them.
        manager.method_18788(files, null, null);

        assertEquals(Set.of(id("default"), id("near")), manager.snapshot().keySet());
        LocatorStyle style = manager.get(id("default"));
        // The default file gives no distances, so both come from the codec's defaults of 128 and
        // 332.
        assertEquals(new LocatorStyle(128, 332, List.of(class_2960.method_60654("minecraft:default_0"),
                class_2960.method_60654("minecraft:default_1"))), style);
        // With near 128 and far 332, distance 100 picks the first sprite, 240 picks the second,
        // and 1000 past the far distance stays on the last one.
        assertEquals("minecraft:hud/locator_bar_dot/default_0", style.sprite(100).toString());
        assertEquals("minecraft:hud/locator_bar_dot/default_1", style.sprite(240).toString());
        assertEquals("minecraft:hud/locator_bar_dot/default_1", style.sprite(1000).toString());
        // A single-sprite style returns that one sprite for a distance between its near 10 and far
        // 20.
        assertEquals("pack:hud/locator_bar_dot/dot", manager.get(id("near")).sprite(15).toString());
        // An unknown style falls back to the shared missing style.
        assertEquals("minecraft:hud/locator_bar_dot/missingno", manager.get(id("unknown")).sprite(0).toString());
    }

    /**
     * Every style id in this test sits under the "pack" namespace, which is also what the unknown
     * lookup uses.
     */
    private static class_2960 id(String path) {
        return class_2960.method_60655("pack", path);
    }

    private static JsonElement json(String text) {
        return JsonParser.parseString(text);
    }
}
