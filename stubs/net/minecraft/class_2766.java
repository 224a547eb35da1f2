// Stand-in for Minecraft 1.21.1's NoteBlockInstrument (net.minecraft.block.enums.NoteBlockInstrument, intermediary class_2766).
package net.minecraft;

public enum class_2766 implements class_3542 {
    field_12648("harp"), field_12653("basedrum"), field_12651("bass"), field_12647("chime"), field_41325("zombie");  // HARP, BASEDRUM, BASS, CHIME, ZOMBIE

    private final String id;

    class_2766(String id) { this.id = id; }

    @Override
    public String method_15434() { return id; }  // asString
}
