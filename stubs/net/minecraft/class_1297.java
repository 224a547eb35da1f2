// Stand-in for Minecraft 1.21.1's Entity (net.minecraft.entity.Entity, intermediary class_1297).
package net.minecraft;

/**
 * The base of every entity: keeps its type, world, position, velocity, rotation, identity,
 * tracked data, custom name and command tags.
 */
public abstract class class_1297 implements class_9221, class_1275, class_5568, class_9015, class_2165 {
    private static final java.util.concurrent.atomic.AtomicInteger CURRENT_ID = new java.util.concurrent.atomic.AtomicInteger();
    private final class_1299<?> type;
    private class_1937 world;
    private int id = CURRENT_ID.incrementAndGet();
    protected java.util.UUID field_6021 = java.util.UUID.randomUUID();  // uuid
    private double x;
    private double y;
    private double z;
    private class_243 velocity = class_243.field_1353;
    private float yaw;
    private float pitch;
    private class_4050 pose = class_4050.field_18076;
    private class_4048 dimensions;
    private class_2561 customName;
    private boolean customNameVisible;
    private boolean silent;
    private boolean noGravity;
    private boolean invulnerable;
    private boolean glowing;
    private boolean sneaking;
    private boolean sprinting;
    private boolean swimming;
    private boolean invisible;
    private boolean onGround;
    private int fireTicks = -1;
    private int frozenTicks;
    private int air = 300;
    private int portalCooldown;
    private class_1297.class_5529 removalReason;
    private class_1297 vehicle;
    private final java.util.List<class_1297> passengers = new java.util.ArrayList<>();
    private final java.util.Set<String> commandTags = new java.util.HashSet<>();
    public boolean field_27857;  // inPowderSnow
    public boolean field_36331;  // groundCollision
    public boolean field_5953 = true;  // firstUpdate
    public boolean field_5960;  // noClip
    public double field_5969;  // prevZ
    public double field_5971;  // lastRenderY
    public class_5819 field_5974 = class_5819.method_43047();  // random
    public float field_5982;  // prevYaw
    public double field_5989;  // lastRenderZ
    public boolean field_5992;  // verticalCollision
    public float field_6004;  // prevPitch
    public boolean field_6007;  // velocityDirty
    public int field_6008;  // timeUntilRegen
    public class_2945 field_6011;  // dataTracker
    public int field_6012;  // age
    public double field_6014;  // prevX
    public float field_6017;  // fallDistance
    public double field_6036;  // prevY
    public boolean field_6037;  // velocityModified
    public double field_6038;  // lastRenderX

    public class_1297(class_1299<?> type, class_1937 world) {
        this.type = type;
        this.world = world;
        this.dimensions = type == null ? class_4048.method_18385(0.6F, 1.8F) : type.method_18386();
        class_2945.class_9222 builder = new class_2945.class_9222(this);
        this.method_5693(builder);
        this.field_6011 = builder.method_56914();
    }

    public class_1299<?> method_5864() { return this.type; }  // getType
    public class_1937 method_37908() { return this.world; }  // getWorld
    protected void method_51502(class_1937 world) { this.world = world; }  // setWorld
    public int method_5628() { return this.id; }  // getId
    public void method_5838(int id) { this.id = id; }  // setId
    public java.util.UUID method_5667() { return this.field_6021; }  // getUuid
    public void method_5826(java.util.UUID uuid) { this.field_6021 = uuid; }  // setUuid
    public java.lang.String method_5845() { return this.field_6021.toString(); }  // getUuidAsString
    public class_2945 method_5841() { return this.field_6011; }  // getDataTracker
    protected void method_5693(class_2945.class_9222 builder) {}  // initDataTracker
    public void method_5674(class_2940<?> data) {}  // onTrackedDataSet
    public void method_48850(java.util.List<class_2945.class_7834<?>> entries) {}  // onDataTrackerUpdate

