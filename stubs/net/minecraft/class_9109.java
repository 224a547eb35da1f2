// Stand-in for Minecraft 1.21.1's ProjectileDeflection (net.minecraft.entity.ProjectileDeflection, intermediary class_9109).
package net.minecraft;

public interface class_9109 {
    public static final class_9109 field_48347 = null;
    public static final class_9109 field_48348 = null;
}
