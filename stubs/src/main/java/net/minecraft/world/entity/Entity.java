// Stand-in for Minecraft: a plain replacement written for this project, not the real code.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.common.capabilities.ICapabilitySerializable;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.AttachCapabilitiesEvent;

public abstract class Entity implements ICapabilityProvider {
    private static final AtomicInteger ENTITY_COUNTER = new AtomicInteger();
    private int id = ENTITY_COUNTER.incrementAndGet();
    protected UUID uuid = UUID.randomUUID();
    private final EntityType<?> type;
    private Level level;
    private double x, y, z;
    private float yRot, xRot;
    public double f_19854_, f_19855_, f_19856_;
    public float f_19859_, f_19860_;
    public int f_19797_;
    protected final SynchedEntityData f_19804_;
    protected final RandomSource f_19796_ = RandomSource.m_216327_();
    private Vec3 deltaMovement = Vec3.f_82478_;
    private AABB bb;
    private Entity.RemovalReason removalReason;
    private Component customName;
    /**
     * Plain fields here; Minecraft keeps both in the synched shared flags.
     */
    private boolean invisible, shiftKeyDown;
    /**
     * Starts true; in Minecraft a new entity starts not on the ground.
     */
    protected boolean f_19861_ = true;
    public boolean f_19798_;
    private final List<Entity> passengers = new ArrayList<>();
    private final Map<ResourceLocation, ICapabilityProvider> capabilities;
    private boolean capsValid = true;

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        this.f_19804_ = new SynchedEntityData(this);
        // Only subclass values get defined; Minecraft first defines the base entity values such as
        // the shared flags and air supply.
        this.m_8097_();
        this.bb = makeBoundingBox();
        AttachCapabilitiesEvent<Entity> event = new AttachCapabilitiesEvent<>(Entity.class, this);
        MinecraftForge.EVENT_BUS.post(event);
        this.capabilities = new LinkedHashMap<>(event.getCapabilities());
    }

    protected abstract void m_8097_();

    protected abstract void m_7378_(CompoundTag tag);

    protected abstract void m_7380_(CompoundTag tag);

    // Identity

    public int m_19879_() {
        return id;
    }

    public void m_20234_(int id) {
        this.id = id;
    }

    public UUID m_20148_() {
        return uuid;
    }

    public String m_20149_() {
        return uuid.toString();
    }

    public void m_20084_(UUID uuid) {
        this.uuid = uuid;
    }

    public EntityType<?> m_6095_() {
        return type;
    }

    public Level m_9236_() {
        return level;
    }

    public void m_284535_(Level level) {
        this.level = level;
    }

    public MinecraftServer m_20194_() {
        return level == null ? null : level.m_7654_();
    }

    public SynchedEntityData m_20088_() {
        return f_19804_;
    }

    public RandomSource m_217043_() {
        return f_19796_;
    }

    public DamageSources m_269291_() {
        return level.m_269111_();
    }

    // Position, rotation, box

    public double m_20185_() {
        return x;
    }

    public double m_20186_() {
        return y;
    }

    public double m_20189_() {
        return z;
    }

    public double m_20227_(double scale) {
        return y + m_20206_() * scale;
    }

    public Vec3 m_20182_() {
        return new Vec3(x, y, z);
    }

    public BlockPos m_20183_() {
        return BlockPos.m_274561_(x, y, z);
    }

    public void m_6034_(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.bb = makeBoundingBox();
    }

    public void m_146884_(Vec3 pos) {
        m_6034_(pos.f_82479_, pos.f_82480_, pos.f_82481_);
    }

    public void m_7678_(double x, double y, double z, float yRot, float xRot) {
        m_6034_(x, y, z);
        m_146922_(yRot);
        m_146926_(xRot);
        this.f_19854_ = x;
        this.f_19855_ = y;
        this.f_19856_ = z;
        this.f_19859_ = yRot;
        this.f_19860_ = xRot;
    }

    public float m_146908_() {
        return yRot;
    }

    public float m_146909_() {
        return xRot;
    }

    public void m_146922_(float yRot) {
        // Stores any value; Minecraft discards rotations that are not finite.
        this.yRot = yRot;
    }

    public void m_146926_(float xRot) {
        this.xRot = xRot;
    }

    public Vec3 m_20184_() {
        return deltaMovement;
    }

    public void m_20256_(Vec3 motion) {
        this.deltaMovement = motion;
    }

    public float m_20205_() {
        return type.m_20678_();
    }

    public float m_20206_() {
        return type.m_20679_();
    }

    protected AABB makeBoundingBox() {
        double w = m_20205_() / 2.0D;
        return new AABB(x - w, y, z - w, x + w, y + m_20206_(), z + w);
    }

    public AABB m_20191_() {
        return bb;
    }

    // The box again after a change of size.
    public void m_6210_() {
        this.bb = makeBoundingBox();
    }

    public float m_20192_() {
        return m_20206_() * 0.85F;
    }

    public double m_20188_() {
        return y + m_20192_();
    }

    public Vec3 m_20299_(float partialTick) {
        double px = f_19854_ + (x - f_19854_) * partialTick;
        double py = f_19855_ + (y - f_19855_) * partialTick;
        double pz = f_19856_ + (z - f_19856_) * partialTick;
        return new Vec3(px, py + m_20192_(), pz);
    }

    public Vec3 m_20252_(float partialTick) {
        // Ignores partialTick; Minecraft blends the previous and current rotation.
        return m_20171_(xRot, yRot);
    }

    protected final Vec3 m_20171_(float xRot, float yRot) {
        float f = xRot * ((float) Math.PI / 180F);
        float f1 = -yRot * ((float) Math.PI / 180F);
        float f2 = (float) Math.cos(f1), f3 = (float) Math.sin(f1);
        float f4 = (float) Math.cos(f), f5 = (float) Math.sin(f);
        return new Vec3(f3 * f4, -f5, f2 * f4);
    }

    // No blocks here: a block ray always misses, at its end point.
    public HitResult m_19907_(double distance, float partialTick, boolean fluids) {
        Vec3 eye = m_20299_(partialTick);
        Vec3 view = m_20252_(partialTick);
        Vec3 end = eye.m_82520_(view.f_82479_ * distance, view.f_82480_ * distance, view.f_82481_ * distance);
        return BlockHitResult.m_82426_(end, Direction.m_122366_(view.f_82479_, view.f_82480_, view.f_82481_), BlockPos.m_274446_(end));
    }

    public double m_20275_(double x, double y, double z) {
        double dx = this.x - x, dy = this.y - y, dz = this.z - z;
        return dx * dx + dy * dy + dz * dz;
    }

    public double m_20280_(Entity other) {
        return m_20275_(other.x, other.y, other.z);
    }

    // State

    public boolean m_20096_() {
        return f_19861_;
    }

    public boolean m_20069_() {
        return f_19798_;
    }

    public boolean m_6047_() {
        return shiftKeyDown;
    }

    public boolean m_20145_() {
        return invisible;
    }

    public void m_6842_(boolean invisible) {
        this.invisible = invisible;
    }

    public boolean m_20177_(Player player) {
        // No team check here; Minecraft lets teammates see invisible members when their team
        // allows it.
        return player.m_5833_() ? false : m_20145_();
    }

    public boolean m_5833_() {
        return false;
    }

    public boolean m_6087_() {
        return false;
    }

    // Nothing rides anything in the stand-in.
    public boolean m_20159_() {
        return false;
    }

    public List<Entity> m_20197_() {
        return passengers;
    }

    // Names

    public void m_6593_(Component name) {
        this.customName = name;
    }

    public Component m_7770_() {
        return customName;
    }

    public Component m_7755_() {
        return customName != null ? customName : Component.m_237115_(type.m_20675_());
    }

    // Life

    public void m_8119_() {
        m_6075_();
    }

    /**
     * Only records the previous position and rotation and counts the tick; Minecraft's base tick
     * also handles water, fire, lava and portals.
     */
    public void m_6075_() {
        this.f_19854_ = x;
        this.f_19855_ = y;
        this.f_19856_ = z;
        this.f_19859_ = yRot;
        this.f_19860_ = xRot;
        this.f_19797_++;
    }

    public boolean m_6469_(DamageSource source, float amount) {
        return false;
    }

    public boolean m_6673_(DamageSource source) {
        // Only removal counts here; Minecraft also honours the invulnerable flag and fire
        // immunity.
        return m_213877_();
    }

    public InteractionResult m_6096_(Player player, InteractionHand hand) {
        return InteractionResult.PASS;
    }

    public boolean m_6084_() {
        return !m_213877_();
    }

    public boolean m_213877_() {
        return removalReason != null;
    }

    public void m_142687_(Entity.RemovalReason reason) {
        if (removalReason == null) {
            this.removalReason = reason;
            if (level != null) {
                level.removeEntity(this);
            }
        }
    }

    public void m_146870_() {
        m_142687_(Entity.RemovalReason.DISCARDED);
    }

    // Drops the stack as an item entity at this entity's feet.
    public ItemEntity m_19983_(ItemStack stack) {
        if (stack.m_41619_() || level == null || level.f_46443_) {
            return null;
        }
        // Spawns a copy; Minecraft gives the item entity the stack itself.
        ItemEntity item = new ItemEntity(level, x, y, z, stack.m_41777_());
        item.m_32010_(10);
        level.m_7967_(item);
        return item;
    }

    public SlotAccess m_141942_(int slot) {
        return SlotAccess.f_147290_;
    }

    // Effects with nothing to show or hear in the stand-in.
    public void m_19970_(LivingEntity attacker, Entity target) {
    }

    /**
     * Emits nothing; Minecraft passes the event to the level's game event listeners.
     */
    public void m_146852_(GameEvent event, Entity entity) {
    }

    /**
     * Plays nothing; Minecraft plays the sound at the entity unless it is silent.
     */
    public void m_5496_(SoundEvent sound, float volume, float pitch) {
    }

    // Saving

    public CompoundTag m_20240_(CompoundTag tag) {
        // Only UUID, name, subclass data and capabilities are saved; Minecraft also saves
        // position, motion, rotation and more, and writes CustomName as JSON text.
        tag.m_128362_("UUID", uuid);
        if (customName != null) {
            tag.m_128359_("CustomName", customName.getString());
        }
        m_7380_(tag);
        CompoundTag caps = serializeCaps();
        if (caps != null) {
            tag.m_128365_("ForgeCaps", caps);
        }
        return tag;
    }

    public void m_20258_(CompoundTag tag) {
        if (tag.m_128403_("UUID")) {
            this.uuid = tag.m_128342_("UUID");
        }
        if (tag.m_128441_("CustomName")) {
            // Reads the name as plain text; Minecraft parses JSON.
            this.customName = Component.m_237113_(tag.m_128461_("CustomName"));
        }
        m_7378_(tag);
        if (tag.m_128441_("ForgeCaps")) {
            deserializeCaps(tag.m_128469_("ForgeCaps"));
        }
    }

    // Capabilities (Forge)

    public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side) {
        if (capsValid) {
            for (ICapabilityProvider p : capabilities.values()) {
                LazyOptional<T> r = p.getCapability(cap, side);
                if (r.isPresent()) {
                    return r;
                }
            }
        }
        return LazyOptional.empty();
    }

    public <T> LazyOptional<T> getCapability(Capability<T> cap) {
        return getCapability(cap, null);
    }

    public void invalidateCaps() {
        capsValid = false;
    }

    public void reviveCaps() {
        capsValid = true;
    }

    @SuppressWarnings("unchecked")
    public CompoundTag serializeCaps() {
        if (capabilities.isEmpty()) {
            return null;
        }
        CompoundTag tag = new CompoundTag();
        capabilities.forEach((key, p) -> {
            if (p instanceof ICapabilitySerializable<?> s) {
                tag.m_128365_(key.toString(), ((ICapabilitySerializable<Tag>) s).serializeNBT());
            }
        });
        return tag;
    }

    @SuppressWarnings("unchecked")
    public void deserializeCaps(CompoundTag tag) {
        capabilities.forEach((key, p) -> {
            if (p instanceof ICapabilitySerializable<?> s && tag.m_128441_(key.toString())) {
                ((ICapabilitySerializable<Tag>) s).deserializeNBT(tag.m_128469_(key.toString()));
            }
        });
    }

    public String toString() {
        return getClass().getSimpleName() + "['" + m_7755_().getString() + "'/" + id + ", " + String.format("%.2f, %.2f, %.2f", x, y, z) + "]";
    }

    public enum RemovalReason { KILLED, DISCARDED, UNLOADED_TO_CHUNK, UNLOADED_WITH_PLAYER, CHANGED_DIMENSION }
}
