package net.galvalor.brecher_backport.feature.fourth_drop_2026.ice_ball;

import java.util.List;
import java.util.function.Consumer;

import net.minecraft.class_1761;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_7924;
import net.galvalor.brecher_backport.feature.FeatureStateAccess;

/** Creative tab discovery for Ice Ball. */
public final class IceBallDiscovery {

    /**
     * Vanilla tab keys are built once in the minecraft namespace and matched against TABS by
     * equality.
     */
    public static final class_5321<class_1761> COMBAT = class_5321.method_29179(class_7924.field_44688, class_2960.method_60656("combat"));
    public static final class_5321<class_1761> INGREDIENTS = class_5321.method_29179(class_7924.field_44688, class_2960.method_60656("ingredients"));
    public static final List<class_5321<class_1761>> TABS = List.of(COMBAT, INGREDIENTS);

    /**
     * Adds Ice Ball to an allowed tab only when the feature is enabled.
     *
     * @param tab vanilla tab key
     * @param output Creative output sink
     */
    public static void accept(class_5321<class_1761> tab, Consumer<class_1799> output) {
        // Feature state is read on every call, so a toggle shows up the next time a tab is
        // populated.
        if (visible(tab, FeatureStateAccess.effective().isEnabled("ice_ball"))) {
            output.accept(new class_1799(IceBallContent.ITEM.get()));
        }
    }

    /**
     * This check is kept apart from the feature lookup so it can be tested with a plain boolean.
     * When disabled it returns false for every tab, and any tab other than combat or ingredients
     * is always rejected.
     */
    static boolean visible(class_5321<class_1761> tab, boolean enabled) {
        return enabled && TABS.contains(tab);
    }

    private IceBallDiscovery() {
    }
}
