/*
 * Abstract mount entity shared by the nautilus species, with much of its behavior gated on
 * featureEnabled(), which defers to NautilusEquipment.entityEnabled. Two synced entries, SADDLE
 * and DASH, sit beside private counters for dash cooldown, hostile targeting and anger. A dash
 * flows through three steps: method_6154 turns a charge amount into playerJumpPendingScale,
 * method_49481 spends it through executeDash, and method_5773 counts dashCooldown down and clears
 * DASH. Saving and loading go through NautilusPersistence with a VersionedTag payload, whose tag
 * also carries the home position.
 */
package net.galvalor.brecher_backport.feature.mounts_of_mayhem.nautilus;

import java.util.UUID;

import net.minecraft.class_1266;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1282;
import net.minecraft.class_1291;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1304;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1313;
import net.minecraft.class_1315;
import net.minecraft.class_1316;
import net.minecraft.class_1321;
import net.minecraft.class_1332;
import net.minecraft.class_1341;
import net.minecraft.class_1374;
import net.minecraft.class_1378;
import net.minecraft.class_1391;
import net.minecraft.class_1408;
import net.minecraft.class_1412;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1890;
import net.minecraft.class_1924;
import net.minecraft.class_1936;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2398;
import net.minecraft.class_241;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3414;
import net.minecraft.class_3486;
import net.minecraft.class_3532;
import net.minecraft.class_3730;
import net.minecraft.class_3908;
import net.minecraft.class_4538;
import net.minecraft.class_5132;
import net.minecraft.class_5134;
import net.minecraft.class_5328;
import net.minecraft.class_5354;
import net.minecraft.class_5425;
import net.minecraft.class_5712;
import net.minecraft.class_5757;
import net.minecraft.class_7;
import net.minecraft.class_7923;
import net.minecraft.class_9701;
import net.galvalor.brecher_backport.content.persistence.VersionedTag;
import net.galvalor.brecher_backport.feature.FeatureStateAccess;

import org.jetbrains.annotations.Nullable;

/**
 * Subclasses must supply dashSound, dashReadySound and playEatingSound, and may override the
 * variant hooks; method_5959 adds extra goals when the instance is a Nautilus and lowers
 * temptation speed for ZombieNautilus.
 */
public abstract class AbstractNautilus extends class_1321 implements class_1316, class_3908, class_5354 {
    /**
     * Registered against AbstractNautilus, so every subclass shares this key; isSaddled is true
     * exactly when this stack is non-empty.
     */
    private static final class_2940<class_1799> SADDLE = class_2945.method_12791(AbstractNautilus.class, class_2943.field_13322);
    /**
     * Set true by executeDash and method_6155, and cleared in method_5773 once dashCooldown drops
     * below 35; method_5674 watches changes to it.
     */
    private static final class_2940<Boolean> DASH = class_2945.method_12791(AbstractNautilus.class, class_2943.field_13323);
    /**
     * Ticks before a new dash charge is accepted: 40 after a dash, decremented in method_5773 only
     * while the feature is enabled, and method_6154 ignores input while it is positive.
     */
    private int dashCooldown;
    /**
     * Decremented only on the class_3218 branch of method_5773; it is refilled by
     * resetHostileTargetCooldown and read through hostileTargetCooldown().
     */
    private int hostileTargetCooldown;
    /**
     * Set to 400 by method_29509 and on a qualifying hit in method_5643; method_29514 clamps
     * negative input to 0.
     */
    private int remainingPersistentAngerTime;
    @Nullable
    private UUID persistentAngerTarget;
    /**
     * Zero means no dash is pending; method_6154 sets it between 0.4 and 1.0, and method_49481
     * zeroes it after use.
     */
    protected float playerJumpPendingScale;
    /**
     * Replaced wholesale on load; method_5652 only writes home keys into its tag when the payload
     * is not fromFuture.
     */
    private VersionedTag.Payload persistencePayload = VersionedTag.fresh(1);
    /**
     * Null until method_5959 runs, which is why method_5773 checks it before ticking.
     */
    private NautilusChargeGoal chargeGoal;

