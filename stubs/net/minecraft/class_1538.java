// Stand-in for Minecraft 1.21.1's LightningEntity (net.minecraft.entity.LightningEntity, intermediary class_1538).
package net.minecraft;

public class class_1538 extends class_1297 {
    public class_1538(class_1299<? extends class_1538> arg0, class_1937 arg1) {
        super(arg0, arg1);
    }
    public void method_29498(boolean arg0) {}  // setCosmetic
    public int method_37220() { return 0; }  // getBlocksSetOnFire
    public java.util.stream.Stream method_37221() { return null; }  // getStruckEntities
}
