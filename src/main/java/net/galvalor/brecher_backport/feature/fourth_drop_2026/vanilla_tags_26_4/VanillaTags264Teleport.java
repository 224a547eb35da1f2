/*
 * Picks a teleport-avoidance block tag by entity class and tests a destination box against it.
 * class_1451 gets CAT_TELEPORT, class_1560 gets ENDERMAN_TELEPORT, and any other entity gets null.
 * The box is rejected if the block under its bottom center, or any block it overlaps, is in the
 * tag.
 */
package net.galvalor.brecher_backport.feature.fourth_drop_2026.vanilla_tags_26_4;

import net.minecraft.class_1297;
import net.minecraft.class_1451;
import net.minecraft.class_1560;
import net.minecraft.class_1922;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_6862;

import org.jetbrains.annotations.Nullable;

public final class VanillaTags264Teleport {
    private VanillaTags264Teleport() {}

    @Nullable
    public static class_6862<class_2248> avoidanceTag(final class_1297 entity) {
        if (entity instanceof class_1451) return VanillaTags264Tags.CAT_TELEPORT;
        if ((Object) entity instanceof class_1560) return VanillaTags264Tags.ENDERMAN_TELEPORT;
        return null;
    }

    public static boolean avoids(final class_1922 level, final class_238 destination, final class_6862<class_2248> tag) {
        // Takes the block one below the box's horizontal center at field_1322. For x 0.2 to 0.8, y
        // 64 to 65 and z 3.2 to 3.8, the center is (0.5, 64, 3.5), which gives floor (0, 63, 3).
        final class_2338 floor = class_2338.method_49637((destination.field_1323 + destination.field_1320) / 2.0,
                destination.field_1322, (destination.field_1321 + destination.field_1324) / 2.0).method_10074();
        if (level.method_8320(floor).method_26164(tag)) return true;
        // Shrinking the box by 1.0E-7 keeps a face that lies exactly on a block boundary from
        // pulling in the neighbouring block. anyMatch stops at the first tagged position.
        return class_2338.method_29715(destination.method_1011(1.0E-7))
                .anyMatch(p -> level.method_8320(p).method_26164(tag));
    }
}