    protected AbstractNautilus(class_1299<? extends AbstractNautilus> entityType, class_1937 level) {
        super(entityType, level);
        this.field_6207 = new class_5757(this, 85, 10, 0.011F, 0.0F, true);
        this.field_6206 = new class_1332(this, 10);
        this.method_5941(class_7.field_18, 0.0F);
    }

    /**
     * The 1.0 given to class_5134.field_23719 is the factor that method_49485 and executeDash read
     * through method_45325, so changing it scales both ridden movement and dash strength.
     */
    public static class_5132.class_5133 createAttributes() {
        return class_1308.method_26828()
                .method_26868(class_5134.field_23716, 15.0D)
                .method_26868(class_5134.field_23719, 1.0D)
                .method_26868(class_5134.field_23721, 3.0D)
                .method_26868(class_5134.field_23718, 0.3D);
    }

    /**
     * Priorities: 0 and 2 for Nautilus only, 1 for the charge goal, 3 for temptation and 4 for the
     * class_1378 goal; the target selector gets only NautilusTargetGoal.
     */
    protected void method_5959() {
        // Kept in a field because method_5773 calls its tickCooldown directly instead of relying
        // on the goal selector.
        this.chargeGoal = new NautilusChargeGoal(this);
        this.field_6201.method_6277(1, this.chargeGoal);
        if (this instanceof Nautilus) {
            this.field_6201.method_6277(0, new class_1374(this, 1.6D));
            this.field_6201.method_6277(2, new class_1341(this, 0.4D));
        }
        // The predicate re-checks featureEnabled on each test, so turning the feature off stops
        // temptation without rebuilding the goals.
        this.field_6201.method_6277(3, new class_1391(this, this instanceof ZombieNautilus ? 0.9D : 1.3D, stack -> featureEnabled() && isTemptationItem(stack), false));
        this.field_6201.method_6277(4, new class_1378(this, 1.0D, 10));
        this.field_6185.method_6277(1, new NautilusTargetGoal(this));
    }

    @Override
    protected class_1408 method_5965(class_1937 level) {
        return new class_1412(this, level);
    }

    @Override
    protected void method_5693(class_2945.class_9222 builder) {
        super.method_5693(builder);
        builder.method_56912(SADDLE, class_1799.field_8037);
        builder.method_56912(DASH, false);
    }

    public boolean featureEnabled() {
        return NautilusEquipment.entityEnabled(this);
    }

    @Override
    public boolean method_6034() {
        return featureEnabled() && super.method_6034();
    }

    public class_1799 getSaddle() { return this.field_6011.method_12789(SADDLE); }
    public boolean isSaddled() { return !getSaddle().method_7960(); }
    public void setSaddle(class_1799 stack) { this.field_6011.method_12778(SADDLE, stack.method_7960() ? class_1799.field_8037 : stack.method_46651(1)); }
    /**
     * The copy is taken before the slot is cleared, so the caller still receives the saddle that
     * was there.
     */
    public class_1799 removeSaddle() { class_1799 stack = getSaddle().method_7972(); setSaddle(class_1799.field_8037); return stack; }
    /**
     * Same normalisation as setSaddle, but for the class_1304.field_48824 slot.
     */
    public void equipBodyExact(class_1799 stack) { this.method_24834(class_1304.field_48824, stack.method_7960() ? class_1799.field_8037 : stack.method_46651(1)); }
    public boolean isDashing() { return this.field_6011.method_12789(DASH); }
    public int dashCooldown() { return this.dashCooldown; }

