/*
 * Central constants for the feature: its id, the two item holders, the two pattern tag keys and
 * ENTRIES, which pairs each item's path and English name with its tag and holder.
 * BannerPatternsRegistrar iterates ENTRIES to register items, creative-tab slots and lang keys,
 * and BannerPatternsGameTestLogic walks it by index.
 */
package net.galvalor.brecher_backport.feature.bundles_of_bravery.content.banner_patterns_1_21_2;

import java.util.List;

import net.minecraft.class_1792;
import net.minecraft.class_2582;
import net.minecraft.class_2960;
import net.minecraft.class_6862;
import net.minecraft.class_7924;
import net.galvalor.brecher_backport.registry.ModContent;

/** Catalog backport: Field Masoned and Bordure Indented banner patterns. */
public final class BannerPatternsContent {
    public static final String FEATURE = "banner_patterns_1_21_2";
    public static final ModContent.Holder<class_1792> FIELD_MASONED =
            ModContent.FIELD_MASONED_BANNER_PATTERN;
    public static final ModContent.Holder<class_1792> BORDURE_INDENTED =
            ModContent.BORDURE_INDENTED_BANNER_PATTERN;
    public static final class_6862<class_2582> PATTERN_ITEM_FIELD_MASONED = patternTag("pattern_item/field_masoned");
    public static final class_6862<class_2582> PATTERN_ITEM_BORDURE_INDENTED =
            patternTag("pattern_item/bordure_indented");
    /**
     * Order matters here: the game test pairs ENTRIES.get(i) with its own
     * EXPECTED_PATTERNS.get(i), and the registrar hands out creative order numbers in this order.
     */
    public static final List<Entry> ENTRIES = List.of(
            new Entry("field_masoned_banner_pattern", "Field Masoned Banner Pattern",
                    PATTERN_ITEM_FIELD_MASONED, FIELD_MASONED),
            new Entry("bordure_indented_banner_pattern", "Bordure Indented Banner Pattern",
                    PATTERN_ITEM_BORDURE_INDENTED, BORDURE_INDENTED));

    private BannerPatternsContent() {}

    /**
     * Builds a class_6862 key in class_7924.field_41252 for the given path, using the identifier
     * from class_2960.method_60656.
     */
    private static class_6862<class_2582> patternTag(String path) {
        return class_6862.method_40092(class_7924.field_41252, class_2960.method_60656(path));
    }

    public record Entry(String path, String englishName, class_6862<class_2582> patterns,
            ModContent.Holder<class_1792> item) {}
}
