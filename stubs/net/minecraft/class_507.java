// Stand-in for Minecraft 1.21.1's RecipeBookWidget (net.minecraft.client.gui.screen.recipebook.RecipeBookWidget, intermediary class_507).
package net.minecraft;

public class class_507 implements class_4068, class_364, class_6379 {
    public class_513 field_3086;  // recipesArea
    public class_342 field_3089;  // searchField
    public class_310 field_3091;  // client
    public class_505 field_3092;  // ghostSlots
    public class_1729 field_3095;  // craftingScreenHandler
    /**
     * Does nothing here and isOpen always gives false; in Minecraft they set and report whether
     * the book is open.
     */
    public void method_2593(boolean arg0) {}  // setOpen
    public boolean method_2604() { return false; }  // isWide
    public boolean method_2605() { return false; }  // isOpen

    private boolean focused;

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {}  // render

    @Override
    public void method_25365(boolean focused) { this.focused = focused; }  // setFocused

    @Override
    public boolean method_25370() { return focused; }  // isFocused

    @Override
    public class_6379.class_6380 method_37018() { return class_6379.class_6380.field_33784; }  // getType

    @Override
    public void method_37020(class_6382 builder) {}  // appendNarrations
}
