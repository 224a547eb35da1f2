// Stand-in for Minecraft 1.21.1's DownloadingTerrainScreen (net.minecraft.client.gui.screen.DownloadingTerrainScreen, intermediary class_434).
package net.minecraft;

public class class_434 extends class_437 {
    public class_434(java.util.function.BooleanSupplier arg0, class_434.class_9678 arg1) {
        super(null);
    }
    public static class class_9678 {
    }
}
