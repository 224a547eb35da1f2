/*
 * Chooses a living target for an AbstractNautilus. method_6264 first prefers an angry target: the
 * last-hurt entity, or else the entity found through the stored UUID. Failing that, it picks the
 * nearest HOSTILES entity, subject to a cooldown and a random roll. method_6269 hands the stored
 * candidate to the nautilus, and method_6270 clears it.
 */
package net.galvalor.brecher_backport.feature.mounts_of_mayhem.nautilus;

import java.util.Comparator;
import java.util.EnumSet;
import java.util.List;
import java.util.UUID;

import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1352;
import net.minecraft.class_3218;

final class NautilusTargetGoal extends class_1352 {

    private final AbstractNautilus nautilus;
    private class_1309 candidate;

    NautilusTargetGoal(AbstractNautilus nautilus) {
        this.nautilus = nautilus;
        method_6265(EnumSet.of(class_1352.class_4134.field_18408));
    }

    @Override
    public boolean method_6264() {
        if (!nautilus.featureEnabled() || nautilus.method_6109() || nautilus.method_6181() || nautilus.method_6479() || !nautilus.method_5799()) {
            return false;
        }
        class_1309 angry = angryTarget();
        if (angry != null && angry.method_5805() && angry.method_5799() && nautilus.method_29515(angry)) {
            candidate = angry;
            return true;
        }
        if (nautilus.hostileTargetCooldown() > 0) {
            return false;
        }
        // The cooldown is reset before the random roll, so a roll that skips the search still
        // waits a full cooldown.
        nautilus.resetHostileTargetCooldown();
        if (nautilus.method_59922().method_43056()) {
            return false;
        }
        // Searches a box grown by 11 on each side of the nautilus's bounds, keeping only live
        // entities that pass both method_18395 and method_6057 checks.
        List<class_1309> candidates = nautilus.method_37908().method_8390(class_1309.class,
                nautilus.method_5829().method_1014(11.0), target -> target != nautilus
                        && target.method_5805() && target.method_5799()
                        && target.method_5864().method_20210(NautilusRegistrar.HOSTILES)
                        && nautilus.method_18395(target) && nautilus.method_6057(target));
        candidate = candidates.stream().min(Comparator.comparingDouble(nautilus::method_5858)).orElse(null);
        return candidate != null;
    }

    @Override
    public void method_6269() {
        nautilus.method_5980(candidate);
    }

    @Override
    public boolean method_6266() {
        class_1309 target = nautilus.method_5968();
        return nautilus.featureEnabled() && !nautilus.method_6109() && target != null && target.method_5805()
                && target.method_5799() && !nautilus.method_6181() && !nautilus.method_6479()
                && nautilus.method_6057(target);
    }

    @Override
    public void method_6270() {
        candidate = null;
        // The target is cleared only when method_6479() is true or method_29511() is false;
        // otherwise it is kept after the goal stops.
        if (nautilus.method_6479() || !nautilus.method_29511()) {
            nautilus.method_5980(null);
        }
    }

    private class_1309 angryTarget() {
        class_1309 lastHurt = nautilus.method_6065();
        if (lastHurt != null) {
            return lastHurt;
        }
        UUID targetId = nautilus.method_29508();
        if (targetId != null && nautilus.method_37908() instanceof class_3218 level) {
            class_1297 entity = level.method_14190(targetId);
            return entity instanceof class_1309 living ? living : null;
        }
        return null;
    }
}