    /**
     * An untamed entity with method_6109 false accepts TAMING_ITEMS; a tamed one, or one with
     * method_6109 true, accepts FOOD instead.
     */
    @Override public boolean method_6481(class_1799 stack) {
        return !this.method_6181() && !this.method_6109() ? stack.method_31573(NautilusRegistrar.TAMING_ITEMS) : stack.method_31573(NautilusRegistrar.FOOD);
    }

    /**
     * Always FOOD, whatever the taming state.
     */
    boolean isTemptationItem(class_1799 stack) { return stack.method_31573(NautilusRegistrar.FOOD); }
    /**
     * The field_48824 slot is decided by NautilusEquipment.canEquip; other slots defer to super.
     */
    @Override public boolean method_56991(class_1304 slot) { return slot != class_1304.field_48824 ? super.method_56991(slot) : NautilusEquipment.canEquip(this); }

    @Override
    public class_1269 method_5992(class_1657 player, class_1268 hand) {
        if (!featureEnabled()) return class_1269.field_5811;
        this.method_5971();
        class_1269 sheared = NautilusEquipment.tryShear(this, player, hand);
        if (sheared != null) return sheared;
        if (this.method_6109()) return super.method_5992(player, hand);
        class_1799 held = player.method_5998(hand);
        // A tamed entity with method_21823 true passes this to method_17355 as the class_3908
        // whose createMenu builds NautilusInventoryMenu.
        if (this.method_6181() && player.method_21823()) {
            if (!this.method_37908().method_8608() && player instanceof class_3222 serverPlayer) serverPlayer.method_17355(this);
            return class_1269.method_29236(this.method_37908().method_8608());
        }
        if (!this.method_6181() && this.method_6481(held)) {
            if (!this.method_37908().method_8608()) {
                this.consumeFood(player, hand, held);
                // Food is used and the eating sound plays on both outcomes; only a 0 result calls
                // method_6170, stops navigation through method_6340 and sends byte 7, while any
                // other result sends byte 6.
                if (this.field_5974.method_43048(3) == 0) {
                    this.method_6170(player);
                    this.field_6189.method_6340();
                    this.method_37908().method_8421(this, (byte) 7);
                } else this.method_37908().method_8421(this, (byte) 6);
                this.playEatingSound();
            }
            return class_1269.method_29236(this.method_37908().method_8608());
        }
        // Reached only for tamed entities below method_6063, since untamed ones were handled
        // above; each FOOD item heals 2.0.
        if (this.method_6181() && this.method_6032() < this.method_6063() && held.method_31573(NautilusRegistrar.FOOD)) {
            if (!this.method_37908().method_8608()) { this.consumeFood(player, hand, held); this.method_6025(2.0F); this.playEatingSound(); }
            return class_1269.method_29236(this.method_37908().method_8608());
        }
        // Saddle is tried before armor; both change state only when method_8608 is false, but
        // report the same result on both sides.
        if (NautilusEquipment.canEquipSaddle(this, held)) { if (!this.method_37908().method_8608()) NautilusEquipment.equipSaddle(this, held); return class_1269.method_29236(this.method_37908().method_8608()); }
        if (NautilusEquipment.canEquipArmor(this, held)) { if (!this.method_37908().method_8608()) NautilusEquipment.equipArmor(this, held); return class_1269.method_29236(this.method_37908().method_8608()); }
        // For example, a tamed entity at full health and a player holding FOOD: the healing branch
        // fails on health, this branch fails because method_6481 accepts FOOD, and super handles
        // the click.
        if (this.method_6181() && !player.method_21823() && !this.method_6481(held)) {
            if (!this.method_37908().method_8608()) { player.method_5804(this); if (!this.method_5782()) this.method_35055(); }
            return class_1269.method_29236(this.method_37908().method_8608());
        }
        return super.method_5992(player, hand);
    }

