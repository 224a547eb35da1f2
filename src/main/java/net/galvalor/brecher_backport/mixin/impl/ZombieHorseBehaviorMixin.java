package net.galvalor.brecher_backport.mixin.impl;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1299;
import net.minecraft.class_1347;
import net.minecraft.class_1391;
import net.minecraft.class_1496;
import net.minecraft.class_1507;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1924;
import net.minecraft.class_1937;
import net.minecraft.class_5134;
import net.minecraft.class_5819;
import net.galvalor.brecher_backport.feature.FeatureStateAccess;
import net.galvalor.brecher_backport.feature.mounts_of_mayhem.undead_mounts.UndeadMountsRegistrar;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1507.class)
abstract class ZombieHorseBehaviorMixin extends class_1496 {
    protected ZombieHorseBehaviorMixin(class_1299<? extends class_1496> type, class_1937 level) { super(type, level); }

    @Inject(method = "<init>", at = @At("TAIL"))
    private void brecherBackport$terminalHealth(class_1299<? extends class_1507> type, class_1937 level, CallbackInfo callback) {
        // Runs at the constructor's end, so these values overwrite whatever the original
        // constructor assigned.
        if (brecherBackport$enabled()) { method_5996(class_5134.field_23716).method_6192(25); method_6033(25); }
    }

    @Inject(method = "addBehaviourGoals", at = @At("TAIL"), require = 1)
    private void brecherBackport$terminalGoals(CallbackInfo callback) {
        if (!brecherBackport$enabled()) return;
        // Lower numbers rank first in a goal selector, so priority 0 places class_1347 ahead of
        // the others. The priority 3 class_1391 goal moves at 1.25 toward items tagged
        // UndeadMountsRegistrar.ZOMBIE_HORSE_FOOD.
        field_6201.method_6277(0, new class_1347(this));
        field_6201.method_6277(3, new class_1391(this, 1.25, food -> food.method_31573(UndeadMountsRegistrar.ZOMBIE_HORSE_FOOD), false));
    }

    @Inject(method = "randomizeAttributes", at = @At("TAIL"), require = 1)
    private void brecherBackport$terminalSpeed(class_5819 random, CallbackInfo callback) {
        if (!brecherBackport$enabled()) return;
        // Adds three draws of method_43058 to 9 and divides by 42.16. If each draw lies in [0, 1),
        // the speed falls between about 0.2135 (9/42.16) and 0.2846 (12/42.16). Middle values are
        // more likely, since three draws are summed.
        double speed = (9 + random.method_43058() + random.method_43058() + random.method_43058()) / 42.159999847412109;
        method_5996(class_5134.field_23719).method_6192(speed);
    }

    @Inject(method = "mobInteract", at = @At("HEAD"), cancellable = true, require = 1)
    private void brecherBackport$terminalInteraction(class_1657 player, class_1268 hand, CallbackInfoReturnable<class_1269> callback) {
        if (!brecherBackport$enabled()) return;
        // Called before any early return, so it runs on every interaction while enabled, including
        // ones the original method then handles.
        method_5971();
        boolean inventory = !method_6109() && method_6727() && player.method_21823();
        // Returning without a value lets the original mobInteract run, either when method_5782
        // holds or when the combined inventory condition holds.
        if (method_5782() || inventory) return;
        class_1799 stack = player.method_5998(hand);
        // A stack accepted by method_6481 returns the result of method_30009. A non-empty stack on
        // a horse where method_6727 is false calls method_6757 and returns field_5812. An empty
        // stack falls through to the original method.
        if (method_6481(stack)) callback.setReturnValue(method_30009(player, stack));
        else if (!stack.method_7960() && !method_6727()) { method_6757(); callback.setReturnValue(class_1269.field_5812); }
    }

    private static boolean brecherBackport$enabled() {
        return FeatureStateAccess.effective().isEnabled("zombie_horseman");
    }

    @Override public class_1924 method_48926() { return super.method_37908(); }
}
