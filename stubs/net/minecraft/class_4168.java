// Stand-in for Minecraft 1.21.1's Activity (net.minecraft.entity.ai.brain.Activity, intermediary class_4168).
package net.minecraft;

/** A named activity a brain runs tasks in. */
public class class_4168 {
    public static final class_4168 field_18594 = new class_4168("core");  // CORE
    public static final class_4168 field_18595 = new class_4168("idle");  // IDLE
    public static final class_4168 field_18599 = new class_4168("panic");  // PANIC
    public static final class_4168 field_22396 = new class_4168("fight");  // FIGHT
    private final String id;

    public class_4168(java.lang.String id) {
        this.id = id;
    }

    public java.lang.String method_19098() { return this.id; }  // getId

    @Override
    public String toString() { return this.id; }
}