    // position
    public double method_23317() { return this.x; }  // getX
    public double method_23318() { return this.y; }  // getY
    public double method_23321() { return this.z; }  // getZ
    public int method_31477() { return (int) Math.floor(this.x); }  // getBlockX
    public int method_31478() { return (int) Math.floor(this.y); }  // getBlockY
    public int method_31479() { return (int) Math.floor(this.z); }  // getBlockZ
    public class_243 method_19538() { return new class_243(this.x, this.y, this.z); }  // getPos
    public class_2338 method_24515() { return new class_2338(method_31477(), method_31478(), method_31479()); }  // getBlockPos
    /**
     * The stub returns the block at the feet, unlike Minecraft, which looks just below the feet,
     * so an entity standing exactly at y = 64.0 steps on block 63 there but on block 64 here.
     */
    public class_2338 method_23312() { return this.method_24515(); }  // getSteppingPos
    public class_2338 method_43260() { return new class_2338(method_31477(), (int) Math.floor(this.y - 0.2), method_31479()); }  // getSupportingBlockPos
    public class_2338 method_23314() { return new class_2338(method_31477(), (int) Math.floor(this.y - 0.5), method_31479()); }  // getVelocityAffectingPos
    public class_1923 method_31476() { return new class_1923(this.method_24515()); }  // getChunkPos
    public void method_23327(double x, double y, double z) { this.x = x; this.y = y; this.z = z; }  // setPos
    public void method_5814(double x, double y, double z) { this.method_23327(x, y, z); }  // setPosition
    public void method_33574(class_243 pos) { this.method_5814(pos.field_1352, pos.field_1351, pos.field_1350); }  // setPosition
    public void method_5808(double x, double y, double z, float yaw, float pitch) { this.method_5814(x, y, z); this.method_36456(yaw); this.method_36457(pitch); this.updatePrevious(); }  // refreshPositionAndAngles
    public void method_30634(double x, double y, double z) { this.method_5814(x, y, z); }  // refreshPositionAfterTeleport
    public void method_24203(double x, double y, double z) { this.method_5808(x, y, z, this.yaw, this.pitch); }  // refreshPositionAfterTeleport
    public void method_29495(class_243 pos) { this.method_24203(pos.field_1352, pos.field_1351, pos.field_1350); }  // refreshPositionAfterTeleport
    public void method_5725(class_2338 pos, float yaw, float pitch) { this.method_5808(pos.method_10263() + 0.5, pos.method_10264(), pos.method_10260() + 0.5, yaw, pitch); }  // refreshPositionAndAngles
    public void method_5859(double x, double y, double z) { this.method_5814(x, y, z); }  // requestTeleport
    public void method_23311() { this.method_5814(this.x, this.y, this.z); }  // refreshPosition
    private void updatePrevious() { this.field_6014 = this.x; this.field_6036 = this.y; this.field_5969 = this.z; this.field_5982 = this.yaw; this.field_6004 = this.pitch; }
    public double method_23320() { return this.y + this.method_5751(); }  // getEyeY
    public float method_5751() { return this.dimensions.comp_2187(); }  // getStandingEyeHeight
    public class_243 method_33571() { return new class_243(this.x, this.method_23320(), this.z); }  // getEyePos
    public double method_23323(double heightScale) { return this.y + this.method_17682() * heightScale; }  // getBodyY
    public double method_23319() { return this.method_23323(0.5); }  // getRandomBodyY
    public double method_23322(double widthScale) { return this.x + this.method_17681() * widthScale; }  // getParticleX
    public double method_23325(double widthScale) { return this.z + this.method_17681() * widthScale; }  // getParticleZ
    public class_238 method_5829() {  // getBoundingBox
        double w = this.method_17681() / 2.0;
        return new class_238(this.x - w, this.y, this.z - w, this.x + w, this.y + this.method_17682(), this.z + w);
    }
    public double method_5649(double x, double y, double z) { double dx = this.x - x, dy = this.y - y, dz = this.z - z; return dx * dx + dy * dy + dz * dz; }  // squaredDistanceTo
    public double method_5858(class_1297 other) { return this.method_5649(other.x, other.y, other.z); }  // squaredDistanceTo
    public double method_5707(class_243 v) { return this.method_5649(v.field_1352, v.field_1351, v.field_1350); }  // squaredDistanceTo
    public float method_5739(class_1297 other) { return (float) Math.sqrt(this.method_5858(other)); }  // distanceTo
    public boolean method_24516(class_1297 other, double radius) { return this.method_5858(other) < radius * radius; }  // isInRange

