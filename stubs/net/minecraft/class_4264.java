// Stand-in for Minecraft 1.21.1's PressableWidget (net.minecraft.client.gui.widget.PressableWidget, intermediary class_4264).
package net.minecraft;

/** A widget that does something when pressed. */
public abstract class class_4264 extends class_339 {
    public class_4264(int x, int y, int width, int height, class_2561 message) {
        super(x, y, width, height, message);
    }

    public abstract void method_25306();  // onPress

    @Override
    public void method_25348(double mouseX, double mouseY) { method_25306(); }  // onClick

    @Override
    protected void method_48579(class_332 context, int mouseX, int mouseY, float delta) {}  // renderWidget

    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {  // keyPressed
        if (field_22763 && field_22764 && (keyCode == 257 || keyCode == 32 || keyCode == 335)) {
            method_25306();
            return true;
        }
        return false;
    }
}
