/*
 * Implements a zombie-like mob that throws IceBall projectiles and melees, with every behavior
 * gated on the "frostbite" feature flag: when the flag is off, overrides return false or null,
 * skip their work, or remove the mob. Each server tick runs the inherited zombie update with
 * tickingNativeZombie set, then its own submersion counter. After 600 submerged ticks, that
 * counter starts a 300-tick countdown, which is shared through the CONVERTING data entry and saved
 * to NBT. When the countdown runs out, the mob converts into class_1299.field_6051, subject to a
 * veto from the platform helper. Accepted damage on difficulty field_5807 can spawn a
 * reinforcement of the same type, which lowers the field_23727 attribute on both mobs.
 */
package net.galvalor.brecher_backport.feature.fourth_drop_2026.frostbite;

import java.util.List;

import net.minecraft.class_1266;
import net.minecraft.class_1267;
import net.minecraft.class_1268;
import net.minecraft.class_1282;
import net.minecraft.class_1293;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1317;
import net.minecraft.class_1322;
import net.minecraft.class_1324;
import net.minecraft.class_1379;
import net.minecraft.class_1399;
import net.minecraft.class_1400;
import net.minecraft.class_1439;
import net.minecraft.class_1481;
import net.minecraft.class_1590;
import net.minecraft.class_1642;
import net.minecraft.class_1657;
import net.minecraft.class_1676;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1928;
import net.minecraft.class_1936;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2680;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3414;
import net.minecraft.class_3419;
import net.minecraft.class_3486;
import net.minecraft.class_3532;
import net.minecraft.class_3730;
import net.minecraft.class_3988;
import net.minecraft.class_4048;
import net.minecraft.class_4050;
import net.minecraft.class_4538;
import net.minecraft.class_5132;
import net.minecraft.class_5134;
import net.minecraft.class_5712;
import net.minecraft.class_5819;
import net.minecraft.class_7;
import net.minecraft.class_9064;
import net.minecraft.class_9066;
import net.minecraft.class_9285;
import net.minecraft.class_9304;
import net.minecraft.class_9334;
import net.galvalor.brecher_backport.content.entity.ranged_zombie.RangedZombie;
import net.galvalor.brecher_backport.content.entity.ranged_zombie.RangedZombieAttackGoal;
import net.galvalor.brecher_backport.content.entity.ranged_zombie.RangedZombieMeleeGoal;
import net.galvalor.brecher_backport.feature.FeatureStateAccess;
import net.galvalor.brecher_backport.feature.fourth_drop_2026.freezing.FreezingContent;
import net.galvalor.brecher_backport.feature.fourth_drop_2026.ice_ball.IceBall;
import net.galvalor.brecher_backport.feature.fourth_drop_2026.ice_ball.IceBallContent;
import net.galvalor.brecher_backport.platform.IPlatformHelper;
import net.galvalor.brecher_backport.platform.Services;

public class Frostbite extends RangedZombie {
    /**
     * Size 0.49 by 0.98 with eye height 0.775 and one attachment point raised 0.1875; returned for
     * every pose whenever method_6109 is true.
     */
    private static final class_4048 BABY_DIMENSIONS = class_4048.method_18384(0.49F, 0.98F)
            .method_55685(0.775F)
            .method_55684(class_9066.method_55673().method_55682(class_9064.field_47744, 0.0F, 0.1875F, 0.0F));
    /**
     * Synced flag that is true while the conversion countdown runs; load sets it again from
     * drowningTime > -1, so a countdown continues after a reload.
     */
    private static final class_2940<Boolean> CONVERTING = class_2945.method_12791(Frostbite.class, class_2943.field_13323);
    /**
     * Fixed modifier ids. Re-adding the caller id replaces one accumulated modifier instead of
     * stacking new ones, and each new reinforcement receives the callee id once.
     */
    private static final class_2960 CALLER_CHARGE = class_2960.method_60656("reinforcement_caller_charge");
    private static final class_2960 CALLEE_CHARGE = class_2960.method_60656("reinforcement_callee_charge");
    /**
     * Count of consecutive submerged ticks. It starts at 0, so a fresh mob needs 600 ticks.
     * Leaving the fluid resets it to -1, so the next stay needs 601 ticks.
     */
    private int waterExposure;
    /**
     * Conversion countdown, -1 when idle. It starts at 300 and conversion fires on the tick it
     * drops below 0, which is 301 ticks after it is set.
     */
    private int drowningTime = -1;
    // Set while the inherited zombie tick runs, so it never sees this mob's own conversion state.
    private boolean tickingNativeZombie;