    // velocity
    public class_243 method_18798() { return this.velocity; }  // getVelocity
    public void method_18799(class_243 v) { this.velocity = v; }  // setVelocity
    public void method_18800(double x, double y, double z) { this.method_18799(new class_243(x, y, z)); }  // setVelocity
    public void method_5762(double x, double y, double z) { this.method_18799(new class_243(this.velocity.field_1352 + x, this.velocity.field_1351 + y, this.velocity.field_1350 + z)); this.field_6007 = true; }  // addVelocity
    public void method_45319(class_243 v) { this.method_5762(v.field_1352, v.field_1351, v.field_1350); }  // addVelocity

    // rotation
    public float method_36454() { return this.yaw; }  // getYaw
    public float method_36455() { return this.pitch; }  // getPitch
    public void method_36456(float yaw) { if (Float.isFinite(yaw)) this.yaw = yaw; }  // setYaw
    /**
     * The stub takes pitch modulo 360 and then clamps it to -90..90, so 100 becomes 90 and -450
     * becomes -90; Minecraft's setter stores any finite pitch unchanged.
     */
    public void method_36457(float pitch) { if (Float.isFinite(pitch)) this.pitch = Math.max(-90.0F, Math.min(90.0F, pitch % 360.0F)); }  // setPitch
    public float method_5791() { return 0.0F; }  // getHeadYaw
    public void method_5847(float headYaw) {}  // setHeadYaw
    public void method_5636(float bodyYaw) {}  // setBodyYaw
    /**
     * Body yaw comes from the head yaw here, which is fixed at 0, so it is always 0; in Minecraft
     * a plain entity's body yaw is its yaw.
     */
    public float method_43078() { return this.method_5791(); }  // getBodyYaw
    public float method_5705(float tickDelta) { return tickDelta == 1.0F ? this.yaw : this.field_5982 + (this.yaw - this.field_5982) * tickDelta; }  // getYaw(tickDelta)
    public float method_5695(float tickDelta) { return tickDelta == 1.0F ? this.pitch : this.field_6004 + (this.pitch - this.field_6004) * tickDelta; }  // getPitch(tickDelta)
    public class_243 method_5720() { return this.method_5631(this.pitch, this.yaw); }  // getRotationVector
    public class_243 method_5828(float tickDelta) { return this.method_5631(this.method_5695(tickDelta), this.method_5705(tickDelta)); }  // getRotationVec
    protected final class_243 method_5631(float pitch, float yaw) {  // getRotationVector
        float f = pitch * (float) (Math.PI / 180.0);
        float g = -yaw * (float) (Math.PI / 180.0);
        float h = (float) Math.cos(g), i = (float) Math.sin(g), j = (float) Math.cos(f), k = (float) Math.sin(f);
        return new class_243(i * j, -k, h * j);
    }

    // dimensions and pose
    public float method_17681() { return this.dimensions.comp_2185(); }  // getWidth
    public float method_17682() { return this.dimensions.comp_2186(); }  // getHeight
    public class_4050 method_18376() { return this.pose; }  // getPose
    public void method_18380(class_4050 pose) { this.pose = pose; }  // setPose
    public boolean method_41328(class_4050 pose) { return this.pose == pose; }  // isInPose
    public class_4048 method_18377(class_4050 pose) { return this.type == null ? this.dimensions : this.type.method_18386(); }  // getDimensions
    public void method_18382() { this.dimensions = this.method_18377(this.pose); }  // calculateDimensions
    public boolean method_18276() { return this.pose == class_4050.field_18081; }  // isInSneakingPose
    public boolean method_20232() { return this.pose == class_4050.field_18079; }  // isInSwimmingPose

