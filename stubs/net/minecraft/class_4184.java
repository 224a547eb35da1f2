// Stand-in for Minecraft 1.21.1's Camera (net.minecraft.client.render.Camera, intermediary class_4184).
package net.minecraft;

import org.joml.Quaternionf;

/** Where the client looks from: position, block, angles, and the entity it follows. */
public class class_4184 {
    public class_1297 field_18711;  // focusedEntity
    public boolean field_18719;  // thirdPerson
    private class_243 pos = class_243.field_1353;
    private class_2338 blockPos = class_2338.method_49638(class_243.field_1353);
    private final Quaternionf rotation = new Quaternionf();
    private float pitch;
    private float yaw;
    private float lastTickDelta;

    public class_243 method_19326() { return pos; }  // getPos
    public class_2338 method_19328() { return blockPos; }  // getBlockPos
    public float method_19329() { return pitch; }  // getPitch
    public float method_19330() { return yaw; }  // getYaw
    public Quaternionf method_23767() { return rotation; }  // getRotation
    public float method_55437() { return lastTickDelta; }  // getLastTickDelta

    /** Moves the camera (the game renderer does it each frame from the focused entity). */
    void moveTo(class_243 pos, float yaw, float pitch, float tickDelta) {
        this.pos = pos;
        this.blockPos = class_2338.method_49638(pos);
        this.yaw = yaw;
        this.pitch = pitch;
        this.rotation.rotationYXZ((float) Math.PI - yaw * (float) (Math.PI / 180.0), -pitch * (float) (Math.PI / 180.0), 0.0F);
        this.lastTickDelta = tickDelta;
    }
}