    /**
     * Sets both path malus values to 0 so that pathfinding does not penalize those node types for
     * this mob.
     */
    public Frostbite(final class_1299<? extends Frostbite> type, final class_1937 level) {
        super(type, level);
        this.method_5941(class_7.field_33534, 0.0F);
        this.method_5941(class_7.field_36432, 0.0F);
    }

    /**
     * Reads the effective feature state on every call, so a toggle takes effect at each override's
     * next call without recreating the mob.
     */
    public static boolean enabled() {
        return FeatureStateAccess.effective().isEnabled("frostbite");
    }

    @Override
    protected boolean mechanicsEnabled() {
        return enabled();
    }

    @Override
    protected void method_5693(final class_2945.class_9222 builder) {
        super.method_5693(builder);
        builder.method_56912(CONVERTING, false);
    }

    @Override
    public class_4048 method_55694(final class_4050 pose) {
        return this.method_6109() ? BABY_DIMENSIONS : super.method_55694(pose);
    }

    protected class_1799 method_7215() {
        return class_1799.field_8037;
    }

    @Override
    public boolean method_5979(final class_1936 level, final class_3730 reason) {
        return enabled() && super.method_5979(level, reason);
    }

    @Override
    public boolean method_5957(final class_4538 level) {
        return enabled() && super.method_5957(level);
    }

    /**
     * The interval bounds are passed as suppliers, so each read uses the world's current
     * difficulty rather than the difficulty when the goals were created.
     */
    protected void method_7208() {
        this.field_6201.method_6277(1, new RangedZombieAttackGoal(this, 1.0, () -> intervalMin(this.method_37908().method_8407()),
                () -> intervalMax(this.method_37908().method_8407()), 16.0F));
        this.field_6201.method_6277(2, new RangedZombieMeleeGoal(this, 1.0, false, 30));
        this.field_6201.method_6277(3, new class_1379(this, 1.0));
        this.field_6185.method_6277(1, new class_1399(this).method_6318(class_1590.class));
        this.field_6185.method_6277(2, new class_1400<>(this, class_1657.class, true, false));
        this.field_6185.method_6277(3, new class_1400<>(this, class_3988.class, false));
        this.field_6185.method_6277(3, new class_1400<>(this, class_1439.class, true));
        this.field_6185.method_6277(5, new class_1400<>(this, class_1481.class, 10, true, false, class_1481.field_6921));
    }

    /**
     * Starts from class_1642's attribute set and overrides two values: field_23716 becomes 24 and
     * field_23719 becomes about 0.21.
     */
    public static class_5132.class_5133 createAttributes() {
        return class_1642.method_26940().method_26868(class_5134.field_23716, 24.0).method_26868(class_5134.field_23719, 0.20999999344348907);
    }

    /**
     * Lower interval bound: field_5805 gives 60, field_5807 gives 15, and any other difficulty
     * gives 20. Together with intervalMax, field_5805 yields a fixed 60-to-60 range.
     */
    public static int intervalMin(final class_1267 difficulty) {
        return switch (difficulty) {
            case field_5805 -> 60;
            case field_5807 -> 15;
            default -> 20;
        };
    }

    public static int intervalMax(final class_1267 difficulty) {
        return switch (difficulty) {
            case field_5805 -> 60;
            case field_5807 -> 30;
            default -> 40;
        };
    }

    /**
     * Returns before any update when the flag is off. Conversion bookkeeping runs only on the
     * server, while the mob is alive and method_5987 is false.
     */
    @Override
    public void method_5773() {
        if (!enabled()) {
            return;
        }
        this.tickZombie();
        if (!this.method_37908().field_9236 && this.method_5805() && !this.method_5987()) {
            if (this.method_5777(class_3486.field_15517)) {
                if (this.method_7206()) {
                    // Once converting, the exposure counter stops advancing. Example: the
                    // countdown goes 300, 299, and so on down to 0, then -1 triggers method_7218,
                    // which runs again on each later tick while the counter stays negative.
                    if (--this.drowningTime < 0) {
                        this.method_7218();
                    }
                } else if (++this.waterExposure >= 600) {
                    this.drowningTime = 300;
                    this.field_6011.method_12778(CONVERTING, true);
                }
            } else {
                // Any tick outside the fluid cancels a running countdown entirely rather than
                // pausing it.
                this.waterExposure = -1;
                this.drowningTime = -1;
                this.field_6011.method_12778(CONVERTING, false);
            }
        }
    }

