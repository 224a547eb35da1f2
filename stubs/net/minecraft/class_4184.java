// Stand-in for Minecraft 1.21.1's Camera (net.minecraft.client.render.Camera, intermediary class_4184).
package net.minecraft;

public class class_4184 {
    public class_1297 field_18711;  // focusedEntity
    public boolean field_18719;  // thirdPerson
    public class_243 method_19326() { return null; }  // getPos
    public class_2338 method_19328() { return null; }  // getBlockPos
    public float method_19329() { return 0; }  // getPitch
    public float method_19330() { return 0; }  // getYaw
    public org.joml.Quaternionf method_23767() { return null; }  // getRotation
    public float method_55437() { return 0; }  // getLastTickDelta
}
