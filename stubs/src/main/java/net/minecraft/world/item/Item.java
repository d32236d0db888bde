// Stand-in for Minecraft: a plain replacement written for this project, not the real code.
package net.minecraft.world.item;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.level.ItemLike;

public class Item implements ItemLike {
    private final String name;
    private final int maxStackSize;
    private final FoodProperties food;

    public Item(String name, int maxStackSize, FoodProperties food) {
        this.name = name;
        this.maxStackSize = maxStackSize;
        this.food = food;
    }

    public Item(String name, int maxStackSize) {
        this(name, maxStackSize, null);
    }

    // Registry name, e.g. "minecraft:bow".
    public String getName() {
        return name;
    }

    public Item m_5456_() {
        return this;
    }

    public int m_41459_() {
        return maxStackSize;
    }

    // Ticks an item is used (drunk, eaten, drawn) before it finishes.
    public int m_8105_(ItemStack stack) {
        return food != null ? 32 : 0;
    }

    public boolean m_41472_() {
        return food != null;
    }

    public FoodProperties getFoodProperties(ItemStack stack, LivingEntity entity) {
        return food;
    }

    public String toString() {
        return name;
    }
}
