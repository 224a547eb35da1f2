// Stand-in for Minecraft 1.21.1's RecipeGroupButtonWidget (net.minecraft.client.gui.screen.recipebook.RecipeGroupButtonWidget, intermediary class_512).
package net.minecraft;

public class class_512 extends class_361 {
    public class_512() {
        super(0, 0, 35, 27, false);
    }

    @Override
    protected void method_48579(class_332 context, int mouseX, int mouseY, float delta) {}  // renderWidget
}
