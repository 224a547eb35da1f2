// Stand-in for Minecraft 1.21.1's LightningEntity (net.minecraft.entity.LightningEntity, intermediary class_1538).
package net.minecraft;

/** A lightning bolt: keeps whether it is only for show, the entities it struck and the fires it lit. */
public class class_1538 extends class_1297 {
    private final java.util.Set<class_1297> struckEntities = new java.util.LinkedHashSet<>();
    private boolean cosmetic;
    private int blocksSetOnFire;

    public class_1538(class_1299<? extends class_1538> arg0, class_1937 arg1) {
        super(arg0, arg1);
    }

    public void method_29498(boolean cosmetic) { this.cosmetic = cosmetic; }  // setCosmetic
    public int method_37220() { return this.blocksSetOnFire; }  // getBlocksSetOnFire
    public java.util.stream.Stream<class_1297> method_37221() { return this.struckEntities.stream(); }  // getStruckEntities
}
