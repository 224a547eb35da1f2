// Stand-in for Minecraft 1.21.1's ServerChunkManager (net.minecraft.server.world.ServerChunkManager, intermediary class_3215).
package net.minecraft;

public class class_3215 extends class_2802 {
    public final class_3898 field_17254;  // chunkLoadingManager
    private final class_3218 world;

    public class_3215(class_3218 world) {
        this.world = world;
        this.field_17254 = new class_3898(world);
    }

    @Override
    public class_2818 method_21730(int chunkX, int chunkZ) { return world.method_8497(chunkX, chunkZ); }  // getWorldChunk

    public boolean method_12123(int chunkX, int chunkZ) { return true; }  // isChunkLoaded

    public class_2794 method_12129() { return null; }  // getChunkGenerator: no job reads one

    public class_7138 method_41248() { return null; }  // getNoiseConfig: no job reads one

    public <T> void method_17297(class_3230<T> type, class_1923 pos, int radius, T argument) {  // addTicket
    }

    public void method_18754(class_1297 entity, class_2596<?> packet) {  // sendToOtherNearbyPlayers
        for (class_3222 player : world.method_18456()) {
            if (player != entity && player.field_13987 != null) player.field_13987.method_52391(packet, null);
        }
    }
}
