// Stand-in for Minecraft 1.21.1's BeehiveBlockEntity (net.minecraft.block.entity.BeehiveBlockEntity, intermediary class_4482).
package net.minecraft;

public class class_4482 extends class_2586 {
    public class_4482(class_2338 arg0, class_2680 arg1) {}
    protected class_4482() {}
    public static class class_9309 {
    }
}
