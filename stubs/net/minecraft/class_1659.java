// Stand-in for Minecraft 1.21.1's ChatVisibility (net.minecraft.network.message.ChatVisibility, intermediary class_1659).
package net.minecraft;

public enum class_1659 {
    field_7538(0, "options.chat.visibility.full"),  // FULL
    field_7539(1, "options.chat.visibility.system"),  // SYSTEM
    field_7536(2, "options.chat.visibility.hidden");  // HIDDEN

    private final int id;
    private final String translationKey;

    class_1659(int id, String translationKey) {
        this.id = id;
        this.translationKey = translationKey;
    }

    public int method_7362() { return id; }  // getId
}
