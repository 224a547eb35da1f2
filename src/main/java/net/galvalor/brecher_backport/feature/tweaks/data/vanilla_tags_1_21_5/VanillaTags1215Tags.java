/*
 * Defines four tag keys and the fixed memberships added to them. block and item build keys in two
 * different registries from paths given to vanilla(). OWNED lists the tags the registrar's gate
 * contract mirrors, and MEMBERSHIPS pairs each tag with one element id for the registrar to emit.
 */
package net.galvalor.brecher_backport.feature.tweaks.data.vanilla_tags_1_21_5;

import java.util.List;

import net.minecraft.class_1792;
import net.minecraft.class_2248;
import net.minecraft.class_2960;
import net.minecraft.class_6862;
import net.minecraft.class_7924;
import net.galvalor.brecher_backport.Constants;

public final class VanillaTags1215Tags {
    public static final class_6862<class_2248> EDIBLE_FOR_SHEEP = block("edible_for_sheep");
    public static final class_6862<class_2248> SWORD_INSTANTLY_MINES = block("sword_instantly_mines");
    public static final class_6862<class_1792> BOOK_CLONING_TARGET = item("book_cloning_target");
    /**
     * EGGS is kept out of OWNED and gets no memberships here; it is only referenced, as by the
     * cake advancement's criterion.
     */
    public static final class_6862<class_1792> EGGS = item("eggs");

    public static final List<class_6862<?>> OWNED = List.of(
            EDIBLE_FOR_SHEEP,
            SWORD_INSTANTLY_MINES,
            BOOK_CLONING_TARGET
    );

    /**
     * The two dry grass entries are built with Constants.id instead of vanilla(); all others use
     * vanilla().
     */
    static final List<Membership> MEMBERSHIPS = List.of(
            element(EDIBLE_FOR_SHEEP, vanilla("short_grass")),
            element(EDIBLE_FOR_SHEEP, Constants.id("short_dry_grass")),
            element(EDIBLE_FOR_SHEEP, Constants.id("tall_dry_grass")),
            element(EDIBLE_FOR_SHEEP, vanilla("fern")),
            element(SWORD_INSTANTLY_MINES, vanilla("bamboo")),
            element(SWORD_INSTANTLY_MINES, vanilla("bamboo_sapling")),
            element(BOOK_CLONING_TARGET, vanilla("writable_book"))
    );

    private VanillaTags1215Tags() {
    }

    /**
     * block and item differ only in the registry key passed to class_6862.method_40092, and their
     * declared return types follow that registry.
     */
    private static class_6862<class_2248> block(String path) {
        return class_6862.method_40092(class_7924.field_41254, vanilla(path));
    }

    private static class_6862<class_1792> item(String path) {
        return class_6862.method_40092(class_7924.field_41197, vanilla(path));
    }

    private static class_2960 vanilla(String path) {
        return class_2960.method_60656(path);
    }

    private static Membership element(class_6862<?> tag, class_2960 member) {
        return new Membership(tag, member);
    }

    /**
     * Pairs one tag with one element id, so a tag with several elements appears in several
     * records.
     */
    record Membership(class_6862<?> tag, class_2960 element) {
    }
}
