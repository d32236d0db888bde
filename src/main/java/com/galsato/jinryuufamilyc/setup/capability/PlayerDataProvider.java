/*
 * Attaches a DefaultPlayerStats to its owner as the PLAYER_CAPABILITY capability and converts it
 * to a CompoundTag and back. getCapability hands out one LazyOptional that resolves to the same
 * stats object, so every caller shares and mutates that single instance. serializeNBT skips null
 * strings but always emits the boolean, int and float fields; deserializeNBT overwrites only
 * fields whose key passes the tag check, leaving the rest at their current values. invalidate ends
 * the lifetime of the handed-out optional.
 */
package com.galsato.jinryuufamilyc.setup.capability;

import javax.annotation.Nonnull;

import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.common.capabilities.CapabilityToken;
import net.minecraftforge.common.capabilities.ICapabilitySerializable;
import net.minecraftforge.common.util.LazyOptional;

import org.jetbrains.annotations.Nullable;

public class PlayerDataProvider implements ICapabilitySerializable<CompoundTag> {

    /**
     * Public and final, so code holding the provider can reach the data directly without going
     * through the capability lookup.
     */
    public final DefaultPlayerStats stats = new DefaultPlayerStats();
    /**
     * Built once so repeated lookups return the same optional; once invalidated it is not rebuilt,
     * so later lookups on this provider come back empty.
     */
    private final LazyOptional<IPlayerData> statsOptional = LazyOptional.of(() -> stats);

    /**
     * Obtained from the capability manager through a type token; serializeNBT and deserializeNBT
     * treat a null here as no capability and do no work.
     */
    public static Capability<IPlayerData> PLAYER_CAPABILITY = CapabilityManager.get(new CapabilityToken<>(){});

    /**
     * After this call, holders of the optional see it as empty and any invalidation listeners they
     * added are run.
     */
    public void invalidate() {
        statsOptional.invalidate();
    }

    @Nonnull
    public <T> LazyOptional<T> getCapability(@Nonnull Capability<T> cap, @Nullable Direction side) {
        // orEmpty returns statsOptional only when cap is PLAYER_CAPABILITY and an empty optional
        // for any other capability; side is ignored.
        return PLAYER_CAPABILITY.orEmpty(cap, statsOptional);
    }

    @Override
    public CompoundTag serializeNBT() {
        if (PLAYER_CAPABILITY == null) {
            return new CompoundTag();
        }

        // Example: a new stats object with only gender set yields a tag holding gender plus
        // familyHead false, pregnancyTime 0, nameVariation 0, breastAngle 0.0 and jigglePhysics
        // 0.0.
        CompoundTag tag = new CompoundTag();
        if (stats.getGender() != null) tag.m_128359_("gender", stats.getGender());
        if (stats.getFamilyName() != null) tag.m_128359_("familyName", stats.getFamilyName());
        if (stats.getLastnameBeforeOrAfter() != null) tag.m_128359_("lastnameBeforeOrAfter", stats.getLastnameBeforeOrAfter());
        if (stats.getAdoptedNames() != null) tag.m_128359_("adoptedNames", stats.getAdoptedNames());
        if (stats.getAdoptedPlayerNames() != null) tag.m_128359_("adoptedPlayerNames", stats.getAdoptedPlayerNames());
        if (stats.getChildrenNames() != null) tag.m_128359_("childrenNames", stats.getChildrenNames());
        if (stats.getDisinheritedChildrenNames() != null) tag.m_128359_("disinheritedChildrenNames", stats.getDisinheritedChildrenNames());
        if (stats.getSpouseName() != null) tag.m_128359_("spouseName", stats.getSpouseName());
        if (stats.getPregnancyPartner() != null) tag.m_128359_("pregnancyPartner", stats.getPregnancyPartner());
        if (stats.getProposalMessage() != null) tag.m_128359_("proposalMessage", stats.getProposalMessage());
        if (stats.getAdopterData() != null) tag.m_128359_("adopterData", stats.getAdopterData());
        tag.m_128379_("familyHead", stats.isFamilyHead());
        tag.m_128405_("pregnancyTime", stats.getPregnancyTime());
        tag.m_128405_("nameVariation", stats.getNameVariation());
        tag.m_128350_("breastAngle", stats.getBreastAngle());
        tag.m_128350_("jigglePhysics", stats.getJigglePhysics());
        return tag;
    }

    @Override
    public void deserializeNBT(CompoundTag tag) {
        if (PLAYER_CAPABILITY != null) {
            if (tag.m_128441_("gender")) stats.setGender(tag.m_128461_("gender"));
            if (tag.m_128441_("familyName")) stats.setFamilyName(tag.m_128461_("familyName"));
            if (tag.m_128441_("lastnameBeforeOrAfter")) stats.setLastnameBeforeOrAfter(tag.m_128461_("lastnameBeforeOrAfter"));
            if (tag.m_128441_("adoptedNames")) stats.setAdoptedNames(tag.m_128461_("adoptedNames"));
            if (tag.m_128441_("adoptedPlayerNames")) stats.setAdoptedPlayerNames(tag.m_128461_("adoptedPlayerNames"));
            if (tag.m_128441_("childrenNames")) stats.setChildrenNames(tag.m_128461_("childrenNames"));
            if (tag.m_128441_("disinheritedChildrenNames")) stats.setDisinheritedChildrenNames(tag.m_128461_("disinheritedChildrenNames"));
            if (tag.m_128441_("spouseName")) stats.setSpouseName(tag.m_128461_("spouseName"));
            if (tag.m_128441_("pregnancyPartner")) stats.setPregnancyPartner(tag.m_128461_("pregnancyPartner"));
            if (tag.m_128441_("proposalMessage")) stats.setProposalMessage(tag.m_128461_("proposalMessage"));
            if (tag.m_128441_("adopterData")) stats.setAdopterData(tag.m_128461_("adopterData"));
            // Keys absent from a partial tag leave the field untouched, so loading into a fresh
            // instance keeps its null, false or zero defaults for them.
            if (tag.m_128441_("familyHead")) stats.setFamilyHead(tag.m_128471_("familyHead"));
            if (tag.m_128441_("pregnancyTime")) stats.setPregnancyTime(tag.m_128451_("pregnancyTime"));
            if (tag.m_128441_("nameVariation")) stats.setNameVariation(tag.m_128451_("nameVariation"));
            if (tag.m_128441_("breastAngle")) stats.setBreastAngle(tag.m_128457_("breastAngle"));
            if (tag.m_128441_("jigglePhysics")) stats.setJigglePhysics(tag.m_128457_("jigglePhysics"));
        }
    }
}