    /**
     * Items in BUCKET_FOOD replace the hand stack with the class_5328.method_30012 result built
     * from a class_1802.field_8705 stack; other food shrinks by one unless method_7337 is true;
     * both paths emit field_28735.
     */
    private void consumeFood(class_1657 player, class_1268 hand, class_1799 stack) {
        if (stack.method_31573(NautilusRegistrar.BUCKET_FOOD)) player.method_6122(hand, class_5328.method_30012(stack, player, new class_1799(class_1802.field_8705)));
        else if (!player.method_7337()) stack.method_7934(1);
        this.method_32875(class_5712.field_28735, player);
    }

    /**
     * Returns false once method_5782 is true, and always returns false while the feature is off.
     */
    protected boolean method_5818(class_1297 passenger) { return this.featureEnabled() && !this.method_5782(); }
    /**
     * The rider is the controller only when the feature is on, a saddle is present and
     * method_31483 is a class_1657.
     */
    @Override @Nullable public class_1309 method_5642() { return this.featureEnabled() && this.isSaddled() && this.method_31483() instanceof class_1657 player ? player : super.method_5642(); }

    /**
     * Pitch in degrees becomes radians (×0.017453292). Only the sign of forward matters: pitch 30
     * with forward 1 gives horizontal 0.866 and vertical -0.5, while forward -1 scales both by
     * -0.5, giving -0.433 and 0.25. Strafe passes through, and the input is returned unchanged
     * when the feature is off.
     */
    protected class_243 method_49482(class_1657 controller, class_243 ignored) {
        if (!featureEnabled()) return ignored;
        float forward = controller.field_6250;
        float horizontal = forward == 0.0F ? 0.0F : class_3532.method_15362(controller.method_36455() * 0.017453292F);
        float vertical = forward == 0.0F ? 0.0F : -class_3532.method_15374(controller.method_36455() * 0.017453292F);
        if (forward < 0.0F) { horizontal *= -0.5F; vertical *= -0.5F; }
        return new class_243(controller.field_6212, vertical, horizontal);
    }

    /**
     * With the 1.0 attribute this gives 0.0325 when method_5799 is true and 0.02 otherwise.
     */
    protected float method_49485(class_1657 controller) { return (float)this.method_45325(class_5134.field_23719) * (this.method_5799() ? 0.0325F : 0.02F); }

    @Override
    protected void method_49481(class_1657 controller, class_243 input) {
        super.method_49481(controller, input);
        class_241 rotation = new class_241(controller.method_36455() * 0.5F, controller.method_36454());
        float yaw = this.method_36454() + class_3532.method_15393(rotation.field_1342 - this.method_36454()) * 0.5F;
        this.method_5710(yaw, rotation.field_1343);
        this.field_6241 = yaw;
        this.field_6283 = yaw;
        this.field_5982 = yaw;
        // The pending scale is zeroed after the dash, so one charge fires one dash.
        if (this.method_5787() && this.playerJumpPendingScale > 0.0F && !this.isDashing()) {
            this.executeDash(this.playerJumpPendingScale, controller);
            this.playerJumpPendingScale = 0.0F;
        }
    }

    /**
     * In this branch movement applies only when method_5787 is true, with speed from the rider's
     * method_49485 or else method_6029; method_29242(false) runs either way.
     */
    @Override
    public void method_6091(class_243 input) {
        if (this.featureEnabled() && this.method_5799()) {
            if (this.method_5787()) {
                float speed = this.method_5642() instanceof class_1657 player ? this.method_49485(player) : this.method_6029();
                this.method_5724(speed, input);
                this.method_5784(class_1313.field_6308, this.method_18798());
                this.method_18799(this.method_18798().method_1021(this.method_5799() ? 0.9D : 0.91D));
            }
            this.method_29242(false);
        } else super.method_6091(input);
    }

