/*
 * Defines the item tags that the weapon preference feature reads, together with the fixed tag
 * entries that the registrar writes out as data. Tag ids and vanilla item ids are both built
 * through vanilla(), while the golden spear uses Constants.id. MEMBERSHIPS pairs one tag with one
 * item id, so a tag appears once for each item it holds.
 */
package net.galvalor.brecher_backport.feature.tweaks.client_combat.equipment;

import java.util.List;

import net.minecraft.class_1792;
import net.minecraft.class_2960;
import net.minecraft.class_6862;
import net.minecraft.class_7924;
import net.galvalor.brecher_backport.Constants;

public final class MobEquipmentTags {
    public static final class_6862<class_1792> SKELETON_PREFERRED_WEAPONS =
            item("skeleton_preferred_weapons");
    public static final class_6862<class_1792> DROWNED_PREFERRED_WEAPONS =
            item("drowned_preferred_weapons");
    public static final class_6862<class_1792> PIGLIN_PREFERRED_WEAPONS =
            item("piglin_preferred_weapons");
    public static final class_6862<class_1792> PILLAGER_PREFERRED_WEAPONS =
            item("pillager_preferred_weapons");
    public static final class_6862<class_1792> WITHER_SKELETON_DISLIKED_WEAPONS =
            item("wither_skeleton_disliked_weapons");
    /**
     * Feeds the mirrored-tag list of the preference gate contract. A new tag has to be added here
     * as well as declared above.
     */
    static final List<class_6862<?>> ALL = List.of(
            SKELETON_PREFERRED_WEAPONS, DROWNED_PREFERRED_WEAPONS,
            PIGLIN_PREFERRED_WEAPONS, PILLAGER_PREFERRED_WEAPONS,
            WITHER_SKELETON_DISLIKED_WEAPONS);
    /**
     * Seven entries over five tags. The piglin tag holds crossbow and golden_spear, the
     * wither-skeleton tag holds bow and crossbow, and every other tag holds one item. The
     * preference gametest asserts all seven.
     */
    static final List<Membership> MEMBERSHIPS = List.of(
            member(SKELETON_PREFERRED_WEAPONS, vanilla("bow")),
            member(DROWNED_PREFERRED_WEAPONS, vanilla("trident")),
            member(PIGLIN_PREFERRED_WEAPONS, vanilla("crossbow")),
            member(PIGLIN_PREFERRED_WEAPONS, Constants.id("golden_spear")),
            member(PILLAGER_PREFERRED_WEAPONS, vanilla("crossbow")),
            member(WITHER_SKELETON_DISLIKED_WEAPONS, vanilla("bow")),
            member(WITHER_SKELETON_DISLIKED_WEAPONS, vanilla("crossbow")));

    private MobEquipmentTags() {}
    /**
     * Every tag is created against registry key field_41197 with an id from vanilla().
     */
    private static class_6862<class_1792> item(String path) {
        return class_6862.method_40092(class_7924.field_41197, vanilla(path));
    }
    /**
     * method_60656 builds the id from the path alone. The same helper makes both the tag ids and
     * the vanilla item ids in MEMBERSHIPS.
     */
    private static class_2960 vanilla(String path) {
        return class_2960.method_60656(path);
    }
    private static Membership member(class_6862<class_1792> tag, class_2960 item) {return new Membership(tag, item);}

    /**
     * declareData unpacks each record into one sink.tag call.
     */
    record Membership(class_6862<class_1792> tag, class_2960 item) {}
}
