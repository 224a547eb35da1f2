// Stand-in for Minecraft 1.21.1's EditBoxWidget (net.minecraft.client.gui.widget.EditBoxWidget, intermediary class_7529).
package net.minecraft;

public class class_7529 extends class_7528 {
    public class_7529(class_327 arg0, int arg1, int arg2, int arg3, int arg4, class_2561 arg5, class_2561 arg6) {
        super(arg1, arg2, arg3, arg4, arg5);
    }
    private String text = "";
    private int maxLength = Integer.MAX_VALUE;

    public void method_44400(java.lang.String arg0) { this.text = arg0.length() > maxLength ? arg0.substring(0, maxLength) : arg0; }  // setText
    public void method_44402(int arg0) { this.maxLength = arg0; }  // setMaxLength
    public java.lang.String method_44405() { return text; }  // getText

    /**
     * Draws nothing in this stub, unlike Minecraft's edit box, which draws its frame and text.
     */
    @Override
    protected void method_48579(class_332 context, int mouseX, int mouseY, float delta) {}  // renderWidget
}
