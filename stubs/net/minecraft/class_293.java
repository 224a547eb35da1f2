// Stand-in for Minecraft 1.21.1's VertexFormat (net.minecraft.client.render.VertexFormat, intermediary class_293).
package net.minecraft;

import java.util.List;

/** A list of vertex attributes. */
public class class_293 {
    private final List<String> names;

    public class_293(List<String> names) {
        this.names = names;
    }

    public List<String> method_34447() { return names; }  // getAttributeNames

    /** How vertices are joined into primitives. */
    public enum class_5596 {
        field_27377(4, 2, 2, false),  // LINES
        field_27378(4, 2, 2, true),  // LINE_STRIP
        field_27379(3, 3, 3, false),  // TRIANGLES
        field_27380(3, 1, 1, true),  // TRIANGLE_STRIP
        field_27381(3, 1, 1, true),  // TRIANGLE_FAN
        field_27382(4, 4, 4, false);  // QUADS

        public final int field_27383;  // glMode
        public final int field_27384;  // firstVertexCount
        public final int field_27385;  // additionalVertexCount
        public final boolean field_27386;  // shareVertices

        class_5596(int glMode, int firstVertexCount, int additionalVertexCount, boolean shareVertices) {
            this.field_27383 = glMode;
            this.field_27384 = firstVertexCount;
            this.field_27385 = additionalVertexCount;
            this.field_27386 = shareVertices;
        }
    }
}
