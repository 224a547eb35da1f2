// Stand-in for Minecraft 1.21.1's JukeboxPlayableComponent (net.minecraft.component.type.JukeboxPlayableComponent, intermediary class_9792).
package net.minecraft;

public record class_9792(class_9791<class_9793> comp_2833, boolean comp_2834) {  // song, showInTooltip
}