    // flags
    public boolean method_5715() { return this.sneaking; }  // isSneaking
    public void method_5660(boolean v) { this.sneaking = v; }  // setSneaking
    public boolean method_5624() { return this.sprinting; }  // isSprinting
    public void method_5728(boolean v) { this.sprinting = v; }  // setSprinting
    public boolean method_5681() { return this.swimming; }  // isSwimming
    public void method_5796(boolean v) { this.swimming = v; }  // setSwimming
    public boolean method_5767() { return this.invisible; }  // isInvisible
    public void method_5648(boolean v) { this.invisible = v; }  // setInvisible
    public boolean method_5701() { return this.silent; }  // isSilent
    public void method_5803(boolean v) { this.silent = v; }  // setSilent
    public boolean method_5740() { return this.noGravity; }  // hasNoGravity
    public void method_5875(boolean v) { this.noGravity = v; }  // setNoGravity
    public boolean method_5655() { return this.invulnerable; }  // isInvulnerable
    public void method_5684(boolean v) { this.invulnerable = v; }  // setInvulnerable
    public boolean method_5851() { return this.glowing; }  // isGlowing
    public void method_5834(boolean v) { this.glowing = v; }  // setGlowing
    public boolean method_24828() { return this.onGround; }  // isOnGround
    public void method_24830(boolean v) { this.onGround = v; }  // setOnGround
    public int method_20802() { return this.fireTicks; }  // getFireTicks
    public void method_20803(int ticks) { this.fireTicks = ticks; }  // setFireTicks
    /**
     * Fire immunity is not checked here, so positive fire ticks alone mean burning; in Minecraft a
     * fire-immune entity never counts as on fire.
     */
    public boolean method_5809() { return this.fireTicks > 0; }  // isOnFire
    public void method_5646() { this.fireTicks = 0; }  // extinguish
    public void method_5639(float seconds) { this.fireTicks = Math.max(this.fireTicks, (int) (seconds * 20)); }  // setOnFireFor
    public int method_32312() { return this.frozenTicks; }  // getFrozenTicks
    public void method_32317(int ticks) { this.frozenTicks = ticks; }  // setFrozenTicks
    public int method_32315() { return 140; }  // getMinFreezeDamageTicks
    public boolean method_32314() { return this.frozenTicks >= this.method_32315(); }  // isFrozen
    public int method_5669() { return this.air; }  // getAir
    public void method_5855(int air) { this.air = air; }  // setAir
    public int method_5748() { return 300; }  // getMaxAir

    // names
    public class_2561 method_5797() { return this.customName; }  // getCustomName
    public void method_5665(class_2561 name) { this.customName = name; }  // setCustomName
    public boolean method_16914() { return this.customName != null; }  // hasCustomName
    public boolean method_5807() { return this.customNameVisible; }  // isCustomNameVisible
    public void method_5880(boolean v) { this.customNameVisible = v; }  // setCustomNameVisible
    public class_2561 method_5477() { return this.customName != null ? this.customName : this.method_23315(); }  // getName
    protected class_2561 method_23315() { return this.type == null ? null : this.type.method_5897(); }  // getDefaultName
    public class_2561 method_5476() { return this.method_5477(); }  // getDisplayName
        public java.util.Set<String> method_5752() { return this.commandTags; }  // getCommandTags
    public boolean method_5780(java.lang.String tag) { return this.commandTags.size() < 1024 && this.commandTags.add(tag); }  // addCommandTag
    public boolean method_5738(java.lang.String tag) { return this.commandTags.remove(tag); }  // removeCommandTag

