/*
 * A camel-derived mob whose behaviour is decided at each call by the "camel_husk" feature gate,
 * read through enabled(). While the gate is on, it uses its own sounds from UndeadMountsContent,
 * accepts only items in the CAMEL_HUSK_FOOD tag and refuses every breeding step. It also calls
 * method_5971 on each interaction. While the gate is off, each override falls back to the
 * superclass or to a fixed vanilla sound.
 */
package net.galvalor.brecher_backport.feature.mounts_of_mayhem.undead_mounts;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1282;
import net.minecraft.class_1296;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1429;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_3481;
import net.minecraft.class_7689;
import net.galvalor.brecher_backport.feature.FeatureStateAccess;

import org.jetbrains.annotations.Nullable;

public final class CamelHusk extends class_7689 {
    public CamelHusk(class_1299<? extends class_7689> type, class_1937 level) {
        super(type, level);
    }

    @Override
    public boolean method_5974(double distanceSquared) { return enabled() || super.method_5974(distanceSquared); }

    @Override
    public class_1269 method_5992(class_1657 player, class_1268 hand) {
        // Runs before the inherited interaction, so it takes effect even when that interaction
        // itself does nothing.
        if (enabled()) method_5971();
        return super.method_5992(player, hand);
    }

    @Override
    public boolean method_5931() { return !enabled() || !(method_31483() instanceof class_1308); }

    @Override
    public boolean method_6481(class_1799 stack) {
        // The tag replaces the inherited food test outright. The game test feeds a rabbit foot and
        // expects healing only with the gate on.
        return enabled() ? stack.method_31573(UndeadMountsRegistrar.CAMEL_HUSK_FOOD) : super.method_6481(stack);
    }

    @Override
    public boolean method_6474(class_1429 partner) { return !enabled() && super.method_6474(partner); }

    @Override
    public @Nullable class_7689 method_45347(class_3218 level, class_1296 partner) {
        return enabled() ? null : super.method_45347(level, partner);
    }

    @Override
    public boolean method_6482() { return !enabled() && super.method_6482(); }

    @Override protected class_3414 method_5994() { return enabled() ? UndeadMountsContent.sound("entity.camel_husk.ambient") : class_3417.field_40072; }
    @Override protected class_3414 method_6002() { return enabled() ? UndeadMountsContent.sound("entity.camel_husk.death") : class_3417.field_40075; }
    @Override protected class_3414 method_6011(class_1282 source) {
        return enabled() ? UndeadMountsContent.sound("entity.camel_husk.hurt") : class_3417.field_40077;
    }

    @Override
    protected void method_5712(class_2338 pos, class_2680 state) {
        if (enabled()) {
            // Blocks in tag class_3481.field_45064 select the sand step sound; volume 0.4 and
            // pitch 1.0 are fixed in both cases.
            method_5783(UndeadMountsContent.sound(state.method_26164(class_3481.field_45064)
                    ? "entity.camel_husk.step_sand" : "entity.camel_husk.step"), 0.4F, 1.0F);
        } else {
            super.method_5712(pos, state);
        }
    }

    @Nullable @Override protected class_3414 method_28368() { return enabled() ? UndeadMountsContent.sound("entity.camel_husk.eat") : class_3417.field_40076; }
    @Override public class_3414 method_45328() { return enabled() ? UndeadMountsContent.sound("entity.camel_husk.saddle") : class_3417.field_40078; }
    /**
     * Read fresh on every call rather than cached, so all overrides follow the current effective
     * feature state.
     */
    public static boolean enabled() { return FeatureStateAccess.effective().isEnabled("camel_husk"); }
}
