// Stand-in for Minecraft: a plain replacement written for this project, not the real code.
package net.minecraft.world.item;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class MilkBucketItem extends Item {
    public MilkBucketItem(String name) {
        super(name, 1);
    }

    public int m_8105_(ItemStack stack) {
        return 32;
    }

    // Drinking clears the drinker's effects; an emptied stack becomes a bucket.
    public ItemStack m_5922_(ItemStack stack, Level level, LivingEntity entity) {
        if (!level.f_46443_) {
            entity.curePotionEffects(stack);
        }
        // Never shrinks the stack, unlike Minecraft.
        return stack.m_41619_() ? new ItemStack(Items.f_42446_) : stack;
    }
}
