/*
 * Splits a mob's crossbow use into loading and firing. releaseUsing appends one projectile to the
 * crossbow's ChargedProjectiles list and marks it through CrossbowItem.m_40884_. performShooting
 * reads that list back, fires up to three entries, then removes the list and clears the mark. The
 * only state passed between the two calls is the list kept on the ItemStack itself.
 */
package com.galsato.jinryuufamilyc.setup.helpers;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.CrossbowAttackMob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.ProjectileUtil;
import net.minecraft.world.item.CrossbowItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;

// A mob's crossbow, as CrossbowItem does it for players: load when charged long enough, shoot what is loaded.
public class CrossbowHelper {

    // Shoots each loaded projectile (first straight, then -10 and +10 degrees) and unloads the crossbow.
    public static void performShooting(Level level, LivingEntity shooter, InteractionHand hand, ItemStack crossbow, float velocity, float inaccuracy) {
        List<ItemStack> projectiles = getChargedProjectiles(crossbow);
        // The list index chooses the spread: the first entry flies at 0, the second at -10, the
        // third at +10. A fourth entry is never fired, and the tag removal below discards it too.
        float[] angles = {0.0F, -10.0F, 10.0F};
        for (int i = 0; i < projectiles.size() && i < angles.length; ++i) {
            // Empty stacks are skipped and nothing spawns while level.f_46443_ is true; the tag is
            // removed either way.
            if (!projectiles.get(i).m_41619_() && !level.f_46443_) {
                shootProjectile(level, shooter, crossbow, projectiles.get(i), angles[i], velocity, inaccuracy);
            }
        }
        CompoundTag tag = crossbow.m_41783_();
        if (tag != null) {
            tag.m_128473_("ChargedProjectiles");
        }
        CrossbowItem.m_40884_(crossbow, false);
    }

    private static void shootProjectile(Level level, LivingEntity shooter, ItemStack crossbow, ItemStack ammo, float angle, float velocity, float inaccuracy) {
        AbstractArrow arrow = ProjectileUtil.m_37300_(shooter, ammo, 1.0F);
        // CrossbowAttackMob shooters aim at their m_5448_() target through m_5811_. velocity and
        // inaccuracy are not passed on in this branch.
        if (shooter instanceof CrossbowAttackMob mob) {
            mob.m_5811_(mob.m_5448_(), crossbow, arrow, angle);
        } else {
            // The direction comes from the rotations: yRot 0 with xRot 0 gives (0, 0, 1), yRot 90
            // gives (-1, 0, 0), and xRot 90 gives (0, -1, 0). The spread angle is added to yRot
            // only.
            double yRot = Math.toRadians(shooter.m_146908_() + angle), xRot = Math.toRadians(shooter.m_146909_());
            arrow.m_6686_(-Math.sin(yRot) * Math.cos(xRot), -Math.sin(xRot), Math.cos(yRot) * Math.cos(xRot), velocity, inaccuracy);
        }
        level.m_7967_(arrow);
    }

    // Ends the mob's charging (as LivingEntity.releaseUsingItem does): loads an arrow once drawn for the full charge time.
    public static void releaseUsing(ItemStack crossbow, Level level, LivingEntity shooter, int timeLeft) {
        // For example, with m_41779_() returning 100 and timeLeft 75, used is 25, which loads only
        // if CrossbowItem.m_40939_ returns 25 or less.
        int used = crossbow.m_41779_() - timeLeft;
        // tryLoadProjectiles comes last, so ammo is taken only after the other two checks pass.
        if (used >= CrossbowItem.m_40939_(crossbow) && !CrossbowItem.m_40932_(crossbow) && tryLoadProjectiles(shooter, crossbow)) {
            CrossbowItem.m_40884_(crossbow, true);
        }
        // Runs whether or not anything was loaded.
        shooter.m_5810_();
    }

    private static boolean tryLoadProjectiles(LivingEntity shooter, ItemStack crossbow) {
        // creative is false for every shooter that is not a Player.
        boolean creative = shooter instanceof Player player && player.m_150110_().f_35937_;
        ItemStack ammo = shooter.m_6298_(crossbow);
        //a mob that holds no arrow takes one, as a creative player does
        if (ammo.m_41619_() && (creative || !(shooter instanceof Player))) {
            ammo = new ItemStack(Items.f_42412_);
        }
        // Only a non-creative player without ammo gets here with an empty stack.
        if (ammo.m_41619_()) {
            return false;
        }
        ItemStack loaded = ammo.m_41777_();
        loaded.m_41764_(1);
        // Only that kind of player has ammo reduced by m_41774_(1); mobs and creative players keep
        // the stack from m_6298_.
        if (!creative && shooter instanceof Player) {
            ammo.m_41774_(1);
        }
        CompoundTag tag = crossbow.m_41784_();
        // 10 is the NBT compound tag type. The existing list is extended, so loading twice leaves
        // two entries.
        ListTag list = tag.m_128437_("ChargedProjectiles", 10);
        list.add(loaded.m_41739_(new CompoundTag()));
        tag.m_128365_("ChargedProjectiles", list);
        return true;
    }

    // The projectiles loaded into the crossbow's "ChargedProjectiles" tag.
    private static List<ItemStack> getChargedProjectiles(ItemStack crossbow) {
        List<ItemStack> projectiles = new ArrayList<>();
        CompoundTag tag = crossbow.m_41783_();
        if (tag != null) {
            // The list is read with type 10, so each entry can be cast to CompoundTag. A crossbow
            // without a tag yields an empty list.
            for (Tag t : tag.m_128437_("ChargedProjectiles", 10)) {
                projectiles.add(ItemStack.m_41712_((CompoundTag) t));
            }
        }
        return projectiles;
    }
}
