// Stand-in for Minecraft: a plain replacement written for this project, not the real code.
package net.minecraft.world.entity.player;

import net.minecraft.core.UUIDUtil;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

// A player is known by a plain name; its UUID is the offline-mode UUID of that name.
public abstract class Player extends LivingEntity {
    private final String name;
    private final Abilities abilities = new Abilities();
    public final SimpleContainer inventory = new SimpleContainer(36);

    public Player(Level level, String name) {
        super(EntityType.f_20532_, level);
        this.name = name;
        this.uuid = UUIDUtil.m_235879_(name);
    }

    public Component m_7755_() {
        return Component.m_237113_(name);
    }

    public String m_6302_() {
        return name;
    }

    // Chat shown to this player; the host prints it.
    public static java.util.function.Consumer<String> chat = System.out::println;

    public void m_213846_(Component message) {
        chat.accept("[chat to " + name + "] " + message.getString());
    }

    public Abilities m_150110_() {
        return abilities;
    }

    public boolean m_5833_() {
        return false;
    }

    public boolean m_7500_() {
        return abilities.f_35937_;
    }

    /**
     * Always true here: no team or friendly-fire check, unlike Minecraft.
     */
    public boolean m_7099_(Player other) {
        return true;
    }

    // Forge reach: 4.5 blocks, 5 in creative.
    public double getBlockReach() {
        return m_7500_() ? 5.0D : 4.5D;
    }

    public float m_20192_() {
        return m_6047_() ? 1.27F : 1.62F;
    }

    // Into the main hand when it is empty, else the inventory.
    public boolean m_36356_(ItemStack stack) {
        if (m_21205_().m_41619_()) {
            m_8061_(net.minecraft.world.entity.EquipmentSlot.MAINHAND, stack);
            return true;
        }
        ItemStack rest = inventory.m_19173_(stack);
        stack.m_41764_(rest.m_41613_());
        return rest.m_41619_();
    }

    /**
     * Invulnerable blocks every source here, even ones that bypass invulnerability in Minecraft.
     */
    public boolean m_6673_(DamageSource source) {
        return super.m_6673_(source) || abilities.f_35934_;
    }

    public void m_8119_() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, this));
        super.m_8119_();
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, this));
    }

    // Players stay until respawned.
    protected void m_6153_() {
        this.f_20919_++;
    }

    protected void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128365_("Inventory", inventory.m_7927_());
    }

    protected void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        inventory.m_7797_(tag.m_128437_("Inventory", Tag.TAG_COMPOUND));
    }
}
