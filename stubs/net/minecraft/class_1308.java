// Stand-in for Minecraft 1.21.1's MobEntity (net.minecraft.entity.mob.MobEntity, intermediary class_1308).
package net.minecraft;

/** A living entity with goals, controls, navigation, a target and persistence. */
public abstract class class_1308 extends class_1309 implements class_9460, class_9817, class_8152 {
    public class_1355 field_6185;  // targetSelector
    public class_1408 field_6189;  // navigation
    public int field_6194;  // experiencePoints
    public class_1355 field_6201;  // goalSelector
    public class_1334 field_6204;  // jumpControl
    public class_1333 field_6206;  // lookControl
    public class_1335 field_6207;  // moveControl
    private final class_1330 bodyControl;
    private final class_1413 visibilityCache;
    private final java.util.Map<class_7, Float> pathfindingPenalties = new java.util.EnumMap<>(class_7.class);
    private class_1309 target;
    private boolean persistent;
    private boolean aiDisabled;
    private boolean leftHanded;
    private boolean attacking;
    private boolean canPickUpLoot;
    private class_2338 positionTarget = class_2338.field_10980;
    private float positionTargetRange = -1.0F;
    private class_9817.class_9818 leashData;

    protected class_1308(class_1299<? extends class_1308> type, class_1937 world) {
        super(type, world);
        this.field_6201 = new class_1355(() -> null);
        this.field_6185 = new class_1355(() -> null);
        this.field_6206 = new class_1333(this);
        this.field_6207 = new class_1335(this);
        this.field_6204 = new class_1334(this);
        this.bodyControl = this.method_5963();
        this.field_6189 = this.method_5965(world);
        this.visibilityCache = new class_1413(this);
        if (world != null && !world.field_9236) {
            this.method_5959();
        }
    }

    public static class_5132.class_5133 method_26828() {  // createMobAttributes
        return class_1309.method_26827().method_26868(class_5134.field_23717, 16.0).method_26867(class_5134.field_23722);
    }

    protected void method_5959() {}  // initGoals
    protected class_1408 method_5965(class_1937 world) { return new class_1409(this, world); }  // createNavigation
    protected class_1330 method_5963() { return new class_1330(this); }  // createBodyControl
    public class_1408 method_5942() { return this.field_6189; }  // getNavigation
    public class_1335 method_5962() { return this.field_6207; }  // getMoveControl
    public class_1333 method_5988() { return this.field_6206; }  // getLookControl
    public class_1334 method_5993() { return this.field_6204; }  // getJumpControl
    public class_1413 method_5985() { return this.visibilityCache; }  // getVisibilityCache
    public float method_5944(class_7 nodeType) { return this.pathfindingPenalties.getOrDefault(nodeType, nodeType.method_11()); }  // getPathfindingPenalty
    public void method_5941(class_7 nodeType, float penalty) { this.pathfindingPenalties.put(nodeType, penalty); }  // setPathfindingPenalty
    public void method_47825(java.util.function.Predicate<class_1352> predicate) { this.field_6201.method_35113(predicate); }  // clearGoals

    @Override
    public class_1309 method_5968() { return this.target; }  // getTarget
    public void method_5980(class_1309 target) { this.target = target; }  // setTarget
    /**
     * Returns the plain target field, whereas Minecraft reads the attack-target memory from the
     * mob's brain.
     */
    public class_1309 method_59664() { return this.target; }  // getTargetInBrain
    public boolean method_5947() { return this.persistent; }  // isPersistent
    public void method_5971() { this.persistent = true; }  // setPersistent
    public boolean method_5987() { return this.aiDisabled; }  // isAiDisabled
    public void method_5977(boolean aiDisabled) { this.aiDisabled = aiDisabled; }  // setAiDisabled
    public boolean method_5961() { return this.leftHanded; }  // isLeftHanded
    public void method_5937(boolean leftHanded) { this.leftHanded = leftHanded; }  // setLeftHanded
    @Override
    public class_1306 method_6068() { return this.leftHanded ? class_1306.field_6182 : class_1306.field_6183; }  // getMainArm
    public boolean method_6510() { return this.attacking; }  // isAttacking
    public void method_19540(boolean attacking) { this.attacking = attacking; }  // setAttacking
    public boolean method_5936() { return this.canPickUpLoot; }  // canPickUpLoot
    public void method_5952(boolean canPickUpLoot) { this.canPickUpLoot = canPickUpLoot; }  // setCanPickUpLoot
    public void method_7217(boolean baby) {}  // setBaby

    public boolean method_18407(class_2338 pos) {  // isInWalkTargetRange
        return this.positionTargetRange == -1.0F || this.positionTarget.method_10262(pos) < (double) (this.positionTargetRange * this.positionTargetRange);
    }
    public void method_18408(class_2338 target, int range) { this.positionTarget = target; this.positionTargetRange = range; }  // setPositionTarget
    public class_2338 method_18412() { return this.positionTarget; }  // getPositionTarget
    public float method_18413() { return this.positionTargetRange; }  // getPositionTargetRange
    public void method_35055() { this.positionTargetRange = -1.0F; }  // clearPositionTarget
    public boolean method_18410() { return this.positionTargetRange != -1.0F; }  // hasPositionTarget

    public class_1799 method_56676() { return this.method_6118(class_1304.field_48824); }  // getBodyArmor
    public void method_56678(class_1799 stack) { this.method_5673(class_1304.field_48824, stack); }  // equipBodyArmor