    public boolean method_6153() { return this.featureEnabled() && this.isSaddled(); }
    /**
     * At 90 or more the scale is 1.0; below that it is linear, e.g. 0 → 0.4 and 45 → 0.6.
     */
    public void method_6154(int amount) { if (this.method_6153() && this.dashCooldown <= 0) this.playerJumpPendingScale = amount >= 90 ? 1.0F : 0.4F + 0.4F * amount / 90.0F; }
    /**
     * Sets DASH without touching dashCooldown; method_5674 then fills in 40 when the cooldown is 0
     * and field_5953 is false.
     */
    public void method_6155(int amount) { if (this.method_6153()) { this.method_43077(this.dashSound()); this.method_32876(class_5712.field_45148); this.field_6011.method_12778(DASH, true); } }
    public void method_6156() {}
    @Override public int method_45327() { return this.dashCooldown; }

    /**
     * Impulse is the look vector times (1.2 when method_5799 is true, else 0.5) × scale ×
     * attribute × method_23326(); e.g. with scale 0.6 and attribute 1.0 the factor is 0.72 ×
     * method_23326() in the first case.
     */
    private void executeDash(float scale, class_1657 player) {
        this.method_45319(player.method_5720().method_1021((this.method_5799() ? 1.2D : 0.5D) * scale * this.method_45325(class_5134.field_23719) * this.method_23326()));
        this.dashCooldown = 40;
        this.field_6011.method_12778(DASH, true);
    }

    @Override
    public void method_5773() {
        super.method_5773();
        if (!this.featureEnabled()) return;
        if (this.chargeGoal != null) this.chargeGoal.tickCooldown();
        if (!this.method_37908().method_8608() && this.method_37908() instanceof class_3218 server) {
            this.method_29510(server, true);
            if (this.hostileTargetCooldown > 0) this.hostileTargetCooldown--;
        }
        if (this.dashCooldown > 0 && --this.dashCooldown == 0) this.method_43077(this.dashReadySound());
        if (this.isDashing() && this.dashCooldown < 35) this.field_6011.method_12778(DASH, false);
        if (this.method_5799()) this.spawnDashBubble();
        // The effect is reapplied when the rider lacks it, or every 40 ticks of method_8510; the
        // 60 passed to class_1293 is longer than that interval.
        if (!this.method_37908().method_8608() && this.method_31483() instanceof class_1657 player
                && FeatureStateAccess.effective().isEnabled("breath_of_the_nautilus")
                && NautilusContent.BREATH_OF_THE_NAUTILUS.isSet()
                && (!player.method_6059(class_7923.field_41174.method_47983(NautilusContent.BREATH_OF_THE_NAUTILUS.get()))
                || this.method_37908().method_8510() % 40L == 0L)) {
            player.method_6092(new class_1293(class_7923.field_41174.method_47983(NautilusContent.BREATH_OF_THE_NAUTILUS.get()), 60, 0, true, true, true));
        }
    }

    @Override
    public void method_5674(class_2940<?> accessor) {
        // Keeps a running countdown and only starts one at 40 when it is 0.
        if (!this.field_5953 && DASH.equals(accessor)) this.dashCooldown = this.dashCooldown == 0 ? 40 : this.dashCooldown;
        super.method_5674(accessor);
    }

    /**
     * Spawns only if a roll falls below speed × 2 clamped to [0.15, 1.0], so at speed 0 the chance
     * threshold is 0.15 and from 0.5 upward it is 1.0. The particle sits 1.1 direction-lengths
     * behind, with pitch clamped to ±10, and its spread grows as 0.8 × (1 + speed).
     */
    private void spawnDashBubble() {
        double speed = this.method_18798().method_1033();
        if (this.field_5974.method_43057() >= class_3532.method_15350(speed * 2.0D, 0.15D, 1.0D)) return;
        class_243 direction = this.method_5631(class_3532.method_15363(this.method_36455(), -10.0F, 10.0F), this.method_36454());
        double spread = this.field_5974.method_43058() * 0.8D * (1.0D + speed);
        this.method_37908().method_8406(class_2398.field_11247, this.method_23317() - direction.field_1352 * 1.1D, this.method_23318() - direction.field_1351 + 0.25D, this.method_23321() - direction.field_1350 * 1.1D, (this.field_5974.method_43057() - 0.5D) * spread, (this.field_5974.method_43057() - 0.5D) * spread, (this.field_5974.method_43057() - 0.5D) * spread);
    }

