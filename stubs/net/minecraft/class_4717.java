// Stand-in for Minecraft 1.21.1's ChatInputSuggestor (net.minecraft.client.gui.screen.ChatInputSuggestor, intermediary class_4717).
package net.minecraft;

public class class_4717 {
    public class_342 field_21599;  // textField
    public class_327 field_21600;  // textRenderer
    public boolean field_21601;  // slashOptional
    public java.util.List field_21607;  // messages
    public int field_21608;  // x
    public int field_21609;  // width
    public com.mojang.brigadier.ParseResults field_21610;  // parse
    public class_4717(class_310 arg0, class_437 arg1, class_342 arg2, class_327 arg3, boolean arg4, boolean arg5, int arg6, int arg7, boolean arg8, int arg9) {}
    protected class_4717() {}
    public boolean method_53867() { return false; }  // isOpen
}
