// Stand-in for Minecraft 1.21.1's LivingEntity (net.minecraft.entity.LivingEntity, intermediary class_1309).
package net.minecraft;

/**
 * An entity with health, attributes, status effects, equipment, a head and body rotation and a
 * brain.
 */
public abstract class class_1309 extends class_1297 {
    private final class_5131 attributes;
    private final java.util.Map<class_6880<class_1291>, class_1293> activeStatusEffects = new java.util.LinkedHashMap<>();
    private final java.util.Map<class_1304, class_1799> equipment = new java.util.EnumMap<>(class_1304.class);
    private float health;
    private float absorptionAmount;
    private float headYaw;
    private float bodyYaw;
    private float movementSpeed;
    private boolean jumping;
    private class_1309 attacker;
    private class_1282 recentDamageSource;
    private class_2338 sleepingPosition;
    private class_1268 activeHand;
    private class_1799 activeItemStack = class_1799.field_8037;
    private int itemUseTimeLeft;
    protected class_4095<?> field_18321;  // brain
    public static final class_4048 field_18072 = class_4048.method_18385(0.2F, 0.2F).method_55685(0.2F);  // SLEEPING_DIMENSIONS
    public class_8080 field_42108 = new class_8080();  // limbAnimator
    public float field_6212;  // sidewaysSpeed
    public int field_6213;  // deathTime
    public float field_6220;  // ...
    public int field_6235;  // hurtTime
    public float field_6241;  // headYaw (previous)
    public float field_6250;  // forwardSpeed
    public boolean field_6252;  // handSwinging
    public class_1268 field_6266;  // preferredHand
    public boolean field_6272;  // ...
    public int field_6279;  // handSwingTicks
    public boolean field_6282;  // jumping
    public float field_6283;  // bodyYaw (field)

    protected class_1309(class_1299<? extends class_1309> type, class_1937 world) {
        super(type, world);
        class_5132 defaults = type == null ? null : class_5135.method_26873(type);
        // Minecraft builds this container from the type's registered defaults alone; this stub
        // falls back to the base living attributes when the type is null or has none registered.
        this.attributes = new class_5131(defaults != null ? defaults : method_26827().method_26866());
        this.health = this.method_6063();
        this.field_18321 = this.method_18867(new com.mojang.serialization.Dynamic<>(com.mojang.serialization.JsonOps.INSTANCE, new com.google.gson.JsonObject()));
    }

    public static class_5132.class_5133 method_26827() {  // createLivingAttributes
        return class_5132.method_26861()
            .method_26867(class_5134.field_23716)
            .method_26867(class_5134.field_23718)
            .method_26867(class_5134.field_23719)
            .method_26867(class_5134.field_23724)
            .method_26867(class_5134.field_23725)
            .method_26867(class_5134.field_47760)
            .method_26867(class_5134.field_47761)
            .method_26867(class_5134.field_49078)
            .method_26867(class_5134.field_49079)
            .method_26867(class_5134.field_49077)
            .method_26867(class_5134.field_23728)
            .method_26867(class_5134.field_51580);
    }

    // attributes
    public class_5131 method_6127() { return this.attributes; }  // getAttributes
    public class_1324 method_5996(class_6880<class_1320> attribute) { return this.attributes.method_45329(attribute); }  // getAttributeInstance
    public double method_45325(class_6880<class_1320> attribute) { return this.attributes.method_45327(attribute); }  // getAttributeValue
    public double method_45326(class_6880<class_1320> attribute) { return this.attributes.method_45328(attribute); }  // getAttributeBaseValue