    // life cycle
    public boolean method_5805() { return !this.method_31481(); }  // isAlive
    public boolean method_31481() { return this.removalReason != null; }  // isRemoved
    public class_1297.class_5529 method_35049() { return this.removalReason; }  // getRemovalReason
    public void method_5650(class_1297.class_5529 reason) { this.method_31745(reason); }  // remove
    public void method_31745(class_1297.class_5529 reason) { if (this.removalReason == null) this.removalReason = reason; if (this.removalReason.method_31486()) this.method_5848(); this.passengers.forEach(class_1297::method_5848); }  // setRemoved
    public void method_31472() { this.method_5650(class_1297.class_5529.field_26999); }  // discard
    public void method_5768() { this.method_5650(class_1297.class_5529.field_26998); }  // kill
    public void method_5773() { this.method_5670(); }  // tick
    /**
     * The stub's tick only records the previous position and rotation, counts age and clears the
     * first-update flag; Minecraft's base tick also burns down fire ticks and handles fluids,
     * portals and the void.
     */
    public void method_5670() { this.updatePrevious(); this.field_6012++; this.field_5953 = false; }  // baseTick

    // vehicles and passengers
    public class_1297 method_5854() { return this.vehicle; }  // getVehicle
    public boolean method_5765() { return this.vehicle != null; }  // hasVehicle
    public java.util.List<class_1297> method_5685() { return com.google.common.collect.ImmutableList.copyOf(this.passengers); }  // getPassengerList
    public boolean method_5782() { return !this.passengers.isEmpty(); }  // hasPassengers
    public class_1297 method_31483() { return this.passengers.isEmpty() ? null : this.passengers.get(0); }  // getFirstPassenger
    public boolean method_5626(class_1297 passenger) { return this.passengers.contains(passenger); }  // hasPassenger
    public boolean method_5804(class_1297 vehicle) { return this.method_5873(vehicle, false); }  // startRiding
    /**
     * The force flag is ignored and neither canAddPassenger nor a riding loop is checked, so only
     * riding oneself or the current vehicle is refused; Minecraft also refuses a vehicle that
     * rides this entity and, without force, one that will not take the passenger.
     */
    public boolean method_5873(class_1297 vehicle, boolean force) {  // startRiding
        if (vehicle == this || vehicle == this.vehicle) return false;
        this.method_5848();
        this.vehicle = vehicle;
        vehicle.method_5627(this);
        return true;
    }
    public void method_5848() {  // stopRiding
        if (this.vehicle != null) {
            class_1297 old = this.vehicle;
            this.vehicle = null;
            old.method_5793(this);
        }
    }
    public void method_5772() { for (class_1297 p : new java.util.ArrayList<>(this.passengers)) p.method_5848(); }  // removeAllPassengers
    /**
     * Always appends, unlike Minecraft, which throws when the passenger's vehicle is not this
     * entity and may put a player passenger first.
     */
    protected void method_5627(class_1297 passenger) { this.passengers.add(passenger); }  // addPassenger
    protected void method_5793(class_1297 passenger) { this.passengers.remove(passenger); }  // removePassenger
    public class_1297 method_5668() { class_1297 e = this; while (e.vehicle != null) e = e.vehicle; return e; }  // getRootVehicle
    public boolean method_5794(class_1297 other) { return this.method_5668() == other.method_5668(); }  // isConnectedThroughVehicle
    /**
     * Gives only direct passengers, unlike Minecraft, which also walks the passengers of
     * passengers.
     */
    public java.lang.Iterable<class_1297> method_5736() { return this.method_5685(); }  // getPassengersDeep
    public java.util.stream.Stream<class_1297> method_24204() { return java.util.stream.Stream.concat(java.util.stream.Stream.of(this), this.passengers.stream().flatMap(class_1297::method_24204)); }  // streamSelfAndPassengers
    public class_1309 method_5642() { return null; }  // getControllingPassenger

