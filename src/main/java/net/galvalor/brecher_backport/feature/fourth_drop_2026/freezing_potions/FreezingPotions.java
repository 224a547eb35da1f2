package net.galvalor.brecher_backport.feature.fourth_drop_2026.freezing_potions;

import net.minecraft.class_1799;
import net.minecraft.class_1842;
import net.minecraft.class_1844;
import net.minecraft.class_2960;
import net.minecraft.class_6862;
import net.minecraft.class_6880;
import net.minecraft.class_7923;
import net.minecraft.class_7924;
import net.minecraft.class_9334;
import net.galvalor.brecher_backport.Constants;
import net.galvalor.brecher_backport.feature.FeatureState;
import net.galvalor.brecher_backport.feature.fourth_drop_2026.ice_ball.IceBallContent;
import net.galvalor.brecher_backport.registry.ModContent;

/**
 * The Freezing and Long Freezing potions and the gates that keep them out of brewing, fletcher
 * trades and views while freezing_potions is off. Every gate takes the state to judge against, so
 * the mixins pass the live state and the game test passes resolved ones.
 */
public final class FreezingPotions {
    /** The feature every gate below reads; it requires freezing_effect and ice_ball. */
    static final String FEATURE = "freezing_potions";

    public static final ModContent.Holder<class_1842> FREEZING = new ModContent.Holder<>("FREEZING_POTION");
    public static final ModContent.Holder<class_1842> LONG_FREEZING = new ModContent.Holder<>("LONG_FREEZING_POTION");
    /**
     * The registrar registers the potions under these paths. FREEZING_ID is also the effect's id,
     * which the advancement test relies on.
     */
    public static final class_2960 FREEZING_ID = Constants.id("freezing");
    public static final class_2960 LONG_FREEZING_ID = Constants.id("long_freezing");
    /**
     * Mirrors the vanilla tag of potions a fletcher may offer on tipped arrows. Membership is
     * static data; only allowsTrade reads it, and only for the two Freezing potions.
     */
    public static final class_6862<class_1842> TRADEABLE =
        class_6862.method_40092(class_7924.field_41215, class_2960.method_60656("tradeable"));

    private FreezingPotions() {}

    public static class_6880<class_1842> freezing() {
        return class_7923.field_41179.method_47983(FREEZING.get());
    }

    public static class_6880<class_1842> longFreezing() {
        return class_7923.field_41179.method_47983(LONG_FREEZING.get());
    }

    /**
     * False only for a Freezing potion while the feature is off; every other potion is left to
     * vanilla.
     */
    public static boolean allows(class_6880<class_1842> potion, FeatureState state) {
        return !isFreezing(potion) || state.isEnabled(FEATURE);
    }

    /**
     * Vanilla candidates always pass, so the filter never drops a vanilla offer. A Freezing potion
     * needs the feature and must still be in the tradeable tag, so a data pack can take it out.
     */
    public static boolean allowsTrade(class_6880<class_1842> potion, FeatureState state) {
        return !isFreezing(potion) || (state.isEnabled(FEATURE) && potion.method_40220(TRADEABLE));
    }

    /**
     * A mix is blocked when the bottle already holds Freezing or the reagent is the ice ball, so
     * neither the extension nor any ice-ball recipe can start while the feature is off.
     */
    public static boolean blocksBrewing(class_1799 input, class_1799 reagent, FeatureState state) {
        return !state.isEnabled(FEATURE) && (carriesFreezing(input) || isIceBall(reagent));
    }

    public static boolean blocksIngredient(class_1799 reagent, FeatureState state) {
        return !state.isEnabled(FEATURE) && isIceBall(reagent);
    }

    /** Only a gate: the stack keeps all its components, hidden or not. */
    public static boolean hides(class_1799 stack, FeatureState state) {
        return !state.isEnabled(FEATURE) && carriesFreezing(stack);
    }

    /** Whether the stack's potion contents name one of the two Freezing potions. */
    static boolean carriesFreezing(class_1799 stack) {
        return stack.method_57825(class_9334.field_49651, class_1844.field_49274)
            .comp_2378().map(FreezingPotions::isFreezing).orElse(false);
    }

    /**
     * Compared by id rather than through the holders, so the gates also answer before
     * registration has filled them.
     */
    private static boolean isFreezing(class_6880<class_1842> potion) {
        return potion.method_40226(FREEZING_ID) || potion.method_40226(LONG_FREEZING_ID);
    }

    private static boolean isIceBall(class_1799 stack) {
        return IceBallContent.ITEM.isSet() && stack.method_31574(IceBallContent.ITEM.get());
    }
}
