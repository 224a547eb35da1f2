/*
 * Names the four snow-brick blocks and their items as holders in one shared order. PATHS gives the
 * registry paths, and BLOCKS follows the same order by index. ITEMS derives each holder name from
 * its path, e.g. snow_brick_slab becomes SNOW_BRICK_SLAB_ITEM.
 */
package net.galvalor.brecher_backport.feature.fourth_drop_2026.snow_masonry;

import java.util.List;
import java.util.Locale;

import net.minecraft.class_1792;
import net.minecraft.class_2248;
import net.galvalor.brecher_backport.registry.ModContent;

public final class SnowMasonryContent {
    public static final List<String> PATHS =
            List.of("snow_bricks", "snow_brick_stairs", "snow_brick_slab", "snow_brick_wall");
    public static final ModContent.Holder<class_2248> BRICKS =
            new ModContent.Holder<>("SNOW_BRICKS");
    public static final ModContent.Holder<class_2248> STAIRS =
            new ModContent.Holder<>("SNOW_BRICK_STAIRS");
    public static final ModContent.Holder<class_2248> SLAB =
            new ModContent.Holder<>("SNOW_BRICK_SLAB");
    public static final ModContent.Holder<class_2248> WALL =
            new ModContent.Holder<>("SNOW_BRICK_WALL");
    public static final List<ModContent.Holder<class_2248>> BLOCKS =
            List.of(BRICKS, STAIRS, SLAB, WALL);
    /**
     * Locale.ROOT keeps the upper-casing independent of the default locale.
     */
    public static final List<ModContent.Holder<class_1792>> ITEMS = PATHS.stream()
            .map(path -> new ModContent.Holder<class_1792>(path.toUpperCase(Locale.ROOT)
                    + "_ITEM"))
            .toList();

    private SnowMasonryContent() {
    }
}
