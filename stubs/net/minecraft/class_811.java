// Stand-in for Minecraft 1.21.1's ModelTransformationMode (net.minecraft.client.render.model.json.ModelTransformationMode, intermediary class_811).
package net.minecraft;

/** Where an item model is shown. */
public enum class_811 {
    field_4315(false),  // NONE
    field_4323(false),  // THIRD_PERSON_LEFT_HAND
    field_4320(false),  // THIRD_PERSON_RIGHT_HAND
    field_4321(true),  // FIRST_PERSON_LEFT_HAND
    field_4322(true),  // FIRST_PERSON_RIGHT_HAND
    field_4316(false),  // HEAD
    field_4317(false),  // GUI
    field_4318(false),  // GROUND
    field_4319(false);  // FIXED

    private final boolean firstPerson;

    class_811(boolean firstPerson) {
        this.firstPerson = firstPerson;
    }

    public boolean method_29998() { return firstPerson; }  // isFirstPerson
}
