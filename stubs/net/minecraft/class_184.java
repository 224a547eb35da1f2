// Stand-in for Minecraft 1.21.1's CriterionConditions (net.minecraft.advancement.criterion.CriterionConditions, intermediary class_184).
package net.minecraft;

/** What a criterion instance checks; each criterion's conditions type implements it. */
public interface class_184 {
}