    // saving
    public class_2487 method_5647(class_2487 nbt) {  // writeNbt
        nbt.method_25927("UUID", this.field_6021);
        nbt.method_10548("FallDistance", this.field_6017);
        nbt.method_10575("Fire", (short) this.fireTicks);
        nbt.method_10575("Air", (short) this.air);
        nbt.method_10556("OnGround", this.onGround);
        nbt.method_10556("Invulnerable", this.invulnerable);
        if (this.customNameVisible) nbt.method_10556("CustomNameVisible", true);
        if (this.silent) nbt.method_10556("Silent", true);
        if (this.noGravity) nbt.method_10556("NoGravity", true);
        if (this.glowing) nbt.method_10556("Glowing", true);
        if (this.frozenTicks > 0) nbt.method_10569("TicksFrozen", this.frozenTicks);
        this.method_5652(nbt);
        return nbt;
    }
    public void method_5651(class_2487 nbt) {  // readNbt
        if (nbt.method_25928("UUID")) this.field_6021 = nbt.method_25926("UUID");
        this.field_6017 = nbt.method_10583("FallDistance");
        this.fireTicks = nbt.method_10568("Fire");
        if (nbt.method_10545("Air")) this.air = nbt.method_10568("Air");
        this.onGround = nbt.method_10577("OnGround");
        this.invulnerable = nbt.method_10577("Invulnerable");
        this.customNameVisible = nbt.method_10577("CustomNameVisible");
        this.silent = nbt.method_10577("Silent");
        this.noGravity = nbt.method_10577("NoGravity");
        this.glowing = nbt.method_10577("Glowing");
        this.frozenTicks = nbt.method_10550("TicksFrozen");
        this.method_5749(nbt);
    }
    protected void method_5652(class_2487 nbt) {}  // writeCustomDataToNbt
    protected void method_5749(class_2487 nbt) {}  // readCustomDataFromNbt
    /**
     * Always writes and returns true, unlike Minecraft, which first refuses an entity removed for
     * a reason that should not be saved or of an unsaveable type, and stores the type id under
     * "id".
     */
    public boolean method_5662(class_2487 nbt) { this.method_5647(nbt); return true; }  // saveNbt
    /**
     * The vehicle check is skipped: Minecraft saves nothing and returns false for an entity riding
     * another, leaving it to be saved with its vehicle.
     */
    public boolean method_5786(class_2487 nbt) { return this.method_5662(nbt); }  // saveSelfNbt

    // damage
    public class_8109 method_48923() { return this.world == null ? null : this.world.method_48963(); }  // getDamageSources
    public boolean method_5643(class_1282 source, float amount) { return false; }  // damage
    /**
     * The damage source is ignored, unlike Minecraft, where an invulnerable entity can still be
     * hurt by sources that bypass invulnerability or by a creative player, and a fire-immune one
     * shrugs off fire.
     */
    public boolean method_5679(class_1282 source) { return this.invulnerable; }  // isInvulnerableTo
    public net.minecraft.server.MinecraftServer method_5682() { return this.world == null ? null : this.world.method_8503(); }  // getServer
    public String method_5820() { return this.method_5845(); }  // getNameForScoreboard
    public class_5819 method_59922() { return this.field_5974; }  // getRandom

    @Override
    public String toString() {
        return String.format(java.util.Locale.ROOT, "%s['%s'/%d, x=%.2f, y=%.2f, z=%.2f]", this.getClass().getSimpleName(), this.type == null ? "?" : this.type.method_5882(), this.id, this.x, this.y, this.z);
    }

