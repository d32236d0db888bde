// Stand-in for Minecraft: a plain replacement written for this project, not the real code.
package net.minecraft.world.item;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.food.FoodProperties;

public class Items {
    /**
     * Only the items registered in this class exist in this stub; Minecraft's registry holds every
     * vanilla item, so lookups by name fail for far more ids here.
     */
    private static final Map<String, Item> BY_NAME = new LinkedHashMap<>();

    public static final Item f_41852_ = register(new Item("minecraft:air", 64));
    public static final Item f_42409_ = register(new Item("minecraft:flint_and_steel", 1));
    public static final BowItem f_42411_ = register(new BowItem("minecraft:bow"));
    public static final Item f_42412_ = register(new Item("minecraft:arrow", 64));
    public static final Item f_42446_ = register(new Item("minecraft:bucket", 16));
    public static final Item f_42590_ = register(new Item("minecraft:glass_bottle", 64));
    public static final CrossbowItem f_42717_ = register(new CrossbowItem("minecraft:crossbow"));

    // Items the mod does not name, so the host can hand them out.
    static {
        register(new Item("minecraft:apple", 64, new FoodProperties(4, List.of())));
        register(new Item("minecraft:bread", 64, new FoodProperties(5, List.of())));
        register(new Item("minecraft:cooked_beef", 64, new FoodProperties(8, List.of())));
        register(new MilkBucketItem("minecraft:milk_bucket"));
        register(new PotionItem("minecraft:potion"));
        register(new BannerItem("minecraft:white_banner"));
        register(new DyeableArmorItem("minecraft:leather_chestplate", ArmorMaterials.LEATHER, EquipmentSlot.CHEST));
        for (ArmorMaterials material : new ArmorMaterials[]{ArmorMaterials.IRON, ArmorMaterials.DIAMOND}) {
            register(new ArmorItem("minecraft:" + material.m_6082_() + "_helmet", material, EquipmentSlot.HEAD));
            register(new ArmorItem("minecraft:" + material.m_6082_() + "_chestplate", material, EquipmentSlot.CHEST));
            register(new ArmorItem("minecraft:" + material.m_6082_() + "_leggings", material, EquipmentSlot.LEGS));
            register(new ArmorItem("minecraft:" + material.m_6082_() + "_boots", material, EquipmentSlot.FEET));
        }
    }

    private static <T extends Item> T register(T item) {
        BY_NAME.put(item.getName(), item);
        return item;
    }

    // "bow" or "minecraft:bow"; null if unknown.
    public static Item byName(String name) {
        return BY_NAME.get(name.contains(":") ? name : "minecraft:" + name);
    }
}
