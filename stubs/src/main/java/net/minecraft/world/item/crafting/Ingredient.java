// Stand-in for Minecraft: a plain replacement written for this project, not the real code.
package net.minecraft.world.item.crafting;

import java.util.Arrays;
import java.util.function.Predicate;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;

public class Ingredient implements Predicate<ItemStack> {
    private final ItemLike[] items;

    private Ingredient(ItemLike[] items) {
        this.items = items;
    }

    public static Ingredient m_43929_(ItemLike... items) {
        return new Ingredient(items);
    }

    public boolean test(ItemStack stack) {
        // Unlike Minecraft, empty ingredients reject empty stacks.
        return stack != null && !stack.m_41619_() && Arrays.stream(items).anyMatch(i -> i.m_5456_() == stack.m_41720_());
    }
}