    @Override
    protected void method_5958() {
        if (this.featureEnabled()) {
            // 32 for an unsaddled entity with method_6109 false, 16 otherwise.
            int radius = !this.method_6109() && !this.isSaddled() ? 32 : 16;
            // Re-centers on the current block only when tamed, method_60953 and method_5782 are
            // false, and either there is no restriction, the block fails method_19771 against the
            // old center with radius + 8, or the radius differs.
            if (!this.method_60953() && !this.method_5782() && this.method_6181() && (!this.method_18410() || !this.method_18412().method_19771(this.method_24515(), radius + 8) || this.method_18413() != radius)) this.method_18408(this.method_24515(), radius);
        } else this.field_6189.method_6340();
        super.method_5958();
    }

    @Override
    public boolean method_6049(class_1293 effect) {
        // class_1294.field_5899 is refused only while the feature is on.
        if (effect.method_55654(class_1294.field_5899)) return !this.featureEnabled();
        return super.method_6049(effect);
    }

    @Override
    public boolean method_5643(class_1282 source, float amount) {
        boolean hurt = super.method_5643(source, amount);
        // Reacts only after super reports a hit: it stores the attacker's UUID and 400 anger
        // ticks, and targets the attacker directly only if method_5799 is true for it; the return
        // value is never altered.
        if (hurt && this.featureEnabled() && source.method_5529() instanceof class_1309 attacker && this.method_18395(attacker)) {
            this.method_29513(attacker.method_5667());
            this.method_29514(400);
            if (attacker.method_5799()) this.method_5980(attacker);
        }
        return hurt;
    }

    public void method_29509() { this.remainingPersistentAngerTime = 400; }
    public int method_29507() { return this.remainingPersistentAngerTime; }
    public void method_29514(int ticks) { this.remainingPersistentAngerTime = Math.max(0, ticks); }
    @Nullable public UUID method_29508() { return this.persistentAngerTarget; }
    public void method_29513(@Nullable UUID target) { this.persistentAngerTarget = target; }
    int hostileTargetCooldown() { return this.hostileTargetCooldown; }
    /**
     * Called from method_5943, so each spawn starts with its own randomized delay above 2400.
     */
    void resetHostileTargetCooldown() { this.hostileTargetCooldown = this.field_5974.method_43048(1201) + 2400; }

    @Override
    @Nullable
    public class_1315 method_5943(class_5425 level, class_1266 difficulty, class_3730 reason, @Nullable class_1315 groupData) {
        // Reset before super, so the cooldown is set even if super uses it.
        this.resetHostileTargetCooldown();
        return super.method_5943(level, difficulty, reason, groupData);
    }

    /**
     * Passes only for heights from sea − 25 to sea − 5 inclusive, with a class_3486.field_15517
     * fluid at method_10074() and class_2246.field_10382 at method_10084(); with method_8615() at
     * 63, y 38 through 58 pass.
     */
    public static boolean checkSpawnRules(class_1936 level, class_2338 pos) {
        int sea = level.method_8615();
        return pos.method_10264() >= sea - 25 && pos.method_10264() <= sea - 5 && level.method_8316(pos.method_10074()).method_15767(class_3486.field_15517) && level.method_8320(pos.method_10084()).method_27852(class_2246.field_10382);
    }