    /**
     * The finally block clears the flag even if the inherited tick throws; otherwise method_7206
     * would keep returning false and the countdown would never start.
     */
    protected void tickZombie() {
        this.tickingNativeZombie = true;
        try {
            super.method_5773();
        } finally {
            this.tickingNativeZombie = false;
        }
    }

    protected boolean method_7209() {
        return false;
    }

    /**
     * Returns false during the inherited tick, so the parent's own conversion handling never sees
     * this mob as converting. Because it reads synced data, clients get the same answer.
     */
    @Override
    public boolean method_7206() {
        return !this.tickingNativeZombie && this.field_6011.method_12789(CONVERTING);
    }

    /**
     * With the flag on, InWaterTime is written as -1 whenever the mob is not submerged.
     * DrownedConversionTime is the live countdown only while converting, and -1 otherwise.
     */
    @Override
    public void method_5652(final class_2487 tag) {
        super.method_5652(tag);
        tag.method_10569("InWaterTime", enabled() && !this.method_5777(class_3486.field_15517) ? -1 : this.waterExposure);
        tag.method_10569("DrownedConversionTime", this.method_7206() ? this.drowningTime : -1);
    }

    /**
     * If the conversion key is absent, drowningTime stays -1 and CONVERTING is cleared.
     */
    @Override
    public void method_5749(final class_2487 tag) {
        super.method_5749(tag);
        this.waterExposure = tag.method_10550("InWaterTime");
        this.drowningTime = tag.method_10573("DrownedConversionTime", 99)
                ? tag.method_10550("DrownedConversionTime")
                : -1;
        this.field_6011.method_12778(CONVERTING, this.drowningTime > -1);
    }

    /**
     * With the flag off, the mob is removed with reason field_26998 and game event field_37676 is
     * emitted, instead of the inherited handling.
     */
    @Override
    public void method_5768() {
        if (enabled()) {
            super.method_5768();
        } else {
            this.method_5650(class_1297.class_5529.field_26998);
            this.method_32876(class_5712.field_37676);
        }
    }

    @Override
    public void method_6007() {
        if (enabled()) {
            super.method_6007();
        }
    }

    @Override
    public boolean method_6034() {
        return enabled() && super.method_6034();
    }

    /**
     * Returning false when the flag is off rejects all damage before the inherited code runs.
     */
    @Override
    public boolean method_5643(final class_1282 source, final float damage) {
        if (!enabled()) {
            return false;
        }
        boolean accepted = super.method_5643(source, damage);
        // Reinforcement targets the current target, or else a living attacker. It also needs
        // difficulty field_5807, a random float below the field_23727 attribute value, and
        // gamerule field_19390. Example: an attribute of 0.1 gives a 10% chance per accepted hit.
        if (accepted && this.method_37908() instanceof class_3218 server) {
            class_1309 target = this.method_5968();
            if (target == null && source.method_5529() instanceof class_1309 attacker) {
                target = attacker;
            }
            if (target != null
                    && server.method_8407() == class_1267.field_5807
                    && this.field_5974.method_43057() < this.method_45325(class_5134.field_23727)
                    && server.method_8450().method_8355(class_1928.field_19390)) {
                this.callReinforcement(server, target);
            }
        }
        return accepted;
    }

    // Frostbites call their own reinforcements, so the inherited zombie chance is zeroed for them.
    public static double nativeReinforcementChance(final Object zombie, final double chance) {
        return zombie instanceof Frostbite ? 0.0 : chance;
    }

    /**
     * Creates one entity of this mob's own type and tries up to 50 random positions, stopping at
     * the first that succeeds. If creation returns null or every try fails, nothing is added.
     */
    private void callReinforcement(final class_3218 level, final class_1309 target) {
        Frostbite reinforcement = (Frostbite) this.method_5864().method_5883(level);
        if (reinforcement != null) {
            for (int attempts = 0; attempts < 50; ++attempts) {
                class_2338 pos = new class_2338(
                        class_3532.method_15357(this.method_23317()) + this.reinforcementOffset(),
                        class_3532.method_15357(this.method_23318()) + this.reinforcementOffset(),
                        class_3532.method_15357(this.method_23321()) + this.reinforcementOffset()
                );
                if (this.tryReinforcementAt(level, reinforcement, target, pos)) {
                    return;
                }
            }
        }
    }

