// Stand-in for Minecraft 1.21.1's EntityModelLayer (net.minecraft.client.render.entity.model.EntityModelLayer, intermediary class_5601).
package net.minecraft;

/** Names one model layer: a model id and a layer name. */
public final class class_5601 {
    private final class_2960 id;
    private final String name;

    public class_5601(class_2960 id, String name) {
        this.id = id;
        this.name = name;
    }

    public class_2960 method_35743() { return id; }  // getId
    public String method_35744() { return name; }  // getName

    @Override
    public boolean equals(Object o) {
        return this == o || o instanceof class_5601 other && id.equals(other.id) && name.equals(other.name);
    }

    @Override
    public int hashCode() { return 31 * id.hashCode() + name.hashCode(); }

    @Override
    public String toString() { return id + "#" + name; }
}
