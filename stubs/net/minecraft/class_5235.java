// Stand-in for Minecraft 1.21.1's EditGameRulesScreen (net.minecraft.client.gui.screen.world.EditGameRulesScreen, intermediary class_5235).
package net.minecraft;

public class class_5235 extends class_437 {
    public class_5235(class_1928 arg0, java.util.function.Consumer arg1) {
        super(null);
    }
}
