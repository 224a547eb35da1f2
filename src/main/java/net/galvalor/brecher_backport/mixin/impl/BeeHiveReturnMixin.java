/*
 * Extends the bee entity for the hive-return behavior. It registers two extra validation goals and
 * swaps the isTooFarAway distance for travelLimit(). It also rewires the rain and night checks
 * inside wantsToEnterHive. Through BeeHiveReturnAccess, the goals and the other bee mixins reach
 * state that is otherwise private to the bee. Most access methods are thin wrappers over shadowed
 * fields and methods. dropHive and dropFlower each change two values at once, clearing a stored
 * position and setting a counter.
 */
package net.galvalor.brecher_backport.mixin.impl;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;

import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_3532;
import net.minecraft.class_4466;
import net.galvalor.brecher_backport.feature.bundles_of_bravery.content.bee_hive_return_behavior.BeeFlowerValidationGoal;
import net.galvalor.brecher_backport.feature.bundles_of_bravery.content.bee_hive_return_behavior.BeeHiveReturnAccess;
import net.galvalor.brecher_backport.feature.bundles_of_bravery.content.bee_hive_return_behavior.BeeHiveReturnBehavior;
import net.galvalor.brecher_backport.feature.bundles_of_bravery.content.bee_hive_return_behavior.BeeHiveValidationGoal;
import net.galvalor.brecher_backport.mixinaudit.AppliedMixinMarkers;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyConstant;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_4466.class)
abstract class BeeHiveReturnMixin implements BeeHiveReturnAccess, AppliedMixinMarkers.BeeHiveReturn {
    /**
     * field_20363 and field_20362 are the positions cleared by dropHive and dropFlower;
     * field_21643 and field_21644 are the counters those two methods set alongside them.
     */
    @Shadow
    class_2338 field_20363;
    @Shadow
    class_2338 field_20362;
    @Shadow
    int field_20359;
    @Shadow
    int field_21643;
    @Shadow
    int field_21644;

    @Shadow
    abstract boolean method_23990(class_2338 pos);

    @Shadow
    abstract boolean method_21794();

    @Shadow
    abstract void method_21805(boolean hasNectar);

    /**
     * Runs at TAIL, after vanilla registerGoals has added its own goals; both new goals share
     * priority 3, with the hive goal added first.
     */
    @Inject(method = "registerGoals()V", at = @At("TAIL"), require = 1)
    private void brecherBackport$addValidationGoals(CallbackInfo ci) {
        class_4466 self = (class_4466) (Object) this;
        self.method_35163().method_6277(3, new BeeHiveValidationGoal(self));
        self.method_35163().method_6277(3, new BeeFlowerValidationGoal(self));
    }

    /**
     * The 32 in isTooFarAway is replaced by travelLimit() on every call, whether or not the
     * behavior is enabled.
     */
    @ModifyConstant(method = "isTooFarAway(Lnet/minecraft/core/BlockPos;)Z", constant = @Constant(intValue = 32), require = 1)
    private int brecherBackport$travelLimit(int original) {
        return BeeHiveReturnBehavior.travelLimit();
    }

    /**
     * When enabled, the rain check in wantsToEnterHive is answered by shouldStayInHive(level)
     * instead of Level.isRaining; when disabled the real call runs.
     */
    @WrapOperation(method = "wantsToEnterHive()Z",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/world/level/Level;isRaining()Z"),
            require = 1)
    private boolean brecherBackport$terminalWeatherForEntry(class_1937 level, Operation<Boolean> original) {
        return BeeHiveReturnBehavior.enabled()
                ? BeeHiveReturnBehavior.shouldStayInHive(level)
                : original.call(level);
    }

    @WrapOperation(method = "wantsToEnterHive()Z",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/world/level/Level;isNight()Z"),
            require = 1)
    private boolean brecherBackport$terminalNightForEntry(class_1937 level, Operation<Boolean> original) {
        // When enabled this always yields false, so the night term in wantsToEnterHive reads
        // false; the && short-circuits, so isNight is not even called then.
        return !BeeHiveReturnBehavior.enabled() && original.call(level);
    }

    /**
     * These two accessors let outside code call the shadowed method_23990 and method_21794, which
     * are not otherwise reachable through BeeHiveReturnAccess.
     */
    @Override
    public boolean brecherBackport$isTooFarAway(class_2338 target) {
        return method_23990(target);
    }

    @Override
    public boolean brecherBackport$isHiveValid() {
        return method_21794();
    }

    /**
     * Forgets the hive and sets field_21643 to 200 in one step.
     */
    @Override
    public void brecherBackport$dropHive() {
        this.field_20363 = null;
        this.field_21643 = 200;
    }

    /**
     * Forgets the flower and sets the flower cooldown to what method_15395 gives for
     * method_59922() with bounds 20 and 60; BeePollinateGoalMixin's timeout calls this, then
     * overwrites the cooldown with 200.
     */
    @Override
    public void brecherBackport$dropFlower() {
        this.field_20362 = null;
        class_4466 self = (class_4466) (Object) this;
        this.field_21644 = class_3532.method_15395(self.method_59922(), 20, 60);
    }

    @Override
    public void brecherBackport$setHasNectar(boolean hasNectar) {
        this.method_21805(hasNectar);
    }

    /**
     * Plain setters and getter over the shadowed counters, with no range checks, so callers choose
     * the values.
     */
    @Override
    public void brecherBackport$setTicksWithoutNectar(int ticks) {
        this.field_20359 = ticks;
    }

    @Override
    public void brecherBackport$setFlowerCooldown(int ticks) {
        this.field_21644 = ticks;
    }

    @Override
    public int brecherBackport$flowerCooldown() {
        return field_21644;
    }
}
