package net.galvalor.brecher_backport.feature.chase_the_skies.locator;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;

import net.minecraft.class_2960;

/**
 * A locator-bar dot style, read from resource packs under waypoint_style/: dots within
 * nearDistance use the first sprite, dots beyond farDistance the last, and the sprites between
 * share the range evenly.
 */
public record LocatorStyle(int nearDistance, int farDistance, List<class_2960> sprites) {
    /** Distances are in blocks and bounded by the world border's reach. */
    private static final Codec<Integer> DISTANCE = Codec.intRange(0, 60_000_000);
    private static final String SPRITE_FOLDER = "hud/locator_bar_dot/";

    /**
     * near_distance and far_distance default to 128 and 332; sprites must name at least one
     * sprite, and far must lie beyond near.
     */
    public static final Codec<LocatorStyle> CODEC = RecordCodecBuilder.<LocatorStyle>create(instance -> instance.group(
            DISTANCE.optionalFieldOf("near_distance", 128).forGetter(LocatorStyle::nearDistance),
            DISTANCE.optionalFieldOf("far_distance", 332).forGetter(LocatorStyle::farDistance),
            class_2960.field_25139.listOf().validate(LocatorStyle::nonEmpty).fieldOf("sprites")
                    .forGetter(LocatorStyle::sprites)
    ).apply(instance, LocatorStyle::new)).validate(LocatorStyle::validate);

    public LocatorStyle {
        sprites = List.copyOf(sprites);
    }

    /**
     * The GUI sprite for a dot at this distance. A sprite id names a file under
     * hud/locator_bar_dot/, so "minecraft:default_0" draws hud/locator_bar_dot/default_0.
     */
    public class_2960 sprite(float distance) {
        class_2960 sprite;
        if (distance <= nearDistance) {
            sprite = sprites.getFirst();
        } else if (distance >= farDistance) {
            sprite = sprites.getLast();
        } else {
            // Strictly between near and far the fraction is below 1, so the index stays in range.
            float fraction = (distance - nearDistance) / (float) (farDistance - nearDistance);
            sprite = sprites.get((int) (fraction * sprites.size()));
        }
        return class_2960.method_60655(sprite.method_12836(), SPRITE_FOLDER + sprite.method_12832());
    }

    private static DataResult<List<class_2960>> nonEmpty(List<class_2960> sprites) {
        return sprites.isEmpty()
                ? DataResult.error(() -> "A locator style needs at least one sprite")
                : DataResult.success(sprites);
    }

    private static DataResult<LocatorStyle> validate(LocatorStyle style) {
        return style.nearDistance >= style.farDistance
                ? DataResult.error(() -> "Far distance (" + style.farDistance
                        + ") must be beyond near distance (" + style.nearDistance + ")")
                : DataResult.success(style);
    }
}
