/*
 * A skeleton-derived archer gated on the "parched" feature. While the feature is on, each
 * class_1667 arrow it fires carries a 600-tick Weakness effect, it refuses Weakness on itself, its
 * two attack intervals become 50 and 70, and it plays its own sounds. The 16 max health from
 * createAttributes applies whether or not the feature is on, which the game test checks in both
 * runs.
 */
package net.galvalor.brecher_backport.feature.mounts_of_mayhem.undead_mounts;

import net.minecraft.class_1282;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1299;
import net.minecraft.class_1547;
import net.minecraft.class_1613;
import net.minecraft.class_1665;
import net.minecraft.class_1667;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_5132;
import net.minecraft.class_5134;
import net.galvalor.brecher_backport.feature.FeatureStateAccess;

public final class Parched extends class_1613 {
    public Parched(class_1299<? extends class_1613> type, class_1937 level) { super(type, level); }

    public static class_5132.class_5133 createAttributes() {
        // Starts from the inherited skeleton attribute set and changes only max health, to 16.
        return class_1547.method_26905().method_26868(class_5134.field_23716, 16.0D);
    }

    @Override
    protected class_1665 method_6996(class_1799 projectile, float power, class_1799 firingWeapon) {
        // The superclass builds the arrow first; only a class_1667 can take the effect, so any
        // other projectile is returned unchanged.
        class_1665 arrow = super.method_6996(projectile, power, firingWeapon);
        if (enabled() && arrow instanceof class_1667 tippedArrow) {
            tippedArrow.method_7463(new class_1293(class_1294.field_5911, 600));
        }
        return arrow;
    }

    @Override
    public boolean method_6049(class_1293 effect) {
        // Rejects only Weakness and only with the gate on; every other effect still goes through
        // the inherited check.
        return (!enabled() || effect.method_5579() != class_1294.field_5911) && super.method_6049(effect);
    }

    @Override protected int method_57078() { return enabled() ? 50 : super.method_57078(); }
    @Override protected int method_57079() { return enabled() ? 70 : super.method_57079(); }
    @Override protected class_3414 method_5994() { return enabled() ? UndeadMountsContent.sound("entity.parched.ambient") : class_3417.field_15200; }
    @Override protected class_3414 method_6011(class_1282 source) { return enabled() ? UndeadMountsContent.sound("entity.parched.hurt") : class_3417.field_15069; }
    @Override protected class_3414 method_6002() { return enabled() ? UndeadMountsContent.sound("entity.parched.death") : class_3417.field_14877; }
    @Override protected void method_5712(class_2338 pos, class_2680 state) {
        // Unlike the other sound overrides, this never calls super. With the gate off it plays the
        // vanilla step sound itself at the same 0.15 volume.
        method_5783(enabled() ? UndeadMountsContent.sound("entity.parched.step") : class_3417.field_14548, 0.15F, 1.0F);
    }

    static boolean enabled() { return FeatureStateAccess.effective().isEnabled("parched"); }
}