    /**
     * Unlike Minecraft, the new mob is never spawned into the world here; it is returned unspawned
     * while this mob is still discarded.
     */
    public <T extends class_1308> T method_29243(class_1299<T> entityType, boolean keepEquipment) {  // convertTo
        if (this.method_31481()) return null;
        T mob = entityType.method_5883(this.method_37908());
        if (mob == null) return null;
        mob.method_5808(this.method_23317(), this.method_23318(), this.method_23321(), this.method_36454(), this.method_36455());
        if (this.method_16914()) {
            mob.method_5665(this.method_5797());
            mob.method_5880(this.method_5807());
        }
        if (this.persistent) mob.method_5971();
        mob.method_5977(this.aiDisabled);
        mob.method_5684(this.method_5655());
        if (keepEquipment) {
            for (class_1304 slot : class_1304.values()) {
                class_1799 stack = this.method_6118(slot);
                if (!stack.method_7960()) {
                    mob.method_5673(slot, stack.method_7972());
                    this.method_5673(slot, class_1799.field_8037);
                }
            }
        }
        this.method_31472();
        return mob;
    }

    @Override
    public class_9817.class_9818 method_60955() { return this.leashData; }  // getLeashData
    @Override
    public void setLeashData(class_9817.class_9818 leashData) { this.leashData = leashData; }

    /**
     * Writes only four flags, whereas Minecraft also saves equipment, drop chances and leash data,
     * so those do not survive a save and load through this stub.
     */
    @Override
    public void method_5652(class_2487 nbt) {  // writeCustomDataToNbt
        super.method_5652(nbt);
        nbt.method_10556("CanPickUpLoot", this.canPickUpLoot);
        nbt.method_10556("PersistenceRequired", this.persistent);
        nbt.method_10556("LeftHanded", this.leftHanded);
        if (this.aiDisabled) nbt.method_10556("NoAI", true);
    }

    @Override
    public void method_5749(class_2487 nbt) {  // readCustomDataFromNbt
        super.method_5749(nbt);
        this.canPickUpLoot = nbt.method_10577("CanPickUpLoot");
        this.persistent = nbt.method_10577("PersistenceRequired");
        this.leftHanded = nbt.method_10577("LeftHanded");
        this.aiDisabled = nbt.method_10577("NoAI");
    }

    public boolean method_17326() { return false; }  // cannotDespawn
    protected void method_18409() {}  // sendAiDebugData
    /**
     * Always false here, whereas Minecraft lets spawner spawns through and otherwise checks the
     * block below the position.
     */
    public static boolean method_20636(class_1299 arg0, class_1936 arg1, class_3730 arg2, class_2338 arg3, class_5819 arg4) { return false; }  // canMobSpawn
    public boolean method_20820(class_1799 arg0) { return false; }  // canGather
    /**
     * Returns null in this stub, where Minecraft always returns an item stack.
     */
    public class_1799 method_24523(class_1799 arg0) { return null; }  // tryEquip
    public void method_24834(class_1304 arg0, class_1799 arg1) {}  // equipLootStack
    public void method_25939(class_1304 arg0) {}  // updateDropChances
    public boolean method_42150(class_1309 arg0) { return false; }  // isInAttackRange
    public void method_55695() {}  // stopMovement
    public float method_5929(class_1304 arg0) { return 0; }  // getDropChance
    public void method_5930(float arg0) {}  // setForwardSpeed
    public boolean method_5939(class_1799 arg0) { return false; }  // canPickupItem
    /**
     * Returns null, whereas Minecraft returns the entity data it was given.
     */
    public class_1315 method_5943(class_5425 arg0, class_1266 arg1, class_3730 arg2, class_1315 arg3) { return null; }  // initialize
    /**
     * Fixed at 0 here, whereas Minecraft returns 4.
     */
    public int method_5945() { return 0; }  // getLimitPerChunk
    protected void method_5949(class_1542 arg0) {}  // loot
    public void method_5951(class_1297 arg0, float arg1, float arg2) {}  // lookAtEntity
    protected boolean method_5955(class_1799 arg0, class_1799 arg1) { return false; }  // prefersNewEquipment
    /**
     * Always false here, whereas Minecraft checks the bounding box for fluid and for colliding
     * entities.
     */
    public boolean method_5957(class_4538 arg0) { return false; }  // canSpawn
    protected void method_5958() {}  // mobTick
    protected void method_5964(class_5819 arg0, class_1266 arg1) {}  // initEquipment
    public void method_5966() {}  // playAmbientSound
    /**
     * Fixed at 0 here, whereas Minecraft uses 80 ticks.
     */
    public int method_5970() { return 0; }  // getMinAmbientSoundDelay
    public boolean method_5972() { return false; }  // isAffectedByDaylight
    public boolean method_5974(double arg0) { return false; }  // canImmediatelyDespawn
    /**
     * 0 in this stub, whereas Minecraft allows 40.
     */
    public int method_5978() { return 0; }  // getMaxLookPitchChange
    public boolean method_5979(class_1936 arg0, class_3730 arg1) { return false; }  // canSpawn
    public void method_5983() {}  // onEatingGrass
    /**
     * 0 in this stub, whereas Minecraft allows 75.
     */
    public int method_5986() { return 0; }  // getMaxHeadRotation
    /**
     * Returns null, whereas Minecraft returns a pass result.
     */
    protected class_1269 method_5992(class_1657 arg0, class_1268 arg1) { return null; }  // interactMob
    protected void method_59928() {}  // playAttackSound
    protected class_3414 method_5994() { return null; }  // getAmbientSound
    public void method_60973() {}  // dropAllEquipment
    public boolean method_6773(class_1799 arg0) { return false; }  // isHorseArmor
}
