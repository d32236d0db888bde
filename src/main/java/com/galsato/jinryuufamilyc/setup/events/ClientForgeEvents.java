/*
 * Client-side Forge bus handlers that keep the mod's player data and display in step with the
 * server. On each END player tick they ask the server for missing data and count pregnancy time
 * down. On each first- or third-person render pass they rerun a pick to find the entity under the
 * crosshair. They also add a surname to player name tags and open the family screen on a key
 * press. The render handlers write the shared static fields hitResult and crosshairPickEntity,
 * clearing the entity at the start of each pass, and EntityReach limits how far an entity hit
 * counts.
 */
package com.galsato.jinryuufamilyc.setup.events;

import com.galsato.jinryuufamilyc.gui.screen.FamilyCScreen;
import com.galsato.jinryuufamilyc.setup.KeyHandler;
import com.galsato.jinryuufamilyc.setup.capability.PlayerDataProvider;
import com.galsato.jinryuufamilyc.setup.helpers.ModUtils;
import com.galsato.jinryuufamilyc.setup.networking.Networking;
import com.galsato.jinryuufamilyc.setup.networking.server.ServerPacketGetData;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.decoration.ItemFrame;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.ProjectileUtil;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.client.event.RenderHandEvent;
import net.minecraftforge.client.event.RenderNameTagEvent;
import net.minecraftforge.client.event.RenderPlayerEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.apache.commons.lang3.StringUtils;

