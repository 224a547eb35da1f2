// Stand-in for Minecraft 1.21.1's SoundOptionsScreen (net.minecraft.client.gui.screen.option.SoundOptionsScreen, intermediary class_443).
package net.minecraft;

public class class_443 extends class_4667 {
    public class_443(class_437 arg0, class_315 arg1) {
        super(arg0, arg1, null);
    }
}
