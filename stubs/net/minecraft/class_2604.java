// Stand-in for Minecraft 1.21.1's EntitySpawnS2CPacket (net.minecraft.network.packet.s2c.play.EntitySpawnS2CPacket, intermediary class_2604).
package net.minecraft;

import java.util.UUID;

public class class_2604 implements class_2596<Object> {
    private final int entityId;
    private final UUID uuid;
    private final class_1299<?> entityType;
    private final double x;
    private final double y;
    private final double z;
    private final double velocityX;
    private final double velocityY;
    private final double velocityZ;
    private final float pitch;
    private final float yaw;
    private final double headYaw;
    private final int entityData;

    public class_2604(int entityId, UUID uuid, double x, double y, double z, float pitch, float yaw, class_1299<?> entityType, int entityData, class_243 velocity, double headYaw) {
        this.entityId = entityId;
        this.uuid = uuid;
        this.x = x;
        this.y = y;
        this.z = z;
        this.pitch = pitch;
        this.yaw = yaw;
        this.headYaw = headYaw;
        this.entityType = entityType;
        this.entityData = entityData;
        // Velocity and angles are kept exactly here; Minecraft clamps velocity to 3.9 per axis and
        // packs angles into bytes, so its getters lose precision.
        this.velocityX = velocity.field_1352;
        this.velocityY = velocity.field_1351;
        this.velocityZ = velocity.field_1350;
    }

    public class_2604(class_1297 entity, class_3231 entry) {
        this(entity, entry, 0);
    }

    public class_2604(class_1297 entity, class_3231 entry, int entityData) {
        // The tracker entry is ignored and head yaw is 0 here; Minecraft takes position, angles,
        // velocity and head yaw from the entry.
        this(entity.method_5628(), entity.method_5667(), entity.method_23317(), entity.method_23318(), entity.method_23321(), entity.method_36455(),
                entity.method_36454(), entity.method_5864(), entityData, entity.method_18798(), 0.0);
    }

    public class_2604(class_1297 entity, int entityData, class_2338 pos) {
        this(entity.method_5628(), entity.method_5667(), pos.method_10263(), pos.method_10264(), pos.method_10260(), entity.method_36455(),
                entity.method_36454(), entity.method_5864(), entityData, entity.method_18798(), 0.0);
    }

    public class_2604(class_9129 buf) {
        this(buf.method_10816(), buf.method_10790(), buf.readDouble(), buf.readDouble(), buf.readDouble(), buf.readFloat(), buf.readFloat(),
                class_7923.field_41177.method_10200(buf.method_10816()), buf.method_10816(),
                new class_243(buf.readDouble(), buf.readDouble(), buf.readDouble()), buf.readDouble());
    }

    public int method_11167() { return entityId; }  // getEntityId
    public UUID method_11164() { return uuid; }  // getUuid
    public class_1299<?> method_11169() { return entityType; }  // getEntityType
    public double method_11175() { return x; }  // getX
    public double method_11174() { return y; }  // getY
    public double method_11176() { return z; }  // getZ
    public double method_11170() { return velocityX; }  // getVelocityX
    public double method_11172() { return velocityY; }  // getVelocityY
    public double method_11173() { return velocityZ; }  // getVelocityZ
    public float method_11171() { return pitch; }  // getPitch
    public float method_11168() { return yaw; }  // getYaw
    public double method_43233() { return headYaw; }  // getHeadYaw
    public int method_11166() { return entityData; }  // getEntityData

    @Override
    public void method_11054(Object listener) {
    }
}