@Mod.EventBusSubscriber(modid = "jinryuufamilyc",bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public class ClientForgeEvents {
    /**
     * Passed to the FamilyCScreen constructor each time the key opens the screen; nothing in this
     * class writes it.
     */
    public static int lastOpened = 0;
    /**
     * Entity found by the latest render-pass pick, set only for a LivingEntity or ItemFrame within
     * reach and reset to null at the start of every pass.
     */
    @Nullable
    public static Entity crosshairPickEntity = null;
    /**
     * Result of the latest pick: an entity hit, a block hit, or a result built by
     * BlockHitResult.m_82426_ when a hit lies beyond reach; left unchanged on a pass where
     * minecraft.m_91288_() is null.
     */
    @Nullable
    public static HitResult hitResult;
    /**
     * The pick ray uses the larger of this and f_91072_.m_105286_(), but an entity hit is only
     * kept when its distance is within this value, checked against its square (6.25 at 2.5).
     */
    public static double EntityReach = 2.5;

    /**
     * Asks the server for a player's data while getGender() returns null, repeating on every END
     * tick where player.f_19797_ % 15 is zero, and only when player.m_9236_().f_46443_ is set.
     */
    @SubscribeEvent
    public static void clientPlayerGetData(TickEvent.PlayerTickEvent event){
        final Player player = event.player;
        if(event.phase == TickEvent.Phase.END){
            if(player.m_9236_().f_46443_){
                if (player != null && player.f_19797_ % 15 == 0) {
                    // The packet's boolean is false for other players' copies and true only for
                    // the LocalPlayer; both carry the ticked player's m_20148_().
                    if (!(player instanceof LocalPlayer)) {
                        if (player.getCapability(PlayerDataProvider.PLAYER_CAPABILITY).isPresent()) {
                            player.getCapability(PlayerDataProvider.PLAYER_CAPABILITY).ifPresent(playerdata -> {
                                if(playerdata.getGender() == null){
                                    Networking.sendToServer(new ServerPacketGetData(false,player.m_20148_()));
                                }
                            });
                        }
                    }
                    else{
                        if (player.getCapability(PlayerDataProvider.PLAYER_CAPABILITY).isPresent()) {
                            player.getCapability(PlayerDataProvider.PLAYER_CAPABILITY).ifPresent(playerdata -> {
                                if(playerdata.getGender() == null){
                                    Networking.sendToServer(new ServerPacketGetData(true,player.m_20148_()));
                                }
                            });
                        }
                    }
                }
            }
        }
    }

    /**
     * Counts the client copy of pregnancy time down by one per END tick and stops at zero;
     * ForgeEvents.playerServerTick runs the same countdown and also spawns the child at zero.
     */
    @SubscribeEvent
    public static void clientPlayerPregnancyTick(TickEvent.PlayerTickEvent event) {
        if(event.player != null && event.player.m_9236_().f_46443_) {
            if (event.phase == TickEvent.Phase.END) {
                
                final Player player = event.player;
                player.getCapability(PlayerDataProvider.PLAYER_CAPABILITY).ifPresent(data -> {
                    int pregntime = data.getPregnancyTime();
                    if (pregntime > 0){
                        data.setPregnancyTime(pregntime -1);
                    }
                });
            }
        }
    }
    /**
     * Runs the pick only when the rendered player is Minecraft.m_91087_().f_91075_, so other
     * players' renders leave the shared fields alone; the body repeats renderFirstPerson and both
     * must change together.
     */
    @SubscribeEvent
    public static void renderThirdPerson(RenderPlayerEvent.Post event){
        Player player = event.getEntity();
        if(player == Minecraft.m_91087_().f_91075_){
            crosshairPickEntity = null;
            Minecraft minecraft = Minecraft.m_91087_();
            Entity entity = minecraft.m_91288_();
            if (entity != null && minecraft.f_91073_ != null) {
                double d0 = minecraft.f_91072_.m_105286_();
                double d1 = ClientForgeEvents.EntityReach;
                // The ray reaches max(d0, EntityReach), so with d0 = 4.0 it reaches 4.0.
                hitResult = entity.m_19907_(Math.max(d0, d1), minecraft.getPartialTick(), false);
                Vec3 vec3 = entity.m_20299_(minecraft.getPartialTick());
                d0 = Math.max(d0, d1);
                // d1 starts as the squared reach, 16.0 for a reach of 4.0, and is the limit passed
                // to the entity search.
                d1 = d0 * d0;
                // When the ray hit something, d1 shrinks to that hit's distance from vec3, so a
                // nearer block caps the entity search; a block hit beyond getBlockReach() is
                // swapped for a result built by BlockHitResult.m_82426_.
                if (hitResult != null && hitResult.m_6662_() != HitResult.Type.MISS) {
                    d1 = hitResult.m_82450_().m_82557_(vec3);
                    double d2 = minecraft.f_91074_.getBlockReach();
                    if (d1 > d2 * d2) {
                        Vec3 vec31 = hitResult.m_82450_();

                        hitResult = BlockHitResult.m_82426_(vec31, Direction.m_122366_(vec3.f_82479_, vec3.f_82480_, vec3.f_82481_), BlockPos.m_274446_(vec31));
                    }
                }
                Vec3 vec32 = entity.m_20252_(1.0F);
                Vec3 vec33 = vec3.m_82520_(vec32.f_82479_ * d0, vec32.f_82480_ * d0, vec32.f_82481_ * d0);
                // The search box is the entity's m_20191_() box stretched along the look vector by
                // d0 and grown by 1 on every axis; only entities passing the filter are tested
                // against the segment from vec3 to vec33.
                AABB aabb = entity.m_20191_().m_82369_(vec32.m_82490_(d0)).m_82377_(1.0D, 1.0D, 1.0D);
                EntityHitResult entityhitresult = ProjectileUtil.m_37287_(entity, vec3, vec33, aabb, (p_91402_) -> {
                    return !p_91402_.m_5833_() && p_91402_.m_6087_();
                }, d1);
                if (entityhitresult != null) {
                    Entity entity1 = entityhitresult.m_82443_();
                    Vec3 vec34 = entityhitresult.m_82450_();
                    double d3 = vec3.m_82557_(vec34);
                    // With d1 = 16.0 and an entity at d3 = 9.0, 9.0 exceeds 6.25 (EntityReach
                    // squared), so the entity is dropped and hitResult becomes a block result at
                    // the hit point; at d3 = 4.0 the entity is kept.
                    if (d3 > d1 || d3 > ClientForgeEvents.EntityReach * ClientForgeEvents.EntityReach) {
                        hitResult = BlockHitResult.m_82426_(vec34, Direction.m_122366_(vec32.f_82479_, vec32.f_82480_, vec32.f_82481_), BlockPos.m_274446_(vec34));
                    }
                    else if (d3 < d1 || hitResult == null) {
                        hitResult = entityhitresult;
                        // Other entity kinds still replace hitResult but leave crosshairPickEntity
                        // null.
                        if (entity1 instanceof LivingEntity || entity1 instanceof ItemFrame) {
                            crosshairPickEntity = entity1;
                        }
                    }
                }
            }
        }
    }
    /**
     * Same pick as renderThirdPerson, but run on every RenderHandEvent with no player check.
     */
    @SubscribeEvent
    public static void renderFirstPerson(RenderHandEvent event){
        crosshairPickEntity = null;
        Minecraft minecraft = Minecraft.m_91087_();
        Entity entity = minecraft.m_91288_();
        if (entity != null && minecraft.f_91073_ != null) {
            double d0 = minecraft.f_91072_.m_105286_();
            double d1 = ClientForgeEvents.EntityReach;
            hitResult = entity.m_19907_(Math.max(d0, d1), minecraft.getPartialTick(), false);
            Vec3 vec3 = entity.m_20299_(minecraft.getPartialTick());
            d0 = Math.max(d0, d1);
            d1 = d0 * d0;
            if (hitResult != null && hitResult.m_6662_() != HitResult.Type.MISS) {
                d1 = hitResult.m_82450_().m_82557_(vec3);
                double d2 = minecraft.f_91074_.getBlockReach();
                if (d1 > d2 * d2) {
                    Vec3 vec31 = hitResult.m_82450_();

                    hitResult = BlockHitResult.m_82426_(vec31, Direction.m_122366_(vec3.f_82479_, vec3.f_82480_, vec3.f_82481_), BlockPos.m_274446_(vec31));
                }
            }
            Vec3 vec32 = entity.m_20252_(1.0F);
            Vec3 vec33 = vec3.m_82520_(vec32.f_82479_ * d0, vec32.f_82480_ * d0, vec32.f_82481_ * d0);
            AABB aabb = entity.m_20191_().m_82369_(vec32.m_82490_(d0)).m_82377_(1.0D, 1.0D, 1.0D);
            EntityHitResult entityhitresult = ProjectileUtil.m_37287_(entity, vec3, vec33, aabb, (p_91402_) -> {
                return !p_91402_.m_5833_() && p_91402_.m_6087_();
            }, d1);
            if (entityhitresult != null) {
                Entity entity1 = entityhitresult.m_82443_();
                Vec3 vec34 = entityhitresult.m_82450_();
                double d3 = vec3.m_82557_(vec34);
                if (d3 > d1 || d3 > ClientForgeEvents.EntityReach * ClientForgeEvents.EntityReach) {
                    hitResult = BlockHitResult.m_82426_(vec34, Direction.m_122366_(vec32.f_82479_, vec32.f_82480_, vec32.f_82481_), BlockPos.m_274446_(vec34));
                }
                else if (d3 < d1 || hitResult == null) {
                    hitResult = entityhitresult;
                    if (entity1 instanceof LivingEntity || entity1 instanceof ItemFrame) {
                        crosshairPickEntity = entity1;
                    }
                }
            }

            }
    }
    @SubscribeEvent
    public static void renderNameTag(RenderNameTagEvent event){
        // A non-empty m_20197_() list or a true m_20145_() leaves the tag as it is.
        if(!event.getEntity().m_20197_().isEmpty() || event.getEntity().m_20145_())return;
        if(event.getEntity() instanceof Player){
            event.getEntity().getCapability(PlayerDataProvider.PLAYER_CAPABILITY).ifPresent(data -> {
                String familyname = data.getFamilyName();
                int variation = data.getNameVariation();
                String spousename = data.getSpouseName();
                String bloodlyName1 = "";
                String bloodlyName2 = "";
                // Surnames come from the spouse record split on ':': index 5 once
                // ModUtils.arrayExist accepts 7 for the split, and index 7 once it accepts 9.
                if(ModUtils.stringContains(spousename,":")){
                    String [] splitString = ModUtils.splitString(spousename,":");
                    if(ModUtils.arrayExist(splitString,7)){
                        bloodlyName1 = splitString[5];
                        if(ModUtils.arrayExist(splitString,9)){
                            bloodlyName2 = splitString[7];
                        }
                    }
                }
                String lastname = "";
                // A spouse surname wins only with variation 0; a second surname is joined with a
                // hyphen unless it holds '+', so Mori and Kato give Mori-Kato.
                if (ModUtils.stringExist(bloodlyName1) && variation == 0){
                    lastname = bloodlyName1;
                    if(ModUtils.stringExist(bloodlyName2) && !ModUtils.stringContains(bloodlyName2,"+")){
                        lastname = lastname+"-"+bloodlyName2;
                    }
                }
                else if(!ModUtils.stringContains(familyname,";") && ModUtils.stringContains(familyname,":")){
                    if(ModUtils.stringContains(familyname,":")){ //combined
                        lastname = StringUtils.substringBefore(familyname, ":");
                    }
                }
                // With no surname found, the tag keeps its original content.
                if(!ModUtils.stringExist(lastname))return;
                String lastbefore = data.getLastnameBeforeOrAfter();
                // A missing placement defaults to after; any stored value other than after puts
                // the surname first.
                if(!ModUtils.stringExist(lastbefore))lastbefore = "after";
                if(lastbefore.equals("after")){
                    // Steve with surname Mori placed after becomes Steve Mori, and the original
                    // content's m_7383_() is carried onto the new literal text.
                    event.setContent(Component.m_237113_(event.getOriginalContent().getString()+" "+ lastname).m_6270_(event.getOriginalContent().m_7383_()));
                }
                else{
                    event.setContent(Component.m_237113_(lastname+" "+event.getOriginalContent().getString()).m_6270_(event.getOriginalContent().m_7383_()));
                }
            });
        }
    }
    /**
     * On each key input event, opens a FamilyCScreen built with lastOpened when OPEN_SCREEN's
     * m_90857_() is true; FamilyCScreen.setData() runs before the screen is constructed.
     */
    @SubscribeEvent
    public static void keyPressed(InputEvent.Key event){
        if(KeyHandler.OPEN_SCREEN.m_90857_()) {
            FamilyCScreen.setData();
            Minecraft.m_91087_().m_91152_(new FamilyCScreen(lastOpened));
        }
    }
}
