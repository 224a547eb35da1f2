// Stand-in for Minecraft 1.21.1's Explosion (net.minecraft.world.explosion.Explosion, intermediary class_1927).
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** An explosion's place, power, cause and what it does to blocks. */
public class class_1927 {
    private final class_1937 world;
    private final class_1297 entity;
    private final double x;
    private final double y;
    private final double z;
    private final float power;
    private final boolean createFire;
    private final class_1927.class_4179 destructionType;
    private final List<class_2338> affectedBlocks;

    public class_1927(class_1937 world, class_1297 entity, double x, double y, double z, float power, boolean createFire, class_1927.class_4179 destructionType) {
        this(world, entity, x, y, z, power, createFire, destructionType, new ArrayList<>());
    }

    public class_1927(class_1937 world, class_1297 entity, double x, double y, double z, float power, boolean createFire, class_1927.class_4179 destructionType, List<class_2338> affectedBlocks) {
        this.world = world;
        this.entity = entity;
        this.x = x;
        this.y = y;
        this.z = z;
        this.power = power;
        this.createFire = createFire;
        this.destructionType = destructionType;
        this.affectedBlocks = new ArrayList<>(affectedBlocks);
    }

    public class_1927(class_1937 world, class_1297 entity, double x, double y, double z, float power, List<class_2338> affectedBlocks, class_1927.class_4179 destructionType, class_2394 particle, class_2394 emitterParticle, class_6880<class_3414> soundEvent) {
        // The particle and sound arguments are dropped here, where the game's Explosion keeps them
        // for the blast's effects.
        this(world, entity, x, y, z, power, false, destructionType, affectedBlocks);
    }

    public class_1297 method_46406() { return entity; }  // getEntity

    public class_1927.class_4179 method_55111() { return destructionType; }  // getDestructionType

    public enum class_4179 {
        field_18685,  // KEEP
        field_18687,  // DESTROY
        field_40879,  // DESTROY_WITH_DECAY
        field_40878   // TRIGGER_BLOCK
    }
}