    // health
    public float method_6032() { return this.health; }  // getHealth
    public void method_6033(float health) { this.health = Math.max(0.0F, Math.min(health, this.method_6063())); }  // setHealth
    public float method_6063() { return (float) this.method_45325(class_5134.field_23716); }  // getMaxHealth
    public void method_6025(float amount) { if (this.health > 0.0F) this.method_6033(this.health + amount); }  // heal
    public boolean method_29504() { return this.health <= 0.0F; }  // isDead
    @Override
    public boolean method_5805() { return !this.method_31481() && this.health > 0.0F; }  // isAlive
    public float method_6067() { return this.absorptionAmount; }  // getAbsorptionAmount
    /**
     * Only floors the amount at zero; Minecraft also caps it at the entity's maximum absorption.
     */
    public void method_6073(float amount) { this.absorptionAmount = Math.max(0.0F, amount); }  // setAbsorptionAmount
    public float method_55693() { return (float) this.method_45325(class_5134.field_47760); }  // getScale
    public float method_17825() { return this.method_55693(); }  // getScaleFactor
    public boolean method_6109() { return false; }  // isBaby
    @Override
    public boolean method_5643(class_1282 source, float amount) {  // damage
        // Far shorter than Minecraft's damage, which also handles shields, fire resistance and the
        // hurt cooldown; here any hit that is not invulnerable and not on a dead entity lands and
        // returns true.
        if (this.method_5679(source) || this.method_29504()) return false;
        this.recentDamageSource = source;
        if (source.method_5529() instanceof class_1309 living) this.attacker = living;
        this.method_6074(source, amount);
        return true;
    }
    /**
     * Subtracts the raw amount; Minecraft first reduces it by armor, resistance and enchantments
     * and drains absorption before health.
     */
    protected void method_6074(class_1282 source, float amount) { this.method_6033(this.health - amount); }  // applyDamage
    public class_1282 method_6081() { return this.recentDamageSource; }  // getRecentDamageSource
    public class_1309 method_6065() { return this.attacker; }  // getAttacker
    public void method_6015(class_1309 attacker) { this.attacker = attacker; }  // setAttacker

    // rotation
    @Override
    public float method_5791() { return this.headYaw; }  // getHeadYaw
    @Override
    public void method_5847(float headYaw) { this.headYaw = headYaw; }  // setHeadYaw
    @Override
    public void method_5636(float bodyYaw) { this.bodyYaw = bodyYaw; this.field_6283 = bodyYaw; }  // setBodyYaw
    @Override
    public float method_43078() { return this.bodyYaw; }  // getBodyYaw
    public float method_6029() { return this.movementSpeed; }  // getMovementSpeed
    public void method_6125(float speed) { this.movementSpeed = speed; }  // setMovementSpeed
    public void method_6100(boolean jumping) { this.jumping = jumping; this.field_6282 = jumping; }  // setJumping

    // status effects
    public java.util.Collection<class_1293> method_6026() { return this.activeStatusEffects.values(); }  // getStatusEffects
    public java.util.Map<class_6880<class_1291>, class_1293> method_6088() { return this.activeStatusEffects; }  // getActiveStatusEffects
    public boolean method_6059(class_6880<class_1291> effect) { return this.activeStatusEffects.containsKey(effect); }  // hasStatusEffect
    public class_1293 method_6112(class_6880<class_1291> effect) { return this.activeStatusEffects.get(effect); }  // getStatusEffect
    public boolean method_6092(class_1293 effect) { return this.method_37222(effect, null); }  // addStatusEffect
    public boolean method_37222(class_1293 effect, class_1297 source) {  // addStatusEffect
        if (!this.method_6049(effect)) return false;
        class_1293 old = this.activeStatusEffects.get(effect.method_5579());
        // Unlike Minecraft, neither adding a new effect nor upgrading an old one calls the applied
        // or upgraded hooks.
        if (old == null) {
            this.activeStatusEffects.put(effect.method_5579(), effect);
            return true;
        }
        return old.method_5590(effect);
    }
    /**
     * Stores the effect without the canHaveStatusEffect check or the applied and upgraded hooks
     * that Minecraft runs here.
     */
    public void method_26082(class_1293 effect, class_1297 source) { this.activeStatusEffects.put(effect.method_5579(), effect); }  // setStatusEffect
    /**
     * Always accepts; Minecraft refuses some effects for entity types in certain immunity tags.
     */
    public boolean method_6049(class_1293 effect) { return true; }  // canHaveStatusEffect
    public class_1293 method_6111(class_6880<class_1291> effect) { return this.activeStatusEffects.remove(effect); }  // removeStatusEffectInternal
    /**
     * Minecraft also runs the removal hook for the effect; this stub only drops it from the map.
     */
    public boolean method_6016(class_6880<class_1291> effect) { return this.method_6111(effect) != null; }  // removeStatusEffect
    public boolean method_6012() {  // clearStatusEffects
        boolean any = !this.activeStatusEffects.isEmpty();
        this.activeStatusEffects.clear();
        return any;
    }

