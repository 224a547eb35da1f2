// Stand-in for Minecraft 1.21.1's ExplosionS2CPacket (net.minecraft.network.packet.s2c.play.ExplosionS2CPacket, intermediary class_2664).
package net.minecraft;

import java.util.List;

public class class_2664 implements class_2596<Object> {
    private final double x;
    private final double y;
    private final double z;
    private final float radius;
    private final List<class_2338> affectedBlocks;
    private final class_243 playerVelocity;

    /**
     * The destruction type, both particles and the sound event are ignored, while Minecraft's
     * packet stores them for the client.
     */
    public class_2664(double x, double y, double z, float radius, List<class_2338> affectedBlocks, class_243 playerVelocity,
            class_1927.class_4179 destructionType, class_2394 particle, class_2394 emitterParticle, class_6880<class_3414> soundEvent) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.radius = radius;
        this.affectedBlocks = List.copyOf(affectedBlocks);
        this.playerVelocity = playerVelocity;
    }

    public double method_11475() { return x; }  // getX
    public double method_11477() { return y; }  // getY
    public double method_11478() { return z; }  // getZ
    public float method_11476() { return radius; }  // getRadius
    public List<class_2338> method_11479() { return affectedBlocks; }  // getAffectedBlocks

    @Override
    public void method_11054(Object listener) {
    }
}
