// Stand-in for Minecraft: a plain replacement written for this project, not the real code.
package net.minecraft.world.entity.item;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

// An item on the ground; gone after 6000 ticks or when emptied.
public class ItemEntity extends Entity {
    /**
     * Pickup delay and age are plain fields, not synced data; only the item is shared with
     * clients.
     */
    private static final EntityDataAccessor<ItemStack> DATA_ITEM = SynchedEntityData.m_135353_(ItemEntity.class, EntityDataSerializers.f_135033_);
    private int age;
    private int pickupDelay;

    public ItemEntity(EntityType<? extends ItemEntity> type, Level level) {
        super(type, level);
    }

    public ItemEntity(Level level, double x, double y, double z, ItemStack stack) {
        this(EntityType.f_20461_, level);
        m_6034_(x, y, z);
        m_32045_(stack);
    }

    protected void m_8097_() {
        this.f_19804_.m_135372_(DATA_ITEM, ItemStack.f_41583_);
    }

    public ItemStack m_32055_() {
        return this.f_19804_.m_135370_(DATA_ITEM);
    }

    public void m_32045_(ItemStack stack) {
        this.f_19804_.m_135381_(DATA_ITEM, stack);
    }

    public void m_32010_(int delay) {
        this.pickupDelay = delay;
    }

    public boolean m_32063_() {
        return pickupDelay > 0;
    }

    /**
     * The tick here only counts down the pickup delay and age; a Minecraft item entity also falls,
     * moves and merges with nearby items.
     */
    public void m_8119_() {
        super.m_8119_();
        if (pickupDelay > 0 && pickupDelay != 32767) {
            pickupDelay--;
        }
        if (!m_9236_().f_46443_ && (++age >= 6000 || m_32055_().m_41619_())) {
            m_146870_();
        }
    }

    /**
     * Age is not saved in this stub, unlike Minecraft, which also writes Age and Health, so a
     * reloaded item starts its 6000 ticks anew.
     */
    protected void m_7380_(CompoundTag tag) {
        tag.m_128365_("Item", m_32055_().m_41739_(new CompoundTag()));
        tag.m_128405_("PickupDelay", pickupDelay);
    }

    protected void m_7378_(CompoundTag tag) {
        m_32045_(ItemStack.m_41712_(tag.m_128469_("Item")));
        this.pickupDelay = tag.m_128451_("PickupDelay");
    }
}