    // equipment
    public class_1799 method_6118(class_1304 slot) { return this.equipment.getOrDefault(slot, class_1799.field_8037); }  // getEquippedStack
    /**
     * Minecraft leaves equipped-stack storage abstract for subclasses; this stub keeps a per-slot
     * map, stores null as the empty stack and still passes the raw argument to onEquipStack.
     */
    public void method_5673(class_1304 slot, class_1799 stack) {  // equipStack
        class_1799 old = this.method_6118(slot);
        this.equipment.put(slot, stack == null ? class_1799.field_8037 : stack);
        this.method_6116(slot, old, stack);
    }
    public void method_6116(class_1304 slot, class_1799 oldStack, class_1799 newStack) {}  // onEquipStack
    public static class_1304 method_56079(class_1268 hand) { return hand == class_1268.field_5808 ? class_1304.field_6173 : class_1304.field_6171; }  // getSlotForHand
    public class_1799 method_5998(class_1268 hand) { return this.method_6118(method_56079(hand)); }  // getStackInHand
    public void method_6122(class_1268 hand, class_1799 stack) { this.method_5673(method_56079(hand), stack); }  // setStackInHand
    public class_1799 method_6047() { return this.method_6118(class_1304.field_6173); }  // getMainHandStack
    public class_1799 method_6079() { return this.method_6118(class_1304.field_6171); }  // getOffHandStack
    public java.lang.Iterable<class_1799> method_5877() { return java.util.List.of(this.method_6047(), this.method_6079()); }  // getHandItems
    public java.lang.Iterable<class_1799> method_5661() { return java.util.List.of(this.method_6118(class_1304.field_6166), this.method_6118(class_1304.field_6172), this.method_6118(class_1304.field_6174), this.method_6118(class_1304.field_6169)); }  // getArmorItems
    public boolean method_56991(class_1304 slot) { return true; }  // canUseSlot

    // brain
    public class_4095<?> method_18868() { return this.field_18321; }  // getBrain
    protected class_4095.class_5303<?> method_28306() { return class_4095.method_28311(com.google.common.collect.ImmutableList.of(), com.google.common.collect.ImmutableList.of()); }  // createBrainProfile
    protected class_4095<?> method_18867(com.mojang.serialization.Dynamic<?> dynamic) { return this.method_28306().method_28335(dynamic); }  // deserializeBrain

    // sleeping
    public java.util.Optional<class_2338> method_18398() { return java.util.Optional.ofNullable(this.sleepingPosition); }  // getSleepingPosition
    public void method_18402(class_2338 pos) { this.sleepingPosition = pos; }  // setSleepingPosition
    public void method_18400() { this.sleepingPosition = null; }  // wakeUp
    public boolean method_6113() { return this.sleepingPosition != null; }  // isSleeping

    @Override
    public void method_5773() { super.method_5773(); }  // tick

    @Override
    public void method_5650(class_1297.class_5529 reason) { super.method_5650(reason); }  // remove

    @Override
    public void method_5652(class_2487 nbt) {  // writeCustomDataToNbt
        // Saves only health and absorption; Minecraft also writes attributes, active effects, hurt
        // and death timers, the sleeping position and the brain.
        nbt.method_10548("Health", this.health);
        nbt.method_10548("AbsorptionAmount", this.absorptionAmount);
    }

    @Override
    public void method_5749(class_2487 nbt) {  // readCustomDataFromNbt
        if (nbt.method_10545("Health")) this.method_6033(nbt.method_10583("Health"));
        this.method_6073(nbt.method_10583("AbsorptionAmount"));
    }