    public float method_6144(class_2338 pos, class_4538 level) { return 0.0F; }
    public boolean method_5957(class_4538 level) { return level.method_8606(this); }
    /**
     * True if method_29511 holds or there is a current target.
     */
    boolean isAggravated() { return this.method_29511() || this.method_5968() != null; }
    /**
     * With the feature on, this is false while aggravated, and a ZombieNautilus is also false
     * while its rider is a class_1308.
     */
    @Override public boolean method_5931() { return !this.featureEnabled() ? super.method_5931() : !this.isAggravated() && (!(this instanceof ZombieNautilus) || !(this.method_31483() instanceof class_1308)); }
    @Override protected void method_5712(class_2338 pos, class_2680 state) {}
    public boolean method_5675() { return false; }
    @Override public boolean method_17326() { return super.method_17326() || this.method_6181(); }
    public boolean method_5974(double distance) { return true; }
    @Override public class_2561 method_5476() { return this.method_5477(); }

    @Override
    public class_1703 createMenu(int id, class_1661 inventory, class_1657 player) {
        return new NautilusInventoryMenu(id, inventory, this);
    }

    @Override
    public void method_5652(class_2487 root) {
        super.method_5652(root);
        // A fromFuture payload is written back exactly as loaded; otherwise home keys are added or
        // removed to match the current restriction, with the radius rounded by Math.round.
        if (!this.persistencePayload.fromFuture()) {
            class_2487 data = this.persistencePayload.tag();
            if (this.method_18410()) {
                data.method_10569("home_x", this.method_18412().method_10263());
                data.method_10569("home_y", this.method_18412().method_10264());
                data.method_10569("home_z", this.method_18412().method_10260());
                data.method_10569("home_radius", Math.round(this.method_18413()));
            } else {
                data.method_10551("home_x");
                data.method_10551("home_y");
                data.method_10551("home_z");
                data.method_10551("home_radius");
            }
        }
        // The payload tag is written after the home keys above are updated, so they are saved in
        // the same call.
        NautilusPersistence.write(root, this.method_56673(), this.persistencePayload, this.getSaddle(), this.dashCooldown, this.hostileTargetCooldown, this.persistedVariant());
        this.method_29517(root);
    }

    @Override
    public void method_5749(class_2487 root) {
        super.method_5749(root);
        NautilusPersistence.Loaded loaded = NautilusPersistence.read(root, this.method_56673());
        this.persistencePayload = loaded.payload();
        this.setSaddle(loaded.saddle());
        this.dashCooldown = loaded.dashCooldown();
        this.hostileTargetCooldown = loaded.hostileTargetCooldown();
        this.loadPersistedVariant(loaded.variant(), loaded.rawVariant());
        class_2487 data = this.persistencePayload.tag();
        // Home is restored only when all three coordinates pass method_10573 with type 3; the
        // radius is clamped to at least 0.
        if (data.method_10573("home_x", 3) && data.method_10573("home_y", 3) && data.method_10573("home_z", 3)) {
            this.method_18408(new class_2338(data.method_10550("home_x"), data.method_10550("home_y"), data.method_10550("home_z")), Math.max(0, data.method_10550("home_radius")));
        }
        this.method_29512(this.method_37908(), root);
    }

    @Override
    protected void method_6099(class_3218 level, class_1282 source, boolean recentlyHit) {
        super.method_6099(level, source, recentlyHit);
        class_1799 saddle = this.removeSaddle();
        // The saddle is dropped unless it is empty or class_1890.method_60142 reports
        // class_9701.field_51655 for it.
        if (!saddle.method_7960() && !class_1890.method_60142(saddle, class_9701.field_51655)) this.method_5775(saddle);
    }

    /**
     * The empty string and the no-op below are defaults for species without a variant.
     */
    protected String persistedVariant() { return ""; }
    protected void loadPersistedVariant(ZombieNautilusVariant variant, String raw) {}
    protected abstract class_3414 dashSound();
    protected abstract class_3414 dashReadySound();
    /** The loop NautilusRidingSound plays while a player rides this mount; species override it. */
    public class_3414 getRidingSound() { return NautilusContent.sound("entity.nautilus.riding"); }
    protected abstract void playEatingSound();
    public class_1924 method_48926() { return super.method_37908(); }
}
