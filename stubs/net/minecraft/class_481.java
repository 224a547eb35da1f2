// Stand-in for Minecraft 1.21.1's CreativeInventoryScreen (net.minecraft.client.gui.screen.ingame.CreativeInventoryScreen, intermediary class_481).
package net.minecraft;

/** The creative inventory. */
public class class_481 extends class_465<class_1703> {
    private static class_1761 field_2896;  // selectedTab
    private boolean field_2892;  // scrolling

    public class_481(class_746 player, class_7699 enabledFeatures, boolean operatorTabEnabled) {
        super(null, player.method_31548(), null);
    }

    protected boolean method_2465() { return false; }  // hasScrollbar
    protected boolean method_2467(double mouseX, double mouseY) { return false; }  // isClickInScrollbar
    public int method_47422(class_1761 group) { return 0; }  // getTabX

    @Override
    protected void method_2389(class_332 context, float delta, int mouseX, int mouseY) {}  // drawBackground
}
