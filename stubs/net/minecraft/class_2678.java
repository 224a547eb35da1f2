// Stand-in for Minecraft 1.21.1's GameJoinS2CPacket (net.minecraft.network.packet.s2c.play.GameJoinS2CPacket, intermediary class_2678).
package net.minecraft;

public class class_2678 implements class_2596<Object> {
    private final int playerEntityId;
    private final boolean hardcore;

    /**
     * Minecraft's packet record carries many more fields.
     */
    public class_2678(int playerEntityId, boolean hardcore) {
        this.playerEntityId = playerEntityId;
        this.hardcore = hardcore;
    }

    public int comp_1233() { return playerEntityId; }  // playerEntityId
    public boolean comp_1234() { return hardcore; }  // hardcore

    @Override
    public void method_11054(Object listener) {
    }
}
