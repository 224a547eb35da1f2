/*
 * Counts copper golems as openers of class_5561 alongside the openers it already counts. Golems
 * are tracked by UUID, so a repeated increment, or a decrement for a golem that was never added,
 * does nothing. The shared count field_27215 therefore moves by one per distinct golem. When the
 * count leaves 0, the first opener triggers method_31681, a game event and a method_39279 call;
 * when the count returns to 0, the last leaver triggers method_31683 and a game event. Separately,
 * recheckOpeners is altered so golems are included in the size it reads, and so field_48376 stays
 * at 3.0 or more while any golem is tracked.
 */
package net.galvalor.brecher_backport.mixin.impl;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_5561;
import net.minecraft.class_5712;
import net.galvalor.brecher_backport.feature.copper_age.copper_golem.entity.CopperGolem;
import net.galvalor.brecher_backport.feature.copper_age.copper_golem.entity.GolemContainerOpenersCounter;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_5561.class)
abstract class ContainerOpenersCounterGolemMixin implements GolemContainerOpenersCounter {
    /**
     * Each counter instance has its own insertion-ordered set of golem UUIDs. Only add, remove,
     * size and isEmpty are used on it, so it acts as the duplicate guard and as the golem tally.
     */
    @Unique private final Set<UUID> brecherBackport$golemOpeners = new LinkedHashSet<>();

    @Shadow private int field_27215;
    @Shadow private double field_48376;

    @Shadow
    protected abstract void method_31681(class_1937 level, class_2338 pos, class_2680 state);

    @Shadow
    protected abstract void method_31683(class_1937 level, class_2338 pos, class_2680 state);

    @Shadow
    protected abstract void method_31682(
        class_1937 level,
        class_2338 pos,
        class_2680 state,
        int count,
        int openCount
    );

    @Override
    public void brecherBackport$incrementGolem(
        CopperGolem golem,
        class_1937 level,
        class_2338 pos,
        class_2680 state
    ) {
        if (!brecherBackport$golemOpeners.add(golem.method_5667())) {
            return;
        }
        // Post-increment keeps the old value in count. Going from 0 to 1 leaves count at 0, which
        // selects the opening branch, and method_31682 then receives 0 and 1.
        int count = field_27215++;
        if (count == 0) {
            method_31681(level, pos, state);
            level.method_33596(golem, class_5712.field_28176, pos);
            brecherBackport$scheduleRecheck(level, pos, state);
        }
        method_31682(level, pos, state, count, field_27215);
        // Raises field_48376 to at least 3.0 without lowering a larger value that is already set.
        field_48376 = Math.max(3.0D, field_48376);
    }

    @Override
    public void brecherBackport$decrementGolem(
        CopperGolem golem,
        class_1937 level,
        class_2338 pos,
        class_2680 state
    ) {
        if (!brecherBackport$golemOpeners.remove(golem.method_5667())) {
            return;
        }
        // Post-decrement: going from 1 to 0 leaves count at 1 and field_27215 at 0, so the closing
        // branch runs. method_31682 then receives 1 and 0.
        int count = field_27215--;
        if (field_27215 == 0) {
            method_31683(level, pos, state);
            level.method_33596(golem, class_5712.field_28177, pos);
            // On the last close, field_48376 is reset to zero rather than kept at the golem
            // minimum.
            field_48376 = 0.0D;
        }
        method_31682(level, pos, state, count, field_27215);
    }

    @Redirect(
        method = "recheckOpeners",
        at = @At(value = "INVOKE", target = "Ljava/util/List;size()I")
    )
    private int brecherBackport$includeGolemsInRecheck(List<class_1657> players) {
        // There is no require or ordinal here, so every List.size() call inside recheckOpeners has
        // the tracked golem count added to it.
        return players.size() + brecherBackport$golemOpeners.size();
    }

    @Inject(method = "recheckOpeners", at = @At("TAIL"))
    private void brecherBackport$retainGolemInteractionRange(
        class_1937 level,
        class_2338 pos,
        class_2680 state,
        CallbackInfo callback
    ) {
        // Runs after the original recheck body, which may have changed field_48376. Restoring the
        // 3.0 minimum keeps it while any golem is still tracked.
        if (!brecherBackport$golemOpeners.isEmpty()) {
            field_48376 = Math.max(3.0D, field_48376);
        }
    }

    @Unique
    private static void brecherBackport$scheduleRecheck(
        class_1937 level,
        class_2338 pos,
        class_2680 state
    ) {
        // Calls method_39279 with the block's own type and 5. The first golem opener reaches this
        // through the opening branch.
        level.method_39279(pos, state.method_26204(), 5);
    }
}
