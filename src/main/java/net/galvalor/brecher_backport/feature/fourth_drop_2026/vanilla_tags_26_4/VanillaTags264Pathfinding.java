/*
 * Ties pathfinding types to tags instead of fixed blocks. RULES pairs each tag with a class_7 type
 * and a stock block. replacementFor maps a block that is checked by identity onto the tag that
 * covers it. classificationBlock swaps a state's block for a stock block chosen by tag membership
 * or block class, so the stock block's classification applies.
 */
package net.galvalor.brecher_backport.feature.fourth_drop_2026.vanilla_tags_26_4;

import java.util.List;

import net.minecraft.class_2241;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2323;
import net.minecraft.class_2397;
import net.minecraft.class_2680;
import net.minecraft.class_6862;
import net.minecraft.class_7;

import org.jetbrains.annotations.Nullable;

public final class VanillaTags264Pathfinding {
    public record Rule(class_6862<class_2248> tag, class_7 type, class_2248 stockExample) {}

    /**
     * Nine rules, one per pathfinding tag. The stock blocks for OPEN, RAILS and LEAVES are the
     * same blocks that classificationBlock returns for the matching case.
     */
    public static final List<Rule> RULES = List.of(
            new Rule(VanillaTags264Tags.OPEN, class_7.field_7, class_2246.field_10124),
            new Rule(VanillaTags264Tags.DROP_DOWN, class_7.field_19, class_2246.field_10588),
            new Rule(VanillaTags264Tags.POWDER_SNOW, class_7.field_33534, class_2246.field_27879),
            new Rule(VanillaTags264Tags.DAMAGING, class_7.field_17, class_2246.field_10029),
            new Rule(VanillaTags264Tags.STICKY, class_7.field_21326, class_2246.field_21211),
            new Rule(VanillaTags264Tags.AVOID_IN_AIR, class_7.field_21516, class_2246.field_10302),
            new Rule(VanillaTags264Tags.DAMAGE_CAUTIOUS, class_7.field_43351, class_2246.field_28048),
            new Rule(VanillaTags264Tags.RAILS, class_7.field_21, class_2246.field_10167),
            new Rule(VanillaTags264Tags.LEAVES, class_7.field_6, class_2246.field_10503)
    );
    private VanillaTags264Pathfinding() {}

    @Nullable
    public static class_6862<class_2248> replacementFor(final class_2248 block) {
        if (block == class_2246.field_10588 || block == class_2246.field_28682) return VanillaTags264Tags.DROP_DOWN;
        if (block == class_2246.field_27879) return VanillaTags264Tags.POWDER_SNOW;
        if (block == class_2246.field_10029 || block == class_2246.field_16999) return VanillaTags264Tags.DAMAGING;
        if (block == class_2246.field_21211) return VanillaTags264Tags.STICKY;
        if (block == class_2246.field_10302) return VanillaTags264Tags.AVOID_IN_AIR;
        if (block == class_2246.field_10606 || block == class_2246.field_28048) return VanillaTags264Tags.DAMAGE_CAUTIOUS;
        return null;
    }

    public static class_2248 classificationBlock(final class_2680 state, final class_2248 block) {
        // class_2323 instances return before any tag is read, so a class_2323 block that is also
        // tagged RAILS or LEAVES still classifies as itself.
        if (block instanceof class_2323) return block;
        // RAILS is tested before LEAVES, so a state in both tags maps to field_10167.
        if (state.method_26164(VanillaTags264Tags.RAILS)) return class_2246.field_10167;
        if (state.method_26164(VanillaTags264Tags.LEAVES)) return class_2246.field_10503;
        // Only reached when neither tag matched. A class_2241 or class_2397 block then maps to
        // field_10124, which is the OPEN stock block.
        if ((Object) block instanceof class_2241 || block instanceof class_2397) return class_2246.field_10124;
        return block;
    }
}
