// Stand-in for Minecraft 1.21.1's LevelLoadingScreen (net.minecraft.client.gui.screen.world.LevelLoadingScreen, intermediary class_3928).
package net.minecraft;

public class class_3928 extends class_437 {
    public class_3928() {
        super(null);
    }

}
