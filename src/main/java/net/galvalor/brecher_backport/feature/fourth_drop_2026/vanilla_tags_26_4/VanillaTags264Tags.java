/*
 * Holds the tag keys that the rest of the feature reads and fills. There are four entity immunity
 * tags, nine pathfinding block tags, two tags under registry key field_42534, the lily pad support
 * tag and three teleport block tags. Every id comes from a bare path through
 * class_2960.method_60656. Block keys use field_41254 and entity keys use field_41266.
 */
package net.galvalor.brecher_backport.feature.fourth_drop_2026.vanilla_tags_26_4;

import java.util.List;

import net.minecraft.class_1299;
import net.minecraft.class_2248;
import net.minecraft.class_2960;
import net.minecraft.class_6862;
import net.minecraft.class_7924;
import net.minecraft.class_8110;

public final class VanillaTags264Tags {
    /**
     * The registrar gives POISON and REGENERATION a reference to class_3483.field_46232. WITHER
     * and WEAKNESS get only direct entries.
     */
    public static final class_6862<class_1299<?>> POISON = entity("immune_to_poison");
    public static final class_6862<class_1299<?>> REGENERATION = entity("immune_to_regeneration");
    public static final class_6862<class_1299<?>> WITHER = entity("immune_to_wither");
    public static final class_6862<class_1299<?>> WEAKNESS = entity("immune_to_weakness");

    /**
     * Each of these nine paths has a pathfinding/ prefix, and VanillaTags264Pathfinding.RULES
     * pairs each one with exactly one class_7 type.
     */
    public static final class_6862<class_2248> OPEN = block("pathfinding/open");
    public static final class_6862<class_2248> DROP_DOWN = block("pathfinding/drop_down");
    public static final class_6862<class_2248> POWDER_SNOW = block("pathfinding/powder_snow");
    public static final class_6862<class_2248> RAILS = block("pathfinding/rails");
    public static final class_6862<class_2248> DAMAGING = block("pathfinding/damaging");
    public static final class_6862<class_2248> LEAVES = block("pathfinding/leaves");
    public static final class_6862<class_2248> STICKY = block("pathfinding/sticky");
    public static final class_6862<class_2248> AVOID_IN_AIR = block("pathfinding/avoid_in_air");
    public static final class_6862<class_2248> DAMAGE_CAUTIOUS = block("pathfinding/damage_cautious");

    public static final class_6862<class_8110> PERCHING_DRAGON_IMMUNITY = class_6862.method_40092(
            class_7924.field_42534, class_2960.method_60656("cannot_hurt_perching_ender_dragon"));
    /**
     * Along with SUPPORTS_LILY_PAD, this is one of the two keys left out of OWNED, and the
     * registrar adds no entries to it.
     */
    public static final class_6862<class_8110> NO_HURT_SOUND = class_6862.method_40092(
            class_7924.field_42534, class_2960.method_60656("no_hurt_sound"));

    /** Internal lily-pad support predicate; not part of {@link #OWNED}. */
    public static final class_6862<class_2248> SUPPORTS_LILY_PAD = block("supports_lily_pad");
    /**
     * The registrar lists blocks here directly, and CAT_TELEPORT and ENDERMAN_TELEPORT both
     * reference this tag.
     */
    public static final class_6862<class_2248> DANGEROUS_TELEPORT = block("dangerous_for_teleportation");
    public static final class_6862<class_2248> CAT_TELEPORT = block("cat_does_not_teleport_to");
    public static final class_6862<class_2248> ENDERMAN_TELEPORT = block("enderman_does_not_teleport_to");

    /**
     * Seventeen of the nineteen keys. The registrar passes this list to the gate contract, so a
     * key missing here is not mirrored.
     */
    public static final List<class_6862<?>> OWNED = List.of(
            POISON, REGENERATION, WITHER, WEAKNESS, OPEN, DROP_DOWN, POWDER_SNOW,
            RAILS, DAMAGING, LEAVES, STICKY, AVOID_IN_AIR, DAMAGE_CAUTIOUS,
            DANGEROUS_TELEPORT, CAT_TELEPORT, ENDERMAN_TELEPORT,
            PERCHING_DRAGON_IMMUNITY);

    private VanillaTags264Tags() {}
    /**
     * The two helpers build the id in the same way and differ only in the registry key they use.
     */
    private static class_6862<class_2248> block(final String path) { return class_6862.method_40092(class_7924.field_41254, class_2960.method_60656(path)); }
    private static class_6862<class_1299<?>> entity(final String path) { return class_6862.method_40092(class_7924.field_41266, class_2960.method_60656(path)); }
}
