/*
 * Concrete nautilus entity. It builds bred offspring through the type registered in
 * NautilusContent, halves its size and fixes the passenger offset while method_6109 holds, and
 * runs its own air countdown on each method_5670 tick. Every sound override goes through the
 * private sound helper, which picks a baby or adult prefix and an optional land suffix, then looks
 * the path up with NautilusContent.sound.
 */
package net.galvalor.brecher_backport.feature.mounts_of_mayhem.nautilus;

import net.minecraft.class_1282;
import net.minecraft.class_1296;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3414;
import net.minecraft.class_4048;
import net.minecraft.class_4050;

import org.jetbrains.annotations.Nullable;

public final class Nautilus extends AbstractNautilus {
    public Nautilus(class_1299<? extends Nautilus> type, class_1937 level) {
        super(type, level);
    }

    @Nullable
    public Nautilus getBreedOffspring(class_3218 level, class_1296 partner) {
        // method_5883 may return null. The owner is copied onto the child only when this parent
        // passes method_6181, so an untamed parent gives an untamed child.
        Nautilus child = NautilusContent.nautilusType().method_5883(level);
        if (child != null && method_6181()) {
            child.method_6174(method_6139());
            child.method_6173(true, true);
        }
        return child;
    }

    @Override
    protected class_4048 method_55694(class_4050 pose) {
        class_4048 dimensions = super.method_55694(pose);
        // While method_6109 holds, the dimensions from super are scaled by 0.5f. Otherwise they
        // are returned unchanged.
        return method_6109() ? dimensions.method_18383(0.5f) : dimensions;
    }

    @Override
    protected class_243 method_52533(class_1297 passenger, class_4048 dimensions, float scale) {
        // While method_6109 holds, every passenger gets a fixed offset of 0.5 on y, and the
        // dimensions and scale arguments are ignored.
        return method_6109() ? new class_243(0.0d, 0.5d, 0.0d) : super.method_52533(passenger, dimensions, scale);
    }

    @Override
    public int method_5748() {
        // Air cap used for the refill below; it is also the start of the countdown.
        return 300;
    }

    @Override
    public void method_5670() {
        // Air is read before super runs, and method_5855(air - 1) overwrites whatever super set.
        // From 300 it takes 320 ticks to reach -20, and after the reset to 0 it takes another 20
        // ticks for each 2.0f hit.
        int air = method_5669();
        super.method_5670();
        // The countdown runs only with the feature enabled, method_5805 true and both method_5799
        // and method_5987 false. When the feature is off and method_5799 is false, super's air
        // value stands.
        if (featureEnabled() && method_5805() && !method_5799() && !method_5987()) {
            method_5855(air - 1);
            if (method_5669() <= -20) {
                method_5855(0);
                method_5643(method_48923().method_48834(), 2.0f);
            }
        } else if (method_5799()) {
            method_5855(method_5748());
        }
    }

    @Override
    protected class_3414 method_5994() {
        return sound("ambient");
    }

    @Override
    protected class_3414 method_6011(class_1282 source) {
        return sound("hurt");
    }

    @Override
    protected class_3414 method_6002() {
        return sound("death");
    }

    @Override
    protected class_3414 method_5737() {
        return sound("swim");
    }

    @Override
    protected class_3414 dashSound() {
        return sound("dash");
    }

    @Override
    protected class_3414 dashReadySound() {
        return sound("dash_ready");
    }

    @Override
    protected void playEatingSound() {
        method_43077(sound("eat"));
    }

    private class_3414 sound(String action) {
        // Example: an adult hurt sound while method_5869 is false resolves to
        // "entity.nautilus.hurt_land"; "eat" and "swim" never get the suffix.
        String prefix = method_6109() ? "entity.baby_nautilus." : "entity.nautilus.";
        String land = method_5869() || action.equals("eat") || action.equals("swim") ? "" : "_land";
        // The built path must appear in NautilusContent.SOUND_PATHS, or sound throws
        // IllegalArgumentException.
        return NautilusContent.sound(prefix + action + land);
    }

    @Override
    @Nullable
    public class_1296 method_5613(class_3218 level, class_1296 partner) {
        // Delegates so that callers of method_5613 get the same Nautilus-typed child.
        return getBreedOffspring(level, partner);
    }
}