    /**
     * Checks run in order: the feature flag, placement location, then the spawn restriction for
     * reason field_16463. Package-private so the placement step can be called with a chosen
     * position.
     */
    boolean tryReinforcementAt(
            final class_3218 level,
            final Frostbite reinforcement,
            final class_1309 target,
            final class_2338 pos
    ) {
        if (!enabled()
                || !class_1317.method_56558(reinforcement.method_5864(), level, pos)
                || !class_1317.method_20638(reinforcement.method_5864(), level, class_3730.field_16463, pos, level.method_8409())) {
            return false;
        }
        // The entity is moved before the space checks because those checks read its bounding box.
        // A rejected try leaves it there, and the next try moves it again.
        reinforcement.method_5814(pos.method_10263(), pos.method_10264(), pos.method_10260());
        if (level.method_18458(pos.method_10263(), pos.method_10264(), pos.method_10260(), 7.0)
                || !level.method_8606(reinforcement)
                || !level.method_17892(reinforcement)
                || level.method_22345(reinforcement.method_5829())) {
            return false;
        }
        reinforcement.method_5980(target);
        reinforcement.method_5943(level, level.method_8404(pos), class_3730.field_16463, null);
        level.method_30771(reinforcement);
        // The caller's charge accumulates: the old CALLER_CHARGE amount is read and removed, then
        // re-added lowered by 0.05. Example: 0 becomes -0.05, then -0.10, which steadily cuts the
        // chance checked in method_5643.
        class_1324 caller = this.method_5996(class_5134.field_23727);
        class_1322 previous = caller.method_6199(CALLER_CHARGE);
        double charge = previous == null ? 0.0 : previous.comp_2449();
        caller.method_6200(CALLER_CHARGE);
        caller.method_26837(new class_1322(CALLER_CHARGE, charge - 0.05, class_1322.class_1323.field_6328));
        reinforcement.method_5996(class_5134.field_23727).method_26837(
                new class_1322(CALLEE_CHARGE, -0.05000000074505806, class_1322.class_1323.field_6328));
        return true;
    }

    /**
     * Each axis draws a magnitude of 7 to 40 times a factor of -1 to 1. Example: 12 times -1 gives
     * -12. A factor of 0 keeps the mob's own block coordinate on that axis.
     */
    private int reinforcementOffset() {
        return class_3532.method_15395(this.field_5974, 7, 40) * class_3532.method_15395(this.field_5974, -1, 1);
    }

    @Override
    public boolean method_18395(final class_1309 target) {
        return enabled() && super.method_18395(target);
    }

    @Override
    public boolean method_20820(final class_1799 stack) {
        return enabled() && super.method_20820(stack);
    }

    /**
     * True only while the flag is on and this entity type is in
     * FrostbiteRegistrar.BURN_IN_DAYLIGHT.
     */
    protected boolean method_7216() {
        return enabled() && this.method_5864().method_20210(FrostbiteRegistrar.BURN_IN_DAYLIGHT);
    }

    /**
     * Sound lookups return null when the flag is off. FrostbiteContent.sound throws for any path
     * missing from SOUND_PATHS.
     */
    protected class_3414 method_5994() {
        return enabled() ? FrostbiteContent.sound("entity.frostbite.ambient") : null;
    }

    @Override
    protected class_3414 method_6011(final class_1282 source) {
        return enabled() ? FrostbiteContent.sound("entity.frostbite.hurt") : null;
    }

    @Override
    protected class_3414 method_6002() {
        return enabled() ? FrostbiteContent.sound("entity.frostbite.death") : null;
    }

    protected class_3414 method_7207() {
        return FrostbiteContent.sound("entity.frostbite.step");
    }

    @Override
    protected void method_5712(final class_2338 pos, final class_2680 state) {
        if (enabled()) {
            super.method_5712(pos, state);
        }
    }

    /**
     * The check random > 0.75 gives about a 25% chance to equip the ice ball item in slot
     * field_6173. Example: a roll of 0.8 equips it and 0.7 does not.
     */
    protected void method_5964(final class_5819 random, final class_1266 difficulty) {
        if (enabled() && random.method_43057() > 0.75) {
            this.method_5673(class_1304.field_6173, new class_1799(this.getRangedWeaponType()));
        }
    }

    @Override
    public class_1792 getRangedWeaponType() {
        return IceBallContent.ITEM.get();
    }

    @Override
    protected class_1676 getProjectile(final class_1937 level, final class_1309 owner, final class_1799 item) {
        return new IceBall(level, owner, item);
    }