    protected void method_16077(class_1282 arg0, boolean arg1) {}  // dropLoot
    protected void method_16078() {}  // dropInventory
    /**
     * Always false; Minecraft allows targets that can take damage, except players when the
     * difficulty is peaceful.
     */
    public boolean method_18395(class_1309 arg0) { return false; }  // canTarget
    public void method_20235(class_1792 arg0, class_1304 arg1) {}  // sendEquipmentBreakStatus
    public void method_29242(boolean arg0) {}  // updateLimbs
    public void method_29499(class_1542 arg0) {}  // triggerItemPickedUpByEntityCriteria
    public void method_29505(class_1657 arg0) {}  // setAttacking
    public class_1304 method_32326(class_1799 arg0) { return null; }  // getPreferredEquipmentSlot
    public boolean method_35053() { return false; }  // hasNoDrag
    public void method_37410(class_1799 arg0) {}  // processEquippedStack
    protected void method_48565(float arg0) {}  // updateLimbs
    protected void method_49481(class_1657 arg0, class_243 arg1) {}  // tickControlled
    protected class_243 method_49482(class_1657 arg0, class_243 arg1) { return null; }  // getControlledMovementInput
    protected float method_49485(class_1657 arg0) { return 0; }  // getSaddledSpeed
    protected class_4048 method_55694(class_4050 arg0) { return null; }  // getBaseDimensions
    public void method_56078(class_3414 arg0) {}  // playSound
    public boolean method_56992() { return false; }  // isInCreativeMode
    protected class_3414 method_6002() { return null; }  // getDeathSound
    public int method_6003() { return 0; }  // getFallFlyingTicks
    public void method_6005(double arg0, double arg1, double arg2) {}  // takeKnockback
    public void method_6007() {}  // tickMovement
    protected class_3414 method_6011(class_1282 arg0) { return null; }  // getHurtSound
    public void method_6013(class_1282 arg0) {}  // playHurtSound
    public int method_6014() { return this.itemUseTimeLeft; }  // getItemUseTimeLeft
    public float method_6017() { return 0; }  // getSoundPitch
    public void method_6019(class_1268 hand) {  // setCurrentHand
        class_1799 stack = this.method_5998(hand);
        if (stack.method_7960() || this.method_6115()) return;
        this.activeItemStack = stack;
        this.itemUseTimeLeft = stack.method_7935(this);
        this.activeHand = hand;
    }
    public void method_6021() { this.activeHand = null; this.activeItemStack = class_1799.field_8037; this.itemUseTimeLeft = 0; }  // clearActiveItem
    public float method_6024(float arg0) { return 0; }  // getLeaningPitch
    public class_1799 method_6030() { return this.activeItemStack; }  // getActiveItem
    public void method_6043() {}  // jump
    public int method_6048() { return this.method_6115() ? this.activeItemStack.method_7935(this) - this.itemUseTimeLeft : 0; }  // getItemUseTime
    public float method_6055(float arg0) { return 0; }  // getHandSwingProgress
    public boolean method_6057(class_1297 arg0) { return false; }  // canSee
    public class_1268 method_6058() { return this.activeHand == class_1268.field_5810 ? class_1268.field_5810 : class_1268.field_5808; }  // getActiveHand
    public boolean method_6061(class_1282 arg0) { return false; }  // blockedByShield
    protected boolean method_6062() { return false; }  // isImmobile
    public int method_6064(int arg0) { return 0; }  // getNextAirOnLand
    /**
     * Returns a fixed arm; Minecraft declares this method abstract for subclasses.
     */
    public class_1306 method_6068() { return class_1306.field_6183; }  // getMainArm
    public void method_60699(class_1297.class_5529 arg0) {}  // onRemoval
    public void method_6078(class_1282 arg0) {}  // onDeath
    public boolean method_6082(double arg0, double arg1, double arg2, boolean arg3) { return false; }  // teleport
    protected void method_6087(class_1297 arg0) {}  // pushAway
    public void method_6091(class_243 arg0) {}  // travel
    public boolean method_6094() { return false; }  // canBreatheInWater
    protected void method_6099(class_3218 arg0, class_1282 arg1, boolean arg2) {}  // dropEquipment
    public boolean method_6101() { return false; }  // isClimbing
    @Override
    public boolean method_5810() { return this.method_5805() && !this.method_7325() && !this.method_6101(); }  // isPushable
    public void method_6103(class_1297 arg0, int arg1) {}  // sendPickup
    public void method_6104(class_1268 arg0) {}  // swingHand
    public float method_6106() { return 0; }  // getJumpVelocity
    protected float method_6107() { return 0; }  // getSoundVolume
    protected void method_6108() {}  // updatePostDeath
    protected int method_6110() { return 0; }  // getXpToDrop
    public void method_6114(class_1297 arg0) {}  // onAttacking
    public boolean method_6115() { return this.activeHand != null; }  // isUsingItem
    public void method_6119() {}  // tickHandSwing
    public boolean method_6121(class_1297 arg0) { return false; }  // tryAttack
    public boolean method_6123() { return false; }  // isUsingRiptide
    public boolean method_6128() { return false; }  // isFallFlying
    protected int method_6130(int arg0) { return 0; }  // getNextAirUnderwater
}
