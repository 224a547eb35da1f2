// Stand-in for Minecraft 1.21.1's GameMode (net.minecraft.world.GameMode, intermediary class_1934).
package net.minecraft;

public enum class_1934 {
    field_9215(0, "survival"),  // SURVIVAL
    field_9220(1, "creative"),  // CREATIVE
    field_9216(2, "adventure"),  // ADVENTURE
    field_9219(3, "spectator");  // SPECTATOR

    private final int id;
    private final String name;

    class_1934(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int method_8379() { return id; }  // getId

    public String method_8381() { return name; }  // getName

    /** Sets what a player in this mode may do. */
    public void method_8382(class_1656 abilities) {  // setAbilities
        boolean creative = this == field_9220;
        boolean spectator = this == field_9219;
        abilities.field_7477 = creative;
        abilities.field_7480 = creative || spectator;
        abilities.field_7476 = this == field_9215 || creative;
        if (spectator) {
            abilities.field_7479 = true;
        } else if (!creative) {
            abilities.field_7479 = false;
        }
    }
}
