// Stand-in for Minecraft 1.21.1's SkullBlock (net.minecraft.block.SkullBlock, intermediary class_2484).
package net.minecraft;

/** A head placed on the ground. */
public class class_2484 extends class_2190 {
    public class_2484(class_2484.class_2485 type, class_4970.class_2251 settings) { super(type, settings); }

    /** A kind of head. */
    public interface class_2485 extends class_3542 {
    }

    /** The vanilla kinds of head (those the sources name). */
    public enum class_2486 implements class_2485 {
        field_11510("player");  // PLAYER

        private final String id;

        class_2486(String id) { this.id = id; }

        @Override
        public String method_15434() { return id; }  // asString
    }
}
