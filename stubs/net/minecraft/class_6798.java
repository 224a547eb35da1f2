// Stand-in for Minecraft 1.21.1's PlacementModifierType (net.minecraft.world.gen.placementmodifier.PlacementModifierType, intermediary class_6798).
package net.minecraft;

import com.mojang.serialization.MapCodec;
import java.util.LinkedHashMap;
import java.util.Map;

/** A kind of placement modifier: its id and codec. The vanilla kinds the stand-in has are listed here. */
public record class_6798<P extends class_6797>(String id, MapCodec<P> codec) {
    static final Map<String, class_6798<?>> BY_ID = new LinkedHashMap<>();

    public static final class_6798<class_6793> field_35728 = register("count", class_6793.CODEC);  // COUNT
    public static final class_6798<class_6799> field_35733 = register("rarity_filter", class_6799.CODEC);  // RARITY_FILTER
    public static final class_6798<class_5450> field_35734 = register("in_square", MapCodec.unit(class_5450.INSTANCE));  // IN_SQUARE
    public static final class_6798<class_6795> field_35735 = register("height_range", class_6795.CODEC);  // HEIGHT_RANGE
    public static final class_6798<class_5925> field_35736 = register("heightmap", class_5925.CODEC);  // HEIGHTMAP
    public static final class_6798<class_6792> field_35737 = register("biome", MapCodec.unit(class_6792.INSTANCE));  // BIOME
    public static final class_6798<class_6732> field_35738 = register("random_offset", class_6732.CODEC);  // RANDOM_OFFSET
    public static final class_6798<class_6658> field_35739 = register("block_predicate_filter", class_6658.CODEC);  // BLOCK_PREDICATE_FILTER

    private static <P extends class_6797> class_6798<P> register(String id, MapCodec<P> codec) {
        class_6798<P> type = new class_6798<>("minecraft:" + id, codec);
        BY_ID.put(type.id(), type);
        return type;
    }
}
