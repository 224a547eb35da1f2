// Stand-in for Minecraft 1.21.1's PlayerMoveC2SPacket (net.minecraft.network.packet.c2s.play.PlayerMoveC2SPacket, intermediary class_2828).
package net.minecraft;

public abstract class class_2828 implements class_2596<Object> {
    protected final double field_12889;  // x
    protected final double field_12886;  // y
    protected final double field_12884;  // z
    protected final float field_12887;  // yaw
    protected final float field_12885;  // pitch
    protected final boolean field_29179;  // onGround
    protected final boolean field_12890;  // changePosition
    protected final boolean field_12888;  // changeLook

    protected class_2828(double x, double y, double z, float yaw, float pitch, boolean onGround, boolean changePosition, boolean changeLook) {
        this.field_12889 = x;
        this.field_12886 = y;
        this.field_12884 = z;
        this.field_12887 = yaw;
        this.field_12885 = pitch;
        this.field_29179 = onGround;
        this.field_12890 = changePosition;
        this.field_12888 = changeLook;
    }

    /**
     * Empty in this stub, unlike the game, which hands the packet to the server listener's move
     * handler.
     */
    @Override
    public void method_11054(Object listener) {
    }

    /** LookAndOnGround. */
    public static class class_2831 extends class_2828 {
        public class_2831(float yaw, float pitch, boolean onGround) {
            super(0.0, 0.0, 0.0, yaw, pitch, onGround, false, true);
        }
    }
}
