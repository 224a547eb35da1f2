// Stand-in for Minecraft 1.21.1's TextFieldWidget (net.minecraft.client.gui.widget.TextFieldWidget, intermediary class_342).
package net.minecraft;

public class class_342 extends class_339 {
    @Override
    protected void method_48579(class_332 context, int mouseX, int mouseY, float delta) {}  // renderWidget

    public class_342(class_327 arg0, int arg1, int arg2, int arg3, int arg4, class_2561 arg5) {
        super(arg1, arg2, arg3, arg4, arg5);
    }
    /**
     * Minecraft copies the text of the field passed here into the new one, but this stub ignores
     * that field, so the new text starts empty.
     */
    public class_342(class_327 arg0, int arg1, int arg2, int arg3, int arg4, class_342 arg5, class_2561 arg6) {
        super(arg1, arg2, arg3, arg4, arg6);
    }
    public class_342(class_327 arg0, int arg1, int arg2, class_2561 arg3) {
        super(0, 0, arg1, arg2, arg3);
    }
    private String text = "";
    private int maxLength = 32;
    private java.util.function.BiFunction<String, Integer, class_5481> renderTextProvider =
            (string, firstCharacterIndex) -> class_5481.method_30747(string, class_2583.field_24360);

    public void method_1852(java.lang.String arg0) { this.text = arg0.length() > maxLength ? arg0.substring(0, maxLength) : arg0; }  // setText
    public void method_1854(java.util.function.BiFunction<String, Integer, class_5481> arg0) { this.renderTextProvider = arg0; }  // setRenderTextProvider
    public void method_1880(int arg0) { this.maxLength = arg0; }  // setMaxLength
    public java.lang.String method_1882() { return text; }  // getText

    @Override
    protected void method_47399(class_6382 builder) {}  // appendClickableNarrations
}
