// Stand-in for Minecraft 1.21.1's TagEntry (net.minecraft.registry.tag.TagEntry, intermediary class_3497).
package net.minecraft;

/** One line of a tag file: an id or {@code #tag}, required or optional. */
public class class_3497 {
    private final class_2960 id;
    private final boolean tag;
    private final boolean required;

    public class_3497(class_2960 id, boolean tag, boolean required) {
        this.id = id;
        this.tag = tag;
        this.required = required;
    }

    public static class_3497 method_43937(class_2960 id) { return new class_3497(id, false, true); }  // create
    public static class_3497 method_43942(class_2960 id) { return new class_3497(id, false, false); }  // createOptional
    public static class_3497 method_43945(class_2960 id) { return new class_3497(id, true, true); }  // createTag
    public static class_3497 method_43947(class_2960 id) { return new class_3497(id, true, false); }  // createOptionalTag

    class_2960 id() { return id; }
    boolean isTag() { return tag; }
    boolean isRequired() { return required; }

    @Override
    public String toString() {
        String s = (tag ? "#" : "") + id;
        return required ? s : s + "?";
    }
}