    public class_2596 method_18002(class_3231 arg0) { return null; }  // createSpawnPacket
    public boolean method_21750() { return false; }  // bypassesLandingEffects
    public float method_23326() { return 0; }  // getVelocityMultiplier
    public class_243 method_24829(class_1309 arg0) { return null; }  // updatePassengerForDismount
    public double method_29241() { return 0; }  // getSwimHeight
    protected class_243 method_29919() { return null; }  // getLeashOffset
    public boolean method_30948() { return false; }  // isCollidable
    public boolean method_30949(class_1297 arg0) { return false; }  // collidesWith
    public class_243 method_30950(float arg0) { return null; }  // getLerpedPos
    public class_1799 method_31480() { return null; }  // getPickBlockStack
    public boolean method_32316() { return !this.method_5864().method_20210(class_3483.field_29825); }  // canFreeze: unless its type is freeze-immune
    public void method_32875(class_6880 arg0, class_1297 arg1) {}  // emitGameEvent
    public void method_32876(class_6880 arg0) {}  // emitGameEvent
    public class_238 method_33332() { return null; }  // calculateBoundingBox
    public void method_33572(boolean arg0) {}  // setOnFire
    public boolean method_36971(class_1937 arg0, class_2338 arg1) { return false; }  // canModifyAt
    public void method_38785() {}  // onLanding
    public void method_43077(class_3414 arg0) {}  // playSoundIfNotSilent
    public void method_43391(double arg0, double arg1, double arg2) {}  // updateTrackedPosition
    public void method_45318() {}  // limitFallDistance
    public class_243 method_45321(float arg0) { return null; }  // getLeashOffset
    public void method_46396() {}  // reinitDimensions
    public void method_48922(class_1282 arg0) {}  // onDamaged
    public boolean method_49108() { return false; }  // canBeHitByProjectile
    public float method_49476() { return 0; }  // getStepHeight
    public int method_51848() { return this.portalCooldown; }  // getPortalCooldown
    public void method_51850(int portalCooldown) { this.portalCooldown = portalCooldown; }  // setPortalCooldown
    protected class_243 method_52533(class_1297 arg0, class_4048 arg1, float arg2) { return null; }  // getPassengerAttachmentPos
    public boolean method_52535() { return false; }  // isInFluid
    public class_243 method_52538(class_1297 arg0) { return null; }  // getPassengerRidingPos
    public class_2680 method_55667() { return this.world.method_8320(this.method_24515()); }  // getBlockStateAtPos
    public class_9066 method_56072() { return null; }  // getAttachments
    protected void method_5623(double arg0, boolean arg1, class_2680 arg2, class_2338 arg3) {}  // fall
    public class_3419 method_5634() { return null; }  // getSoundCategory
    public boolean method_5659(class_1927 arg0) { return false; }  // isImmuneToExplosion
    public class_1269 method_5664(class_1657 arg0, class_243 arg1, class_1268 arg2) { return null; }  // interactAt
    public class_5455 method_56673() { return this.world.method_30349(); }  // getRegistryManager
    public boolean method_5675() { return false; }  // isPushedByFluids
    public boolean method_5687(int arg0) { return false; }  // hasPermissionLevel
    public class_1269 method_5688(class_1657 arg0, class_1268 arg1) { return null; }  // interact
    public boolean method_5692(class_6862 arg0, double arg1) { return false; }  // updateMovementInFluid
    public void method_5694(class_1657 arg0) {}  // onPlayerCollision
    public boolean method_5698(class_1297 arg0) { return false; }  // handleAttack
    public double method_56989() { return 0; }  // getFinalGravity
    public class_1542 method_5699(class_1799 stack, float yOffset) {  // dropStack
        if (stack.method_7960() || this.world.method_8608()) return null;
        class_1542 item = new class_1542(this.world, this.x, this.y + yOffset, this.z, stack);
        item.method_6988();
        this.world.method_8649(item);
        return item;
    }
    public void method_56990() {}  // applyGravity
    public void method_5700(boolean arg0) {}  // onBubbleColumnSurfaceCollision
    public void method_5702(class_2183.class_2184 anchor, class_243 target) {  // lookAt
        class_243 from = anchor.method_9302(this);
        double dx = target.field_1352 - from.field_1352;
        double dy = target.field_1351 - from.field_1351;
        double dz = target.field_1350 - from.field_1350;
        double horizontal = Math.sqrt(dx * dx + dz * dz);
        this.method_36457(class_3532.method_15393((float) (-(class_3532.method_15349(dy, horizontal) * 180.0F / (float) Math.PI))));
        this.method_36456(class_3532.method_15393((float) (class_3532.method_15349(dz, dx) * 180.0F / (float) Math.PI) - 90.0F));
        this.method_5847(this.yaw);
        this.field_6004 = this.pitch;
        this.field_5982 = this.yaw;
    }
    public class_1542 method_5706(class_1935 item) { return this.method_5699(new class_1799(item), 0.0F); }  // dropItem
    public void method_5710(float yaw, float pitch) { this.method_36456(yaw % 360.0F); this.method_36457(pitch % 360.0F); }  // setRotation
    public void method_5711(byte arg0) {}  // handleStatus
    protected void method_5712(class_2338 arg0, class_2680 arg1) {}  // playStepSound
    public float method_5718() { return 0; }  // getBrightnessAtEyes
    public boolean method_5722(class_1297 arg0) { return false; }  // isTeammate
    public void method_5724(float arg0, class_243 arg1) {}  // updateVelocity
    public void method_5730() {}  // setOnFireFromLava
    /**
     * Minecraft's plain entity is attackable by default; the stub always answers false.
     */
    public boolean method_5732() { return false; }  // isAttackable
    /**
     * Minecraft shows the name whenever the custom name is set visible; the stub always answers
     * false.
     */
    public boolean method_5733() { return false; }  // shouldRenderName
    protected class_3414 method_5737() { return null; }  // getSwimSound
    public void method_5746() {}  // onSwimmingStart
    public boolean method_5747(float arg0, float arg1, class_1282 arg2) { return false; }  // handleFallDamage
    /**
     * Minecraft takes fire immunity from the entity type; here it is always false whatever the
     * type says.
     */
    public boolean method_5753() { return false; }  // isFireImmune
    public void method_5764(boolean arg0) {}  // onBubbleColumnCollision
    public boolean method_5771() { return false; }  // isInLava
    public class_1542 method_5775(class_1799 stack) { return this.method_5699(stack, 0.0F); }  // dropStack
    public boolean method_5777(class_6862 arg0) { return false; }  // isSubmergedIn
    public class_268 method_5781() { return null; }  // getScoreboardTeam
    /**
     * Plays nothing; in Minecraft a non-silent entity plays the sound at its position.
     */
    public void method_5783(class_3414 arg0, float arg1, float arg2) {}  // playSound
    public void method_5784(class_1313 arg0, class_243 arg1) {}  // move
    public boolean method_5787() { return false; }  // isLogicalSideForUpdatingMovement
    public boolean method_5799() { return false; }  // isTouchingWater
    public void method_5800(class_3218 arg0, class_1538 arg1) {}  // onStruckByLightning
    /**
     * Minecraft's default portal cooldown is 300 ticks; the stub gives 0.
     */
    public int method_5806() { return 0; }  // getDefaultPortalCooldown
    public boolean method_5810() { return false; }  // isPushable
    protected boolean method_5818(class_1297 arg0) { return false; }  // canAddPassenger
    public boolean method_5821(class_1297 passenger) {  // hasPassengerDeep
        for (class_1297 p : this.passengers) if (p.equals(passenger) || p.method_5821(passenger)) return true;
        return false;
    }
    /**
     * Minecraft lets a living entity that is not riding use portals, and any living one when
     * vehicles are allowed; the stub always answers false.
     */
    public boolean method_5822(boolean arg0) { return false; }  // canUsePortals
    public class_243 method_5836(float arg0) { return null; }  // getCameraPosVec
    public void method_5844(class_2680 arg0, class_243 arg1) {}  // slowMovement
    public void method_5852() {}  // checkBlockCollision
    public void method_5857(class_238 arg0) {}  // setBoundingBox
    public double method_5861(class_6862 arg0) { return 0; }  // getFluidHeight
    public boolean method_5863() { return false; }  // canHit
    public boolean method_5869() { return false; }  // isSubmergedInWater
    public float method_5871() { return 0; }  // getTargetingMargin
    public class_1799 method_59958() { return null; }  // getWeaponStack
    public boolean method_6034() { return false; }  // canMoveVoluntarily
    public class_243 method_60478() { return null; }  // getMovement
    public boolean method_7325() { return false; }  // isSpectator

    public enum class_5529 {
        field_26998(true, false), field_26999(true, false), field_27000(false, true), field_27001(false, false), field_27002(false, false);
        private final boolean destroy;
        private final boolean save;
        class_5529(boolean destroy, boolean save) { this.destroy = destroy; this.save = save; }
        public boolean method_31486() { return this.destroy; }  // shouldDestroy
        public boolean method_31487() { return this.save; }  // shouldSave
    }
}
