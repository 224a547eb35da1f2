// Stand-in for Minecraft 1.21.1's InventoryScreen (net.minecraft.client.gui.screen.ingame.InventoryScreen, intermediary class_490).
package net.minecraft;

/** The player's inventory screen; also draws a living entity in a GUI box. */
public class class_490 extends class_465<class_1723> {
    public class_490(class_1657 player) {
        super(new class_1723(player.method_31548(), true, player), player.method_31548(),
                class_2561.method_43471("container.crafting"));
    }

    @Override
    protected void method_2389(class_332 context, float delta, int mouseX, int mouseY) {}  // drawBackground

    /** Draws an entity inside the box (x1, y1)-(x2, y2), turned towards the mouse. */
    public static void method_48472(class_332 context, int x1, int y1, int x2, int y2, int size, float yOffset,
            float mouseX, float mouseY, class_1309 entity) {}  // drawEntity
}