    @Override
    protected class_3414 getRangedAttackSound() {
        return FrostbiteContent.sound("entity.frostbite.throw");
    }

    @Override
    public void method_7105(final class_1309 target, final float power) {
        if (!enabled()) {
            return;
        }
        super.method_7105(target, power);
        this.method_6104(class_1268.field_5808);
    }

    /**
     * After a successful hit on a living target, applies the freezing effect for 60 ticks,
     * credited to this mob.
     */
    @Override
    public boolean method_6121(final class_1297 target) {
        if (!enabled()) {
            return false;
        }
        boolean hit = super.method_6121(target);
        if (hit && target instanceof class_1309 living) {
            living.method_37222(new class_1293(FreezingContent.effect(), 60), this);
        }
        return hit;
    }

    protected void method_7218() {
        if (enabled()) {
            this.doUnderWaterConversion(Services.platform());
        }
    }

    /**
     * The platform helper can veto the conversion and may rewrite drowningTime through the
     * callback. On a veto the method returns, and the tick calls it again while the countdown
     * stays negative. The sound plays at volume 2 and pitch 0.9 to 1.0, and only when method_5701
     * is false.
     */
    void doUnderWaterConversion(final IPlatformHelper platform) {
        if (!enabled() || !platform.canLivingConvert(this, class_1299.field_6051, timer -> this.drowningTime = timer)) {
            return;
        }
        this.method_7200(class_1299.field_6051);
        if (!this.method_5701()) {
            this.method_37908().method_8396(null, this.method_24515(),
                    FrostbiteContent.sound("entity.frostbite.converted_to_zombie"), class_3419.field_15251, 2.0F,
                    this.field_5974.method_43057() * 0.1F + 0.9F);
        }
    }

    /**
     * With the flag on, the inherited handling is skipped only for block class_2246.field_27879;
     * every other block state still reaches super.
     */
    @Override
    public void method_5844(final class_2680 state, final class_243 multiplier) {
        if (!enabled() || !state.method_27852(class_2246.field_27879)) {
            super.method_5844(state, multiplier);
        }
    }

    /**
     * The main-hand order is: any candidate beats an empty current; tag
     * FrostbiteRegistrar.PREFERRED_WEAPONS wins; then higher damageWith; then more enchantments;
     * then the smaller method_7919 value; and finally having component field_49631. Example: both
     * preferred, damage 7 against 6, so the candidate is taken.
     */
    @Override
    protected boolean method_5955(final class_1799 candidate, final class_1799 current) {
        if (!enabled()) {
            return false;
        }
        if (current.method_7960()) {
            return true;
        } else if (this.method_32326(candidate) != class_1304.field_6173) {
            return super.method_5955(candidate, current);
        } else {
            boolean oldPreferred = current.method_31573(FrostbiteRegistrar.PREFERRED_WEAPONS);
            boolean newPreferred = candidate.method_31573(FrostbiteRegistrar.PREFERRED_WEAPONS);
            if (oldPreferred != newPreferred) {
                return newPreferred;
            }
            double candidateDamage = this.damageWith(candidate);
            double currentDamage = this.damageWith(current);
            if (candidateDamage != currentDamage) {
                return candidateDamage > currentDamage;
            }
            int newEnchantments = candidate.method_57825(class_9334.field_49633, class_9304.field_49385)
                    .method_57539().size();
            int oldEnchantments = current.method_57825(class_9334.field_49633, class_9304.field_49385)
                    .method_57539().size();
            if (newEnchantments != oldEnchantments) {
                return newEnchantments > oldEnchantments;
            }
            if (candidate.method_7919() != current.method_7919()) {
                return candidate.method_7919() < current.method_7919();
            }
            return candidate.method_57826(class_9334.field_49631) && !current.method_57826(class_9334.field_49631);
        }
    }

    /**
     * Keeps only the item's field_23721 modifiers and applies them to this mob's method_45326 base
     * value for the main hand. The mob's other attribute modifiers therefore do not change the
     * comparison.
     */
    private double damageWith(final class_1799 item) {
        class_9285 modifiers = item.method_57825(
                class_9334.field_49636, class_9285.field_49326);
        List<class_9285.class_9287> damage = modifiers.comp_2393()
                .stream()
                .filter(modifier -> modifier.comp_2395().equals(class_5134.field_23721))
                .toList();
        return new class_9285(damage, modifiers.comp_2394()).method_57481(
                this.method_45326(class_5134.field_23721), class_1304.field_6173);
    }
}
